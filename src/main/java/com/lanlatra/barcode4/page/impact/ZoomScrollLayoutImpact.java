package com.lanlatra.barcode4.page.impact;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatra.barcode4.widget.ZoomScrollLayout;

/**
 * The zoom layer of the dot-matrix editor: drags and pinches on it move and scale the page
 * (through MoveEvent), and a touch on it deselects the elements.
 */
public class ZoomScrollLayoutImpact extends ZoomScrollLayout {
    private TemplatePageViewImpact templatePageViewImpact;

    public ZoomScrollLayoutImpact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTemplatePageViewImpact(TemplatePageViewImpact templatePageViewImpact) {
        this.templatePageViewImpact = templatePageViewImpact;
    }
}
