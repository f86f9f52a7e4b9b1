package com.lanlatra.barcode4.function.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * From Android 10 on, a picked file comes as a content uri with no path: it is copied into the
 * app's own files ("import") and that copy's path is used.
 */
public class fileUriUtils {

    public static String uriToFileApiQ(Context context, Uri uri) {
        return uriToFileApiQ(context, uri, null);
    }

    /**
     * @param type the uri's MIME type, which names the extension when the file name has none
     */
    public static String uriToFileApiQ(Context context, Uri uri, String type) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String fileName = new File(FileUtil.getFileName(context, uri, String.valueOf(System.currentTimeMillis()))).getName();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (extension != null && !fileName.contains(".")) {
            fileName = fileName + "." + extension;
        }
        try {
            File file = FileUtil.copyFileFromUri(context, uri, context.getExternalFilesDir("import").getAbsolutePath(), fileName);
            return file == null ? null : file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
