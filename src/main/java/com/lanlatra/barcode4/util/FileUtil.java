/*
 * Local file helpers that build and check the font folder under the app's external files
 * directory, delete single files, stream an OkHttp ResponseBody to disk with start, finish and
 * fail callbacks, and write a Bitmap out as PNG. The font methods share one path layout,
 * getExternalFilesDir("xlabel") + "/xlableLocalFont/" + name. As a result, createLocalFontFolder
 * and getLocalFontFilePath build the same relative path. The download writers check that their
 * target folder exists before writing into it. External storage is used only when it reports
 * MEDIA_MOUNTED.
 */
package com.lanlatra.barcode4.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.listenner.DownloadToLocalListener;
import com.lanlatra.barcode4.listenner.SaveCoverListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 创建文件或文件夹
 */
public class FileUtil {

    /**
     * 创建本地字体文件夹
     * @param folderName    文件夹名称
     * @return
     */
    public static boolean createLocalFolder(Context mContext, String folderName) {
        // Stays false when external storage is not mounted. An existing folder counts as success;
        // otherwise the result is that of mkdirs, which also creates missing parents.
        boolean isCreateSuccess = false;
        if (isSdCardAvailable()) {
            String folderPath = mContext.getExternalFilesDir("xlabel") + "/xlableLocalFont" + File.separator + folderName;
            File folder = new File(folderPath);
            if (!folder.exists()) {
                isCreateSuccess = folder.mkdirs();
            } else {
                isCreateSuccess = true;
            }
        }
        return isCreateSuccess;
    }

    /**
     * 获取本地字体文件地址
     * @return
     */
    public static String getLocalFontFilePath() {
        String localFontFilePath = "";
        // Returns "" when the React context is not yet set or storage is not mounted, so callers
        // must allow an empty base path.
        if (MainApplication.getReactContext() == null) return localFontFilePath;
        if (isSdCardAvailable()) {
            localFontFilePath = MainApplication.getReactContext().getExternalFilesDir("xlabel") +
                    "/xlableLocalFont" + File.separator + "xlableLocalFont";
        }
        return localFontFilePath;
    }

    /**
     * 创建本地字体文件夹
     * @return
     */

    public static boolean createLocalFontFolder(Context mContext) {
        // Creates the folder that getLocalFontFilePath points to, ending in
        // xlableLocalFont/xlableLocalFont.
        return createLocalFolder(mContext,"xlableLocalFont");
    }

    /**
     * 判断文件是否存在
     * @param filePath
     * @return
     */
    public static boolean isFileExist(String filePath) {
        boolean isFileExist = false;
        File file = new File(filePath);
        // File.exists is true for directories as well as files, which is why the download writers
        // can use this to check their target folder.
        if (file.exists()) {
            isFileExist = true;
        }
        return isFileExist;
    }

    /**
     * 判断字体文件是否存在
     * @param fileName
     * @return
     */
    public static boolean isFontFileExist(String fileName) {
        boolean isFileExist = false;
        // With an empty font base path this checks File.separator + fileName, a name at the
        // filesystem root.
        String filePath = getLocalFontFilePath() + File.separator + fileName;
        isFileExist = isFileExist(filePath);
        return isFileExist;
    }

    /**
     * 判断是否有内置SD卡
     *
     * @return
     */
    public static boolean isSdCardAvailable() {
        // Any other state, including read-only mounted, counts as unavailable.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param sPath 被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteSingleFileByPath(String sPath) {
        // Returns false for a missing path or a directory. Only a regular file is deleted, and the
        // result is File.delete's.
        boolean flag = false;
        File file = new File(sPath);
        if (!file.exists()) {
            return flag;
        }
        // 路径为文件则进行删除
        if (file.isFile()) {
            flag = file.delete();
        }
        return flag;
    }


    /**
     * 删除字体单个文件
     *
     * @return 文件不存在或删除成功返回true，否则返回false
     */
    public static boolean deleteSingleFontFileByName(String fileName) {
        // Unlike deleteSingleFileByPath, a missing font file counts as success here, while a
        // directory at that path gives false.
        boolean isDeleteSucess = true;
        String filePath = getLocalFontFilePath() + File.separator + fileName;
        File file = new File(filePath);
        if (!file.exists()) {
            return isDeleteSucess;
        }
        // 路径为文件则进行删除
        if (file.isFile()) {
            isDeleteSucess = file.delete();
        } else {
            isDeleteSucess = false;
        }
        return isDeleteSucess;
    }

