/*
 * Updates the drawing-board view models after each undo or redo step, reaching them through weak
 * references. It first publishes whether the backward and forward stacks still have entries. It
 * then handles the step's operation by its type code. Codes 5 and 6 go to delOperational and
 * addOperational, with the two swapped between undo and redo, so undoing one code takes the same
 * path as redoing the other. Code 7 restores the old or new Excel binding into the child view
 * model, broadcasts it, refreshes the label being edited and the data page title.
 */
package com.lanlatra.barcode4.widget.drawingboard.stack;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.Operation;
import com.lanlatra.barcode4.util.DeepCopyUtil;
import com.lanlatra.barcode4.vm.ChildDrawingBoardViewModel;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * 实现 IStackOperation 在回退或还原之后，根据操作类型来决定要如何同步界面，目前这里是操作vm层
 */
public class DrawingBoardStackOperationImpl implements IStackOperation, LifecycleObserver {
    /**
     * Held weakly so this object does not keep the view models alive; once either is cleared,
     * performStackOperationValid does nothing.
     */
    private WeakReference<DrawingBoardViewModel> drawingBoardViewModelWeakReference;
    private WeakReference<ChildDrawingBoardViewModel> viewModelWeakReference;

    public DrawingBoardStackOperationImpl(DrawingBoardViewModel vm, ChildDrawingBoardViewModel childViewModel) {
        drawingBoardViewModelWeakReference = new WeakReference<>(vm);
        viewModelWeakReference = new WeakReference<>(childViewModel);
    }

    @Override
    public void performStackOperationValid(boolean retrogressiveStackValid, boolean forwardStackValid, Operation operation, boolean isRetrogressive) {
        // Both references must still resolve; the early return also skips publishing the stack
        // flags.
        if (drawingBoardViewModelWeakReference.get() == null || viewModelWeakReference.get() == null) {
            Log.w("hzq", "performStackOperationValid parameter abnormality");
            return;
        }

        DrawingBoardViewModel vm = drawingBoardViewModelWeakReference.get();
        ChildDrawingBoardViewModel childViewModel = viewModelWeakReference.get();

        // The flags are published before any operation handling, so they update even when
        // operation is null.
        vm.retrogressiveStackValidEvent.setValue(retrogressiveStackValid);
        vm.forwardStackValidEvent.setValue(forwardStackValid);

        if (operation != null) {
            // True means stepping backward; the handlers for codes 5 and 6 swap places in the else
            // branch.
            if (isRetrogressive) {
                if (operation.getOperationType() == 5) {
                    delOperational(operation, vm);
                } else if (operation.getOperationType() == 6) {
                    addOperational(operation, vm);
                } else if (operation.getOperationType() == 7) {
                    // Code 7 is assumed to always carry a LabelAttributeUpdateOp; any other class
                    // here would fail the cast.
                    LabelAttributeUpdateOp newOperation = (LabelAttributeUpdateOp) operation;
                    excelBindOperational(newOperation, true, childViewModel, vm);

                    // A negative old position keeps the position and title that
                    // excelBindOperational already set. Otherwise this overrides them. Example:
                    // old position 2 with dataMaxLineCount 10 evaluates 2 + 1 as an int first,
                    // giving the title "3/10".
                    if (newOperation.getOldExcelDataSelectPosition() >= 0) {
                        childViewModel.currentExcelDataSelectPosition = newOperation.getOldExcelDataSelectPosition();

                        vm.excelDataPageTitle.setValue(newOperation.getOldExcelDataSelectPosition() + 1 + "/" + childViewModel.dataMaxLineCount);
                    }
                }
            } else {
                if (operation.getOperationType() == 5) {
                    addOperational(operation, vm);
                } else if (operation.getOperationType() == 6) {
                    delOperational(operation, vm);
                } else if (operation.getOperationType() == 7) {
                    LabelAttributeUpdateOp newOperation = (LabelAttributeUpdateOp) operation;
                    excelBindOperational(newOperation, false, childViewModel, vm);

                    // Same as the backward case but with the new position, e.g. new position 0 and
                    // 4 lines gives "1/4".
                    if (newOperation.getNewExcelDataSelectPosition() >= 0) {
                        childViewModel.currentExcelDataSelectPosition = newOperation.getNewExcelDataSelectPosition();

                        vm.excelDataPageTitle.setValue(newOperation.getNewExcelDataSelectPosition() + 1 + "/" + childViewModel.dataMaxLineCount);
                    }
                }
            }
        }
    }

    /**
     * For each removed view that was selected, clears the edit or preselect state that points at
     * it. Matching compares the label's getId with the stored attribute's getOperationId.
     */
    private void delOperational(Operation operation, DrawingBoardViewModel vm) {
        for (LabelBaseControlView view : ((LabelViewAddOrDelOp) operation).getBaseControlViews()) {
            LabelAttributeBean labelAttribute = view.getLabelAttribute();
            if (labelAttribute.isSelect()) {
                // With neither an edited nor a preselected label there is nothing to clear, so the
                // loop stops at the first selected view.
                if (vm.waitOperationLabelAttribute.getValue() == null && vm.currentOperationLabelAttribute.getValue() == null) {
                    break;
                }

                // The edited label takes priority: its panel is hidden and both the edit and
                // preselect values are cleared. Otherwise only a matching preselect is dropped.
                if (vm.currentOperationLabelAttribute.getValue() != null && labelAttribute.getId() == vm.currentOperationLabelAttribute.getValue().getOperationId()) {
                    LogUtil.d("hzq", "因为栈堆操作把 正在编辑 的标签给删除了");

                    vm.hideLabelOperationPanel.setValue(null);

                    vm.waitOperationLabelAttribute.setValue(null);
                    vm.currentOperationLabelAttribute.setValue(null);
                } else if (vm.waitOperationLabelAttribute.getValue() != null && labelAttribute.getId() == vm.waitOperationLabelAttribute.getValue().getOperationId()) {
                    LogUtil.d("hzq", "因为栈堆操作把 预选 的标签给删除了");

                    vm.waitOperationLabelAttribute.setValue(null);
                }
            }
        }
    }

