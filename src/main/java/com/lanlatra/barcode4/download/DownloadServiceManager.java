/*
 * Keeps one process-wide manager holding a single ServiceConnection, so every bind reports to the
 * same callback and updates the same binder field. startDownloadService keeps the service running
 * apart from bindings; bindDownloadService connects to it. getDownloadBinder returns null until
 * the system delivers onServiceConnected, which does not happen during the bindService call.
 */
package com.lanlatra.barcode4.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Starts and binds DownloadService; the binder is null until the service is connected.
 */
public class DownloadServiceManager {

    private static DownloadServiceManager instance;

    private DownloadService.DownloadBinder downloadBinder;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because DownloadService returns its own DownloadBinder object to a
            // client in the same process.
            downloadBinder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    public static synchronized DownloadServiceManager getInstance() {
        if (instance == null) {
            instance = new DownloadServiceManager();
        }
        return instance;
    }

    public void startDownloadService(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    public void bindDownloadService(Context context) {
        context.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public DownloadService.DownloadBinder getDownloadBinder() {
        return downloadBinder;
    }
}
