/*
 * Builds and reuses OkDownload tasks, keyed by a tag, and saves files in the public Downloads
 * folder. init must run with the Application before any task is made, because it sets up OkGo and
 * points the manager's folder at that path. Each getTask variant first makes sure the folder
 * exists. It then returns the manager's task for the tag, or creates one.
 */
package me.brarodex.youtochat.util.apk;

import android.app.Application;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;

/**
 * ClassName Task
 */
public class Task {
    public static Task mTask;
    public static Application mApplication;

    public static Task getInstance() {
        if (mTask == null) {
            mTask = new Task();
        }
        return mTask;
    }

    public String getParentPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        return path;
    }

    /**
     * Uses the URL as the tag, so two requests for one URL return one task.
     */
    public DownloadTask getTask(String url) {
        return getTask(url, url);
    }

    public DownloadTask getTask(String url, String tag) {
        return getTask(url, tag, null);
    }

    /**
     * Rebuilds a task from a stored Progress and puts it straight into the manager's map by its
     * tag, without calling save as the URL path does.
     */
    public DownloadTask getTask(Progress progress) {
        createFolder();
        DownloadTask task;
        if (OkDownload.getInstance().hasTask(progress.tag)) {
            task = OkDownload.getInstance().getTask(progress.tag);
        } else {
            Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
            task = new DownloadTask(progress);
            taskMap.put(progress.tag, task);
        }
        return task;
    }

    /**
     * When the tag is already known, the url argument is ignored and the existing task comes back.
     * The listener is registered in both cases.
     */
    public DownloadTask getTask(String url, String tag, DownloadListener listener) {
        createFolder();
        DownloadTask task;
        if (OkDownload.getInstance().hasTask(tag)) {
            task = OkDownload.getInstance().getTask(tag);
        } else {
            task = OkDownload.request(tag, OkGo.get(url)).save();
        }
        task.register(listener);
        return task;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 目录保证
    ///////////////////////////////////////////////////////////////////////////

    private void createFolder() {
        String parentPath = getParentPath();
        File file = new File(parentPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static void init(Application application) {
        mApplication = application;
        OkGo.getInstance().init(application);
        // Calling getInstance here also creates the singleton during init.
        OkDownload.getInstance().setFolder(getInstance().getParentPath());
    }
}
