/*
 * Uploads each material of a template and then downloads the returned remote copy into
 * DrawingBoardActivity.materialPath as a PNG, all from a background thread. Each list entry is
 * turned into a file path, passed to OssUtil, and on upload success handed to downloadImage.
 * Progress goes to a handler held only weakly: message what 2 carries {original path, uploaded
 * URL} after each successful upload, and message what 1 carries {successes, failures} once the two
 * shared counters add up to the list size. A failed upload counts as a failure and skips the
 * download step.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.library.base.frame.AppManager;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.function.utils.fileUriUtils;
import com.lanlatra.barcode4.listenner.OssTaskCallBack;
import com.lanlatra.barcode4.listenner.SaveCoverListener;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.util.FileUtil;
import com.lanlatra.barcode4.util.ImgUtil;
import com.lanlatra.barcode4.util.OssUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class TemplateMaterialThread extends Thread {
    private List<String> localMaterialPath;
    /**
     * Held weakly so this thread does not keep the handler alive; once it is cleared,
     * sendMessageToHandler drops messages.
     */
    private WeakReference<MyDrawingBoardActivityHandler> myHandlerWeakReference;
    /**
     * Both counters are shared by all the upload and download callbacks, and each callback checks
     * their sum against the list size to decide whether the summary message is due.
     */
    private int downloadedImagesSuccess = 0;
    private int downloadedImagesFail = 0;


    public TemplateMaterialThread(List<String> localMaterialPath, MyDrawingBoardActivityHandler myDrawingBoardActivityHandler) {
        this.localMaterialPath = localMaterialPath;
        this.myHandlerWeakReference = new WeakReference<>(myDrawingBoardActivityHandler);

    }

    @Override

    public void run() {
        // An empty list means no upload starts, so no what 1 summary message is ever sent.
        for (int i = 0; i < localMaterialPath.size(); i++) {// 模板的所有素材路径
            String pathString = localMaterialPath.get(i);
            Uri uri = Uri.parse(pathString);
            String scheme = uri.getScheme();

            String filePath = "";
            // On API 30 and above, content URIs go through uriToFileApiQ, and every other URI goes
            // through getRealFilePath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                filePath = fileUriUtils.uriToFileApiQ(MainApplication.getInstance(), uri);
            } else {
                filePath = getRealFilePath(uri);
            }
            Log.d("TemplateMaterial", "即将上传的素材路径 filePath->" + filePath);
            Log.d("TemplateMaterial", "localMaterialPath get ->" + pathString);


            OssUtil.getInstance().upLoadImg(filePath, new OssTaskCallBack() {
                @Override
                public void onSuccess(String url) {
                    Log.d("TemplateMaterial", "本地素材上传成功 url ->" + url);

                    Message message = Message.obtain();
                    message.what = 2;
                    // The original string is sent, not the resolved file path, so the receiver can
                    // match the local entry to its uploaded URL.
                    String[] stringArray = {pathString, url};
                    message.obj = stringArray;
                    sendMessageToHandler(message);

                    // 上传成功后 将网络素材路径下载到本地
                    downloadImage(AppManager.getInstance().currentActivity(), url, new OnImageDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String path) {
                            Log.d("TemplateMaterial", "上传成功后 将网络素材路径下载到本地 path ->" + path);
                            downloadedImagesSuccess++;
                            // For example, with 3 materials where two downloads succeed and one
                            // upload fails, the last callback sees 2 + 1 == 3 and sends {2, 1}.
                            if (downloadedImagesSuccess + downloadedImagesFail == localMaterialPath.size()) {
                                Message message = Message.obtain();
                                message.what = 1;
                                int[] objNum = {downloadedImagesSuccess, downloadedImagesFail};
                                message.obj = objNum;
                                sendMessageToHandler(message);
                            }

                        }

                        @Override
                        public void onDownloadFailed(String url) {
                            downloadedImagesFail++;
                            if (downloadedImagesSuccess + downloadedImagesFail == localMaterialPath.size()) {
                                Message message = Message.obtain();
                                message.what = 1;
                                int[] objNum = {downloadedImagesSuccess, downloadedImagesFail};
                                message.obj = objNum;
                                sendMessageToHandler(message);
                            }

                        }
                    });

                }

                @Override
                public void onFail(String url) {
                    // An upload failure is counted here without any download attempt, so the item
                    // still counts toward the total.
                    downloadedImagesFail++;
                    if (downloadedImagesSuccess + downloadedImagesFail == localMaterialPath.size()) {
                        Message message = Message.obtain();
                        message.what = 1;
                        int[] objNum = {downloadedImagesSuccess, downloadedImagesFail};
                        message.obj = objNum;
                        sendMessageToHandler(message);
                    }
                }
            });
        }
    }

    public interface OnImageDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloadFailed(String url);
    }

    /**
     * Reports through the listener, which may be null, either the local PNG path or the URL on
     * failure. The network check comes first, so an already saved file is reported as failed while
     * offline. Next it looks for an existing file, and only then starts an asynchronous Glide
     * bitmap request at original size, saving the result with FileUtil.saveBitmap.
     */
    public static void downloadImage(Context context, String url, OnImageDownloadListener listener) {
        boolean empowerState = ImgUtil.isNetworkAvailable(MainApplication.getInstance());
        if (!empowerState) {
            Log.e("TemplateMaterial", "网络不可用 downloadImage 失败");
            if (listener != null) {
                listener.onDownloadFailed(url);
            }
            return;
        }
        // The local file name comes from ImgUtil.splitIMG on the URL, so the same URL maps to the
        // same materialPath file and is not fetched twice.
        String currentPicName = ImgUtil.splitIMG(url);
        boolean filePathExist = ImgUtil.fileIsExists(DrawingBoardActivity.materialPath + currentPicName + ".png");
        if (filePathExist) {
            Log.d("TemplateMaterial", "图片已存在，不重复去下载：" + url);
            if (listener != null) {
                listener.onDownloadSuccess(DrawingBoardActivity.materialPath + currentPicName + ".png");
            }
            return;
        }
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions()
                            .override(Target.SIZE_ORIGINAL) // 保留原始尺寸
                    )
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            //显示错误时候的操作

                            Log.e("TemplateMaterial", "下载图片时出现错误：" + url);
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onDownloadFailed(url);
                            }
                            // Returning false leaves Glide's normal failure handling in place,
                            // since the listener has already been told.
                            return false;
                        }

                        // The listener learns of success only after the save callback, and the
                        // path it gets is the one that callback returns, not the one built here.
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            //资源就绪时候的操作

                            FileUtil.saveBitmap(resource, DrawingBoardActivity.materialPath, currentPicName + ".png",
                                    new SaveCoverListener() {
                                        @Override
                                        public void onComplate(String path) {
                                            Log.d("TemplateMaterial", "成功下载并保存图片：" + url);
                                            if (listener != null) {
                                                listener.onDownloadSuccess(path);
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            Log.e("TemplateMaterial", "保存图片时出现错误：" + url);
                                            if (listener != null) {
                                                listener.onDownloadFailed(url);
                                            }
                                        }
                                    });
                            return false;
                        }
                    })
                    .submit();
        } catch (Exception e) {
            // Any exception thrown while building or submitting the request is reported to the
            // listener as a download failure for this URL.
            Log.e("TemplateMaterial", "下载图片时出现错误：" + url);
            e.printStackTrace();
            if (listener != null) {
                listener.onDownloadFailed(url);
            }
        }
    }

    /**
     * The reference is checked before sending, and a message is discarded once the handler has
     * been collected.
     */
    private void sendMessageToHandler(Message message) {
        if (myHandlerWeakReference.get() != null) {
            myHandlerWeakReference.get().sendMessage(message);
        }
    }

    /**
     * Resolves a path in this order: a null scheme or file scheme gives the URI path, a content
     * scheme queries the MediaStore DATA column, and an empty result falls back to the last URI
     * segment under the Pictures directories. A null URI returns null.
     */
    public static String getRealFilePath(Uri uri) {
        if (null == uri) {
            return null;
        }

        String filePath = null;
        String scheme = uri.getScheme();

        if (scheme == null) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = MainApplication.getInstance().getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }

        if (TextUtils.isEmpty(filePath) && uri != null) {
            String uriString = uri.toString();
            String fileName = uriString.substring(uriString.lastIndexOf("/"));
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File hiddenFile = new File(pictureDir, fileName);
            // The public Pictures directory is checked first. When nothing is found there, the
            // app-specific Pictures path is returned without checking whether that file exists.
            if (hiddenFile.exists()) {
                filePath = hiddenFile.getAbsolutePath();
            } else {
                File privateDir = MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File privateFile = new File(privateDir, fileName);
                filePath = privateFile.getAbsolutePath();
            }
        }

        return filePath;
    }

}
