/*
 * Keeps bounded undo and redo histories of drawing-board operations and notifies registered
 * listeners when either history changes. Undo pops from the undo stack, lets the passed IOperation
 * apply the entry, and pushes it onto the redo stack; redo does the reverse through
 * addRetrogressiveOperation. Both stacks and the mirror-view list are capped at maxStackSize and
 * drop their oldest entry when full, and add/delete entries (types 5 and 6) are cancelled when
 * trimming or clearing removes them. The mirror-view list is static, so every instance shares it
 * and any instance's releaseAllStackHeaps empties it.
 */
package com.lanlatra.barcode4.widget.drawingboard.stack;

import android.util.Log;

import com.lanlatra.barcode4.bean.drawingBoard.op.IOperation;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.Operation;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 撤销栈工具类
 */
public class StackUtil {

    /**
     * 镜像隐藏控件的临时堆栈
     */
    public static List<LabelBaseControlView> mirrorBaseview = new ArrayList<>();
    /**
     * 撤销栈
     */
    public Stack<Operation> retrogressiveOperationStack = new Stack<>();
    /**
     * 用于前进的堆栈
     */
    public Stack<Operation> forwardOperationStack = new Stack<>();

    /**
     * 堆栈操作监听器集合
     */
    private List<IStackOperation> onStackOperationListeners = new ArrayList<>();
    /**
     * 初始最大容量
     */
    private int maxStackSize = 10;


    /**
     * 记录撤销栈
     *
     * @param operation 操作
     */
    public void addRetrogressiveOperation(Operation operation) {
        // Stack pushes to the end, so index 0 holds the oldest entry. With the cap of 10, a push
        // at size 10 first drops that entry and the stack stays at 10. Recording does not touch
        // the redo stack.
        if (retrogressiveOperationStack.size() >= maxStackSize) {
            releaseHoldReference(retrogressiveOperationStack.remove(0));
        }
        retrogressiveOperationStack.push(operation);
        if (!onStackOperationListeners.isEmpty()) {
            for (IStackOperation onStackOperationListener : onStackOperationListeners) {
                // Listeners receive whether undo and redo are now possible, no operation, and
                // false.
                onStackOperationListener.performStackOperationValid(!retrogressiveOperationStack.empty(),
                        !forwardOperationStack.empty(), null, false);
            }
        }
    }

    public void addMirrorView(LabelBaseControlView baseControlView){
        // Same cap as the stacks, but a dropped mirror view is only removed from the list and is
        // not cancelled.
        if (mirrorBaseview.size() >= maxStackSize) {
            mirrorBaseview.remove(0);
        }
        mirrorBaseview.add(baseControlView);
    }

    /**
     * 记录前进栈
     *
     * @param operation 操作
     */
    private void addForwardOperation(Operation operation) {
        if (forwardOperationStack.size() >= maxStackSize) {
            // Trimmed like the undo stack: the oldest entry is released first, then the push
            // happens.
            releaseHoldReference(forwardOperationStack.remove(0));
        }
        forwardOperationStack.push(operation);
    }

    /**
     * 释放堆栈持有的引用
     *
     * @param operation 操作
     */
    private void releaseHoldReference(Operation operation) {
        // 类型5、6为控件添加/删除操作
        if (operation.getOperationType() == 5 || operation.getOperationType() == 6) {
            ((LabelViewAddOrDelOp) operation).cancel();
        }
    }

    /**
     * 执行撤销操作
     *
     * @param operation 操作
     */
    public void performRetrogressiveOperation(IOperation operation) {
        Operation retrogressiveOperationTmp = null;
        // With an empty undo stack nothing moves, and listeners are still notified with a null
        // operation.
        if (!retrogressiveOperationStack.empty()) {
            retrogressiveOperationTmp = retrogressiveOperationStack.pop();
            // A null IOperation still moves the entry to the redo stack without applying anything.
            if (operation != null) {
                operation.implement(retrogressiveOperationTmp);
            }
            addForwardOperation(retrogressiveOperationTmp);
        }
        if (!onStackOperationListeners.isEmpty()) {
            for (IStackOperation onStackOperationListener : onStackOperationListeners) {
                // The trailing true marks a notification from undo; redo and plain recording pass
                // false.
                onStackOperationListener.performStackOperationValid(!retrogressiveOperationStack.empty(),
                        !forwardOperationStack.empty(), retrogressiveOperationTmp, true);
            }
        }
    }

