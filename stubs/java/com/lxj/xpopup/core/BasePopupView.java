// Stand-in for XPopup 2.x's BasePopupView: the popup's view, shown over its activity in a Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupView extends FrameLayout {
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean hasShadowBg = true;
    boolean enableDrag = true;
    private Dialog dialog;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Set by XPopup.Builder.asCustom. */
    public void setOptions(Boolean dismissOnBackPressed, Boolean dismissOnTouchOutside, Boolean hasShadowBg, boolean enableDrag) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.hasShadowBg = hasShadowBg;
        this.enableDrag = enableDrag;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout of getImplLayoutId is in place. */
    protected void onCreate() {
    }

    /** Where the dialog window sits: centre or bottom. */
    abstract int windowGravity();

    abstract int windowWidth();

    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(windowWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(windowGravity());
            if (hasShadowBg) {
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !dismissOnBackPressed);
            dialog.setOnDismissListener(d -> {
                Runnable action = afterDismiss;
                afterDismiss = null;
                if (action != null) {
                    action.run();
                }
            });
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        destroy();
                    }
                });
            }
            onCreate();
        }
        setTranslationY(0);
        // The dialog appears at once, with no animation, unlike XPopup, which animates a popup in
        // on show and out on dismiss; so here the action given to dismissWith runs as soon as the
        // dialog closes, not after an exit animation.
        dialog.show();
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    /** Dismisses, then runs the action once the popup has closed. */
    public void dismissWith(Runnable action) {
        if (isShow()) {
            afterDismiss = action;
            dialog.dismiss();
        } else if (action != null) {
            action.run();
        }
    }

    /** Closes the popup for good; called when its activity is destroyed. */
    public void destroy() {
        afterDismiss = null;
        dismiss();
    }
}
