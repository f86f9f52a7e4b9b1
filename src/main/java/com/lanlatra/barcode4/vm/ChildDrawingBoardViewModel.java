/*
 * Downloads a remote Excel file to localPath and reports the outcome through fileDownloadLiveData.
 * The value is true only when the HTTP response succeeded and its whole body was written. A
 * network failure sets false at once. A response body is streamed to disk on a new thread, which
 * posts its result.
 */
package com.lanlatra.barcode4.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.FileApi;
import com.lanlatra.barcode4.util.XLabelLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One per drawing board page: the Excel file bound to that board (the fields of LabelInputViewModel)
 * and the download of a remote Excel file.
 */
public class ChildDrawingBoardViewModel extends LabelInputViewModel {
    //excel文件下载结果，true表示已保存到本地
    public MutableLiveData<Boolean> fileDownloadLiveData = new MutableLiveData<>();

    public ChildDrawingBoardViewModel(Application application) {
        super(application);
    }

    /**
     * 下载excel文件到localPath
     */
    public void downloadFile(String url, String localPath) {
        // For an unsuccessful HTTP status, the && skips writeToDisk, so no file is written and
        // false is posted.
        Http.createApi(FileApi.class).downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The body is written off the main thread and the result posted.
                new Thread(() -> fileDownloadLiveData.postValue(response.isSuccessful() && writeToDisk(response.body(), localPath))).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                XLabelLogUtil.e("downloadFile onFailure -> " + t.getMessage());
                // The value is set directly here, while onResponse posts it from its own worker
                // thread.
                fileDownloadLiveData.setValue(false);
            }
        });
    }

    private boolean writeToDisk(ResponseBody body, String localPath) {
        File file = new File(localPath);
        // The result of mkdirs is not checked. If the folder cannot be made, FileOutputStream
        // throws and the download reports false.
        file.getParentFile().mkdirs();
        try (InputStream inputStream = body.byteStream(); OutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            XLabelLogUtil.e("downloadFile writeToDisk Exception -> " + e.getMessage());
            // A partly written file is deleted after a read or write error, so a false result is
            // not paired with a truncated file.
            file.delete();
            return false;
        }
    }
}
