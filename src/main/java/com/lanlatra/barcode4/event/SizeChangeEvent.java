/*
 * Carries a new float size, an element type code, a notify flag and the affected BaseControlView.
 * All four are fixed by the constructor, since the class has no setters.
 */
package com.lanlatra.barcode4.event;

import com.lanlatra.barcode4.widget.BaseControlView;

public class SizeChangeEvent {
    private float size;
    private int elementType;
    private boolean notify;
    private BaseControlView baseControlView;

    public SizeChangeEvent(float size, int elementType, boolean notify, BaseControlView baseControlView) {
        this.size = size;
        this.elementType = elementType;
        this.notify = notify;
        this.baseControlView = baseControlView;
    }

    public float getSize() {
        return size;
    }

    public int getElementType() {
        return elementType;
    }

    public boolean isNotify() {
        return notify;
    }

    public BaseControlView getBaseControlView() {
        return baseControlView;
    }
}
