/*
 * Downloads an installer file from a URL through the shared download manager and, once the file is
 * on disk, starts installing it and closes every open activity of the app.
 */
package me.brarodex.youtochat.util.apk;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

/**
 * ClassName ApkUtils
 */
public class ApkUtils {


    /**
     * The URL is also the task tag, so calling this again for the same URL reuses the existing
     * task. Only the finish callback acts; start, progress, error and remove do nothing here.
     */
    public void getDownloadUrl(String url) {
        DownloadTask task = Task.getInstance().getTask(url);
        task.register(new DownloadListener(url) {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onError(Progress progress) {

            }

            @Override
            public void onFinish(File file, Progress progress) {
                // The install is handed off first, and only then are the app's activities
                // finished.
                AppUtils.installApp(file);
                ActivityUtils.finishAllActivities();
            }

            @Override
            public void onRemove(Progress progress) {

            }
        });
        task.start();
    }
}
