// Stand-in for ShapeView 9.x's ShapeDrawableBuilder: the rounded, filled background of a shape view.
package com.hjq.shape.builder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View view;
    private int solidColor = Color.TRANSPARENT;
    private Integer solidPressedColor;
    private int[] solidGradientColors;
    /** Top-left, top-right, bottom-left, bottom-right. */
    private final float[] radius = new float[4];

    /**
     * Starts as a transparent rectangle with square corners and reads no layout attributes, unlike
     * ShapeView's builder, which takes its starting fill, radii and colors from the view's XML
     * attributes.
     */
    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    /** A plain fill; replaces a gradient. */
    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        solidGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidPressedColor(Integer color) {
        solidPressedColor = color;
        return this;
    }

    /** A left-to-right gradient fill. */
    public ShapeDrawableBuilder setSolidGradientColors(int[] colors) {
        solidGradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radius[0] = topLeft;
        radius[1] = topRight;
        radius[2] = bottomLeft;
        radius[3] = bottomRight;
        return this;
    }

    /** Where a line shape draws its line; the shapes here are all rectangles, which have none. */
    public ShapeDrawableBuilder setLineGravity(int gravity) {
        return this;
    }

    public void intoBackground() {
        Drawable normal = shape(null);
        if (solidPressedColor == null) {
            view.setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(solidPressedColor));
        states.addState(new int[]{}, normal);
        view.setBackground(states);
    }

    private Drawable shape(Integer fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (fill == null && solidGradientColors != null) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(solidGradientColors);
        } else {
            drawable.setColor(fill != null ? fill : solidColor);
        }
        // GradientDrawable takes x/y pairs clockwise from the top-left corner.
        drawable.setCornerRadii(new float[]{radius[0], radius[0], radius[1], radius[1],
                radius[3], radius[3], radius[2], radius[2]});
        return drawable;
    }
}
