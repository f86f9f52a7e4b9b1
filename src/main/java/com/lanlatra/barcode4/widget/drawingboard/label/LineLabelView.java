/*
 * Renders a straight line label whose attributes are kept in millimetres while its content view is
 * sized in pixels scaled by the canvas-to-template ratios. The line length maps to the content
 * width, and the stroke width plus defaultPadding maps to the height. initView pushes attribute
 * changes into the layout params, and setEnlargeOrNarrow scales both together.
 * recoveryWidthAndHeight and onContentViewGroupWHChange read pixel sizes back into millimetres.
 * The oldW and oldH trackers hold the last applied length and stroke, and every path ends by
 * handing the stroke, dash settings and width ratio to the inner line view.
 */
package com.lanlatra.barcode4.widget.drawingboard.label;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LineLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.op.RotateOp;
import com.lanlatra.barcode4.databinding.XlabelViewLineBinding;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

import java.util.Random;

public class LineLabelView extends LabelBaseControlView<LineLabelAttributeBean> {
    /**
     * Millimetres added to the stroke width in every height formula here; recoveryWidthAndHeight
     * subtracts it again to recover the stroke from a pixel height.
     */
    public static float defaultPadding = 2.6755104f;
    private XlabelViewLineBinding xlabelViewLineBinding;

    /**
     * Smallest line length in millimetres; lengths derived from pixel widths are raised to this
     * value, and minWidth() converts it to pixels.
     */
    private float minWidth = 0.25f;
    /**
     * Smallest stroke in millimetres, used only by minHeight() together with defaultPadding.
     */
    private float minHeight = 0.1f;
    /**
     * Last line angle seen; initView compares the attribute against it to detect a rotation.
     */
    private int lineAngle;

