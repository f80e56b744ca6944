// Stand-in for MMKV (com.tencent:mmkv): its native library cannot load on a desktop JVM, so
// MMKV.initialize would throw. A small working replacement: initialize makes the root folder
// under the app's files dir and returns its path; defaultMMKV hands out the one instance. The app
// calls no storage members on it (App.java:92,94 only), so it has none.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    private static String rootDir;
    private static MMKV defaultInstance;

    private MMKV() {
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("MMKV.initialize(Context) was not called");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV();
        }
        return defaultInstance;
    }
}
