package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The selector buttons of the PDF print settings; choices are SelectorBtn.Bean.
 */
public class PdfSelectorBtn extends SelectorBtn {

    public PdfSelectorBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