    public LineLabelView(Context context, LabelAttributeBean labelAttribute, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttribute, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<LineLabelAttributeBean> createControlViewAttribute() {
        // A new line defaults to a 10 mm length and a 0.1 mm stroke, and the label height below is
        // that stroke plus defaultPadding, converted to pixels and scaled by the height ratio.
        LineLabelAttributeBean lineLabelAttribute = new LineLabelAttributeBean.Builder()
                .setLineWidth(10f)
                .setStrokeWidth(0.1f)
                .build();
        return new LabelAttributeBean.Builder<LineLabelAttributeBean>()
                .setLabelType(4)
                .setId(new Random().nextInt())
                .setWidth((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(lineLabelAttribute.getStrokeWidth() + defaultPadding) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(lineLabelAttribute)
                .setStretchDirection(1)
                .build();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout flContent) {
        xlabelViewLineBinding = DataBindingUtil.inflate(LayoutInflater.from((getContext())), R.layout.xlabel_view_line, flContent, true);
    }

    @Override
    protected void onClickView() {
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    /**
     * Last length and stroke applied to the layout; initView compares against them so an unchanged
     * value does not rewrite the layout params.
     */
    private float oldW;
    private float oldH;

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<LineLabelAttributeBean> labelAttributeBean) {
        LineLabelAttributeBean lineLabelAttributeBean = labelAttributeBean.getExt();
        lineAngle = lineLabelAttributeBean.getLineAngle();
        // Seeds the trackers from the stored attribute before the first initView call.
        oldW = labelAttributeBean.getWidth();
        oldH = lineLabelAttributeBean.getStrokeWidth();
    }

    @Override
    protected boolean initView(LineLabelAttributeBean lineLabelAttributeBean) {
        // A changed angle only records the new value and returns false, so layout and redraw are
        // skipped for this call; a following call with the same angle proceeds normally.
        if (lineAngle != lineLabelAttributeBean.getLineAngle()) {
            Log.d("hzq", "Line changes rotation angle without refreshing UI");
            lineAngle = lineLabelAttributeBean.getLineAngle();
            return false;
        }
        // Width and stroke each have their own branch, so a call that changes both applies both.
        if (oldW != lineLabelAttributeBean.getLineWidth()) {
            ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
            // The width ratio is applied to the millimetre length before conversion, e.g. a 10 mm
            // length becomes mm2px(10 × width ratio).
            int px = ConvertUtil.mm2px(lineLabelAttributeBean.getLineWidth() * drawingBoardManager.getCanvasTemplateWidthRatio());
            layoutParams.width = px;
            getContentViewGroup().setLayoutParams(layoutParams);
            oldW = lineLabelAttributeBean.getLineWidth();
        }
        if (oldH != lineLabelAttributeBean.getStrokeWidth()) {
            ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
            layoutParams.height = ConvertUtil.mm2px((lineLabelAttributeBean.getStrokeWidth() + defaultPadding) * drawingBoardManager.getCanvasTemplateHeightRatio());
            getContentViewGroup().setLayoutParams(layoutParams);
            oldH = lineLabelAttributeBean.getStrokeWidth();
        }
        // Recentering is posted to the content view, so it runs later on the main thread rather
        // than inside this call, after the layout changes above have been requested.
        getContentViewGroup().post(() -> refreshCenterPointOfLabel());
        // The stroke passed to the line view is scaled by the height ratio, while the width ratio
        // is passed separately for the dash layout.
        xlabelViewLineBinding.lineView.setParameter(ConvertUtil.mm2pxCeil(lineLabelAttributeBean.getStrokeWidth() * drawingBoardManager.getCanvasTemplateHeightRatio()), lineLabelAttributeBean.getIntervals(), lineLabelAttributeBean.getLineType(), lineLabelAttributeBean.getDashType(), drawingBoardManager.getCanvasTemplateWidthRatio());
        return true;
    }

    /**
     * Scales the pixel width and the millimetre stroke by multiple, recomputes the height from the
     * new stroke and derives the line length back from the new width. Example: width 100 px and
     * stroke 0.1 mm with 1.1 give 110 px, 0.11 mm and a height of mm2px((0.11 + defaultPadding) ×
     * height ratio).
     */
    private void setEnlargeOrNarrow(float multiple) {
        LabelAttributeBean<LineLabelAttributeBean> controlView = getLabelAttribute();
        LineLabelAttributeBean lineLabelAttributeBean = controlView.getExt();

        //原来设置的宽高
        int w = controlView.getWidth();

        ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
        //算出新的宽高
        w *= multiple;
        layoutParams.width = w;

        lineLabelAttributeBean.setStrokeWidth(lineLabelAttributeBean.getStrokeWidth() * multiple);

        int h = ConvertUtil.mm2px((lineLabelAttributeBean.getStrokeWidth() + defaultPadding) * drawingBoardManager.getCanvasTemplateHeightRatio());
        layoutParams.height = h;

        getContentViewGroup().setLayoutParams(layoutParams);
        // Writing the new pixel size into the attribute keeps defaultWidth and defaultHeight in
        // step with the layout.
        controlView.setWidth(layoutParams.width);
        controlView.setHeight(layoutParams.height);

        // The new width is divided by the width ratio and converted to millimetres, then raised to
        // minWidth if smaller.
        float lineWidth = ConvertUtil.px2mm(w / drawingBoardManager.getCanvasTemplateWidthRatio());
        lineLabelAttributeBean.setLineWidth(lineWidth < minWidth ? minWidth : lineWidth);
        // Syncing the trackers stops the next initView from reapplying the size that was just set
        // here.
        oldW = lineLabelAttributeBean.getLineWidth();
        oldH = lineLabelAttributeBean.getStrokeWidth();

        xlabelViewLineBinding.lineView.setParameter(ConvertUtil.mm2pxCeil(lineLabelAttributeBean.getStrokeWidth() * drawingBoardManager.getCanvasTemplateHeightRatio()),
                lineLabelAttributeBean.getIntervals(),
                lineLabelAttributeBean.getLineType(),
                lineLabelAttributeBean.getDashType(),
                drawingBoardManager.getCanvasTemplateWidthRatio());

        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    public void recoveryWidthAndHeight(int contentWidth, int contentHeight, Integer paintSettingWidth, Integer operationSettingHeight) {
        super.recoveryWidthAndHeight(contentWidth, contentHeight, paintSettingWidth, operationSettingHeight);
        LabelAttributeBean<LineLabelAttributeBean> controlView = getLabelAttribute();
        LineLabelAttributeBean lineLabelAttributeBean = controlView.getExt();
        // Inverse of the height formula: the content height is divided by the height ratio and
        // converted to millimetres, and defaultPadding is removed, leaving the stroke.
        lineLabelAttributeBean.setStrokeWidth(ConvertUtil.px2mm(contentHeight / drawingBoardManager.getCanvasTemplateHeightRatio()) - defaultPadding);
        xlabelViewLineBinding.lineView.setParameter(ConvertUtil.mm2pxCeil(lineLabelAttributeBean.getStrokeWidth() *
                drawingBoardManager.getCanvasTemplateHeightRatio()), lineLabelAttributeBean.getIntervals(),
                lineLabelAttributeBean.getLineType(),
                lineLabelAttributeBean.getDashType(),
                drawingBoardManager.getCanvasTemplateWidthRatio());
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    public boolean setEnlarge() {
        setEnlargeOrNarrow(1.1f);
        return true;
    }

    @Override
    public boolean setNarrow() {
        setEnlargeOrNarrow(0.9f);
        return true;
    }


    @Override
    protected int defaultWidth() {
        LabelAttributeBean<LineLabelAttributeBean> controlView = getLabelAttribute();
        return controlView.getWidth();
    }

    @Override
    protected int defaultHeight() {
        LabelAttributeBean<LineLabelAttributeBean> controlView = getLabelAttribute();
        return controlView.getHeight();
    }

    /**
     * Minimum sizes in pixels are 0.25 mm of length, and 0.1 mm of stroke plus defaultPadding of
     * height, each scaled by its own ratio.
     */
    @Override
    protected int minWidth() {
        return (int) (ConvertUtil.mm2px(minWidth) * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    @Override
    protected int minHeight() {
        return (int) (ConvertUtil.mm2px(minHeight + defaultPadding) * drawingBoardManager.getCanvasTemplateHeightRatio());
    }

    /**
     * Stores the new pixel size and derives the line length in millimetres from the width, clamped
     * to minWidth; the stroke is left as it is. The attribute panel refreshes only for a selected
     * label.
     */
    @Override
    public void onContentViewGroupWHChange(float onceWidth, float onceHeight, boolean isSelect) {
        LabelAttributeBean<LineLabelAttributeBean> controlView = getLabelAttribute();
        if (controlView != null) {
            controlView.setWidth((int) onceWidth);
            controlView.setHeight((int) onceHeight);
            float lineWidth = ConvertUtil.px2mm(onceWidth / drawingBoardManager.getCanvasTemplateWidthRatio());
            LineLabelAttributeBean lineLabelAttributeBean = controlView.getExt();
            lineLabelAttributeBean.setLineWidth(lineWidth < minWidth ? minWidth : lineWidth);
        }

        if (!isSelect) return;
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    public RotateOp setRotation(LabelAttributeBean labelAttribute) {
        // Only a null argument copies the label's current rotation into the line attribute and
        // refreshes the panel; the next initView then finds an angle different from lineAngle and
        // returns false after recording it.
        RotateOp rotateOp = super.setRotation(labelAttribute);
        if (labelAttribute == null) {
            LineLabelAttributeBean lineLabelAttributeBean = getLabelAttribute().getExt();
            lineLabelAttributeBean.setLineAngle(getLabelAttribute().getRotationAngle());
            onActivelyRefreshLabelAttributeOperationPanel();
        }
        return rotateOp;
    }
}
