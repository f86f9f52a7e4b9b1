/*
 * Runs as a bound service whose binder starts each font download on its own background thread. The
 * thread builds the target file from the font folder and data[1], fetches data[0] with OkHttp, and
 * only after all bytes are written records the font id against the file path. Any exception
 * deletes the file instead. hasDownload is set before the thread starts and cleared in finally,
 * just before the event is posted.
 */
package com.lanlatra.barcode4.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lanlatra.barcode4.util.FileUtil;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.util.XLabelLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads font files, one at a time, into the local font folder. A finished download is recorded
 * through FontDataManager.downloadFontFileComplete; a LoadDoneEvent follows every download, done or failed.
 */
public class DownloadService extends Service {

    private final DownloadBinder downloadBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return downloadBinder;
    }

    public class DownloadBinder extends Binder {

        /**
         * volatile because the worker thread clears it while other threads read it through
         * isHasDownload.
         */
        private volatile boolean hasDownload;

        public boolean isHasDownload() {
            return hasDownload;
        }

        /**
         * @param data URL, file name, fontId, row id
         */
        public void startDownload(String[] data) {
            hasDownload = true;
            new Thread(() -> {
                File file = new File(FileUtil.getLocalFontFilePath(), data[1]);
                try {
                    download(data[0], file);
                    // data[2] must parse as an int; otherwise the exception reaches the catch
                    // below and the already written file is deleted.
                    new FontDataManager().downloadFontFileComplete(Integer.parseInt(data[2]), file.getAbsolutePath());
                } catch (Exception e) {
                    XLabelLogUtil.e("font download failed: " + data[0] + " " + e);
                    file.delete();
                } finally {
                    hasDownload = false;
                    EventBus.getDefault().post(new LoadDoneEvent());
                }
            }).start();
        }
    }

    private static void download(String url, File file) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx reply throws before any file is opened, and the caller's catch logs the
            // code.
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            // Creates the font folder when missing, since FileOutputStream cannot create parent
            // directories.
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
