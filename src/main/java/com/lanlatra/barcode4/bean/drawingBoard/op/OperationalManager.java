/*
 * Declares operation-type codes 1 to 8 as constants in a source-retention annotation; codes 1 to 7
 * share names and values with MirrorOperationManager, while 8 here combines enlarge and narrow.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OperationalManager {

    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationalEventType {
        int OPERATIONAL_TYPE_TRANSLATION = 1;           //平移操作
        int OPERATIONAL_TYPE_ROTATE = 2;                   //旋转操作
        int OPERATIONAL_TYPE_LOCKING = 3;               //锁定操作
        int OPERATIONAL_TYPE_TOUCH_WH = 4;
        int OPERATIONAL_TYPE_ADD = 5;
        int OPERATIONAL_TYPE_DEL = 6;
        int OPERATIONAL_TYPE_UPDATE = 7;
        int OPERATIONAL_TYPE_ENLARGE_NARROW = 8;
    }
}
