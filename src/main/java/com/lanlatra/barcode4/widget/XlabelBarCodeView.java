/*
 * Keeps barcode settings inside a BaseBarcodeView child and delegates display to it: showContent
 * passes the resolved text to it and the getters read from it. Type and text size changes go
 * through runWithTemplateEdit; a type change then calls refresh, a text size change only
 * updateView. getJson adds the barcode keys to the object super.getJson fills, and recoverFromJson
 * reads them back after super.recoverFromJson, then reapplies alignment and refreshes.
 */
package com.lanlatra.barcode4.widget;

import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.page.add.AttributeMultipleModuleFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Barcode element (type 2), drawn by BaseBarcodeView. Its content can be typed, a serial number or
 * an Excel column like a text's.
 */
public class XlabelBarCodeView extends IDTControlView {
    /**
     * Key names in the saved element JSON, read back in recoverFromJson; getJson writes every
     * value under them as a string.
     */
    protected final String KEY_BARCODE_TYPE = "barcodeType";
    protected final String KEY_SHOW_TEXT = "showText";
    protected final String KEY_TEXT_ALIGNMENT = "textAlignment";
    protected final String KEY_FONTTYPE = "fontType";
    protected final String KEY_TEXTSIZE = "textSize";

    private BaseBarcodeView bbv = null;
    //条码文字对齐：0 左，1 中，2 右，3 两端
    private int textAlignment = 1;

    public XlabelBarCodeView(TemplatePageView templatePageView, String content, float scale) {
        super(templatePageView, scale);
        bbv = findViewById(R.id.bbv_content);
        // null content becomes an empty string before the first refresh.
        this.content = content == null ? "" : content;
        // Applies the default centred alignment before the first draw; recoverFromJson applies the
        // saved one again later.
        bbv.setAlignment(textAlignment, false);
        refresh();
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_barcode_view;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributeMultipleModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected int elementType() {
        return 2;
    }

    @Override
    protected int defaultWidth() {
        return 320;
    }

    @Override
    protected int defaultHeight() {
        return 120;
    }

    @Override
    protected void showContent(String realContent) {
        bbv.setContent(realContent);
    }

    @Override
    public boolean canAdjustFontSize() {
        return true;
    }

    public int getBarcodeType() {
        return bbv.getBarcodeType();
    }

    public void setBarcodeType(int barcodeType) {
        final int newType = barcodeType;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setBarcodeType(newType);
                refresh();
            }
        });
    }

    @Override
    public float getTextSize() {
        return bbv.getTextSize();
    }

    @Override
    public void setTextSize(float textSize) {
        final float newTextSize = textSize;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setTextSize(newTextSize);
                updateView();
            }
        });
    }

    @Override
    public JSONObject getJson() {
        // Called to fill saveObject with the common fields before the barcode keys are added to
        // that same object.
        super.getJson();
        try {
            saveObject.put(KEY_BARCODE_TYPE, String.valueOf(bbv.getBarcodeType()));
            saveObject.put(KEY_SHOW_TEXT, String.valueOf(bbv.getShowText()));
            saveObject.put(KEY_TEXT_ALIGNMENT, String.valueOf(textAlignment));
            saveObject.put(KEY_FONTTYPE, String.valueOf(bbv.getFontType()));
            saveObject.put(KEY_TEXTSIZE, String.valueOf(bbv.getTextSize()));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        // Values saved as strings are read through getObjectFloat and cast, so a saved "1" becomes
        // 1.0f and then 1; the current value is passed as the default argument.
        textAlignment = (int) getObjectFloat(jsonObject, KEY_TEXT_ALIGNMENT, textAlignment);
        // content here is the field as left by super.recoverFromJson. Only font type, barcode
        // type, text display and text size come from the JSON; horizontal alignment and the bold,
        // italic, underline and strikethrough flags are passed from bbv unchanged.
        bbv.setInit(content,
                (int) getObjectFloat(jsonObject, KEY_FONTTYPE, bbv.getFontType()),
                (int) getObjectFloat(jsonObject, KEY_BARCODE_TYPE, bbv.getBarcodeType()),
                (int) getObjectFloat(jsonObject, KEY_SHOW_TEXT, bbv.getShowText()),
                getObjectFloat(jsonObject, KEY_TEXTSIZE, bbv.getTextSize()),
                bbv.isHorizontalAlignment(), bbv.isBold(), bbv.isItalic(), bbv.isUnderline(), bbv.isStrikethrough());
        // setInit takes no text alignment, so the restored value is applied separately afterwards.
        bbv.setAlignment(textAlignment, false);
        refresh();
        // The attribute panel exists only once createAttributeModule has run; then it is told to
        // show the restored values.
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }
}
