/*
 * Holds the drawing board's editing toolbar: nudging in four directions, switching between single
 * and multiple selection, lock, copy, rotate and select all. Each click posts a command onto the
 * activity-shared DrawingBoardViewModel. Three local flags mirror that model's state streams, so a
 * toggle can send the opposite of the current state and show matching text and checked state. Mode
 * and lock clicks post the state event as well as the command, so this fragment's own observers
 * update the flag and the UI; select all instead flips its flag directly in onClick.
 */
package com.lanlatra.barcode4.page.drawingboard;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanlatra.barcode4.BaseFragmentVM;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.databinding.FragmentOperateBinding;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;
import com.lanlatra.barcode4.vm.NoViewModel;

public class OperateFragment extends BaseFragmentVM<NoViewModel, FragmentOperateBinding> implements View.OnClickListener{

    private DrawingBoardViewModel drawingBoardViewModel;
    private boolean multipleSelectionMode;//是否处于多选模式
    private boolean currentLockingState; //当前锁定选中标签的状态
    private boolean selectAllState; //当前全选按钮状态

    @Override
    protected boolean reload() {
        return true;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_operate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContentView();
        initView();
        initListener();
        initObserver();
    }

    @Override
    protected void onFirstLoadData() {

    }

    private void initObserver() {
        drawingBoardViewModel = new ViewModelProvider(requireActivity()).get(DrawingBoardViewModel.class);
        if (drawingBoardViewModel == null) {
            return;
        }
        drawingBoardViewModel.labelLockingStateUpdateLiveData.observe(getViewLifecycleOwner(), lock -> {
            // Stored so the next lock click sends the opposite; while locked, the button offers
            // the unlock text.
            currentLockingState = lock;
            if (lock) {
                bindingView.txtLock.setText(getContext().getString(R.string.unlock));
            }else {
                bindingView.txtLock.setText(getContext().getString(R.string.operate_lock));
            }
            bindingView.txtLock.setChecked(lock);
        });

        drawingBoardViewModel.labelSelectAllStateUpdateLiveData.observe(getViewLifecycleOwner(), aBoolean -> {
            // Keeps the select-all flag in step when the board reports a new state.
            selectAllState = aBoolean;
            bindingView.txtAll.setChecked(aBoolean);
        });

        drawingBoardViewModel.multipleSelectionModeEvent.observe(getViewLifecycleOwner(), aBoolean -> {
            // Updated here rather than in onClick, so the mode only changes on screen once the
            // event is delivered.
            multipleSelectionMode = aBoolean;
            multipleSelectionModeSwitchingUI();
        });
    }

    private void multipleSelectionModeSwitchingUI() {
        if (multipleSelectionMode) {
            bindingView.txtMode.setText(R.string.module_btn_multiple_choice);
            bindingView.btnModeMultiple.setVisibility(View.VISIBLE);
            bindingView.btnModeSingle.setVisibility(View.GONE);
        }else{
            bindingView.txtMode.setText(R.string.module_btn_single_choice);
            bindingView.btnModeMultiple.setVisibility(View.GONE);
            bindingView.btnModeSingle.setVisibility(View.VISIBLE);
        }
    }


    private void initListener() {
        bindingView.imageUp.setOnClickListener(this);
        bindingView.imageDown.setOnClickListener(this);
        bindingView.imageLeft.setOnClickListener(this);
        bindingView.imageRight.setOnClickListener(this);

        bindingView.txtMode.setOnClickListener(this);
        bindingView.txtLock.setOnClickListener(this);
        bindingView.txtCopy.setOnClickListener(this);
        bindingView.txtRotate.setOnClickListener(this);
        bindingView.txtAll.setOnClickListener(this);

    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        // Clicks before the shared view model is obtained are dropped.
        if (drawingBoardViewModel == null) {
            return;
        }
        // 方向: 0 上, 1 下, 2 左, 3 右
        switch (v.getId()) {
            case R.id.image_up:{
                drawingBoardViewModel.labelDirectionLivedData.setValue(0);
                break;
            }
            case R.id.image_down:{
                drawingBoardViewModel.labelDirectionLivedData.setValue(1);
                break;
            }
            case R.id.image_left:{
                drawingBoardViewModel.labelDirectionLivedData.setValue(2);
                break;
            }
            case R.id.image_right:{
                drawingBoardViewModel.labelDirectionLivedData.setValue(3);
                break;
            }
            case R.id.txt_mode:{
                // The command must be posted before the state event: setValue notifies active
                // observers at once, so posting the event first would flip multipleSelectionMode
                // and the command would carry the old mode. For example, with the flag false both
                // posts send true.
                drawingBoardViewModel.labelMultipleChoiceLiveData.setValue(!multipleSelectionMode);
                drawingBoardViewModel.multipleSelectionModeEvent.setValue(!multipleSelectionMode);
                break;
            }
            case R.id.txt_lock:{
                // Same order as the mode toggle: the command carries !currentLockingState before
                // the state event's observer flips currentLockingState.
                drawingBoardViewModel.labelLockingLiveData.setValue(!currentLockingState);
                drawingBoardViewModel.labelLockingStateUpdateLiveData.setValue(!currentLockingState);
                break;
            }
            case R.id.txt_copy:{
                // Copy and rotate carry no value; posting null only signals the action.
                drawingBoardViewModel.labelCopyLivedData.setValue(null);
                break;
            }
            case R.id.txt_rotate:{
                drawingBoardViewModel.labelRotationLivedData.setValue(null);
                break;
            }
            case R.id.txt_all:{
                // The checkbox, the command and the flag all use the old selectAllState, and the
                // flag is flipped only afterwards, without waiting for the state stream.
                bindingView.txtAll.setChecked(!selectAllState);
                drawingBoardViewModel.labelSelectAllLiveData.setValue(!selectAllState);
                selectAllState = !selectAllState;
                break;
            }
        }
    }
}
