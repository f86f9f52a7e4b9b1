/*
 * Enum singleton that wraps one cached thread pool, created when the enum is first loaded, for
 * running background tasks. After shutdown the instance keeps that same pool, so every later
 * executeRunnable call is dropped without running.
 */
package com.lanlatra.barcode4.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public enum ThreadPoolManager {
  INSTANCE;
  private ExecutorService threadPool;

  ThreadPoolManager() {
    threadPool = Executors.newCachedThreadPool();
  }

  public void executeRunnable(Runnable runnable) {
    try {
      if (threadPool != null && !threadPool.isShutdown()) {
        threadPool.execute(runnable);
      }
    } catch (RejectedExecutionException e) {
      // The cast holds because Executors.newCachedThreadPool returns a ThreadPoolExecutor.
      Log.d("ThreadPoolManager", "[executeRunnable]: current alive thread count = " + ((ThreadPoolExecutor) threadPool).getActiveCount());
      e.printStackTrace();
    }
  }

  public void shutdown() {
    this.threadPool.shutdown();
  }

}
