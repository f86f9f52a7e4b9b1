/*
 * Renders one drawing-board text label, either as flat, wrapped text through a StaticLayout or
 * bent along a circular arc with drawTextOnPath. One of the two refreshParameter overloads copies
 * a text or time attribute bean into the shared TextPaint: size, colour, typeface, flags, spacing
 * and alignment. In arc mode it also works out the arc radius and the label's width and height in
 * advance. onMeasure then either reports that arc size or builds the StaticLayout and sizes the
 * view from it, and onDraw either positions and draws that layout or calls drawArcABC. A refresh
 * must run before any measure pass without an exact height, since that pass reads the stored
 * DrawingBoardManager, and onDraw draws whatever layout onMeasure last built.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;

import java.io.File;

public class CustomTextView extends View {

    /**
     * Set only by setSweepAngle; while true, onMeasure and onDraw take the arc branch and ignore
     * the StaticLayout.
     */
    public boolean isArcABC = false; // 是否按弧形显示
    public int mArcMode = ARC_MODE_POSITIVE; // 正弧度模式
    /**
     * Sign values kept in mArcMode: positive bends the text over the top of a circle, negative
     * along its bottom.
     */
    public static int ARC_MODE_POSITIVE = 1;  // 正弧度 为正数
    public static int ARC_MODE_NEGATIVE = -1; // 负弧度 为负数
    /**
     * Degrees in the canvas convention, where 0 is the circle's right side and angles grow
     * clockwise, so 90 is the bottom and -90 the top.
     */
    private float startAngle = 90f; // 默认底部中心开始
    private float sweepAngle = 20f; // 默认显示20° 角度（圆的占比）
    /**
     * Rebuilt on every arc draw; only its height is read, for the negative-arc translation.
     */
    private Rect redRect = new Rect(); // 红色边框
    private RectF blueRect = new RectF(); // 蓝色边框
    private RectF blueRect2 = new RectF(); // 蓝色边框 用于绘制 删除线
    private Path arcPath; // 文字按弧度滑动路径
    /**
     * Filled by calculateWidthAndHeight and reported by onMeasure in arc mode, truncated to int.
     */
    private double labelWith; // ArcABC好看的label宽
    private double labelHeight; // ArcABC好看的label高
    /**
     * Added to centerY in drawArcABC; reset to 0 on each recalculation, so sweeps of 180° or more
     * get no shift.
     */
    private float diyOffsetY = 0; //自定义Y轴偏移
    private float arcRadius; // 弧的半径
    private float fontHeight; // 字体高度
    private float strikethroughHeight; // 字体高度的三分之一 用于绘制 删除线
    /**
     * Equal to the measured text width, so dividing it by the sweep in radians gives a radius on
     * which the text exactly spans the sweep.
     */
    private float arcLength; // 弧的长度 == 文字长度
    private boolean isULine = false; // 是否是下划线
    private boolean isStrikethrough = false; // 是否是删除线
    /**
     * Stroke width in pixels for the arc underline and the arc strikethrough.
     */
    private float uLineWith = 4f; // 下划线的宽度
    /**
     * View size copied at the start of each arc draw.
     */
    int canvasWidth;
    int canvasHeight;
    private float textSize;
    private DrawingBoardManager drawingBoardManager;
    protected boolean isItalic;
    /**
     * init must run before either refreshParameter, since both write into textPaint; arcPath is
     * created once and reset on every arc draw.
     */
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

        arcPath = new Path();
    }

    /**
     * When true, onDraw centres the text vertically, and right-aligned text keeps the right
     * padding.
     */
    public void setTableChildView(boolean tableChildView) {
        isTableChildView = tableChildView;
    }

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Used for both measuring and drawing; refreshes and setSweepAngle change it in place, and
     * drawArcABC switches its style and stroke width mid-draw.
     */
    protected TextPaint textPaint = null;
    protected String content = "";
    /**
     * Line spacing in px divided by the line height (bottom - top); recomputed on every onMeasure.
     */
    protected float additionalLinesSpacingMulti = 0f;
    protected float additionalLineSpacingPx = 0f;
    protected float additionalLetterSpacingPx = 0f;
    private boolean lineWrap = true;//是否自动换行
    /**
     * refreshParameter only assigns 1 to 3; value 4 makes onDraw stretch the layout horizontally.
     */
    protected int hAlignment = 1;//1左对齐 2居中对切 3右对齐 4拉伸放宽
    private int textColor = Color.BLACK;

    /**
     * Built only in onMeasure; the flat branch of onDraw reads its width and height, so a measure
     * pass has to come first.
     */
    private StaticLayout staticLayout = null;
    private int staticLayoutWidth = 0;
    /**
     * Stays null until a refresh sees one of the three handled gravity values.
     */
    protected Layout.Alignment layoutAlignment = null;
    private boolean isTableChildView = false; // 是否是表格里的文本组建
    /**
     * Taken in refreshParameter once size and typeface are set; filled lazily in onMeasure or
     * onDraw if no refresh has run.
     */
    private Paint.FontMetrics fontMetrics;

    /**
     * The null guard keeps an existing paint if init is called again.
     */
    private void init() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * A single instance shared by every label view to turn font ids into local file paths.
     */
    protected static FontDataManager fontDataManager = new FontDataManager();

    /**
     * requestLayout re-runs onMeasure so the StaticLayout is rebuilt for the new text; arc bounds
     * are not recomputed here, only by refreshParameter.
     */
    public void setContent(String text) {
        this.content = text;
        requestLayout();
        invalidate();
    }

    public String getContent() {
        return this.content;
    }


    protected float oneMmToPxHeight;
    protected float oneMmToPxWidth;

    /**
     * A null bean returns early and leaves the previous paint and layout state. The text size must
     * be set before letter spacing and font metrics, and content must be chosen before
     * updateArcBounds measures it.
     */
    public void refreshParameter(TextLabelAttributeBean attributeBean, DrawingBoardManager template_manager) {
        if (attributeBean == null) {
            return;
        }
        this.drawingBoardManager = template_manager;
        int typefaceStyle = Typeface.NORMAL;
        boolean isBold = attributeBean.isBold();
        boolean isItalic = attributeBean.isItalic();
        // Bold and italic merge into one Typeface style; both set gives BOLD_ITALIC.
        if (isBold && isItalic) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (isBold) {
            typefaceStyle = Typeface.BOLD;
        } else if (isItalic) {
            typefaceStyle = Typeface.ITALIC;
        }
        textSize = attributeBean.getTextSize();
        // Converts the size from points to millimetres (25.4 mm per 72 pt), rounded to three
        // decimals: 12 pt gives 4.233 mm. It is then scaled by the template height ratio and
        // converted to pixels.
        float fontSizePx = (float) (Math.round(textSize * 25.4 / 72 * 1000) / 1000.0);
        textPaint.setTextSize(ConvertUtil.mm2px(fontSizePx * template_manager.getCanvasTemplateHeightRatio()));
        // Colour reverse gives white text on black; otherwise black text on a transparent
        // background.
        textPaint.setColor(MainApplication.getInstance().getColor(attributeBean.isColorReverse() ? R.color.white_color : R.color.black_color));
        setBackgroundColor(getResources().getColor(attributeBean.isColorReverse() ? R.color.black_color : R.color.transparent));
        //字体类型
        File fontFile = new File(fontDataManager.getFontLocalFilePath(attributeBean.getFontType()));
        Typeface typeface = null;
        if (fontFile.exists()) {
            typeface = Typeface.createFromFile(fontFile);
        } else {
            if (attributeBean.getFontType() == -2) {
                typeface = DrawingBoardActivity.harmonyOSTypeface;
            } else if (attributeBean.getFontType() == -1) {
                typeface = null;
            } else {
                typeface = DrawingBoardActivity.harmonyOSTypeface;
            }
        }
        // Applies the bold/italic style to whichever family was chosen above.
        typeface = Typeface.create(typeface, typefaceStyle);
        textPaint.setTypeface(typeface);
        // setFlags replaces the whole flag set, so the value starts at 1, the same bit as
        // Paint.ANTI_ALIAS_FLAG set in init, and the line flags are ORed in.
        int textFlags = 1;
        if (attributeBean.isUnderline()) {
            textFlags = 8 | textFlags; // 下划线
        }
        if (attributeBean.isStrikethrough()) {
            textFlags = 16 | textFlags; // 删除线
        }
        textPaint.setFlags(textFlags);
        // Type 1 shows the entered text, or the hint in grey when that is empty. Type 3 can prefix
        // the Excel key name with a full-width colon. Type 2 shows the starting value, and any
        // other type keeps the current content.
        if (attributeBean.getInputDataType() == 1) {
            if (!TextUtils.isEmpty(attributeBean.getText())) {
                content = attributeBean.getText();
            } else {
                content = attributeBean.getHintText();
                textPaint.setColor(getResources().getColor(R.color.color_aaaaaa));
            }
        } else if (attributeBean.getInputDataType() == 3) {
            if (attributeBean.isShowExcelKeyName()) {
                content = attributeBean.getExcelKeyName() + "：" + attributeBean.getText();
            } else {
                content = attributeBean.getText();
            }
        } else if (attributeBean.getInputDataType() == 2) {
            content = attributeBean.getStartingValueText();
        }

        // 3, 17 and 5 match Android's Gravity.LEFT, CENTER and RIGHT; any other value keeps the
        // previous alignment.
        int gravity = attributeBean.getGravity();
        switch (gravity) {
            case 3:
                this.hAlignment = 1;
                this.layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 17:
                this.hAlignment = 2;
                this.layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 5:
                this.hAlignment = 3;
                this.layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }

        oneMmToPxHeight = template_manager.getOneMMToPxHeight();
        oneMmToPxWidth = template_manager.getOneMMToPxWidth();
        // Millimetres converted with the template's vertical scale; onMeasure turns this into the
        // StaticLayout's extra line spacing.
        additionalLineSpacingPx = attributeBean.getLineSpacing() * oneMmToPxHeight;
        // This must come after the text size is set. setLetterSpacing takes a fraction of the
        // text size, not pixels, so the pixel spacing is divided by
        // it.
        float defaultLetterSpacing = textPaint.getTextSize();
        // Example: 0.5 mm at 8 px/mm gives 4 px, and with a 40 px text size setLetterSpacing
        // receives 0.1.
        additionalLetterSpacingPx = attributeBean.getLetterSpacing() * oneMmToPxWidth;
        textPaint.setLetterSpacing(additionalLetterSpacingPx / defaultLetterSpacing);
        this.isItalic = attributeBean.isItalic();
        // Read after size, typeface and letter spacing are applied, so the metrics match what is
        // drawn.
        fontMetrics = textPaint.getFontMetrics();
        // Must precede updateArcBounds, which reads sweepAngle; it also resets the paint style
        // even when arc display is off.
        setSweepAngle(attributeBean.getArcAngle(), attributeBean.isArcABCMode());
        // When the bean is not arc-shaped, labelWith, labelHeight and the arc line flags keep the
        // values from an earlier refresh.
        if (attributeBean.isArcShaped()) { // 如果是弧度显示，计算必要参数
            isULine = attributeBean.isUnderline();
            isStrikethrough = attributeBean.isStrikethrough();
            updateArcBounds(content);
        }

        requestLayout();
        invalidate();
    }

    /**
     * Same pipeline as the text overload, but it never sets content, so the shown text is whatever
     * setContent or an earlier refresh left. Font type -2 gets harmonyOSTypeface through the
     * general case.
     */
    public void refreshParameter(TimeLabelAttributeBean attributeBean, DrawingBoardManager template_manager) {
        if (attributeBean == null) {
            return;
        }
        this.drawingBoardManager = template_manager;
        int typefaceStyle = Typeface.NORMAL;
        boolean isBold = attributeBean.isBold();
        boolean isItalic = attributeBean.isItalic();
        if (isBold && isItalic) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (isBold) {
            typefaceStyle = Typeface.BOLD;
        } else if (isItalic) {
            typefaceStyle = Typeface.ITALIC;
        }
        textSize = attributeBean.getTextSize();
        float fontSizePx = (float) (Math.round(textSize * 25.4 / 72 * 1000) / 1000.0);
        textPaint.setTextSize(ConvertUtil.mm2px(fontSizePx * template_manager.getCanvasTemplateHeightRatio()));
        textPaint.setColor(MainApplication.getInstance().getColor(attributeBean.isColorReverse() ? R.color.white_color : R.color.black_color));
        setBackgroundColor(getResources().getColor(attributeBean.isColorReverse() ? R.color.black_color : R.color.transparent));
        //字体类型
        File fontFile = new File(fontDataManager.getFontLocalFilePath(attributeBean.getFontType()));
        Typeface typeface = null;
        if (fontFile.exists()) {
            typeface = Typeface.createFromFile(fontFile);
        } else {
            if (attributeBean.getFontType() == -1) {
                typeface = null;
            } else {
                typeface = DrawingBoardActivity.harmonyOSTypeface;
            }
        }
        typeface = Typeface.create(typeface, typefaceStyle);

        textPaint.setTypeface(typeface);
        int textFlags = 1;
        if (attributeBean.isUnderline()) {
            textFlags = 8 | textFlags;
        }
        if (attributeBean.isStrikethrough()) {
            textFlags = 16 | textFlags; // 删除线
        }
        textPaint.setFlags(textFlags);

        int gravity = attributeBean.getGravity();
        switch (gravity) {
            case 3:
                this.hAlignment = 1;
                this.layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 17:
                this.hAlignment = 2;
                this.layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 5:
                this.hAlignment = 3;
                this.layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }

        oneMmToPxHeight = template_manager.getOneMMToPxHeight();
        oneMmToPxWidth = template_manager.getOneMMToPxWidth();
        additionalLineSpacingPx = attributeBean.getLineSpacing() * oneMmToPxHeight;
        float defaultLetterSpacing = textPaint.getTextSize();
        additionalLetterSpacingPx = attributeBean.getLetterSpacing() * oneMmToPxWidth;
        // Same conversion of pixel spacing into a fraction of the text size as in the text
        // overload.
        textPaint.setLetterSpacing(additionalLetterSpacingPx / defaultLetterSpacing);
        this.isItalic = attributeBean.isItalic();
        fontMetrics = textPaint.getFontMetrics();
        setSweepAngle(attributeBean.getArcAngle(), attributeBean.isArcABCMode());
        if (attributeBean.isArcShaped()) { // 如果是弧度显示，计算必要参数
            isULine = attributeBean.isUnderline();
            isStrikethrough = attributeBean.isStrikethrough();
            // Measures the current content, so setContent must be called before this refresh for
            // the arc size to fit the time text.
            updateArcBounds(content);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 设置弧形角度 和是否弧形显示
     */
    private void setSweepAngle(float angle, boolean isArcABC) {
        // A positive angle bends the text over the top; zero or negative bends it along the
        // bottom. sweepAngle always holds the magnitude, e.g. -60 gives start 90 and sweep 60.
        this.isArcABC = isArcABC;
        if (isArcABC) {
            if (angle > 0) { // 正弧度
                startAngle = -90f; // 顶部中心开始滑动
                sweepAngle = angle; // 显示角度（圆的占比）
                mArcMode = ARC_MODE_POSITIVE;
            } else {
                startAngle = 90f; // 底部中心开始滑动
                sweepAngle = angle * -1f; // 显示角度（圆的占比）
                mArcMode = ARC_MODE_NEGATIVE;
            }
            // Only a default: drawArcABC sets STROKE itself for the lines and FILL before the
            // text.
            textPaint.setStyle(Paint.Style.STROKE);
        } else {
            textPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * 根据文字内容计算字体高度、弧的长度和半径，再计算控件宽高
     *
     * @param content 文字内容
     */
    private void updateArcBounds(String content) {
        // 根据内容计算文字高度

        StaticLayout staticLayout2 = new StaticLayout(content, this.textPaint, (int) this.textPaint.measureText(content), Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false);
        // A one-line layout exactly as wide as the text, so its height is one line of this paint.
        this.fontHeight = staticLayout2.getHeight();
        this.strikethroughHeight = this.fontHeight * 1.0f / 3;
        arcLength = this.textPaint.measureText(content);
        // Example: 200 px of text over 90° is 1.5708 rad, giving a radius of about 127.3 px.
        float sweepRadians = (float) Math.toRadians(sweepAngle);
        arcRadius = arcLength / sweepRadians;

        // Sweeps above 180° use the big-arc formulas.
        calculateWidthAndHeight(arcRadius, sweepAngle, fontHeight, sweepAngle > 180);
    }


    /**
     * 计算弧形连线(ArcABC)显示控件的好看的宽度和高度
     *
     * @param R          弧的半径
     * @param sweepAngle 弧形角度
     * @param fontHeight 字体高度
     * @param isBigArc   是否是大弧度 （>180）
     */
    private void calculateWidthAndHeight(double R, double sweepAngle, double fontHeight, boolean isBigArc) {
        diyOffsetY = 0; // 默认偏移量为0
        if (isBigArc) { // 大弧度
            // Big arc: the text wraps past both sides, so the width is the outer circle's
            // diameter. Height is (R+h)(1+cos(180°-θ/2)), e.g. θ=270° gives 1.7071·(R+h).
            labelWith = (R + fontHeight) * 2.0;
            labelHeight = (R + fontHeight) * (1 + Math.cos(Math.PI - Math.toRadians(sweepAngle / 2)));
        } else { // 小弧度
            // Small arc: the width is the outer circle's chord, and the height is the sagitta plus
            // one font height. With R=127.3, h=30, θ=90°: width ≈ 157.3·2·0.7071 ≈ 222.5 and
            // height ≈ 127.3·0.2929+30 ≈ 67.3.
            labelWith = (R + fontHeight) * 2 * Math.sin(Math.toRadians(sweepAngle / 2));
            labelHeight = R * (1 - Math.cos(Math.toRadians(sweepAngle / 2))) + fontHeight;
        }


        // Only sweeps under 180° are shifted, by 24·cos(θ/2): θ=90° gives -17.0 for positive arcs
        // and +17.0 for negative ones. Exactly 180° uses the small-arc size with no shift.
        if (isArcABC) { // 弧形显示时修正Y轴偏移
            if (mArcMode == ARC_MODE_POSITIVE &&
                    sweepAngle < 180) {
                // 正弧度，角度不是大于180的情况
                diyOffsetY = (float) (-24 * Math.cos(Math.toRadians(sweepAngle / 2)));
            } else if (mArcMode == ARC_MODE_NEGATIVE &&
                    sweepAngle < 180) {
                // 负弧度，角度不是大于180的情况
                diyOffsetY = (float) (24 * Math.cos(Math.toRadians(sweepAngle / 2)));
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Empty content still draws the background through super.onDraw, then stops.
        if (textPaint == null) return;
        super.onDraw(canvas);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Arc mode never uses the StaticLayout, which onMeasure does not build in that mode.
        if (isArcABC) {
            drawArcABC(canvas);
            return;
        }

        // Recomputes the wrap width from the current view width, but the layout drawn below is
        // still the one built in onMeasure.
        staticLayoutWidth = (int) textPaint.measureText(content);
        int width = getWidth();
        if (lineWrap && staticLayoutWidth > width) {
            staticLayoutWidth = width;
        }
        if (fontMetrics == null) {
            fontMetrics = textPaint.getFontMetrics();
        }
        // ascent and top are negative with top ≤ ascent, so this moves the layout up by the space
        // above the ascent: top -40 and ascent -36 give -4.
        float translateY = -(fontMetrics.ascent - fontMetrics.top);
        // Table cells centre the layout vertically instead, never placing it above the top edge.
        if (isTableChildView) {
            translateY = Math.max((getHeight() - staticLayout.getHeight()) / 2f, 0);
        }
        switch (hAlignment) {
            case 1:
                canvas.translate(getPaddingLeft(), translateY);
                break;
            case 2:
                // Centres the layout box: a 300 px view and a 200 px layout give a 50 px offset.
                canvas.translate((getWidth() - staticLayout.getWidth()) / 2f, translateY);
                break;
            case 3:
                int dx = getWidth() - staticLayout.getWidth();
                if (isTableChildView) {
                    canvas.translate(dx - getPaddingRight(), translateY);
                } else if (isItalic) {
                    // Right-aligned italic text moves left by a quarter of its first character's
                    // width, because slanted glyphs reach past their advance.
                    canvas.translate(dx - textPaint.measureText(content.substring(0, 1)) / 4, translateY);
                } else {
                    canvas.translate(dx, translateY);
                }
                break;
            case 4:
                // Horizontal stretch only, with no translation: a 150 px layout in a 300 px view
                // scales x by 2.
                float scaleX = (float) getWidth() / staticLayout.getWidth();
                float scaleY = 1;
                canvas.scale(scaleX, scaleY);
                break;
            default:
                break;
        }
        staticLayout.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textPaint == null) return;
        // The arc size comes from the last updateArcBounds; a content change since then is not
        // re-measured here.
        if (isArcABC) {
            setMeasuredDimension((int) labelWith, (int) labelHeight);
            return;
        }
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth;
        int measureHeight;
        float measuredTextWidth = textPaint.measureText(content);
        if (fontMetrics == null) {
            fontMetrics = textPaint.getFontMetrics();
        }
        // Spacing is stored as a fraction of the line height and multiplied back below, so the
        // layout's added spacing equals additionalLineSpacingPx: 6 px on a 30 px line gives 0.2
        // and then 6 px. Zero skips the division.
        if (additionalLineSpacingPx == 0) {
            additionalLinesSpacingMulti = 0;
        } else {
            additionalLinesSpacingMulti = 1 / ((fontMetrics.bottom - fontMetrics.top) / additionalLineSpacingPx);
        }


        // An exact width is used minus padding; AT_MOST and UNSPECIFIED use the text's single-line
        // width minus padding.
        if (modeWidth == MeasureSpec.EXACTLY) {
            measureWidth = sizeWidth;
            measureWidth = measureWidth - (getPaddingLeft() + getPaddingRight());
        } else {
            measureWidth = (int) (measuredTextWidth - (getPaddingLeft() + getPaddingRight()));
        }
        staticLayoutWidth = (int) measuredTextWidth;
        if (lineWrap && staticLayoutWidth > measureWidth) {//自动换行 & 控件确定的宽度小于文本宽度才用控件的宽度代替
            staticLayoutWidth = measureWidth;
            // The wrapped layout width is measureWidth less the horizontal padding.
            staticLayoutWidth = measureWidth - (getPaddingLeft() + getPaddingRight());
        }
        // Clamped at zero because StaticLayout rejects negative widths, for example when padding
        // exceeds the available width.
        staticLayoutWidth = Math.max(staticLayoutWidth, 0);
        staticLayout = new StaticLayout(content, textPaint, staticLayoutWidth,
                layoutAlignment, 1.0f, additionalLinesSpacingMulti * (fontMetrics.bottom - fontMetrics.top), true);
        // An exact height of 0 is treated like an unspecified one and measured from the text.
        if (modeHeight == MeasureSpec.EXACTLY && sizeHeight != 0) {
            measureHeight = sizeHeight;
        } else {
            float textHeight = staticLayout.getHeight(); //文本高度
            // Removes the top (ascent - top) and bottom (bottom - descent) font padding that
            // includePad adds. It then adds a margin of 5% of the point size taken as millimetres,
            // e.g. 20 pt gives 1 mm before the template ratio.
            float hExcludeDescent = textHeight - (fontMetrics.ascent - fontMetrics.top) - (fontMetrics.bottom - fontMetrics.descent);
            float arc = 0.05f * (float) textSize;
            // Reads the manager stored by refreshParameter, so a refresh must happen before this
            // branch runs.
            hExcludeDescent = hExcludeDescent + ConvertUtil.mm2px((float) arc * drawingBoardManager.getCanvasTemplateHeightRatio());
            measureHeight = (int) (getPaddingTop() + getPaddingBottom() + hExcludeDescent);
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }


    /**
     * Returns the first character's width plus 13% of the text size rounded to whole pixels (40 px
     * adds 5). Empty content makes substring throw, which is caught and yields 0.
     */
    public float getOneWordWidth() {
        if (textPaint == null) {
            return 0;
        }
        try {
            float oneWordWidth = textPaint.measureText(content.substring(0, 1));
            return oneWordWidth + Math.round(textPaint.getTextSize() * 0.13f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0f;
    }

    /**
     * Centre of the arc's circle before the canvas translation; recomputed on each arc draw.
     */
    float centerX;
    float centerY;

    /**
     * 根据计算好的弧形参数，按弧形绘制文字、下划线和删除线
     *
     * @param canvas 画布
     */
    private void drawArcABC(Canvas canvas) {
        canvasWidth = getWidth();
        canvasHeight = getHeight();

        // 注意此时View的左上角是Canvas坐标系的 0,0坐标，向下和向右是正
        centerX = canvasWidth / 2f;
        // The circle centre starts half a font height down, moved by diyOffsetY.
        centerY = fontHeight / 2f + diyOffsetY;

        if (isArcABC) {
            float ty = fontHeight / 2f;

            // 红边框
            int l = (int) (centerX - labelWith / 2f);
            int r = (int) (centerX + labelWith / 2f);
            int t = 0, b = 0;
            // A positive arc's box hangs from the circle top minus one font height; a negative
            // arc's box stands on the circle bottom plus one font height. Each box is labelHeight
            // tall.
            if (mArcMode == ARC_MODE_POSITIVE) {
                // 正弧度矩形框
                t = (int) (centerY - arcRadius - fontHeight);
                b = (int) (t + labelHeight);
            } else {
                // 负弧度矩形框
                b = (int) (centerY + arcRadius + fontHeight);
                t = (int) (b - labelHeight);
            }
            redRect.set(l, t, r, b);

            if (mArcMode == ARC_MODE_POSITIVE) {
                // After this, the circle top sits at fontHeight + diyOffsetY, leaving one font
                // height above the path for the glyphs.
                canvas.translate(0, ty + arcRadius);
            } else {
                // After this, the circle bottom sits at labelHeight - fontHeight + diyOffsetY, one
                // font height above the box's bottom.
                canvas.translate(0, -arcRadius - ty + redRect.height() - fontHeight);
            }

            // 蓝边框：弧所在圆的外接矩形
            blueRect.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
            // Cleared so each draw adds exactly one arc to the path.
            arcPath.reset();
            if (mArcMode == ARC_MODE_POSITIVE) {

                if (isULine) {
                    // 绘制下划线
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeWidth(uLineWith);
                    // Starting at -90 - θ/2 and sweeping θ clockwise centres the arc on the top,
                    // e.g. θ=60 runs from -120 to -60; the underline follows the text path's own
                    // circle.
                    canvas.drawArc(blueRect, startAngle + -sweepAngle / 2, sweepAngle, false, textPaint);
                }
                if (isStrikethrough) {
                    // 删除线
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeWidth(uLineWith);
                    // The strikethrough follows a circle one third of a font height larger than
                    // the text path.
                    blueRect2.set(blueRect.left - strikethroughHeight, blueRect.top - strikethroughHeight
                            , blueRect.right + strikethroughHeight, blueRect.bottom + strikethroughHeight);
                    canvas.drawArc(blueRect2, startAngle + -sweepAngle / 2, sweepAngle, false, textPaint);
                }

                arcPath.addArc(blueRect, startAngle + -sweepAngle / 2, sweepAngle);
                // FILL is restored before the text because the line drawing and setSweepAngle
                // leave STROKE.
                textPaint.setStyle(Paint.Style.FILL);
                if (!TextUtils.isEmpty(content)) {
                    canvas.drawTextOnPath(content,
                            arcPath,
                            0,
                            0,
                            textPaint);
                }
            } else {
                if (isULine) {
                    // 绘制下划线
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeWidth(uLineWith);
                    // Starting at 90 + θ/2 and sweeping -θ runs from lower left to lower right, so
                    // the text reads left to right along the bottom, e.g. θ=60 runs from 120 down
                    // to 60.
                    canvas.drawArc(blueRect, startAngle + sweepAngle / 2, -sweepAngle, false, textPaint);
                }
                if (isStrikethrough) {
                    // 删除线
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeWidth(uLineWith);
                    blueRect2.set(blueRect.left - strikethroughHeight, blueRect.top - strikethroughHeight
                            , blueRect.right + strikethroughHeight, blueRect.bottom + strikethroughHeight);
                    canvas.drawArc(blueRect2, startAngle + sweepAngle / 2, -sweepAngle, false, textPaint);
                }
                arcPath.addArc(blueRect, startAngle + sweepAngle / 2, -sweepAngle);
                textPaint.setStyle(Paint.Style.FILL);
                if (!TextUtils.isEmpty(content)) {
                    // The vertical offset moves the baseline off the path by 10 px plus half a
                    // font height, e.g. 25 px for a 30 px font height.
                    float offsetY = 10;
                    offsetY += fontHeight / 2f;
                    canvas.drawTextOnPath(content,
                            arcPath,
                            0,
                            offsetY,
                            textPaint);
                }
            }
        }
    }
}
