/*
 * Builds the two add-element menus for the drawing board and defines the constant sets used to tag
 * elements and edits: element types, operation codes, alignment, rotation, stretch direction,
 * layer moves and template upload mode, plus string property keys. getAddLabelList returns a new
 * list on each call. Menu 0 mixes entries tagged with a LabelType int and entries tagged with an
 * AddLabelOp string; menu 1 holds only operation entries, and its border entry depends on a flag
 * read from Hawk storage. Each annotation has SOURCE retention, so it only lets lint check
 * arguments; at run time the constants are plain ints and strings.
 */
package com.lanlatra.barcode4.bean.drawingBoard.help;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.CreateLabelBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class LabelHelp {

    /**
     * 添加元素
     * 0、添加标签样式元素列表
     * 1、添加操作类型元素列表（有别于标签样式,主要用于区分元素作用，作为一个触发事件使用）
     */
    public static ArrayList<CreateLabelBean> getAddLabelList(int menuType) {
        // A new list is built on every call, so a caller may change it without affecting later
        // calls; a menuType other than 0 or 1 matches no case and the method returns an empty
        // list.
        ArrayList<CreateLabelBean> createLabelBeanArrayList = new ArrayList<>();
        switch (menuType) {
            case 0:
                // Entries are added in a fixed order, so each item's list index follows this
                // sequence: text is at 0 and the Excel entry is at 9.
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.module_btn_text, R.drawable.icon_add_label_text, LabelType.ELEMENT_TYPE_TEXT));
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.module_btn_bar_code, R.drawable.icon_add_label_barcode, LabelType.ELEMENT_TYPE_BAR_CODE));
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.module_btn_qr_code, R.drawable.icon_add_label_qrcode, LabelType.ELEMENT_TYPE_QR_CODE));
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.module_btn_form, R.drawable.icon_add_label_table, LabelType.ELEMENT_TYPE_TABLE));
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.shape, R.drawable.icon_add_label_shape, LabelType.ELEMENT_TYPE_SHAPE));
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.line, R.drawable.icon_add_label_line, LabelType.ELEMENT_TYPE_LINE));
                // The logo, picture and Excel entries pass an AddLabelOp string where the others
                // pass a LabelType int, so a reader of this list has to tell the two kinds of tag
                // apart.
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.img_6, R.drawable.icon_add_label_logo, AddLabelOp.OP_TYPE_LOGO));
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.img_7, R.drawable.icon_add_label_picture, AddLabelOp.OP_TYPE_PICTURE));
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.module_btn_time, R.drawable.icon_add_label_time, LabelType.ELEMENT_TYPE_TIME));
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.module_btn_excel, R.drawable.icon_add_label_excel, AddLabelOp.OP_TYPE_EXCEL));

                break;
            case 1:
                createLabelBeanArrayList.add(new CreateLabelBean(R.string.module_btn_scan_code, R.drawable.icon_add_label_scan, AddLabelOp.OP_TYPE_SCAN));
                // Hawk.get returns the value stored under "ticket_entrance", or false when nothing
                // is stored, so the border entry is added by default and dropped only once true
                // has been saved.
                if (!Hawk.get("ticket_entrance", false)) {
                    createLabelBeanArrayList.add(new CreateLabelBean(R.string.border, R.drawable.icon_add_label_border, AddLabelOp.OP_TYPE_BORDER));
                }
                break;
        }
        return createLabelBeanArrayList;
    }

    //模板上传操作定义
    @IntDef({TemplateUploadOp.UPLOAD_NORMAL, TemplateUploadOp.UPLOAD_SHARE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TemplateUploadOp {
        int UPLOAD_NORMAL = 0; //普通上传
        int UPLOAD_SHARE = 1; //共享上传
    }

    //控制元素特异性操作类型
    @StringDef({AddLabelOp.OP_TYPE_SCAN, AddLabelOp.OP_TYPE_BORDER, AddLabelOp.OP_TYPE_EXCEL, AddLabelOp.OP_TYPE_LOGO, AddLabelOp.OP_TYPE_PICTURE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddLabelOp {
        String OP_TYPE_SCAN = "scan";//通过扫描构建元素
        String OP_TYPE_BORDER = "border"; //边框
        String OP_TYPE_EXCEL = "excel";//通过excel构建元素
        String OP_TYPE_LOGO = "logo";//标记Logo图片
        String OP_TYPE_PICTURE = "picture";//标记图像
    }

    @IntDef({LabelType.ELEMENT_TYPE_TEXT, LabelType.ELEMENT_TYPE_BAR_CODE, LabelType.ELEMENT_TYPE_CANVAS, LabelType.ELEMENT_TYPE_LINE, LabelType.ELEMENT_TYPE_LOGO, LabelType.ELEMENT_TYPE_PICTURE, LabelType.ELEMENT_TYPE_QR_CODE, LabelType.ELEMENT_TYPE_TIME, LabelType.ELEMENT_TYPE_TABLE, LabelType.ELEMENT_TYPE_SHAPE, LabelType.ELEMENT_TYPE_CIRCULAR, LabelType.ELEMENT_TYPE_BORDER, LabelType.ELEMENT_TYPE_MULTIPLE_SELECTION_LAYOUT, LabelType.ELEMENT_TYPE_RECTANGLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelType {
        // -1 lies outside every other value here, so the multi-select layer cannot be mistaken for
        // a single element's type.
        int ELEMENT_TYPE_MULTIPLE_SELECTION_LAYOUT = -1; //多选中有两个及以上（包含）元素时的特殊类型  画布最顶层为该类型（解决 删除、移动）

        int ELEMENT_TYPE_TEXT = 1;    //1-- 文本
        int ELEMENT_TYPE_BAR_CODE = 2;  //2-- 条形码
        int ELEMENT_TYPE_CANVAS = 3;  //3-- 画布
        int ELEMENT_TYPE_LINE = 4;      //4-- 线段
        int ELEMENT_TYPE_LOGO = 5;      //5-- Logo
        int ELEMENT_TYPE_PICTURE = 6; // 6 -- 图片
        int ELEMENT_TYPE_QR_CODE = 7; // 7 -- 二维码
        int ELEMENT_TYPE_TIME = 9; //9 --时间
        int ELEMENT_TYPE_TABLE = 10; //10 --表格
        // The values are not contiguous: 8 is circular, 11 rectangle, 12 border, and shape jumps
        // to 999. They therefore cannot serve as dense array indices, and a new type must avoid
        // all the listed numbers.
        int ELEMENT_TYPE_SHAPE = 999; //999 --形状
        int ELEMENT_TYPE_BORDER = 12;  //12 --边框
        int ELEMENT_TYPE_CIRCULAR = 8; //圆形
        int ELEMENT_TYPE_RECTANGLE = 11; //方形（矩形）
    }

    //元素对齐方向定义
    @IntDef({LabelDirection.DIRECTION_BOTTOM, LabelDirection.DIRECTION_HORIZONTAL, LabelDirection.DIRECTION_LEFT,
            LabelDirection.DIRECTION_RIGHT, LabelDirection.DIRECTION_TOP, LabelDirection.DIRECTION_VERTICAL,
            LabelDirection.DIRECTION_HORIZONTALLY_EQUIDISTANT, LabelDirection.DIRECTION_VERTICAL_EQUIDISTANT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelDirection {
        // Values 0 to 3 align to an edge, 4 and 5 centre, and 6 and 7 space elements equally.
        int DIRECTION_TOP = 0; //向上对齐
        int DIRECTION_BOTTOM = 1; //向下对齐
        int DIRECTION_LEFT = 2; //向左对齐
        int DIRECTION_RIGHT = 3; //向右对齐
        int DIRECTION_HORIZONTAL = 4; //水平居中
        int DIRECTION_VERTICAL = 5; //垂直居中
        int DIRECTION_VERTICAL_EQUIDISTANT = 6; //垂直等距
        int DIRECTION_HORIZONTALLY_EQUIDISTANT = 7; //水平等距
    }

    @IntDef({LabelRotation.ROTATION_0, LabelRotation.ROTATION_90, LabelRotation.ROTATION_180, LabelRotation.ROTATION_270})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelRotation {
        // Values are degrees, not quarter-turn counts, so ROTATION_90 is 90 rather than 1.
        int ROTATION_0 = 0;
        int ROTATION_90 = 90;
        int ROTATION_180 = 180;
        int ROTATION_270 = 270;
    }


    @IntDef({LabelStretchDirection.DIRECTION_ALL, LabelStretchDirection.DIRECTION_HORIZONTAL, LabelStretchDirection.DIRECTION_VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelStretchDirection {
        // DIRECTION_HORIZONTAL and DIRECTION_VERTICAL reuse 1 and 2, which in LabelDirection mean
        // bottom and left, so an int must not be passed to the wrong annotation.
        int DIRECTION_ALL = 0; //缩放所有方向
        int DIRECTION_HORIZONTAL = 1; //水平缩放方向
        int DIRECTION_VERTICAL = 2; //纵向缩放方向
    }

    /**
     * 标签图层类型定义
     */
    @IntDef({LabelLayer.TOP_PLACEMENT, LabelLayer.UPPER_LAYER, LabelLayer.NEXT_LAYER, LabelLayer.BOTTOM_PLACEMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelLayer {
        /**
         * 置顶
         */
        int TOP_PLACEMENT = 0;
        /**
         * 上一层
         */
        int UPPER_LAYER = 1;
        /**
         * 下一层
         */
        int NEXT_LAYER = 2;
        /**
         * 置底
         */
        int BOTTOM_PLACEMENT = 3;
    }

    /**
     * These are property-name strings; KEY_LOCALIZATION holds "lockLocation" and KEY_ROTATIONAL
     * holds "rotationAngle", so the constant names differ from the key text and a search for uses
     * should look for the string.
     */
    public static final String KEY_TYPE = "elementType";
    public static final String KEY_CONTROL_TYPE = "controlType";
    public static final String KEY_TAKE_PRINT = "takePrint";
    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";
    public static final String KEY_LOCALIZATION = "lockLocation";
    public static final String KEY_ROTATIONAL = "rotationAngle";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_WIDTH = "width";

}
