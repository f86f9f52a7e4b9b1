/*
 * Runs Baidu OCR text recognition on an image file and hands the recognized lines back as one
 * string. Both entry points build a parameter object with orientation detection switched on and
 * submit it through the SDK's per-context OCR instance. They return at once, and the result
 * arrives later through the ServiceListener. On success every recognized word entry is joined with
 * newlines; on failure only the SDK error's message text is forwarded.
 */
package com.lanlatra.barcode4.util;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

public class RecognizeService {
    /**
     * Uses the SDK's basic general recognition. The path must name a readable image file, which is
     * read only after this method has returned.
     */
    public static void recGeneralBasic(Context context,String path,ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(path));

        OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                // Puts a newline between entries but none after the last: entries A, B and C give
                // "A\nB\nC", and an empty word list gives an empty string.
                for (int i = 0; i <= result.getWordList().size() - 1; i++) {
                    sb.append(result.getWordList().get(i).getWords());
                    if (!(i == result.getWordList().size() - 1)) {
                        sb.append("\n");
                    }
                }
                listener.onResult(sb.toString());
            }

            @Override
            public void onError(OCRError ocrError) {
                listener.onError(ocrError.getMessage());
            }
        });
    }

    /**
     * Same flow as recGeneralBasic, but calls the SDK's accurate recognition with a GeneralParams
     * object; the result is joined the same way.
     */
    public static void recAccurateBasic(Context context,String path,ServiceListener listener) {
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(path));

        OCR.getInstance(context).recognizeAccurateBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i <= result.getWordList().size() - 1; i++) {
                    sb.append(result.getWordList().get(i).getWords());
                    if (!(i == result.getWordList().size() - 1)) {
                        sb.append("\n");
                    }
                }
                listener.onResult(sb.toString());
            }

            @Override
            public void onError(OCRError ocrError) {
                listener.onError(ocrError.getMessage());
            }
        });
    }

    public interface ServiceListener{
        void onResult(String str);
        void onError(String error);
    }

}
