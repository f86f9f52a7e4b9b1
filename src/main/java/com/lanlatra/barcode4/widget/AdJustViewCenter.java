/*
 * Provides a stepper control whose EditText holds an integer count. The minus and plus buttons
 * step the count and write it back into the field. A TextWatcher that setInitData attaches to an
 * enabled field reads typed text back into times. Both paths report through operateLisnnter.onAdd.
 * hasWatcher makes a click report once, through the watcher firing on its setText, rather than
 * twice.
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

public class AdJustViewCenter extends LinearLayout {
    @BindView(R.id.edit_times)
    EditText txtTimes;
    /**
     * Current count, starting at 1. It is shown in txtTimes and passed as both onAdd arguments.
     */
    public int times = 1;
    //是否可以小于零
    public boolean canLessZero = false;
    private boolean disable = false;
    private boolean isValid = true;
    private boolean hasWatcher = false;
    public int max = 999;


    public AdJustViewCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout to this view and returns this, so
        // ButterKnife binds the fields declared here.
        View inflater = LayoutInflater.from(context).inflate(R.layout.view_adjust_center, this);
        ButterKnife.bind(inflater);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AdJustView);
        // Attribute indices 0, 1 and 2 of the AdJustView styleable give canLessZero, disable and
        // max (default 999).
        canLessZero = a.getBoolean(0, false);
        txtTimes.setText(times + "");
        disable = a.getBoolean(1, false);
        max = a.getInt(2, 999);
        a.recycle();
        // The field takes typing only when attribute 1 is true, which is also the only case in
        // which setInitData attaches the watcher.
        txtTimes.setEnabled(disable);
    }

    public void setInitData(int res) {
        times = res;
        isValid = false;
        txtTimes.setText(res + "");
        if (disable) {
            hasWatcher = true;
            // Removing before adding keeps a single copy of the watcher attached when setInitData
            // is called repeatedly.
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
            times = Integer.parseInt(s.toString());
            // Too-large input is replaced by max, and that setText fires this watcher again, which
            // then reports max. For example, with max 999, typing 1200 ends as onAdd(999, 999).
            if (times > max) {
                txtTimes.setText(max + "");
                return;
            }
            if (operateLisnnter != null)
                operateLisnnter.onAdd(times * 1, Integer.parseInt(s.toString()));

        }
    };

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_dec) {
            // Without canLessZero the count stops at 1: at times 1 a minus click changes nothing.
            if (times > 1 || canLessZero) {
                times--;
                txtTimes.setText(times + "");
                // With the watcher attached, the setText above has already produced a report, so
                // reporting here would duplicate it.
                if (operateLisnnter != null && !hasWatcher)
                    operateLisnnter.onAdd(times * 1, times);
            }
        } else if (i == R.id.iv_add) {
            if (times >= max) return;
            times++;
            txtTimes.setText(times + "");
            if (operateLisnnter != null && !hasWatcher)
                operateLisnnter.onAdd(times * 1, times);

        }
    }

    public OperateLisnnter operateLisnnter;

    public interface OperateLisnnter {
        void onAdd(float multiIndex, int time);
    }


}
