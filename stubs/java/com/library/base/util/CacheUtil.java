// Stand-in for com.library.base.util.CacheUtil of the maker's unpublished base library com.library.base.
package com.library.base.util;

import java.io.File;

public class CacheUtil {
    private static final CacheUtil INSTANCE = new CacheUtil();

    public static CacheUtil getInstance() {
        return INSTANCE;
    }

    /** Deletes everything under filePath; the folder (or file) itself too when deleteThisPath. */
    public void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        deleteUnder(new File(filePath), deleteThisPath);
    }

    private void deleteUnder(File file, boolean deleteThis) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteUnder(child, true);
            }
        }
        if (deleteThis) {
            file.delete();
        }
    }
}
