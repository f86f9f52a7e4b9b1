/*
 * Carries a before and an after JSON snapshot of an edit, together with the element it concerns.
 * That element is either a BaseControlViewImpact or a BaseControlView, depending on which
 * constructor was used.
 */
package com.lanlatra.barcode4.event;

import com.lanlatra.barcode4.page.impact.BaseControlViewImpact;
import com.lanlatra.barcode4.widget.BaseControlView;

import org.json.JSONObject;

public class ControlViewEditEvent {
    private BaseControlViewImpact controlViewImpact = null;
    private BaseControlView controlView = null;
    private JSONObject oldObject = null;
    private JSONObject newObject = null;

    /**
     * Leaves controlView null, so callers must check which of the two element getters returns a
     * value.
     */
    public ControlViewEditEvent(JSONObject oldObject, JSONObject newObject, BaseControlViewImpact controlViewImpact) {
        this.controlViewImpact = controlViewImpact;
        this.oldObject = oldObject;
        this.newObject = newObject;
    }

    /**
     * Leaves controlViewImpact null, and no setter can fill it later. A literal null third
     * argument would not compile, because it matches both constructors.
     */
    public ControlViewEditEvent(JSONObject oldObject, JSONObject newObject, BaseControlView controlView) {
        this.controlView = controlView;
        this.oldObject = oldObject;
        this.newObject = newObject;
    }


    public BaseControlViewImpact getControlViewImpact() {
        return controlViewImpact;
    }

    public BaseControlView getControlView() {
        return controlView;
    }

    public void setControlView(BaseControlView controlView) {
        this.controlView = controlView;
    }

    public JSONObject getOldObject() {
        return oldObject;
    }

    public void setOldObject(JSONObject oldObject) {
        this.oldObject = oldObject;
    }

    public JSONObject getNewObject() {
        return newObject;
    }

    public void setNewObject(JSONObject newObject) {
        this.newObject = newObject;
    }
}
