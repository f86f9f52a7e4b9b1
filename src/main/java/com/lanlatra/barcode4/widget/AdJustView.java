package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

/**
 * Titled stepper counting initData from 0, used for letter spacing, line spacing and day offsets.
 * Each step reports initData * times and initData, where times comes from styleable index 3
 * (default 1.0).
 */
public class AdJustView extends LinearLayout {
    @BindView(R.id.edit_times)
    EditText txtTimes;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    public int initData = 0;
    public float times = 1;
    //是否可以小于零
    public boolean canLessZero = false;
    public int max = 999;

    public OperateLisnnter operateLisnnter;

    public AdJustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflater = LayoutInflater.from(context).inflate(R.layout.view_adjust, this);
        ButterKnife.bind(inflater);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdJustView);
        // Index 0 sets canLessZero, 2 max, 3 times and 4 the title.
        canLessZero = a.getBoolean(0, false);
        max = a.getInt(2, 999);
        times = a.getFloat(3, 1.0f);
        String title = a.getString(4);
        if (title != null) {
            txtTitle.setText(title);
        }
        a.recycle();
        // The count is changed with the buttons only.
        txtTimes.setEnabled(false);
        txtTimes.setText(initData + "");
    }

    /**
     * Shows a value without reporting it.
     */
    public void setInitData(int res) {
        initData = res;
        txtTimes.setText(res + "");
    }

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_dec) {
            // The count floors at 0 unless canLessZero is set.
            if (initData > 0 || canLessZero) {
                initData--;
            } else {
                return;
            }
        } else if (i == R.id.iv_add) {
            if (initData + 1 > max) return;
            initData++;
        }
        txtTimes.setText(initData + "");
        if (operateLisnnter != null)
            operateLisnnter.onAdd(initData * times, initData);
    }

    public interface OperateLisnnter {
        void onAdd(float multiIndex, int time);
    }
}
