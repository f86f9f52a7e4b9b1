/*
 * Wraps UnPeekLiveData and, in either constructor, sets the inherited isAllowNullValue flag to
 * true so that values may be null.
 */
package com.lanlatra.barcode4.widget.drawingboard.livedata;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

public class XLabelLiveData<T> extends UnPeekLiveData<T> {
    public XLabelLiveData(T value) {
        super(value);
        isAllowNullValue = true;
    }

    public XLabelLiveData() {
        isAllowNullValue = true;
    }
}
