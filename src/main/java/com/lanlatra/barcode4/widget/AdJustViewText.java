/*
 * Provides a stepper with an integer initData, changed by the minus and plus buttons, and a float
 * multiplier times. Clicks change initData and report onAdd(initData * times, initData). Once
 * setInitData or setShapeInitData attaches the TextWatcher to an enabled field, the watcher parses
 * each text change into times and reports it. hasWatcher then stops clicks from reporting a second
 * time.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

public class AdJustViewText extends LinearLayout {
    @BindView(R.id.edit_times)
    EditText txtTimes;
    public int initData = 0;
    /**
     * Multiplier from attribute index 3 (default 1.0). The watcher overwrites it with the number
     * in the field.
     */
    public float times = 0;
    //是否可以小于零
    public boolean canLessZero = false;
    private boolean disable = false;
    private boolean isValid = true;
    private boolean hasWatcher = false;
    public int max = 999;


    public AdJustViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflater = LayoutInflater.from(context).inflate(R.layout.view_adjust, this);
        ButterKnife.bind(inflater);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AdJustView);
        times = a.getFloat(3, 1.0f);
        canLessZero = a.getBoolean(0, false);
        // initData is 0 at this point, so the field starts as "0" until a setter runs.
        txtTimes.setText(initData + "");
        disable = a.getBoolean(1, false);
        max = a.getInt(2, 999);
        a.recycle();
        txtTimes.setEnabled(disable);
    }

    /**
     * The watcher is detached while the preset value is written, so that value is not reported. It
     * is then re-added only when the field is enabled, which also sets hasWatcher.
     */
    public void setInitData(int res) {
        initData = res;
        isValid = false;
        txtTimes.removeTextChangedListener(textWatcher);
        txtTimes.setText(res + "");
        if (disable) {
            hasWatcher = true;
            txtTimes.removeTextChangedListener(textWatcher);
            txtTimes.addTextChangedListener(textWatcher);
        }
    }

    private boolean shape = false;

    /**
     * Unlike setInitData, this does not detach the watcher before setText, so an already attached
     * watcher reports the preset value.
     */
    public void setShapeInitData(int res) {
        initData = res;
        shape = true;
        isValid = false;
        txtTimes.setText(res + "");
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
            if (TextUtils.isEmpty(s.toString())) return;
            // parseInt throws on text that is not a whole number, such as "2.5". The catch only
            // logs it, and times keeps its previous value.
            try {
                // Example: with initData 5, typing 3 sets times to 3 and reports onAdd(15, 3).
                times = Integer.parseInt(s.toString());
                // Over-max input is replaced by max, which fires this watcher again and reports
                // max.
                if (times > max) {
                    txtTimes.setText(max + "");
                    return;
                }
                if (operateLisnnter != null)
                    operateLisnnter.onAdd(initData * times, Integer.parseInt(s.toString()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_dec) {
            // Without canLessZero the value stops at 0; with it, the value can go negative.
            if (initData > 0 || canLessZero) {
                initData--;
                txtTimes.setText(initData + "");
                // When the watcher is attached, the setText above has already triggered its
                // report.
                if (operateLisnnter != null && !hasWatcher)
                    operateLisnnter.onAdd(initData * times, initData);
            }
        } else if (i == R.id.iv_add) {
            // At max a plus click does nothing.
            if (initData >= max) return;
            initData++;
            txtTimes.setText(initData + "");
            if (operateLisnnter != null && !hasWatcher)
                operateLisnnter.onAdd(initData * times, initData);

        }
    }

    public OperateLisnnter operateLisnnter;

    public interface OperateLisnnter {
        void onAdd(float multiIndex, int time);
    }


}
