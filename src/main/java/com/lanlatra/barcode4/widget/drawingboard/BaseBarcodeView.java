/*
 * Renders a one-dimensional barcode with its human-readable digits in a custom Android View.
 * setInit normalizes the content through correctValidCharacters, recycles the cached bitmap when
 * the content or type changed, rebuilds the text paint and requests a redraw. onDraw picks a
 * drawer by barcodeType; each drawer builds the bars once through ZXing (encodeAsBitMatrix, then
 * deleteWhite, then encodeAsBitmap) and keeps them in barcodeBitmap. It then scales that bitmap
 * into the size recorded by onMeasure and lays out the digits with drawTextAuto. release frees the
 * cached bitmap, and the next draw rebuilds it.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.drawingboard.BarcodeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Layout depends on measuredWidth and measuredHeight from onMeasure, so nothing useful is drawn
 * before the first measure pass, when both are 0.
 */
public class BaseBarcodeView extends View {

    private Paint bitmapPaint;
    private TextPaint textPaint = null;
    private FontDataManager fontDataManager = null;
    /**
     * Only 2 and 3 choose a text position; any other value uses the no-text layout, but only
     * exactly 1 skips drawing the text.
     */
    private int showText = -1;//1:不显示文本，2：上文本，3：下文本
    private String content = "12345678";
    /**
     * -1 falls back to the platform default typeface and -2 to
     * DrawingBoardActivity.harmonyOSTypeface when no font file exists for it; other values are
     * looked up through FontDataManager first.
     */
    private int fontType = -1;
    private boolean horizontalAlignment = true;
    private boolean bold = false;//加粗
    private boolean italic = false;//倾斜
    private boolean underline = false;//下划线
    private boolean strikethrough = false;//中划线
    /**
     * Kept in points; updateTextPaint converts it to millimetres and then to pixels.
     */
    private float textSize = 11;//字号 pt
    private int align = 0;//    0:左对齐,1:居中,2:居右,3:分散对齐
    private int barcodeType = 1;//条码类型,1:Code128码,2:Code39码, 3:Code 93码,5:EAN8码,4:EAN13码,6:ITF码,7:ITF14码,8:UPC-A码,9:UPCE码,10:Codabar码,11:Code128A,13:Code128C

    private int measuredWidth;
    private int measuredHeight;
    /**
     * Cached bars, built on the first draw at the size measured then. Only setInit (when content
     * or type changes) and release drop it, so later size changes just rescale the existing
     * bitmap.
     */
    private Bitmap barcodeBitmap;

    private int WHITE = Color.WHITE;
    private int BLACK = Color.BLACK;
    /**
     * Multiplies the converted text size, so text scales with the template.
     */
    private float canvasTemplateHeightRatio = 1.0F;// 控件尺寸比例

    // 文字区域染白时距底部的留白
    private int padding = 6;

    // 生成条码时的最小尺寸
    private int bitmapMinWidth = 450;
    /**
     * encodeAsBitMatrix raises smaller requests to these sizes; the view then scales the result
     * down.
     */
    private int bitmapMinHeight = 300;

    public BaseBarcodeView(Context context) {
        this(context, null);
    }