    /**
     * 写字体文件
     * @param id
     * @param filePath
     * @param fileName
     * @param response
     * @param callback
     */
    public static void writerFontResponseToDisk(int id, String filePath, String fileName, ResponseBody response, DownloadToLocalListener callback) {
        // onStart fires before the folder check, so when filePath does not exist the method
        // returns with no onFinish or onFail after it.
        callback.onStart(id);
        if (!isFileExist(filePath)) {
            return;
        }
        // FileOutputStream replaces any existing file of that name.
        File file = new File(filePath, fileName);
        InputStream inputStream = null;
        OutputStream fileOutputStream = null;
        try {
            byte[] fileReader = new byte[BUFFER_SIZE];
            response.contentLength();
            inputStream = response.byteStream();
            fileOutputStream = new FileOutputStream(file);
            // Copies in BUFFER_SIZE chunks until read returns -1; a 10000-byte body takes reads of
            // 4096, 4096 and 1808 bytes.
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(fileReader, 0, read);
            }
            // onFinish is reported before flush. Only an IOException leads to onFail, so other
            // exceptions leave the callback without a final event.
            callback.onFinish(id);
            fileOutputStream.flush();
        } catch (IOException e) {
            callback.onFail("文件操作异常", id);
        } finally {
            //关闭IO流对象
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared chunk size for both response writers.
     */
    private static final int BUFFER_SIZE = 4096;
    public static File getSaveFile(Context context) {
        // Only builds the path pic.jpg in the internal files directory; nothing is created on
        // disk.
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }

    public static void writerFontResponseToDisk2(int id, String filePath, String fileName, ResponseBody response, DownloadToLocalListener callback) {
        callback.onStart(id);
        // Unlike writerFontResponseToDisk, a missing folder is reported through onFail.
        if (!isFileExist(filePath)) {
            callback.onFail("未创建文件夹", id);
            return;
        }
        File file = new File(filePath, fileName);
        InputStream is = null;
        byte[] buf = new byte[BUFFER_SIZE]; //用来临时存放数据
        int len = 0;
        OutputStream fos = null;
        is = response.byteStream();
        try {
            fos = new BufferedOutputStream(new FileOutputStream(file));
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // Closing the buffered stream flushes it before onFinish, so success is reported only
            // after all bytes reach the file. An IOException from close goes to onFail, and
            // nulling fos keeps the finally block from closing it again.
            fos.close();
            fos = null;
            callback.onFinish(id);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFail("文件操作异常", id);
        } finally {
            //关闭IO流对象
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存图片
     */

    public static void saveBitmap(Bitmap bitmap, String pathToDestinationFile,String cacheName,SaveCoverListener listener) {
        try {
            // An empty name becomes the current time in milliseconds followed by .png.
            if (TextUtils.isEmpty(cacheName)) {
                cacheName = String.format("%d.png", System.currentTimeMillis());
            }
            File file = null;
            if (TextUtils.isEmpty(pathToDestinationFile)) {
                // Without a destination, the file goes into the app's external files root and is
                // created by FileOutputStream.
                File filesDir = MainApplication.getInstance().getExternalFilesDir("");
                file = new File(filesDir, cacheName);
            } else {
                File dir = new File(pathToDestinationFile);
                if (!dir.exists()) {
                    // mkdir creates only the last path element, so the parent of
                    // pathToDestinationFile must already exist; otherwise createNewFile throws and
                    // onError is called.
                    dir.mkdir();
                }
                file = new File(pathToDestinationFile, cacheName);
                if (!file.exists()) {
                    file.createNewFile();
                }else{
                    file.delete();
                    file.createNewFile();
                }
            }
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            // The listener receives the absolute path only after the stream is closed; any
            // exception along the way goes to onError instead.
            if(listener!=null)listener.onComplate(file.getAbsolutePath());
            Log.e("hzq","saveBitmap -> "+file.getAbsolutePath());
        } catch (Exception e) {
            Log.e("hzq",e.getLocalizedMessage());
            if(listener!=null)listener.onError();
        }
    }
}
