// Stand-in for OkServer (com.lzy.net:okserver, DownloadTask): not to be had from Maven Central here.
// A small working replacement: start() downloads progress.url over OkHttp into progress.folder on a
// background thread, and the listeners hear of it on the main looper.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    /**
     * The task is kept only in the in-memory map, so it is lost when the process ends, while
     * OkServer also stores it in its database.
     */
    public DownloadTask save() {
        OkDownload.getInstance().getTaskMap().put(progress.tag, this);
        return this;
    }

    // util/apk/Task.java passes null when it has no listener.
    public void register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        new Thread(this::download, "OkDownload").start();
    }

    private void download() {
        post(l -> l.onStart(progress));
        try {
            List<String> segments = HttpUrl.get(progress.url).pathSegments();
            String name = segments.get(segments.size() - 1);
            // The name comes only from the last URL path segment, while OkServer also reads the
            // response's Content-Disposition header.
            File file = new File(progress.folder, name.isEmpty() ? "download" : name);
            file.getAbsoluteFile().getParentFile().mkdirs();

            Request request = new Request.Builder().url(progress.url).build();
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                // Each run writes the file from its first byte, while OkServer resumes a partial
                // download with a range request.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            progress.fraction = (float) done / total;
                            int percent = (int) (progress.fraction * 100);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                post(l -> l.onProgress(progress));
                            }
                        }
                    }
                }
            }
            progress.fraction = 1f;
            running = false;
            post(l -> l.onFinish(file, progress));
        } catch (Exception e) {
            Log.e("OkDownload", "download failed: " + progress.url, e);
            running = false;
            post(l -> l.onError(progress));
        }
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void post(Call call) {
        handler.post(() -> {
            for (DownloadListener listener : listeners.values()) {
                call.on(listener);
            }
        });
    }
}
