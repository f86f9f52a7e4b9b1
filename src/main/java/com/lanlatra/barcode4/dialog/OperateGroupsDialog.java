/*
 * Offers rename and delete actions for one group, given its id and name at construction. Rename
 * and delete pass that id and name to the listener's onModify or ondelete. Every bound click,
 * including cancel and the blank area, then closes the dialog. The three buttons are injected as
 * fields, and clicks are routed by the generated binding class.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

/**
 * OperateGroupsDialog类   组操作对话框
 *
 */

public class OperateGroupsDialog extends Dialog {

    @BindView(R.id.btn_modify_group_name)
    TextView mBtnModifyGroupName;
    @BindView(R.id.btn_delete_group)
    TextView mBtnDeleteGroup;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;

    private int mode = 1;

    /**
     * The constructor always overwrites this, so -1 is never reported to the listener.
     */
    private long groupId = -1;

    private String name = null;

    /**
     * The getter and setter let callers swap the listener at any time before a click; it is read
     * only when a click happens.
     */
    private OnOperateGroupsListener onOperateGroupsListener = null;

    /**
     * 构建
     *
     * @param context     上下文
     * @param mode        模式
     * @param groupFileId 组文件id
     * @param name        组名称
     */
    public OperateGroupsDialog(Context context, int mode, long groupFileId, String name) {
        super(context, R.style.Dialog);
        // Stored before setContentView and binding, so the values are in place before any click
        // can reach onBtnClick.
        this.groupId = groupFileId;
        this.mode = mode;
        this.name = name;
        setContentView(R.layout.dialog_operate_groups);

        ButterKnife.bind(this);
    }

    public OnOperateGroupsListener getOnOperateGroupsListener() {
        return onOperateGroupsListener;
    }

    public void setOnOperateGroupsListener(OnOperateGroupsListener onOperateGroupsListener) {
        this.onOperateGroupsListener = onOperateGroupsListener;
    }

    @OnClick({R.id.btn_modify_group_name, R.id.btn_delete_group, R.id.btn_cancel, R.id.view_null})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_group_name: //修改组名称
                if (onOperateGroupsListener != null)
                    onOperateGroupsListener.onModify(groupId, name);
                break;
            case R.id.btn_delete_group://删除组
                if (onOperateGroupsListener != null)
                    onOperateGroupsListener.ondelete(groupId, name);
                break;
            case R.id.btn_cancel://取消
            // The two cases fall through to a no-op; both only lead to the shared dismiss below.
            case R.id.view_null: //其他视图被点击
                break;
        }
        // Runs after the listener returns, so the listener sees the dialog still open.
        dismiss();
    }

    public interface OnOperateGroupsListener {
        /**
         * 修改
         *
         * @param groupFileId 组文件id
         */
        void onModify(long groupFileId, String name);

        /**
         * 删除
         *
         * @param groupFileId 组文件id
         */
        void ondelete(long groupFileId, String name);
    }

}
