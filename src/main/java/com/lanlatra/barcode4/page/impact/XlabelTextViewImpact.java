package com.lanlatra.barcode4.page.impact;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.widget.XlabelTextView;

/**
 * Text element of the dot-matrix editor: the label editor's text (typed text, serial number or
 * Excel column) in the ticket printer's small font, edited in Attribute76SerialTextModuleFragment.
 */
public class XlabelTextViewImpact extends XlabelTextView implements IDTControlViewImpact {
    /**
     * The ticket printer's two font sizes (Attribute76SerialTextModuleFragment, size buttons).
     */
    public static final float TEXT_SIZE_SMALL = 8.2f;
    public static final float TEXT_SIZE_LARGE = 16f;

    public XlabelTextViewImpact(TemplatePageViewImpact templatePageView, String content, float scale) {
        super(templatePageView, content, scale);
        btv.setTextSize(TEXT_SIZE_SMALL);
        refresh();
    }

    /**
     * A text inserted from the insert bar; a new one shows the "double click to edit" hint.
     */
    public XlabelTextViewImpact(TemplatePageViewImpact templatePageView, boolean isNew, float scale) {
        this(templatePageView, isNew ? templatePageView.getContext().getString(R.string.doubleClickEditContent) : "", scale);
    }

    /**
     * A serial number inserted from the insert bar: it starts at 001 and counts up by one per
     * ticket.
     */
    public XlabelTextViewImpact(TemplatePageViewImpact templatePageView, float scale, boolean isSerial) {
        this(templatePageView, isSerial ? "001" : "", scale);
        if (isSerial) {
            inputDataType = 2;
            transmutationValue = 1;
            refresh();
        }
    }

    /**
     * A text bound to the Excel column excelPos, named key.
     */
    public XlabelTextViewImpact(TemplatePageViewImpact templatePageView, String content, String key, boolean showKey, int excelPos, float scale) {
        super(templatePageView, content, key, showKey, excelPos, scale);
        btv.setTextSize(TEXT_SIZE_SMALL);
        refresh();
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new Attribute76SerialTextModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    public void refreshExcelContent(int excelIndex) {
        if (inputDataType != 3) {
            return;
        }
        if (excelIndex != templatePage.getExcelIndex()) {
            // The page shows that row in all its bound elements, this one included.
            templatePage.setExcelIndex(excelIndex);
        } else {
            refresh();
        }
    }
}
