/*
 * A numeric input row: an EditText between add and decrease buttons, with an optional title,
 * prefix and suffix, bounded by min and max from XML attributes. Typed text passes through a
 * TextWatcher that strips the prefix and suffix, keeps only allowed characters, parses the rest
 * and rewrites the field in normalized form. Values inside [min, max] become validInput and are
 * sent to the registered OnInputChangeListener. The buttons step the current value and write it
 * back through the same watcher. Losing focus puts validInput back into the field.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.databinding.ViewAdjustLabelPropertiesBinding;
import com.lanlatra.barcode4.util.XLabelLogUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AdJustNumberInputView extends LinearLayout {

    /**
     * Lower bound, read from attributes with default 0; together with max it decides which parsed
     * values are accepted, and it clamps button steps.
     */
    private float min;
    private String title;
    private String prefix = "",suffix = "";
    public String validCharacters;
    private boolean editEnabled;
    /**
     * Pixel size for the edit text; -1 means the attribute was absent, and only a positive value
     * is applied.
     */
    private float inputEditTextSize = -1;
    OnInputChangeListener onInputChangeListener;
    /**
     * Reused buffer for the characters the watcher keeps; it is cleared at the start of each pass
     * and read again when choosing the shown text.
     */
    private StringBuilder filteredText = new StringBuilder();
    public String validCharactersInt = "-0123456789";
    public String validCharactersDecimal = "-0123456789.";

    /**
     * Last value that was in range and sent to the listener, or the value given to initData; focus
     * loss writes it back into the field.
     */
    private String validInput = "0";
    private float max = 999;
    private boolean titleGone;
    public boolean isIntPutIntegerType;
    /**
     * Assigned in the constructor after init, with '.' forced as the separator so formatted output
     * only uses characters from validCharactersDecimal; "#.##" keeps at most two decimals and
     * drops trailing zeros, e.g. 2.50 becomes "2.5".
     */
    private DecimalFormat format;
    private TextWatcher textWatcher;

    public interface OnInputChangeListener{
        void onChange(String value);
    }

    private ViewAdjustLabelPropertiesBinding viewAdjustLabelPropertiesBinding;

    public AdJustNumberInputView(Context context) {
        this(context, null);
    }

    public AdJustNumberInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdJustNumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        format = new DecimalFormat("#.##", symbols);
    }

    private void init(Context context, AttributeSet attrs) {

        // Attaching to this view makes the layout's views children of this LinearLayout.
        viewAdjustLabelPropertiesBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_adjust_label_properties, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustNumberInputView);

        if(typedArray != null){

            // When the attribute is absent the title defaults to hidden.
            titleGone = typedArray.getBoolean(13,true);

            title = typedArray.getString(12);

            max = typedArray.getFloat(4,999);

            min = typedArray.getFloat(5,0);

            prefix = typedArray.getString(6);
            prefix = prefix == null? "" : prefix;

            suffix = typedArray.getString(11);
            suffix = suffix == null ? "" : suffix;

            editEnabled = typedArray.getBoolean(1,true);

            isIntPutIntegerType = typedArray.getBoolean(3,false);

            // Integer mode drops '.' from the allowed set, so typing "12.7" leaves "127".
            validCharacters = isIntPutIntegerType ? validCharactersInt  : validCharactersDecimal;

            inputEditTextSize = typedArray.getDimension(2,-1);

            int addSrc = typedArray.getResourceId(7,R.drawable.adjust_add);

            Drawable drawable = context.getDrawable(addSrc);

            viewAdjustLabelPropertiesBinding.ivAdd.setImageDrawable(drawable);

            int rotationAdd = typedArray.getInt(8,0);

            viewAdjustLabelPropertiesBinding.ivAdd.setRotation(rotationAdd);

            int decSrc = typedArray.getResourceId(9,R.drawable.adjust_dec);

            Drawable drawableDec = context.getDrawable(decSrc);

            viewAdjustLabelPropertiesBinding.ivDec.setImageDrawable(drawableDec);

            int rotationDec = typedArray.getInt(10,0);

            viewAdjustLabelPropertiesBinding.ivDec.setRotation(rotationDec);

            typedArray.recycle();

        }


        viewAdjustLabelPropertiesBinding.txtTitle.setVisibility(titleGone ? View.GONE : View.VISIBLE);

        viewAdjustLabelPropertiesBinding.txtTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        viewAdjustLabelPropertiesBinding.edit.setEnabled(editEnabled);

        if(inputEditTextSize > 0) {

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

                // Prefix and suffix are removed so only the number is filtered and parsed; they
                // are put back when the text is rewritten below.
                String replace = s.toString().replaceAll(suffix,"").replaceAll(prefix,"");

                // An empty remainder returns before any rewrite, leaving the field blank so the
                // user can clear it and type again.
                if(TextUtils.isEmpty(replace))return;

                // Detached while the text is rewritten; otherwise setText below would call
                // afterTextChanged again and loop.
                viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);
                // 过滤特殊字符
                filteredText.setLength(0); // 清空过滤后的文本
                for (char ch : replace.toCharArray()) {
                    if (validCharacters.contains(String.valueOf(ch))) {
                        filteredText.append(ch); // 保留有效字符
                    }
                }

                String filter = filteredText.toString();

                try{

                    // A trailing point is rejected before parsing, so the catch leaves filter as
                    // typed and "1." stays on screen for the next digit.
                    if(filter.toLowerCase().endsWith("."))throw new Exception("小数点结尾,无效输入");

                    // Decimal mode example: "3.14159" parses and is formatted to "3.14", which
                    // replaces the typed text.
                    float newValue = Float.parseFloat(filter);

                    if(isIntPutIntegerType){

                        filter = String.valueOf((int)newValue);

                    }else{

                        filter = format.format(newValue);
                    }

                    // Out-of-range values are still shown but neither stored nor reported; with no
                    // listener registered, validInput is not updated here either.
                    if (onInputChangeListener != null && (newValue <= max) && (newValue >= min)) {

                        XLabelLogUtil.d("输入有效 -> " + filter);
                        validInput = filter;
                        onInputChangeListener.onChange(filter);

                    } else {
                        XLabelLogUtil.d("输入无效 超出范围 -> " + filter);
                    }

                }catch (Exception e){

                    XLabelLogUtil.d("输入无效 -> " + filter);
                }

                // A zero typed after the point stays visible, so "1.0" can still become "1.05".
                String shown = filteredText.indexOf(".") >= 0 && filteredText.toString().endsWith("0") ? filteredText.toString() : filter;
                viewAdjustLabelPropertiesBinding.edit.setText(prefix + shown + suffix);
                // The cursor goes after the number and before the suffix, so further typing
                // extends the number.
                viewAdjustLabelPropertiesBinding.edit.setSelection((prefix + shown).length());

                viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
            }
        };

        viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);

        viewAdjustLabelPropertiesBinding.ivAdd.setOnClickListener(v -> addOrDecData(true));

        viewAdjustLabelPropertiesBinding.ivDec.setOnClickListener(v -> addOrDecData(false));

        viewAdjustLabelPropertiesBinding.edit.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                // On focus loss the field shows the last accepted value; the watcher is detached
                // so this write is not parsed or reported again.
                viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);
                viewAdjustLabelPropertiesBinding.edit.setText(validInput);
                viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
            }
        });
    }

    /**
     * Steps the value by 1 in integer mode or 0.1 otherwise, clamped to [min, max]; e.g. with max
     * 999, "999" plus one gives 1000, which is clamped back to 999. The result is written with the
     * watcher attached, so it is normalized and reported like typed input. Text that does not
     * parse, such as an empty field, throws and is only printed.
     */
    private void addOrDecData(boolean isAdd){

        try {

            String s = viewAdjustLabelPropertiesBinding.edit.getText().toString().replaceAll(prefix, "").replaceAll(suffix, "");

            if (isIntPutIntegerType) {

                int res = isAdd ? Integer.valueOf(s) + 1: Integer.valueOf(s) - 1;

                if(res > max){
                    res = (int)max;
                }

                if(res < min){
                    res = (int)min;
                }

                viewAdjustLabelPropertiesBinding.edit.setText(String.valueOf(res));

            } else {

                float res =isAdd ? Float.valueOf(s) + 0.1f: Float.valueOf(s) - 0.1f;

                res = Math.max(Math.min(res,max),min);

                viewAdjustLabelPropertiesBinding.edit.setText(String.valueOf(res));

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The value is written with the watcher attached, so it may already be reported; validInput is
     * then set to the raw value, replacing whatever the watcher stored.
     */
    public void initData(String value){

        viewAdjustLabelPropertiesBinding.edit.setText(value);

        this.validInput = value;
    }

    /**
     * Removing before adding keeps the watcher attached once even if this is called repeatedly.
     */
    public void registerListener(OnInputChangeListener onInputChangeListener) {

        this.onInputChangeListener = onInputChangeListener;

        if(textWatcher!=null){
            viewAdjustLabelPropertiesBinding.edit.removeTextChangedListener(textWatcher);

            viewAdjustLabelPropertiesBinding.edit.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Afterwards, typed values are still filtered and shown but are no longer stored in validInput
     * or reported.
     */
    public void removeListener() {

        onInputChangeListener=null;
    }

    public void cleanFocus(){

        viewAdjustLabelPropertiesBinding.edit.clearFocus();
    }

}
