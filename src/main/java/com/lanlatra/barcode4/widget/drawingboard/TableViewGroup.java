/*
 * Lays out TableTextView children as a grid of cells whose sizes come from two pixel lists,
 * rowHeights and columnWidths. Each child carries four view tags (start row, start column, extra
 * rows spanned, extra columns spanned), and onMeasure, onLayout, drawChild and onSelectViewEvent
 * all turn those tags plus the two lists into pixel bounds. initializationUI fills in a default
 * 2×3 grid when the bean has no layout. initParameter then keeps the grid in step with a
 * TableLabelAttributeBean, either updating the existing children or rebuilding them. Borders are
 * drawn per cell after each child, plus a thicker outer frame drawn in the foreground.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.DisplayUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;

import java.util.ArrayList;
import java.util.List;

public class TableViewGroup extends ViewGroup {

    String TAG = "TableViewGroup";

    /**
     * 默认的行数
     */
    private int defaultTotalRowNumber = 2;
    /**
     * 默认的列数
     */
    private int defaultTotalColumnNumber = 3;

    private Paint foregroundPaint;
    /**
     * Border width in millimetres, as read from the bean's border width;
     * getForegroundPaintStrokeWidth converts it to pixels before any drawing or padding uses it.
     */
    public float foregroundPaintStrokeWidth = 0.5F;
    /**
     * Inset in pixels (1dp) that onLayout applies on the outer edges of the grid so those cells
     * sit inside the outer frame.
     */
    private int padding = DisplayUtil.dip2px(MainApplication.getInstance(),1f);


    private DrawingBoardManager drawingBoardManager;
    /**
     * 以行为单位、以Y轴方向编列，每一行的高度
     */
    private List<Float> rowHeights = new ArrayList<>();
    /**
     * 以列为单位、以X轴方向编列，每一列的宽度
     */
    private List<Float> columnWidths = new ArrayList<>();
    /**
     * Copied from the manager in initializationUI and passed to each default cell built by
     * createView(int, int, int, int).
     */
    private float canvasTemplateHeightRatio;


    public TableViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        init();
    }

    public TableViewGroup(Context context) {
        this(context, null);
    }

    public TableViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        this.drawingBoardManager = drawingBoardManager;
    }


    /**
     * Acts only when the bean lacks row heights, column widths or cells; a bean that already has
     * all three leaves this view untouched.
     */
    public void initializationUI(TableLabelAttributeBean attributeBean, DrawingBoardManager drawingBoardManager) {
        if (attributeBean == null)
            return;
        canvasTemplateHeightRatio = drawingBoardManager.getCanvasTemplateHeightRatio();

        if (attributeBean.getRowHeights() == null || attributeBean.getColumnWidths() == null || attributeBean.getCells() == null) {

            // Both operands are int, so the quotient is truncated before it becomes a float: a
            // width of 100 gives three columns of 33, totalling 99. If the view has not been laid
            // out yet, every size is 0.
            float avgWidth = getWidth() / defaultTotalColumnNumber;
            float avgHeight = getHeight() / defaultTotalRowNumber;

            for (int i = 0; i < defaultTotalRowNumber; i++) {
                rowHeights.add(avgHeight);
            }

            for (int i = 0; i < defaultTotalColumnNumber; i++) {
                columnWidths.add(avgWidth);
            }

            for (int i = 0; i < defaultTotalRowNumber; i++) {
                for (int j = 0; j < defaultTotalColumnNumber; j++) {
                    addView(createView(i, j, 0, 0));
                }
            }

            requestLayout();
            invalidate();

            // Hands the bean this view's own list objects, together with the beans of the cells
            // just created.
            attributeBean.setColumnWidths(columnWidths);
            attributeBean.setRowHeights(rowHeights);
            attributeBean.setCells(getCells());
            // The border width is taken from the bean only after the cells were built, so their
            // padding used the stroke width held before this call.
            foregroundPaintStrokeWidth = attributeBean.getBorderWidth();
        }
    }

    /**
     * 初始化必要数据
     **/
    public void initParameter(TableLabelAttributeBean attributeBean, boolean isQuickUpdateNormal, DrawingBoardManager drawingBoardManager) {

        // The manager is stored before any cell is created, because createView passes it to new
        // cells and getForegroundPaintStrokeWidth depends on it.
        this.drawingBoardManager = drawingBoardManager;


        // Without at least one row and one column, or without a cell list, there is no grid, so the current state is kept.
        if (attributeBean == null || attributeBean.getRowHeights() == null || attributeBean.getRowHeights().isEmpty() || attributeBean.getColumnWidths() == null || attributeBean.getColumnWidths().isEmpty() || attributeBean.getCells() == null) {
            Log.e("hzq", TAG + " table initParameter row col list is null");
            return;
        }
        //判断 儿孙尺寸 是否 要进行 大改
        float oldTotalHeight = 0;

        // Old and new totals are compared to choose between updating in place and reshaping the
        // grid.
        for (Float item : rowHeights) {
            oldTotalHeight += item;
        }
        float oldTotalWidth = 0;
        for (Float item : columnWidths) {
            oldTotalWidth += item;
        }


        float newTotalHeight = 0;
        for (Float item : attributeBean.getRowHeights()) {
            newTotalHeight += item;
        }
        float newTotalWidth = 0;
        for (Float item : attributeBean.getColumnWidths()) {
            newTotalWidth += item;
        }


        // Fast path: same overall size, same border width and same number of cells, so existing
        // children are updated and only the per-row and per-column split is replaced.
        if (oldTotalHeight == newTotalHeight && oldTotalWidth == newTotalWidth && foregroundPaintStrokeWidth == attributeBean.getBorderWidth() && getChildCount() == attributeBean.getCells().size()) {//如果大小相等，则直接对数据进行更新
            // isQuickUpdateNormal acts as the force flag: true pushes every cell bean to the
            // children, false pushes only the selected ones.
            updateView(attributeBean.getCells(), isQuickUpdateNormal, getForegroundPaintStrokeWidth());
            // Snapshot the bean's lists before clearing ours: if the bean holds the same list
            // objects, clearing first would empty the source as well.
            List<Float> newRowHeights = new ArrayList<>(attributeBean.getRowHeights());
            List<Float> newColumnWidths = new ArrayList<>(attributeBean.getColumnWidths());
            rowHeights.clear();
            rowHeights.addAll(newRowHeights);
            columnWidths.clear();
            columnWidths.addAll(newColumnWidths);
        } else {//如果大小不相等、或者是子视图的数量发生变化，则对子视图进行重新的新建
            Log.e("hzq", "oldTotalWidth -> " + oldTotalWidth + " , newTotalWidth -> " + newTotalWidth);

            //行列数或单元格数量发生变化时，重新创建子视图
            if (attributeBean.getColumnWidths().size() != columnWidths.size() || attributeBean.getRowHeights().size() != rowHeights.size() || (attributeBean.getCells() != null && attributeBean.getCells().size() != getChildCount())) {
                removeAllViews();
                for (TableTextViewAttributeBean item : attributeBean.getCells()) {
                    addView(createView(item));
                }
            } else {
                if (attributeBean.getCells() != null) {
                    updateView(attributeBean.getCells(), isQuickUpdateNormal, getForegroundPaintStrokeWidth());
                }
            }

            rowHeights.clear();
            columnWidths.clear();

            rowHeights.addAll(attributeBean.getRowHeights());
            columnWidths.addAll(attributeBean.getColumnWidths());
            // The border width and paint are refreshed only on this branch; the fast path requires
            // the width to be unchanged anyway.
            foregroundPaintStrokeWidth = attributeBean.getBorderWidth();
            foregroundPaint.setStrokeWidth(getForegroundPaintStrokeWidth());
        }

        // Both branches end here so the new sizes go through onMeasure and onLayout and the
        // borders are redrawn.
        requestLayout();
        invalidate();

    }

    /**
     * 更新子view
     *
     * @param cells                         单元格
     * @param forMustUpdateSelectView       是否强制执行 选中子view 更新事件
     * @param foregroundPaintStrokeWidthPix 矩阵表的线宽 px
     **/
    public void updateView(List<TableTextViewAttributeBean> cells, boolean forMustUpdateSelectView, float foregroundPaintStrokeWidthPix) {
        // For each cell bean that is selected, or every bean when forced, the children are tried
        // in order and the search stops at the first child whose updateUI returns true. The cost
        // therefore grows with cells × children.
        for (TableTextViewAttributeBean item : cells) {
            if (item.isSelect() || forMustUpdateSelectView) {
                for (int i = 0; i < getChildCount(); i++) {
                    View view = getChildAt(i);
                    if (view instanceof TableTextView) {
                        TableTextView tableTextView = (TableTextView) view;
                        if (tableTextView.updateUI(item, forMustUpdateSelectView, foregroundPaintStrokeWidthPix)) {

                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Spreads the difference between the parent's size and the current sum of rows or columns
     * evenly over the rows and columns, then writes the lists back to the bean's ext.
     */
    public void onParentLayoutSizeChange(final float parentWidth, final float parentHeight, LabelAttributeBean<TableLabelAttributeBean> attributeBean, DrawingBoardManager drawingBoardManager) {
        this.drawingBoardManager = drawingBoardManager;
        //判断当前的父view的宽度和当前的view的宽度是否相等
        final float width = getWidth();
        final float height = getHeight();
        // Compared against this view's measured size, not the list sums, so nothing changes once
        // the view already matches the parent.
        if (parentWidth == width && parentHeight == height) {
            return;
        }


        //计算当前行高、列宽的总和
        float oldTotalHeight = 0;

        for (Float item : rowHeights) {
            oldTotalHeight += item;
        }
        float oldTotalWidth = 0;
        for (Float item : columnWidths) {
            oldTotalWidth += item;
        }


        // Float division truncated to int: parent width 300 against a total of 290 over 3 columns
        // gives +3 each, so the new total is 299. A shortfall truncates toward zero, for example
        // -10/3 gives -3. Empty lists divide by zero in float arithmetic without an exception, and
        // the loops below then do nothing.
        int offX = (int) ((parentWidth - oldTotalWidth) / columnWidths.size());
        int offY = (int) ((parentHeight - oldTotalHeight) / rowHeights.size());


        if (offX != 0) {//如果宽度偏移量不为0，则对宽进行处理
            for (int i = 0; i < columnWidths.size(); i++) {
                Float item = columnWidths.get(i);
                float newWidth = item + offX;
                columnWidths.set(i, newWidth);
            }
        }

        if (offY != 0) {//如果高度偏移量不为零，则对高度进行处理
            for (int i = 0; i < rowHeights.size(); i++) {
                Float item = rowHeights.get(i);
                float newHeight = item + offY;
                rowHeights.set(i, newHeight);
            }
        }

        if (attributeBean != null) {
            attributeBean.getExt().setRowHeights(rowHeights);
            attributeBean.getExt().setColumnWidths(columnWidths);
        }


        requestLayout();
        invalidate();
    }

    /**
     * 选中当前触（点）击点的View，并更新单元格信息
     *
     * @param x                        横坐标
     * @param y                        纵坐标
     * @param isMultiSelect            是否为多选模式（多选时再次点击已选中的单元格会取消选中，其他单元格保持不变）
     * @param tableLabelAttributeBean
     */
    public void onSelectViewEvent(float x, float y, boolean isMultiSelect, LabelAttributeBean<TableLabelAttributeBean> tableLabelAttributeBean) {

        //判断当前触摸到的点在那一列，那一行
        int col = 0;
        // Row and column default to 0, so a tap beyond the last column or row resolves to index 0.
        int row = 0;
        float allTotalWidth = 0;
        // Picks the first column whose cumulative right edge reaches x: with widths [50, 50, 50]
        // and x = 70 the sum goes 50, then 100, so col = 1.
        for (int i = 0; i < columnWidths.size(); i++) {
            float item = columnWidths.get(i);
            allTotalWidth += item;
            if (allTotalWidth >= x) {
                col = i;
                break;
            }
        }


        float allTotalHeight = 0;
        for (int i = 0; i < rowHeights.size(); i++) {
            float item = rowHeights.get(i);
            allTotalHeight += item;
            if (allTotalHeight >= y) {
                row = i;
                break;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {

            View view = getChildAt(i);

            int row_span = (int) view.getTag(R.id.table_row_span);
            int col_span = (int) view.getTag(R.id.table_col_span);
            int row_span_count = (int) view.getTag(R.id.table_row_span_count);
            int col_span_count = (int) view.getTag(R.id.table_col_span_count);

            //如果当前点击的位置是此view，或者此view的占位范围的话，则将其置为选中
            if ((row_span == row && col_span == col) || (row_span <= row && row_span + row_span_count >= row && col_span <= col && col_span + col_span_count >= col)) {
                if (view instanceof TableTextView) {
                    TableTextView tableTextView = (TableTextView) view;
                    boolean isSelect = tableTextView.getTableTextViewAttributeBean().isSelect();
                    // In multi-select a second tap on a selected cell clears it; in single-select
                    // the hit cell is always set selected.
                    if (isMultiSelect && isSelect) {
                        isSelect = false;
                    } else {
                        isSelect = true;
                    }


                    tableTextView.setSelect(isSelect);
                }
            } else {

                // Multi-select leaves every other cell as it was; single-select clears them.
                if (isMultiSelect) {
                    continue;
                }

                if (view instanceof TableTextView) {
                    TableTextView tableTextView = (TableTextView) view;
                    tableTextView.setSelect(false);
                }
            }
        }


        if (tableLabelAttributeBean != null && tableLabelAttributeBean.getExt() != null) {
            // Pushes the updated selection back into the label bean's cell list.
            tableLabelAttributeBean.getExt().setCells(getCells());
        }


        Log.d("hzq", "select -> " + row + "," + col);


    }

    private void init() {
        foregroundPaint = new Paint();
        foregroundPaint.setColor(Color.BLACK);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(getForegroundPaintStrokeWidth());
        // Without this a ViewGroup skips its own drawing, and onDrawForeground would not paint the
        // frame.
        setWillNotDraw(false);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Non-table children, or a grid with no sizes, are drawn without cell borders.
        if (columnWidths.isEmpty() || rowHeights.isEmpty() || !(child instanceof TableTextView)) {
            return result;
        }


        // Each child must carry all four int tags; unboxing a missing tag throws. Start index plus
        // span must stay inside the size lists.
        int row = (int) child.getTag(R.id.table_row_span);
        int col = (int) child.getTag(R.id.table_col_span);
        int row_span = (int) child.getTag(R.id.table_row_span_count);
        int col_span = (int) child.getTag(R.id.table_col_span_count);


        int startX = 0;
        int endX = 0;
        int startY = 0;
        int endY = 0;


        // startX sums the widths before col, endX the widths through col + col_span: widths [40,
        // 60, 80] with col 1 and span 1 give 40 and 180. An int += float truncates after each
        // addition.
        for (int i = 0; i < col + 1 + col_span; i++) {
            float width = columnWidths.get(i);
            if (i <= col - 1) {
                startX += width;
            }
            endX += width;
        }

        for (int i = 0; i < row + 1 + row_span; i++) {
            float height = rowHeights.get(i);
            if (i <= row - 1) {
                startY += height;
            }
            endY += height;
        }


        foregroundPaint.setStrokeWidth(getForegroundPaintStrokeWidth());
        //绘制左边和顶部
        if (col != 0)
            canvas.drawLine(startX, startY, startX, endY, foregroundPaint);
        if (row != 0) {
            canvas.drawLine(startX, startY, endX, startY, foregroundPaint);
        }
        canvas.drawLine(startX, endY, endX, endY, foregroundPaint);
        canvas.drawLine(endX, startY, endX, endY, foregroundPaint);
        return result;
    }


    @Override
    public void onDrawForeground(Canvas canvas) {

        super.onDrawForeground(canvas);
        if (rowHeights.isEmpty() || columnWidths.isEmpty())
            return;

        // A stroke is centred on the rectangle edge, so about half of it falls outside the view
        // and is clipped; doubling the width leaves a visible band close to one stroke wide.
        foregroundPaint.setStrokeWidth(getForegroundPaintStrokeWidth() * 2f);
        canvas.drawRect(0, 0, getWidth(), getHeight(), foregroundPaint);
    }

    /**
     * Places each child at the same cumulative bounds that drawChild uses for its borders, then
     * insets the cells on the outer edges by padding.
     */
    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        if (rowHeights.isEmpty() || columnWidths.isEmpty())
            return;


        for (int ii = 0; ii < getChildCount(); ii++) {
            View view = getChildAt(ii);
            int row = (int) view.getTag(R.id.table_row_span);
            int col = (int) view.getTag(R.id.table_col_span);
            int row_span = (int) view.getTag(R.id.table_row_span_count);
            int col_span = (int) view.getTag(R.id.table_col_span_count);


            int startX = 0;
            int endX = 0;
            int startY = 0;
            int endY = 0;


            for (int j = 0; j < col + 1 + col_span; j++) {
                float width = columnWidths.get(j);
                if (j <= col - 1) {
                    startX += width;
                }
                endX += width;
            }

            for (int j = 0; j < row + 1 + row_span; j++) {
                float height = rowHeights.get(j);
                if (j <= row - 1) {
                    startY += height;
                }
                endY += height;
            }

            //首行、首列向内留出边距；否则末行、末列向内留出边距
            if (row == 0) {
                startY += padding;
            } else if (row + row_span == rowHeights.size() - 1) {
                endY -= padding;
            }
            if (col == 0) {
                startX += padding;
            } else if (col + col_span == columnWidths.size() - 1) {
                endX -= padding;
            }

            view.layout(startX, startY, endX, endY);
        }


    }

    /**
     * Each child is measured exactly to the sum of the rows and columns it spans, truncated to
     * int. The bounds used later in onLayout may differ from this by rounding and padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (rowHeights.isEmpty() || columnWidths.isEmpty())
            return;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int row = (int) view.getTag(R.id.table_row_span);
            int col = (int) view.getTag(R.id.table_col_span);
            int row_span = (int) view.getTag(R.id.table_row_span_count);
            int col_span = (int) view.getTag(R.id.table_col_span_count);

            float width = columnWidths.get(col);
            float height = rowHeights.get(row);
            if (row_span != 0) {
                for (int j = 1; j < row_span + 1; j++) {
                    height += rowHeights.get(row + j);
                }
            }
            if (col_span != 0) {
                for (int j = 1; j < col_span + 1; j++) {
                    width += columnWidths.get(col + j);
                }
            }


            view.measure(MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
        }

    }


    /**
     * A null list clears selection on every cell; otherwise each listed cell's selected flag is
     * copied to the child with the same row and column.
     */
    public void clearSelectedViewStatus(List<TableTextViewAttributeBean> cells) {
        if (cells == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof TableTextView) {
                    TableTextView tableTextView = (TableTextView) view;
                    tableTextView.setSelect(false);
                }
            }
        } else {
            for (TableTextViewAttributeBean cell : cells) {
                for (int i = 0; i < getChildCount(); i++) {
                    View view = getChildAt(i);
                    if (view instanceof TableTextView) {
                        TableTextView tableTextView = (TableTextView) view;
                        TableTextViewAttributeBean attributeBean = tableTextView.getTableTextViewAttributeBean();
                        if (cell.getRow() == attributeBean.getRow() && cell.getCol() == attributeBean.getCol()) {
                            tableTextView.setSelect(cell.isSelect());
                            break;
                        }
                    }
                }
            }
        }
    }


    private View createView(int row, int col, int row_span, int col_span) {
        TableTextView textView = new TableTextView(getContext(), new TableTextViewAttributeBean.Builder()
                .setRow(row)
                .setCol(col)
                .setRowSpan(row_span)
                .setCanvasTemplateHeightRatio(canvasTemplateHeightRatio)
                .build(), drawingBoardManager);

        // The cast binds before the multiplication: a stroke of 2.7px gives horizontal padding 2 ×
        // 2 = 4 and vertical padding 2.
        textView.setPadding((int) getForegroundPaintStrokeWidth() * 2, (int) getForegroundPaintStrokeWidth(), (int) getForegroundPaintStrokeWidth() * 2, (int) getForegroundPaintStrokeWidth());

        textView.setTag(R.id.table_row_span, row);
        textView.setTag(R.id.table_col_span, col);
        textView.setTag(R.id.table_row_span_count, row_span);
        textView.setTag(R.id.table_col_span_count, col_span);
        return textView;
    }

    /**
     * Builds a cell from a stored bean, with the tags taken from that bean's row, column and spans
     * so layout and hit-testing agree with it.
     */
    private View createView(TableTextViewAttributeBean attributeBean) {
        TableTextView textView = new TableTextView(getContext(), attributeBean, drawingBoardManager);
        textView.setPadding((int) getForegroundPaintStrokeWidth() * 2, (int) getForegroundPaintStrokeWidth(), (int) getForegroundPaintStrokeWidth() * 2, (int) getForegroundPaintStrokeWidth());

        textView.setTag(R.id.table_row_span, attributeBean.getRow());
        textView.setTag(R.id.table_col_span, attributeBean.getCol());
        textView.setTag(R.id.table_row_span_count, attributeBean.getRowSpan());
        textView.setTag(R.id.table_col_span_count, attributeBean.getColSpan());
        return textView;
    }


    /**
     * 获取矩阵框的宽度 mm 转 pix
     **/
    public float getForegroundPaintStrokeWidth() {
        // Without a manager the width falls back to 5dp in pixels; otherwise the millimetre width
        // is converted to pixels and scaled by the canvas template width ratio.
        return drawingBoardManager == null ? DisplayUtil.dip2px(MainApplication.getInstance(), 5) :
                ConvertUtil.mm2px(foregroundPaintStrokeWidth) * drawingBoardManager.getCanvasTemplateWidthRatio();
    }

    /**
     * Collects the cell beans in child order, skipping non-table children and cells without a
     * bean.
     */
    public List<TableTextViewAttributeBean> getCells() {
        List<TableTextViewAttributeBean> datas = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TableTextView) {
                TableTextView textView = (TableTextView) view;

                TableTextViewAttributeBean attributeBean = textView.getTableTextViewAttributeBean();
                if (attributeBean != null) {
                    datas.add(attributeBean);
                }

            }
        }
        return datas;

    }

    /**
     * Returns the live list; a caller that changes it alters the grid on the next measure and
     * layout.
     */
    public List<Float> getRowHeights() {
        return rowHeights;
    }

    public List<Float> getColumnWidths() {
        return columnWidths;
    }

    /**
     * Re-runs each cell's own init, then relays out and redraws the grid.
     */
    public void refreshDrawingTableTextView() {

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TableTextView) {
                TableTextView textView = (TableTextView) view;

                textView.init();
            }
        }

        requestLayout();
        invalidate();
    }
}
