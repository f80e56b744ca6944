// Stand-in for OkServer (com.lzy.net:okserver, OkDownload): not to be had from Maven Central here.
// A small working replacement: the download folder and the tasks by tag, kept in memory, with the
// members util/apk/Task.java calls.
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.util.LinkedHashMap;
import java.util.Map;

public class OkDownload {

    private static OkDownload instance;

    private String folder;
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();

    public static synchronized OkDownload getInstance() {
        if (instance == null) {
            instance = new OkDownload();
        }
        return instance;
    }

    public static DownloadTask request(String tag, GetRequest request) {
        Progress progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = getInstance().folder;
        return new DownloadTask(progress);
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }
}
