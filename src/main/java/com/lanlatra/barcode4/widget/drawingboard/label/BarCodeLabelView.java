/*
 * Draws a barcode element on the drawing board by inflating a barcode layout and passing the
 * barcode view the content, barcode type, font, text size and alignment held in the attribute
 * bean. New elements get a 15 × 10 mm default size, scaled by the canvas template ratios. Each
 * render is posted to the view's queue. Before drawing, it checks that a changed text size still
 * lets the content fit inside the label width; if not, it reverts the size and shows a toast.
 * oldTextSize holds the last accepted size and is seeded in initLabelAttributeParameter. For
 * printing, onRefreshPrintUI can step the content per copy before redrawing.
 */
package com.lanlatra.barcode4.widget.drawingboard.label;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.hjq.toast.Toaster;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelViewBarCodeBinding;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.util.drawingboard.TemplateUtil;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

public class BarCodeLabelView extends LabelBaseControlView<BarCodeLabelAttributeBean> {
    private String   backtrackingContent;
    /**
     * Last text size that was accepted. judgeTextSize compares against it to detect a change, and
     * restores it when the new size makes the text too wide.
     */
    private float    oldTextSize;
    /**
     * Set only in initLabelAttributeParameter's sibling initLayoutView. The posted block in
     * initView dereferences it, so inflation must happen before any render runs.
     */
    private XlabelViewBarCodeBinding xlabelViewBarCodeBinding;

