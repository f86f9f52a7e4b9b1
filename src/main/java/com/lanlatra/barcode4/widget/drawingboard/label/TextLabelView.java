/*
 * Shows a text label on the drawing board, sized from its inflated text view and driven by the
 * text attribute bean. initView compares the arc flag, arc angle, text size and letter spacing
 * with snapshots from the previous call. On a relevant change it resets the content view to
 * wrap-content and refreshes the text view. After layout it pins the width to the measured value
 * and takes new snapshots. Enlarge, narrow and attribute updates either widen the view to the
 * one-character minimum along the rotated axis or re-anchor the rotated corners. Selection,
 * locking and focus changes recompute the multi-function button's visibility.
 */
package com.lanlatra.barcode4.widget.drawingboard.label;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.library.base.frame.AppManager;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LockingOp;
import com.lanlatra.barcode4.databinding.XlabelViewTextBinding;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.util.drawingboard.LabelParameterUtil;
import com.lanlatra.barcode4.util.drawingboard.TemplateUtil;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

public class TextLabelView extends LabelBaseControlView<TextLabelAttributeBean> {
    private String TAG = "TextLabelView";
    private XlabelViewTextBinding viewTextBinding;
    /**
     * Values applied by the last initView, recorded in its posted runnable after layout. initView
     * compares against them to decide whether a relayout is needed.
     */
    private boolean oldArcShaped;
    private float oldArcAngle;
    float oldLetterSpacing;
    private float oldTextSize;
    /**
     * Bounds for setEnlarge and setNarrow, which step the text size by 1.
     */
    int maxTextSize = 300;
    int minTextSize = 1;

