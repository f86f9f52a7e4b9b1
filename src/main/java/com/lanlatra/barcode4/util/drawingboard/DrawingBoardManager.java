/*
 * Holds the shared state of a label drawing board: zoom factors, the canvas size in both pixels
 * and millimetres, template scale ratios, selection and mirror flags, the preview limit-line
 * positions and the running offsets used to stagger newly added labels. Most members are plain
 * getters and setters that other code fills in. createLabel hands a manager to every label view it
 * builds, so those views and the editor read and write the same instance. The millimetre-to-pixel
 * factors need both setCanvasWHPx and setCanvasWHMm to have been called first, and
 * getLimitLinePosition needs setCanvasTemplateWidthHeightRatio, because that ratio starts at 0.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.view.View;

import com.hjq.toast.Toaster;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.label.BarCodeLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.BorderLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.CircularLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.LineLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.LogoLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.PictureLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.QRCodeLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.RectangleLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.ShapeLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.TableLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.TextLabelView;
import com.lanlatra.barcode4.widget.drawingboard.label.TimeLabelView;

import java.io.Serializable;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Every field is a primitive, so serializing an instance captures all of its state. The
 * screen-based initial values are computed only when an instance is constructed; on
 * deserialization the stored values are restored instead.
 */
public class DrawingBoardManager implements Serializable {
    //视图缩放的比例
    private float mLastScale = 1.0f;
    //重置视图的缩小比
    private float mResetScale = 1.0f;
    //第一次进入时自动缩放比
    private float mAutoScale = 1.0f;
    //旋转时候缩放比
    private float mRotateScale = 1.0f;
    //拖动距离屏幕填充后的测试距离
    private int drawingBoardSurplusDistanceScreenFillHeight = ScreenUtils.getStatusBarHeight();
    //多选模式
    private boolean multipleSelectionMode = false;
    /**
     * Only stored and returned here; nothing in this class reads it to change behaviour.
     */
    private boolean allSelect = false;
    //模板画布ViewGroup的宽度
    private int drawingBoardLayoutW = ScreenUtils.getScreenSize(MainApplication.getInstance())[0] * 50;
    //模板画布ViewGroup的高度
    private int drawingBoardLayoutH = ScreenUtils.getScreenSize(MainApplication.getInstance())[1] * 50;
    //模板画布的宽高 与之前的比例
    private float oldNewChangeCanvasWidthRatio = 1;
    private float oldNewChangeCanvasHeightRatio = 1;
    //实际画布px宽度
    private int canvasWPx = 0;
    //实际画布px高度
    private int canvasHPx = 0;
    //实际画布mm宽度
    private float canvasWMm = 0;
    //实际画布mm高度
    private float canvasHMm = 0;
    //添加自动偏移
    private float addLabelOriginOffX = 0;
    /**
     * The Origin fields mark where the current column of staggered labels starts, and the plain
     * Off fields are the next position to hand out. The Y origin is only ever set to 0.
     */
    private float addLabelOriginOffY = 0;
    private float addLabelOffX = 0;
    private float addLabelOffY = 0;
    /**
     * A separate counter of the same kind for mirrored labels, so mirrored and normal additions
     * advance independently and are reset by different methods.
     */
    private float addMirrorLabelOriginOffX = 0;
    private float addMirrorLabelOriginOffY = 0;
    private float addMirrorLabelOffX = 0;
    private float addMirrorLabelOffY = 0;

    //预览打印限制线位置
    private float limitLineStartX = 0;
    private float limitLineEndX = 0;
    //模板画布ViewGroup的宽度与初始化时的比例
    private float canvasTemplateWidthRatio;
    //模板画布ViewGroup的高度与初始化时的比例
    private float canvasTemplateHeightRatio;
    // 镜面模式
    private boolean mirrorMode = true;

    public float getResetScale() {
        return mResetScale;
    }

    public void setResetScale(float resetScale) {
        mResetScale = resetScale;
    }

    public float getmAutoScale() {
        return mAutoScale;
    }

    public void setmAutoScale(float mAutoScale) {
        this.mAutoScale = mAutoScale;
    }

    public float getmRotateScale() {
        return mRotateScale;
    }

    public void setmRotateScale(float mRotateScale) {
        this.mRotateScale = mRotateScale;
    }

