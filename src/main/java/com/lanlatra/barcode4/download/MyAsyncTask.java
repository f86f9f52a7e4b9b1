package com.lanlatra.barcode4.download;

import android.content.Context;
import android.os.AsyncTask;

import com.lanlatra.barcode4.util.ImgUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Caches an uploaded picture locally: the image at the URL passed to execute is saved as
 * xlabel/label/&lt;ImgUtil.splitIMG(url)&gt;.png under the external files dir, where the label views
 * look for it before loading it from the network.
 */
public class MyAsyncTask extends AsyncTask<String, Void, Boolean> {

    private final File file;

    public MyAsyncTask(Context context, String url) {
        file = new File(context.getExternalFilesDir("xlabel") + "/label/", ImgUtil.splitIMG(url) + ".png");
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(urls[0]).build()).execute()) {
            if (!response.isSuccessful()) {
                XLabelLogUtil.e("image download failed: " + urls[0] + " HTTP " + response.code());
                return false;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            XLabelLogUtil.e("image download failed: " + urls[0] + " " + e);
            file.delete();
            return false;
        }
    }
}
