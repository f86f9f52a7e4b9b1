/*
 * Same construction order and show/hide helpers as BasePopWinup, but the inner PopupWindow is
 * sized to wrap its content, and isPShowing is added so subclasses can toggle visibility. The
 * constructor inflates the subclass layout, then runs initView, initPopWin, initData and initEvent
 * in turn. Every show, hide and query goes through mPopupWindow. The static animation flag here is
 * separate from the one in BasePopWinup.
 */
package com.lanlatra.barcode4.winpop;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopWinup1 extends PopupWindow {

    protected View mPopView;
    private Activity mContext;
    public PopupWindow mPopupWindow;
    /**
     * One value shared across all instances of this class and its subclasses; each show call
     * resets it.
     */
    public static boolean cIsUpOrDownAnimation = false;

    protected INextListener mINextListener;

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.mPopupWindow = popupWindow;
    }

    public View getmPopView() {
        return mPopView;
    }

    public void setmPopView(View mPopView) {
        this.mPopView = mPopView;
    }

    public Activity getmContext() {
        return mContext;
    }

    public void setmContext(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Overridden hooks run inside this constructor, before subclass field initializers. A subclass
     * field set in a hook must have no initializer, or the initializer overwrites it.
     */
    public BasePopWinup1(Activity activity) {
        mContext = activity;
        int layoutId = getLayoutById();
        mPopView = LayoutInflater.from(activity).inflate(layoutId, null);
        initView();
        initPopWin();
        initData();
        initEvent();
    }


    public void setViewByInflate(int layoutId) {
        mPopView = LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public void initPopWin() {
        // Wrap-content sizing gives the window the inflated layout's measured size, which callers
        // then place with showAtLocation offsets.
        mPopupWindow = new PopupWindow(mPopView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initPopWinEvent() {
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public abstract int getLayoutById();

    public abstract void initData();

    public abstract void initView();

    public abstract void initEvent();


    public void showAtLocation(View parent, int gravity, int x, int y) {
        cIsUpOrDownAnimation = false;
        try {
            // Skips a finishing or destroyed activity; any exception while showing is only logged
            // under "===".
            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                mPopupWindow.showAtLocation(parent, gravity, x, y);
            }
        } catch (Exception e) {
            Log.e("===", e.toString());
        }
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        cIsUpOrDownAnimation = false;
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // On API 24 and up, this replaces the wrap-content height with the room below the
            // anchor, e.g. 2340 minus a bottom edge at 600 gives 1740. The height persists for
            // later shows.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            mPopupWindow.setHeight(h);

            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }

    }

    //隐藏PopWindow
    public void hidePopWin() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
    /**
     * No null check here: this relies on the constructor having created mPopupWindow, and it
     * throws if setPopupWindow(null) was called.
     */
    public boolean isPShowing() {
        return mPopupWindow.isShowing();
    }

    public interface INextListener {
        void onNextClick();
    }
}
