/*
 * Collects a group name either to create a group or to rename one, with the constructor deciding
 * which. The mode constructor creates; the id constructor edits and pre-fills the current name.
 * Confirm trims the input and rejects an empty name with a toast, otherwise it passes the name to
 * onCreate or onUpdate according to type. The dialog does not dismiss itself on confirm, so the
 * listener decides when to close it.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.XlabelToastUtil;

/**
 * 编辑数据组dialog
 *
 */
public class EditGroupsDialog extends Dialog {

    @BindView(R.id.et_group_name)
    EditText mEtGroupName;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    //数据组类型：1：云标签历史数据组    不写为其它数据组
    private int mode = 1;
    //对话框类型：1：创建    2：编辑
    private int type = 1;
    //需要编辑的组id
    private long groudId = -1;

    private OnEditListener onEditListener = null;

    public EditGroupsDialog(Context context, int mode) {
        super(context, R.style.Dialog);
        this.mode = mode;
        this.type = 1;
        // Mode 1 picks the history layout and any other value picks the cloud layout. The edit
        // constructor leaves mode at its default of 1.
        if (mode == 1) {
            setContentView(R.layout.dialog_create_history_groups);
        } else {
            setContentView(R.layout.dialog_create_cloud_groups);
        }

        ButterKnife.bind(this);
    }

    public EditGroupsDialog(Context context, long groudId,String name) {
        super(context, R.style.Dialog);
        this.groudId = groudId;
        this.type = 2;
        setContentView(R.layout.dialog_update_groups);
        ButterKnife.bind(this);
        // Pre-filling needs the ButterKnife binding above; without it mEtGroupName would still be
        // null.
        mEtGroupName.setText(name);
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Because of the trim, a name made only of spaces counts as empty.
                String inputText = mEtGroupName.getText().toString().trim();
                if (StringUtil.isEmpty(inputText)) {
                    XlabelToastUtil.show(R.string.PleaseEnterANewTagName);
                    return;
                }
                if (onEditListener != null) {
                    if (type == 1) {
                        onEditListener.onCreate(inputText);
                    } else if (type == 2) {
                        onEditListener.onUpdate(groudId, inputText);
                    }
                }
                break;
            default:
                break;
        }
    }

    public interface OnEditListener {
        void onCreate(String name);

        void onUpdate(long id, String name);
    }
}
