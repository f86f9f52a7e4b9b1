/*
 * Renders a one- or two-dimensional barcode, with optional human-readable digits, as a custom
 * View. Setters store the content, barcode type and text style in fields. Text-style changes go
 * through updateTextPaint, which rebuilds the shared TextPaint and invalidates the view. onDraw
 * lazily creates the paints, picks a ZXing format from barcodeType and hands off to a drawing
 * method. That method encodes a BitMatrix, crops its white border, turns it into a Bitmap and
 * paints it. For the EAN and UPC types, the drawing methods scan the matrix's top row for bar
 * edges to place white boxes and the digit groups under the bars.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.event.ChangTextSizeEvent;
import com.lanlatra.barcode4.util.BarcodeUtil;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.FontDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述：标签View通用控件
 * <p>
 */
public class BaseBarcodeView extends View {

    /**
     * Shared by every text-drawing step. It stays null until initPaint runs, so updateTextPaint
     * and onDraw both call initPaint before touching it.
     */
    private TextPaint textPaint = null;

    //线条笔
    private Paint bitmapPaint;

    /**
     * Created lazily in initPaint. updateTextPaint asks it for the local file path of the font
     * chosen by fontType.
     */
    private FontDataManager fontDataManager = null;
    /**
     * The EAN and UPC methods act only on 3, while drawGeneralBarCode also handles 2. Any value
     * other than 1 makes onDraw and drawGeneralBarCode subtract a text band from the bar height.
     */
    private int showText = -1;                   //显示文本的方式，-1未设置，1不显示，2条码上面，3条码下面
    /**
     * Mutable: an EAN-8 draw (barcodeType 5) replaces an all-digit value with an 8-digit string
     * carrying a computed check digit.
     */
    private String content = "12345678";         //绘制的内容
    /**
     * -2 is the only value for which updateTextPaint falls back to the bundled asset font when no
     * local font file exists.
     */
    private int fontType = -2;                   //字体相关属性

    private boolean horizontalAlignment = true;  //是否水平居中 true是 false不是
    private boolean bold = false;                //粗体标志
    private boolean italic = false;              //斜体标志
    private boolean underline = false;           //下划线标志
    private boolean strikethrough = false;       //删除线标志
    /**
     * Converted to pixels in updateTextPaint. The drawing methods read the pixel size back from
     * textPaint, not from this field.
     */
    private float textSize = 11;                 //字体尺寸，单位： pt

    /**
     * Read only by drawTextAuto, where any value other than 0, 1 or 3 is drawn right-aligned.
     */
    private int align = 0;                       //内容对齐方式，0：靠左；1：靠中；2：靠右；3：两端对齐

    /**
     * Chooses the branch in onDraw's switch; values outside 1 to 13 draw nothing.
     */
    private int barcodeType = 1;

    private XlabelData xlabelData = null;

    //默认显示黑色条码
    int WHITE = 0xFFFFFFFF;
    /**
     * Pixel colors that encodeAsBitmap uses for set and unset modules. initPaint may set both to 0
     * (fully transparent) for a short delay, so bitmaps encoded during that time are invisible.
     */
    int BLACK = 0xFF000000;
    /**
     * Pixels between the text baseline and the bottom of its band; every drawing method lifts the
     * baseline by this amount.
     */
    int defaultOffY = 8;


    /**
     * Delegates down the chain so every constructor ends in the three-argument one.
     */
    public BaseBarcodeView(Context context) {
        this(context, null);
    }

    public BaseBarcodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setBarcodeType needs xlabelData as well. Both branches of the check below set showText
        // to 3, so text starts below the bars.
        xlabelData = new XlabelData();

