/*
 * Bundles an AttributeModuleFragment, a BaseControlView and an int count into one mutable object
 * so the three can be passed around together. Every field has a getter and a setter, and nothing
 * links or checks them, so any reference may be null and count may be any int.
 */
package com.lanlatra.barcode4.bean;

import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.widget.BaseControlView;

public class AttributeFragmentResult {
    public BaseControlView getBaseControlView() {
        return baseControlView;
    }

    public void setBaseControlView(BaseControlView baseControlView) {
        this.baseControlView = baseControlView;
    }

    private BaseControlView baseControlView;

    private AttributeModuleFragment attributeModuleFragment = null;

    private int count = 0;

    /**
     * The field initialisers (a null fragment and a count of 0) are always overwritten here, and
     * the view is stored as given.
     */
    public AttributeFragmentResult(AttributeModuleFragment attributeModuleFragment, int count, BaseControlView baseControlView) {
        this.attributeModuleFragment = attributeModuleFragment;
        this.count = count;
        this.baseControlView = baseControlView;
    }

    public AttributeModuleFragment getAttributeModuleFragment() {
        return attributeModuleFragment;
    }

    public void setAttributeModuleFragment(AttributeModuleFragment attributeModuleFragment) {
        this.attributeModuleFragment = attributeModuleFragment;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
