/*
 * Image toggle with four drawables chosen by two flags: isSwitch for on or off, and isNew, which
 * also decides whether touches can toggle it. setSwitch sets both flags from code without
 * notifying. A finished touch flips isSwitch only when isNew is true, then reports the new state.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanlatra.barcode4.R;

public class SwitchTypeBtn extends AppCompatImageView {

    private boolean isSwitch = false;
    private boolean isNew = false;
    private OnSwitchListener onSwitchListener;

    public SwitchTypeBtn(Context context){
        this(context,null);
    }
    public SwitchTypeBtn(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public SwitchTypeBtn(Context context, AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Starts off and not new, so it shows switch_type_button_2 and ignores touches until
        // setSwitch passes aNew as true.
        setImage(false,false);
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch,boolean aNew) {
        isSwitch = aSwitch;
        isNew = aNew;
        setImage(aSwitch,aNew);
    }

    public OnSwitchListener getOnSwitchListener() {
        return onSwitchListener;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP && isNew){
            isSwitch = !isSwitch;
            // aNew is passed as true because this branch runs only when isNew is true.
            setImage(isSwitch,true);
            if(onSwitchListener != null)
                onSwitchListener.onSwitch(isSwitch);
        }
        // Every event is consumed even when isNew is false, so touches are not passed on while
        // toggling is blocked.
        return true;
    }

    private void setImage(boolean aSwitch,boolean aNew){
        if(aSwitch)
            setImageResource(aNew ? R.drawable.switch_type_button_1 : R.drawable.switch_type_button_4);
        else
            setImageResource(aNew ? R.drawable.switch_type_button_3 : R.drawable.switch_type_button_2);
    }
    public interface OnSwitchListener{
        void onSwitch(boolean aSwitch);
    }
}
