/*
 * Holds one process-wide cached thread pool whose life follows a Lifecycle owner. ON_CREATE builds
 * the pool if none exists, and ON_DESTROY shuts it down and clears it. executeRunnable quietly
 * drops any task given while no live pool is present, including before the first ON_CREATE.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public enum TemplateThreadPoolManager implements LifecycleObserver {
    INSTANCE;

    private static final String TAG = "TemplateThreadPoolManager";
    // 创建一个线程池
    private ExecutorService mExecutorService;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initThreadPool() {
        Log.d(TAG, "initThreadPool");
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
    }

    public void executeRunnable(Runnable runnable) {
        try {
            if (mExecutorService != null && !mExecutorService.isShutdown()) {
                mExecutorService.execute(runnable);
            }
        } catch (RejectedExecutionException e) {
            // The cast holds because Executors.newCachedThreadPool returns a ThreadPoolExecutor.
            Log.d(TAG, "[executeRunnable]: current alive thread count = " + ((ThreadPoolExecutor) mExecutorService).getActiveCount());
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void shutdownExecutor() {
        Log.d(TAG, "shutdownExecutor");
        if (mExecutorService != null && !mExecutorService.isShutdown()) {
            mExecutorService.shutdown();
            // Clearing the field lets a later ON_CREATE build a fresh pool instead of reusing the
            // one that was shut down.
            mExecutorService = null;
        }
    }
}
