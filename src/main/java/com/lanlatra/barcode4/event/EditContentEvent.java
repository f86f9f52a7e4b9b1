/*
 * Names the element whose content is being edited, held either as a BaseControlView or as a
 * BaseControlViewImpact depending on the constructor.
 */
package com.lanlatra.barcode4.event;

import com.lanlatra.barcode4.page.impact.BaseControlViewImpact;
import com.lanlatra.barcode4.widget.BaseControlView;

public class EditContentEvent {
    private BaseControlViewImpact editViewImpact;
    private BaseControlView editView;

    public EditContentEvent(BaseControlView editView) {
        this.editView = editView;
    }
    /**
     * Leaves editView null. Only editView can be replaced afterwards, through setEditView;
     * editViewImpact cannot.
     */
    public EditContentEvent(BaseControlViewImpact editViewImpact) {
        this.editViewImpact = editViewImpact;
    }

    public BaseControlView getEditView() {
        return editView;
    }

    public BaseControlViewImpact getEditViewImpact() {
        return editViewImpact;
    }

    public void setEditView(BaseControlView editView) {
        this.editView = editView;
    }
}