    public BarCodeLabelView(Context context, LabelAttributeBean labelAttribute, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttribute, drawingBoardManager);
    }


    @Override
    protected LabelAttributeBean<BarCodeLabelAttributeBean> createControlViewAttribute() {
        // The extension uses builder defaults only. The label size is 15 mm by 10 mm converted to
        // pixels, multiplied by the template width and height ratios, and truncated to int.
        BarCodeLabelAttributeBean barCodeLabelAttributeBean  = new BarCodeLabelAttributeBean.Builder()
                .build();
        LabelAttributeBean<BarCodeLabelAttributeBean> labelAttributeBean = new LabelAttributeBean.Builder<BarCodeLabelAttributeBean>()
                .setLabelType(2)
                .setWidth((int) (ConvertUtil.mm2px(15.0F) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(10.0F) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(barCodeLabelAttributeBean)
                .setStretchDirection(0)
                .build();
        return labelAttributeBean;
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout labelFrameLayout) {
        // attachToRoot is true, so the barcode layout becomes a child of the frame supplied by the
        // base class.
        xlabelViewBarCodeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.xlabel_view_bar_code, labelFrameLayout, true);
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<BarCodeLabelAttributeBean> labelAttributeBean){
        super.initLabelAttributeParameter(labelAttributeBean);
        BarCodeLabelAttributeBean parameter = labelAttributeBean.getExt();
        // Seeds the baseline from the stored bean, so the first render does not see its own size
        // as a change and skips the width check.
        oldTextSize = parameter.getTextSize();
    }

    @Override
    protected boolean initView(BarCodeLabelAttributeBean parameter) {
        // Drawing is deferred to the message queue. initView therefore returns true before the
        // barcode is drawn or the size is validated.
        post(() -> {
            //加上判断条件，只有在文字大小有变化的时候再去判断
            if (judgeTextSize(parameter)) return;
            xlabelViewBarCodeBinding.ivBarcode.setInit(parameter.getContent(), parameter.getFontType(),
                    parameter.getBarcodeType(), parameter.getShowText(),
                    parameter.getTextSize(), true, false,
                    false, false, false,
                    drawingBoardManager.getCanvasTemplateHeightRatio(),
                    parameter.getAlign(),parameter.isToastIntercept());
            // Clears the intercept flag after one render, so only the render that follows
            // onAttributeCopy passes true to setInit.
            parameter.setToastIntercept(false);
        });

        return true;
    }

    /**
     * Returns true when the new text size is rejected, and the posted render then skips drawing
     * entirely. It returns false when the size is accepted, unchanged, or the content is empty,
     * and in each of those cases the baseline is updated.
     */
    private boolean judgeTextSize(BarCodeLabelAttributeBean parameter) {
        float textSize = parameter.getTextSize();
        if (oldTextSize != textSize && !TextUtils.isEmpty(parameter.getContent())) {
            // The point size becomes millimetres rounded to three decimals, then pixels scaled by
            // the height ratio. For example, size 12 gives 12 × 25.4 / 72 = 4.2333…, ×1000 rounds
            // to 4233, which is 4.233 mm.
            TextPaint paint = xlabelViewBarCodeBinding.ivBarcode.getTextPaint();
            //传输给打印机虽然是mm 转px，给打印机是需要四舍五入保留三位小数。  然后绘制画面需要乘以 高度比例
            paint.setTextSize(ConvertUtil.mm2px((float) (Math.round(( textSize * 25.4 / 72) * 1000) / 1000.0) * drawingBoardManager.getCanvasTemplateHeightRatio()));
            float lineWidth = paint.measureText(parameter.getContent());
            // Both sides are pixels. The measured single-line text width is compared with the
            // label's stored pixel width, not with the view's current measured width.
            if (lineWidth > getLabelAttribute().getWidth()) {
                // Restores both the bean and the paint to the previous size. It then refreshes the
                // panel so it shows the reverted value, and shows the toast.
                parameter.setTextSize(oldTextSize);
                paint.setTextSize(ConvertUtil.mm2px((float) (Math.round((oldTextSize * 25.4 / 72) * 1000) / 1000.0) * drawingBoardManager.getCanvasTemplateHeightRatio()));
                onActivelyRefreshLabelAttributeOperationPanel();
                XlabelToastUtil.show();
                return true;
            }
        }
        oldTextSize = parameter.getTextSize();
        return false;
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
        // Minimum resize size is 8 mm wide and 7 mm tall, each scaled by its template ratio and
        // truncated.
        return (int) (ConvertUtil.mm2px(8.0F) * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    @Override
    protected int minHeight() {
        return (int) (ConvertUtil.mm2px(7.0F) * drawingBoardManager.getCanvasTemplateHeightRatio());
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    protected void onClickView() {

    }

    @Override
    public boolean onRefreshPrintUI(int currentCopy) {
        // Steps the content only when the input data type is 2 and the step value is positive.
        // TemplateUtil derives the value for currentCopy from content, step, prefix and suffix,
        // and the callback writes it back into the bean. It returns true only in that case,
        // telling the caller the element was redrawn.
        BarCodeLabelAttributeBean ext = getLabelAttribute().getExt();
        if (ext.getInputDataType() == 2 && ext.getTransmutationValue()  > 0) {
            //需要更改数值
            TemplateUtil.incrementalCalculation(ext.getContent(),  ext.getTransmutationValue(),  ext.getPrefix(),  ext.getSuffix(), currentCopy,new TemplateUtil.onIncrementalCalculationListener() {
                @Override
                public void onSuccess(String value) {
                    ext.setContent(value);
                }
            });
            initView(ext);
            return true;
        }
        return false;
    }

    @Override
    public void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        // After the base class swaps in the new manager, it redraws, because both the text-size
        // conversion and setInit use the manager's height ratio.
        super.refreshDrawingBoardManager(drawingBoardManager);
        //由于条形码是根据比例来的，所以需要更改数值
        initView(getLabelAttribute().getExt());
    }

    @Override
    public void onAttributeCopy(LabelAttributeBean<BarCodeLabelAttributeBean> attributeBean) {
        // Cancels any toast on screen and sets the intercept flag before the base copy. The render
        // triggered by copying then passes the flag to setInit and clears it afterwards.
        Toaster.cancel();
        //解决条形码存在两次且第二次会覆盖第一次存在的toast的问题
        attributeBean.getExt().setToastIntercept(true);
        super.onAttributeCopy(attributeBean);
    }

}
