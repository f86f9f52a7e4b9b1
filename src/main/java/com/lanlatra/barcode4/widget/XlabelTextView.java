/*
 * Keeps every text style in the BaseTextView btv and forwards to it: each setter changes btv
 * inside a TemplateEditTask and then calls updateView(), which makes btv wrap its lines in height
 * and sets control type 3 before the base update. refresh() is inherited from IDTControlView, and
 * showContent is the override that hands the resolved text to btv. getJson writes btv's current
 * styles as strings, and recoverFromJson feeds them back in one setInitTime call, then redraws and
 * refreshes the attribute panel.
 */
package com.lanlatra.barcode4.widget;

import android.widget.RelativeLayout;

import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.page.add.AttributeSerialTextModuleFragment;
import com.lanlatra.barcode4.util.ConvertUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text element (type 1): typed text, a serial number or an Excel column, drawn by a BaseTextView
 * as wide as the element and as high as its lines.
 */
public class XlabelTextView extends IDTControlView {
    protected final String KEY_FONTTYPE = "fontType";
    protected final String KEY_TEXTSIZE = "textSize";
    protected final String KEY_H_ALALIGNMENT = "hAlignment";
    protected final String KEY_BOLD = "bold";
    protected final String KEY_ITALIC = "italic";
    protected final String KEY_UNDERLINE = "underline";
    protected final String KEY_STRIKETHROUGH = "strikethrough";
    protected final String KEY_WORDSPACE = "wordSpace";
    protected final String KEY_LINESSPACE = "linesSpace";

    /**
     * Holds all text styles; the getters here read them from it, so it must exist before any
     * setter or getJson runs.
     */
    protected BaseTextView btv = null;
    //行距，单位 mm，由行距设置对话框填写
    private float lineSpaceMM = 0;

    public XlabelTextView(TemplatePageView templatePageView, String content, float scale) {
        super(templatePageView, scale);
        btv = findViewById(R.id.btv_content);
        btv.updateTextPaint();
        // Content is set before refresh() so the first render shows it; a null content becomes an
        // empty string.
        this.content = content == null ? "" : content;
        refresh();
    }

    /**
     * A text bound to the Excel column excelPos, named key.
     */
    public XlabelTextView(TemplatePageView templatePageView, String content, String key, boolean showKey, int excelPos, float scale) {
        super(templatePageView, scale);
        btv = findViewById(R.id.btv_content);
        btv.updateTextPaint();
        this.content = content == null ? "" : content;
        // The Excel fields are set before refresh() so the first render already uses the binding;
        // a null key becomes an empty string.
        inputDataType = 3;
        excelKey = key == null ? "" : key;
        showKeyName = showKey;
        excelPosition = excelPos;
        refresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_text_view;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributeSerialTextModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected int elementType() {
        return 1;
    }

    @Override
    protected int defaultWidth() {
        return 240;
    }

    @Override
    protected int defaultHeight() {
        return 80;
    }

    @Override
    protected void showContent(String realContent) {
        btv.setContent(realContent);
    }

    @Override
    protected void updateView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btv.getLayoutParams();
        // Reset on every update, so btv's height follows its lines whatever height it had before.
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        btv.setLayoutParams(params);
        // The height follows the lines of text.
        setControlType(3);
        super.updateView();
    }

    @Override
    public boolean canAdjustFontSize() {
        return true;
    }

