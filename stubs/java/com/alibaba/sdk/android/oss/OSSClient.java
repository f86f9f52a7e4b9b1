// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), not served: a client that
// PUTs each object to <endpoint>/<object key>, which the replacement server stores and serves back.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String endpoint;
    private final OkHttpClient client = new OkHttpClient();

    /** The credentials are not checked: the replacement server keeps no accounts. */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }

    @Override
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        EXECUTOR.execute(() -> {
            File file = new File(request.getUploadFilePath());
            if (!file.isFile()) {
                completedCallback.onFailure(request, new ClientException("No file " + file), null);
                return;
            }
            // The bucket name is left out of the URL and no signature is sent. The OSS SDK's own
            // client puts the bucket in the request address and signs each request with the
            // credentials.
            Request put = new Request.Builder()
                    .url(endpoint + "/" + request.getObjectKey())
                    .put(RequestBody.create(file, MediaType.parse("application/octet-stream")))
                    .build();
            try (Response response = client.newCall(put).execute()) {
                if (response.isSuccessful()) {
                    completedCallback.onSuccess(request, new PutObjectResult());
                } else {
                    completedCallback.onFailure(request, null, new ServiceException(response.code(), response.body().string()));
                }
            } catch (IOException e) {
                completedCallback.onFailure(request, new ClientException(e), null);
            }
        });
    }
}
