/*
 * Static geometry helpers for placing labels. getVertex rotates a rectangle's four corners about a
 * pivot and returns their axis-aligned bounding box, while the two getLabelRect overloads offset a
 * label's stored translation by (cX, cY) and size it from layout params or from the measured view
 * size.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;

public class LabelParameterUtil
{
    /**
     * Rotates the corners by rotation degrees about (cX, cY) and returns the bounds as {left,
     * right, top, bottom}, which is not Rect's order. For example, the box 0..10 by 0..20 rotated
     * 90° about (5,10) gives {-5, 15, 5, 15}. The int casts truncate toward zero.
     */
    public static int[] getVertex(int lastLeft, int lastRight, int lastTop, int lastBottom, int rotation, float cX, float cY) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotation, cX, cY);
        float[] point = new float[8];
        point[0] = lastLeft;
        point[1] = lastTop;
        point[2] = lastRight;
        point[3] = lastTop;
        point[4] = lastRight;
        point[5] = lastBottom;
        point[6] = lastLeft;
        point[7] = lastBottom;
        matrix.mapPoints(point);
        int minLeft = (int) Math.min(Math.min(Math.min(point[0], point[2]), point[4]), point[6]);
        int maxRight = (int) Math.max(Math.max(Math.max(point[0], point[2]), point[4]), point[6]);

        int minTop = (int) Math.min(Math.min(Math.min(point[1], point[3]), point[5]), point[7]);
        int maxBottom = (int) Math.max(Math.max(Math.max(point[1], point[3]), point[5]), point[7]);

        int[] result = {
                minLeft, maxRight, minTop, maxBottom
        };
        return result;
    }

    public static Rect getLabelRect(LabelAttributeBean labelAttributeBean, ViewGroup.LayoutParams layoutParams, float cX, float cY) {
        int left = (int) (labelAttributeBean.getTranslationX() + cX);
        int top = (int) (labelAttributeBean.getTranslationY() + cY);
        int right = layoutParams.width + left;
        int bottom = layoutParams.height + top;

        Rect rect = new Rect(left, top, right, bottom);
        return rect;
    }

    /**
     * Uses the measured size, so before the view has been measured the rectangle has zero width
     * and height.
     */
    public static Rect getLabelRect(LabelAttributeBean labelAttributeBean, View view, float cX, float cY) {
        int left = (int) (labelAttributeBean.getTranslationX() + cX);
        int right = left + view.getMeasuredWidth();
        int top = (int) (labelAttributeBean.getTranslationY() + cY);
        int bottom = top + view.getMeasuredHeight();
        Rect rect = new Rect(left, top, right, bottom);
        return rect;
    }
}
