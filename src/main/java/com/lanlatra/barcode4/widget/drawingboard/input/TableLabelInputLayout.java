/*
 * Edits the table on the drawing board: the selected cells' text, font and style, row and column
 * sizes, border width, and the table's shape through adding or removing rows and columns and
 * merging or splitting cells. initView scans the cells, takes the earliest selected one as the
 * current cell, fills the controls from it and re-attaches the listeners. Each change is written
 * straight into the shared LabelAttributeBean, to every selected cell through updateData.
 * sendUpdateDataNotice then posts the bean to the view model so the board redraws. Text input is
 * debounced through mHandler, and the view model must be set before initView does anything.
 */
package com.lanlatra.barcode4.widget.drawingboard.input;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.barcode4.databinding.XlabelInputLayoutTableBinding;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.DeepCopyUtil;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ScrollView, so the inflated table form scrolls as one view. It handles every button
 * click itself and implements the label-input contract for table labels, driven by
 * DrawingBoardViewModel.
 */
public class TableLabelInputLayout extends ScrollView implements View.OnClickListener, ILabelInput<TableLabelAttributeBean, DrawingBoardViewModel> {

    String TAG = "TableLabelInputLayout";
    private XlabelInputLayoutTableBinding xlabelInputLayoutTableBinding;

    private DrawingBoardViewModel drawingBoardViewModel;
    private LabelAttributeBean<TableLabelAttributeBean> labelAttributeBean;
    private FontDataManager fontDataManager;
    private TextWatcher contentTextWatcher;
    /**
     * Message code shared by MyTextWatcher and mHandler. Pending content edits are queued and
     * cancelled under this value.
     */
    private final static int EDIT_CONTENT = 1;
    /**
     * The current cell: the selected cell with the earliest select timestamp, taken through
     * DeepCopyUtil.deepCopy in initView. Null when no cell is selected, and most handlers then do
     * nothing.
     */
    private TableTextViewAttributeBean tableTextViewAttributeBean;

    /**
     * The order is required. The font manager is made first, then the layout is inflated into this
     * view, and only then can initListener reach the binding's buttons. The font callback is
     * stored last.
     */
    public TableLabelInputLayout(Context context, OnTextLabelAttributeListener onTextLabelAttributeListener) {
        super(context);
        init();
        initLayout();
        initListener();
        setOnTextLabelAttributeListener(onTextLabelAttributeListener);
    }

    /**
     * Callback that updateData runs once for each selected cell, with that cell's position in the
     * cells list.
     */
    public interface OnTableChildViewUpDateListener {
        void onCurrentViewData(TableTextViewAttributeBean tableTextViewAttributeBean, int index);
    }

    /**
     * Visits every non-null cell whose select flag is set, in list order, and hands it to the
     * callback. This is how one edit reaches all selected cells at once, for example a bold toggle
     * with three cells selected runs three times. It needs labelAttributeBean to be set.
     */
    public void updateData(OnTableChildViewUpDateListener onTableChildViewUpDateListener) {
        if (onTableChildViewUpDateListener == null) {
            return;
        }
        // 找到被选中的单元格
        List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
        for (int i = 0; i < cells.size(); i++) {
            TableTextViewAttributeBean cellTextViewAttributeBean = cells.get(i);
            if (cellTextViewAttributeBean == null) {
                continue;
            }
            if (cellTextViewAttributeBean.isSelect()) {
                onTableChildViewUpDateListener.onCurrentViewData(cellTextViewAttributeBean, i);
            }
        }
    }

    /**
     * Routes the style, alignment, font, multi-select, merge/split and row/column buttons to
     * onClick. Must run after initLayout has created the binding.
     */
    public void initListener() {
        xlabelInputLayoutTableBinding.rlFont.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivStyle1.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivStyle2.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivStyle3.setOnClickListener(this);

        xlabelInputLayoutTableBinding.ivAlign1.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivAlign2.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivAlign3.setOnClickListener(this);

        xlabelInputLayoutTableBinding.rlFont.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivMultiple.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivSplit.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivAddRow.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivAddColumn.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivDecRow.setOnClickListener(this);
        xlabelInputLayoutTableBinding.ivDecColumn.setOnClickListener(this);
    }

    /**
     * Clears the handlers of all six sliders so values set on them cannot write into a bean.
     * initView calls this before filling the controls, and both destroy methods call it too.
     */
    private void removeSeekBarListener() {
        xlabelInputLayoutTableBinding.adTxtSpace.operateLisnnter = null;

        xlabelInputLayoutTableBinding.adLineSpace.operateLisnnter = null;

        xlabelInputLayoutTableBinding.adTextSize.removeListener();

        xlabelInputLayoutTableBinding.seekBarCloumn.operateLisnnter = null;

        xlabelInputLayoutTableBinding.seekBarRow.operateLisnnter = null;

        xlabelInputLayoutTableBinding.seekBorderRow.operateLisnnter = null;
    }

