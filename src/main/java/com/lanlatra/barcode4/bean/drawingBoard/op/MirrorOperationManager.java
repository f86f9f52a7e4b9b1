/*
 * Declares the integer operation-type codes 1 to 17 as constants inside a source-retention
 * annotation, which the compiler discards. Codes 1 to 7 match OperationalManager, but code 8 is
 * ENLARGE here and ENLARGE_NARROW there, and NARROW and codes 10 to 17 exist only here, so check
 * which set an Operation's type was taken from.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MirrorOperationManager {

    @Retention(RetentionPolicy.SOURCE)
    public @interface MirrorOpType {
        int OPERATIONAL_TYPE_TRANSLATION = 1;           //平移操作
        int OPERATIONAL_TYPE_ROTATE = 2;                   //旋转操作
        int OPERATIONAL_TYPE_LOCKING = 3;               //锁定操作
        int OPERATIONAL_TYPE_TOUCH_WH = 4;
        int OPERATIONAL_TYPE_ADD = 5;
        int OPERATIONAL_TYPE_DEL = 6;
        int OPERATIONAL_TYPE_UPDATE = 7;
        int OPERATIONAL_TYPE_ENLARGE = 8;
        int OPERATIONAL_TYPE_NARROW = 9;
        int OPERATIONAL_TYPE_GET_FOCUS = 10;
        int OPERATIONAL_TYPE_CLEAN_FOCUS = 11;
        int OPERATIONAL_TYPE_UPDATE_WH = 12;
        int OPERATIONAL_TYPE_FORWARD = 13;
        int OPERATIONAL_TYPE_RETROGRESSIVE = 14;
        int OPERATIONAL_TYPE_MULTIPLE_TRANSLATION = 15;
        int OPERATIONAL_TYPE_ALIGNMENT = 16;
        int OPERATIONAL_TYPE_TABLE_TOUCH = 17;

    }
}
