/*
 * Presents a centered popup with three choice rows and two close controls, reporting the choice by
 * index to an OnThingClickInterface. showPopMessage stores the callback and dims the host activity
 * window to half alpha. It then installs a dismiss listener that restores the earlier alpha, and
 * shows the popup. Clicks are wired in initView with this class as the listener. Every handled
 * click reports, then hides the popup, which triggers the restore.
 */
package com.lanlatra.barcode4.winpop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlatra.barcode4.R;

public class PDFEditPopWin extends BasePopWinup implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView IvClose;
    @BindView(R.id.rl_close)
    RelativeLayout RlClose;
    @BindView(R.id.rl_original)
    RelativeLayout RlOriginal;
    @BindView(R.id.rl_black_white)
    RelativeLayout RlBlackWhite;
    @BindView(R.id.rl_flat)
    RelativeLayout RlFlat;

    private OnThingClickInterface onThingClickInterface;

    public PDFEditPopWin(Activity activity) {
        super(activity);
    }

    /**
     * Each call replaces both the stored callback and the inner window's dismiss listener.
     */
    public void showPopMessage(OnThingClickInterface onThingClickInterface) {
        this.onThingClickInterface = onThingClickInterface;
        //设置该属性时，activity在显示该popwindow页面时窗口会变暗
        final WindowManager.LayoutParams lp = getmContext()
                .getWindow().getAttributes();
        // Captured before dimming so the dismiss listener can put back the exact earlier value,
        // e.g. 1.0 after a dim to 0.5.
        final float previousAlpha = lp.alpha;
        //设置成半透明
        lp.alpha = 0.5f;
        getmContext().getWindow().setAttributes(lp);
        // Set on the inner window because hidePopWin dismisses that one; the listener runs for any
        // dismissal of it.
        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getmContext().getWindow().getAttributes();
                params.alpha = previousAlpha;
                getmContext().getWindow().setAttributes(params);
            }
        });
        showAtLocation(getmContext().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // rl_original reports 0, rl_black_white 1, rl_flat 2, and both rl_close and iv_close
        // report 3. A null callback is skipped, but the popup hides regardless.
        switch (v.getId()) {
            case R.id.rl_original:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(0);
                }
                hidePopWin();
                break;
            case R.id.rl_black_white:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(1);
                }
                hidePopWin();
                break;
            case R.id.rl_flat:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(2);
                }
                hidePopWin();
                break;
            case R.id.rl_close:
            case R.id.iv_close:
                if (onThingClickInterface != null) {
                    onThingClickInterface.onClick(3);
                }
                hidePopWin();
                break;

            default:
                break;
        }
    }

    @Override
    public void initView() {
        // Views are found directly on mPopView while the base constructor runs, so they are ready
        // before any showPopMessage call. Clicks from all five views land in onClick.
        IvClose = mPopView.findViewById(R.id.iv_close);
        RlClose = mPopView.findViewById(R.id.rl_close);
        RlOriginal = mPopView.findViewById(R.id.rl_original);
        RlBlackWhite = mPopView.findViewById(R.id.rl_black_white);
        RlFlat = mPopView.findViewById(R.id.rl_flat);
        RlClose.setOnClickListener(this);
        IvClose.setOnClickListener(this);
        RlOriginal.setOnClickListener(this);
        RlBlackWhite.setOnClickListener(this);
        RlFlat.setOnClickListener(this);
    }

    /**
     * Runs once at construction. The activity window is dimmed on show and restored on dismiss.
     */
    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // Focusable and not outside-touchable, so the popup closes only through its own controls;
        // clipping off lets the window draw past the screen edges.
        getPopupWindow().setOutsideTouchable(false);
        getPopupWindow().setFocusable(true);
        getPopupWindow().setClippingEnabled(false);
    }

    @Override
    public int getLayoutById() {
        return R.layout.pdf_edit_pop_win;
    }

    public interface OnThingClickInterface {
        void onClick(int index);
    }
}
