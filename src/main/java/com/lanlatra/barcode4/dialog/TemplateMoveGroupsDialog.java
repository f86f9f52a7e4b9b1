/*
 * Lets the user choose a group to move a template into, and create a new group on the way. The
 * mode picks a pair of presenters, history for 1 and cloud for 2, and the dialog attaches itself
 * to both as their view. Loading starts in the constructor, and results arrive in
 * getGroupDataSuccess or getGroupDataFailure. Creating a group opens an EditGroupsDialog whose
 * name goes to addGroup; on success the edit dialog closes and the list reloads. Confirm passes
 * the template id and the adapter's selected group id to the listener, then the dialog closes.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.LoadingUtil;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.adapter.MoveGroupsAdapter;
import com.lanlatra.barcode4.bean.GroupBean;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.worker.group.CloudGroupAddWorker;
import com.lanlatra.barcode4.worker.group.CloudGroupDataWorker;
import com.lanlatra.barcode4.worker.group.GroupAddV2P;
import com.lanlatra.barcode4.worker.group.GroupDataV2P;
import com.lanlatra.barcode4.worker.group.HistoryGroupAddWorker;
import com.lanlatra.barcode4.worker.group.HistoryGroupDataWorker;

import java.util.List;

public class TemplateMoveGroupsDialog extends Dialog implements GroupDataV2P.XView, GroupAddV2P.XView {

    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;

    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    @BindView(R.id.rv_group)
    RecyclerView mRvGroup;

    /**
     * Must be 1 or 2; the constructor assigns presenters only for these two values.
     */
    private int mode = 1;

    private long templateId = -1;

    /**
     * Handed to the adapter with every loaded group list in getGroupDataSuccess.
     */
    private long currentGroupId = -1;

    private GroupDataV2P.Presenter groupDataWorker = null;

    private GroupAddV2P.Presenter groupAddWorker = null;

    private MoveGroupsAdapter moveGroupsAdapter = null;

    private OnTemplateMoveGroupListener onTemplateMoveGroupListener = null;

    /**
     * Kept so addGroupSuccess can dismiss the edit dialog that started the add. It is replaced
     * each time the adapter's create callback fires.
     */
    private EditGroupsDialog editGroupsDialog = null;

    public TemplateMoveGroupsDialog(Context context, int mode, long templateId, long currentGroupId) {
        super(context, R.style.Dialog);
        this.mode = mode;
        setContentView(R.layout.dialog_template_move_group);
        ButterKnife.bind(this);
        this.templateId = templateId;
        this.currentGroupId = currentGroupId;

        if (mode == 1) {
            groupDataWorker = new HistoryGroupDataWorker();
            groupAddWorker = new HistoryGroupAddWorker();
        } else if (mode == 2) {
            groupDataWorker = new CloudGroupDataWorker();
            groupAddWorker = new CloudGroupAddWorker();
        }

        // Both presenters are attached before getGroupData runs, so the first load has a view to
        // report back to.
        groupAddWorker.attachView(this);
        groupDataWorker.attachView(this);

        moveGroupsAdapter = new MoveGroupsAdapter(context);
        moveGroupsAdapter.setOnMoveGroupsListener(moveGroupsListener);
        mRvGroup.setLayoutManager(new LinearLayoutManager(context));
        mRvGroup.addItemDecoration(new LinearItemDecoration(context.getResources().getColor(R.color.defaultStroke_F2), 1));
        mRvGroup.setAdapter(moveGroupsAdapter);

        // Starts the first load; the same call runs again after each successful add.
        groupDataWorker.getGroupData();
    }

    public void setOnTemplateMoveGroupListener(OnTemplateMoveGroupListener onTemplateMoveGroupListener) {
        this.onTemplateMoveGroupListener = onTemplateMoveGroupListener;
    }

    @Override
    public void getGroupDataSuccess(List<GroupBean> groupBeans) {
        // Each reload passes a full new list, together with the same currentGroupId.
        moveGroupsAdapter.addAll(groupBeans, currentGroupId);
    }

    @Override
    public void getGroupDataFailure(String errorMsg) {
        XlabelToastUtil.show(errorMsg);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onOperateBtnClick(View view) {
        // Cancel does nothing in its case and relies on the shared dismiss below.
        switch (view.getId()) {
            case R.id.btn_cancel: {

            }
            break;

            case R.id.btn_confirm: {
                // onMove is called only when a listener is set and the adapter has a selection;
                // otherwise confirm just closes the dialog.
                if (onTemplateMoveGroupListener != null) {
                    GroupBean currentSelected = moveGroupsAdapter.getCurrentSelected();
                    if (currentSelected != null) {
                        onTemplateMoveGroupListener.onMove(templateId, currentSelected.getId());
                    }
                }
            }
            break;
        }
        dismiss();
    }

    /**
     * Called by the adapter's create callback. A fresh EditGroupsDialog is built on each call,
     * using the same mode so the name is added through the matching presenter.
     */
    private MoveGroupsAdapter.OnMoveGroupsListener moveGroupsListener = new MoveGroupsAdapter.OnMoveGroupsListener() {
        @Override
        public void onCreate() {
            editGroupsDialog = new EditGroupsDialog(getContext(), mode);
            editGroupsDialog.setOnEditListener(new EditGroupsDialog.OnEditListener() {
                @Override
                public void onCreate(String groupsName) {
                    // The loading indicator stays up until addGroupSuccess or addGroupFailure
                    // hides it.
                    LoadingUtil.show();
                    groupAddWorker.addGroup(groupsName);
                }

                @Override
                public void onUpdate(long groupsId, String groupsName) {

                }
            });
            editGroupsDialog.show();
        }
    };

    @Override
    public void addGroupSuccess(long id) {
        LoadingUtil.hidden();
        // Dismisses the most recently created edit dialog, which is the one whose name was just
        // added.
        editGroupsDialog.dismiss();
        // Reloads the list so the new group shows up among the choices.
        groupDataWorker.getGroupData();
    }

    @Override
    public void addGroupFailure(String errorMsg) {
        // The edit dialog is left open on failure, so the user can change the name and try again.
        LoadingUtil.hidden();
        XlabelToastUtil.show(errorMsg);
    }

    public interface OnTemplateMoveGroupListener {
        void onMove(long templateId, long groupsId);
    }
}
