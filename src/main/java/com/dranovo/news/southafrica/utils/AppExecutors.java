/*
 * Lazily creates one shared instance. Its single-thread executor runs the queued database tasks
 * one at a time, in the order they were submitted.
 */
package com.dranovo.news.southafrica.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// The app's background executor for database work.
public class AppExecutors {
    private static AppExecutors sInstance;
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    /**
     * Synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized AppExecutors getInstance() {
        if (sInstance == null) sInstance = new AppExecutors();
        return sInstance;
    }

    public Executor getDiskIO() {
        return diskIO;
    }
}
