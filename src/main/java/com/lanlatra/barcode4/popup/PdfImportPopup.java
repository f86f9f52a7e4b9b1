/*
 * Shows a bottom sheet built from the popup_pdf_import layout, with a cancel label and four import
 * rows. Every tap on them goes to one listener as the tapped view's id. onCreate looks up the five
 * views and makes the popup their click handler, so onClick is the only path for taps. The
 * listener decides what each id means, including cancel. destroy drops the view references after
 * the base class tears the popup down.
 */
package com.lanlatra.barcode4.popup;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lanlatra.barcode4.R;

public class PdfImportPopup extends BottomPopupView implements View.OnClickListener {
    private TextView mTvCancel;
    private RelativeLayout mRlWeChat;
    private RelativeLayout mRlQQ;
    private RelativeLayout mRlWhatsapp;
    private RelativeLayout mRlLocal;
    private OnClickActionListener mListener;

    public PdfImportPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCancel = findViewById(R.id.tv_cancel);
        mRlWeChat = findViewById(R.id.rl_import_wx);
        mRlQQ = findViewById(R.id.rl_import_qq);
        mRlWhatsapp = findViewById(R.id.rl_import_whatsapp);
        mRlLocal = findViewById(R.id.rl_import_local);
        mTvCancel.setOnClickListener(this);
        mRlWeChat.setOnClickListener(this);
        mRlQQ.setOnClickListener(this);
        mRlWhatsapp.setOnClickListener(this);
        mRlLocal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps made before setOnClickActionListener is called are dropped, and this handler does
        // not dismiss the popup itself.
        if (mListener != null) {
            mListener.OnClickAction(view.getId());
        }
    }

    public interface OnClickActionListener {
        void OnClickAction(int viewId);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pdf_import;
    }

    public void setOnClickActionListener(OnClickActionListener listener) {
        mListener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        mTvCancel = null;
        mRlLocal = null;
        mRlQQ = null;
        mRlWhatsapp = null;
        mRlWeChat = null;
    }
}
