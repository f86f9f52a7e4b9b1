/*
 * Builds a horizontal row of equal-width text buttons, one per SelectorBtn.Bean, with one button
 * highlighted as chosen and rounded begin and end backgrounds on the outer buttons. setData
 * rebuilds the children and tags each one with its index into data. setValue and the tap listener
 * both walk the children, look up each bean through that tag and restyle every button. The field
 * value holds the selected bean's value, and names in unAvailableData cannot be picked by tapping.
 * setData must run before getValue, setValue or any tap, since all of them read data.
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

import java.util.ArrayList;
import java.util.List;

public class SelectorAttributeBtn extends LinearLayout {

    private final int choiceEnColor = Color.parseColor("#ffffff");
    private final int choiceUnColor = Color.parseColor("#000000");
    private final int bgColor = Color.parseColor("#37C2BB");
    /**
     * Passed to TextView.setTextSize, which reads a plain float as scaled pixels, so each button
     * shows 13sp text.
     */
    private int textSize = 13;
    private List<SelectorBtn.Bean> data = null;
    /**
     * Names that a tap ignores. It starts empty and is replaced only through setNoAvailable or the
     * two-argument setData. A one-argument setData call leaves the previous list in force.
     */
    private List<String> unAvailableData = new ArrayList<>();
    /**
     * Null means nothing has been chosen yet, and getValue then falls back to the first bean's
     * value.
     */
    private Integer value = null;
    private SelectorBtn.OnSelectChangedListener onSelectChangedListener = null;

    public SelectorAttributeBtn(Context context) {
        this(context, null);
    }

    public SelectorAttributeBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorAttributeBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public List<SelectorBtn.Bean> getData() {
        return data;
    }

    public void setData(List<SelectorBtn.Bean> list) {
        setData(list, null);
    }

    /**
     * Replaces the buttons and clears the selection. With an unavailable list, it stores the list
     * for taps, styles the row through setValue with the first bean chosen, then puts value back
     * to null so getValue still resolves lazily to the first bean.
     */
    public void setData(List<SelectorBtn.Bean> data,List<String> unAvailable) {
        this.data = data;
        removeAllViews();
        value = null;
        for(int i = 0; i <= data.size() - 1; i++) {
            SelectorBtn.Bean b = data.get(i);
            // Each button's tag is its index i, which later lookups use to reach its bean; the
            // last-item flag picks the end background.
            addView(getButtonView(i,b, i == data.size() - 1));
        }
        if(unAvailable != null) {
            setNoAvailable(unAvailable);
            if(!data.isEmpty()) {
                setValue(data.get(0).getValue(), unAvailable);
                value = null;
            }
        }
    }


    public void setNoAvailable(List<String> unAvailableData){
        this.unAvailableData = unAvailableData;
    }

    /**
     * Precondition: when nothing is selected, data must hold at least one bean, otherwise
     * data.get(0) throws.
     */
    public int getValue() {
        if(value == null)
            value = data.get(0).getValue();
        return value;
    }

    public void setValue(int value) {
        setValue(value,null);
    }

    /**
     * Highlights every button whose bean value equals value and greys the rest. With values 10,
     * 20, 30, setValue(20) gives the middle button the middle_enable background and stores 20.
     * setValue(25) matches nothing, so the fallback below selects 10.
     */
    public void setValue(int value,List<String> unAvailable){
        boolean isSelected = false;

        // count is the last child index, so i == count picks the end background. With a single
        // button, i == 0 is tested first and that button keeps the begin background.
        int count = getChildCount() - 1;
        for (int i = 0; i <= count; i++) {
            TextView btn = (TextView) getChildAt(i);

            SelectorBtn.Bean b = data.get((Integer) btn.getTag());
            boolean isEn = b.getValue() == value;
            btn.setTextColor(isEn ? choiceEnColor : choiceUnColor);
            // first and last buttons use the rounded begin/end backgrounds
            if(isEn) {
                if (i == 0) {
                    btn.setBackgroundResource(R.drawable.bg_selector_button_begin_enable);
                } else if (i == count) {
                    btn.setBackgroundResource(R.drawable.bg_selector_button_end_enable);
                } else {
                    btn.setBackgroundResource(R.drawable.bg_selector_button_middle_enable);
                }
            }
            else{
                if (i == 0) {
                    btn.setBackgroundResource(R.drawable.bg_selector_button_begin_unable);
                } else if (i == count) {
                    btn.setBackgroundResource(R.drawable.bg_selector_button_end_unable);
                } else {
                    btn.setBackgroundResource(R.drawable.bg_selector_button_middle_unable);
                }
            }
            // An unselected button whose name is in the list gets white text and the unavailable
            // background, whatever its position. This list only affects styling here and is not
            // stored.
            if(unAvailable != null){
                 if(!isEn && unAvailable.contains(b.getName())){
                     btn.setTextColor(choiceEnColor);
                     btn.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
                 }
            }
            if(isEn) {
                isSelected = true;
                this.value = value;
            }
       }
       // When no bean matched, the first button becomes the selection; the other buttons keep the
       // unselected look the loop gave them.
       if(!isSelected && getChildCount() > 0) {
           TextView btn = (TextView) getChildAt(0);
           this.value = data.get((Integer) btn.getTag()).getValue();
           btn.setTextColor(choiceEnColor);
           btn.setBackgroundResource(R.drawable.bg_selector_button_begin_enable);
       }
    }

    public SelectorBtn.OnSelectChangedListener getOnSelectChangedListener() {
        return onSelectChangedListener;
    }

    public void setOnSelectChangedListener(SelectorBtn.OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    /**
     * Creates one button already styled for the initial state in which index 0 is selected. Width
     * 0 with weight 1 shares the row width equally among all buttons.
     */
    private View getButtonView(int index,SelectorBtn.Bean b, boolean isLast){
        TextView view = new TextView(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        view.setLayoutParams(params);
        view.setTextColor(index == 0 ? choiceEnColor : choiceUnColor);
        view.setTextSize(textSize);
        view.setMaxLines(1);
        view.setText(b.getName());
        view.setTag(index);
        view.setGravity(Gravity.CENTER);
        if(index == 0)
            view.setBackgroundResource(R.drawable.bg_selector_button_begin_enable);
        else if(isLast)
            view.setBackgroundResource(R.drawable.bg_selector_button_end_unable);
        else
            view.setBackgroundResource(R.drawable.bg_selector_button_middle_unable);
        view.setOnClickListener(onSelectorClickListener);
        return view;
    }

    /**
     * Ignores a tap on the current selection or on a name in unAvailableData. Otherwise it
     * restyles every button with the tapped one chosen, stores its value and notifies the listener
     * once.
     */
    private OnClickListener onSelectorClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            SelectorBtn.Bean b = data.get((Integer) view.getTag());
            // value is unboxed only after the null check, so while value is null, a tap on the
            // first bean is not skipped here.
            if(value != null && value == b.getValue())
                return;
            if(unAvailableData != null && unAvailableData.contains(b.getName()))
                return;
            int count = getChildCount() - 1;
            for (int i = 0; i <= count; i++) {
                TextView btn = (TextView) getChildAt(i);
                SelectorBtn.Bean b1 = data.get((Integer) btn.getTag());
                // Compares view identity rather than bean values, so only the tapped button is
                // highlighted even when two beans share a value.
                boolean isEn = btn == view;
                btn.setTextColor(isEn ? choiceEnColor : choiceUnColor);

                if(isEn) {
                    if (i == 0) {
                        btn.setBackgroundResource(R.drawable.bg_selector_button_begin_enable);
                    } else if (i == count) {
                        btn.setBackgroundResource(R.drawable.bg_selector_button_end_enable);
                    } else {
                        btn.setBackgroundResource(R.color.color_37C2BB);
                    }
                }
                else{
                    if (i == 0) {
                        btn.setBackgroundResource(R.drawable.bg_selector_button_begin_unable);
                    } else if (i == count) {
                        btn.setBackgroundResource(R.drawable.bg_selector_button_end_unable);
                    } else {
                        btn.setBackgroundResource(R.color.color_f3f3f3);
                    }
                }
                if(unAvailableData != null){
                    if(!isEn && unAvailableData.contains(b1.getName())){
                        btn.setTextColor(choiceEnColor);
                        btn.setBackgroundResource(R.color.color_f3f3f3);
                    }
                }
                // The listener fires inside the loop, but only for the tapped button and after
                // value is updated, so getValue inside the callback returns the new value.
                if(isEn) {
                    value = b.getValue();
                    if (onSelectChangedListener != null)
                        onSelectChangedListener.onSelected(b);
                }
            }
        }
    };

}
