package com.lanlatra.barcode4.function.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.library.base.util.DateUtil;
import com.lanlatra.barcode4.function.model.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the Excel and PDF folders: names, copies and the FileInfo of a file.
 */
public class FileUtil {

    public static FileInfo getFileInfoFromFile(File file) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(file.getName());
        fileInfo.setFilePath(file.getAbsolutePath());
        fileInfo.setFileSize(file.length());
        fileInfo.setTime(DateUtil.format("yyyy-MM-dd HH:mm:ss", file.lastModified()));
        return fileInfo;
    }

    /**
     * A name not yet taken in folder: the name itself, else "name(1).ext", "name(2).ext", ...
     */
    public static String inspectFileNameRename(String folder, String fileName) {
        if (!new File(folder, fileName).exists()) return fileName;
        int dot = fileName.lastIndexOf(".");
        String name = dot < 0 ? fileName : fileName.substring(0, dot);
        String extension = dot < 0 ? "" : fileName.substring(dot);
        int i = 1;
        while (new File(folder, name + "(" + i + ")" + extension).exists()) {
            i++;
        }
        return name + "(" + i + ")" + extension;
    }

    /**
     * Copies what uri holds to outputPath/fileName; null when the uri can't be opened.
     */
    public static File copyFileFromUri(Context context, Uri uri, String outputPath, String fileName) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream == null) return null;
        File folder = new File(outputPath);
        if (!folder.exists()) folder.mkdirs();
        File outputFile = new File(folder, fileName);
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(outputFile)) {
            copy(in, out);
        }
        return outputFile;
    }

    public static boolean copyFile(Context context, String sourcePath, String destinationPath) {
        File destination = new File(destinationPath);
        if (destination.getParentFile() != null && !destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(destination)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The display name of uri (or the last segment of a file uri), defaultName when it has none.
     */
    public static String getFileName(Context context, Uri uri, String defaultName) {
        String fileName = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fileName = uri.getLastPathSegment();
        }
        return fileName == null || fileName.isEmpty() ? defaultName : fileName;
    }

    /**
     * The extension of fileName with its dot (".xlsx"), defaultExtension when it has none.
     */
    public static String getFileExtension(String fileName, String defaultExtension) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf(".");
        return dot < 0 ? defaultExtension : fileName.substring(dot);
    }

    /**
     * Deletes file, or a folder with all it holds.
     */
    public static boolean deleteDirectory(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        return file.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
