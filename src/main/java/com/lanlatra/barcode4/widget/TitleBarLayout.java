/*
 * Builds a fixed three-part bar in code instead of from XML. The constructor creates a left group
 * holding the back icon and a hidden text, a centred title, and a right group holding a hidden
 * text and a hidden image. Later calls only change these children: setBuilder pushes each non-null
 * builder value through applyText or onto the images, and the listener setters attach clicks to a
 * whole side group. Accessors hand out the title, left icon and right group for callers that style
 * them directly.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.hjq.shape.layout.ShapeRelativeLayout;

/**
 * Title bar of the newer screens: a back button on the left, a centred title and an optional
 * text or image button on the right. setBuilder applies a TitleBarLayoutBuilder; its text colours
 * are colour resources, its left colour filter a colour value.
 */
public class TitleBarLayout extends ShapeRelativeLayout {

    private final LinearLayout leftGroup;
    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView middleTitle;
    private final LinearLayout rightGroup;
    private final TextView rightText;
    private final ImageView rightImage;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal padding of each side group, 12 dp converted to pixels; at density 2.0 it is
        // 24 px.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);

        // Children are created in the order left group, title, right group; each group adds itself
        // to this layout inside group().
        leftGroup = group(context, ALIGN_PARENT_LEFT, padding);
        leftIcon = new ImageView(context);
        leftIcon.setImageDrawable(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        leftGroup.addView(leftIcon);
        leftText = text(context, 14);
        leftGroup.addView(leftText);

        middleTitle = text(context, 17);
        // text() returns views hidden, so the title is made visible again at once and takes space
        // before any text is set; the side texts stay hidden until setBuilder gives them text.
        middleTitle.setVisibility(VISIBLE);
        LayoutParams middleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        middleParams.addRule(CENTER_IN_PARENT);
        addView(middleTitle, middleParams);

        rightGroup = group(context, ALIGN_PARENT_RIGHT, padding);
        rightText = text(context, 14);
        rightGroup.addView(rightText);
        rightImage = new ImageView(context);
        // Stays hidden until setBuilder supplies a drawable resource, so by default the right
        // group shows only its text, if any.
        rightImage.setVisibility(GONE);
        rightGroup.addView(rightImage);
    }

    /**
     * Adds a horizontal, vertically centred LinearLayout to this bar, pinned to the given parent
     * edge and spanning the full bar height, so its click area covers that height plus the padding
     * on both sides.
     */
    private LinearLayout group(Context context, int side, int padding) {
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.HORIZONTAL);
        group.setGravity(Gravity.CENTER_VERTICAL);
        group.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(side);
        params.addRule(CENTER_VERTICAL);
        addView(group, params);
        return group;
    }

    /**
     * Sizes are in sp, as TextView.setTextSize(float) uses; the view starts GONE so it takes no
     * room until shown.
     */
    private static TextView text(Context context, float sizeSp) {
        TextView textView = new TextView(context);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(GONE);
        return textView;
    }

    public ViewGroup getRightGroup() {
        return rightGroup;
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    /**
     * The listener goes on the whole group, so a tap on the icon, the text or the padding around
     * them reaches it.
     */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }

    /**
     * Applies every value the builder holds; null leaves the bar as it is.
     */
    public void setBuilder(TitleBarLayoutBuilder builder) {
        if (builder == null) {
            return;
        }
        applyText(middleTitle, builder.getContentText(), builder.getContentTextSize(), builder.getContentTextColor(), builder.getContentTextBold());
        applyText(leftText, builder.getLeftText(), builder.getLeftTextSize(), builder.getLeftTextColor(), builder.getLeftTextBold());
        applyText(rightText, builder.getRightText(), builder.getRightTextSize(), builder.getRightTextColor(), builder.getRightTextBold());
        if (builder.getBgShapeDrawable() != null) {
            builder.getBgShapeDrawable().intoBackground();
        }
        if (builder.getLeftDrawableColorFilter() != null) {
            leftIcon.setColorFilter(builder.getLeftDrawableColorFilter());
        }
        if (builder.getRightImageDrawableRes() != null) {
            rightImage.setImageResource(builder.getRightImageDrawableRes());
            rightImage.setVisibility(VISIBLE);
        }
        // Applied independently of the image resource, so these params can change the size of an
        // image that is still hidden.
        if (builder.getRightImageLayoutParams() != null) {
            rightImage.setLayoutParams(builder.getRightImageLayoutParams());
        }
    }

    /**
     * Each of the four values is applied only when non-null, so a builder field left null keeps
     * what the view had. Text can make a view visible but never hides it again. colorRes goes
     * through ContextCompat.getColor, so it must be a colour resource id. bold false resets to
     * Typeface.NORMAL on the default family, since the typeface argument is null.
     */
    private void applyText(TextView view, String text, Float size, Integer colorRes, Boolean bold) {
        if (text != null) {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
        if (size != null) {
            view.setTextSize(size);
        }
        if (colorRes != null) {
            view.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
        if (bold != null) {
            view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
