// Stand-in for the Baidu OCR SDK's error: the reason a recognition could not be done.
package com.baidu.ocr.sdk.exception;

public class OCRError extends RuntimeException {
    public OCRError(String message, Throwable cause) {
        super(message, cause);
    }
}
