/*
 * Groups string constants whose values equal their own names, covering login, logout and the
 * stages of a download.
 */
package com.lanlatra.barcode4.event;

public class CommonEventType {
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static final String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";
    public static final String DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS";
    public static final String DOWNLOAD_START = "DOWNLOAD_START";
    public static final String DOWNLOAD_CANCEL = "DOWNLOAD_CANCEL";
    public static final String DOWNLOAD_FAIL = "DOWNLOAD_FAIL";
    public static final String DOWNLOAD_SUCCESS = "DOWNLOAD_SUCCESS";
    public static final String DOWNLOAD_PAUSE = "DOWNLOAD_PAUSE";

    /**
     * The private constructor keeps the class a pure constant holder that outside code cannot
     * instantiate.
     */
    private CommonEventType() {
    }
}