    /**
     * Only when no label is preselected, the first selected view among those restored becomes the
     * preselected label. A DeepCopyUtil copy is stored rather than the view's own bean.
     */
    private void addOperational(Operation operation, DrawingBoardViewModel vm) {
        if (vm.waitOperationLabelAttribute.getValue() == null) {
            for (LabelBaseControlView view : ((LabelViewAddOrDelOp) operation).getBaseControlViews()) {
                LabelAttributeBean labelAttribute = view.getLabelAttribute();
                if (labelAttribute.isSelect()) {
                    vm.waitOperationLabelAttribute.setValue(DeepCopyUtil.deepCopy(labelAttribute));
                    break;
                }
            }
        }
    }

    /**
     * Swaps the child view model's Excel binding to the side chosen by direction, publishes it,
     * and refreshes the edited label's attributes and the page title.
     */
    private void excelBindOperational(LabelAttributeUpdateOp operation, boolean isRetrogressive,
                                      ChildDrawingBoardViewModel childViewModel, DrawingBoardViewModel vm) {
        List<LabelAttributeUpdateOp> list = operation.getLabelAttributeUpdateOpList();
        // Without a sub-operation list nothing is changed, not even the binding or title.
        if (list == null) {
            return;
        }

        ExcelBindOp oldExcelBindOp = operation.getOldExcelBindOp();
        ExcelBindOp newExcelBindOp = operation.getNewExcelBindOp();
        // Neither side recorded a binding, so there is nothing to restore.
        if (oldExcelBindOp == null && newExcelBindOp == null) {
            return;
        }

        ExcelBindOp excelBindOp = oldExcelBindOp;
        if (isRetrogressive) {
            //使用上一次绑定
        } else {
            excelBindOp = newExcelBindOp;  //前进，就使用下一次绑定
        }

        // A null binding on the chosen side means no binding there. The fields are reset, using -1
        // for the position and line count.
        if (excelBindOp == null) {
            childViewModel.currentExcelDataSelectPosition = -1;
            childViewModel.excelData = null;
            childViewModel.path = null;
            childViewModel.excelName = null;
            childViewModel.dataMaxLineCount = -1;
            childViewModel.excelKeyData = null;
        } else {
            childViewModel.currentExcelDataSelectPosition = excelBindOp.getCurrentExcelDataSelectPosition();
            childViewModel.excelData = excelBindOp.getExcelData();
            childViewModel.path = excelBindOp.getPath();
            childViewModel.excelName = excelBindOp.getExcelName();
            childViewModel.dataMaxLineCount = excelBindOp.getDataMaxLineCount();
            childViewModel.excelKeyData = excelBindOp.getExcelKeyData();
        }

        // The event is built from the child view model's fields after assignment, so observers see
        // exactly the values just stored.
        vm.excelDataSynchronous.setValue(new ExcelBindChangeEvent(childViewModel.excelKeyData,
                childViewModel.path,
                childViewModel.dataMaxLineCount,
                childViewModel.currentExcelDataSelectPosition,
                childViewModel.excelData,
                childViewModel.excelName));

        // Only while a label is being edited: the first sub-operation whose old (undo) or new
        // (redo) attribute has the same getId is copied into labelEditLiveData.
        if (vm.currentOperationLabelAttribute.getValue() != null) {
            //同步到 前进/后退 的 绑定属性值 去显示
            for (LabelAttributeUpdateOp newOperation : list) {
                LabelAttributeBean labelAttributeBean;
                if (!isRetrogressive) { //前进
                    labelAttributeBean = newOperation.getNewLabelAttribute();
                } else {  //后退
                    labelAttributeBean = newOperation.getOldLabelAttribute();
                }

                if (labelAttributeBean.getId() == vm.currentOperationLabelAttribute.getValue().getId()) {
                    vm.labelEditLiveData.setValue(DeepCopyUtil.deepCopy(labelAttributeBean));
                    break;
                }
            }
        }

        //更新数据页数
        if (childViewModel.excelData == null || childViewModel.excelData.isEmpty()) {
            // No data, or empty data, gives an empty title. Otherwise e.g. position 0 of 5 lines
            // gives "1/5". The caller may then overwrite it with the operation's own position.
            vm.excelDataPageTitle.setValue("");
        } else {
            vm.excelDataPageTitle.setValue(childViewModel.currentExcelDataSelectPosition + 1 + "/" + childViewModel.dataMaxLineCount);
        }
    }

    /**
     * Runs on the lifecycle owner's destroy event once registered as an observer, and only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.d("hzq", "DrawingBoardStackOperationImpl onDestroy");
    }
}