    public TextLabelView(Context context, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);
        // A wrap-content label gets a fixed width once it is first laid out: the measured width
        // plus one character, or plus 2 mm scaled by the canvas ratio when the character width is
        // 0. Example: a measured 120 px and a 15.4 px character give ceil(135.4) = 136 px, which
        // is also stored on the attribute.
        if (getLabelAttribute().getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT){
            post(() -> {
                MeasureRelativeLayout contentViewGroup = getContentViewGroup();
                int currentWidth = contentViewGroup.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = contentViewGroup.getLayoutParams();
                float oneWordWidth = viewTextBinding.tvText.getOneWordWidth();
                if (oneWordWidth == 0){
                    oneWordWidth = ConvertUtil.mm2px(2) * drawingBoardManager.getCanvasTemplateWidthRatio();
                }
                layoutParams.width = (int) Math.ceil(currentWidth + oneWordWidth);
                contentViewGroup.setLayoutParams(layoutParams);
                getLabelAttribute().setWidth(layoutParams.width);
            });
        }
    }

    @Override
    protected LabelAttributeBean<TextLabelAttributeBean> createControlViewAttribute() {
        // New text labels wrap their content in both directions and show a hint taken from the
        // current activity's strings.
        TextLabelAttributeBean textLabelAttributeBean = new TextLabelAttributeBean.Builder()
                .setHintText(AppManager.getInstance().currentActivity().getString(R.string.doubleClickEditContent))
                .build();
        return new LabelAttributeBean.Builder<TextLabelAttributeBean>()
                .setLabelType(1)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setExt(textLabelAttributeBean)
                .setStretchDirection(1)
                .build();
    }

    @Override
    protected int minWidth() {
        // The label can't be narrower than one character, rounded up.
        return (int) Math.ceil(viewTextBinding.tvText.getOneWordWidth());
    }

    @Override
    protected int minHeight() {
        return -1;
    }

    @Override
    protected View getMeasureView() {
        return viewTextBinding.tvText;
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
    protected void onClickView() {
    }

    @Override
    public boolean onRefreshPrintUI(int printIndex) {
        TextLabelAttributeBean textLabelAttributeBean = getLabelAttribute().getExt();
        // Only input data type 2 with a positive increment changes from print to print. The
        // starting value for printIndex is recomputed and stored by the listener, and then
        // initView redraws. Returning true means the label was refreshed for this print.
        if (textLabelAttributeBean.getInputDataType() == 2 && textLabelAttributeBean.getIncrementalValue() > 0) {
            TemplateUtil.incrementalCalculation(textLabelAttributeBean.getStartingValueText(), textLabelAttributeBean.getIncrementalValue(), textLabelAttributeBean.getPrefix(), textLabelAttributeBean.getSuffix(), printIndex, new TemplateUtil.onIncrementalCalculationListener() {
                @Override
                public void onSuccess(String newStartingValueText) {
                    Log.d("labelDebug", "newStartingValueText -> " + newStartingValueText);
                    textLabelAttributeBean.setStartingValueText(newStartingValueText);

                }
            });
            initView(textLabelAttributeBean);
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected boolean initView(TextLabelAttributeBean ext) {
        // Toggling the arc or changing its angle always triggers a relayout. Text size and letter
        // spacing count only in arc mode. Example: changing the size from 12 to 13 on straight
        // text skips doRequestLayout, while on arc text it resets the view to wrap-content.
        boolean refreshArcView = ext.isArcShaped() != oldArcShaped;
        boolean refreshAngle = ext.getArcAngle() != oldArcAngle;
        boolean refreshTextSize = ext.isArcShaped() && ext.getTextSize() != oldTextSize;
        boolean refreshLetterSpacing = ext.isArcShaped() && ext.getLetterSpacing() != oldLetterSpacing;
        if (refreshArcView) {
            // 设置弧形圆弧切换按钮
            setArcModeIvMultiFunction(ext);
        }
        boolean doRequestLayout = refreshArcView || refreshAngle || refreshTextSize || refreshLetterSpacing;
        if (doRequestLayout) {
            // 弧形模式下，重置宽度及高度为自适应
            doRequestLayout(ext.isArcShaped());
        }
        viewTextBinding.tvText.refreshParameter(ext, drawingBoardManager);
        // Posted so getMeasuredWidth reflects the wrap-content pass, and the width is then fixed
        // at that value. The snapshots are also taken here, so calls made before this runs still
        // compare against the older values.
        post(() -> {

            if (doRequestLayout) {
                MeasureRelativeLayout contentViewGroup = getContentViewGroup();
                int currentWidth = contentViewGroup.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = contentViewGroup.getLayoutParams();
                layoutParams.width = currentWidth;
                contentViewGroup.setLayoutParams(layoutParams);
            }
            oldArcShaped = ext.isArcShaped();
            oldArcAngle = ext.getArcAngle();
            oldTextSize = ext.getTextSize();
            oldLetterSpacing = ext.getLetterSpacing();
        });
        return true;
    }

    /**
     * 由于圆弧模式会将view 宽及高调整为自适应，故弧形状态刷新时，需调用requestLayout
     *
     * @param ext 是否为弧形模式
     */
    private void doRequestLayout(boolean ext) {
        MeasureRelativeLayout contentViewGroup = getContentViewGroup();
        ViewGroup.LayoutParams layoutParams = contentViewGroup.getLayoutParams();
        // Width becomes wrap-content only in arc mode. Height always does, on both the container
        // and the text view, so the text's own measurement decides it.
        if (ext) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentViewGroup.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = getMeasureView().getLayoutParams();
        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getMeasureView().setLayoutParams(layoutParams2);
    }

    @Override
    public void recoveryLabelAttribute(LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean) {
        super.recoveryLabelAttribute(labelAttributeBean);
        // Once laid out, the label's rotated corners are re-anchored to the restored attributes.
        correctTranslationXY();
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<TextLabelAttributeBean> attributeBean) {
        super.initLabelAttributeParameter(attributeBean);
        // Seeding the text-size snapshot stops the first initView in arc mode from treating the
        // loaded size as a change. The arc flag, angle and spacing snapshots start at false and 0.
        oldTextSize = attributeBean.getExt().getTextSize();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout contentViewGroup) {
        viewTextBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_text, contentViewGroup, true);
    }

    /**
     * 设置弧形模式下，右方多功能按钮切换状态及显示
     *
     * @param ext 弧形状态
     */
    private void setArcModeIvMultiFunction(TextLabelAttributeBean ext) {
        // The button is hidden on mirrored views. In arc mode it shows only when the label is both
        // locked and selected. Otherwise it follows selection alone.
        if (ext == null) return;
        boolean isArcShaped = ext.isArcShaped();
        boolean mirrorMode = getLabelAttribute().isMirroredView();
        boolean locking = getLabelAttribute().isLocking();
        boolean select = getLabelAttribute().isSelect();
        if (mirrorMode){
            binding.ivMultiFunction.setVisibility(View.INVISIBLE);
        }else if (isArcShaped) {
            if (locking){
                if (select){
                    binding.ivMultiFunction.setVisibility(View.VISIBLE);
                }else{
                    binding.ivMultiFunction.setVisibility(View.INVISIBLE);
                }
            }else {
                binding.ivMultiFunction.setVisibility(View.INVISIBLE);
            }
        } else {
            if (select) {
                binding.ivMultiFunction.setVisibility(View.VISIBLE);
            } else {
                binding.ivMultiFunction.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public LockingOp setLockingState(boolean isLocking, boolean isLockingCheck) {
        LockingOp lockingOp = super.setLockingState(isLocking, isLockingCheck);
        // Locking changes the arc-mode rule, so visibility is recomputed before the panel
        // refreshes.
        setArcModeIvMultiFunction(getLabelAttribute().getExt());
        onActivelyRefreshLabelAttributeOperationPanel();
        return lockingOp;
    }

    @Override
    public void getTouchFocus(boolean doToDoStep) {
        super.getTouchFocus(doToDoStep);
        // Focus changes can alter the selection state, so the button visibility is recomputed
        // after the base class runs.
        setArcModeIvMultiFunction(getLabelAttribute().getExt());
    }

    @Override
    public void setSelectState(boolean isSelect) {
        super.setSelectState(isSelect);
        // Selection drives the button, so its visibility is recomputed after the base class stores
        // the new state.
        setArcModeIvMultiFunction(getLabelAttribute().getExt());
    }

    @Override
    public LabelAttributeUpdateOp updateLabelAttribute(LabelAttributeBean<TextLabelAttributeBean> textLabelAttributeBeanLabelAttributeBean, boolean doToDoStep) {
        LabelAttributeUpdateOp labelAttributeUpdateOp = super.updateLabelAttribute(textLabelAttributeBeanLabelAttributeBean, doToDoStep);
        // If one character is now wider than the measured text view, the gap is added along the
        // axis the text runs on after rotation, with a sign set by the angle. Example: a minimum
        // of 20 px and a measured 12 px give fillWidth 8, and at 180 this calls
        // setMeasureWidthOrHeight(-8, 0). Angles other than 90, 180 and 270 use the 0 case.
        // Otherwise only the position is corrected.
        int minWidth = (int) getMinWidth();
        boolean b = minWidth > viewTextBinding.tvText.getMeasuredWidth();
        if (b) {
            int fillWidth = minWidth - viewTextBinding.tvText.getMeasuredWidth();
            switch (getLabelAttribute().getRotationAngle()) {
                case 90:
                    setMeasureWidthOrHeight(0, fillWidth);
                    break;
                case 180:
                    setMeasureWidthOrHeight(-fillWidth, 0);
                    break;
                case 270:
                    setMeasureWidthOrHeight(0, -fillWidth);
                    break;
                case 0:
                default:
                    setMeasureWidthOrHeight(fillWidth, 0);
                    break;
            }
        } else {
            correctTranslationXY();
        }
        return labelAttributeUpdateOp;
    }

    @Override
    public void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        super.refreshDrawingBoardManager(drawingBoardManager);
        // 刷新属性
        initView(getLabelAttribute().getExt());
    }

    @Override
    public void onContentViewGroupWHChange(float newWidth, float newHeight, boolean moveEvent) {
        super.onContentViewGroupWHChange(newWidth, newHeight, moveEvent);
        // Non-positive widths are not stored, so the attribute keeps its last positive width.
        if (newWidth > 0) {
            getLabelAttribute().setWidth((int) newWidth);
        }
    }


    private void correctTranslationXY() {
        // Runs after layout. The label rect from the measured view and the margins is rotated
        // about its centre by the label's angle. The resulting corner coordinates go to
        // correctLabelViewVertexCoordinates.
        getMeasureView().post(() -> {
            Rect rect = LabelParameterUtil.getLabelRect(getLabelAttribute(), getMeasureView(), leftRightMargin, topBottomMargin);
            int[] vertex = LabelParameterUtil.getVertex(rect.left, rect.right, rect.top, rect.bottom, getLabelAttribute().getRotationAngle(), rect.left + Math.abs(rect.right - rect.left) / 2.0f, rect.top + Math.abs(rect.bottom - rect.top) / 2.0f);
            correctLabelViewVertexCoordinates(getLabelAttribute().getRotationAngle(), vertex);
        });
    }

    @Override
    public boolean setEnlarge() {
        LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean = getLabelAttribute();
        TextLabelAttributeBean ext = labelAttributeBean.getExt();
        if (ext == null) {
            return false;
        }
        // Example: at size 300, temp is 301 and is clamped back to 300, which equals the current
        // size, so false is returned and nothing changes.
        float temp = ext.getTextSize() + 1;
        float textSize = Math.min(maxTextSize, temp);
        if (ext.getTextSize() == textSize) {
            return false;
        }
        ext.setTextSize(textSize);
        initView(getLabelAttribute().getExt());
        // Same fill step as in updateLabelAttribute, here using the one-character width at the new
        // size.
        boolean b = getMinWidth() > viewTextBinding.tvText.getMeasuredWidth();
        if (b) {
            int fillWidth = getMinWidth() - viewTextBinding.tvText.getMeasuredWidth();
            switch (getLabelAttribute().getRotationAngle()) {
                case 90:
                    setMeasureWidthOrHeight(0, fillWidth);
                    break;
                case 180:
                    setMeasureWidthOrHeight(-fillWidth, 0);
                    break;
                case 270:
                    setMeasureWidthOrHeight(0, -fillWidth);
                    break;
                case 0:
                default:
                    setMeasureWidthOrHeight(fillWidth, 0);
                    break;
            }
        } else {
            correctTranslationXY();
        }
        onActivelyRefreshLabelAttributeOperationPanel();

        return true;
    }

    @Override
    public boolean setNarrow() {
        LabelAttributeBean<TextLabelAttributeBean> labelAttributeBean = getLabelAttribute();
        TextLabelAttributeBean ext = labelAttributeBean.getExt();
        if (ext == null) {
            return false;
        }
        float temp = ext.getTextSize() - 1;
        // Example: at size 1.5, temp is 0.5 and is clamped to 1, which differs from the current
        // size, so the size becomes 1. From 1 itself the method returns false. Shrinking needs no
        // width fill, so only the position is corrected.
        float textSize = Math.max(minTextSize, temp);
        if (ext.getTextSize() == textSize) {
            return false;
        }
        ext.setTextSize(textSize);
        initView(getLabelAttribute().getExt());
        correctTranslationXY();
        onActivelyRefreshLabelAttributeOperationPanel();
        return true;
    }

    @Override
    public EnlargeOrNarrowOp getEnlargeOrNarrowOp(LabelAttributeBean<TextLabelAttributeBean> oldLabelAttribute, LabelAttributeBean<TextLabelAttributeBean> newLabelAttribute) {
        // Old and new width, height and translation (truncated to int) are recorded together with
        // both attribute beans in one operation.
        EnlargeOrNarrowOp<LabelAttributeBean<TextLabelAttributeBean>> op = new EnlargeOrNarrowOp<>(newLabelAttribute.getOperationId(), newLabelAttribute.getLabelType(), 8, oldLabelAttribute.getWidth(), oldLabelAttribute.getHeight(), newLabelAttribute.getWidth(), newLabelAttribute.getHeight(), (int) oldLabelAttribute.getTranslationX(), (int) oldLabelAttribute.getTranslationY(), (int) newLabelAttribute.getTranslationX(), (int) newLabelAttribute.getTranslationY(), oldLabelAttribute, newLabelAttribute);
        return op;
    }
}
