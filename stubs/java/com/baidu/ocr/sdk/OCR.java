// Stand-in for the Baidu OCR SDK: the recognition service can't be had, so the image goes to the
// local tesseract program (Debian package tesseract-ocr) and its lines come back in the SDK's result
// shape. Work runs on one background thread; callbacks arrive on the main thread, as the SDK's do.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Both recognize calls run tesseract the same way on the one worker thread, so requests queue in
 * order; the service's basic and accurate endpoints would give different results, but here they
 * give the same. No language is set and no -l option is passed, so tesseract reads with its
 * default English model. Each WordSimple holds a whole output line, and the context given to
 * getInstance is not used.
 */
public class OCR {
    private static final String TESSERACT = "/usr/bin/tesseract";
    private static OCR instance;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** The keys are not checked by any service; the token says which local engine answers. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        worker.execute(() -> {
            try {
                String version = run(TESSERACT, "--version").trim();
                deliver(listener, new AccessToken(version.split("\n")[0]), null);
            } catch (OCRError e) {
                deliver(listener, null, e);
            }
        });
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    public void recognizeAccurateBasic(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    private void recognize(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        worker.execute(() -> {
            File image = params.getImageFile();
            if (image == null || !image.isFile()) {
                deliver(listener, null, new OCRError("image file not found: " + image, null));
                return;
            }
            try {
                // Page segmentation 1 lets tesseract find the text's orientation first.
                String text = params.isDetectDirection()
                        ? run(TESSERACT, image.getAbsolutePath(), "stdout", "--psm", "1")
                        : run(TESSERACT, image.getAbsolutePath(), "stdout");
                List<WordSimple> words = new ArrayList<>();
                for (String line : text.split("\n")) {
                    if (!line.trim().isEmpty()) {
                        words.add(new WordSimple(line.trim()));
                    }
                }
                deliver(listener, new GeneralResult(words), null);
            } catch (OCRError e) {
                deliver(listener, null, e);
            }
        });
    }

    private static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new OCRError(Arrays.toString(command) + " failed: " + err.trim(), null);
            }
            return out;
        } catch (IOException e) {
            throw new OCRError("cannot run " + command[0] + ": " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError("interrupted", e);
        }
    }

    private <T> void deliver(OnResultListener<T> listener, T result, OCRError error) {
        main.post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onResult(result);
            }
        });
    }
}
