/*
 * A numeric input row whose value is seeded from a font size: an inflated layout holds an edit box
 * with plus and minus buttons. Every edit goes through one TextWatcher. It strips the prefix and
 * suffix, keeps only allowed characters and reformats the number. It reports the number to the
 * registered listener when it lies within min and max, then writes the cleaned text back. Each
 * programmatic setText runs with the watcher detached so the view's own writes do not re-enter it,
 * and validInput holds the last accepted value, which comes back when the box loses focus.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.databinding.ViewAdjustLabelPropertiesBinding;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FontSizeInputView extends LinearLayout {

    public interface OnInputChangeListener {
        void onChange(String inputValue);
    }

    private float max = 999f;//最大值
    private float min;//最小值
    private ViewAdjustLabelPropertiesBinding viewAdjustLabelPropertiesBinding;
    private boolean titleGone;//标题是否隐藏
    private String title;//标题
    private String prefix="";//输入框前缀文字
    private String suffix="";//输入框后缀文字
    public String validCharacters;//输入框中的合法字符串
    public String validCharactersInt = "-0123456789";//整数输入框中的合法字符串
    private final StringBuilder filteredText = new StringBuilder();
    public boolean isIntPutIntegerType;//输入框录入的数据是否是整数类型
    private boolean editEnabled;//输入框是否可用
    private TypedArray typedArray;
    private TextWatcher textWatcher;
    private String validInput = "0";
    private float inputEditTextSize=-1;
    OnInputChangeListener onInputChangeListener;
    private final DecimalFormat formatMm;
    private final DecimalFormat formatInch;

    public FontSizeInputView(@NonNull Context context) {
        this(context, null);
    }

    public FontSizeInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        // The decimal separator is fixed to '.', so Float.parseFloat can read the output back; for
        // example 3.14159 becomes "3.14" with #.## and "3.142" with #.###.
        DecimalFormatSymbols symbols=new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        formatMm=new DecimalFormat("#.##",
                symbols);
        formatInch=new DecimalFormat("#.###",
                symbols);
    }


    private void init(Context context, AttributeSet attrs) {
        viewAdjustLabelPropertiesBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_adjust_label_properties, this, true);
        try {
            // Missing attributes fall back to the defaults given here; a read error is only
            // printed, and the array is recycled in finally either way.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustNumberInputView);
            titleGone = typedArray.getBoolean(13, true);
            title = typedArray.getString(12);
            max = typedArray.getFloat(4, 999f);
            min = typedArray.getFloat(5, 0);
            prefix = typedArray.getString(6);
            prefix = prefix == null ? "" : prefix;
            suffix = typedArray.getString(11);
            suffix = suffix == null ? "" : suffix;
            editEnabled = typedArray.getBoolean(1, true);
            isIntPutIntegerType = typedArray.getBoolean(3, false);
            validCharacters = validCharactersInt;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null)
                typedArray.recycle();
        }
        viewAdjustLabelPropertiesBinding.edit.setEnabled(editEnabled);
        if (inputEditTextSize > 0f) {
                viewAdjustLabelPropertiesBinding.edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputEditTextSize);
        }

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty result after stripping returns before the watcher is detached, so a
                // cleared box stays empty and nothing is reported.
                String frontText = s.toString().replaceAll(suffix, "").replaceAll(prefix, "");
                if (TextUtils.isEmpty(frontText))
                    return;
                // Detached so the setText below does not call this method again; it is added back
                // at the end of every path past the empty check.
                viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);
                filteredText.setLength(0);
                // Keeps only characters found in validCharacters; for example "1a2-" becomes
                // "12-", which then fails parsing.
                for (char c : frontText.toCharArray()) {
                    if (validCharacters.contains(String.valueOf(c))) {
                        filteredText.append(c);
                    }
                }
                String textResult = filteredText.toString();

                try {
                    // Text ending in '.' goes to the catch, so it is written back but not
                    // reported.
                    if(textResult.toLowerCase().endsWith(".")){
                        throw new Exception("小数点结尾,无效输入");
                    }
                    float f = Float.parseFloat(textResult);
                    // Integer mode truncates unless unit is 1, so 12.9 becomes "12". Otherwise
                    // unit 0 uses the two-decimal format and any other unit the three-decimal one.
                    if (isIntPutIntegerType&&XlabelConstant.unit!=1) {
                        textResult=String.valueOf((int) f);
                    }else{
                        if(XlabelConstant.unit==0){
                            textResult=formatMm.format(f);
                        }else{
                            textResult=formatInch.format(f);
                        }
                    }
                    // Only a value inside [min, max] with a listener present updates validInput
                    // and is reported; an out-of-range value stays in the box while validInput
                    // keeps its previous value.
                    if (onInputChangeListener != null && f <= max && f >= min) {
                        Log.d("hzq", "输入有效 -> " + textResult);
                        validInput = textResult;
                        onInputChangeListener.onChange(textResult);
                    } else {
                        Log.d("hzq", "输入无效 超出范围 -> " + textResult);
                    }
                } catch (Exception e) {
                    Log.d("hzq", "输入无效 -> " + textResult);
                }
                viewAdjustLabelPropertiesBinding.edit.setText(prefix + textResult + suffix);
                viewAdjustLabelPropertiesBinding.edit.setSelection((prefix + textResult).length());
                viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
            }
        };

        viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
        viewAdjustLabelPropertiesBinding.ivAdd.setOnClickListener(v -> {
            addOrDecData(true);
        });
        viewAdjustLabelPropertiesBinding.ivDec.setOnClickListener(v -> {
            addOrDecData(false);
        });
        // On focus loss the box shows validInput without prefix or suffix, which discards
        // out-of-range or unparsable text; the detached watcher keeps this restore from being
        // reported.
        viewAdjustLabelPropertiesBinding.edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);
                viewAdjustLabelPropertiesBinding.edit.setText(validInput);
                viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
            }
        });
    }

    //加减按钮点击事件——数据加减变化
    private void addOrDecData(boolean add) {
        // Parses the box as an integer after stripping, steps it by 1, clamps it to [min, max] and
        // truncates it, so 999 plus one with max 999 stays 999. The watcher stays attached, so
        // afterTextChanged filters and reports the new text. Non-integer text throws and is only
        // printed.
        try {
            String frontText = viewAdjustLabelPropertiesBinding.edit.getText().toString().replaceAll(prefix, "").replaceAll(suffix, "");
            int parseInt;
            if (add) {
                parseInt = Integer.parseInt(frontText) + 1;
            } else {
                parseInt = Integer.parseInt(frontText) - 1;
            }
            parseInt = (int) Math.max((int) Math.min(parseInt, max), min);
            viewAdjustLabelPropertiesBinding.edit.setText(String.valueOf(parseInt));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //根据label初始化面板的数据
    public void initFontSizeData(float selectedFontSize,DrawingBoardManager drawingBoardManager) {
        // Posted to run on the UI thread after pending work. The size is rounded, so 10.5 becomes
        // "11", and it is set with the watcher detached, so it becomes validInput without reaching
        // the listener.
        post(() -> {
            viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);
            try {
                String fontSizeStr=String.valueOf(Math.round(selectedFontSize));
                viewAdjustLabelPropertiesBinding.edit.setText(fontSizeStr);
                validInput = fontSizeStr;
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
        });
    }

    /**
     * 数值变化监听
     *
     * @param onInputChangeListener
     */
    public void registerListener(OnInputChangeListener onInputChangeListener) {
        this.onInputChangeListener = onInputChangeListener;
        // Removing before adding keeps exactly one copy of the watcher attached.
        if (textWatcher != null) {
            viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);
            viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
        }
    }

    public void removeListener() {
        // After this, edits are still cleaned and rewritten but no longer update validInput or get
        // reported.
        onInputChangeListener = null;
    }

}
