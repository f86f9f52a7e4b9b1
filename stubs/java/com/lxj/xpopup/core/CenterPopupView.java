// Stand-in for XPopup 2.x's CenterPopupView: a popup in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    int windowGravity() {
        return Gravity.CENTER;
    }

    @Override
    int windowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
