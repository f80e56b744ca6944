// Stand-in for OkServer (com.lzy.net:okserver, DownloadListener): not to be had from Maven Central
// here. The callbacks util/apk/ApkUtils.java overrides; the tag tells listeners of a task apart.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {

    final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
