/*
 * Builds a two-button stepper, a minus and a plus of equal width, that moves a float value through
 * TextSizeUtil's reduce and enlarge. Each tap writes the new value, tells an optional listener,
 * then shows it with one decimal in an optional external TextView set through setShowView.
 * setValue updates the value and the display without calling the listener. setShowView must come
 * before setValue for the initial value to appear, because setValue only writes to a view that is
 * already attached.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.TextSizeUtil;

public class TextSizeAdjustmentBtn extends LinearLayout {

    private TextView subBtn = null;
    private TextView incBtn = null;
    private TextView showView = null;
    /**
     * Defaults to 0.0 until setValue or a tap changes it.
     */
    private float value;
    private TextSizeUtil util = null;
    private OnAdjustListener adjustListener = null;

    public TextSizeAdjustmentBtn(Context context){
        this(context,null);
    }
    public TextSizeAdjustmentBtn(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public TextSizeAdjustmentBtn(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        util = new TextSizeUtil();
        int color = Color.parseColor("#599FE0");
        setOrientation(HORIZONTAL);
        subBtn = new TextView(context);
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        subBtn.setLayoutParams(params);
        subBtn.setBackgroundResource(R.drawable.bg_adjustment_button_left);
        subBtn.setText("-");
        subBtn.setTextColor(color);
        subBtn.setGravity(Gravity.CENTER);
        // A plain float text size is read as scaled pixels, so both signs show at 20sp.
        // setIncludeFontPadding(false) drops the extra font padding so the sign sits more tightly
        // centred.
        subBtn.setTextSize(20);
        subBtn.setIncludeFontPadding(false);
        addView(subBtn);

        incBtn = new TextView(context);
        LayoutParams params1 = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params1.weight = 1;
        incBtn.setLayoutParams(params1);
        incBtn.setBackgroundResource(R.drawable.bg_adjustment_button_right);
        incBtn.setText("+");
        incBtn.setTextColor(color);
        incBtn.setGravity(Gravity.CENTER);
        incBtn.setTextSize(20);
        incBtn.setIncludeFontPadding(false);
        addView(incBtn);

        subBtn.setOnClickListener(adjustClickListener);
        incBtn.setOnClickListener(adjustClickListener);
    }

    public void setShowView(TextView showView) {
        this.showView = showView;
    }

    public void setAdjustListener(OnAdjustListener adjustListener) {
        this.adjustListener = adjustListener;
    }

    public OnAdjustListener getAdjustListener() {
        return adjustListener;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        if(showView != null)
            showView.setText(String.format("%.1f",value));
    }

    private OnClickListener adjustClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tells the two buttons apart by view identity.
            if(view == subBtn){
                value = util.reduce(value);
            }
            else if(view == incBtn){
                value = util.enlarge(value);
            }
            // The listener sees the new value before the display is refreshed.
            if(adjustListener != null)
                adjustListener.onValueChanged(value);
            if(showView != null)
                showView.setText(String.format("%.1f",value));
        }
    };

    public interface OnAdjustListener{
        void onValueChanged(float value);
    }

}
