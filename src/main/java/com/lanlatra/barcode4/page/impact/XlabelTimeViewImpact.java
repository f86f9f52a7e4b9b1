package com.lanlatra.barcode4.page.impact;

import com.lanlatra.barcode4.widget.XlabelTimeView;

/**
 * Time element of the dot-matrix editor: the label editor's time in the ticket printer's small
 * font.
 */
public class XlabelTimeViewImpact extends XlabelTimeView implements BaseControlViewImpact {

    public XlabelTimeViewImpact(TemplatePageViewImpact templatePageView, float scale) {
        super(templatePageView, scale, XlabelTextViewImpact.TEXT_SIZE_SMALL);
    }
}
