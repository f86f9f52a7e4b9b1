/*
 * Shows four dots from the layout_dot binding and keeps them hidden until setPosition first places
 * them. setPosition makes the view visible and moves dotVStart and dotVEnd along X, and dotHStart
 * and dotHEnd along Y. Translations are offsets from where the layout puts each dot.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.databinding.LayoutDotBinding;

public class DotLineView extends RelativeLayout {

    private LayoutDotBinding dataBinding;

    public DotLineView(Context context) {
        this(context, null);
    }

    public DotLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_dot, this, true);
        // INVISIBLE keeps the view's layout space while drawing nothing until it is positioned.
        setVisibility(INVISIBLE);
    }

    public void setPosition(float vStartX, float vEndX, float hStartY, float hEndY) {
        setVisibility(VISIBLE);

        dataBinding.dotVStart.setTranslationX(vStartX);
        dataBinding.dotVEnd.setTranslationX(vEndX);

        dataBinding.dotHStart.setTranslationY(hStartY);
        dataBinding.dotHEnd.setTranslationY(hEndY);
    }
}