    /**
     * Attaches the slider handlers. Each writes into labelAttributeBean and then calls
     * sendUpdateDataNotice. initView runs this after the controls are filled, so the initial
     * values are not taken as edits.
     */
    private void initSeekBarListener() {
        // The text-size control reports its value as a string. It is parsed to a float and applied
        // to every selected cell.
        xlabelInputLayoutTableBinding.adTextSize.registerListener(v -> {
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null || tableTextViewAttributeBean == null) {
                return;
            }
            float progress = Float.parseFloat(v);
            updateData((cellTextViewAttributeBean, index) -> {
                cellTextViewAttributeBean.setTextSize(progress);
            });
            // The selected cells are updated first. The notice is only sent when the value differs
            // from the current cell's size, which is then updated so a repeat of the same value
            // stops here.
            if (tableTextViewAttributeBean.getTextSize() == progress) {
                return;
            }
            tableTextViewAttributeBean.setTextSize(progress);
            sendUpdateDataNotice();
        });

        // Letter and line spacing take the control's progress as is and apply it to every selected
        // cell, without touching the current cell.
        xlabelInputLayoutTableBinding.adTxtSpace.operateLisnnter = (value, progress) -> {
            updateData((cellTextViewAttributeBean, index) -> {
                cellTextViewAttributeBean.setLetterSpacing(progress);
            });
            sendUpdateDataNotice();
        };

        xlabelInputLayoutTableBinding.adLineSpace.operateLisnnter = (value, progress) -> {
            updateData((cellTextViewAttributeBean, index) -> {
                cellTextViewAttributeBean.setLineSpacing(progress);
            });
            sendUpdateDataNotice();
        };

