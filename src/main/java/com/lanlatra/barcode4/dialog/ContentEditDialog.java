/*
 * Edits the text of a BaseControlView and writes every change straight back to that view as the
 * user types. setEditView must be called before any typing, because it seeds the field and
 * installs the watcher that pushes the edits. In barcode mode the watcher strips every character
 * that is not an ASCII letter or digit and shows a toast. Confirm or a tap on the root dismisses,
 * and show raises the keyboard shortly after the dialog appears.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.library.base.util.ToastUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.BaseControlView;

import java.util.regex.Pattern;

public class ContentEditDialog extends Dialog {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    private BaseControlView editView = null;
    /**
     * When true, only ASCII letters and digits are kept in the field.
     */
    private boolean isBarCode = false;

    public ContentEditDialog(Context context, boolean isBarCode) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_content_edit);
        ButterKnife.bind(this);
        this.isBarCode = isBarCode;
    }

    public ContentEditDialog(Context context) {
        this(context, false);
    }

    public void setEditView(BaseControlView editView) {
        this.editView = editView;
        if (!StringUtil.isEmpty(editView.getContent())) {
            mEtContent.setText(editView.getContent());
            mEtContent.setSelection(editView.getContent().length());
        }
        mEtContent.addTextChangedListener(new TextWatcher() {
            // Remembers across callbacks that a character was removed, so the toast shows once the
            // text is valid again.
            private boolean haveZh = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isBarCode && editable.length() > 0) {
                    for (int i = 0; i <= editable.length() - 1; i++) {
                        // Deleting a character calls afterTextChanged again on the same Editable,
                        // so this pass returns and the nested pass goes on scanning. For example,
                        // "a-b" loses "-", and the nested pass then finds "ab" valid, shows the
                        // toast and stores "ab".
                        if (!Pattern.matches("^[0-9a-zA-Z]*$", editable.subSequence(i, i + 1))) {
                            haveZh = true;
                            editable.delete(i, i + 1);
                            return;
                        }
                    }
                }

                if (haveZh) {
                    ToastUtil.show(R.string.error_tip_barcode_paste_2);
                    haveZh = false;
                }

                // Runs on every valid change, so confirm only has to dismiss; there is no separate
                // step that applies the text.
                editView.setContent(editable.toString());
            }
        });
        mEtContent.setSelectAllOnFocus(true);
    }

    @OnClick({R.id.btn_confirm, R.id.layout_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
            case R.id.layout_root:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // 延时弹出键盘
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mEtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null && mEtContent != null) {
                    mEtContent.requestFocus();
                    inputManager.showSoftInput(mEtContent, 0);
                }
            }
        }, 100);
    }
}
