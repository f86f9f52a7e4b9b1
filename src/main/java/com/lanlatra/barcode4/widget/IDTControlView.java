package com.lanlatra.barcode4.widget;

import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An element whose shown content comes from an input data type: 1 typed text, 2 a serial number
 * (the content is the start value, counted up by transmutationValue for each printed label) or 3
 * a column of the page's Excel data. Prefix and suffix are put around serial values. Text, barcode
 * and QR code elements share this.
 */
public abstract class IDTControlView extends BaseControlView {
    protected final String KEY_PREFIX = "prefix";
    protected final String KEY_SUFFIX = "suffix";
    protected final String KEY_TRANSMUTATION_VALUE = "transmutationValue";
    protected final String KEY_INPUT_DATA_TYPE = "inputDataType";
    protected final String KEY_EXCEL_KEY = "excelKey";
    protected final String KEY_EXCEL_POS = "excelPos";
    protected final String KEY_SHOW_KEY_NAME = "showKeyName";

    private static final Pattern TRAILING_NUMBER = Pattern.compile("^(.*?)(\\d+)$");

    //输入类型：1 文本，2 序列号，3 Excel
    protected int inputDataType = 1;
    //文本内容，序列号时为起始值
    protected String content = "";
    protected String prefix = "";
    protected String suffix = "";
    //序列号的递增值
    protected int transmutationValue = 0;
    protected String excelKey = "";
    protected int excelPosition = -1;
    protected boolean showKeyName = false;
    //当前打印序号，0 为第一张
    private int index = 0;

    public IDTControlView(TemplatePageView templatePageView, float scale) {
        super(templatePageView, scale);
    }

    /**
     * Shows the text worked out by getRealContent.
     */
    protected abstract void showContent(String realContent);

    /**
     * The content as it is printed now: the typed text, the serial value of the current index, or
     * the Excel cell of the page's current row (shown with its column name when showKeyName is
     * set).
     */
    public String getRealContent() {
        switch (inputDataType) {
            case 2:
                return prefix + getSerialValue(content, (long) transmutationValue * index) + suffix;
            case 3:
                String value = templatePage.getExcelCell(excelPosition);
                // With no data loaded the column name stands in for its values.
                if (value == null) {
                    return excelKey;
                }
                return showKeyName ? excelKey + "\uFF1A" + value : value;
            default:
                return content;
        }
    }

    /**
     * Adds add to the number that ends start, keeping its width: "A009" + 2 gives "A011". A start
     * without trailing digits is returned as it is.
     */
    public static String getSerialValue(String start, long add) {
        if (start == null) {
            return "";
        }
        Matcher matcher = TRAILING_NUMBER.matcher(start);
        if (!matcher.matches()) {
            return start;
        }
        String digits = matcher.group(2);
        BigInteger value = new BigInteger(digits).add(BigInteger.valueOf(add));
        if (value.signum() < 0) {
            value = BigInteger.ZERO;
        }
        StringBuilder number = new StringBuilder(value.toString());
        while (number.length() < digits.length()) {
            number.insert(0, '0');
        }
        return matcher.group(1) + number;
    }

    public void refresh() {
        showContent(getRealContent());
        updateView();
    }

    /**
     * Sets the serial index (0 for the first label) and shows its value.
     */
    public void setIndex(int index) {
        this.index = index;
        if (inputDataType == 2) {
            refresh();
        }
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        final String newContent = content == null ? "" : content;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlView.this.content = newContent;
                refresh();
            }
        });
        super.setContent(newContent);
    }

    /**
     * Sets prefix, suffix, start value and step together. A step other than 0 makes the element a
     * serial number and 0 (or an empty step) makes it plain text again; an Excel element keeps its
     * column.
     */
    public void setfix(String prefix, String suffix, String initial, String step) {
        final String newPrefix = prefix == null ? "" : prefix;
        final String newSuffix = suffix == null ? "" : suffix;
        final String newInitial = initial == null ? "" : initial;
        final int newStep = StringUtil.isEmpty(step) ? 0 : StringUtil.toInt(step);
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                IDTControlView.this.prefix = newPrefix;
                IDTControlView.this.suffix = newSuffix;
                content = newInitial;
                transmutationValue = newStep;
                if (inputDataType != 3) {
                    inputDataType = newStep != 0 ? 2 : 1;
                }
                refresh();
            }
        });
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getInitial() {
        return content;
    }

    public int getTransmutationValue() {
        return transmutationValue;
    }

    public int getInputDataType() {
        return inputDataType;
    }

    public void setInputDataType(int inputDataType) {
        this.inputDataType = inputDataType;
        refresh();
    }

    public int getExcelPosition() {
        return excelPosition;
    }

    public void setExcelPosition(int excelPosition) {
        this.excelPosition = excelPosition;
        refresh();
    }

    public String getExcelKey() {
        return excelKey;
    }

    public void setExcelKey(String excelKey) {
        this.excelKey = excelKey == null ? "" : excelKey;
        refresh();
    }

    public boolean getShowKeyName() {
        return showKeyName;
    }

    public void setShowKeyName(boolean showKeyName) {
        this.showKeyName = showKeyName;
    }

    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            // An Excel element saves no content of its own.
            saveObject.put(KEY_CONTENT, inputDataType == 3 ? "" : content);
            saveObject.put(KEY_PREFIX, prefix);
            saveObject.put(KEY_SUFFIX, suffix);
            saveObject.put(KEY_TRANSMUTATION_VALUE, String.valueOf(transmutationValue));
            saveObject.put(KEY_INPUT_DATA_TYPE, String.valueOf(inputDataType));
            saveObject.put(KEY_EXCEL_KEY, excelKey);
            saveObject.put(KEY_EXCEL_POS, String.valueOf(excelPosition));
            saveObject.put(KEY_SHOW_KEY_NAME, showKeyName);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        content = jsonObject.optString(KEY_CONTENT, content);
        prefix = jsonObject.optString(KEY_PREFIX, prefix);
        suffix = jsonObject.optString(KEY_SUFFIX, suffix);
        transmutationValue = (int) getObjectFloat(jsonObject, KEY_TRANSMUTATION_VALUE, transmutationValue);
        inputDataType = (int) getObjectFloat(jsonObject, KEY_INPUT_DATA_TYPE, inputDataType);
        // Type 4 (typed on the web) is plain text here.
        if (inputDataType == 4) {
            inputDataType = 1;
        }
        excelKey = jsonObject.optString(KEY_EXCEL_KEY, excelKey);
        excelPosition = (int) getObjectFloat(jsonObject, KEY_EXCEL_POS, excelPosition);
        showKeyName = getObjectBoolean(jsonObject, KEY_SHOW_KEY_NAME, showKeyName);
    }
}
