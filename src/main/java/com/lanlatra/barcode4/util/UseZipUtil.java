/*
 * Lazily created shared holder for a zip setting stored as an int: -1 means never set (noCheck is
 * true), 1 means use zip, and any other value means no zip.
 */
package com.lanlatra.barcode4.util;

public class UseZipUtil {
    private int useZip = -1;
    private static UseZipUtil useZipUtil;

    public static UseZipUtil getInstance(){
        if (useZipUtil == null){
            useZipUtil = new UseZipUtil();
        }
        return useZipUtil;
    }

    public Boolean useZip(){
        return useZip == 1;
    }

    public Boolean noCheck(){
       return (useZip == -1);
    }

    public void setUseZip(int useZip){
        this.useZip = useZip;
    }
}
