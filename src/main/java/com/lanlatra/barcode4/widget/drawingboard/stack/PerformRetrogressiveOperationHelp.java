/*
 * Static helpers that undo recorded edits on the label views held in a drawing-board container,
 * putting back old position, rotation, size, lock state or attributes, and re-attaching or
 * detaching whole views. Most helpers pass either the operation's batch list or, when that list is
 * null, the single operation to operateOnViews. operateOnViews finds the matching child view for
 * each operation and runs a per-type lambda on it. When a matched view has a related id, the
 * operation is rewritten to carry that id and collected; the translation, touch-resize, locking
 * and update helpers return that collection only when isTriggerMagic is false and null otherwise.
 * The add and delete helpers work on view parents directly, and the mirror variants move related
 * views into and out of StackUtil's static mirror list.
 */
package com.lanlatra.barcode4.widget.drawingboard.stack;

import android.view.View;
import android.view.ViewGroup;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LockingOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.Operation;
import com.lanlatra.barcode4.bean.drawingBoard.op.RotateOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.TouchChangeWidthHeightOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.TranslationOp;
import com.lanlatra.barcode4.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 执行撤销操作
 */
public class PerformRetrogressiveOperationHelp {

    /**
     * Callback that operateOnViews runs once per operation, on the first child view whose label
     * type and operation id match it; each lambda in this class casts the operation back to the
     * concrete type its helper was given.
     */
    interface IViewOperation {

        /**
         * 撤销操作
         *
         * @param baseControlView 标签基容器view
         * @param operation       撤销操作bean
         */
        void operate(LabelBaseControlView baseControlView, Operation operation);
    }


    /**
     * 撤销 移动
     *
     * @param operation      移动操作
     * @param dragLayout     控制View显示的容器
     * @param isTriggerMagic 是否是触发镜像
     */
    public static List<Operation> translation(final TranslationOp operation, final ViewGroup dragLayout, boolean isTriggerMagic) {
        // A batch operation carries its per-view entries in this list; only when the list is null
        // is the operation itself used as the single entry, so the outer operation is never
        // applied alongside a non-null list.
        List<TranslationOp> translationOpList = operation.getTranslationOpList();
        if (!isTriggerMagic) {
            // Plain undo: each matched view gets its recorded old translation back, and the
            // operations retargeted to related views are returned to the caller.
            return operateOnViews(translationOpList != null ? translationOpList :
                            Collections.singletonList(operation), dragLayout,
                    (view, op) -> {
                        TranslationOp translationOp = (TranslationOp) op;
                        view.setTranslationX(translationOp.getOldTranslationX());
                        view.setTranslationY(translationOp.getOldTranslationY());
                    });
        } else {
            // Mirror pass: each old translation goes through the view's mirror conversion before
            // it is set, and the caller gets null instead of a list of retargeted operations.
            operateOnViews(translationOpList != null ? translationOpList :
                    Collections.singletonList(operation), dragLayout, (view, op) -> {
                TranslationOp translationOp = (TranslationOp) op;
                view.setTranslationX(view.getMirrorTransX(view, translationOp.getOldTranslationX()));
                view.setTranslationY(view.getMirrorTransY(view, translationOp.getOldTranslationY()));
            });
            return null;
        }
    }


    /**
     * 撤销 旋转
     *
     * @param operation      旋转操作
     * @param dragLayout     控制View显示的容器
     */
    public static void rotate(RotateOp operation, ViewGroup dragLayout) {
        List<RotateOp> rotateOperationList = operation.getRotateOpList();
        // Rotation has no mirror branch and returns nothing; the list built by operateOnViews is
        // discarded.
        operateOnViews(rotateOperationList != null ? rotateOperationList : Collections.singletonList(operation),
                dragLayout, (view, op) -> {
                    RotateOp rotateOp = (RotateOp) op;
                    view.recoveryRotation(rotateOp.getOldRotationAngle());
                });
    }


    /**
     * 撤销 微调
     *
     * @param operation      微调操作
     * @param dragLayout     控制View显示的容器
     * @param isTriggerMagic 是否是触发镜像
     */
    public static List<Operation> touchWHChange(TouchChangeWidthHeightOp operation, ViewGroup dragLayout, boolean isTriggerMagic) {
        List<TouchChangeWidthHeightOp> operationList = operation.getTouchChangeWidthHeightOpList();
        if (!isTriggerMagic) {
            return operateOnViews(operationList != null ? operationList : Collections.singletonList(operation),
                    dragLayout, (view, op) -> {
                        TouchChangeWidthHeightOp changeWidthHeightOp = (TouchChangeWidthHeightOp) op;
                        view.recoveryWidthAndHeight(changeWidthHeightOp.getOldW(), changeWidthHeightOp.getOldH(),
                                changeWidthHeightOp.getOldTranslationX(), changeWidthHeightOp.getOldTranslationY());
                    });
        } else {
            // Mirror pass: width and height are restored as recorded, but each old translation is
            // first converted by recoveryMirrorTransX or recoveryMirrorTransY using the old width
            // or old height.
            operateOnViews(operationList != null ? operationList : Collections.singletonList(operation),
                    dragLayout, (view, op) -> {
                        TouchChangeWidthHeightOp changeWidthHeightOp = (TouchChangeWidthHeightOp) op;
                        view.recoveryWidthAndHeight(changeWidthHeightOp.getOldW(), changeWidthHeightOp.getOldH(),
                                view.recoveryMirrorTransX(changeWidthHeightOp.getOldW(), changeWidthHeightOp.getOldTranslationX()),
                                view.recoveryMirrorTransY(changeWidthHeightOp.getOldH(), changeWidthHeightOp.getOldTranslationY()));
                    });
            return null;
        }
    }


