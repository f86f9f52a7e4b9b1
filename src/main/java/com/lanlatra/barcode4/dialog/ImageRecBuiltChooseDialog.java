/*
 * Offers two recognition choices, barcode or graphic. The listener hears which one was tapped, and
 * every tap closes the dialog. ButterKnife.bind wires the clicks through the generated binding
 * class. That class routes the cancel button, both choice buttons and the root view to onClick.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

/**
 * ImageRecBuiltChooseDialog类 图片识别选择对话框
 *
 */
public class ImageRecBuiltChooseDialog extends Dialog {

    private OnChooseListener onChooseListener = null;

    /**
     * 构建
     *
     * @param context 上下文
     */
    public ImageRecBuiltChooseDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_recognition_choose);
        // Must follow setContentView, because the binding looks up the button ids in the window's
        // decor view and would fail to find them earlier.
        ButterKnife.bind(this);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_barcode_recognition, R.id.btn_graphic_recognition, R.id.root})
    public void onClick(View view) {
        // Cancel and root clicks match cases that do nothing, so they only reach the shared
        // dismiss at the end.
        switch (view.getId()) {
            case R.id.btn_cancel: //取消
                break;
            case R.id.btn_barcode_recognition: //条码识别
                // The barcode button maps to onPhoto; the graphic button below maps to
                // onPhotograph.
                if (onChooseListener != null)
                    onChooseListener.onPhoto();
                break;
            case R.id.btn_graphic_recognition: //图形识别
                if (onChooseListener != null)
                    onChooseListener.onPhotograph();
                break;
            case R.id.root: //点击外围
                break;
            default:
                break;
        }
        // Runs for every bound view, including the choice buttons, so the dialog closes after the
        // listener returns.
        dismiss();
    }

    public interface OnChooseListener {
        /**
         * 图形识别
         */
        void onPhotograph();

        /**
         * 条码识别
         */
        void onPhoto();
    }
}