        // Sets the width of the current cell's column only. The column index must fall inside
        // columnWidths, otherwise nothing changes.
        xlabelInputLayoutTableBinding.seekBarCloumn.operateLisnnter = progress -> {
            if (tableTextViewAttributeBean == null) {
                return;
            }
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null || labelAttributeBean.getExt().getColumnWidths() == null) {
                return;
            }
            int column = tableTextViewAttributeBean.getCol();
            List<Float> columnWidths = labelAttributeBean.getExt().getColumnWidths();
            if (columnWidths.isEmpty()) {
                return;
            }
            if (columnWidths.size() <= column) {
                return;
            }
            // The slider counts tenths of a millimetre, scaled by the template width ratio, then
            // converted to pixels. Example: progress 250 with ratio 1.0 gives 25 mm, passed to
            // mm2px. initView reverses this when it seeds the slider.
            float mm = ConvertUtil.mm2px(progress * labelAttributeBean.getExt().getCanvasTemplateWidthRatio() / 10f);
            Log.e("TableLog", "我现在得到的调整是" + mm);
            columnWidths.set(column, mm);
            sendUpdateDataNotice();
        };

        // Same as the column handler, but for the current cell's row, using rowHeights and the
        // template height ratio.
        xlabelInputLayoutTableBinding.seekBarRow.operateLisnnter = progress -> {
            if (tableTextViewAttributeBean == null) {
                return;
            }
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null || labelAttributeBean.getExt().getColumnWidths() == null) {
                return;
            }
            int row = tableTextViewAttributeBean.getRow();
            List<Float> rowHeights = labelAttributeBean.getExt().getRowHeights();
            if (rowHeights.isEmpty()) {
                return;
            }
            if (rowHeights.size() <= row) {
                return;
            }
            float mm = ConvertUtil.mm2px(progress * labelAttributeBean.getExt().getCanvasTemplateHeightRatio() / 10f);
            Log.e("TableLog", "我现在得到的调整是" + mm);
            rowHeights.set(row, mm);
            sendUpdateDataNotice();
        };

        // Border width is table-wide, not per cell, so it needs no selected cell.
        xlabelInputLayoutTableBinding.seekBorderRow.operateLisnnter = progress -> {
            if (labelAttributeBean == null) {
                return;
            }
            Log.e("TableLog", "seekBorderBar" + labelAttributeBean.getExt().getBorderWidth() + "-----" + progress);
            // The slider works in tenths. Progress 15 gives a border width of 1.5, and initView
            // seeds the slider with borderWidth * 10.
            labelAttributeBean.getExt().setBorderWidth(progress / 10f);
            sendUpdateDataNotice();
        };
    }

    /**
     * The font manager turns font type codes into display names for the font row.
     */
    private void init() {
        fontDataManager = new FontDataManager();
    }

    /**
     * Inflates the table form with this ScrollView as its attached parent and keeps the binding
     * for all later view access.
     */
    private void initLayout() {
        xlabelInputLayoutTableBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_input_layout_table, this, true);
    }

    /**
     * Runs the clicked action on the shared bean, then calls initView so the current cell and the
     * controls are read again from the changed cells, and posts the update. The font button is the
     * exception: it returns early when a font listener is set.
     */
    @Override
    public void onClick(View v) {
        // Nothing can be edited before both the view model and a label have been supplied.
        if (drawingBoardViewModel == null || labelAttributeBean == null) {
            return;
        }
        // 增减行列之外的操作都需要有选中的单元格
        switch (v.getId()) {
            // Adding or removing rows and columns works without a selection. Every other button
            // needs a current cell.
            case R.id.iv_add_column:
            case R.id.iv_add_row:
            case R.id.iv_dec_column:
            case R.id.iv_dec_row:
                break;
            default: {
                if (tableTextViewAttributeBean == null) {
                    return;
                }
            }
            break;
        }
        // Row and column spans count the extra rows or columns beyond a cell's own. Span 0 is a
        // single cell, and col + colSpan is the last column it covers.
        switch (v.getId()) {
            case R.id.iv_add_row: {
                List<Float> rowHeights = labelAttributeBean.getExt().getRowHeights();
                List<Float> columnWidths = labelAttributeBean.getExt().getColumnWidths();
                List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                // The new row copies the last row's height. One fresh cell is then added per
                // column at the new last row index. Example: 3 rows by 2 columns gains cells (3,0)
                // and (3,1).
                rowHeights.add(rowHeights.get(rowHeights.size() - 1));
                for (int i = 0; i < columnWidths.size(); i++) {
                    TableTextViewAttributeBean build = new TableTextViewAttributeBean.Builder()
                            .setRow(rowHeights.size() - 1)
                            .setCol(i)
                            .setCanvasTemplateHeightRatio(labelAttributeBean.getExt().getCanvasTemplateHeightRatio())
                            .build();
                    cells.add(build);
                }
            }
            break;
            // At least one row is always kept. tableSize holds the row count from before the
            // removal, so tableSize - 1 is the index of the dropped row.
            case R.id.iv_dec_row: {
                List<Float> rowHeights = labelAttributeBean.getExt().getRowHeights();
                if (rowHeights.size() <= 1) {
                    return;
                }
                final int tableSize = rowHeights.size();
                rowHeights.remove(rowHeights.size() - 1);
                List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                // Cells that start on the dropped row are removed, and the index is stepped back
                // so the next cell is not skipped. If the current cell is among them it is
                // cleared.
                for (int i = 0; i < cells.size(); i++) {
                    TableTextViewAttributeBean cellTextViewAttributeBean = cells.get(i);
                    int row = cellTextViewAttributeBean.getRow();
                    if (row == tableSize - 1) {
                        cells.remove(i);
                        i--;
                        if (tableTextViewAttributeBean != null && cellTextViewAttributeBean.getRow() == tableTextViewAttributeBean.getRow() && cellTextViewAttributeBean.getCol() == tableTextViewAttributeBean.getCol()) {
                            tableTextViewAttributeBean = null;
                        }
                    } else if (cellTextViewAttributeBean.getRow() + cellTextViewAttributeBean.getRowSpan() == tableSize - 1) {
                        // A cell from a higher row whose span reaches exactly the dropped row
                        // loses one row of span. Example: with 4 rows, a cell at row 1 with
                        // rowSpan 2 ends with rowSpan 1.
                        cellTextViewAttributeBean.setRowSpan(cellTextViewAttributeBean.getRowSpan() - 1);
                    }
                }
            }
            break;
            // Mirrors adding a row. The new column copies the last column's width and gets one
            // fresh cell per row.
            case R.id.iv_add_column: {
                List<Float> rowHeights = labelAttributeBean.getExt().getRowHeights();
                List<Float> columnWidths = labelAttributeBean.getExt().getColumnWidths();
                List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                columnWidths.add(columnWidths.get(columnWidths.size() - 1));
                for (int i = 0; i < rowHeights.size(); i++) {
                    TableTextViewAttributeBean build = new TableTextViewAttributeBean.Builder()
                            .setRow(i)
                            .setCol(columnWidths.size() - 1)
                            .setCanvasTemplateHeightRatio(labelAttributeBean.getExt().getCanvasTemplateHeightRatio()).build();
                    cells.add(build);
                }
            }
            break;
            // Mirrors removing a row, for the last column. At least one column stays, and spans
            // that end on it shrink by one.
            case R.id.iv_dec_column: {
                List<Float> columnWidths = labelAttributeBean.getExt().getColumnWidths();
                if (columnWidths.size() <= 1) {
                    return;
                }
                final int tableSize = columnWidths.size();
                columnWidths.remove(columnWidths.size() - 1);
                List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                for (int i = 0; i < cells.size(); i++) {
                    TableTextViewAttributeBean cellTextViewAttributeBean = cells.get(i);
                    int col = cellTextViewAttributeBean.getCol();
                    if (col == tableSize - 1) {
                        cells.remove(i);
                        i--;
                        if (tableTextViewAttributeBean != null && cellTextViewAttributeBean.getRow() == tableTextViewAttributeBean.getRow() && cellTextViewAttributeBean.getCol() == tableTextViewAttributeBean.getCol()) {
                            tableTextViewAttributeBean = null;
                        }
                    } else if (cellTextViewAttributeBean.getCol() + cellTextViewAttributeBean.getColSpan() == tableSize - 1) {
                        cellTextViewAttributeBean.setColSpan(cellTextViewAttributeBean.getColSpan() - 1);
                    }
                }
            }
            break;
            // Alignment codes 1, 2 and 3 go to every selected cell. initView lights the matching
            // icon and treats any other value as 3.
            case R.id.iv_align_1: {
                updateData((cellTextViewAttributeBean, index) -> {
                    cellTextViewAttributeBean.sethAlignment(1);
                });
            }
            break;
            case R.id.iv_align_2: {
                updateData((cellTextViewAttributeBean, index) -> {
                    cellTextViewAttributeBean.sethAlignment(2);
                });
            }
            break;
            case R.id.iv_align_3: {
                updateData((cellTextViewAttributeBean, index) -> {
                    cellTextViewAttributeBean.sethAlignment(3);
                });
            }
            break;
            // Bold, underline and italic are toggled from the current cell's value, so every
            // selected cell ends up with the same state even if their states differed before.
            case R.id.iv_style_1: {
                updateData((cellTextViewAttributeBean, index) -> {
                    cellTextViewAttributeBean.setBold(!tableTextViewAttributeBean.isBold());
                });
            }
            break;
            case R.id.iv_style_2: {
                updateData((cellTextViewAttributeBean, index) -> {
                    cellTextViewAttributeBean.setUnderline(!tableTextViewAttributeBean.isUnderline());
                });
            }
            break;
            case R.id.iv_style_3: {
                updateData((cellTextViewAttributeBean, index) -> {
                    cellTextViewAttributeBean.setItalic(!tableTextViewAttributeBean.isItalic());
                });
            }
            break;
            // Opens font management with the current font type and returns without a refresh. The
            // chosen font comes back later through setFontType.
            case R.id.rl_font: {
                if (onTextLabelAttributeListener != null) {
                    onTextLabelAttributeListener.startFontManagementActivity(tableTextViewAttributeBean.getFontType());
                    return;
                }
            }
            break;
            // One button does both jobs: with one selected cell it splits, with several it merges.
            case R.id.iv_split: {
                List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                List<TableTextViewAttributeBean> selectedImageViewAttributeBeans = new ArrayList<>();
                for (TableTextViewAttributeBean cellTextViewAttributeBean : cells) {
                    if (cellTextViewAttributeBean.isSelect()) {
                        selectedImageViewAttributeBeans.add(cellTextViewAttributeBean);
                    }
                }
                if (selectedImageViewAttributeBeans.isEmpty()) {
                    return;
                }
                // 只有单元格被选中才执行合并和拆分
                // 如果只选中了一个 view 就是拆分
                if (selectedImageViewAttributeBeans.size() == 1) {
                    // Split: the selected cell at the current cell's position has its spans reset
                    // to 0, and so does the current cell.
                    for (TableTextViewAttributeBean cellTextViewAttributeBean : cells) {
                        if (!cellTextViewAttributeBean.isSelect()) {
                            continue;
                        }
                        if (cellTextViewAttributeBean.getCol() != tableTextViewAttributeBean.getCol() || cellTextViewAttributeBean.getRow() != tableTextViewAttributeBean.getRow()) {
                            continue;
                        }
                        cellTextViewAttributeBean.setRowSpan(0);
                        cellTextViewAttributeBean.setColSpan(0);
                        tableTextViewAttributeBean.setRowSpan(0);
                        tableTextViewAttributeBean.setColSpan(0);
                    }
                    // 拆分完成后，检查每一个坐标是否有数据，如果没有的话就补一个新的上去
                    final int cellMaxSize = labelAttributeBean.getExt().getColumnWidths().size() * labelAttributeBean.getExt().getRowHeights().size();
                    // Fewer cells than rows times columns means grid positions are left uncovered.
                    // Each cell's origin is marked in a grid, and a fresh cell is added at every
                    // unmarked position.
                    if (cells.size() < cellMaxSize) {
                        // 开始给他拼坐标
                        int rowHeights = labelAttributeBean.getExt().getRowHeights().size();
                        int columnWidths = labelAttributeBean.getExt().getColumnWidths().size();
                        // Example: a 2x2 table holding one cell at (0,0) with both spans 1. After
                        // the spans reset, only (0,0) is marked, so cells (0,1), (1,0) and (1,1)
                        // are added.
                        int[][] check = new int[rowHeights][columnWidths];
                        for (TableTextViewAttributeBean cellTextViewAttributeBean : cells) {
                            int row = cellTextViewAttributeBean.getRow();
                            int col = cellTextViewAttributeBean.getCol();
                            check[row][col] = 1;
                        }
                        for (int i = 0; i < rowHeights; i++) {
                            for (int j = 0; j < columnWidths; j++) {
                                if (check[i][j] == 0) {
                                    // 这个位置没有有数据过
                                    TableTextViewAttributeBean build = new TableTextViewAttributeBean.Builder().setRow(i).setCol(j)
                                            .setCanvasTemplateHeightRatio(labelAttributeBean.getExt().getCanvasTemplateHeightRatio()).build();
                                    cells.add(build);
                                }
                            }
                        }
                    }
                } else {
                    // 合并
                    // 默认取当前元素的宽高为最大的，就是找到所有的参与合并元素四边的坐标就知道宽度和高度了
                    int top = Integer.MAX_VALUE;
                    // Merge: the bounding box of all selected cells. Left and top are the lowest
                    // origins, right and bottom the highest end of col + colSpan and row +
                    // rowSpan.
                    int left = Integer.MAX_VALUE;
                    int bottom = Integer.MIN_VALUE;
                    int right = Integer.MIN_VALUE;
                    // Example: selected single cells at (0,1) and (1,2) give left 1, right 2, top
                    // 0 and bottom 1.
                    for (TableTextViewAttributeBean cellTextViewAttributeBean : selectedImageViewAttributeBeans) {
                        int row = cellTextViewAttributeBean.getRow();
                        int col = cellTextViewAttributeBean.getCol();
                        if (left > col) {
                            left = col;
                        }
                        if (right < col + cellTextViewAttributeBean.getColSpan()) {
                            right = col + cellTextViewAttributeBean.getColSpan();
                        }
                        if (top > row) {
                            top = row;
                        }
                        if (bottom < row + cellTextViewAttributeBean.getRowSpan()) {
                            bottom = row + cellTextViewAttributeBean.getRowSpan();
                        }
                    }
                    Log.e("TableLog", "left->" + left);
                    Log.e("TableLog", "right->" + right);
                    Log.e("TableLog", "top->" + top);
                    Log.e("TableLog", "bottom->" + bottom);
                    // Only the selected cell at the current cell's position becomes the merged
                    // cell. It moves to the box's top-left corner with spans right - left and
                    // bottom - top, and the current cell is given the same values.
                    for (TableTextViewAttributeBean cellTextViewAttributeBean : cells) {
                        if (!cellTextViewAttributeBean.isSelect()) {
                            continue;
                        }
                        if (cellTextViewAttributeBean.getCol() != tableTextViewAttributeBean.getCol() || cellTextViewAttributeBean.getRow() != tableTextViewAttributeBean.getRow()) {
                            continue;
                        }
                        cellTextViewAttributeBean.setCol(left);
                        cellTextViewAttributeBean.setRow(top);
                        cellTextViewAttributeBean.setColSpan(right - left);
                        cellTextViewAttributeBean.setRowSpan(bottom - top);
                        tableTextViewAttributeBean.setCol(cellTextViewAttributeBean.getCol());
                        tableTextViewAttributeBean.setRow(cellTextViewAttributeBean.getRow());
                        tableTextViewAttributeBean.setRowSpan(cellTextViewAttributeBean.getRowSpan());
                        tableTextViewAttributeBean.setColSpan(cellTextViewAttributeBean.getColSpan());
                        break;
                    }
                    // 移除被合并区域内的元素
                    for (int i = 0; i < cells.size(); i++) {
                        // Every cell whose origin lies inside the merged box, bounds included, is
                        // removed, the merged cell among them. In the example above, cells (0,1),
                        // (0,2), (1,1) and (1,2) go.
                        TableTextViewAttributeBean cellTextViewAttributeBean = cells.get(i);
                        int isSelectRow = cellTextViewAttributeBean.getRow();
                        int isSelectCol = cellTextViewAttributeBean.getCol();
                        // 如果 view 的位置处于被合并的位置，就移除
                        if (isSelectRow >= tableTextViewAttributeBean.getRow() && isSelectRow <= (tableTextViewAttributeBean.getRow() + tableTextViewAttributeBean.getRowSpan())
                                && isSelectCol >= tableTextViewAttributeBean.getCol() && isSelectCol <= (tableTextViewAttributeBean.getCol() + tableTextViewAttributeBean.getColSpan())
                        ) {
                            cells.remove(i);
                            i--;
                        }
                    }
                    // The merged cell is put back as the result of deepCopy on the current cell,
                    // so the box holds exactly one cell.
                    TableTextViewAttributeBean item = DeepCopyUtil.deepCopy(tableTextViewAttributeBean);
                    cells.add(item);
                }
                Log.e("TableLog", "合并后的cells -> " + JSON.toJSONString(cells));
            }
            break;
            // Flips multi-select for the whole table.
            case R.id.iv_multiple: {
                labelAttributeBean.getExt().setMultipleChoice(!labelAttributeBean.getExt().isMultipleChoice());
                // When multi-select is turned off, every cell not at the current cell's position
                // is unselected and its timestamp reset to 0, which leaves only the current cell
                // selected.
                if (!labelAttributeBean.getExt().isMultipleChoice()) {
                    List<TableTextViewAttributeBean> cells = labelAttributeBean.getExt().getCells();
                    for (TableTextViewAttributeBean cellTextViewAttributeBean : cells) {
                        if (cellTextViewAttributeBean.getCol() != tableTextViewAttributeBean.getCol() || cellTextViewAttributeBean.getRow() != tableTextViewAttributeBean.getRow()) {
                            cellTextViewAttributeBean.setSelect(false);
                            cellTextViewAttributeBean.setSelectTimeStamp(0);
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
        // Reading the selection again is needed because adding, removing, merging or splitting can
        // move or remove the current cell.
        initView(labelAttributeBean);
        sendUpdateDataNotice();
    }


    /**
     * Binds the form to a label and returns this view, or returns null if the view model, the
     * label or its table data is missing.
     */
    @Override
    public View initView(LabelAttributeBean<TableLabelAttributeBean> labelAttributeBean) {
        if (drawingBoardViewModel == null || labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            Log.e(TAG, "Please check whether the View Model or Label Attribute is initialized");
            return null;
        }
        // The label is kept for all later edits, and the current cell is cleared before the
        // selection is scanned again.
        this.labelAttributeBean = labelAttributeBean;
        TableLabelAttributeBean tableLabelAttributeBean = labelAttributeBean.getExt();
        this.tableTextViewAttributeBean = null;

        List<TableTextViewAttributeBean> cells = tableLabelAttributeBean.getCells();

        // Finds the selected cell with the smallest select timestamp. Ties keep the earlier list
        // position. Example: selected stamps 300, 100 and 100 at indices 2, 5 and 7 choose index
        // 5.
        long earliestSelect = -1;
        int earliestSelectIndex = -1;
        for (int i = 0; i < cells.size(); i++) {
            TableTextViewAttributeBean cellTextViewAttributeBean = cells.get(i);
            if (!cellTextViewAttributeBean.isSelect()) {
                continue;
            }
            if (earliestSelect < 0) {
                earliestSelect = cellTextViewAttributeBean.getSelectTimeStamp();
            } else if (earliestSelect <= cellTextViewAttributeBean.getSelectTimeStamp()) {
                continue;
            } else {
                earliestSelect = cellTextViewAttributeBean.getSelectTimeStamp();
            }
            earliestSelectIndex = i;
        }
        // With no selected cell the current cell stays null. The controls are then left as they
        // are, but their listeners are still re-attached below.
        if (earliestSelect != -1 && earliestSelectIndex != -1) {
            tableTextViewAttributeBean = DeepCopyUtil.deepCopy(cells.get(earliestSelectIndex));
        }

        // Listeners, the text watcher and any pending content edit are removed before the controls
        // are filled. setText on the content field would otherwise queue a debounced edit carrying
        // this same text.
        removeSeekBarListener();
        removeTextWatcher();
        if (mHandler != null) {
            mHandler.removeMessages(EDIT_CONTENT);
        }
        // Every control is filled from the current cell, except the multi-select icon, border
        // slider and row/column sliders, which read table-wide data.
        if (tableTextViewAttributeBean != null) {
            xlabelInputLayoutTableBinding.editName.setText(String.valueOf(tableTextViewAttributeBean.getContent()));
            xlabelInputLayoutTableBinding.ivMultiple.setImageResource(tableLabelAttributeBean.isMultipleChoice() ? R.drawable.table_more : R.drawable.table_sigle);
            xlabelInputLayoutTableBinding.ivStyle1.setImageResource(tableTextViewAttributeBean.isBold() ? R.drawable.txt_iv1_p : R.drawable.txt_iv1);
            xlabelInputLayoutTableBinding.ivStyle2.setImageResource(tableTextViewAttributeBean.isUnderline() ? R.drawable.txt_iv2_p : R.drawable.txt_iv2);
            xlabelInputLayoutTableBinding.ivStyle3.setImageResource(tableTextViewAttributeBean.isItalic() ? R.drawable.txt_iv3_p : R.drawable.txt_iv3);
            // Alignment 1 lights the first icon and 2 the second. Any other value lights the
            // third.
            int i = tableTextViewAttributeBean.gethAlignment();
            if (i == 1) {
                xlabelInputLayoutTableBinding.ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                xlabelInputLayoutTableBinding.ivAlign2.setImageResource(R.drawable.txt_iv5);
                xlabelInputLayoutTableBinding.ivAlign3.setImageResource(R.drawable.txt_iv6);
            } else if (i == 2) {
                xlabelInputLayoutTableBinding.ivAlign1.setImageResource(R.drawable.txt_iv4);
                xlabelInputLayoutTableBinding.ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                xlabelInputLayoutTableBinding.ivAlign3.setImageResource(R.drawable.txt_iv6);
            } else {
                xlabelInputLayoutTableBinding.ivAlign1.setImageResource(R.drawable.txt_iv4);
                xlabelInputLayoutTableBinding.ivAlign2.setImageResource(R.drawable.txt_iv5);
                xlabelInputLayoutTableBinding.ivAlign3.setImageResource(R.drawable.txt_iv6_p);
            }

            xlabelInputLayoutTableBinding.txtFont.setText(fontDataManager.getFontName(getContext(), tableTextViewAttributeBean.getFontType()));

            int column = 0;
            int row = 0;
            if (tableTextViewAttributeBean != null) {
                column = tableTextViewAttributeBean.getCol();
                row = tableTextViewAttributeBean.getRow();
            }
            // Row sliders go up to 250 and column sliders to 1000, both in tenths of the
            // template-scaled size. The border slider goes up to 40 tenths.
            xlabelInputLayoutTableBinding.seekBarRow.setMax(250);
            xlabelInputLayoutTableBinding.seekBarCloumn.setMax(1000);
            xlabelInputLayoutTableBinding.seekBorderRow.setMax(40);

            // Reverses the conversion in the row and column handlers: pixels are divided by the
            // template ratio and the result times ten becomes the slider position.
            xlabelInputLayoutTableBinding.seekBarRow.setInitDataTable((int) ConvertUtil.px2mm(tableLabelAttributeBean.getRowHeights().get(row) / tableLabelAttributeBean.getCanvasTemplateHeightRatio() * 10), true);
            xlabelInputLayoutTableBinding.seekBarCloumn.setInitDataTable((int) ConvertUtil.px2mm(tableLabelAttributeBean.getColumnWidths().get(column) / tableLabelAttributeBean.getCanvasTemplateWidthRatio() * 10), true);
            xlabelInputLayoutTableBinding.seekBorderRow.setInitDataTable((int) (tableLabelAttributeBean.getBorderWidth() * 10), true);
            xlabelInputLayoutTableBinding.adTxtSpace.setInitData((int) tableTextViewAttributeBean.getLetterSpacing());
            xlabelInputLayoutTableBinding.adLineSpace.setInitData((int) tableTextViewAttributeBean.getLineSpacing());
        }
        initSeekBarListener();
        addTextWatcher();
        // Tells the view model to hide the content-import tab while a table is being edited.
        drawingBoardViewModel.hideContentImportTabLiveData.setValue(true);
        return this;
    }

    /**
     * Must be called before initView, which does nothing without a view model.
     */
    @Override
    public void initViewModel(DrawingBoardViewModel drawingBoardViewModel) {
        this.drawingBoardViewModel = drawingBoardViewModel;
    }

    /**
     * Drops the model, label and current cell and cancels queued edits. Unlike onDestroy it keeps
     * mHandler and the text watcher.
     */
    @Override
    public void onDestroyView() {
        outputLog(TAG + " onDestroyView");
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        tableTextViewAttributeBean = null;
        removeSeekBarListener();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Full teardown: detaches the text watcher, cancels and releases the handler, and clears the
     * model, the label and the slider handlers.
     */
    @Override
    public void onDestroy() {
        outputLog(TAG + " onDestroy");
        removeTextWatcher();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        drawingBoardViewModel = null;
        labelAttributeBean = null;
        tableTextViewAttributeBean = null;
        removeSeekBarListener();
    }

    /**
     * Bound to the looper of the thread that builds this view. It applies debounced content edits
     * on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Edits that arrive after teardown, or while no cell is current, are dropped.
            if (labelAttributeBean == null || labelAttributeBean.getExt() == null || tableTextViewAttributeBean == null) {
                return;
            }
            final int editEventType = msg.what;
            // The message carries the field's CharSequence, which becomes a String only here, when
            // the delay has passed.
            final String obj = String.valueOf(msg.obj);
            if (editEventType == EDIT_CONTENT) {
                // New text is written only to selected cells whose content differs, yet the update
                // is always sent.
                updateData((cellTextViewAttributeBean, index) -> {
                    if (!TextUtils.equals(cellTextViewAttributeBean.getContent(), obj)) {
                        cellTextViewAttributeBean.setContent(obj);
                    }
                });
                sendUpdateDataNotice();
                outputLog("EDIT_CONTENT");
            }
        }
    };

    /**
     * Text watcher that debounces input through the handler it is given, tagging each message with
     * its event type.
     */
    static class MyTextWatcher implements TextWatcher {

        private int editEventType;
        private Handler mHandler;

        public MyTextWatcher(int editEventType, Handler mHandler) {
            this.editEventType = editEventType;
            this.mHandler = mHandler;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mHandler != null) {
                // 只保留最后一次输入，延迟处理
                mHandler.removeMessages(editEventType);
                // Any pending message of this type is removed first, so typing within 500 ms
                // replaces the earlier edit. Only the text from the last change is applied.
                Message message = Message.obtain();
                message.what = editEventType;
                message.obj = s;
                mHandler.sendMessageDelayed(message, 500);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 发送更新数据的通知
     */
    private void sendUpdateDataNotice() {
        // Posts the whole label bean, not only the changed cell, so observers redraw the table
        // from the shared data.
        outputLog("发送刷新通知");
        if (drawingBoardViewModel != null) {
            drawingBoardViewModel.labelAttributeUpdateLiveData.setValue(labelAttributeBean);
        }
    }

    //region 文本标签属性输入监听器
    public interface OnTextLabelAttributeListener {
        // 启动字体管理界面
        void startFontManagementActivity(int supportFontType);
    }

    /**
     * Receives the request to open font management. While it is null, the font button falls
     * through to a normal refresh.
     */
    private OnTextLabelAttributeListener onTextLabelAttributeListener;

    /**
     * Can be replaced after construction. The constructor sets it from its argument.
     */
    public void setOnTextLabelAttributeListener(OnTextLabelAttributeListener onTextLabelAttributeListener) {
        this.onTextLabelAttributeListener = onTextLabelAttributeListener;
    }
    //endregion

    private void outputLog(String content) {
        Log.d(TAG, content);
    }

    /**
     * Called with the font picked in font management. It updates the font name shown and every
     * selected cell's font, then posts the update.
     */
    @Override
    public void setFontType(int supportFontType) {
        if (labelAttributeBean == null || labelAttributeBean.getExt() == null) {
            return;
        }
        if (tableTextViewAttributeBean == null) {
            return;
        }
        String fontName = fontDataManager.getFontName(getContext(), supportFontType);
        xlabelInputLayoutTableBinding.txtFont.setText(fontName);

        updateData((cellTextViewAttributeBean, index) -> {
            cellTextViewAttributeBean.setFontType(supportFontType);
        });
        sendUpdateDataNotice();
    }

    /**
     * Only detaches the watcher. The instance is kept and added again by addTextWatcher.
     */
    private void removeTextWatcher() {
        if (contentTextWatcher != null) {
            xlabelInputLayoutTableBinding.editName.removeTextChangedListener(contentTextWatcher);
        }
    }

    /**
     * Creates the watcher once, bound to mHandler, and attaches it to the content field. initView
     * calls removeTextWatcher first, so it is not added twice.
     */
    private void addTextWatcher() {
        if (contentTextWatcher == null) {
            contentTextWatcher = new TableLabelInputLayout.MyTextWatcher(TableLabelInputLayout.EDIT_CONTENT, mHandler);
        }
        if (contentTextWatcher != null) {
            xlabelInputLayoutTableBinding.editName.addTextChangedListener(contentTextWatcher);
        }
    }

    /**
     * Seeds the text-size control with the current cell's size and the board manager. It relies on
     * initView having already chosen a current cell.
     */
    @Override
    public void setDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        if (drawingBoardManager != null) {
            xlabelInputLayoutTableBinding.adTextSize.initFontSizeData(tableTextViewAttributeBean.getTextSize(), drawingBoardManager);
        }
    }
}
