/*
 * Shows a rectangle label on the drawing board and keeps its size in two units: pixel width and
 * height on the shared LabelAttributeBean, and millimetre width and height on its
 * RectangleLabelAttributeBean ext. Millimetres become pixels through ConvertUtil.mm2px scaled by
 * the DrawingBoardManager's template width or height ratio. Pixels go back by dividing by that
 * ratio before px2mm. initView pushes ext changes to the content view's layout params and to the
 * drawn rectangle. The enlarge, narrow, recovery and content-size callbacks write pixel sizes back
 * into ext, clamped to at least 1 mm, and refresh the operation panel.
 */
package com.lanlatra.barcode4.widget.drawingboard.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.RectangleLabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelViewRectangleBinding;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

public class RectangleLabelView extends LabelBaseControlView<RectangleLabelAttributeBean> {

    /**
     * Bound layout created by initLayoutView; initView reads rectangleView from it, so it depends
     * on initLayoutView having run first.
     */
    private XlabelViewRectangleBinding xlabelViewRectangleBinding;
    /**
     * Millimetre height and width last applied to the content view's layout params;
     * initLabelAttributeParameter seeds them from ext and initView compares them against ext.
     */
    private float oldH, oldW;

    public RectangleLabelView(Context context, LabelAttributeBean attributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, attributeBean, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<RectangleLabelAttributeBean> createControlViewAttribute() {
        // The default new label is a 15 × 5 mm rectangle. Each pixel side is mm2px of the
        // millimetres times the template ratio, truncated; with a width ratio of 2 the width is
        // (int)(mm2px(15) × 2).
        RectangleLabelAttributeBean rectangleLabelAttributeBean = new RectangleLabelAttributeBean.Builder()//这里的单位是mm
                .setRectangleWidth(15)
                .setRectangleHeight(5)
                .build();
        return new LabelAttributeBean.Builder<RectangleLabelAttributeBean>()
                .setLabelType(11)
                .setWidth((int) (ConvertUtil.mm2px(rectangleLabelAttributeBean.getRectangleWidth()) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(rectangleLabelAttributeBean.getRectangleHeight()) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(rectangleLabelAttributeBean)
                .setStretchDirection(0)
                .build();
    }

    @Override
    protected void onClickView() {

    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout measureRelativeLayout) {
        xlabelViewRectangleBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_rectangle, measureRelativeLayout, true);
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<RectangleLabelAttributeBean> attributeBean) {
        // Seeding from ext means initView leaves an axis alone until ext moves away from this
        // starting size.
        RectangleLabelAttributeBean ext = attributeBean.getExt();
        oldH = ext.getRectangleHeight();
        oldW = ext.getRectangleWidth();
    }

    @Override
    protected boolean initView(RectangleLabelAttributeBean ext) {
        // Each axis is applied when it differs from the last value applied, so a call that
        // changes both width and height applies both.
        if (oldW != ext.getRectangleWidth()) {
            // The width in pixels is mm2px of the millimetres scaled by the template width ratio,
            // truncated to int.
            ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
            layoutParams.width = (int) ConvertUtil.mm2px(ext.getRectangleWidth() * drawingBoardManager.getCanvasTemplateWidthRatio());
            getContentViewGroup().setLayoutParams(layoutParams);
            oldW = ext.getRectangleWidth();
        }
        if (oldH != ext.getRectangleHeight()) {
            ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
            layoutParams.height = (int) ConvertUtil.mm2px(ext.getRectangleHeight() * this.drawingBoardManager.getCanvasTemplateHeightRatio());
            getContentViewGroup().setLayoutParams(layoutParams);
            oldH = ext.getRectangleHeight();
        }
        // Border width and corner radius are both scaled with the width ratio only and handed to
        // the rectangle view in pixels.
        xlabelViewRectangleBinding.rectangleView.initParameter(ext.isFill(), ConvertUtil.mm2px(ext.getBorderWidth() * drawingBoardManager.getCanvasTemplateWidthRatio()), ConvertUtil.mm2px(ext.getDefaultRadius() * drawingBoardManager.getCanvasTemplateWidthRatio()));
        return true;
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    /**
     * Recomputes ext's millimetres from the label's current pixel size so the panel shows the size
     * after scaling. For example, with a height ratio of 2, a 40 px height becomes px2mm(20), and
     * a result below 1 is stored as 1.
     */
    private void setDataToOperationPanel() {
        LabelAttributeBean<RectangleLabelAttributeBean> labelAttribute = getLabelAttribute();
        RectangleLabelAttributeBean ext = labelAttribute.getExt();
        //用户缩放标签之后标签的真实宽度与真实高度
        float px2mmW = ConvertUtil.px2mm(labelAttribute.getWidth() / drawingBoardManager.getCanvasTemplateWidthRatio());
        float px2mmH = ConvertUtil.px2mm(labelAttribute.getHeight() / drawingBoardManager.getCanvasTemplateHeightRatio());
        //小于1毫米则补偿法等于1毫米
        ext.setRectangleWidth(px2mmW < 1 ? 1 : px2mmW);
        ext.setRectangleHeight(px2mmH < 1 ? 1 : px2mmH);
        onActivelyRefreshLabelAttributeOperationPanel();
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

    @Override
    public void recoveryWidthAndHeight(int width, int height, Integer stretchDirection, Integer verticalScaleModel) {
        super.recoveryWidthAndHeight(width, height, stretchDirection, verticalScaleModel);
        RectangleLabelAttributeBean ext = getLabelAttribute().getExt();
        //用户缩放标签之后标签的真实宽度与真实高度
        float px2mmW = ConvertUtil.px2mm(width / drawingBoardManager.getCanvasTemplateWidthRatio());
        float px2mmH = ConvertUtil.px2mm(height / drawingBoardManager.getCanvasTemplateHeightRatio());
        //小于1毫米则补偿法等于1毫米
        ext.setRectangleWidth(px2mmW < 1 ? 1 : px2mmW);
        ext.setRectangleHeight(px2mmH < 1 ? 1 : px2mmH);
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
        // One millimetre in pixels at the current width ratio, matching the 1 mm floor used when
        // pixels are converted back.
        return (int) ConvertUtil.mm2px(1 * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    @Override
    protected int minHeight() {
        return (int) ConvertUtil.mm2px(1 * drawingBoardManager.getCanvasTemplateHeightRatio());
    }

    @Override
    public void onContentViewGroupWHChange(float pxWidth, float pxHeight, boolean isNeedSaveData) {
        super.onContentViewGroupWHChange(pxWidth, pxHeight, isNeedSaveData);
        LabelAttributeBean<RectangleLabelAttributeBean> labelAttributeBean = getLabelAttribute();
        if (labelAttributeBean!=null){
            float px2mmW = ConvertUtil.px2mm(pxWidth / drawingBoardManager.getCanvasTemplateWidthRatio());
            float px2mmH = ConvertUtil.px2mm(pxHeight / drawingBoardManager.getCanvasTemplateHeightRatio());
            labelAttributeBean.setWidth((int) pxWidth);
            labelAttributeBean.setHeight((int) pxHeight);
            //小于1毫米则补偿法等于1毫米
            labelAttributeBean.getExt().setRectangleWidth(px2mmW < 1 ? 1 : px2mmW);
            labelAttributeBean.getExt().setRectangleHeight(px2mmH < 1 ? 1 : px2mmH);
        }
       if (!isNeedSaveData){
           return;
       }
       onActivelyRefreshLabelAttributeOperationPanel();
    }


}