    public BaseBarcodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Paints and the font manager must exist before setInit calls updateTextPaint, which
        // dereferences both.
        initPaint();
    }

    /**
     * 根据传的参数更新文本画笔
     */
    public void updateTextPaint() {
        //样式
        int style = 0;
        // Bold and italic together map to BOLD_ITALIC; neither leaves style 0 (NORMAL).
        if (bold && italic) {
            style = Typeface.BOLD_ITALIC;
        } else if (bold) {
            style = Typeface.BOLD;
        } else if (italic) {
            style = Typeface.ITALIC;
        }

        //字体
        Typeface typeface = null;
        // A font file on disk wins over the fontType fallbacks below, so -1 yields the default
        // family only when its path has no file.
        File file = new File(fontDataManager.getFontLocalFilePath(fontType));
        if (file.exists()) {
            typeface = Typeface.createFromFile(file);
        } else if (fontType == -2) {
            typeface = DrawingBoardActivity.harmonyOSTypeface;
        } else if (fontType == -1) {
            typeface = null;
        } else {
            typeface = DrawingBoardActivity.harmonyOSTypeface;
        }
        // Typeface.create with a null family applies the style to the default family.
        textPaint.setTypeface(Typeface.create(typeface, style));

        //下划线、中划线
        int flags = Paint.ANTI_ALIAS_FLAG;
        // setFlags replaces every flag at once, so anti-aliasing is set again here alongside the
        // decoration flags.
        if (underline) {
            flags = flags | Paint.UNDERLINE_TEXT_FLAG;
        }
        if (strikethrough) {
            flags = flags | Paint.STRIKE_THRU_TEXT_FLAG;
        }
        textPaint.setFlags(flags);

        //字号：pt换算成mm，四舍五入保留三位小数
        textPaint.setTextSize(ConvertUtil.mm2px((float) (Math.round(textSize * 25.4 / 72 * 1000) / 1000.0) * canvasTemplateHeightRatio));

        // With the default 11 pt, the size set just above is 11 × 25.4 / 72 = 3.8806 mm, rounded
        // to 3.881 mm, times canvasTemplateHeightRatio, then turned into pixels by
        // ConvertUtil.mm2px. The metrics logged below reflect that size.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        XLabelLogUtil.d("top -> " + fontMetrics.top);
        XLabelLogUtil.d("ascent -> " + fontMetrics.ascent);
        XLabelLogUtil.d("descent -> " + fontMetrics.descent);
        XLabelLogUtil.d("bottom -> " + fontMetrics.bottom);

        invalidate();
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    /**
     * 画笔：包括绘制图片、文字
     */
    private void initPaint() {
        // The null checks make this idempotent, so repeated calls keep existing paints and their
        // settings.
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setDither(true);
            bitmapPaint.setFilterBitmap(true);
        }

        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);//设置填充样式
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        if (fontDataManager == null) {
            fontDataManager = new FontDataManager();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw and all drawers, which size the bars and text from these values
        // instead of the canvas.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        padding = 6;
        // Types 1, 11 and 13 are all rendered as CODE_128, and 6 and 7 as ITF; unlisted types draw
        // nothing.
        switch (barcodeType) {
            case 1:// Code128码
            case 11:// Code128A
            case 13:// Code128C
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_128, content);
                break;
            case 2:// Code39码
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_39, content);
                break;
            case 3:// Code 93码
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_93, content);
                break;
            case 6:// ITF码
            case 7:// ITF14码
                drawGeneralBarCode(canvas, BarcodeFormat.ITF, content);
                break;
            case 10:// Codabar码
                drawGeneralBarCode(canvas, BarcodeFormat.CODABAR, content);
                break;
            case 4:// EAN13码
                drawEAN13(canvas, content);
                break;
            case 8:// UPC-A码
                drawUPCA(canvas, content);
                break;
            case 5:// EAN8码
                drawEAN8(canvas, content);
                break;
            case 9:// UPCE码
                drawUPCE(canvas, content);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the formats with no digit grouping: the bars fill the width and the whole content is
     * laid out as one text run above or below them.
     */
    private void drawGeneralBarCode(
            Canvas canvas,
            BarcodeFormat barcodeFormat,
            String value
    ) {
        // 获取textPaint的高度fontHeight
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Height of one text line from ascent (negative) to descent; it decides how much height
        // the text band takes.
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        int barcodeWidth = measuredWidth;
        int barcodeHeight = measuredHeight;
        float textX = 0;
        float textY = -fontMetrics.ascent;
        // Reserves one text line whenever text is not disabled. Example: measured height 120 and
        // fontHeight 20 leave 100 px for the bars.
        if (showText != 1) {
            barcodeHeight = barcodeHeight - (int) fontHeight;
        }
        // Top text: a baseline at -ascent puts the glyph tops at y = 0, and the bars start at y =
        // fontHeight.
        if (showText == 2) {
            textX = 0;
            textY = -fontMetrics.ascent;
        } else if (showText == 3) {
            textX = 0;
            textY = barcodeHeight + textY;
            fontHeight = 0;
        } else {
            textX = 0;
            textY = 0;
            fontHeight = 0;
        }

        try {
            // Encoding runs only while no bitmap is cached, so redraws reuse the ZXing output.
            if (barcodeBitmap == null) {
                BitMatrix bitMatrix = encodeAsBitMatrix(value, barcodeFormat, barcodeWidth, barcodeHeight);
                barcodeBitmap = encodeAsBitmap(bitMatrix);
            }

            canvas.save();
            // The bitmap is often larger than the view because of the minimum generation size, so
            // these factors usually shrink it.
            float scaleX = (float) barcodeWidth / barcodeBitmap.getWidth();
            float scaleY = (float) barcodeHeight / barcodeBitmap.getHeight();
            // Scaling about (0, fontHeight) and then translating by fontHeight in the scaled space
            // combine to put the bitmap's top-left corner exactly at (0, fontHeight) in view
            // pixels.
            canvas.scale(scaleX, scaleY, 0, fontHeight);

            canvas.translate(0, fontHeight);
            canvas.drawBitmap(barcodeBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            // The text gets the full measured width, not the bar width, and drawTextAuto aligns or
            // compresses it to fit.
            if (showText != 1) {
                drawTextAuto(canvas, textX, textY, value, measuredWidth);
            }
        } catch (Exception e) {
            // Encoding and drawing failures, including a null matrix from encodeAsBitMatrix, end
            // here, and the view simply shows no barcode.
            XLabelLogUtil.e(barcodeFormat.name() + " -> " + e.getMessage());
        }
    }

    private void drawEAN13(Canvas canvas, String value) {
        // Needs at least 13 characters; the digits are shown as 1 + 6 + 6, and shorter content
        // draws nothing.
        if (value.length() < 13) return;
        String firstLetter = value.substring(0, 1);
        String sixStringA = value.substring(1, 7);
        String sixStringB = value.substring(7, 13);

        // 获取textPaint的高度fontHeight
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        int barcodeWidth = measuredWidth;
        int barcodeHeight = measuredHeight;
        float textX = 0;
        float textY = -fontMetrics.ascent;
        float barcodeY = 0;
        // A left column 1.25 times the first digit's width is kept for that digit, so the bars
        // start at textX.
        float fixedWidth = textPaint.measureText(firstLetter) * 1.25f;
        // In both text modes the bars are measuredHeight minus half a text line tall, and the
        // digits are placed over their lower part on white boxes.
        if (showText == 2) {
            textX = fixedWidth;
            textY = (int) (-fontMetrics.ascent);
            barcodeY = (int) fontHeight;
            padding = 0;
            barcodeHeight = measuredHeight - (int) (fontHeight / 2);
            barcodeWidth = measuredWidth - (int) fixedWidth;
        } else if (showText == 3) {
            textX = fixedWidth;
            // Puts the descent at the view's bottom edge. Example: height 120, ascent -16, descent
            // 4 give 120 - 20 + 16 = 116.
            textY = (int) (measuredHeight - fontHeight + textY);
            barcodeHeight = measuredHeight - (int) (fontHeight / 2);
            barcodeWidth = measuredWidth - (int) fixedWidth;
        } else {
            textX = 0;
            textY = 0;
        }

        try {
            if (barcodeBitmap == null) {
                BitMatrix bitMatrix = encodeAsBitMatrix(value, BarcodeFormat.EAN_13, barcodeWidth, barcodeHeight);
                barcodeBitmap = encodeAsBitmap(bitMatrix);
            }
            canvas.save();
            float scaleX = (float) barcodeWidth / barcodeBitmap.getWidth();
            float scaleY = (float) barcodeHeight / barcodeBitmap.getHeight();

            // As in the general drawer, pivot plus translate place the scaled bitmap's top-left at
            // (textX, barcodeY).
            canvas.scale(scaleX, scaleY, textX, barcodeY);
            canvas.translate(textX, barcodeY);
            canvas.drawBitmap(barcodeBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            if (showText != 1) {
                // The white boxes start one text line above the bottom, or a third of a line above
                // it in top mode.
                int rectTop = (int) (measuredHeight - fontHeight);
                if (showText == 2) {
                    rectTop = (int) (measuredHeight - (fontHeight / 3));
                }

                // -1 means no black bar was found; the method then stops before painting boxes or
                // digits.
                float lineWidth = BarcodeUtil.calculateFirstBlackBarWidth(barcodeBitmap);
                if (lineWidth == -1) return;
                // Converts the bar width from bitmap to view pixels. Example: a 6 px bar in a 570
                // px bitmap drawn 285 px wide becomes 3 px.
                lineWidth = lineWidth * (barcodeWidth / (float) barcodeBitmap.getWidth());// 再乘以缩放比例
                // The boxes are inset 3.5 bar widths from the outer edges so the outer bars stay
                // visible.
                float baseLeftWidthBlack = lineWidth * 3.5f;
                float baseRightWidthBlack = lineWidth * 3.5f;

                // Left box from textX + 3.5·lw to 2·lw before the middle. Example: textX 10,
                // barcodeWidth 285 and lw 3 give left 20.5 and right 10 + 142.5 - 6 = 146.5.
                RectF leftRect = new RectF(
                        textX + baseLeftWidthBlack,
                        rectTop,
                        textX + barcodeWidth / 2f - 2 * lineWidth,
                        measuredHeight - padding
                );
                // Starts 2·lw past the middle; its right edge comes from the view width because
                // the bars reach the view's right edge.
                RectF rightRect = new RectF(
                        textX + barcodeWidth / 2f + 2 * lineWidth,
                        rectTop,
                        measuredWidth - baseRightWidthBlack,
                        measuredHeight - padding
                );

                // 绘制染白防止文字覆盖条码的黑竖线
                drawRectTransparent(canvas, leftRect);
                drawRectTransparent(canvas, rightRect);

                // The first digit is fitted into the reserved column, and each six-digit group
                // into its white box.
                drawTextAuto(canvas, 0, textY, firstLetter, (int) fixedWidth);
                drawTextAuto(canvas, leftRect.left, textY, sixStringA, (int) leftRect.width());
                drawTextAuto(canvas, rightRect.left, textY, sixStringB, (int) rightRect.width());
            }
        } catch (Exception e) {
            // Any failure leaves whatever was already drawn and logs the exception.
            XLabelLogUtil.e(e.toString());
        }
    }

    private void drawEAN8(Canvas canvas, String value) {
        // Needs 8 characters, shown as two groups of four. There is no side column, so the bars
        // span the full width.
        if (value.length() < 8) return;
        // 获取textPaint的高度fontHeight
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        int barcodeWidth = measuredWidth;
        int barcodeHeight = measuredHeight;
        float barcodeY = 0;
        float textY = -fontMetrics.ascent;
        // Same vertical layout as EAN-13: top mode shifts the bars down one line, and both modes
        // shorten them by half a line.
        if (showText == 2) {
            barcodeY = (int) fontHeight;
            textY = (int) (-fontMetrics.ascent);
            padding = 0;
            barcodeHeight = measuredHeight - (int) (fontHeight / 2);
        } else if (showText == 3) {
            barcodeY = 0;
            textY = (int) (measuredHeight - fontHeight + textY);
            barcodeHeight = measuredHeight - (int) (fontHeight / 2);
        } else {
            barcodeY = 0;
            textY = 0;
        }

        String leftFourNum = value.substring(0, 4);
        String rightFourNum = value.substring(4, 8);

        try {
            if (barcodeBitmap == null) {
                BitMatrix bitMatrix = encodeAsBitMatrix(value, BarcodeFormat.EAN_8, barcodeWidth, barcodeHeight);
                barcodeBitmap = encodeAsBitmap(bitMatrix);
            }

            canvas.save();
            float scaleX = (float) barcodeWidth / barcodeBitmap.getWidth();
            float scaleY = (float) barcodeHeight / barcodeBitmap.getHeight();
            canvas.scale(scaleX, scaleY, 0, barcodeY);

            canvas.translate(0, barcodeY);
            canvas.drawBitmap(barcodeBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            if (showText != 1) {
                int rectTop = (int) (measuredHeight - fontHeight);
                if (showText == 2) {
                    rectTop = (int) (measuredHeight - (fontHeight / 3));
                }

                float lineWidth = BarcodeUtil.calculateFirstBlackBarWidth(barcodeBitmap);
                if (lineWidth == -1) return;
                lineWidth = lineWidth * (barcodeWidth / (float) barcodeBitmap.getWidth());// 再乘以缩放比例
                float baseLeftWidthBlack = lineWidth * 3.5f;
                float baseRightWidthBlack = lineWidth * 3.5f;
                // The box coordinates use measuredWidth directly because here the bars start at x
                // = 0 and span the view.
                RectF leftRect = new RectF(baseLeftWidthBlack, rectTop, measuredWidth / 2f - 2 * lineWidth, measuredHeight - padding);
                RectF rightRect = new RectF(measuredWidth / 2f + 2 * lineWidth, rectTop, measuredWidth - baseRightWidthBlack, measuredHeight - padding);

                // 绘制染白防止文字覆盖条码的黑竖线
                drawRectTransparent(canvas, leftRect);
                drawRectTransparent(canvas, rightRect);

                drawTextAuto(canvas, leftRect.left, textY, leftFourNum, (int) leftRect.width());
                drawTextAuto(canvas, rightRect.left, textY, rightFourNum, (int) rightRect.width());
            }
        } catch (Exception e) {
            XLabelLogUtil.e(e.toString());
        }
    }

    private void drawUPCA(Canvas canvas, String value) {
        // Needs 12 characters, shown as 1 + 5 + 5 + 1; the first and last digits sit in side
        // columns outside the bars.
        if (value.length() < 12) return;
        String firstLetter = value.substring(0, 1);
        String fiveStringA = value.substring(1, 6);
        String fiveStringB = value.substring(6, 11);
        String lastLetter = value.substring(11, 12);

        // 获取textPaint的高度fontHeight
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        int barcodeWidth = measuredWidth;
        int barcodeHeight = measuredHeight;
        float textX = 0;
        float textY = -fontMetrics.ascent;
        float barcodeY = 0;
        float fixedWidth = textPaint.measureText(firstLetter) * 1.25f;
        if (showText == 2) {
            textX = fixedWidth;
            textY = (int) (-fontMetrics.ascent);
            barcodeY = (int) fontHeight;
            padding = 0;
            barcodeHeight = measuredHeight - (int) (fontHeight / 2);
            // Two columns are reserved, one on each side, so the bars are narrowed by twice
            // fixedWidth.
            barcodeWidth = measuredWidth - (int) (fixedWidth * 2);
        } else if (showText == 3) {
            textX = fixedWidth;
            textY = (int) (measuredHeight - fontHeight + textY);
            barcodeHeight = measuredHeight - (int) (fontHeight / 2);
            barcodeWidth = measuredWidth - (int) (fixedWidth * 2);
        } else {
            textX = 0;
            textY = 0;
        }

        try {
            if (barcodeBitmap == null) {
                BitMatrix bitMatrix = encodeAsBitMatrix(value, BarcodeFormat.UPC_A, barcodeWidth, barcodeHeight);
                barcodeBitmap = encodeAsBitmap(bitMatrix);
            }

            canvas.save();
            float scaleX = (float) barcodeWidth / barcodeBitmap.getWidth();
            float scaleY = (float) barcodeHeight / barcodeBitmap.getHeight();

            canvas.scale(scaleX, scaleY, textX, barcodeY);
            canvas.translate(textX, barcodeY);
            canvas.drawBitmap(barcodeBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            if (showText != 1) {
                int rectTop = (int) (measuredHeight - fontHeight);
                if (showText == 2) {
                    rectTop = (int) (measuredHeight - (fontHeight / 3));
                }

                float lineWidth = BarcodeUtil.calculateFirstBlackBarWidth(barcodeBitmap);
                if (lineWidth == -1) return;
                lineWidth = lineWidth * (barcodeWidth / (float) barcodeBitmap.getWidth());// 再乘以缩放比例
                // The outer insets are 10.5 bar widths, so the boxes leave more bars uncovered at
                // each end than in EAN-13.
                float baseLeftWidthBlack = lineWidth * 10.5f;
                float baseRightWidthBlack = lineWidth * 10.5f;
                RectF leftRect = new RectF(textX + baseLeftWidthBlack, rectTop, textX + barcodeWidth / 2f - 2 * lineWidth, measuredHeight - padding);
                // The right box ends 10.5·lw before the right column, which starts at
                // measuredWidth - fixedWidth.
                RectF rightRect = new RectF(textX + barcodeWidth / 2f + 2 * lineWidth, rectTop, measuredWidth - baseRightWidthBlack - fixedWidth, measuredHeight - padding);

                // 绘制染白防止文字覆盖条码的黑竖线
                drawRectTransparent(canvas, leftRect);
                drawRectTransparent(canvas, rightRect);

                drawTextAuto(canvas, 0, textY, firstLetter, (int) fixedWidth);
                drawTextAuto(canvas, leftRect.left, textY, fiveStringA, (int) leftRect.width());
                drawTextAuto(canvas, rightRect.left, textY, fiveStringB, (int) rightRect.width());
                // The last digit goes in the right column, whose left edge is measuredWidth -
                // fixedWidth.
                drawTextAuto(canvas, measuredWidth - fixedWidth, textY, lastLetter, (int) fixedWidth);
            }
        } catch (Exception e) {
            XLabelLogUtil.e(e.toString());
        }
    }

    private void drawUPCE(Canvas canvas, String value) {
        // Needs 8 characters, shown as 1 + 6 + 1, with one white box under the middle six.
        if (value.length() < 8) return;
        String firstLetter = value.substring(0, 1);
        String sixString = value.substring(1, 7);
        String lastLetter = value.substring(7, 8);

        // 获取textPaint的高度fontHeight
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        int barcodeWidth = measuredWidth;
        int barcodeHeight = measuredHeight;
        float textX = 0;
        float textY = -fontMetrics.ascent;
        float barcodeY = 0;
        float fixedWidth = textPaint.measureText(firstLetter) * 1.25f;
        if (showText == 2) {
            textX = fixedWidth;
            textY = (int) (-fontMetrics.ascent);
            barcodeY = (int) fontHeight;
            padding = 0;
            barcodeHeight = measuredHeight - (int) (fontHeight / 2);
            barcodeWidth = measuredWidth - (int) (fixedWidth * 2);
        } else if (showText == 3) {
            textX = fixedWidth;
            textY = (int) (measuredHeight - fontHeight + textY);
            barcodeHeight = measuredHeight - (int) (fontHeight / 2);
            barcodeWidth = measuredWidth - (int) (fixedWidth * 2);
        } else {
            textX = 0;
            textY = 0;
        }

        try {
            if (barcodeBitmap == null) {
                BitMatrix bitMatrix = encodeAsBitMatrix(value, BarcodeFormat.UPC_E, barcodeWidth, barcodeHeight);
                barcodeBitmap = encodeAsBitmap(bitMatrix);
            }

            canvas.save();
            float scaleX = (float) barcodeWidth / barcodeBitmap.getWidth();
            float scaleY = (float) barcodeHeight / barcodeBitmap.getHeight();

            canvas.scale(scaleX, scaleY, textX, barcodeY);
            canvas.translate(textX, barcodeY);
            canvas.drawBitmap(barcodeBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            if (showText != 1) {
                int rectTop = (int) (measuredHeight - fontHeight);
                if (showText == 2) {
                    rectTop = (int) (measuredHeight - (fontHeight / 3));
                }

                float lineWidth = BarcodeUtil.calculateFirstBlackBarWidth(barcodeBitmap);
                if (lineWidth == -1) return;
                lineWidth = lineWidth * (barcodeWidth / (float) barcodeBitmap.getWidth());// 再乘以缩放比例
                float baseLeftWidthBlack = lineWidth * 3.5f;
                // The right inset (5.5·lw) is wider than the left (3.5·lw), so the box sits
                // off-centre toward the left.
                float baseRightWidthBlack = lineWidth * 5.5f;
                // One box spans the bars between both insets, offset by textX like the bitmap.
                RectF middleRect = new RectF(textX + baseLeftWidthBlack, rectTop, textX + barcodeWidth - baseRightWidthBlack, measuredHeight - padding);

                // 绘制染白防止文字覆盖条码的黑竖线
                drawRectTransparent(canvas, middleRect);

                drawTextAuto(canvas, 0, textY, firstLetter, (int) fixedWidth);
                drawTextAuto(canvas, middleRect.left, textY, sixString, (int) middleRect.width());
                drawTextAuto(canvas, measuredWidth - fixedWidth, textY, lastLetter, (int) fixedWidth);
            }
        } catch (Exception e) {
            XLabelLogUtil.e(e.toString());
        }
    }

    /**
     * Encodes with no quiet zone (MARGIN 0) and crops any remaining white. It returns null on
     * WriterException; the caller's encodeAsBitmap then throws, and the drawer's catch logs it.
     */
    private BitMatrix encodeAsBitMatrix(String value, BarcodeFormat format, int barcodeWidth, int barcodeHeight) {
        // 保证生成尺寸不小于最小尺寸
        barcodeWidth = Math.max(barcodeWidth, bitmapMinWidth);
        barcodeHeight = Math.max(barcodeHeight, bitmapMinHeight);

        MultiFormatWriter writer = new MultiFormatWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix bitMatrix = writer.encode(value, format, barcodeWidth, barcodeHeight, hints);
            // ZXing may still centre the bars with white padding in the requested width; cropping
            // makes the bitmap edges match the first and last bars, which the drawers rely on for
            // positioning.
            return deleteWhite(bitMatrix);// 删除白边
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除白边
     */
    private BitMatrix deleteWhite(BitMatrix matrix) {
        // ZXing gives {left, top, width, height} of the set bits. For a blank matrix it gives
        // null, and indexing then throws into the drawer's catch.
        int[] rec = matrix.getEnclosingRectangle();

        int resWidth = rec[2];
        int resHeight = rec[3];
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();

        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Copies each set bit shifted by the rectangle's origin. Example: bars spanning x
                // = 5..444 become a 440-wide matrix starting at x = 0.
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * BitMatrix转换成Bitmap的方法
     */
    protected Bitmap encodeAsBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // One opaque ARGB value per module, so memory grows with width × height; 450 × 300 needs
        // 135000 ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Stride equals width because rows were packed back to back above.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 根据给定的宽度，自适应长度
     */
    private void drawTextAuto(Canvas canvas, float startX, float startY, String text, int viewWidth) {
        //真正长度
        float realWidth = textPaint.measureText(text);
        // Text that fits is aligned inside viewWidth; text as wide or wider is squeezed
        // horizontally instead.
        if (viewWidth > realWidth) {
            if (align == 3) {
                //分散对齐
                float oneStringWidth = textPaint.measureText(text.substring(0, 1));
                // A single character has no gaps, so it is drawn at startX.
                float avgGap = text.length() > 1 ? (viewWidth - realWidth) / (text.length() - 1) : 0;
                for (int i = 0; i <= text.length() - 1; i++) {
                    String str = text.substring(i, i + 1);
                    canvas.drawText(str, startX + i * oneStringWidth + i * avgGap, startY, textPaint);
                }
            } else if (align == 1) {
                //水平居中
                float startCenterX = startX + (viewWidth - realWidth) / 2;
                canvas.drawText(text, startCenterX, startY, textPaint);
            } else if (align == 0) {
                //靠左对齐
                canvas.drawText(text, startX, startY, textPaint);
            } else {
                //靠右对齐
                float startRightX = startX + (viewWidth - realWidth);
                canvas.drawText(text, startRightX, startY, textPaint);
            }
        } else {
            // Example: 80 px of text in 50 px gives ratio 0.625, and x = startX / 0.625 maps back
            // to startX after scaling. Equal widths also come here, with ratio 1.
            float ratio = (float) viewWidth / realWidth;
            canvas.save();//save之前需要缩放的坐标系
            // 横向压缩坐标系，起点除以缩放系数以保持在startX处
            canvas.scale(ratio, 1f);
            canvas.drawText(text, startX / ratio, startY, textPaint);
            canvas.restore();
        }
    }

    /**
     * 染白指定区域
     *
     * @param clipRectF 需要染白的区域
     */
    private void drawRectTransparent(Canvas canvas, RectF clipRectF) {
        // Clipping and then drawColor fill the rectangle with opaque white over the bars;
        // save/restore keeps the clip from affecting later drawing.
        canvas.save();
        canvas.clipRect(clipRectF);
        canvas.drawColor(Color.WHITE);
        canvas.restore();
    }

    /**
     * 设置内容及样式
     *
     * @param align 0:左对齐,1:居中,2:居右,3:分散对齐
     * @param toast 内容不符合规范时是否提示
     */
    public void setInit(String value, int fontType, int barcodeType, int showText, float textSize, boolean horizontalAlignment, boolean bold, boolean italic, boolean underline, boolean strikethrough, float canvasTemplateHeightRatio, int align, boolean toast) {
        // The raw value is logged before correction so both forms can be compared in the log.
        XLabelLogUtil.d("content -> " + value);
        String resultContent = correctValidCharacters(value, barcodeType, toast);
        XLabelLogUtil.d("contentTemp -> " + resultContent);
        // The rule check compares the raw and corrected content, so input that had to be
        // truncated, filtered or padded can raise the specification toast.
        if (!BarcodeUtil.checkCompliantWithRules(barcodeType, value, resultContent)) {
            BarcodeUtil.ToastShow(R.string.input_does_not_match_specification, toast);
        }
        // The bitmap depends only on the content and type, so only those changes discard it;
        // style-only changes reuse it.
        if (!TextUtils.equals(content, resultContent) || this.barcodeType != barcodeType) {
            if (barcodeBitmap != null) {
                barcodeBitmap.recycle();
                barcodeBitmap = null;
            }
        }
        this.content = resultContent;
        this.fontType = fontType;
        this.barcodeType = barcodeType;
        this.showText = showText;
        this.textSize = textSize;
        this.horizontalAlignment = horizontalAlignment;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
        this.align = align;

        // Rebuilds the paint from the fields just assigned, so it must run after them.
        updateTextPaint();

        invalidate();
    }

    /**
     * 对字符内容做一些处理
     *
     * @param value       原始内容
     * @param barcodeType 条码类型
     * @return String 修改后的字符串
     */
    private String correctValidCharacters(String value, int barcodeType, boolean toast) {
        // 根据长度要求截取字符串
        int maxLength = BarcodeUtil.getContentMaxLengthLimit(barcodeType);
        // A limit of 0 or less means no truncation; null or empty values skip this step.
        if (!TextUtils.isEmpty(value) && maxLength > 0 && value.length() > maxLength) {
            value = value.substring(0, maxLength);
        }

        // 处理正则表达式
        switch (barcodeType) {
            // Type 1 and types 11 and 13 all go through the same Code128B filter; Code 39 and 93
            // share another one.
            case 1:// Code 128码
                value = BarcodeUtil.filterForCode128B(value);
                break;
            case 2:// Code 39码
            case 3:// Code 93码
                value = BarcodeUtil.restrictValidCharacters(value);
                break;
            // Codabar is left unchanged here and is reshaped by getCodeBarStr below.
            case 10:// Codabar码
                break;
            case 11:// Code 128A
            case 13:// Code 128C
                value = BarcodeUtil.filterForCode128B(value);
                break;
            default:// EAN-13、EAN-8、ITF、ITF-14、UPC-A、UPC-E等
                // Every type without its own case keeps only its digits, which the padding steps
                // below expect.
                value = BarcodeUtil.keepOnlyNumbers(value);
                break;
        }
        XLabelLogUtil.d("正则后的content -> " + value);

        // 处理长度不够（部分条码类型不够指定长度会抛异常信息）、校验码的问题
        switch (barcodeType) {
            case 4:// EAN-13码
                try {
                    // Pads on the left to 12 digits and appends the check digit, giving the 13
                    // characters drawEAN13 requires. Example: "123" becomes "000000000123" plus
                    // one digit.
                    value = BarcodeUtil.padWithZeros(value, 12);// 左边补0，保证字符串长度为12位
                    value += BarcodeUtil.getStandardUPCEANChecksum(value);// 加上校验码的最后一位
                } catch (Exception e) {
                    XLabelLogUtil.e(e.toString());
                    // An empty result makes the EAN/UPC drawers return at their length checks, so
                    // nothing is drawn.
                    value = "";
                }
                break;
            case 5:// EAN-8码
                try {
                    // 7 digits plus the check digit gives the 8 that drawEAN8 needs.
                    value = BarcodeUtil.padWithZeros(value, 7);// 左边补0，保证字符串长度为7位
                    value += BarcodeUtil.getStandardUPCEANChecksum(value);// 加上校验码的最后一位
                } catch (Exception e) {
                    XLabelLogUtil.e(e.toString());
                    value = "";
                }
                break;
            case 6:// ITF码
                try {
                    // An odd count gets one leading zero: "12345" becomes "012345".
                    if (value.length() % 2 != 0) {
                        // ITF码所编码的数据必须是偶数个字符
                        value = BarcodeUtil.padWithZeros(value, value.length() + 1);
                    }
                } catch (Exception e) {
                    XLabelLogUtil.e(e.toString());
                    value = "";
                }
                break;
            case 7:// ITF-14码
                try {
                    // 13 digits plus the ITF-14 check digit make 14, rendered with the ITF writer.
                    value = BarcodeUtil.padWithZeros(value, 13);// 左边补0，保证字符串长度为13位
                    value += BarcodeUtil.getITF14VerificationCode(value);// 加上校验码的最后一位
                } catch (Exception e) {
                    XLabelLogUtil.e(e.toString());
                    value = "";
                }
                break;
            case 8:// UPC-A码
                try {
                    // 11 digits plus the check digit give the 12 that drawUPCA needs.
                    value = BarcodeUtil.padWithZeros(value, 11);// 左边补0，保证字符串长度为11位
                    value += BarcodeUtil.getStandardUPCEANChecksum(value);// 加上校验码的最后一位
                } catch (Exception e) {
                    XLabelLogUtil.e(e.toString());
                    value = "";
                }
                break;
            case 9:// UPC-E码
                try {
                    // A leading "0" plus six digits make 7. The check digit is computed on the
                    // UPC-A expansion, giving the 8 that drawUPCE needs.
                    value = "0" + BarcodeUtil.padWithZeros(value, 6);// 左边补0，保证字符串长度为6位
                    value += BarcodeUtil.getStandardUPCEANChecksum(BarcodeUtil.convertUPCEtoUPCA(value));// 加上校验码的最后一位
                } catch (Exception e) {
                    XLabelLogUtil.e(e.toString());
                    value = "";
                }
                break;
            case 10:// Codabar码
                try {
                    // The toast flag is passed on so this step can show its own message.
                    value = BarcodeUtil.getCodeBarStr(value, toast);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.toString());
                    value = "";
                }
                break;
            default:
                break;
        }

        XLabelLogUtil.d("最终的content -> " + value);
        return value;
    }

    /**
     * 释放Bitmap
     */
    public void release() {
        // Recycling and clearing the reference lets a later draw encode a fresh bitmap instead of
        // using a recycled one.
        if (barcodeBitmap != null) {
            barcodeBitmap.recycle();
            barcodeBitmap = null;
        }
    }

}
