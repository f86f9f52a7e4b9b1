package com.lanlatra.barcode4.config;

/**
 * Fields every server response carries: a result code, a message and a success flag.
 * DefaultCallBack hands code and msg to fail() when isOk() is false.
 */
public class DefaultResult {
    private String code;
    private String msg;
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The request did what was asked; the same flag as isSuccess.
     */
    public boolean isOk() {
        return success;
    }
}
