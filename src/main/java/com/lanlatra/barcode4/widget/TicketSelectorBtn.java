/*
 * Builds a horizontal row of text buttons from a list of Bean items and tracks which one is
 * selected by its int value. setData creates one TextView per Bean, tags it with its list index,
 * and styles the first as selected. setValue and the click listener read that tag back to find the
 * Bean and restyle every child. Names in the unavailable list are drawn with the unavailable
 * background and cannot be clicked. setData must run before getValue, setValue or any click, since
 * all of them index into data.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class TicketSelectorBtn extends LinearLayout {

    /**
     * Used both for selected text and for the text of unavailable buttons.
     */
    private final int choiceEnColor = Color.parseColor("#ffffff");
    private final int choiceUnColor = Color.parseColor("#000000"); // 未选择的颜色 黑色
    private int textSize = 12;
    private List<Bean> data = null;
    /**
     * Names here are matched against Bean.name in the click handler; only setNoAvailable or
     * setData with a non-null list replaces it.
     */
    private List<String> unAvailableData = new ArrayList<>();
    /**
     * Taken from attribute index 0; it chooses a 54 or 71 dp button width and a 10 or 14 px left
     * margin.
     */
    private final boolean smallType;

    /**
     * Null means nothing has been chosen yet; getValue then falls back to the first Bean's value.
     */
    private Integer value = null;
    private OnSelectChangedListener onSelectChangedListener = null;

    public TicketSelectorBtn(Context context) {
        this(context, null);
    }

    public TicketSelectorBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketSelectorBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TicketSelectorBtn);
        smallType = ta.getBoolean(0, false);
        ta.recycle();

        setOrientation(HORIZONTAL);
    }

    public List<Bean> getData() {
        return data;
    }

    public void setData(List<Bean> data) {
        setData(data, null);
    }

    /**
     * Rebuilds all children from data, which must be non-null, and clears the current selection.
     */
    public void setData(List<Bean> data, List<String> noAvailableData) {
        this.data = data;
        removeAllViews();
        value = null;
        // A null list leaves the previous unavailable names in place for click filtering.
        if (noAvailableData != null) {
            this.unAvailableData = noAvailableData;
        }
        for (int i = 0; i <= data.size() - 1; i++) {
            View btn = getButtonView(i, data.get(i));
            // The first button is never given the unavailable style here, even when its name is
            // listed, so it keeps the selected look from getButtonView.
            if (i != 0 && noAvailableData != null && noAvailableData.contains(data.get(i).name)) {
                ((TextView) btn).setTextColor(choiceEnColor);
                btn.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
            }
            addView(btn);
        }
    }

    public void setNoAvailable(List<String> noAvailableData) {
        this.unAvailableData = noAvailableData;
    }

    /**
     * Needs a non-empty data list; the fallback value is cached in the field.
     */
    public int getValue() {
        if (value == null) {
            value = data.get(0).value;
        }
        return value;
    }

    public void setValue(int value) {
        setValue(value, null);
    }

    /**
     * Selection is matched by Bean value, not by position. If two Beans share the value, both get
     * the selected style and value and selectIndex end on the later one.
     */
    public void setValue(int value, List<String> noAvailableData) {
        int selectIndex = -1;
        for (int i = 0, size = getChildCount() - 1; i <= size; i++) {
            TextView btn = (TextView) getChildAt(i);
            // tag 保存的是数据下标
            Bean bean = data.get((Integer) btn.getTag());
            boolean selected = (bean.getValue() == value);
            btn.setTextColor(selected ? choiceEnColor : choiceUnColor);
            btn.setBackgroundResource(selected ? R.drawable.bg_selector_button_enable_ticket : R.drawable.bg_selector_button_unable_ticket);
            // Only the list passed to this call drives the unavailable styling; the stored
            // unAvailableData is not consulted here.
            if (noAvailableData != null) {
                if (!selected) {
                    if (noAvailableData != null && noAvailableData.contains(bean.name)) {
                        btn.setTextColor(choiceEnColor);
                        btn.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
                    }
                }
            }
            if (selected) {
                this.value = value;
                selectIndex = i;
            }
        }
        // Child 0 gets the selected style after the loop has already restyled every child, so a
        // value with no match leaves the first button as the only selected one. This needs at
        // least one child.
        if (selectIndex == -1) { // 没有选择出来的值，则默认第一个
            TextView btn = (TextView) getChildAt(0);
            Bean bean = data.get((Integer) btn.getTag());
            this.value = bean.getValue();
            btn.setTextColor(choiceEnColor);
            btn.setBackgroundResource(R.drawable.bg_selector_button_enable_ticket);
        }
    }

    public OnSelectChangedListener getOnSelectChangedListener() {
        return onSelectChangedListener;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    private View getButtonView(int i, Bean bean) {
        TextView btn = new TextView(getContext());
        // 设置布局的宽高
        int btnSize = (smallType ? 54 : 71); // 默认是71
        // For example, 54 dp becomes 108 px at density 2.
        int width = DisplayUtil.dip2px(getContext(), (float) btnSize);
        int height = LayoutParams.MATCH_PARENT;
        LayoutParams params = new LayoutParams(width, height);
        // The margin is set in raw pixels, not converted through dip2px.
        params.leftMargin = smallType ? 10 : 14;
        btn.setLayoutParams(params);
        btn.setTextColor(i == 0 ? choiceEnColor : choiceUnColor);
        btn.setTextSize(textSize);
        btn.setMaxLines(1);
        btn.setText(bean.getName());
        // The list index stored here is how setValue and the click handler map a button back to
        // its Bean.
        btn.setTag(i);
        btn.setGravity(Gravity.CENTER);
        btn.setBackgroundResource(i == 0 ? R.drawable.bg_selector_button_enable_ticket : R.drawable.bg_selector_button_unable_ticket);
        btn.setOnClickListener(onSelectorClickListener);
        return btn;
    }

    private OnClickListener onSelectorClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            Bean bean = data.get(index);
            // Clicks on the current value or on an unavailable name are ignored. While value is
            // still null, even the first button's click goes through.
            if (value != null && value == bean.getValue()) {
                return;
            } else if (unAvailableData != null && unAvailableData.contains(bean.name)) { // 判断点击是否可选
                return;
            }
            if (onSelectChangedListener != null) {
                // Returning true vetoes the change: no restyling, value stays the same and
                // onSelected is not called.
                if (onSelectChangedListener.onSelectedMachine(bean)) return;
            }
            for (int i = 0, size = getChildCount() - 1; i <= size; i++) {
                TextView btn = (TextView) getChildAt(i);
                Bean bean1 = data.get((int) btn.getTag());
                // The clicked button is found by view identity, so only it is selected even if
                // other Beans share its value.
                boolean selected = (btn == view);
                btn.setTextColor(selected ? choiceEnColor : choiceUnColor);
                btn.setBackgroundResource(selected ? R.drawable.bg_selector_button_enable_ticket : R.drawable.bg_selector_button_unable_ticket);
                if (unAvailableData != null) {
                    if (!selected) {
                        if (unAvailableData != null && unAvailableData.contains(bean1.name)) {
                            btn.setTextColor(choiceEnColor);
                            btn.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
                        }
                    }
                }
                if (selected) {
                    value = bean.getValue();
                    if (onSelectChangedListener != null) {
                        // Called once, from inside the loop, when the clicked button is reached.
                        onSelectChangedListener.onSelected(bean);
                    }
                }
            }
        }
    };

    public interface OnSelectChangedListener {
        void onSelected(Bean bean);

        /**
         * Returns false by default, so implementers only need onSelected unless they want to block
         * selections.
         */
        default boolean onSelectedMachine(Bean bean) { // java8
            return false;
        }
    }

    /**
     * name is both the button text and the key matched against unavailable lists; value is what
     * identifies the selection.
     */
    public static class Bean {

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
}
