/*
 * Adapts Retrofit's Callback into two abstract outcomes: success with the parsed body, or fail
 * with a code and a message. onResponse sends a missing body to fail as a server error and an isOk
 * body to success. Any other body goes to fail with its own code and message. onFailure reports
 * connection and unknown-host errors as network errors and everything else as an operation error
 * with an empty message.
 */
package com.lanlatra.barcode4.config;

import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.ResStringUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DefaultCallBack<T extends DefaultResult> implements Callback<T> {

    public static final String CODE_SERVER_ERROR = "-1";

    public static final String CODE_NETWORK_ERROR = "-2";
    public static final String CODE_OPERATION_ERROR = "-3";


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            // Retrofit's body() is null for unsuccessful HTTP statuses, so those responses take
            // the server-error branch here.
            T result = response.body();
            if (null == result) {
                fail(CODE_SERVER_ERROR, ResStringUtil.getString(R.string.ServerExecutionError));
            } else if (result.isOk()) {
                success(result);
            } else {
                fail(result.getCode(), result.getMsg());
            }
        } catch (Exception e) {
            // An exception thrown inside success or fail is only logged here and does not lead to
            // a second fail call.
            LogUtil.e("Request CustomCallBack", e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            t.printStackTrace();
            XLabelLogUtil.e(t.getMessage());
            if (t instanceof ConnectException || t instanceof UnknownHostException) {
                fail(CODE_NETWORK_ERROR, ResStringUtil.getString(R.string.NetworkError));
            } else {
                // For non-network failures the message passed on is an empty string, so callers
                // must supply their own text.
                fail(CODE_OPERATION_ERROR, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void success(T bean);

    public abstract void fail(String code, String msg);
}