    /**
     * 撤销 添加
     *
     * @param operation  添加操作
     * @param dragLayout 控制View显示的容器
     */
    public static void add(LabelViewAddOrDelOp operation, DrawingBoardLayout dragLayout) {
        List<LabelBaseControlView> baseControlViewList = operation.getBaseControlViews();
        // Each view is detached from any parent it currently has before being added, because
        // Android refuses to add a view that already has a parent.
        for (LabelBaseControlView baseControlView : baseControlViewList) {
            if (baseControlView.getParent() != null) {
                ((ViewGroup) baseControlView.getParent()).removeView(baseControlView);
            }
            dragLayout.addView(baseControlView, false);
        }
    }

    /**
     * For each view in the operation, removes from dragLayout every label child whose related id
     * equals that view's id and parks each removed child in the shared mirror list through
     * stackUtil, so addMirror can find it later; all matches are removed, not only the first.
     */
    public static void delMirror(LabelViewAddOrDelOp operation, ViewGroup dragLayout, StackUtil stackUtil) {
        List<LabelBaseControlView> baseControlViewList = operation.getBaseControlViews();
        for (LabelBaseControlView baseControlView : baseControlViewList) {
            for (int index = 0; index < dragLayout.getChildCount(); index++) {
                View view = dragLayout.getChildAt(index);
                if (view instanceof LabelBaseControlView) {
                    LabelBaseControlView labelBaseControlView = (LabelBaseControlView) view;
                    // relatedId is nullable, and the null check keeps the comparison from unboxing
                    // null.
                    Integer relatedId = labelBaseControlView.getLabelAttribute().getRelatedId();
                    if(relatedId != null && relatedId.intValue() == baseControlView.getLabelAttribute().getId()){
                        dragLayout.removeView(labelBaseControlView);
                        // Removing a child shifts the later ones down by one, so the index steps
                        // back to examine the child that moved into this slot; without this, a
                        // match right after another match would be skipped.
                        index--;
                        stackUtil.addMirrorView(labelBaseControlView);
                        // If the view is still held by a parent other than dragLayout, it is
                        // detached there as well.
                        if(labelBaseControlView.getParent() != null){
                            ((ViewGroup) labelBaseControlView.getParent()).removeView(labelBaseControlView);
                        }
                    }
                }
            }
        }
    }

    /**
     * 撤销 添加
     */
    public static void addMirror(LabelViewAddOrDelOp operation, DrawingBoardLayout dragLayout, StackUtil stackUtil) {
        List<LabelBaseControlView> baseControlViewList = operation.getBaseControlViews();
        for (LabelBaseControlView baseControlView : baseControlViewList) {
            // Looks up the most recently parked mirror view tied to this view's id; a view with
            // nothing parked is skipped.
            LabelBaseControlView obj = filiter(baseControlView.getLabelAttribute().getId(), stackUtil);
            if(obj == null){
                continue;
            }
            if (obj.getParent() != null) {
                ((ViewGroup) obj.getParent()).removeView(obj);
            }
            dragLayout.addView(obj, false);
        }
    }

    /**
     * Scans the static StackUtil.mirrorBaseview list and returns the last entry whose related id
     * equals id. Because addMirrorView appends, the last match is the most recently parked one;
     * returns null when nothing matches.
     */
    private static LabelBaseControlView filiter(int id, StackUtil stackUtil) {
        List<LabelBaseControlView> list = new ArrayList<>();
        for(LabelBaseControlView view : StackUtil.mirrorBaseview){
            if(view.getLabelAttribute().getRelatedId() == id){
                list.add(view);
            }
        }
        if(list.size() == 0){
            return null;
        }
        return list.get(list.size()-1);
    }

    /**
     * 撤销 删除
     *
     * @param operation  删除操作
     * @param dragLayout 控制View显示的容器
     */
    public static void del(LabelViewAddOrDelOp operation, ViewGroup dragLayout) {
        List<LabelBaseControlView> baseControlViewList = operation.getBaseControlViews();
        for (LabelBaseControlView baseControlView : baseControlViewList) {
            // The view is removed from dragLayout and also from any other parent that still holds
            // it, so it ends up detached.
            dragLayout.removeView(baseControlView);
            if(baseControlView.getParent() != null){
                ((ViewGroup) baseControlView.getParent()).removeView(baseControlView);
            }
        }
    }