    /**
     * The pixel size and the millimetre size are stored independently. Nothing checks that they
     * describe the same canvas, yet the px-per-mm getters divide one by the other.
     */
    public void setCanvasWHPx(int canvasWPx, int canvasHPx) {
        this.canvasWPx = canvasWPx;
        this.canvasHPx = canvasHPx;
    }

    public void setCanvasWHMm(float canvasWMm, float canvasHMm) {
        this.canvasWMm = canvasWMm;
        this.canvasHMm = canvasHMm;
    }

    public void setLimitLineStartX(float limitLineStartX) {
        this.limitLineStartX = limitLineStartX;
    }

    public void setLimitLineEndX(float limitLineEndX) {
        this.limitLineEndX = limitLineEndX;
    }

    public float getLimitLineStartX() {
        return limitLineStartX;
    }

    public float getLimitLineEndX() {
        return limitLineEndX;
    }

    public void setCanvasTemplateWidthHeightRatio(float canvasTemplateWidthRatio, float canvasTemplateHeightRatio) {
        this.canvasTemplateWidthRatio = canvasTemplateWidthRatio;
        this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
    }

    public void setOldNewChangeCanvasWidthHeightRatio(float oldNewChangeCanvasWidthRatio, float oldNewChangeCanvasHeightRatio) {
        this.oldNewChangeCanvasWidthRatio = oldNewChangeCanvasWidthRatio;
        this.oldNewChangeCanvasHeightRatio = oldNewChangeCanvasHeightRatio;
    }

    public float getOldNewChangeCanvasWidthRatio() {
        return oldNewChangeCanvasWidthRatio;
    }

    public float getOldNewChangeCanvasHeightRatio() {
        return oldNewChangeCanvasHeightRatio;
    }

    public float getCanvasTemplateWidthRatio() {
        return canvasTemplateWidthRatio;
    }

    public float getCanvasTemplateHeightRatio() {
        return canvasTemplateHeightRatio;
    }

    public void setLastScale(float lastScale) {
        this.mLastScale = lastScale;
    }

    public float getLastScale() {
        return mLastScale;
    }


    public void setDrawingBoardSurplusDistanceScreenFillHeight(int drawingBoardSurplusDistanceScreenFillHeight) {
        this.drawingBoardSurplusDistanceScreenFillHeight = drawingBoardSurplusDistanceScreenFillHeight;
    }

    public int getDrawingBoardSurplusDistanceScreenFillHeight() {
        return drawingBoardSurplusDistanceScreenFillHeight;
    }

    public boolean isMultipleSelectionMode() {
        return multipleSelectionMode;
    }

    public void setMultipleSelectionMode(boolean multipleSelectionMode) {
        this.multipleSelectionMode = multipleSelectionMode;
    }

    public boolean isMirrorMode() {
        return mirrorMode;
    }

    public void setMirrorMode(boolean mirrorMode) {
        this.mirrorMode = mirrorMode;
    }

