// Stand-in for Android-PickerView 4.1.x's OptionsPickerView: a one-wheel picker shown at the bottom of its activity.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * The library finds the wheels in a custom layout by their ids. Here the only wheel is the first
 * WheelView found depth-first in that layout, or else a new one added below it. The picker always
 * opens as a Dialog window pinned to the bottom of the screen, where the library by default draws
 * into the activity's own view tree. Only one wheel's rows are taken, and returnData gives 0 for
 * the other two.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final WheelView wheel;
    private final OnOptionsSelectListener listener;
    private final int option1;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        listener = builder.optionsSelectListener;
        option1 = builder.option1;
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        WheelView found = null;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, content, false);
            content.addView(custom);
            found = findWheel(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        if (found == null) {
            found = new WheelView(builder.context);
            content.addView(found, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wheel = found;
        wheel.setTextSize(builder.textSizeContent);
        wheel.setDividerType(builder.dividerType);
        wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);

        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
    }

    private static WheelView findWheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WheelView wheel = findWheel(group.getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }

    /** The wheel's rows, with the builder's selection chosen. */
    public void setPicker(List<? extends T> options) {
        wheel.setItems(options);
        wheel.setCurrentItem(option1);
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the chosen row to the OnOptionsSelectListener (the absent second and third wheels as 0). */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, null);
        }
    }
}
