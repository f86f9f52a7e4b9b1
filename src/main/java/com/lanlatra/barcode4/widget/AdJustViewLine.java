/*
 * Provides a stepper for a length kept as whole millimetres in initData. The length is shown as
 * millimetres, or as inches through ConvertUtil when XlabelConstant.unit is 1. The buttons reread
 * the current text, step it by 1 mm or by every inches, clamp it to 0 and max, and write it back.
 * A TextWatcher, attached by setInitData when the field is enabled, reports typed values only
 * while the field has focus. Both paths pass onAdd the length multiplied by times, and the length
 * in millimetres.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.util.ConvertUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AdJustViewLine extends LinearLayout {
    @BindView(R.id.edit_times)
    EditText txtTimes;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    public int initData = 0;
    /**
     * Multiplier from attribute index 3 (default 1.0). The first onAdd argument is initData
     * multiplied by this.
     */
    public float times = 0;
    //是否可以小于零
    public boolean canLessZero = false;
    private boolean disable = false;
    private boolean isValid = false;
    private boolean hasWatcher = false;
    public int max = 999;
    /**
     * Formats inch values to at most two decimals.
     */
    DecimalFormat format;
    private float every;


    public AdJustViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflater = LayoutInflater.from(context).inflate(R.layout.view_adjust, this);
        ButterKnife.bind(inflater);
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.CHINA);
        // The separator is fixed to '.' so Float.parseFloat can read what format produces.
        dfs.setDecimalSeparator('.');
        format = new DecimalFormat("#.##", dfs);
        // 1 / 25.4 is about 0.0394, which formats to "0.04", so each inch step is 0.04.
        every = Float.parseFloat(format.format(1.0 / 25.4));
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AdJustView);
        txtTitle.setText(a.getString(4));
        times = a.getFloat(3, 1.0f);
        canLessZero = a.getBoolean(0, false);
        // initData is still 0 here; setInitData supplies the real value.
        if (XlabelConstant.unit == 1) {
            txtTimes.setText(ConvertUtil.toInch(initData));
        } else {
            txtTimes.setText(initData + "");
        }
        disable = a.getBoolean(1, false);
        max = a.getInt(2, 999);
        txtTimes.setEnabled(disable);
        boolean showTitle = a.getBoolean(5, false);
        a.recycle();
        // Setting attribute 5 to true hides the title.
        if (showTitle) {
            txtTitle.setVisibility(GONE);
        }
        // isValid follows focus, so the watcher ignores text written while the field is unfocused,
        // such as text set by the buttons.
        txtTimes.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isValid = hasFocus;
            }
        });
    }

    public void setInitData(int res) {
        initData = res;
        // Cleared so the preset is not reported. Reports resume only after the field gains focus
        // again.
        isValid = false;
        if (XlabelConstant.unit == 1) {
            txtTimes.setText(ConvertUtil.toInch(res));
        } else {
            txtTimes.setText(res + "");
        }
        if (disable) {
            hasWatcher = true;
            txtTimes.removeTextChangedListener(textWatcher);
            txtTimes.addTextChangedListener(textWatcher);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isValid) return;
            // Empty text and exactly "0" leave initData unchanged and report nothing.
            if (TextUtils.isEmpty(s.toString()) || s.toString().equals("0")) return;
            try {
                // In millimetres only whole numbers parse; in inches decimal text is read and
                // converted to millimetres. The typed value replaces initData.
                initData = XlabelConstant.unit == 1 ? (int) ConvertUtil.toMm(StringUtil.toFloat(s.toString())) : Integer.parseInt(s.toString());
                // The replacement text fires this watcher again, which reports max if the field
                // still has focus.
                if (initData > max) {
                    txtTimes.setText(XlabelConstant.unit == 1 ? "" + ConvertUtil.toInch(max) : max + "");
                    return;
                }
                if (operateLisnnter != null) {
                    operateLisnnter.onAdd(initData * times, initData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        // The step starts from the displayed text rather than initData, so a typed value is
        // stepped even if it was never reported.
        String s = txtTimes.getText().toString();
        if (TextUtils.isEmpty(s))
            return;
        float inchValue = 0;
        // In inch mode initData is derived from inchValue after each step; the reported second
        // argument comes from inchValue.
        if (XlabelConstant.unit == 1) {
            inchValue = StringUtil.toFloat(s);
        } else {
            initData = Integer.parseInt(s);
        }

        int id = v.getId();
        if (id == R.id.iv_dec) {
            if (XlabelConstant.unit == 1) {
                // Example: 0.10 becomes 0.06, while 0.03 becomes -0.01 and is clamped to 0.
                if (inchValue <= 0) return;
                inchValue -= every;
                inchValue = inchValue < 0 ? 0 : inchValue;
                initData = (int) ConvertUtil.toMm(inchValue);
                txtTimes.setText(format.format(inchValue));
            } else {
                initData--;
                // The minus button stops at 0 here, whatever canLessZero holds.
                initData = initData < 0 ? 0 : initData;
                txtTimes.setText(initData + "");
            }
            if (operateLisnnter != null) {
                operateLisnnter.onAdd(initData * times, XlabelConstant.unit == 1 ? (int) ConvertUtil.toMm(inchValue) : initData);
            }
        } else if (id == R.id.iv_add) {
            if (XlabelConstant.unit == 1) {
                inchValue += every;
                // The limit is checked on the millimetre value before anything is written, so an
                // over-max click leaves the field and initData as they were.
                if ((int) ConvertUtil.toMm(inchValue) > max) return;
                initData = (int) ConvertUtil.toMm(inchValue);
                txtTimes.setText(format.format(inchValue) + "");
            } else {
                // The incremented value is compared with max. For example, with max 999 and text
                // "999" the click shows no change.
                if (++initData > max) return;
                txtTimes.setText(initData + "");
            }
            if (operateLisnnter != null) {
                operateLisnnter.onAdd(initData * times, XlabelConstant.unit == 1 ? (int) ConvertUtil.toMm(inchValue) : initData);
            }
        }
    }

    public OperateLisnnter operateLisnnter;

    public interface OperateLisnnter {
        void onAdd(float multiIndex, int time);
    }
}
