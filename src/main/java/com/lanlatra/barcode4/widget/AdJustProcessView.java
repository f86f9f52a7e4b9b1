/*
 * Compound control made of a TextThumbSeekBar between decrease and increase buttons, inflated from
 * view_adjust_process and bound with ButterKnife. initData mirrors the current value. Every
 * progress change refreshes the thumb text, optionally through seekbarChangeListener, and
 * operateLisnnter.onAdd reports the value. isValid tells the sources apart: drag changes reach
 * onAdd only while the thumb is touched, button clicks call onAdd themselves, and
 * setSeekText(text, progress) moves the bar without reporting.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

public class AdJustProcessView extends LinearLayout {
    @BindView(R.id.seek_bar)
    TextThumbSeekBar progressBar;
    /**
     * When true, the add button keeps counting past the bar's max.
     */
    private boolean iShow = false;
    // 当前数值 默认5
    private int initData = 5;
    /**
     * True only between the start and the end of a drag, so progress set from code at other times
     * does not reach onAdd through the seek bar callback.
     */
    private boolean isValid = false;
    public OperateLisnnter operateLisnnter;

    public SeekBarChangeListener seekbarChangeListener;

    public AdJustProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_adjust_process, this);
        ButterKnife.bind(view);
        initParams(context, attrs);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                initData = progress;
                String text = String.valueOf(initData);
                if (seekbarChangeListener != null) {
                    text = seekbarChangeListener.onChange(progress);
                }
                // An empty string from the listener leaves the previous thumb text in place
                // instead of clearing it.
                if (!text.isEmpty()) {
                    progressBar.setSeekText(text);
                }

                if (operateLisnnter != null && isValid) {
                    operateLisnnter.onAdd(initData);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isValid = true;
                seekBar.setThumb(getResources().getDrawable(R.drawable.select_bar));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isValid = false;
                seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
            }
        });
    }

    private void initParams(Context context, AttributeSet attrs) {
        TypedArray intArray = null;
        intArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustProcessView);
        if (intArray != null) {
            // Index 0 of the AdJustProcessView styleable is read as a boolean; when it is true,
            // the bar shows its seek text.
            if (intArray.getBoolean(0, false)) {
                progressBar.setShowSeek(true);
            }
            intArray.recycle();
        }

    }

    /**
     * @param variable 初始化progress与 seekbar 的最大值
     */
    public void setInitData(int variable, int max) {
        // Max is set first so a variable above the old max is not clamped by it. initData changes
        // only through the callback, which fires only if the progress actually differs.
        progressBar.setMax(max);
        progressBar.setProgress(variable);
    }

    /**
     * Sets initData directly as well, since setProgress fires the change callback only when the
     * value differs.
     */
    public void setInitDataTable(int variable, boolean iShow) {
        this.iShow = iShow;
        progressBar.setProgress(variable);
        initData = variable;
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public int getInitData() {
        return initData;
    }

    public void setSeekText(String text) {
        progressBar.setSeekText(text);
    }

    public void setSeekText(String text, int progress) {
        isValid = false;
        progressBar.setProgress(progress);
        progressBar.setSeekText(text);
        initData = progress;
    }

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // setProgress clamps to the bar's max, so with iShow past the max the bar stays
                // put while initData grows. Example: with max 10 and initData 10, a click gives
                // initData 11, the bar stays at 10, and onAdd(11) is called.
                if (initData < progressBar.getMax() || iShow) {
                    initData++;
                    // isValid is cleared so the callback from setProgress does not report again;
                    // onAdd is called once here.
                    isValid = false;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);

                }
                break;
            case R.id.iv_dec:
                // The buttons never step below 1.
                if (initData > 1) {
                    --initData;
                    isValid = false;
                    progressBar.setProgress(initData);
                    operateLisnnter.onAdd(initData);
                }
                break;
            default:
                break;
        }
    }


    public interface SeekBarChangeListener {
        /**
         * 当progress改变
         *
         * @param progress
         * @return 拼接的text文字
         */
        String onChange(int progress);
    }

    public interface OperateLisnnter {
        // 点击操作
        void onAdd(int variable);
    }

}
