/*
 * Image-only toggle that swaps between two drawables on each finished touch and reports the new
 * state to an optional listener. isEnable gates only touch toggling, while setSwitch changes the
 * state and image without notifying anyone.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatra.barcode4.R;

public class SwitchBtn extends AppCompatImageView {

    private boolean isSwitch = false;
    private OnSwitchListener onSwitchListener;
    private boolean isEnable = true;

    public SwitchBtn(Context context){
        this(context,null);
    }
    public SwitchBtn(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public SwitchBtn(Context context, AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.switch_button);
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    /**
     * Sets the state from code; the listener is not called.
     */
    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
        setImageResource(aSwitch ? R.drawable.switch_button_1 :R.drawable.switch_button);
    }

    public OnSwitchListener getOnSwitchListener() {
        return onSwitchListener;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggles on ACTION_UP only, so a press that is still held does nothing; while disabled,
        // the state and image stay as they are.
        if(event.getAction() == MotionEvent.ACTION_UP && isEnable){
            isSwitch = !isSwitch;
            setImageResource(isSwitch ? R.drawable.switch_button_1 : R.drawable.switch_button);
            if(onSwitchListener != null)
                onSwitchListener.onSwitch(isSwitch);
        }
        // Returning true consumes every event, including ACTION_DOWN, which Android needs before
        // it delivers the later ACTION_UP to this view.
        return true;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public interface OnSwitchListener{
        void onSwitch(boolean aSwitch);
    }
}
