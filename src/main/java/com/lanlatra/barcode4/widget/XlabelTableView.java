/*
 * Keeps three parallel structures: row weights, column weights and a flat list of cell texts. They
 * are turned into pixel rectangles in dispatchDraw by scaling each weight's share to the view
 * size. A touch down picks the current cell, which getContent and setContent then read and write.
 * getJson converts the weights into millimetres of the present size, and recoverFromJson reads
 * those millimetres back as the new weights, so proportions survive a save and load.
 */
package com.lanlatra.barcode4.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.page.add.AttributeMultipleModuleFragment;
import com.lanlatra.barcode4.util.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table element (type 10): a grid of rows and columns with one line of text in each cell. Row
 * heights and column widths keep their proportions when the element is resized. The content is the
 * text of the cell touched last, so the content editor edits that cell.
 */
public class XlabelTableView extends BaseControlView {
    protected final String KEY_ROW_HEIGHTS = "rowHeights";
    protected final String KEY_COLUMN_WIDTHS = "columnWidths";
    protected final String KEY_CELLS = "cells";
    protected final String KEY_BORDER_WIDTH = "borderWidth";

    /**
     * Row weights; like columnWidths, only each entry's share of the list's sum is used, so the
     * starting 1s and saved millimetres both work as weights.
     */
    private final List<Float> rowHeights = new ArrayList<>();
    private final List<Float> columnWidths = new ArrayList<>();
    //单元格内容，按 行*列数+列 存放
    private final List<String> cells = new ArrayList<>();
    //边框宽度，单位 mm
    private float borderWidth = 0.25f;
    //字号，单位 pt
    private float textSize = 9;
    /**
     * Cell picked by the last touch down; getContent and setContent use it, and recoverFromJson
     * resets it to 0,0 when the grid is replaced.
     */
    private int currentRow = 0;
    private int currentCol = 0;

    private final Paint linePaint = new Paint();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public XlabelTableView(TemplatePageView templatePageView, float scale) {
        super(templatePageView, scale);
        // A new table has 3 rows and 3 columns of equal size.
        for (int i = 0; i < 3; i++) {
            rowHeights.add(1f);
            columnWidths.add(1f);
        }
        // 9 is 3 x 3 cells, matching the lists above; cells must hold rows x columns entries for
        // the index arithmetic to stay in range.
        for (int i = 0; i < 9; i++) {
            cells.add("");
        }
        // The stroke style makes drawRect draw only the borders, not filled cells.
        linePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.BLACK);
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_table_view;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributeMultipleModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected int elementType() {
        return 10;
    }

    @Override
    protected int defaultWidth() {
        return 240;
    }

    @Override
    protected int defaultHeight() {
        return 120;
    }

    @Override
    public String getContent() {
        // Row-major index: with 3 columns, row 1 column 2 is entry 5.
        return cells.get(currentRow * columnWidths.size() + currentCol);
    }

