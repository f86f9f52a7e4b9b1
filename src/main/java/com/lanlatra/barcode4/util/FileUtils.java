package com.lanlatra.barcode4.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Writes content as UTF-8 to folder + fileName, replacing the file and creating the folder if
     * needed. Failures are only printed.
     */
    public static void writeTxtToFile(String content, String folder, String fileName) {
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            XLabelLogUtil.e("cannot create " + folder);
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), StandardCharsets.UTF_8)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
