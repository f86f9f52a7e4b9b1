/*
 * Builds printer command strings and encodes them to bytes for sending to a label printer. The SET
 * commands toggle peel, tear and cutter modes, and the zpl methods build ZPL mode and quantity
 * commands. Every method passes its text through strTobytes, which encodes with charsetName, GBK
 * by default.
 */
package com.lanlatra.barcode4.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public class XlabelNewOrderUtil {

    private static String charsetName = "gbk";

    public static byte[] peel(boolean flag) {
        String str;
        if (flag) {
            str = "SET PEEL ON\n";
        } else {
            str = "SET PEEL OFF\n";
        }
        return strTobytes(str);
    }

    public static byte[] tear(boolean flag) {
        String str;
        if (flag) {
            str = "SET TEAR ON\n";
        } else {
            str = "SET TEAR OFF\n";
        }
        return strTobytes(str);
    }

    public static byte[] cutOff() {
        String str;
        str = "SET CUTTER OFF\n";
        byte bytes[] =  strTobytes(str);
        Log.e("hzq","---cutOff----" + str);
        return bytes;
    }

    public static byte[] cut(boolean isBatchPq) {
        String str;

        if (isBatchPq) {
            str = "SET CUTTER BATCH\n";
        } else {
            str = "SET CUTTER 1\n";
        }
        Log.e("hzq","---cut----" + str);
        return strTobytes(str);
    }

    public static byte[] zplPeel(boolean flag) {
        String str = "^MMP,Y\n";
        return strTobytes(str);
    }

    public static byte[] zplTear(boolean flag) {
        String str = "^MMT,Y\n";
        return strTobytes(str);
    }

    public static byte[] zplCut(boolean flag) {
        String str = "^MMC,N\n";
        Log.e("hzq","--- zplCut---" + str);
        return strTobytes(str);
    }

    /**
     * Sets quantity q with ^PQ, then closes the label format with ^XZ and opens a new one with ^XA
     * holding ^MMT,N, so anything sent afterwards belongs to the new format. In batch mode q=3
     * gives "^PQ3,0,0,N"; otherwise it gives "^PQ3,1,0,N". Either is followed by the three lines
     * after it.
     */
    public static byte[] zplCutPq(int q,boolean isBatchPq) {
        String str;
        if (isBatchPq) {
            str = String.format("^PQ%d,%d,0,N\n", q,0);
        } else {
            str = String.format("^PQ%d,1,0,N\n", q);
        }
        str += "^XZ\n";
        str += "^XA\n";
        str += "^MMT,N\n";
        byte bytes[] = strTobytes(str);
        Log.e("hzq","--zplCutPq:" + str + "---q："+ q+ "--isBatch："+isBatchPq);
        return bytes;
    }

    /**
     * Round-trips through UTF-8 before encoding with charsetName; for the ASCII commands here the
     * result equals plain ASCII bytes. Returns null if a charset is unsupported, so callers get
     * null rather than an exception.
     */
    private static byte[] strTobytes(String str) {
        byte[] bs = null;
        try {
            byte[] utf8Bs = str.getBytes("utf-8");
            if ((charsetName == null) | (charsetName == "")) {
                charsetName = "gbk";
            } // 以下是将字符串转换为字节数组 默认"GBK"
            bs = new String(utf8Bs, "utf-8").getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bs;
    }
}
