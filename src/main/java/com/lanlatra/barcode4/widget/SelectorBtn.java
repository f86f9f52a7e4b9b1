/*
 * Lays out a horizontal row of equal-width text buttons, one per Bean, with a 13-pixel gap between
 * neighbours and a highlighted background on the selected one. Each button's tag is its index into
 * data, which setValue and the tap listener use to find the bean behind it. value caches the
 * selected bean's value, and unAvailableData blocks taps on matching names. SelectorAttributeBtn
 * shares the nested Bean and OnSelectChangedListener types. data must be set before getValue,
 * setValue or a tap.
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

public class SelectorBtn  extends LinearLayout {

    private final int choiceEnColor = Color.parseColor("#ffffff");
    private final int choiceUnColor = Color.parseColor("#000000");
    private final int bgColor = Color.parseColor("#37C2BB");
    private int textSize = 13;
    private List<Bean> data = null;
    /**
     * Names that taps ignore. It is empty by default and changed only by setNoAvailable.
     */
    private List<String> unAvailableData = new ArrayList<>();
    private Integer value = null;
    private OnSelectChangedListener onSelectChangedListener = null;

    public SelectorBtn(Context context) {
        this(context, null);
    }

    public SelectorBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public List<Bean> getData() {
        return data;
    }

    public void setData(List<Bean> list) {
        setData(list, null);
    }

    /**
     * Rebuilds all buttons and clears the selection, so getValue returns the first bean's value
     * until setValue or a tap picks another.
     */
    public void setData(List<Bean> data,List<String> unAvailable) {
        this.data = data;
        removeAllViews();
        value = null;
        for(int i = 0; i <= data.size() - 1; i++) {
            Bean b = data.get(i);
            addView(getButtonView(i,b));
        }
    }


    public void setNoAvailable(List<String> unAvailableData){
        this.unAvailableData = unAvailableData;
    }

    /**
     * Precondition: with no selection, data must be non-empty, otherwise data.get(0) throws.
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
     * Every button uses the middle backgrounds, so only selection and availability change its
     * look. A value that matches no bean selects the first button instead: with values 1 and 2,
     * setValue(5) stores 1.
     */
    public void setValue(int value,List<String> unAvailable){
        boolean isSelected = false;
        int count = getChildCount() - 1;

        for (int i = 0; i <= count; i++) {
            TextView btn = (TextView) getChildAt(i);

            Bean b = data.get((Integer) btn.getTag());
            boolean isEn = b.getValue() == value;
            btn.setTextColor(isEn ? choiceEnColor : choiceUnColor);
            btn.setBackgroundResource(isEn ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
            // The unAvailable argument gives unselected matches white text on the unavailable
            // background. It is not stored, so taps still go by unAvailableData.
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
       if(!isSelected) {
           TextView btn = (TextView) getChildAt(0);
           this.value = data.get((Integer) btn.getTag()).getValue();
           btn.setTextColor(choiceEnColor);
           btn.setBackgroundResource(R.drawable.bg_selector_button_middle_enable);
       }
    }

    public OnSelectChangedListener getOnSelectChangedListener() {
        return onSelectChangedListener;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    private View getButtonView(int index,Bean b){
        TextView view = new TextView(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        // Layout margins are in pixels, so every button after the first sits 13 pixels to the
        // right of its neighbour.
        params.leftMargin = index == 0 ? 0 : 13;
        view.setLayoutParams(params);
        view.setTextColor(index == 0 ? choiceEnColor : choiceUnColor);
        view.setTextSize(textSize);
        view.setMaxLines(1);
        view.setText(b.getName());
        view.setTag(index);
        view.setGravity(Gravity.CENTER);
        // New buttons start with the first one looking selected, which matches what getValue
        // returns while value is null.
        view.setBackgroundResource(index == 0 ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
        view.setOnClickListener(onSelectorClickListener);
        return view;
    }

    /**
     * Returns early for a tap on the current selection or on an unavailable name. Otherwise it
     * restyles every button, stores the tapped bean's value and calls the listener once for that
     * bean.
     */
    private OnClickListener onSelectorClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Bean b = data.get((Integer) view.getTag());
            if(value != null && value == b.getValue())
                return;
            if(unAvailableData != null && unAvailableData.contains(b.getName()))
                return;
            int count = getChildCount() - 1;
            for (int i = 0; i <= count; i++) {
                TextView btn = (TextView) getChildAt(i);
                Bean b1 = data.get((Integer) btn.getTag());
                // The identity of the view, not the bean value, decides which button is
                // highlighted.
                boolean isEn = btn == view;
                btn.setTextColor(isEn ? choiceEnColor : choiceUnColor);
                btn.setBackgroundResource(isEn ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
                if(unAvailableData != null){
                    if(!isEn && unAvailableData.contains(b1.getName())){
                        btn.setTextColor(choiceEnColor);
                        btn.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
                    }
                }
                if(isEn) {
                    value = b.getValue();
                    if (onSelectChangedListener != null)
                        onSelectChangedListener.onSelected(b);
                }
            }
        }
    };

    /**
     * Item behind one button. name is its label and the key checked against the unavailable lists;
     * value is the integer that selection and getValue report.
     */
    public static class Bean{
        private String name;
        private int value;

        public Bean(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Called after a tap selects a new, available button, with the bean behind it; setValue never
     * calls it.
     */
    public  interface OnSelectChangedListener{
        void onSelected(final SelectorBtn.Bean b);
    }
}
