package com.lanlatra.barcode4.page.impact;

/**
 * An element of the dot-matrix editor (TemplatePageViewImpact). The elements are the label
 * editor's views (widget.BaseControlView and its subclasses) made for this page, so every method
 * here is one BaseControlView already has.
 */
public interface BaseControlViewImpact {

    /**
     * Applies the element's sizing rule, redraws it and refreshes its open attribute panel.
     */
    void refreshUI();

    /**
     * Whether the font size buttons apply to this element.
     */
    boolean canAdjustFontSize();
}
