/*
 * Parses the field's text after every change and passes the number to the listener only when it
 * lies within the limit of the chosen unit. The caller registers it both as the field's watcher
 * and as a lifecycle observer, and onDestroy undoes both.
 */
package com.lanlatra.barcode4.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Reports the print offset typed in a field: any number within ±30 mm (unit 0) or ±1.18 in
 * (unit 1); other text is ignored. Stops watching the field when its screen is destroyed.
 */
public class MyOffsetTextWatcher implements TextWatcher, DefaultLifecycleObserver {

    private OnOffsetChangeListener listener;
    private EditText editText;
    private final float limit;

    public MyOffsetTextWatcher(OnOffsetChangeListener listener, EditText editText, int unit) {
        this.listener = listener;
        this.editText = editText;
        // Any unit other than 1 is read as millimetres; 1.18 in is about 30 mm.
        this.limit = unit == 1 ? 1.18f : 30f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (listener == null) {
            return;
        }
        float offset;
        try {
            // Empty or half-typed text such as "-" or "." does not parse and is skipped without a
            // report.
            offset = Float.parseFloat(editable.toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Both bounds are included: 30 is reported in millimetres and 30.1 is not; "NaN" parses
        // but fails both comparisons.
        if (offset >= -limit && offset <= limit) {
            listener.onOffsetChange(offset);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        editText.removeTextChangedListener(this);
        owner.getLifecycle().removeObserver(this);
        listener = null;
    }

    public interface OnOffsetChangeListener {
        void onOffsetChange(float offset);
    }
}
