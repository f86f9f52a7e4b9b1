package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.FontDataManager;

import java.io.File;

/**
 * Text of a label element, drawn through a StaticLayout as wide as the view and as high as its
 * lines. Sizes are in points and become printer dots through ConvertUtil, so what is drawn here is
 * what is printed.
 */
public class BaseTextView extends View {
    private TextPaint textPaint = null;
    private StaticLayout staticLayout = null;
    private FontDataManager fontDataManager = null;

    private String content = "";
    //字体，-2 内置思源黑体，-1 系统字体，其它为下载的字体
    private int fontType = -2;
    //字号，单位 pt
    private float textSize = 9;
    //字间距，单位 mm
    private float wordSpace = 0;
    //倍行距
    private float linesSpace = 1;
    //水平对齐：1 左，2 中，3 右
    private int hAlignment = 1;
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    private boolean strikethrough = false;

    public BaseTextView(Context context) {
        this(context, null);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds the paint from the style fields, then the layout, and lays the view out again.
     */
    public void updateTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL);
        }
        if (fontDataManager == null) {
            fontDataManager = new FontDataManager();
        }
        int style = Typeface.NORMAL;
        if (bold && italic) {
            style = Typeface.BOLD_ITALIC;
        } else if (bold) {
            style = Typeface.BOLD;
        } else if (italic) {
            style = Typeface.ITALIC;
        }
        // A downloaded font file comes first; -2 falls back to the bundled font and any other
        // missing font to the system one.
        Typeface typeface = null;
        File file = new File(fontDataManager.getFontLocalFilePath(fontType));
        if (file.exists()) {
            typeface = Typeface.createFromFile(file);
        } else if (fontType == -2) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "SourceHanSans.otf");
        }
        textPaint.setTypeface(Typeface.create(typeface, style));
        int flags = Paint.ANTI_ALIAS_FLAG;
        if (underline) {
            flags |= Paint.UNDERLINE_TEXT_FLAG;
        }
        if (strikethrough) {
            flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        textPaint.setFlags(flags);
        float sizePx = ConvertUtil.pt2pxWithScale(textSize);
        textPaint.setTextSize(sizePx);
        // The letter spacing is kept in millimetres; the paint wants it in ems.
        textPaint.setLetterSpacing(sizePx > 0 ? ConvertUtil.mm2pxWithScale(wordSpace) / sizePx : 0);
        staticLayout = null;
        requestLayout();
        invalidate();
    }

    /**
     * The layout for the current width, built when first asked for. Before the view is measured
     * the text is laid out on one line as wide as it needs.
     */
    public StaticLayout getStaticLayout() {
        if (textPaint == null) {
            updateTextPaint();
        }
        int width = getWidth();
        if (width <= 0) {
            width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(content, textPaint)));
        }
        if (staticLayout == null || staticLayout.getWidth() != width) {
            staticLayout = buildLayout(width);
        }
        return staticLayout;
    }

    private StaticLayout buildLayout(int width) {
        Layout.Alignment alignment;
        switch (hAlignment) {
            case 2:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }
        return StaticLayout.Builder.obtain(content, 0, content.length(), textPaint, width)
                .setAlignment(alignment)
                .setLineSpacing(0, linesSpace)
                .setIncludePad(false)
                .build();
    }

    /**
     * Width of the widest line of the text, in pixels.
     */
    public int getTextTimeWidh() {
        StaticLayout layout = getStaticLayout();
        float max = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            max = Math.max(max, layout.getLineWidth(i));
        }
        return (int) Math.ceil(max);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textPaint == null) {
            updateTextPaint();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width <= 0) {
            width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(content, textPaint)));
        }
        staticLayout = buildLayout(width);
        int height = staticLayout.getHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getStaticLayout().draw(canvas);
    }

    /**
     * Sets every style at once, as read back from saved JSON, and rebuilds the paint once.
     */
    public void setInitTime(int fontType, int hAlignment, float textSize, boolean bold, boolean italic,
                            boolean underline, boolean strikethrough, float wordSpace, float linesSpace) {
        this.fontType = fontType;
        this.hAlignment = hAlignment;
        this.textSize = textSize;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        this.wordSpace = wordSpace;
        this.linesSpace = linesSpace;
        updateTextPaint();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        staticLayout = null;
        requestLayout();
        invalidate();
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
        updateTextPaint();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        updateTextPaint();
    }

    public float getWordSpace() {
        return wordSpace;
    }

    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
        updateTextPaint();
    }

    public float getLinesSpace() {
        return linesSpace;
    }

    public void setLinesSpace(float linesSpace) {
        this.linesSpace = linesSpace;
        updateTextPaint();
    }

    public int gethAlignment() {
        return hAlignment;
    }

    public void sethAlignment(int hAlignment) {
        this.hAlignment = hAlignment;
        updateTextPaint();
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        updateTextPaint();
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        updateTextPaint();
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
        updateTextPaint();
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        updateTextPaint();
    }
}
