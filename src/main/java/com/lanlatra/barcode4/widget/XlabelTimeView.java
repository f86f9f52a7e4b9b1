/*
 * Displays a date and time stamp inside a template control and keeps it saveable.
 * updateTimeContent builds a SimpleDateFormat pattern from dateFormat and timeFormat. It takes the
 * instant either from the frozen lockTimeStamp plus a day offset or from the current clock, and
 * writes the text into btv. The setters change a field inside runWithTemplateEdit and then rebuild
 * the text or the layout, while a Handler loop started on attach re-runs updateTimeContent every
 * second while autoUpdate is set. getJson and recoverFromJson round-trip the formats, offset, lock
 * time and text styling, storing every value as a string.
 */
package com.lanlatra.barcode4.widget;

import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import com.library.base.util.DateUtil;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.page.add.AttributeTimeModuleFragment;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.LanguageUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelTimeView extends BaseControlView {
    /**
     * Text child looked up from the layout in every constructor; all content and styling go
     * through it, and the tick loop stops reposting once it is null.
     */
    private BaseTextView btv = null;

    /**
     * Created with the no-argument constructor, so it uses the creating thread's looper and
     * runnable runs on that thread.
     */
    private Handler handler = new Handler();

    // 格式见SimpleDateFormat
    private String dateFormat = "yyyy年MM月dd日";
    // 格式见SimpleDateFormat
    private String timeFormat = "hh:mm:ss";

    // 天数
    private float timeMigration = 0;
    /**
     * When true the text follows the wall clock on each tick; when false it stays on lockTimeStamp
     * shifted by timeMigration days.
     */
    private boolean autoUpdate = false;

    // 锁定时间戳
    private long lockTimeStamp = 0;

    /**
     * One-second tick that reposts itself whenever btv is non-null but redraws only when
     * autoUpdate is on, so turning autoUpdate on or off takes effect at the next tick without
     * restarting the loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (btv != null) {
                if (autoUpdate) {
                    updateTimeContent();
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Picks a localised date pattern from resources by language code; codes not listed keep the
     * field's default pattern. This constructor also refreshes the text paint and runs updateView
     * after filling in the text.
     */
    public XlabelTimeView(TemplatePageView templatePageView, float scale) {
        super(templatePageView, scale);
        btv = findViewById(R.id.btv_content);
        btv.updateTextPaint();

        switch (LanguageUtil.getCurrentLanguage()) {
            case 1:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 2:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
            case 3:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 4:
            case 6:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
            default:
                break;

        }

        updateTimeContent();
        updateView();
    }

    /**
     * 构造方法
     *
     * @param templatePageView
     * @param scale
     */
    public XlabelTimeView(TemplatePageView templatePageView, float scale, float textSize) {
        // Same language-based pattern choice as the two-argument constructor, then applies the
        // given text size before the first text is built.
        super(templatePageView, scale);
        btv = findViewById(R.id.btv_content);

        switch (LanguageUtil.getCurrentLanguage()) {
            case 1:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 2:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
            case 3:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 4:
            case 6:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
            default:
                break;

        }

        btv.setTextSize(textSize);
        updateTimeContent();
    }

    /**
     * Sets autoUpdate before the first updateTimeContent, so with true the first text comes from
     * the live clock and the lock time is set to now.
     */
    public XlabelTimeView(TemplatePageView templatePageView, float scale, boolean isAutoUpdate) {
        super(templatePageView, scale);
        btv = findViewById(R.id.btv_content);

        switch (LanguageUtil.getCurrentLanguage()) {
            case 1:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 2:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
            case 3:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 4:
            case 6:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
            default:
                break;

        }

        autoUpdate = isAutoUpdate;
        updateTimeContent();
    }

    public int getStartTextW() {
        return btv.getTextTimeWidh();
    }

    /**
     * Measures a string with the paint of btv's current StaticLayout, truncated to whole pixels.
     */
    public int getWordWidth(String word) {
        return (int) (btv.getStaticLayout().getPaint().measureText(word));
    }

    public String getControlViewContent() {
        return btv.getContent();
    }

    /**
     * Keys of the entries written by getJson and read back by recoverFromJson.
     */
    protected final String KEY_DATE_FORMAT = "dateFormat";

    protected final String KEY_TIME_FORMAT = "timeFormat";

    protected final String KEY_TIME_MIGRATION = "timeMigration";

    protected final String KEY_FONTTYPE = "fontType";
    protected final String KEY_TEXTSIZE = "textSize";
    protected final String KEY_H_ALALIGNMENT = "hAlignment";

    protected final String KEY_BOLD = "bold";

    protected final String KEY_ITALIC = "italic";

    protected final String KEY_UNDERLINE = "underline";

    protected final String KEY_STRIKETHROUGH = "strikethrough";

    protected final String FONT_SCALE = "fontScale";

    protected final String KEY_WORDSPACE = "wordSpace";

    protected final String KEY_LINESSPACE = "linesSpace";

    protected final String KEY_AUTOUPDATE = "autoUpdate";

    protected final String KEY_LOCKTIMESTAMP = "lockTimeStamp";

    @Override
    public void setContent(String str) {
        super.setContent(str);
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        // Kept in attributeModuleFragment so recoverFromJson can refresh the panel after loading.
        attributeModuleFragment = new AttributeTimeModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected int elementType() {
        return 9;
    }

    @Override
    protected int defaultWidth() {
        return 1000;
    }

    @Override
    protected int defaultHeight() {
        return 100;
    }

    @Override
    public String getContent() {
        return null;
    }

    /**
     * Removes every pending post, including runnable, so the tick stops while the view is
     * detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clears first so reattaching never leaves two copies of runnable ticking, then starts the
     * loop at once.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.post(runnable);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_time_view;
    }

    /**
     * Adds the date pattern unless it is empty or one of the listed marker strings, then a space
     * only if something came before, then the time pattern under the same test. Example: date
     * yyyy-MM-dd and time hh:mm:ss on a 24-hour device give yyyy-MM-dd HH:mm:ss; with the date set
     * to "empty" the pattern is HH:mm:ss alone.
     */
    private void updateTimeContent() {
        String format = "";
        if (!StringUtil.isEmpty(dateFormat) && !"\u65E0".equals(dateFormat) && !"empty".equals(dateFormat)
                && !"\u7121".equals(dateFormat) && !"\u7121し".equals(dateFormat)
                && !"없음".equals(dateFormat) && !"\u041F\u0443\u0441\u0442\u043E\u0439".equals(dateFormat)) {
            format = format + dateFormat;
        }

        if (!StringUtil.isEmpty(timeFormat) && !"\u65E0".equals(timeFormat) && !"empty".equals(timeFormat)
                && !"\u7121".equals(timeFormat) && !"\u7121し".equals(timeFormat)
                && !"없음".equals(timeFormat) && !"\u041F\u0443\u0441\u0442\u043E\u0439".equals(timeFormat)) {
            // Writes the converted pattern back into timeFormat, so getTimeFormat and the saved
            // JSON carry the clock style of the device that last showed it.
            if (DateFormat.is24HourFormat(getContext())) {
                timeFormat = timeFormat.replace("hh", "HH");
            } else {
                timeFormat = timeFormat.replace("HH", "hh");
            }
            if (!StringUtil.isEmpty(format)) {
                format = format + " ";
            }
            format = format + timeFormat;
        }

        String time = "";
        Calendar calendar = Calendar.getInstance();
        // Zero means no lock yet, so the first call captures the current time; frozen mode keeps
        // it from then on.
        if (lockTimeStamp == 0) {
            lockTimeStamp = calendar.getTimeInMillis();
        }

        // Frozen mode turns the fractional day offset into milliseconds, e.g. 1.5 days adds
        // 129,600,000 ms to the lock time, so half days shift the hours.
        if (!autoUpdate) {
            long addDays = (long) (timeMigration * 24.0 * 60 * 60 * 1000);
            calendar.setTimeInMillis(lockTimeStamp + addDays);
            Date date = calendar.getTime();
            SimpleDateFormat simple = new SimpleDateFormat(format);
            time = simple.format(date);
        } else {
            // Live mode casts the offset to whole days before adding it to DAY_OF_YEAR, so 1.5
            // becomes one day and -0.5 becomes none. The lock time then follows now, which is the
            // moment kept if auto-update is later turned off.
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DAY_OF_YEAR, (int) timeMigration);
            time = DateUtil.format(format, calendar.getTimeInMillis());
            lockTimeStamp = System.currentTimeMillis();
        }

        btv.setContent(time);

    }

    @Override
    protected void updateView() {
        // Makes the text child wrap its content height before the base class lays out the control.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btv.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        btv.setLayoutParams(params);
        setControlType(3);
        super.updateView();

    }

    /**
     * Each setter copies its argument into a final local for the anonymous task and hands the
     * field change and redraw to runWithTemplateEdit. The offset and format setters rebuild the
     * text; the style setters only call updateView.
     */
    public void setTimeMigration(float timeMigration) {
        final float newTimeMigration = timeMigration;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeView.this.timeMigration = newTimeMigration;
                updateTimeContent();
            }
        });
    }

    public void setDateFormat(String dateFormat) {
        final String newDateFormat = dateFormat;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeView.this.dateFormat = newDateFormat;
                updateTimeContent();
            }
        });
    }

    public void setTimeFormat(String timeFormat) {
        final String newTimeFormat = timeFormat;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeView.this.timeFormat = newTimeFormat;
                updateTimeContent();
            }
        });
    }

    public void setFontType(int fontType) {
        final int newFontType = fontType;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setFontType(newFontType);
                updateView();
            }
        });
    }

    @Override
    public void setTextSize(float textSize) {
        final float newTextSize = textSize;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setTextSize(newTextSize);
                updateView();
            }
        });
    }


    /**
     * 设置字间距
     *
     * @param wordSpace
     */
    public void setWordSpace(float wordSpace) {
        final float newWordSpace = wordSpace;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setWordSpace(newWordSpace);
                updateView();
            }
        });
    }

    /**
     * 倍行距
     *
     * @param linesSpace
     */
    public void setLinesSpace(float linesSpace) {
        final float linesSpaceTemp = linesSpace;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setLinesSpace(linesSpaceTemp);
                updateView();

            }
        });
    }

    /**
     * 水平对齐
     *
     * @param hAlakignment
     */
    public void sethAlignment(int hAlakignment) {
        final int hAll = hAlakignment;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.sethAlignment(hAll);
                updateView();

            }
        });
    }

    public void setBold(boolean bold) {
        final boolean tempBule = bold;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setBold(tempBule);
                updateView();
            }
        });

    }

    public void setItalic(boolean italic) {
        final boolean tempIta = italic;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setItalic(tempIta);
                updateView();
            }
        });

    }

    public void setUnderline(boolean underline) {
        final boolean temp = underline;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setUnderline(temp);
                updateView();
            }
        });

    }

    public void setStrikethrough(boolean strikethrough) {
        final boolean temp = strikethrough;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setStrikethrough(temp);
                updateView();
            }
        });

    }

    /**
     * Unlike the other setters this writes the field directly, with no runWithTemplateEdit and no
     * redraw; the next tick or updateTimeContent call acts on it.
     */
    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    /**
     * 时间偏移的天数
     *
     * @return
     */
    public float getTimeMigration() {
        return timeMigration;
    }

    /**
     * 日期的格式
     *
     * @return
     */
    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * 时间的格式
     *
     * @return
     */
    public String getTimeFormat() {
        return timeFormat;
    }

    /**
     * 字体
     *
     * @return
     */
    public int getFontType() {
        return btv.getFontType();
    }


    /**
     * 字体的大小
     *
     * @return
     */
    @Override
    public float getTextSize() {
        return btv.getTextSize();
    }


    /**
     * 水平对齐
     *
     * @return
     */
    @Override
    public int getAlignment() {
        return btv.gethAlignment();
    }

    /**
     * Spare horizontal room: btv's current width minus the measured width of its content, e.g. 400
     * - 250 = 150.
     */
    @Override
    public int getTextWidth() {
        btv.getWidth();
        getTextW();
        return btv.getWidth() - getTextW();
    }

    /**
     * Measures the whole content string with the layout's paint, truncated to int.
     */
    private int getTextW() {
        TextPaint textPaint = btv.getStaticLayout().getPaint();
        float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (textPaint.measureText(btv.getContent()));
    }

    public boolean isBold() {
        return btv.isBold();
    }

    public boolean isItalic() {
        return btv.isItalic();
    }

    public boolean isUnderline() {
        return btv.isUnderline();
    }

    @Override
    public Boolean isTextBold() {
        return btv.isBold();
    }

    @Override
    public Boolean isTextUnderLine() {
        return btv.isUnderline();
    }

    public boolean isStrikethrough() {
        return btv.isStrikethrough();
    }

    /**
     * 获取文本字间距
     *
     * @return
     */
    public float getwordSpace() {
        // Reports spacing in editor steps by dividing the stored value by 0.2, e.g. 0.4 reads back
        // as 2.
        return (float) (btv.getWordSpace() / 0.2);
    }

    /**
     * 获取倍行距
     *
     * @return
     */
    public float getLinesSpaceMore() {
        // Converts the line multiplier into steps of 0.15 above 1.0, e.g. 1.3 gives (1.3 - 1) /
        // 0.15, about 2, before ConvertUtil.floatToInt.
        return ConvertUtil.floatToInt((float) ((btv.getLinesSpace() - 1) / 0.15));
    }

    /**
     * 是否开启自动更新
     *
     * @return
     */
    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    /**
     * Lets the base class fill saveObject first, then adds this control's fields, each as a
     * string. A failure is logged, and the partly filled object is still returned.
     */
    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            saveObject.put(KEY_DATE_FORMAT, dateFormat);
            saveObject.put(KEY_TIME_FORMAT, timeFormat);
            saveObject.put(KEY_TIME_MIGRATION, String.valueOf(timeMigration));
            saveObject.put(KEY_FONTTYPE, String.valueOf(btv.getFontType()));
            saveObject.put(KEY_TEXTSIZE, String.valueOf(btv.getTextSize()));
            saveObject.put(KEY_H_ALALIGNMENT, String.valueOf(btv.gethAlignment()));
            saveObject.put(KEY_BOLD, String.valueOf(btv.isBold()));
            saveObject.put(KEY_ITALIC, String.valueOf(btv.isItalic()));
            saveObject.put(KEY_UNDERLINE, String.valueOf(btv.isUnderline()));
            saveObject.put(KEY_STRIKETHROUGH, String.valueOf(btv.isStrikethrough()));
            saveObject.put(KEY_WORDSPACE, String.valueOf(btv.getWordSpace()));
            saveObject.put(KEY_LINESSPACE, String.valueOf(btv.getLinesSpace()));
            saveObject.put(KEY_AUTOUPDATE, String.valueOf(isAutoUpdate()));
            saveObject.put(KEY_LOCKTIMESTAMP, String.valueOf(lockTimeStamp));
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    /**
     * The formats are read with getString, so a missing key throws and skips the rest of the
     * block, styling included, yet the layout and text are still rebuilt below. org.json's getInt
     * and getLong parse the numeric strings that getJson writes.
     */
    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            dateFormat = jsonObject.getString(KEY_DATE_FORMAT);
            timeFormat = jsonObject.getString(KEY_TIME_FORMAT);
            timeMigration = getObjectFloat(jsonObject, KEY_TIME_MIGRATION, timeMigration);

            autoUpdate = getObjectBoolean(jsonObject, KEY_AUTOUPDATE);

            // Data without a lock time is switched to auto-update, and lockTimeStamp keeps its
            // current value.
            if (jsonObject.has(KEY_LOCKTIMESTAMP)) {
                lockTimeStamp = jsonObject.getLong(KEY_LOCKTIMESTAMP);
            } else {
                // 兼容旧数据不指定在导入的时候，需要解析之前版本的数据，统一将autoUpdate设置为true
                autoUpdate = true;
            }

            // Alignment falls back to 2 when absent; size and spacing fall back to btv's current
            // values.
            btv.setInitTime(
                    jsonObject.getInt(KEY_FONTTYPE),
                    jsonObject.has(KEY_H_ALALIGNMENT) ? jsonObject.getInt(KEY_H_ALALIGNMENT) : 2,
                    getObjectFloat(jsonObject, KEY_TEXTSIZE, btv.getTextSize()),
                    getObjectBoolean(jsonObject, KEY_BOLD),
                    getObjectBoolean(jsonObject, KEY_ITALIC),
                    getObjectBoolean(jsonObject, KEY_UNDERLINE),
                    getObjectBoolean(jsonObject, KEY_STRIKETHROUGH),
                    getObjectFloat(jsonObject, KEY_WORDSPACE, btv.getWordSpace()),
                    getObjectFloat(jsonObject, KEY_LINESSPACE, btv.getLinesSpace())
            );
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        // Layout first, then the text from the restored formats, then the attribute panel if one
        // exists, so the panel shows the loaded values.
        updateView();
        updateTimeContent();

        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

}