    public void setFontType(int fontType) {
        final int newFontType = fontType;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setFontType(newFontType);
                // updateView() runs after each change so the height fits the new lines, for
                // example after a larger font.
                updateView();
            }
        });
    }

    public int getFontType() {
        return btv.getFontType();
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

    @Override
    public float getTextSize() {
        return btv.getTextSize();
    }

    /**
     * 设置字间距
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
     * 字间距，以 0.2 为一档
     */
    public float getwordSpace() {
        // Example: a stored word space of 0.6 reads as 3 steps.
        return (float) (btv.getWordSpace() / 0.2);
    }

    /**
     * 倍行距
     */
    public void setLinesSpace(float linesSpace) {
        final float newLinesSpace = linesSpace;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setLinesSpace(newLinesSpace);
                updateView();
            }
        });
    }

    public float getLinesSpace() {
        return btv.getLinesSpace();
    }

    public float getLineSpaceMM() {
        return lineSpaceMM;
    }

    public void setLineSpaceMM(float lineSpaceMM) {
        // Only stored here: nothing is redrawn, and getJson does not write this value.
        this.lineSpaceMM = lineSpaceMM;
    }

    /**
     * 水平对齐：1 左，2 中，3 右
     */
    public void sethAlignment(int hAlignment) {
        final int newAlignment = hAlignment;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.sethAlignment(newAlignment);
                updateView();
            }
        });
    }

    @Override
    public int getAlignment() {
        return btv.gethAlignment();
    }

    public void setBold(boolean bold) {
        final boolean newBold = bold;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setBold(newBold);
                updateView();
            }
        });
    }

    public void setItalic(boolean italic) {
        final boolean newItalic = italic;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setItalic(newItalic);
                updateView();
            }
        });
    }

    public void setUnderline(boolean underline) {
        final boolean newUnderline = underline;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setUnderline(newUnderline);
                updateView();
            }
        });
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

    /**
     * Same value as isBold(), boxed to match the base class signature.
     */
    @Override
    public Boolean isTextBold() {
        return btv.isBold();
    }

    @Override
    public Boolean isTextUnderLine() {
        return btv.isUnderline();
    }

    /**
     * Spare horizontal room: the element's width minus the width of its text.
     */
    @Override
    public int getTextWidth() {
        // Example: btv 240 px wide holding text 180 px wide gives 60; the result is negative when
        // the text is wider than btv.
        return btv.getWidth() - btv.getTextTimeWidh();
    }

    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            // Every value is stored as a string, booleans as "true" or "false", and read back by
            // getObjectFloat or getObjectBoolean.
            saveObject.put(KEY_FONTTYPE, String.valueOf(btv.getFontType()));
            saveObject.put(KEY_TEXTSIZE, String.valueOf(btv.getTextSize()));
            saveObject.put(KEY_H_ALALIGNMENT, String.valueOf(btv.gethAlignment()));
            saveObject.put(KEY_BOLD, String.valueOf(btv.isBold()));
            saveObject.put(KEY_ITALIC, String.valueOf(btv.isItalic()));
            saveObject.put(KEY_UNDERLINE, String.valueOf(btv.isUnderline()));
            saveObject.put(KEY_STRIKETHROUGH, String.valueOf(btv.isStrikethrough()));
            saveObject.put(KEY_WORDSPACE, String.valueOf(btv.getWordSpace()));
            saveObject.put(KEY_LINESSPACE, String.valueOf(btv.getLinesSpace()));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        // Base fields are restored before the text styles.
        super.recoverFromJson(jsonObject);
        // Missing styles keep the current ones; hAlignment defaults to left.
        btv.setInitTime(
                (int) getObjectFloat(jsonObject, KEY_FONTTYPE, btv.getFontType()),
                (int) getObjectFloat(jsonObject, KEY_H_ALALIGNMENT, 1),
                getObjectFloat(jsonObject, KEY_TEXTSIZE, btv.getTextSize()),
                getObjectBoolean(jsonObject, KEY_BOLD),
                getObjectBoolean(jsonObject, KEY_ITALIC),
                getObjectBoolean(jsonObject, KEY_UNDERLINE),
                getObjectBoolean(jsonObject, KEY_STRIKETHROUGH),
                getObjectFloat(jsonObject, KEY_WORDSPACE, btv.getWordSpace()),
                getObjectFloat(jsonObject, KEY_LINESSPACE, btv.getLinesSpace())
        );
        // A zero line spacing in old data means single spacing.
        if (btv.getLinesSpace() <= 0) {
            btv.setLinesSpace(1);
        }
        // Redraws once the styles are set; the attribute panel, if it has been created, is then
        // refreshed to show them.
        refresh();
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    /**
     * Line spacing as steps of half a millimetre between lines, as the spacing stepper shows it.
     */
    public int getLinesSpaceStep() {
        // The extra space per line is (spacing - 1) times the text size in px, divided by half a
        // millimetre in px: spacing 1.5, text 20 px and half a mm of 5 px give 0.5 * 20 / 5 = 2
        // steps. Single spacing gives 0.
        float textPx = ConvertUtil.pt2pxWithScale(btv.getTextSize());
        return Math.round((btv.getLinesSpace() - 1) * textPx / ConvertUtil.mm2pxWithScale(0.5f));
    }
}
