/*
 * Shows the text of one table cell on the drawing board, styled from a TableTextViewAttributeBean
 * and drawn by the CustomTextView it extends. The constructor posts init, which turns the bean's
 * bold, italic, underline, point size, alignment, font and spacing into textPaint settings and
 * alignment fields, then sets the selection background and requests layout. updateUI swaps in a
 * new bean for the matching row and column and reruns init. setSelect flips the selected flag and
 * reruns init so the highlight follows.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.View;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.DeepCopyUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;

import java.io.File;

/**
 * 表格文本
 */
public class TableTextView extends CustomTextView {

    private DrawingBoardManager drawingBoardManager;

    /**
     * 文本属性
     */
    private TableTextViewAttributeBean tableTextViewAttributeBean;

    public TableTextView(Context context,TableTextViewAttributeBean tableTextViewAttributeBean,DrawingBoardManager drawingBoardManager) {
        super(context);
        setTableChildView(true);
        this.tableTextViewAttributeBean = DeepCopyUtil.deepCopy(tableTextViewAttributeBean);
        this.drawingBoardManager = drawingBoardManager;
        setClickable(true);
        // init is deferred with post, so it runs later from the view's message queue rather than
        // inside the constructor.
        post(()->init());
    }

    public void init() {
        if(tableTextViewAttributeBean == null)return;
        int typeface = Typeface.NORMAL;
        if (tableTextViewAttributeBean.isBold()&&tableTextViewAttributeBean.isItalic()) {
            typeface = Typeface.BOLD_ITALIC;
        } else if (tableTextViewAttributeBean.isBold()) {
            typeface = Typeface.BOLD;
        } else if (tableTextViewAttributeBean.isItalic()) {
            typeface = Typeface.ITALIC;
        }
        // setFlags replaces the whole flag set, leaving textPaint with only the underline flag or
        // with no flags at all.
        textPaint.setFlags(tableTextViewAttributeBean.isUnderline() ? Paint.UNDERLINE_TEXT_FLAG : 0);

        // points to millimetres, rounded to three decimals
        float textSizeMm = (float) (Math.round(tableTextViewAttributeBean.getTextSize() * 25.4 / 72 * 1000.0) / 1000.0);

        // The millimetre size is scaled by the bean's canvas-to-template height ratio before
        // conversion: 12 pt becomes 4.233 mm, and with a ratio of 2, mm2px receives 8.466 mm.
        textPaint.setTextSize(ConvertUtil.mm2px(textSizeMm * tableTextViewAttributeBean.getCanvasTemplateHeightRatio()));
        // Values other than 1, 2 or 3 leave the previous hAlignment and layoutAlignment in place.
        switch (tableTextViewAttributeBean.gethAlignment()) {
            case 1:
                this.hAlignment = 1;
                this.layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                this.hAlignment = 2;
                this.layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
                this.hAlignment = 3;
                this.layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }

        File file = new File(fontDataManager.getFontLocalFilePath(tableTextViewAttributeBean.getFontType()));
        Typeface fontTypeFace;
        // A font file that exists locally takes precedence. Without one, font type -1 falls back
        // to a null family, which Typeface.create maps to the default, and every other type,
        // including -2, uses the static typeface held by DrawingBoardActivity.
        if (file.exists()) {
            fontTypeFace = Typeface.createFromFile(file);
        } else {
            if (tableTextViewAttributeBean.getFontType() == -2) {
                fontTypeFace = DrawingBoardActivity.harmonyOSTypeface;
            } else {
                if (tableTextViewAttributeBean.getFontType() == -1) {
                    fontTypeFace = null;
                } else {
                    fontTypeFace = DrawingBoardActivity.harmonyOSTypeface;
                }
            }
        }
        textPaint.setTypeface(Typeface.create(fontTypeFace, typeface));

        // Pixels per millimetre on each axis, from the board's canvas size; line spacing converts
        // with the vertical ratio and letter spacing with the horizontal one.
        this.oneMmToPxHeight = drawingBoardManager.getCanvasHPx() / drawingBoardManager.getCanvasHMm();
        this.oneMmToPxWidth = drawingBoardManager.getCanvasWPx() / drawingBoardManager.getCanvasWMm();
        this.additionalLineSpacingPx = tableTextViewAttributeBean.getLineSpacing() * oneMmToPxHeight;
        float textSizePx = textPaint.getTextSize();
        this.additionalLetterSpacingPx = tableTextViewAttributeBean.getLetterSpacing() * oneMmToPxWidth;
        // setLetterSpacing takes ems, so the pixel gap is divided by the text size. For
        // example, 6 px on a 30 px text size gives 0.2.
        textPaint.setLetterSpacing(this.additionalLetterSpacingPx / textSizePx);
        this.isItalic = tableTextViewAttributeBean.isItalic();
        this.content = String.valueOf(tableTextViewAttributeBean.getContent());

        // Selected cells get the table highlight colour and all others a transparent background.
        setBackgroundColor(getContext().getColor(tableTextViewAttributeBean.isSelect() ? R.color.main_blue_tabel_color : R.color.transparent));
        textPaint.setColor(getContext().getColor(R.color.black_color));
        setVisibility(View.VISIBLE);

        requestLayout();
        invalidate();
    }


    public boolean updateUI(TableTextViewAttributeBean textViewManagerBean, boolean forceUpdate,float editTextPadding) {
        if (textViewManagerBean == null) {
            return false;
        }

        if (tableTextViewAttributeBean == null){
            return false;
        }

        // Only the cell at the same row and column takes the new bean, and only while it is
        // selected unless forceUpdate is set; the caller's bean instance is stored as it is.
        if ((tableTextViewAttributeBean.isSelect() || forceUpdate)
                && tableTextViewAttributeBean.getRow() == textViewManagerBean.getRow()
                && tableTextViewAttributeBean.getCol() == textViewManagerBean.getCol()) {
            this.tableTextViewAttributeBean = textViewManagerBean;
            init();
            int textPadding = (int) editTextPadding;
            // Horizontal padding is twice the vertical padding: an editTextPadding of 4.7
            // truncates to 4, giving 8 left and right and 4 top and bottom.
            setPadding(textPadding*2,textPadding,textPadding*2,textPadding);
            return true;
        }
        return false;
    }


    public void setSelect(boolean select){
        // Does nothing when the flag already matches, so repeated calls don't rerun init.
        if (tableTextViewAttributeBean != null &&select != tableTextViewAttributeBean.isSelect()){
            tableTextViewAttributeBean.setSelect(select);
            // A selected cell records its selection time, and deselecting resets the time to 0.
            tableTextViewAttributeBean.setSelectTimeStamp(select?System.currentTimeMillis():0L);
            init();
        }
    }

    /**
     * Returns the held bean itself, so changes made through it show only after init or updateUI
     * runs again.
     */
    public TableTextViewAttributeBean getTableTextViewAttributeBean() {
        return tableTextViewAttributeBean;
    }

}
