// Stand-in for com.library.base.util.AutoCloseKeyBoardUtil of the maker's unpublished base library com.library.base.
package com.library.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Closes the soft keyboard when a touch lands outside the focused text field. */
public class AutoCloseKeyBoardUtil {
    private final Rect focusedRect = new Rect();

    /** Called from the activity's dispatchTouchEvent with every touch. */
    public void autoClose(Activity activity, MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (!(focused instanceof EditText)) {
            return;
        }
        focused.getGlobalVisibleRect(focusedRect);
        if (focusedRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        focused.clearFocus();
    }
}
