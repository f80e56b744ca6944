package me.brarodex.youtochat.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two shared pools: a cached one for short downloads and a single thread for ordered UI delays.
 */
public class ThreadUtils {
    private static final ExecutorService CACHED = Executors.newCachedThreadPool();
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();

    public static ExecutorService CachedThreadPool() {
        return CACHED;
    }

    public static ExecutorService SingledThreadPool() {
        return SINGLE;
    }
}