        if (xlabelData.isSpecialBarcode(barcodeType)) {
            showText = 3;
        } else {
            showText = 3;
        }
    }

    /**
     * 更新文本画笔
     */
    public void updateTextPaint() {
        // initPaint comes first because textPaint and fontDataManager may still be null when a
        // setter runs before the first draw.
        initPaint();

        // With both flags set, BOLD_ITALIC is chosen before either single-style branch is tested.
        int style = Typeface.NORMAL;

        if (bold && italic) {
            style = Typeface.BOLD_ITALIC;
        } else if (bold) {
            style = Typeface.BOLD;
        } else if (italic) {
            style = Typeface.ITALIC;
        }

        Typeface typeface = null;
        // A downloaded font file is tried first. If it is missing, only fontType -2 has a fallback
        // (the bundled asset). Any other type leaves typeface null, so Typeface.create uses the
        // default family with the requested style.
        File file = new File(fontDataManager.getFontLocalFilePath(fontType));
        if (file.exists()) {//本地存在
            typeface = Typeface.createFromFile(file);
        } else {
            if (fontType == -2) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "SourceHanSans.otf");
            }
        }

        textPaint.setTypeface(Typeface.create(typeface, style));
        // Flags are rebuilt from scratch on each call, so clearing underline or strikethrough
        // removes that bit instead of leaving it set.
        int tmpFlags = Paint.ANTI_ALIAS_FLAG;
        if (underline) {
            tmpFlags |= Paint.UNDERLINE_TEXT_FLAG;
        }
        if (strikethrough) {
            tmpFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        textPaint.setFlags(tmpFlags);
        textPaint.setTextSize(ConvertUtil.pt2pxWithScale(textSize));
        // A redraw is needed because onDraw and the drawing methods size the bar area from
        // textPaint's pixel size.
        invalidate();
    }

    /**
     * Creates bitmapPaint, textPaint and fontDataManager once each; later calls find them non-null
     * and do nothing. As a result, the delayed color restore below is scheduled only when
     * textPaint is first created.
     */
    private void initPaint() {
        //画bitmap使用的Paint
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setDither(true);
            bitmapPaint.setFilterBitmap(true);
        }

        //绘制文本时使用的画笔
        if (textPaint == null) {
            textPaint = new TextPaint();
            // When ConvertUtil.geType() is not 1, text and bar colors start fully transparent. A
            // Runnable posted 2 ms later restores opaque black and white and calls
            // updateTextPaint, which repaints the view; draws before then show nothing.
            if (ConvertUtil.geType() != 1) {
                //先以透明色绘制，稍后再恢复为黑白
                textPaint.setColor(0);
                WHITE = 0;
                BLACK = 0;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textPaint.setColor(0xFF000000);
                        WHITE = 0xFFFFFFFF;
                        BLACK = 0xFF000000;
                        updateTextPaint();
                    }
                }, 2);
            } else {
                textPaint.setColor(0xFF000000);
            }
            textPaint.setStyle(Paint.Style.FILL);
            // setFlags replaces all flags with anti-aliasing alone; updateTextPaint later adds the
            // underline and strike-through bits to it.
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        //字体管理
        if (fontDataManager == null) {
            fontDataManager = new FontDataManager();
        }
    }

    /**
     * Runs on every redraw: it sets up the paints, checks the space left for bars, then dispatches
     * on barcodeType. Types 1, 11 and 13 all use CODE_128, and types 6 and 7 both use ITF.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        initPaint();  //初始化画笔

        String showContent = content;
        LogUtil.e("TAG", "showContent=" + showContent);

        //条码的高度和宽度
        int height = getHeight();
        // Here the digit band is the text size plus 8 px, so a 100 px high view with 30 px text
        // leaves 62 px for the test below. The drawing methods reserve the text size alone.
        float tHeight = textPaint.getTextSize() + 8;
        int width = getWidth();
        if (showText != 1) {
            height = height - (int) tHeight;
        }
        // The event reports false when the area left for bars is under 15 px high or 55 px wide,
        // and true otherwise.
        if (height < 15 || width < 55) {
            // Posted to the default EventBus on each onDraw call, even when the outcome is the
            // same as last time.
            EventBus.getDefault().post(new ChangTextSizeEvent(false));
        } else {
            EventBus.getDefault().post(new ChangTextSizeEvent(true));
        }
        switch (barcodeType) {
            case 1: {
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_128, showContent);
                break;
            }
            case 2: {
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_39, showContent);
                break;
            }
            case 3: {
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_93, showContent);
                break;
            }
            case 4: {
                // drawEAN13 needs at least 13 characters from this, since it splits them 1, 6 and
                // 6.
                String fourteenBarcodeContent = BarcodeUtil.getEAN13Content(showContent);
                drawEAN13(canvas, fourteenBarcodeContent);
                break;
            }
            case 5: {
                // viewEan rewrites the content field itself before encoding. This branch reads
                // content rather than showContent, and getContent afterwards returns the rewritten
                // string.
                viewEan();
                String fourteenBarcodeContent = BarcodeUtil.getEAN8Content(content);
                drawEAN8(canvas, fourteenBarcodeContent);

                break;
            }
            case 6: {
                drawGeneralBarCode(canvas, BarcodeFormat.ITF, showContent);
                break;
            }
            case 7: {
                drawGeneralBarCode(canvas, BarcodeFormat.ITF, showContent);
                break;
            }
            case 8: {
                // drawUPCA needs at least 12 characters, split 1, 5, 5 and 1.
                String fourteenBarcodeContent = BarcodeUtil.getUPCAContent(showContent);
                drawUPCA(canvas, fourteenBarcodeContent);
                break;
            }
            case 9: {
                // drawUPCE needs at least 8 characters, split 1, 6 and 1.
                String fourteenBarcodeContent = BarcodeUtil.getUPCEContent(showContent);
                drawUPCE(canvas, fourteenBarcodeContent);
                break;
            }
            case 10: {
                drawGeneralBarCode(canvas, BarcodeFormat.CODABAR, showContent);
                break;
            }
            case 11: {
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_128, showContent);
                break;
            }
            case 12: {
                drawGeneralBarCode(canvas, BarcodeFormat.DATA_MATRIX, showContent);
                break;
            }
            case 13: {
                drawGeneralBarCode(canvas, BarcodeFormat.CODE_128, showContent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 将内容补齐为8位，并在最后一位写入EAN-8校验位
     */
    private void viewEan() {
        // Non-digit content is left as it is and passed unchanged to getEAN8Content. isNumeric
        // also accepts the empty string, which ends up as 00000000.
        if (!isNumeric(content)) {
            return;
        }
        if (content.length() > 8) {
            String autoContent = content.substring(0, 7);
        }

        // Takes the first eight characters and pads with 0 up to eight; the eighth slot is
        // overwritten below. For example, 123 becomes 1,2,3,0,0,0,0,0.
        char[] carray = content.toCharArray();
        List<String> alist = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            if (i > carray.length - 1) {
                alist.add("0");
            } else {
                alist.add(carray[i] + "");
            }
        }
        // EAN-8 check sum: digits at indexes 0, 2, 4 and 6 weigh 3, and those at 1, 3 and 5 weigh
        // 1. For 1234567 this gives (1+3+5+7)*3 + (2+4+6) = 60.
        int total = (Integer.parseInt(alist.get(0)) + Integer.parseInt(alist.get(2)) + Integer.parseInt(alist.get(4)) + Integer.parseInt(alist.get(6))) * 3 + (Integer.parseInt(alist.get(1)) + Integer.parseInt(alist.get(3)) + Integer.parseInt(alist.get(5)));

        // The check digit brings the sum up to the next multiple of 10. A sum of 60 gives 0, so
        // 1234567 becomes 12345670; for 123 the sum is 14, giving 12300006.
        int result = total % 10;
        if (result == 0) {
            alist.set(7, "0");
        } else {
            alist.set(7, (10 - result) + "");
        }
        // Content longer than eight digits ends up cut to eight here, so 123456789 becomes
        // 12345670.
        content = String.join("", alist);
    }


    /**
     * Matches only the digits 0-9 across the whole string, so the empty string counts as numeric.
     * A null string throws NullPointerException from matcher, and the pattern is compiled on every
     * call.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 画普通的可变长度的条码：Code128、Code39、Code93、ITF、CODABAR、DataMatrix
     *
     * @param canvas           画布
     * @param barcodeFormat    条形码类型
     * @param showContent      内容
     */
    private void drawGeneralBarCode(Canvas canvas, BarcodeFormat barcodeFormat, final String showContent) {
        //条码的高度和宽度
        int width = getWidth();
        // tHeight is the text pixel size, and the bar band loses that much height when text is
        // shown. With 3, a 100 px view and 30.5 px text give 70 px of bars and a baseline at 30.5
        // + 70 - 8 = 92.5.
        int height = getHeight();
        float tHeight = textPaint.getTextSize();
        if (showText != 1) {
            height = height - (int) tHeight;
        }
        float yOffset = 0;
        float textBaseLine = 0;
        // Values other than 1, 2 and 3 keep both offsets at 0, even though the bar band was
        // shortened above.
        if (showText == 1) {//不显示文本
        } else if (showText == 2) {//文本在条码上面
            yOffset = tHeight;
            textBaseLine = tHeight - defaultOffY;
        } else if (showText == 3) {//文本在条码下面
            textBaseLine = tHeight + height - defaultOffY;
            yOffset = 0;
        }
        try {
            BitMatrix bitMatrix = encodeAsBitMatrix(showContent, barcodeFormat, width, height);
            Bitmap bitmap = encodeAsBitmap(bitMatrix);

            Matrix matrix = new Matrix();
            // The cropped matrix is usually narrower than the view, so it is stretched
            // horizontally to fill the width (for example 300 / 200 = 1.5) while the height scale
            // stays 1.
            matrix.postScale((float) width / bitMatrix.getWidth(), 1);
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            bitmap.recycle();
            canvas.drawBitmap(createBitmap, 0, yOffset, bitmapPaint);

            if (showText != 1) { // 显示文本
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // The digits span the full view width from x 0, and drawTextAuto handles alignment
                // or squeezing.
                drawTextAuto(canvas, 0, textBaseLine, showContent, width, true, horizontalAlignment);
            }
        } catch (Exception t) {
            // Any failure in encoding or drawing is only logged, so this frame shows no bars.
            LogUtil.e("t", t.toString());
        }
    }

    /**
     * 绘制UPC-E条形码
     */
    private void drawUPCE(Canvas canvas, final String showContent) {
        //条码的高度和宽度
        int width = getWidth();
        // Digits split into the leading number, six middle digits and the trailing digit. With
        // text below, the bars lose one leading-digit width on each side to make room for the
        // outer digits. They also lose half the text height, so the upper half of the text band
        // overlaps the bars.
        int height = getHeight();
        float tHeight = textPaint.getTextSize();
        float numberW = 0;
        float numberL = 0;
        String left = showContent.substring(0, 1);
        String center = showContent.substring(1, 7);
        String right = showContent.substring(7, 8);

        // The width of the first digit also serves as the slot for the last digit.
        numberW = textPaint.measureText(left);
        int barcodeHeight = height;
        if (showText == 3) {
            numberL = numberW;
            width = width - (int) (2 * numberW);
            barcodeHeight = height - (int) (tHeight / 2);
        }
        try {
            BitMatrix bitMatrix = encodeAsBitMatrix(showContent, BarcodeFormat.UPC_E, width, barcodeHeight);
            // Drawn at its cropped size without horizontal scaling, shifted right by numberL.
            canvas.drawBitmap(encodeAsBitmap(bitMatrix), numberL, 0, bitmapPaint);
            if (showText == 3) { // 文本在条码下面
                // Covers the text band between the edges found by calUPCEPosition. Those x values
                // come back in matrix pixels, so they are shifted by numberW to match where the
                // bitmap was drawn.
                Rect rectSh = new Rect(0, (int) (height - tHeight), 0, height);
                calUPCEPosition(bitMatrix, rectSh);
                rectSh.left = (int) (rectSh.left + numberW);
                rectSh.right = (int) (rectSh.right + numberW);
                drawRectTransparent(canvas, rectSh);
                drawTextAuto(canvas, 0, height - defaultOffY, left, (int) numberW, false, true);
                // Each middle group is inset 6 px on both sides of its box, hence the width minus
                // 12.
                drawTextAuto(canvas, rectSh.left + 6, height - defaultOffY, center, rectSh.width() - 12, true, false);
                // numberL + width equals the view width minus numberW, which is the slot to the
                // right of the bars.
                drawTextAuto(canvas, numberL + width, height - defaultOffY, right, (int) numberW, false, true);
            }
        } catch (Exception t) {
            // On failure, this path also posts a true ChangTextSizeEvent before logging.
            EventBus.getDefault().post(new ChangTextSizeEvent(true));
            LogUtil.e("t", t.toString());
        }
    }

    /**
     * Reads the top row of the matrix and finds edges rather than counting modules, so it works at
     * any pixel scale. At module scale, a row starting 1,0,1,0 gives left = 3 at the second
     * black-to-white step. A row ending 0,1,0,1,0,1 gives right = width - 6 at the third
     * white-to-black step read from the right. If fewer edges exist, that side keeps its 0.
     */
    private void calUPCEPosition(BitMatrix bitMatrix, Rect rectSh) {
        int numCount = 0;
        int width = bitMatrix.getWidth();
        boolean[] status = new boolean[width];
        for (int num = 0; num < bitMatrix.getWidth(); num++) {
            status[num] = bitMatrix.get(num, 0);
        }
        for (int i = 1; i <= width - 1; i++) {
            if (status[i - 1] == true && status[i] == false) {
                numCount++;
            }
            if (numCount == 2) {
                rectSh.left = i;
                break;
            }
        }
        numCount = 0;
        for (int i = width - 2; i >= 1; i--) {

            if (status[i] == false && status[i + 1] == true) {
                numCount++;
            }
            if (numCount == 3) {
                rectSh.right = i;
                break;
            }
        }
    }

    /**
     * Same layout as drawUPCE, but with 12 digits in four parts and two white boxes, one on each
     * side of the centre of the bars.
     */
    private void drawUPCA(Canvas canvas, String showContent) {
        //条码的高度和宽度
        int width = getWidth();
        int height = getHeight();
        float tHeight = textPaint.getTextSize();
        float numberW = 0;
        float numberL = 0;
        String left = showContent.substring(0, 1);
        String leftCenter = showContent.substring(1, 6);
        String rightCenter = showContent.substring(6, 11);
        String right = showContent.substring(11, 12);

        numberW = textPaint.measureText(left);
        int barcodeHeight = height;
        if (showText == 3) {
            numberL = numberW;
            width = width - (int) (2 * numberW);
            barcodeHeight = height - (int) (tHeight / 2);
        }
        try {
            BitMatrix bitMatrix = encodeAsBitMatrix(showContent, BarcodeFormat.UPC_A, width, barcodeHeight);
            canvas.drawBitmap(encodeAsBitmap(bitMatrix), numberL, 0, bitmapPaint);
            if (showText == 3) { // 文本在条码下面
                Rect rectSec = new Rect(0, (int) (height - tHeight), 0, height);
                Rect rectThi = new Rect(0, (int) (height - tHeight), 0, height);
                calUPCAPosition(bitMatrix, rectSec, rectThi);

                rectSec.left = (int) (rectSec.left + numberW);
                rectSec.right = (int) (rectSec.right + numberW);

                rectThi.left = (int) (rectThi.left + numberW);
                rectThi.right = (int) (rectThi.right + numberW);
                drawRectTransparent(canvas, rectSec);
                drawRectTransparent(canvas, rectThi);
                drawTextAuto(canvas, 0, height - defaultOffY, left, (int) numberW, false, true);
                drawTextAuto(canvas, rectSec.left + 6, height - defaultOffY, leftCenter, rectSec.width() - 12, true, false);
                drawTextAuto(canvas, rectThi.left + 6, height - defaultOffY, rightCenter, rectThi.width() - 12, true, false);
                drawTextAuto(canvas, numberL + width, height - defaultOffY, right, (int) numberW, false, true);
            }
        } catch (Exception t) {
            LogUtil.e("t", t.toString());
        }
    }

    /**
     * The outer bounds skip four edges instead of two: the three-module guard plus the two bars of
     * the outermost digit, which stay full height beside the printed outer digits. The inner
     * bounds are the nearest matching edges on each side of the middle column; the i != center
     * test keeps the middle column itself from matching.
     */
    private void calUPCAPosition(BitMatrix bitMatrix, Rect rectSh, Rect rectSh1) {
        int numCount = 0;
        int width = bitMatrix.getWidth();
        boolean[] status = new boolean[width];
        for (int num = 0; num < bitMatrix.getWidth(); num++) {
            status[num] = bitMatrix.get(num, 0);
        }
        int center = width / 2;

        for (int i = 1; i <= width - 1; i++) {
            if (status[i - 1] == true && status[i] == false) {
                numCount++;
            }
            if (numCount == 4) {
                rectSh.left = i;
                break;
            }
        }

        for (int i = center; i >= 1; i--) {
            if (status[i] == false && status[i + 1] == true && i != center) {
                rectSh.right = i;
                break;
            }
        }

        for (int i = center; i <= width - 1; i++) {
            if (status[i - 1] == true && status[i] == false && i != center) {
                rectSh1.left = i;
                break;
            }
        }
        numCount = 0;
        for (int i = width - 2; i >= 1; i--) {
            if (status[i] == false && status[i + 1] == true) {
                numCount++;
            }

            if (numCount == 4) {
                rectSh1.right = i;
                break;
            }
        }
    }

    /**
     * 绘制EAN-13条形码
     */
    private void drawEAN13(Canvas canvas, final String showContent) {
        //条码的高度和宽度
        int width = getWidth();
        // Thirteen digits split 1 + 6 + 6. With text below, only one numberW is taken off the
        // width; the bars shift right by it, and the first digit is printed at x 6 to their left.
        int height = getHeight();
        float tHeight = textPaint.getTextSize();
        float numberW = 0;
        float numberL = 0;
        String left = showContent.substring(0, 1);
        String leftCenter = showContent.substring(1, 7);
        String rightCenter = showContent.substring(7, 13);

        numberW = textPaint.measureText(left);
        int barcodeHeight = height;
        if (showText == 3) {
            barcodeHeight = height - (int) (tHeight / 2);
            width = width - (int) (numberW);
            numberL = numberW;
        }
        try {
            BitMatrix bitMatrix = encodeAsBitMatrix(showContent, BarcodeFormat.EAN_13, width, barcodeHeight);
            canvas.drawBitmap(encodeAsBitmap(bitMatrix), numberL, 0, bitmapPaint);

            if (showText == 3) { // 文本在条码下面
                Rect rectSec = new Rect(0, (int) (height - tHeight), 0, height);
                Rect rectThi = new Rect(0, (int) (height - tHeight), 0, height);
                calEAN13Position(bitMatrix, rectSec, rectThi);

                rectSec.left = (int) (rectSec.left + numberW);
                rectSec.right = (int) (rectSec.right + numberW);

                rectThi.left = (int) (rectThi.left + numberW);
                rectThi.right = (int) (rectThi.right + numberW);
                drawRectTransparent(canvas, rectSec);
                drawRectTransparent(canvas, rectThi);
                drawTextAuto(canvas, 6, height - defaultOffY, left, (int) numberW, false, true);
                drawTextAuto(canvas, rectSec.left + 6, height - defaultOffY, leftCenter, rectSec.width() - 12, true, false);
                drawTextAuto(canvas, rectThi.left + 6, height - defaultOffY, rightCenter, rectThi.width() - 12, true, false);
            }
        } catch (Exception t) {
            LogUtil.e("t", t.toString());
        }
    }

    //计算子条码的左右范围
    private void calEAN13Position(BitMatrix bitMatrix, Rect rectSh, Rect rectSh1) {
        // Same scans as calUPCAPosition, but two edges from each end, so the boxes reach up to the
        // outer guards. At module scale the left bound is 3, and the right bound is width - 4, the
        // last module before a 1,0,1 end.
        int numCount = 0;
        int width = bitMatrix.getWidth();
        boolean[] status = new boolean[width];
        for (int num = 0; num < bitMatrix.getWidth(); num++) {
            status[num] = bitMatrix.get(num, 0);
        }
        int center = width / 2;//获得中间位置
        for (int i = 1; i <= width - 1; i++) {
            if (status[i - 1] == true && status[i] == false) {
                numCount++;
            }
            if (numCount == 2) {
                rectSh.left = i;
                break;
            }
        }

        for (int i = center; i >= 1; i--) {
            if (status[i] == false && status[i + 1] == true && i != center) {
                rectSh.right = i;
                break;
            }
        }

        for (int i = center; i <= width - 1; i++) {
            if (status[i - 1] == true && status[i] == false && i != center) {
                rectSh1.left = i;
                break;
            }
        }
        numCount = 0;
        for (int i = width - 2; i >= 1; i--) {
            if (status[i] == false && status[i + 1] == true) {
                numCount++;
            }

            if (numCount == 2) {
                rectSh1.right = i;
                break;
            }
        }
    }


    /**
     * 绘制EAN-8条形码
     */
    private void drawEAN8(Canvas canvas, final String showContent) {
        //条码的高度和宽度
        int width = getWidth();
        // Eight digits print as two groups of four inside the two boxes. Nothing is printed
        // outside the bars, so the bitmap sits at x 0 and keeps its cropped width.
        int height = getHeight();
        String left = showContent.substring(0, 4);
        String right = showContent.substring(4, 8);
        float tHeight = textPaint.getTextSize();
        int barcodeHeight = height;
        if (showText == 3) {
            barcodeHeight = height - (int) (tHeight / 2);
        }
        try {
            BitMatrix bitMatrix = encodeAsBitMatrix(showContent, BarcodeFormat.EAN_8, width, barcodeHeight);
            canvas.drawBitmap(encodeAsBitmap(bitMatrix), 0, 0, bitmapPaint);

            if (showText == 3) {
                Rect rectbf = new Rect(0, (int) (height - tHeight), 0, height);
                Rect rectSec = new Rect(0, (int) (height - tHeight), 0, height);
                calEAN8Position(bitMatrix, rectbf, rectSec);
                drawRectTransparent(canvas, rectbf);
                drawRectTransparent(canvas, rectSec);
                drawTextAuto(canvas, rectbf.left + 6, height - defaultOffY, left, rectbf.width() - 12, true, false);
                drawTextAuto(canvas, rectSec.left + 6, height - defaultOffY, right, rectSec.width() - 12, true, false);
            }
        } catch (Exception t) {
            LogUtil.e("t", t.toString());
        }
    }

    /**
     * Same scans as calEAN13Position: two edges in from each end, plus the nearest edges around
     * the middle column.
     */
    private void calEAN8Position(BitMatrix bitMatrix, Rect rectSh, Rect rectSh1) {
        int numCount = 0;
        int width = bitMatrix.getWidth();
        boolean[] status = new boolean[width];
        for (int num = 0; num < bitMatrix.getWidth(); num++) {
            status[num] = bitMatrix.get(num, 0);
        }
        int center = width / 2;

        for (int i = 1; i <= width - 1; i++) {
            if (status[i - 1] == true && status[i] == false) {
                numCount++;
            }
            if (numCount == 2) {
                rectSh.left = i;
                break;
            }
        }

        for (int i = center; i >= 1; i--) {
            if (status[i] == false && status[i + 1] == true && i != center) {
                rectSh.right = i;
                break;
            }
        }

        for (int i = center; i <= width - 1; i++) {
            if (status[i - 1] == true && status[i] == false && i != center) {
                rectSh1.left = i;
                break;
            }
        }
        numCount = 0;
        for (int i = width - 2; i >= 1; i--) {
            if (status[i] == false && status[i + 1] == true) {
                numCount++;
            }

            if (numCount == 2) {
                rectSh1.right = i;
                break;
            }
        }
    }


    /**
     * The same hints go to every format. MARGIN 0 asks for no quiet zone, and deleteWhite then
     * trims any white padding the writer added to reach the requested size. On WriterException
     * this prints the trace and returns null; every caller runs inside a try that catches
     * Exception.
     */
    private BitMatrix encodeAsBitMatrix(String content, BarcodeFormat format, int width, int height) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // 设置字符编码
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 设置纠错级别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 设置空白边框为0
        hints.put(EncodeHintType.MARGIN, 0);

        try {
            BitMatrix bitMatrix = writer.encode(content, format, width, height, hints);
            BitMatrix tmpMatrix = deleteWhite(bitMatrix);
            return tmpMatrix;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getEnclosingRectangle gives the left, top, width and height of the set bits. A 300 x 80
     * matrix with bars from x 12 to 287 gives {12, 0, 276, 80} and a 276 x 80 copy. The input
     * needs at least one set bit, because the rectangle is null otherwise.
     */
    private BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * 条码矩阵转成Bitmap图片
     */
    protected Bitmap encodeAsBitmap(BitMatrix matrix) {
        // Fills a row-major ARGB array at index y * width + x from the current BLACK and WHITE
        // fields. A call during initPaint's transparent period therefore yields a transparent
        // bitmap.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int x = 0; x < height; x++) {
            for (int j = 0; j < width; j++) {
                pixels[x * width + j] = matrix.get(j, x) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * Text that fits (width greater than the measured length) is placed by align; otherwise it is
     * squeezed horizontally. Equal widths take the squeeze branch with ratio 1.
     */
    private void drawTextAuto(Canvas canvas, float left, float baseY, String tipText, int width, boolean justified, boolean isZoom) {

        float len = textPaint.measureText(tipText);
        if (width > len) {

            if (align == 3) {//两端对齐
                float tipWidth = textPaint.measureText(tipText.substring(0, 1));//计算单个字符范围
                // Gaps share the spare width. For example, width 100 and text 1234 measuring 40
                // with a 10 px first character give space 20 and x offsets 0, 30, 60 and 90. A
                // single character gets space 0.
                float space = tipText.length() > 1 ? (width - len) / (tipText.length() - 1) : 0;
                for (int i = 0; i <= tipText.length() - 1; i++) {
                    String zms = tipText.substring(i, i + 1);
                    canvas.drawText(zms, left + tipWidth * i + space * i, baseY, textPaint);
                }
            } else {
                if (align == 1) {
                    canvas.drawText(tipText, left + (width - len) / 2, baseY, textPaint);//居中
                } else if (align == 0) {
                    canvas.drawText(tipText, left, baseY, textPaint);//居左
                } else {
                    canvas.drawText(tipText, left + (width - len), baseY, textPaint);//居右
                }
            }
        } else {//文字放不下，缩放
            // canvas.scale shrinks x by ratio, so x is divided by ratio to land at left after
            // scaling. Width 50 and length 100 give ratio 0.5 and a draw at 2 * left, which maps
            // back to left; save and restore undo the scale.
            float ratio = width / len;
            canvas.save();
            canvas.scale(ratio, 1);
            canvas.drawText(tipText, left / ratio, baseY, textPaint);//居左
            canvas.restore();
        }
    }

    /**
     * 在文字处绘制一个白色矩形，遮住条码位数部分的条码
     *
     * @param canvas
     * @param txtRect
     */
    private void drawRectTransparent(Canvas canvas, Rect txtRect) {
        // Fills the rectangle with opaque white. The clip confines drawColor to it, and save and
        // restore keep the clip from affecting later drawing; an empty rect paints nothing.
        canvas.save();
        canvas.clipRect(txtRect);
        canvas.drawColor(0xFFFFFFFF);
        canvas.restore();
    }

    /**
     * 设置（调整）所有可设置的属性
     *
     * @param content        内容
     * @param fontType       字体类型
     * @param barcodeType    条码类型
     * @param showText       显示文本，1不显示，2条码上面，3条码下面
     * @param textSize       字体大小
     * @param bold           粗体
     * @param italic         斜体
     * @param underline      下划线
     * @param strikethrough  删除线
     * @param hAlignment     是否居中对齐
     */
    public void setInit(String content, int fontType, int barcodeType, int showText, float textSize, boolean hAlignment, boolean bold, boolean italic, boolean underline, boolean strikethrough) {
        // Replaces content, font, type, text mode, size and style flags in one call but leaves
        // align untouched. Unlike setBarcodeType, it keeps the given showText; updateTextPaint
        // already invalidates before the second request.
        this.content = content; //内容
        this.fontType = fontType;  //字体
        this.barcodeType = barcodeType; //条码类型
        this.showText = showText; //显示文本
        this.textSize = textSize; //字号
        this.horizontalAlignment = hAlignment;//水平是否居中
        this.bold = bold; //粗体
        this.italic = italic; //斜体
        this.underline = underline; //下划线
        this.strikethrough = strikethrough; //删除线
        updateTextPaint(); //更新绘画
        invalidate(); //重绘
    }


    /**
     * 设置条码位数的显示方式，1不显示，2条码上面，3条码下面。
     *
     * @param showText
     */
    public void setShowText(int showText) {
        // Only invalidates: the text paint is unchanged, and onDraw reads showText to resize the
        // bar band.
        this.showText = showText;
        invalidate();
    }

    /**
     * 设置内容
     *
     * @param content
     */
    public void setContent(String content) {
        this.content = content;

        // Asks for a new measure pass before the redraw, since the content length can change.
        requestLayout(); //触发测量
        invalidate(); //重绘
    }

    /**
     * 设置字体类型
     *
     * @param fontType
     */
    public void setFontType(int fontType) {
        this.fontType = fontType;
        updateTextPaint();
    }


    /**
     * 设置是否水平居中对齐：true居中；false不居中
     *
     * @param horizontalAlignment
     */
    public void setHorizontalAlignment(boolean horizontalAlignment) {
        // The value reaches drawTextAuto only through drawGeneralBarCode. Rebuilding the paint
        // here is what triggers the redraw.
        this.horizontalAlignment = horizontalAlignment;
        updateTextPaint();
    }


    /**
     * 设置内容对齐方式：0居左；1居中；2居右；3两端对齐
     *
     * @param align
     */
    public void setAlignment(int align) {
        setAlignment(align, true);
    }

    /**
     * 设置内容对齐方式：0居左；1居中；2居右；3两端对齐
     *
     * @param align
     */
    public void setAlignment(int align, boolean refresh) {
        // With refresh false, the new alignment is stored but appears only at the next redraw
        // triggered by something else.
        this.align = align;
        if (refresh) {
            updateTextPaint();
        }
    }

    /**
     * 设置是否粗体字：true粗体，false不粗体
     *
     * @param bold
     */
    public void setBold(boolean bold) {
        this.bold = bold;
        updateTextPaint();
    }

    /**
     * 设置是否斜体字：true斜体，false不斜体
     *
     * @param italic
     */
    public void setItalic(boolean italic) {
        this.italic = italic;
        updateTextPaint();
    }

    /**
     * 设置是否下划线：true下划线，false不下划线
     *
     * @param underline
     */
    public void setUnderline(boolean underline) {
        this.underline = underline;
        updateTextPaint();
    }

    /**
     * 设置是否删除线：true删除线，false不删除线
     *
     * @param strikethrough
     */
    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        updateTextPaint();
    }

    /**
     * 设置字号：单位为磅（pt）
     */
    public void setTextSize(float textSize) {
        // Points, not pixels: updateTextPaint converts the value, and the bar band resizes with
        // the new pixel size on the redraw.
        this.textSize = textSize;
        updateTextPaint();
    }

    /**
     * 设置条码类型
     *
     * @param barcodeType
     */
    public void setBarcodeType(int barcodeType) {
        this.barcodeType = barcodeType;
        // Both branches reset showText to 3, so a text mode set earlier is lost; call setShowText
        // afterwards to keep another mode.
        if (xlabelData.isSpecialBarcode(barcodeType)) {
            showText = 3;
        } else {
            showText = 3;
        }
        invalidate();
    }


    /**
     * 获取条码位数的显示方式
     *
     * @return
     */
    public int getShowText() {
        return showText;
    }

    /**
     * 获取-内容
     */
    public String getContent() {
        // After an EAN-8 draw, this may be the padded, check-digit form written by viewEan rather
        // than the value passed in.
        return content;
    }

    /**
     * 获取-字体类型
     */
    public int getFontType() {
        return fontType;
    }

    /**
     * 获取-是否水平居中对齐：true居中；false不居中
     */
    public boolean isHorizontalAlignment() {
        return horizontalAlignment;
    }

    /**
     * 获取-是否粗体：true粗体，false不粗体
     */
    public boolean isBold() {
        return bold;
    }

    /**
     * 获取-是否斜体：true斜体，false不斜体
     */
    public boolean isItalic() {
        return italic;
    }

    /**
     * 获取-是否下划线：true下划线，false不下划线
     */
    public boolean isUnderline() {
        return underline;
    }

    /**
     * 获取-是否删除线：true删除线，false不删除线
     */
    public boolean isStrikethrough() {
        return strikethrough;
    }

    /**
     * 获取-字号
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * 获取-条码类型
     */
    public int getBarcodeType() {
        // The raw code that onDraw switches on; only 1 to 13 produce a drawing.
        return barcodeType;
    }


}