    /**
     * 执行前进操作
     *
     * @param operation 操作
     */
    public void performForwardOperation(IOperation operation) {
        Operation forwardOperationTmp = null;
        if (!forwardOperationStack.empty()) {
            forwardOperationTmp = forwardOperationStack.pop();
            if (operation != null) {
                operation.implement(forwardOperationTmp);
            }
            // Goes through addRetrogressiveOperation, so a redo trims the undo stack when it is
            // full. Listeners are notified twice: once there with a null operation and once below
            // with the redone operation.
            addRetrogressiveOperation(forwardOperationTmp);
        }
        if (!onStackOperationListeners.isEmpty()) {
            for (IStackOperation onStackOperationListener : onStackOperationListeners) {
                onStackOperationListener.performStackOperationValid(!retrogressiveOperationStack.empty(),
                        !forwardOperationStack.empty(), forwardOperationTmp, false);
            }
        }
    }

    /**
     * 清理前进栈的记录
     */
    public void cleanUpPerformForwardOperation() {
        if (forwardOperationStack != null) {
            // Add/delete entries are cancelled before the clear, as releaseHoldReference does when
            // trimming; other types are simply dropped.
            forwardOperationStack.stream().filter(operation -> operation.getOperationType() == 5
                    || operation.getOperationType() == 6)
                    .map(operation -> (LabelViewAddOrDelOp) operation).forEach(LabelViewAddOrDelOp::cancel);
            forwardOperationStack.clear();
        }
        if (!onStackOperationListeners.isEmpty()) {
            for (IStackOperation onStackOperationListener : onStackOperationListeners) {
                onStackOperationListener.performStackOperationValid(!retrogressiveOperationStack.empty(),
                        !forwardOperationStack.empty(), null, false);
            }
        }
    }


    /**
     * 添加堆栈操作监听器
     *
     * @param onStackOperationListener 堆栈监听器
     */
    public void addOnStackOperationListener(IStackOperation onStackOperationListener) {
        // Null listeners are ignored. A listener added twice is kept twice and is notified once
        // per registration.
        if (onStackOperationListener == null) {
            return;
        }
        onStackOperationListeners.add(onStackOperationListener);
    }


    /**
     * 移除指定的操作监听器
     *
     * @param onStackOperationListener 堆栈监听器
     */
    public void removeOnStackOperationListener(IStackOperation onStackOperationListener) {
        if (onStackOperationListener == null) {
            return;
        }
        // List.remove drops only the first registration of that listener.
        onStackOperationListeners.remove(onStackOperationListener);
    }

    /**
     * 手动释放所有堆栈资源
     */
    public void releaseAllStackHeaps() {
        Log.d("hzq", "栈堆 releaseAllStackHeaps");
        // Cancels add/delete entries in both stacks before clearing them, then clears the static
        // mirror list for every instance. No listener is notified here.
        if (retrogressiveOperationStack != null) {
            retrogressiveOperationStack.stream().filter(operation -> operation.getOperationType() == 5
                    || operation.getOperationType() == 6)
                    .map(operation -> (LabelViewAddOrDelOp) operation).forEach(LabelViewAddOrDelOp::cancel);
            retrogressiveOperationStack.clear();
        }
        if (forwardOperationStack != null) {
            forwardOperationStack.stream().filter(operation -> operation.getOperationType() == 5
                    || operation.getOperationType() == 6)
                    .map(operation -> (LabelViewAddOrDelOp) operation).forEach(LabelViewAddOrDelOp::cancel);
            forwardOperationStack.clear();
        }
        mirrorBaseview.clear();
    }

    /**
     * 有无撤销/复原 堆栈的记录
     */
    public boolean existStackRecord() {
        // True while either undo or redo has any entry.
        return !retrogressiveOperationStack.isEmpty() || !forwardOperationStack.isEmpty();
    }
}
