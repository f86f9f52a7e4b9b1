package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatra.barcode4.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Minus and plus buttons that step the number shown in a content view (usually an EditText the
 * user may also type in) by interval, within min and max.
 */
public class AdjustmentV2Btn extends LinearLayout {

    private final int enabledColor = Color.parseColor("#599FE0");
    private final int disabledColor = Color.parseColor("#AAAAAA");
    private final TextView subBtn;
    private final TextView incBtn;
    private final DecimalFormat format;
    private TextView contentView = null;
    private float minValue = 0;
    private float maxValue = Float.MAX_VALUE;
    private float interval = 1;
    private OnAdjustListener adjustListener = null;

    public AdjustmentV2Btn(Context context, AttributeSet attrs) {
        super(context, attrs);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setDecimalSeparator('.');
        format = new DecimalFormat("#.##", symbols);
        setOrientation(HORIZONTAL);
        subBtn = addButton(context, "-", R.drawable.bg_adjustment_button_left);
        incBtn = addButton(context, "+", R.drawable.bg_adjustment_button_right);
    }

    private TextView addButton(Context context, String text, int background) {
        TextView button = new TextView(context);
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        button.setLayoutParams(params);
        button.setBackgroundResource(background);
        button.setText(text);
        button.setTextColor(enabledColor);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(20);
        button.setIncludeFontPadding(false);
        button.setOnClickListener(adjustClickListener);
        addView(button);
        return button;
    }

    /**
     * The view that shows, and may edit, the value.
     */
    public void setContentView(TextView contentView) {
        this.contentView = contentView;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public void setAdjustListener(OnAdjustListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    /**
     * The number in the content view; 0 while it holds no number.
     */
    public float getValue() {
        try {
            return Float.parseFloat(contentView.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Shows value with at most two decimals. Does not notify the listener.
     */
    public void setValue(float value) {
        contentView.setText(format.format(value));
    }

    /**
     * Shows text as it is, e.g. a length already converted by ConvertUtil.toInch.
     */
    public void setValue(String text) {
        contentView.setText(text);
    }

    /**
     * false greys the buttons out and ignores their clicks.
     */
    public void setColor(boolean enabled) {
        subBtn.setEnabled(enabled);
        incBtn.setEnabled(enabled);
        subBtn.setTextColor(enabled ? enabledColor : disabledColor);
        incBtn.setTextColor(enabled ? enabledColor : disabledColor);
    }

    private final OnClickListener adjustClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            float value = view == incBtn ? getValue() + interval : getValue() - interval;
            // two decimals keep repeated 0.04 steps from drifting
            value = Math.round(value * 100) / 100f;
            value = Math.max(minValue, Math.min(maxValue, value));
            setValue(value);
            if (adjustListener != null) {
                adjustListener.onValueChanged(value);
            }
        }
    };

    public interface OnAdjustListener {
        void onValueChanged(float value);
    }
}
