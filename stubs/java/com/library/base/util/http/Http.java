// Stand-in for com.library.base.util.http.Http of the maker's unpublished base library com.library.base.
package com.library.base.util.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the app's server: OkHttp with the headers added by addHeader, Gson for the
 * bodies. The server is com.lanlatra.barcode4.BuildConfig.BASE_URL unless setBaseUrl changed it.
 */
public class Http {
    private static final Map<String, String> HEADERS = new LinkedHashMap<>();
    private static String baseUrl = com.lanlatra.barcode4.BuildConfig.BASE_URL;
    private static Retrofit retrofit;

    /** Points later createApi calls at another server (the app sets it from its settings at start). */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        retrofit = null;
    }

    /** A header sent with every later request; the same name replaces the old value. */
    public static void addHeader(String name, String value) {
        synchronized (HEADERS) {
            HEADERS.put(name, value);
        }
    }

    public static synchronized <T> T createApi(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    synchronized (HEADERS) {
                        for (Map.Entry<String, String> header : HEADERS.entrySet()) {
                            if (header.getValue() != null) {
                                request.header(header.getKey(), header.getValue());
                            }
                        }
                    }
                    return chain.proceed(request.build());
                }
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks on the main thread, as Retrofit gives them on a device (on a JVM it can't tell).
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit.create(service);
    }
}