    /**
     * 撤销 锁定
     *
     * @param operation      锁定操作
     * @param dragLayout     控制View显示的容器
     * @param isTriggerMagic 是否是引发的镜像操作
     */
    public static List<Operation> locking(LockingOp operation, ViewGroup dragLayout, boolean isTriggerMagic) {
        List<LockingOp> lockingOperationList = operation.getLockingOps();
        //为true代表是镜像操作
        if (!isTriggerMagic) {
            // Both branches restore the old lock state the same way; they differ only in whether
            // the retargeted operations or null are returned.
            return operateOnViews(lockingOperationList != null ? lockingOperationList : Collections.singletonList(operation),
                    dragLayout, (view, op) -> {
                        LockingOp lockingOp = (LockingOp) op;
                        view.recoveryLockingState(lockingOp.isOldLocking());
                    });
        } else {
            operateOnViews(lockingOperationList != null ? lockingOperationList : Collections.singletonList(operation),
                    dragLayout, (view, op) -> {
                        LockingOp lockingOp = (LockingOp) op;
                        view.recoveryLockingState(lockingOp.isOldLocking());
                    });
            return null;
        }
    }


    /**
     * Undoes a scale change. When the operation stored an old attribute in its ext slot, the whole
     * label attribute is restored from it; otherwise only the old width, height and translation
     * are put back. The ext value is cast to LabelAttributeBean, so any other type stored there
     * fails with ClassCastException.
     */
    public static void enlargeOrNarrow(EnlargeOrNarrowOp operation, ViewGroup dragLayout) {
        List<EnlargeOrNarrowOp> opList = operation.getEnlargeOrNarrowOpList();
        operateOnViews(opList != null ? opList : Collections.singletonList(operation), dragLayout,
                (view, op) -> {
                    EnlargeOrNarrowOp enLargeOp = (EnlargeOrNarrowOp) op;
                    if(enLargeOp.getOldExt() != null){
                        view.recoveryLabelAttribute(((LabelAttributeBean)enLargeOp.getOldExt()));
                    }else {
                        view.recoveryWidthAndHeight(enLargeOp.getOldW(), enLargeOp.getOldH(),
                                enLargeOp.getOldTranslationX(), enLargeOp.getOldTranslationY());
                    }
                });
    }


    /**
     * Restores each matched view's old label attribute; as with locking, the mirror branch differs
     * only by returning null.
     */
    public static List<Operation> toUpdate(LabelAttributeUpdateOp updateOperation, ViewGroup dragLayout, boolean isTriggerMagic) {
        List<LabelAttributeUpdateOp> updateOpList = updateOperation.getLabelAttributeUpdateOpList();
        if (!isTriggerMagic) {
            return operateOnViews(updateOpList != null ? updateOpList : Collections.singletonList(updateOperation), dragLayout,
                    (view, op) -> view.recoveryLabelAttribute(((LabelAttributeUpdateOp) op).getOldLabelAttribute()));
        } else {
            operateOnViews(updateOpList != null ? updateOpList : Collections.singletonList(updateOperation), dragLayout,
                    (view, op) -> view.recoveryLabelAttribute(((LabelAttributeUpdateOp) op).getOldLabelAttribute()));
            return null;
        }
    }


    /**
     * For each operation, walks dragLayout's children in order and picks the first
     * LabelBaseControlView whose label type equals the operation's type and whose operation id
     * equals the operation's id. Children that are not label views are ignored, and an operation
     * with no match does nothing. Example: an operation with type 2 and operation id 7 is applied
     * only to the first child whose attribute has type 2 and operation id 7.
     */
    private static List<Operation> operateOnViews(List<? extends Operation> operationList, ViewGroup dragLayout, IViewOperation operation) {
        List<Operation> res = new ArrayList<>();
        for (Operation op : operationList) {
            for (int index = 0; index < dragLayout.getChildCount(); index++) {
                View view = dragLayout.getChildAt(index);
                if (view instanceof LabelBaseControlView) {
                    LabelBaseControlView baseControlView = (LabelBaseControlView) view;
                    int baseControlType = baseControlView.getLabelAttribute().getLabelType();
                    int baseControlOperationId = baseControlView.getLabelAttribute().getOperationId();
                    if (baseControlType == op.getType() && baseControlOperationId == op.getOperationId()) {
                        operation.operate(baseControlView, op);
                        // When the matched view has a related id, the operation object itself is
                        // changed in place to carry that id and is collected; no copy is made.
                        if(baseControlView.getLabelAttribute().getRelatedId() != null){
                            op.setOperationId(baseControlView.getLabelAttribute().getRelatedId());
                            res.add(op);
                        }
                        // Stops at the first match, so each operation changes at most one view
                        // even if several children share its type and id.
                        break;
                    }
                }
            }
        }
        // Empty when no matched view had a related id, which includes the case of an empty
        // operation list.
        return res;
    }


}
