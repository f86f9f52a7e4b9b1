/*
 * Uploads local files to Alibaba Cloud OSS through the shared client on MainApplication and
 * reports a URL, the server address joined with the object key, to an OssTaskCallBack. Both upload
 * methods build a key under img/user-templet/ from XlabelConstant.DEVORPRO and the user id stored
 * in Hawk. They then issue an asynchronous put whose completion maps to onSuccess or onFail.
 */
package com.lanlatra.barcode4.util;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.listenner.OssTaskCallBack;

public class OssUtil {
    private static OssUtil ossUtil;
    /**
     * Lazily created single instance; the class keeps no per-instance state.
     */
    public static OssUtil getInstance(){
        if (ossUtil==null){
            ossUtil=new OssUtil();
        }
        return ossUtil;
    }

    public void upLoadImg(String path, final OssTaskCallBack ossTaskCallBack){
        // A path already under the server address is reported back as it is, without uploading, and
        // the callback runs on the caller's thread.
        if (path.startsWith(ServerAddress.get() + "/")){
            ossTaskCallBack.onSuccess(path);
            return;
        }
        // The user_id from Hawk, 0 when absent, becomes a folder in the key, and the millisecond
        // timestamp names the file, giving keys such as .../12/<millis>.png for user 12.
        int templetteId = Hawk.get("user_id",0);
        long unixTime = System.currentTimeMillis();
        final String cdnPath = "img/user-templet/4barcode/"+ XlabelConstant.DEVORPRO +"/"+templetteId+"/"+unixTime+".png";
        PutObjectRequest putObjectRequest = new PutObjectRequest("YOUR_OSS_BUCKET", cdnPath,path);
        // The put is asynchronous, so this method returns before either callback runs.
        MainApplication.oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ossTaskCallBack.onSuccess(ServerAddress.get() + "/" + cdnPath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    ossTaskCallBack.onFail("network error");

                }
                // Checked separately from the client error, so a failure carrying both exceptions
                // calls onFail twice.
                if (serviceException != null) {
                    ossTaskCallBack.onFail("server error");
                }
            }
        });
    }


    /**
     * Unlike upLoadImg, this keeps the source file name, has no 4barcode segment in the key and
     * does not skip paths already on the server.
     */
    public void upLoadFile(String path , OssTaskCallBack ossTaskCallBack){
        // An empty or null path fails at once, and here the callback may be null.
        if (TextUtils.isEmpty(path)){
            if (ossTaskCallBack!=null){
                ossTaskCallBack.onFail("path is null");
            }
            return;
        }
        int templetteId = Hawk.get("user_id",0);
        // Takes the text after the last slash; for example, "/sdcard/a/b.jpg" gives "b.jpg". With
        // no slash, lastIndexOf returns -1 and the whole path is used.
        String fileName = path.substring(path.lastIndexOf("/")+1,path.length());
        XLabelLogUtil.d("截取的路径文件名称 -> "+fileName);
        String cdnPath = "img/user-templet/"+ XlabelConstant.DEVORPRO +"/"+templetteId+"/"+fileName;
        XLabelLogUtil.d("cdnPath -> "+cdnPath);
        putObject(path, ossTaskCallBack, cdnPath);
    }

    /**
     * Upload step for upLoadFile; unlike upLoadImg's failure handler, it also prints the service
     * exception's stack trace.
     */
    private static void putObject(String path, final OssTaskCallBack ossTaskCallBack, final String cdnPath) {
        PutObjectRequest putObjectRequest = new PutObjectRequest("YOUR_OSS_BUCKET", cdnPath,path);
        MainApplication.oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ossTaskCallBack.onSuccess(ServerAddress.get() + "/" + cdnPath);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    ossTaskCallBack.onFail("network error");

                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                    ossTaskCallBack.onFail("server error");
                }
            }
        });
    }
}