    public boolean isAllSelect() {
        return allSelect;
    }

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }

    public int getDrawingBoardLayoutW() {
        return drawingBoardLayoutW;
    }

    public int getDrawingBoardLayoutH() {
        return drawingBoardLayoutH;
    }


    /**
     * Maps a numeric type code to a concrete label view, always built with the application
     * context. Any code not listed falls to default and returns null, so callers must check the
     * result. The view is given the drawingBoardManager argument, not necessarily this instance.
     */
    public View createLabel(int type, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        LabelBaseControlView labelBaseControlView = null;
        switch (type) {
            //文本
            case 1:
                labelBaseControlView = new TextLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            //条形码
            case 2:
                labelBaseControlView = new BarCodeLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            //二维码
            case 7:
                labelBaseControlView = new QRCodeLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            //图片
            case 6:
                labelBaseControlView = new PictureLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            //线条
            case 4:
                labelBaseControlView = new LineLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            //时间
            case 9:
                labelBaseControlView = new TimeLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            //Logo
            case 5:
                labelBaseControlView = new LogoLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            //表格
            case 10:
                labelBaseControlView = new TableLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            case 999: // 图形
                labelBaseControlView = new ShapeLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            case 11:
                labelBaseControlView = new RectangleLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            case 8:
                labelBaseControlView = new CircularLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            case 12:
                labelBaseControlView = new BorderLabelView(MainApplication.application, labelAttributeBean, drawingBoardManager);
                break;
            default:
                break;
        }

        return labelBaseControlView;
    }

    /**
     * Delegates with a null attribute bean, so the chosen view's constructor receives null
     * attributes.
     */
    public View createLabel(int type, DrawingBoardManager drawingBoardManager) {
        return createLabel(type, null, drawingBoardManager);
    }

    public int getCanvasWPx() {
        return canvasWPx;
    }

    public int getCanvasHPx() {
        return canvasHPx;
    }

    public float getCanvasWMm() {
        return canvasWMm;
    }

    public float getCanvasHMm() {
        return canvasHMm;
    }

    /**
     * 返回一mm所占px数
     */

    public float getOneMMToPxHeight() {
        // Returns 0 instead of dividing when the millimetre height is unset or not positive, so
        // callers get 0 rather than Infinity or a negative factor.
        if (getCanvasHMm() <= 0) return 0;
        return getCanvasHPx() / getCanvasHMm();
    }

    /**
     * Pixels per millimetre across the width. For example, 400 px over 50 mm gives 8. It returns 0
     * under the same guard as the height version.
     */
    public float getOneMMToPxWidth() {
        if (getCanvasWMm() <= 0) return 0;
        return getCanvasWPx() / getCanvasWMm();
    }

    /**
     * Hands out staggered positions for new labels, each call moving 2 right and 5 down. With
     * canvasHMm = 12 the calls return (0,0), (2,5) and (4,10). The next call finds Y = 15 > 12, so
     * it resets Y to 0, moves the column origin to X = 2 and returns (2,0). The Y offset is
     * compared against canvasHMm, so it is in millimetres.
     */
    public float[] getAddLabelOffXY() {
        if (addLabelOffY > canvasHMm) {
            addLabelOffY = addLabelOriginOffY;
            addLabelOriginOffX += 2;
            addLabelOffX = addLabelOriginOffX;
            // Shown each time the stagger wraps to a new column, not only the first time.
            Toaster.show(MainApplication.getInstance().getString(R.string.add_label_exceeds_template_tip));
        }
        float offX = addLabelOffX;
        float offY = addLabelOffY;
        // Advances after the current values are captured, so the first call after a reset returns
        // the origin itself.
        addLabelOffY += 5;
        addLabelOffX += 2;
        return new float[]{offX, offY};
    }

    /**
     * Same stepping and wrap rule as getAddLabelOffXY, but on the mirror counters and without the
     * toast.
     */
    public float[] getAddMirrorLabelOffXY() {
        if (addMirrorLabelOffY > canvasHMm) {
            addMirrorLabelOffY = addMirrorLabelOriginOffY;
            addMirrorLabelOriginOffX += 2;
            addMirrorLabelOffX = addMirrorLabelOriginOffX;

        }
        float offX = addMirrorLabelOffX;
        float offY = addMirrorLabelOffY;
        addMirrorLabelOffY += 5;
        addMirrorLabelOffX += 2;
        return new float[]{offX, offY};
    }

    /**
     * Returns the normal stagger to (0,0) and the first column. The mirror counters are left
     * untouched.
     */
    public void resetAddLabelOffXY() {
        addLabelOriginOffX = 0;
        addLabelOriginOffY = 0;
        addLabelOffX = 0;
        addLabelOffY = 0;
    }

    public void resetAddMirrorLabelOffXY() {
        addMirrorLabelOriginOffX = 0;
        addMirrorLabelOriginOffY = 0;
        addMirrorLabelOffX = 0;
        addMirrorLabelOffY = 0;
    }

    /**
     * 根据打印机样式 计算白色区域 返回坐标轴位置
     * <p>
     * 80mm/112mm: 4mm 58: 5mm
     */
    public float getLimitLinePosition() {
        // Reads the persisted printer type, defaulting to 58 when nothing has been stored.
        int machineType = Hawk.get("ticker_machine_type", Integer.valueOf(58));
        switch (machineType) {
            case 58:
                return ConvertUtil.mm2px(5f) * canvasTemplateWidthRatio;
            case 80:
            case 112:
                return ConvertUtil.mm2px(4f) * canvasTemplateWidthRatio;
        }
        // Any other stored type gets a limit-line position of 0. Because canvasTemplateWidthRatio
        // defaults to 0, the recognized types also return 0 until the ratio is set.
        return 0;
    }
}