    @Override
    public void setContent(String content) {
        final String newContent = content == null ? "" : content;
        // The index is computed here from the current row and column, and the task writes to that
        // index.
        final int cell = currentRow * columnWidths.size() + currentCol;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                cells.set(cell, newContent);
                invalidate();
            }
        });
        super.setContent(newContent);
    }

    private static float sum(List<Float> values) {
        float sum = 0;
        for (Float value : values) {
            sum += value;
        }
        return sum;
    }

    /**
     * Remembers the cell under the finger before the touch is handled as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a touch down picks a cell, and only once the view has a size, because the position
        // is turned into a fraction of that size.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getWidth() > 0 && getHeight() > 0) {
            currentCol = indexAt(columnWidths, event.getX() / getWidth());
            currentRow = indexAt(rowHeights, event.getY() / getHeight());
        }
        return super.onTouchEvent(event);
    }

    /**
     * Walks the running share of each size until it passes the fraction: for [1,1,2] the edges are
     * 0.25, 0.5 and 1.0, so 0.6 gives 2. A fraction of 1 or more, such as a touch on the far edge,
     * falls through to the last index, and a negative one gives 0.
     */
    private static int indexAt(List<Float> sizes, float fraction) {
        float total = sum(sizes);
        float edge = 0;
        for (int i = 0; i < sizes.size(); i++) {
            edge += sizes.get(i) / total;
            if (fraction < edge) {
                return i;
            }
        }
        return sizes.size() - 1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float rowTotal = sum(rowHeights);
        float colTotal = sum(columnWidths);
        // The border is converted from mm at the current scale and is never thinner than 1 px, so
        // it stays visible.
        linePaint.setStrokeWidth(Math.max(1, ConvertUtil.mm2pxWithScale(borderWidth)));
        textPaint.setTextSize(ConvertUtil.pt2pxWithScale(textSize));
        // The outer frame is drawn first; each cell rectangle then draws its own four sides, so
        // shared edges are drawn twice.
        canvas.drawRect(0, 0, width, height, linePaint);
        float top = 0;
        for (int r = 0; r < rowHeights.size(); r++) {
            // Each row gets its share of the view height: weights [1,1,2] in 120 px give 30, 30
            // and 60.
            float rowHeight = height * rowHeights.get(r) / rowTotal;
            float left = 0;
            for (int c = 0; c < columnWidths.size(); c++) {
                float colWidth = width * columnWidths.get(c) / colTotal;
                canvas.drawRect(left, top, left + colWidth, top + rowHeight, linePaint);
                String text = cells.get(r * columnWidths.size() + c);
                if (!text.isEmpty()) {
                    // One line, centred in the cell.
                    float textWidth = textPaint.measureText(text);
                    // ascent is negative, so this centres the glyph box: a row 40 high with ascent
                    // -20 and descent 5 gives a baseline 27.5 below top, and the text spans 7.5 to
                    // 32.5.
                    float baseline = top + (rowHeight - textPaint.descent() - textPaint.ascent()) / 2;
                    canvas.drawText(text, left + (colWidth - textWidth) / 2, baseline, textPaint);
                }
                left += colWidth;
            }
            top += rowHeight;
        }
        // Child views are drawn after the grid, on top of it.
        super.dispatchDraw(canvas);
    }

    /**
     * Row heights and column widths are saved in millimetres of the present size.
     */
    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            // Falls back to the layout params when the view has not been laid out yet.
            float width = ConvertUtil.px2mm(getWidth() > 0 ? getWidth() : getParams().width);
            float height = ConvertUtil.px2mmV(getHeight() > 0 ? getHeight() : getParams().height);
            JSONArray rows = new JSONArray();
            float rowTotal = sum(rowHeights);
            for (Float row : rowHeights) {
                // Each weight becomes millimetres: a 20 mm high table with weights [1,1,2] saves
                // 5, 5 and 10.
                rows.put(String.valueOf(height * row / rowTotal));
            }
            JSONArray columns = new JSONArray();
            float colTotal = sum(columnWidths);
            for (Float column : columnWidths) {
                columns.put(String.valueOf(width * column / colTotal));
            }
            JSONArray cellArray = new JSONArray();
            for (int r = 0; r < rowHeights.size(); r++) {
                for (int c = 0; c < columnWidths.size(); c++) {
                    JSONObject cell = new JSONObject();
                    cell.put("row", r);
                    cell.put("col", c);
                    // Every cell is saved with spans of 1, the one shared text size and the fixed
                    // alignment "2", since the view keeps no per-cell values.
                    cell.put("rowSpan", 1);
                    cell.put("colSpan", 1);
                    cell.put("content", cells.get(r * columnWidths.size() + c));
                    cell.put("textSize", String.valueOf(textSize));
                    cell.put("hAlignment", "2");
                    cellArray.put(cell);
                }
            }
            saveObject.put(KEY_ROW_HEIGHTS, rows);
            saveObject.put(KEY_COLUMN_WIDTHS, columns);
            saveObject.put(KEY_CELLS, cellArray);
            saveObject.put(KEY_BORDER_WIDTH, String.valueOf(borderWidth));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        JSONArray rows = jsonObject.optJSONArray(KEY_ROW_HEIGHTS);
        JSONArray columns = jsonObject.optJSONArray(KEY_COLUMN_WIDTHS);
        // Only a pair of non-empty arrays replaces the grid; otherwise the current rows, columns
        // and cells stay as they are.
        if (rows != null && columns != null && rows.length() > 0 && columns.length() > 0) {
            rowHeights.clear();
            columnWidths.clear();
            for (int i = 0; i < rows.length(); i++) {
                // The saved millimetres become the new weights; optDouble also parses the string
                // values getJson wrote, and anything else counts as weight 1.
                rowHeights.add((float) rows.optDouble(i, 1));
            }
            for (int i = 0; i < columns.length(); i++) {
                columnWidths.add((float) columns.optDouble(i, 1));
            }
            // Cells are rebuilt empty at rows x columns, so a cell missing from the array stays
            // blank.
            cells.clear();
            for (int i = 0; i < rowHeights.size() * columnWidths.size(); i++) {
                cells.add("");
            }
            JSONArray cellArray = jsonObject.optJSONArray(KEY_CELLS);
            if (cellArray != null) {
                for (int i = 0; i < cellArray.length(); i++) {
                    JSONObject cell = cellArray.optJSONObject(i);
                    if (cell == null) {
                        continue;
                    }
                    int r = cell.optInt("row", -1);
                    int c = cell.optInt("col", -1);
                    // Cells with a missing (-1) or out-of-range row or column are skipped.
                    if (r >= 0 && r < rowHeights.size() && c >= 0 && c < columnWidths.size()) {
                        cells.set(r * columnWidths.size() + c, cell.optString("content", ""));
                        // One text size serves the whole table, so the value of the last valid
                        // cell wins.
                        textSize = (float) cell.optDouble("textSize", textSize);
                    }
                }
            }
            // The previous cell may lie outside the new grid.
            currentRow = 0;
            currentCol = 0;
        }
        // Read even when the grid itself was kept.
        borderWidth = getObjectFloat(jsonObject, KEY_BORDER_WIDTH, borderWidth);
        invalidate();
    }
}
