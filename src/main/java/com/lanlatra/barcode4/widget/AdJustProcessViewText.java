package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

/**
 * Text size stepper of the template panel: a seek bar over the positions of
 * TextSizeUtil.AllTextSizes and -/+ buttons. A drag reports (progress, 0); a button reports the new
 * position with +1 or -1, so the listener can tell a seek from a step.
 */
public class AdJustProcessViewText extends LinearLayout {
    @BindView(R.id.seek_bar)
    TextThumbSeekBar progressBar;
    private int initData = 5;
    /**
     * True only while the user drags, so programmatic progress changes are not reported.
     */
    private boolean isValid = false;
    public OperateLisnnter operateLisnnter;
    public SeekBarChangeListener seekbarChangeListener;

    public AdJustProcessViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_adjust_process, this);
        ButterKnife.bind(view);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                initData = progress;
                if (seekbarChangeListener != null) {
                    String text = seekbarChangeListener.onChange(progress);
                    // An empty label keeps the previous one.
                    if (!text.isEmpty()) {
                        progressBar.setSeekText(text);
                    }
                }
                if (operateLisnnter != null && isValid) {
                    operateLisnnter.onAdd(initData, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isValid = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isValid = false;
            }
        });
    }

    /**
     * Sets the bar's max first, so the new position is not clamped by the old one.
     */
    public void setInitData(int variable, int max) {
        isValid = false;
        progressBar.setMax(max);
        progressBar.setProgress(variable);
        initData = variable;
    }

    /**
     * As setInitData, and shows the value label on the thumb when showSeek is set.
     */
    public void setInitData(int variable, int max, boolean showSeek) {
        progressBar.setShowSeek(showSeek);
        setInitData(variable, max);
    }

    public int getInitData() {
        return initData;
    }

    public void setSeekText(String text) {
        progressBar.setSeekText(text);
    }

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        int type;
        if (v.getId() == R.id.iv_add) {
            if (initData >= progressBar.getMax()) return;
            initData++;
            type = 1;
        } else {
            if (initData <= 0) return;
            initData--;
            type = -1;
        }
        isValid = false;
        progressBar.setProgress(initData);
        if (operateLisnnter != null) {
            operateLisnnter.onAdd(initData, type);
        }
    }

    public interface SeekBarChangeListener {
        /**
         * @param progress 当前位置
         * @return 显示在滑块上的文字
         */
        String onChange(int progress);
    }

    public interface OperateLisnnter {
        // type 0 拖动，正数放大，负数缩小
        void onAdd(int progress, int type);
    }
}
