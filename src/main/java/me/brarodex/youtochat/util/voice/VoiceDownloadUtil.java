/*
 * Fetches a voice file by URL with OkHttp and stores it at the path VoiceCacheUtils derives from
 * that URL, so later hasCache calls find it. The private overload streams the body into a .tmp
 * file and reports progress. It then renames the file into place and calls the listener once, with
 * either success or failure. VoiceCacheUtils.init must run before any download.
 */
package me.brarodex.youtochat.util.voice;

import android.app.Application;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads voice messages into VoiceCacheUtils' folder, so they play from there next time.
 */
public class VoiceDownloadUtil {
    private static VoiceDownloadUtil instance;
    /**
     * One client is reused for every download and shares its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static void init(Application application) {
        instance = new VoiceDownloadUtil();
    }

    public static VoiceDownloadUtil instance() {
        return instance;
    }

    /**
     * Downloads on the calling thread.
     */
    public void download(String url) {
        // Blocks the calling thread until the transfer ends, so it must not run on the main
        // thread, where Android forbids network I/O.
        download(url, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Logger.d("语音缓存成功 %s -> %s", url, file.getAbsolutePath());
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Logger.e("语音缓存失败 %s: %s", url, e.getMessage());
            }
        });
    }

    private void download(String url, OnDownloadListener listener) {
        File file = VoiceCacheUtils.instance().getCacheFile(url);
        // written under another name first, so hasCache never sees a half-downloaded file
        File temp = new File(file.getPath() + ".tmp");
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx answer counts as a failure, so an error body is never stored as audio.
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length, and then no progress is
            // reported. For example, 50,000 of 200,000 bytes gives progress 25.
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (total > 0) {
                        listener.onDownloading((int) (done * 100 / total));
                    }
                }
            }
            if (!temp.renameTo(file)) {
                throw new IOException("rename failed: " + temp);
            }
            listener.onDownloadSuccess(file);
        } catch (Exception e) {
            // Every failure, including a failed rename, deletes the partial .tmp file before it is
            // reported.
            temp.delete();
            listener.onDownloadFailed(e);
        }
    }
}
