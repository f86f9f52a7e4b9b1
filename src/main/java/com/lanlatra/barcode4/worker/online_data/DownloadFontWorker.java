/*
 * Downloads a font by id and writes it into the local font folder. The HTTP call runs through
 * Retrofit. On a response, a background thread hands the body to FileUtil, whose listener posts
 * start, finish and failure messages to mHandler, which then calls the view on the handler's
 * thread. removeHandler drops pending messages and stops later ones from being delivered.
 */
package com.lanlatra.barcode4.worker.online_data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OnlineDataApi;
import com.lanlatra.barcode4.listenner.DownloadToLocalListener;
import com.lanlatra.barcode4.util.FileUtil;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadFontWorker extends DownloadFontV2P.Presenter {
    private OnlineDataApi api;
    private Context context;
    public static final String URL = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1553148884763&di=5d054550db5650a2bc14d4eb90ff6147&imgtype=0&src=http%3A%2F%2Fimg.mp.itc.cn%2Fupload%2F20170717%2Fe0fe4873e2cf47f78841d71606803a35_th.jpg";

    private static final int MSG_DOWNLOAD_START = 10;
    private static final int MSG_DOWNLOAD_FINISH = 11;
    private static final int MSG_DOWNLOAD_PROGRESS = 12;
    private static final int MSG_DOWNLOAD_FAILED = 13;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the worker; messages posted from the writer thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_START:
                    if (v != null) {
                        v.startDownloadFont(msg.arg1);
                    }
                    break;
                case MSG_DOWNLOAD_FINISH:
                    if (v != null) {
                        v.downloadFontSuccess(msg.arg1, (String) msg.obj);
                    }
                    break;
                case MSG_DOWNLOAD_FAILED:
                    if (v != null) {
                        v.downLoadFontFailed(msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public DownloadFontWorker(Context context) {
        this.context = context;
        api = Http.createApi(OnlineDataApi.class);
    }

    /**
     * Call when the view goes away. Pending messages are removed and the field is nulled, so later
     * listener events find no handler and are dropped.
     */
    public void removeHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void downloadFont(int fontId, String fontName) {
        // The view hears startDownloadFont here when the request is issued, and again through
        // MSG_DOWNLOAD_START if the writer reports onStart.
        if (v != null) {
            v.startDownloadFont(fontId);
        }

        api.downloadFontById(fontId).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A missing response or empty body is reported as a failure directly, without
                // touching the disk.
                if (response == null || response.body() == null) {
                    if (v != null) {
                        v.downLoadFontFailed(fontId);
                    }
                    return;
                }
                final String fontFilePath = FileUtil.getLocalFontFilePath();
                // Creates the font folder when it does not exist yet, before the writer thread
                // needs it.
                boolean exist = FileUtil.isFileExist(fontFilePath);
                if (!exist) {
                    FileUtil.createLocalFontFolder(context);
                }
                // The body is written on a new thread, so this callback returns without waiting
                // for the disk.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        FileUtil.writerFontResponseToDisk(fontId, fontFilePath, fontName, response.body(), new DownloadToLocalListener() {
                            @Override
                            public void onStart(int fontId) {
                                Message message = new Message();
                                message.what = MSG_DOWNLOAD_START;
                                message.arg1 = fontId;
                                // Copies the field to a local first, so removeHandler nulling it
                                // between the check and the send cannot cause a null dereference.
                                Handler handler = mHandler;
                                if (handler != null) {
                                    handler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onProgress(int progress, int fontId) {
                            }

                            @Override
                            public void onFinish(int fontId) {
                                Message message = new Message();
                                message.what = MSG_DOWNLOAD_FINISH;
                                message.arg1 = fontId;
                                // The reported path joins the folder and the font name; for
                                // example, folder "fonts" and name "Arial.ttf" give
                                // "fonts/Arial.ttf" on Android.
                                message.obj = fontFilePath + File.separator + fontName;
                                Handler handler = mHandler;
                                if (handler != null) {
                                    handler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onFail(String errorInfo, int fontId) {
                                Message message = new Message();
                                message.what = MSG_DOWNLOAD_FAILED;
                                message.arg1 = fontId;
                                Handler handler = mHandler;
                                if (handler != null) {
                                    handler.sendMessage(message);
                                }
                            }
                        });
                    }
                }.start();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (v != null) {
                    v.downLoadFontFailed(fontId);
                }
            }
        });

    }
}
