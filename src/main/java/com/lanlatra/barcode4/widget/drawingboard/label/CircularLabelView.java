/*
 * Draws a circle or ellipse shape whose size is kept twice: pixel width and height on the label
 * attribute, and millimetre circularWidth and circularHeight on the extension. Panel edits reach
 * initView, which converts millimetres to pixels using the template ratios and resizes the content
 * group. Drag resizing, enlarge, shrink and size recovery go the other way: they convert pixels
 * back to millimetres, clamp at 1 mm, and refresh the operation panel. oldW and oldH hold the last
 * millimetre size applied, so initView resizes only an axis that changed. Fill and border width
 * are pushed to the shape view on every render.
 */
package com.lanlatra.barcode4.widget.drawingboard.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.CircularLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelViewCircularBinding;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

public class CircularLabelView extends LabelBaseControlView<CircularLabelAttributeBean> {
    /**
     * Millimetre width and height last applied to the content group. initView compares against
     * them to decide which axis to resize.
     */
    private float oldW;
    private float oldH;
    private XlabelViewCircularBinding xlabelViewCircularBinding;
    public CircularLabelView(@NonNull Context context, LabelAttributeBean labelAttribute, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttribute, drawingBoardManager);

    }

    @Override
    protected LabelAttributeBean<CircularLabelAttributeBean> createControlViewAttribute() {
        CircularLabelAttributeBean circularLabelAttributeBean   = new CircularLabelAttributeBean.Builder()
                .build();
        // Default pixel size comes from the extension's default millimetre width and height,
        // converted and then multiplied by the template ratios.
        LabelAttributeBean<CircularLabelAttributeBean> labelAttributeBean = new LabelAttributeBean.Builder<CircularLabelAttributeBean>()
                .setLabelType(8)
                .setWidth((int) (ConvertUtil.mm2px(circularLabelAttributeBean.getCircularWidth()) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(circularLabelAttributeBean.getCircularHeight()) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(circularLabelAttributeBean)
                .setStretchDirection(0)
                .build();
        return labelAttributeBean;
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout labelFrameLayout) {
        xlabelViewCircularBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.xlabel_view_circular, labelFrameLayout, true);
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<CircularLabelAttributeBean> labelAttributeBean){
        // Seeds the baselines from the bean, so the first initView resizes neither axis unless the
        // bean has since changed.
        CircularLabelAttributeBean parameter = labelAttributeBean.getExt();
        oldW = parameter.getCircularWidth();
        oldH = parameter.getCircularHeight();
    }

    /**
     * The conversion multiplies millimetres by the template ratio before calling mm2px. A panel
     * entry of w mm therefore sets the content width to mm2px(w × width ratio).
     */
    @Override
    protected boolean initView(CircularLabelAttributeBean parameter) {
        // Each axis is applied when it differs from the last value applied, so a call that
        // changes both width and height applies both.
        if (oldW != parameter.getCircularWidth()) {
            ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
            layoutParams.width = ConvertUtil.mm2px(parameter.getCircularWidth() * drawingBoardManager.getCanvasTemplateWidthRatio());
            getContentViewGroup().setLayoutParams(layoutParams);
            oldW = parameter.getCircularWidth();
        }
        if (oldH != parameter.getCircularHeight()) {
            ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
            layoutParams.height = ConvertUtil.mm2px(parameter.getCircularHeight() * drawingBoardManager.getCanvasTemplateHeightRatio());
            getContentViewGroup().setLayoutParams(layoutParams);
            oldH = parameter.getCircularHeight();
        }
        // The border width in millimetres is scaled by the width ratio for both axes, then
        // converted to pixels. It is applied on every call, whether or not the size changed.
        xlabelViewCircularBinding.circularView.setFillAndStrokeWidth(parameter.isFill(),
                ConvertUtil.mm2px(parameter.getBorderWidth() * drawingBoardManager.getCanvasTemplateWidthRatio()));
        return true;
    }

    @Override
    protected int defaultWidth() {
        return getLabelAttribute().getWidth();
    }

    @Override
    protected int defaultHeight() {
        return getLabelAttribute().getHeight();
    }

    @Override
    protected int minWidth() {
        // Minimum resize size is 1 mm on each axis, scaled by its template ratio.
        return ConvertUtil.mm2px(1 * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    @Override
    protected int minHeight() {
        return ConvertUtil.mm2px(1 * drawingBoardManager.getCanvasTemplateHeightRatio());
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    protected void onClickView() {

    }

    private void setDataToOperationPanel() {
        // Recomputes millimetres from the attribute's pixel size divided by the ratio, then clamps
        // each axis to at least 1 mm. For example, a result of 0.6 mm is stored as 1.
        LabelAttributeBean<CircularLabelAttributeBean> labelAttribute = getLabelAttribute();
        CircularLabelAttributeBean circularLabelAttributeBean = labelAttribute.getExt();
        //确保 postion 必须转换为mm单位，这里是为了避免设置操作面板的值是具体的小数点问题
        float circularWidth = (float) ConvertUtil.px2mm(labelAttribute.getWidth() / drawingBoardManager.getCanvasTemplateWidthRatio()) ;
        float circularHeight = (float) ConvertUtil.px2mm(labelAttribute.getHeight() / drawingBoardManager.getCanvasTemplateHeightRatio()) ;
        circularLabelAttributeBean.setCircularWidth(circularWidth<1 ? 1: circularWidth);
        circularLabelAttributeBean.setCircularHeight(circularHeight <1 ?1: circularHeight);
        onActivelyRefreshLabelAttributeOperationPanel();
        return;
    }

    @Override
    public boolean setEnlarge() {
        // Lets the base class resize first, then copies the new pixel size into millimetres and
        // refreshes the panel. It returns the base result unchanged.
        boolean setEnlarge = super.setEnlarge();
        setDataToOperationPanel();
        return setEnlarge;
    }

    @Override
    public boolean setNarrow() {
        boolean setNarrow = super.setNarrow();
        setDataToOperationPanel();
        return setNarrow;
    }

    @Override
    public void recoveryWidthAndHeight(int width, int height, Integer oldLabelWidth, Integer oldLabelHeight) {
        // Uses the width and height arguments rather than the bean's fields, so the millimetre
        // values match the size just restored, with the same 1 mm floor.
        super.recoveryWidthAndHeight(width, height, oldLabelWidth, oldLabelHeight);
        CircularLabelAttributeBean circularLabelAttributeBean = getLabelAttribute().getExt();
        //确保 postion 必须转换为mm单位，这里是为了避免设置操作面板的值是具体的小数点问题
        float circularWidth = (float) ConvertUtil.px2mm(width / drawingBoardManager.getCanvasTemplateWidthRatio()) ;
        float circularHeight = (float) ConvertUtil.px2mm(height / drawingBoardManager.getCanvasTemplateHeightRatio());
        circularLabelAttributeBean.setCircularWidth(circularWidth<1 ? 1 : circularWidth);
        circularLabelAttributeBean.setCircularHeight(circularHeight <1 ?1: circularHeight);
        onActivelyRefreshLabelAttributeOperationPanel();
        return;

    }

    @Override
    public void onContentViewGroupWHChange(float contentViewGroupWidth, float contentViewGroupHeight, boolean currentIsMove) {
        super.onContentViewGroupWHChange(contentViewGroupWidth, contentViewGroupHeight, currentIsMove);
        LabelAttributeBean<CircularLabelAttributeBean> ellipseLabelAttributeBean = getLabelAttribute();
        if (ellipseLabelAttributeBean != null) {
            //确保 postion 必须转换为mm单位，这里是为了避免设置操作面板的值是具体的小数点问题
            float circularWidth = (float) ConvertUtil.px2mm(contentViewGroupWidth / drawingBoardManager.getCanvasTemplateWidthRatio()) ;
            float circularHeight = (float) ConvertUtil.px2mm(contentViewGroupHeight / drawingBoardManager.getCanvasTemplateHeightRatio()) ;
            // Pixel fields are written here, so setDataToOperationPanel later reads the size from
            // the content group's last reported change.
            ellipseLabelAttributeBean.setWidth((int) contentViewGroupWidth);
            ellipseLabelAttributeBean.setHeight((int) contentViewGroupHeight);
            ellipseLabelAttributeBean.getExt().setCircularWidth(circularWidth<1? 1:circularWidth);
            ellipseLabelAttributeBean.getExt().setCircularHeight(circularHeight <1 ?1:circularHeight);
        }
        if (!currentIsMove) return;
        onActivelyRefreshLabelAttributeOperationPanel();
    }

}
