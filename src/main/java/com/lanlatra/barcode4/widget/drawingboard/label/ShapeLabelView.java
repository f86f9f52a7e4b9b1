/*
 * Shows a shape label whose millimetre size, fill, border, corner radius and shape type live in a
 * ShapeLabelAttributeBean ext, alongside the pixel size on LabelAttributeBean. When ext's size
 * changes, initView turns the millimetre gap from the last applied size into a pixel delta. It
 * passes that delta to the base class's setWidthOrHeight, with the argument position and sign
 * chosen by the label's rotation. The scaling, recovery and content-size callbacks convert pixels
 * back to millimetres clamped to 1 mm. The recovery and content-size paths also reset oldW and
 * oldH, so the next initView does not apply the same change again.
 */
package com.lanlatra.barcode4.widget.drawingboard.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.ShapeLabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelViewShapeBinding;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

public class ShapeLabelView extends LabelBaseControlView<ShapeLabelAttributeBean> {

    private XlabelViewShapeBinding xlabelViewShapeBinding;
    /**
     * Millimetre size as last applied. initView derives its resize delta from the gap between
     * these and ext, and the recovery and content-size paths reset them after writing ext from
     * pixels.
     */
    private float oldH, oldW;

    public ShapeLabelView(Context context, LabelAttributeBean attributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, attributeBean, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<ShapeLabelAttributeBean> createControlViewAttribute() {
        // Builder defaults supply the initial shape size in mm. Each pixel side is mm2px of a side
        // times the template ratio, truncated.
        ShapeLabelAttributeBean shapeLabelAttributeBean = new ShapeLabelAttributeBean.Builder()//这里的单位是mm
                .build();
        return new LabelAttributeBean.Builder<ShapeLabelAttributeBean>()
                .setLabelType(999)
                .setWidth((int) (ConvertUtil.mm2px(shapeLabelAttributeBean.getShapeWidth()) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(shapeLabelAttributeBean.getShapeHeight()) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(shapeLabelAttributeBean)
                .setStretchDirection(0)
                .build();
    }

    @Override
    protected void onClickView() {

    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout measureRelativeLayout) {
        xlabelViewShapeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_shape, measureRelativeLayout, true);
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<ShapeLabelAttributeBean> attributeBean) {
        // Seeds the comparison values so that the first initView sees no size gap unless ext has
        // changed since.
        ShapeLabelAttributeBean ext = attributeBean.getExt();
        oldH = ext.getShapeHeight();
        oldW = ext.getShapeWidth();
    }

    @Override
    protected boolean initView(ShapeLabelAttributeBean ext) {
        // The delta is old minus new, so growing gives a negative value. For example, old width 10
        // mm and new width 12 mm gives (int)(mm2px(−2 × width ratio) × lastScale); the board's
        // last scale factor is part of the delta.
        int wx = (int) (ConvertUtil.mm2px((oldW - ext.getShapeWidth()) * drawingBoardManager.getCanvasTemplateWidthRatio()) * drawingBoardManager.getLastScale());
        int wy = (int) (ConvertUtil.mm2px((oldH - ext.getShapeHeight()) * drawingBoardManager.getCanvasTemplateHeightRatio()) * drawingBoardManager.getLastScale());
        int rotationAngle = getLabelAttribute().getRotationAngle();
        // At 0° the width delta goes to the first argument and the height delta to the second. At
        // 90° the width goes second and the negated height first. At 180° both go to their own
        // positions, negated. At 270° the negated width goes second and the height first. Any
        // other angle applies nothing.
        switch (rotationAngle){
            case 0:
                if (oldW != ext.getShapeWidth()) {
                    setWidthOrHeight(wx,0);
                }
                if (oldH != ext.getShapeHeight()) {
                    setWidthOrHeight(0,wy);
                }
                break;
            case 90:
                if (oldW != ext.getShapeWidth()) {
                    setWidthOrHeight(0,wx);
                }
                if (oldH != ext.getShapeHeight()) {
                    setWidthOrHeight(-wy,0);
                }
                break;
            case 180:
                if (oldW != ext.getShapeWidth()) {
                    setWidthOrHeight(-wx,0);
                }
                if (oldH != ext.getShapeHeight()) {
                    setWidthOrHeight(0,-wy);
                }
                break;
            case 270:
                if (oldW != ext.getShapeWidth()) {
                    setWidthOrHeight(0,-wx);
                }
                if (oldH != ext.getShapeHeight()) {
                    setWidthOrHeight(wy,0);
                }
                break;
            default:
                break;
        }
        //修正为上一次的值
        oldH = ext.getShapeHeight();
        oldW = ext.getShapeWidth();

        // Border width and corner radius scale with the width ratio only; the shape type is passed
        // through unchanged.
        xlabelViewShapeBinding.shapeView.initParameter(ext.isFill(), ConvertUtil.mm2px(ext.getShapeBorderWidth() * drawingBoardManager.getCanvasTemplateWidthRatio()), ConvertUtil.mm2px(ext.getShapeDefaultRadius()
                * drawingBoardManager.getCanvasTemplateWidthRatio()),ext.getShapeType());


        // Refreshes the operation panel on every call, after the old values and the shape view
        // have been updated.
        onActivelyRefreshLabelAttributeOperationPanel();
        return true;
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    public void widthAndHeightChangeInterceptor(FrameLayout.LayoutParams controlLayoutParams) {
        // The super call runs first and the height is overwritten afterwards, so any height the
        // base set is replaced for that shape type.
        super.widthAndHeightChangeInterceptor(controlLayoutParams);
        ShapeLabelAttributeBean shapeLabelAttributeBean = getLabelAttribute().getExt();

        // shape type 4 keeps equal width and height
        if (shapeLabelAttributeBean.getShapeType() == 4) {
            controlLayoutParams.height = controlLayoutParams.width;
        }
    }

    @Override
    public boolean setEnlarge() {
        // The super call runs first so that setDataToOperationPanel reads the label size as the
        // enlarge step left it.
        boolean b = super.setEnlarge();
        setDataToOperationPanel();
        return b;
    }

    @Override
    public boolean setNarrow() {
        boolean b = super.setNarrow();
        setDataToOperationPanel();
        return b;
    }

    /**
     * Converts the label's pixel size back to millimetres with the same steps as recovery: divide
     * by the template ratio, apply px2mm, floor at 1 mm. For example, a width that converts to 0.4
     * mm is stored as 1 mm.
     */
    private void setDataToOperationPanel() {
        LabelAttributeBean<ShapeLabelAttributeBean> labelAttribute = getLabelAttribute();
        ShapeLabelAttributeBean ext = labelAttribute.getExt();
        //用户缩放标签之后标签的真实宽度与真实高度
        float px2mmW = ConvertUtil.px2mm(labelAttribute.getWidth() / drawingBoardManager.getCanvasTemplateWidthRatio());
        float px2mmH = ConvertUtil.px2mm(labelAttribute.getHeight() / drawingBoardManager.getCanvasTemplateHeightRatio());
        //小于1毫米则补偿法等于1毫米
        ext.setShapeWidth(px2mmW < 1 ? 1 : px2mmW);
        ext.setShapeHeight(px2mmH < 1 ? 1 : px2mmH);
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    protected int defaultWidth() {
        return (int) (getLabelAttribute().getWidth());
    }

    @Override
    protected int defaultHeight() {
        return (int) (getLabelAttribute().getHeight());
    }

    @Override
    protected int minWidth() {
        // One millimetre in pixels at the current width ratio, matching the 1 mm floor in the
        // pixel-to-mm conversions.
        return (int) ConvertUtil.mm2px(1 * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    @Override
    protected int minHeight() {
        return (int) ConvertUtil.mm2px(1 * drawingBoardManager.getCanvasTemplateHeightRatio());
    }

    @Override
    public void recoveryWidthAndHeight(int width, int height, Integer stretchDirection, Integer verticalScaleModel) {
        // Writes the recovered size into ext in millimetres and resets oldW and oldH to it, so a
        // following initView sees no gap and pushes no second resize.
        super.recoveryWidthAndHeight(width, height, stretchDirection, verticalScaleModel);
        ShapeLabelAttributeBean ext = getLabelAttribute().getExt();
        //用户缩放标签之后标签的真实宽度与真实高度
        float px2mmW = ConvertUtil.px2mm(width / drawingBoardManager.getCanvasTemplateWidthRatio());
        float px2mmH = ConvertUtil.px2mm(height / drawingBoardManager.getCanvasTemplateHeightRatio());
        //小于1毫米则补偿法等于1毫米
        ext.setShapeWidth(px2mmW < 1 ? 1 : px2mmW);
        ext.setShapeHeight(px2mmH < 1 ? 1 : px2mmH);
        oldH = ext.getShapeHeight();
        oldW = ext.getShapeWidth();
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    public void onContentViewGroupWHChange(float pxWidth, float pxHeight, boolean isNeedSaveData) {
        super.onContentViewGroupWHChange(pxWidth, pxHeight, isNeedSaveData);
        LabelAttributeBean<ShapeLabelAttributeBean> labelAttributeBean = getLabelAttribute();
        if (labelAttributeBean!=null){
            float px2mmW = ConvertUtil.px2mm(pxWidth / drawingBoardManager.getCanvasTemplateWidthRatio());
            float px2mmH = ConvertUtil.px2mm(pxHeight / drawingBoardManager.getCanvasTemplateHeightRatio());
            labelAttributeBean.setWidth((int) pxWidth);
            labelAttributeBean.setHeight((int) pxHeight);
            //小于1毫米则补偿法等于1毫米
            labelAttributeBean.getExt().setShapeWidth(px2mmW < 1 ? 1 : px2mmW);
            labelAttributeBean.getExt().setShapeHeight(px2mmH < 1 ? 1 : px2mmH);
        }
        oldH = labelAttributeBean.getExt().getShapeHeight();
        oldW = labelAttributeBean.getExt().getShapeWidth();
        if (!isNeedSaveData){
            return;
        }
        onActivelyRefreshLabelAttributeOperationPanel();
    }
}
