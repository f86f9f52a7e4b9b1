/*
 * Shows a table label on the drawing board, with its grid held in the inflated table view and
 * driven by the table attribute bean. initView sums the row heights and column widths of the bean
 * and of the table's current grid, grows or shrinks the content view by the difference, then hands
 * the bean to the table. Two one-shot flags link the calls. onAttributeCopy marks the next
 * initView as an import, so no resize happens. A resize made by initView makes the next
 * onContentViewGroupWHChange skip rescaling the table. Deselecting the label or dropping its focus
 * turns off multiple choice and clears the cell selection.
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
import com.lanlatra.barcode4.bean.drawingBoard.MirrorViewBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelViewTableBinding;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

import java.util.List;

public class TableLabelView extends LabelBaseControlView<TableLabelAttributeBean> {
    public XlabelViewTableBinding xlabelViewTableBinding;
    /**
     * Set by onAttributeCopy and cleared at the end of the next initView. While it is set,
     * initView skips its size recalculation and passes true to the table's initParameter.
     */
    private boolean externalAttributeImportEvent;// 是否是外部导入属性
    /**
     * Multiple-choice state seen by the previous initView, used to detect a switch from multiple
     * to single selection.
     */
    private boolean oldMultipleChoice;//单选或多选
    /**
     * Raised when initView itself resizes the content view, so the size-change callback that
     * follows does not rescale the table a second time. That callback lowers it again.
     */
    private boolean interceptParentLayoutSizeChangeCalculation = false;//是否拦截父布局宽高变化计算


    public TableLabelView(Context context, LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<TableLabelAttributeBean> createControlViewAttribute() {
        // A new table starts at 20 mm by 20 mm, with each side scaled by the canvas template ratio
        // and truncated to whole pixels. The table bean carries the same two ratios.
        TableLabelAttributeBean tableLabelAttributeBean = new TableLabelAttributeBean.Builder()
                .setCanvasTemplateWidthRatio(drawingBoardManager.getCanvasTemplateWidthRatio())
                .setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio())
                .build();
        return new LabelAttributeBean.Builder<TableLabelAttributeBean>()
                .setLabelType(10)
                .setWidth((int) (ConvertUtil.mm2px(20) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(20) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(tableLabelAttributeBean)
                .setStretchDirection(0)
                .build();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout measureRelativeLayout) {
        xlabelViewTableBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_table, measureRelativeLayout, true);
        xlabelViewTableBinding.table.setDrawingBoardManager(drawingBoardManager);
        // Posted so the table builds its cells only after it has been attached inside the content
        // view.
        xlabelViewTableBinding.table.post(() -> xlabelViewTableBinding.table.initializationUI(getLabelAttribute().getExt(), drawingBoardManager));
    }

    @Override
    protected boolean initView(TableLabelAttributeBean ext) {
        // When multiple choice has just been switched off, only the cell selection is cleared and
        // false is returned. The size check and initParameter are skipped for this call.
        if (oldMultipleChoice != ext.isMultipleChoice()){
            if (!ext.isMultipleChoice()){
                List<TableTextViewAttributeBean> tableTextViewAttributeBeans = ext.getCells();
                xlabelViewTableBinding.table.clearSelectedViewStatus(tableTextViewAttributeBeans);
                oldMultipleChoice = ext.isMultipleChoice();
                return false;
            }
        }
        oldMultipleChoice = ext.isMultipleChoice();
        // 重新计算控件宽高，保持表格单元间宽高不变
        if (ext.getRowHeights() !=null && ext.getColumnWidths()!=null){
            float oldRowHeight = 0;
            float oldColumnWidth = 0;
            for (Float item : xlabelViewTableBinding.table.getRowHeights()) {
                oldRowHeight += item;
            }
            for (Float item : xlabelViewTableBinding.table.getColumnWidths()) {
                oldColumnWidth += item;
            }
            float newRowHeight = 0;
            float newColumnWidth = 0;
            for (Float item : ext.getRowHeights()) {
                newRowHeight += item;
            }
            for (Float item : ext.getColumnWidths()) {
                newColumnWidth += item;
            }
            // Example: the table's rows are 30+30 = 60 and the new rows are 30+30+30 = 90, so
            // changeHeight is 30. The content height then grows by 30 px and the existing rows
            // keep their height. Fractions are dropped by the int cast.
            float changeHeight = newRowHeight - oldRowHeight;
            float changeWidth = newColumnWidth - oldColumnWidth;
            ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
            if (changeHeight != 0 || changeWidth != 0){
                // 外部导入属性时，不执行以下大小计算逻辑
                if (!externalAttributeImportEvent) {
                    // Set before setLayoutParams, so the size-change callback this causes returns
                    // early instead of spreading the new size across rows and columns.
                    interceptParentLayoutSizeChangeCalculation = true;
                    layoutParams.height = (int) (layoutParams.height + changeHeight);
                    layoutParams.width = (int) (layoutParams.width + changeWidth);
                    getContentViewGroup().setLayoutParams(layoutParams);
                }
            }
        }
        xlabelViewTableBinding.table.initParameter(ext, externalAttributeImportEvent, drawingBoardManager);
        // The import flag covers exactly one initView call.
        externalAttributeImportEvent = false;
        return true;
    }

    @Override
    public void onAttributeCopy(LabelAttributeBean<TableLabelAttributeBean> labelAttributeBean) {
        // Set before calling super, so any initView reached during the copy treats the attributes
        // as imported.
        externalAttributeImportEvent = true;
        super.onAttributeCopy(labelAttributeBean);
    }

    @Override
    public void onTouchActionDownEvent(float x, float y) {
        super.onTouchActionDownEvent(x, y);
        Log.e("labelDebug","onTouchActionDownEvent x-> "+x+", y -> "+y);
        TableLabelAttributeBean tableLabelAttributeBean = getLabelAttribute().getExt();
        // The touch point selects a cell, adding it to the selection when multiple choice is on.
        // The panel is refreshed afterwards so it shows the new selection.
        xlabelViewTableBinding.table.onSelectViewEvent(x, y, tableLabelAttributeBean.isMultipleChoice(),getLabelAttribute());
        onActivelyRefreshLabelAttributeOperationPanel();
        // In mirror mode the touch point, truncated to whole pixels, is passed on with this
        // label's attribute and id through onFindMirrorView.
        if (drawingBoardManager.isMirrorMode()) {
            MirrorViewBean mirrorViewBean = new MirrorViewBean(getLabelAttribute(), 17, (int) x, (int) y, getLabelAttribute().getId());
            getIDrawingBoardReceiveChildViewEvent().onFindMirrorView(mirrorViewBean);
        }
    }

    @Override
    protected int minWidth() {
        return 100;
    }

    @Override
    protected int minHeight() {
        return 100;
    }

    @Override
    protected View getMeasureView() {
        // No single child is measured here, because the table resizes itself through
        // onParentLayoutSizeChange.
        return null;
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
    public void onContentViewGroupWHChange(float contentWidth, float contentHeight, boolean moveEvent) {
        LabelAttributeBean<TableLabelAttributeBean> labelAttributeBean = getLabelAttribute();
        if (labelAttributeBean!=null){
            // The size is stored on the attribute before the early return, so the bean matches the
            // view even when the table is not rescaled.
            labelAttributeBean.setWidth((int) contentWidth);
            labelAttributeBean.setHeight((int) contentHeight);
        }
        if (interceptParentLayoutSizeChangeCalculation) {
            interceptParentLayoutSizeChangeCalculation = false;
            return;
        }
        xlabelViewTableBinding.table.onParentLayoutSizeChange(contentWidth, contentHeight, getLabelAttribute(), drawingBoardManager);
        // The operation panel is refreshed only when the size change did not come from a move.
        if (!moveEvent){
            onActivelyRefreshLabelAttributeOperationPanel();
        }
    }

    @Override
    public void recoveryWidthAndHeight(int width, int height, Integer oldTranslationX, Integer oldTranslationY) {
        super.recoveryWidthAndHeight(width, height, oldTranslationX, oldTranslationY);
        // Posted so the table lays out and redraws after the restored size has been applied.
        getContentViewGroup().post(() -> {
            xlabelViewTableBinding.table.requestLayout();
            xlabelViewTableBinding.table.invalidate();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getLabelAttribute()!=null && getLabelAttribute().getExt()!=null && getLabelAttribute().getExt().getCells()!=null){
            if (getLabelAttribute()!=null && getLabelAttribute().getExt() !=null && getLabelAttribute().getExt().getCells()!=null){
                xlabelViewTableBinding.table.clearSelectedViewStatus(null);
            }
        }
    }

    @Override
    public void clearTouchFocus(boolean doToDoStep) {
        // Only a selected label resets multiple choice and the cell selection, and this happens
        // before the base class drops focus.
        if (getLabelAttribute().isSelect()) {
            getLabelAttribute().getExt().setMultipleChoice(false);
            xlabelViewTableBinding.table.clearSelectedViewStatus(null);
        }
        super.clearTouchFocus(doToDoStep);
    }

    @Override
    public void recoveryLabelAttribute(LabelAttributeBean<TableLabelAttributeBean> labelAttributeBean) {
        super.recoveryLabelAttribute(labelAttributeBean);
        onActivelyRefreshLabelAttributeOperationPanel();
    }

    @Override
    public void setSelectState(boolean isSelect) {
        super.setSelectState(isSelect);
        // Deselecting the label also ends multiple choice and clears any selected cells, so the
        // next selection starts as single choice.
        if (!isSelect) {
            getLabelAttribute().getExt().setMultipleChoice(false);
            xlabelViewTableBinding.table.clearSelectedViewStatus(null);
        }
    }

    @Override
    public void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        super.refreshDrawingBoardManager(drawingBoardManager);
        TableLabelAttributeBean tableLabelAttributeBean = getLabelAttribute().getExt();
        // The table bean takes both new ratios, while each cell takes only the height ratio. The
        // table then redraws its cell text.
        tableLabelAttributeBean.setCanvasTemplateWidthRatio(drawingBoardManager.getCanvasTemplateWidthRatio());
        tableLabelAttributeBean.setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio());
        tableLabelAttributeBean.getCells().forEach(tableTextViewAttributeBean -> {
            tableTextViewAttributeBean.setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio());
        });
        xlabelViewTableBinding.table.setDrawingBoardManager(drawingBoardManager);
        xlabelViewTableBinding.table.refreshDrawingTableTextView();
        onActivelyRefreshLabelAttributeOperationPanel();
    }
}
