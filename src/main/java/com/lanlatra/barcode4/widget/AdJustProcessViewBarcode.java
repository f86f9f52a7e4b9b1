/*
 * Variant of the adjustment control that adds a movable upper limit, mTouchLimit, on the value.
 * The change callback pulls any value above the limit back down, and the touch listener refuses
 * drags right of the matching x position. ChangTextSizeEvent state decides whether the add button
 * may raise the value at all. The view registers with EventBus in its constructor; an incoming
 * event can lower the limit to one below the current value or restore it to 20.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.event.ChangTextSizeEvent;
import com.lanlatra.barcode4.util.XlabelToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdJustProcessViewBarcode extends LinearLayout {
    @BindView(R.id.seek_bar)
    TextThumbSeekBar progressBar;
    private int initData = 5;

    public OperateLisnnter operateLisnnter;
    public SeekBarChangeListener seekbarChangeListener;
    /**
     * Highest value the callback keeps; 20 is also the number of slices the touch listener divides
     * the bar's width into.
     */
    public int mTouchLimit = 20;
    public AdJustProcessViewBarcode(Context context, AttributeSet attrs) {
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
                if (!text.isEmpty()) {
                    progressBar.setSeekText(text);
                }
                // On API 26 and later, the lower bound 1 comes from setMin, which is reapplied on
                // every change.
                int limit = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    seekBar.setMin(limit);
                } else {
                    // 低版本没有setMin，手动把进度限制在[1, max]
                    if (initData < limit)
                        progress = limit;
                    else if (initData > seekBar.getMax())
                        progress = seekBar.getMax();
                    initData = progress;
                }
                // 超过可拖动上限时回退一格
                if (progress> mTouchLimit) {
                    // setProgress re-enters this callback, so the step back repeats until the
                    // value is no longer above mTouchLimit. With limit 11 and a jump to 14 it goes
                    // 13, 12, 11, and each nested level then reports 11 through onAdd.
                    initData = initData - 1;
                    progressBar.setProgress(initData);
                    if (operateLisnnter != null) {
                        operateLisnnter.onAdd(initData);
                    }
                }
                else {
                    if (operateLisnnter != null) {
                        operateLisnnter.onAdd(initData);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.select_bar));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
            }
        });

        progressBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int width = progressBar.getWidth();
                float limitX = width;
                if(mTouchLimit > 0 ) {
                    // The width is cut into 20 integer-width slices, and the last 20 - mTouchLimit
                    // of them are off limits. Width 400 and limit 15 give 400 - 20 * 5 = 300; with
                    // the limit at 20, limitX equals the width.
                    limitX = width - width / 20 * Integer.valueOf(20 - mTouchLimit);
                    if(motionEvent.getX() > limitX) {
                        XlabelToastUtil.show();
                        // A touch released past the limit is replaced by an UP at limitX, so the
                        // drag ends at the boundary rather than where the finger lifted.
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                            long downTime=SystemClock.uptimeMillis();  //系统开机启动的毫秒数
                            long upTime=downTime;
                            MotionEvent motionUpEvent;
                            //创建一个UP事件，来模拟手指抬起,x和y控制抬起的位置
                            motionUpEvent=MotionEvent.obtain(downTime,
                                    upTime,
                                    MotionEvent.ACTION_UP,
                                    limitX,
                                    motionEvent.getY(),0);
                            //调用onTouchEvent方法，完成此次手动触发。
                            progressBar.onTouchEvent(motionUpEvent);
                            motionUpEvent.recycle();
                        }
                        // Returning true consumes every event past the boundary, so the bar never
                        // moves there. With mTouchLimit at 0 or below no check runs and every
                        // event passes through.
                        return true;
                    }
                }
                return false;
            }
        });

        // EventBus keeps a reference to this view until unregisterEventBus is called.
        EventBus.getDefault().register(this);
    }

    private void initParams(Context context, AttributeSet attrs) {
        TypedArray intArray = null;
        intArray = context.obtainStyledAttributes(attrs, R.styleable.AdJustProcessView);
        if (intArray != null) {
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
        // The new max is applied before progress, so progress is clamped by the new max.
        progressBar.setMax(max);
        progressBar.setProgress(variable);
    }

    public int getInitData() {
        return initData;
    }

    public void setSeekText(String text) {
        progressBar.setSeekText(text);
    }

    @OnClick({R.id.iv_dec, R.id.iv_add})
    void ondecClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // Adding is refused with a toast while ChangTextSizeEvent reports no size change;
                // otherwise type 1 is recorded, which the event handler below checks.
                if (!ChangTextSizeEvent.getISChangSize()) {
                     XlabelToastUtil.show();
                }
                else {
                    ChangTextSizeEvent.setType(1);
                    if (initData < progressBar.getMax()) {
                        initData++;
                        progressBar.setProgress(initData);
                    }
                }
                break;
            case R.id.iv_dec:
                new ChangTextSizeEvent(true);
                // Changes from the buttons reach operateLisnnter through the change callback, not
                // directly.
                if (initData > 1) {
                    --initData;
                    progressBar.setProgress(initData);
                }
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTextSizeEvent(ChangTextSizeEvent event) {
        if (!ChangTextSizeEvent.getISChangSize() && ChangTextSizeEvent.getType() == 1){
            // Example: initData 12 gives limit 11 and the value steps to 11, which the change
            // callback accepts since 11 is not above 11.
            mTouchLimit = initData-1;
            if (initData > 1) {

                --initData;
                progressBar.setProgress(initData);
            }
        }
        // Once resizing is allowed again after an add, the full limit of 20 is restored.
        if (ChangTextSizeEvent.getISChangSize() && ChangTextSizeEvent.getType() == 1) {
            mTouchLimit = 20;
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

    /**
     * Converts pixels to dp with the given view's density, rounding to nearest: 25 px at density
     * 2.0 gives 12.5 + 0.5, cast to 13.
     */
    public int px2dip(AdJustProcessView vm, float pxValue) {
        final float scale = vm.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public interface OperateLisnnter {
        // 点击操作
        void onAdd(int variable);
    }

    /**
     * Ends the registration made in the constructor.
     */
    public void unregisterEventBus(){
        Log.d("AdJustProcessView","AdJustProcessViewBarcode unregisterEventBus");
        EventBus.getDefault().unregister(this);
    }
}
