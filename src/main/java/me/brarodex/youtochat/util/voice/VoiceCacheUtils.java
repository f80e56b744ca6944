package me.brarodex.youtochat.util.voice;

import android.app.Application;

import java.io.File;

/**
 * Downloaded voice files, one per URL, in the app's cache folder "voice".
 */
public class VoiceCacheUtils {
    private static VoiceCacheUtils instance;
    private final File cacheDir;

    private VoiceCacheUtils(Application application) {
        cacheDir = new File(application.getCacheDir(), "voice");
        cacheDir.mkdirs();
    }

    public static void init(Application application) {
        instance = new VoiceCacheUtils(application);
    }

    public static VoiceCacheUtils instance() {
        return instance;
    }

    /**
     * The local path of the URL's voice file, or "" when it has not been downloaded.
     */
    public String hasCache(String url) {
        File file = getCacheFile(url);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    File getCacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()));
    }
}
