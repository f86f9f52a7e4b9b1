/*
 * Pairs an int count with either a BaseControlViewImpact or a BaseControlView, depending on which
 * constructor built it. The other reference stays null, so callers must check which getter returns
 * a value.
 */
package com.lanlatra.barcode4.bean;

import com.lanlatra.barcode4.page.impact.BaseControlViewImpact;
import com.lanlatra.barcode4.widget.BaseControlView;

public class ElementSelectedResult {

    private BaseControlViewImpact controlViewImpact;

    private BaseControlView controlView;

    private int count = 0;

    /**
     * controlViewImpact can only be set here because it has no setter, unlike controlView.
     */
    public ElementSelectedResult(BaseControlViewImpact controlViewImpact, int count) {
        this.controlViewImpact = controlViewImpact;
        this.count = count;
    }

    public ElementSelectedResult(BaseControlView controlView, int count) {
        this.controlView = controlView;
        this.count = count;
    }

    public BaseControlView getControlView() {
        return controlView;
    }

    public BaseControlViewImpact getControlViewImpact() {
        return controlViewImpact;
    }

    public void setControlView(BaseControlView controlView) {
        this.controlView = controlView;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
