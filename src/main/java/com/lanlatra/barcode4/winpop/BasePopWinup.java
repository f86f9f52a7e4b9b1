/*
 * Wraps an inner PopupWindow built around a layout inflated in the constructor, giving subclasses
 * a fixed set-up order and guarded show and hide helpers. The constructor asks the subclass for a
 * layout id, inflates it, then calls initView, initPopWin, initData and initEvent in that order.
 * So view lookups happen before the inner window exists, and window settings come after it. The
 * show, hide and size calls all act on mPopupWindow, which fills the screen in both directions,
 * and not on the PopupWindow this class itself extends.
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

public abstract class BasePopWinup extends PopupWindow {

    protected View mPopView;
    private Activity mContext;
    public PopupWindow mPopupWindow;
    /**
     * Static, so one flag is shared by every instance of this class and its subclasses; both show
     * methods reset it to false.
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
     * The subclass hooks run here, before the subclass's own field initializers and constructor
     * body. Hooks must not rely on such fields, and a hook-assigned field with an initializer
     * would be overwritten afterwards.
     */
    public BasePopWinup(Activity activity) {
        mContext = activity;
        int layoutId = getLayoutById();
        mPopView = LayoutInflater.from(activity).inflate(layoutId, null);
        initView();
        initPopWin();
        initData();
        initEvent();
    }


    /**
     * Replaces only the mPopView reference; the inner window built in initPopWin keeps the view it
     * was created with.
     */
    public void setViewByInflate(int layoutId) {
        mPopView = LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public void initPopWin() {
        mPopupWindow = new PopupWindow(mPopView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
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
            // Showing on a finishing or destroyed activity is skipped. Any exception from showing
            // is logged under the tag "===" and swallowed, so the caller gets no signal that
            // nothing appeared.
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
            // On API 24 and up, the height becomes the space below the anchor's visible bottom
            // edge, e.g. a 1920-pixel display with the anchor ending at y=400 gives 1520. The
            // height stays set for later shows.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            mPopupWindow.setHeight(h);

            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }

    }

    //隐藏PopWindow
    public void hidePopWin() {
        // Does nothing when the inner window is null or already hidden, so it can be called
        // repeatedly.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public interface INextListener {
        void onNextClick();
    }
}
