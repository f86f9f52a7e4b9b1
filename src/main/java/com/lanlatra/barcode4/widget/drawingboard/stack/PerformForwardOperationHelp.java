/*
 * Replays the new side of recorded operations onto label views inside a container, for a forward
 * (redo) step. Most methods take the sub-operation list if the operation has one, otherwise the
 * operation alone. They pass it to operateOnViews with a lambda that writes the new values onto
 * the matching child view. With mirror false they return the operations whose views carry a
 * related id, re-targeted at that id for a second mirror pass, and with mirror true they return
 * null. The add/del methods move view instances in and out of the container. addMirror and
 * delMirror do the same for related views, parking removed ones in StackUtil.mirrorBaseview.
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

public class PerformForwardOperationHelp {

    /**
     * For each operation, scans the container's children for the first LabelBaseControlView with
     * the same label type and operation id, applies the callback, then stops scanning. Operations
     * with no match are skipped. Example: an op of type 2 and id 7 that matches a view with
     * relatedId 12 is applied, gets operation id 12 and is returned.
     */
    private static List<Operation> operateOnViews(List<? extends Operation> operations, ViewGroup container, IViewOperation viewOperation) {
        List<Operation> mirrorList = new ArrayList<>();
        for (Operation operation : operations) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof LabelBaseControlView) {
                    LabelBaseControlView baseControlView = (LabelBaseControlView) child;
                    int labelType = baseControlView.getLabelAttribute().getLabelType();
                    int operationId = baseControlView.getLabelAttribute().getOperationId();
                    if (labelType == operation.getType() && operationId == operation.getOperationId()) {
                        viewOperation.operate(baseControlView, operation);

                        // The operation object itself is changed, not copied, so it now targets
                        // the related view.
                        if (baseControlView.getLabelAttribute().getRelatedId() != null) {
                            operation.setOperationId(baseControlView.getLabelAttribute().getRelatedId());
                            mirrorList.add(operation);
                        }

                        break;
                    }
                }
            }
        }
        return mirrorList;
    }

    /**
     * Returns re-targeted operations when mirror is false, otherwise null.
     */
    public static List<Operation> translation(TranslationOp operation, ViewGroup container, boolean mirror) {
        List<TranslationOp> ops = operation.getTranslationOpList();

        if (!mirror) {
            return operateOnViews(ops == null ? Collections.singletonList(operation) : ops, container, (view, op) -> {
                TranslationOp translationOp = (TranslationOp) op;
                view.setTranslationX(translationOp.getNewTranslationX());
                view.setTranslationY(translationOp.getNewTranslationY());
            });
        } else {
            operateOnViews(ops == null ? Collections.singletonList(operation) : ops, container, (view, op) -> {
                TranslationOp translationOp = (TranslationOp) op;
                //镜像翻转的视图恢复，还需要把镜像视图恢复会关系
                view.setTranslationX(view.getMirrorTransX(view, translationOp.getNewTranslationX()));
                view.setTranslationY(view.getMirrorTransY(view, translationOp.getNewTranslationY()));
            });
            return null;
        }
    }

    /**
     * Has no mirror pass: the returned list is dropped. Operation ids are still rewritten for
     * views that have a related id.
     */
    public static void rotate(RotateOp operation, ViewGroup container) {
        List<RotateOp> ops = operation.getRotateOpList();
        operateOnViews(ops == null ? Collections.singletonList(operation) : ops, container, (view, op) -> {
            RotateOp rotateOp = (RotateOp) op;
            view.recoveryRotation(rotateOp.getNewRotationAngle());
        });
    }

    /**
     * Both branches apply the same locking state; only the return value differs.
     */
    public static List<Operation> locking(LockingOp operation, ViewGroup container, boolean mirror) {
        List<LockingOp> ops = operation.getLockingOps();

        if (!mirror) {
            return operateOnViews(ops == null ? Collections.singletonList(operation) : ops, container, (view, op) -> {
                LockingOp lockingOp = (LockingOp) op;
                view.recoveryLockingState(lockingOp.isNewLocking());
            });
        } else {
            operateOnViews(ops == null ? Collections.singletonList(operation) : ops, container, (view, op) -> {
                LockingOp lockingOp = (LockingOp) op;
                view.recoveryLockingState(lockingOp.isNewLocking());
            });

            return null;
        }
    }

    public static List<Operation> touchWHChange(TouchChangeWidthHeightOp operation, ViewGroup container, boolean mirror) {
        List<TouchChangeWidthHeightOp> ops = operation.getTouchChangeWidthHeightOpList();

        if (!mirror) {
            return operateOnViews(ops == null ? Collections.singletonList(operation) : ops, container, (view, op) -> {
                TouchChangeWidthHeightOp touchChangeWidthHeightOp = (TouchChangeWidthHeightOp) op;
                view.recoveryWidthAndHeight(touchChangeWidthHeightOp.getNewW(),
                        touchChangeWidthHeightOp.getNewH(),
                        touchChangeWidthHeightOp.getNewTranslationX(),
                        touchChangeWidthHeightOp.getNewTranslationY());
            });

        } else {
            // The mirror pass keeps the new width and height but converts each translation using
            // the matching new size.
            operateOnViews(ops == null ? Collections.singletonList(operation) : ops, container, (view, op) -> {
                TouchChangeWidthHeightOp touchChangeWidthHeightOp = (TouchChangeWidthHeightOp) op;
                view.recoveryWidthAndHeight(touchChangeWidthHeightOp.getNewW(),
                        touchChangeWidthHeightOp.getNewH(),
                        view.recoveryMirrorTransX(touchChangeWidthHeightOp.getNewW(), touchChangeWidthHeightOp.getNewTranslationX()),
                        view.recoveryMirrorTransY(touchChangeWidthHeightOp.getNewH(), touchChangeWidthHeightOp.getNewTranslationY()));
            });

            return null;
        }
    }

    /**
     * A view is detached from any current parent before being added, since an Android view can
     * have only one parent.
     */
    public static void add(LabelViewAddOrDelOp addOperation, DrawingBoardLayout container) {
        List<LabelBaseControlView> ops = addOperation.getBaseControlViews();

        for (LabelBaseControlView labelBaseControlView : ops) {
            if (labelBaseControlView.getParent() != null) {
                ((ViewGroup) labelBaseControlView.getParent()).removeView(labelBaseControlView);
            }
            container.addView(labelBaseControlView, false);
        }
    }

    /**
     * For each deleted view, removes every child whose related id equals that view's id and parks
     * it with stackUtil.addMirrorView.
     */
    public static void delMirror(LabelViewAddOrDelOp delOperation, ViewGroup container, StackUtil stackUtil) {
        List<LabelBaseControlView> ops = delOperation.getBaseControlViews();

        for (LabelBaseControlView labelBaseControlView : ops) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof LabelBaseControlView) {
                    LabelBaseControlView baseCtrview = (LabelBaseControlView) child;
                    if (((LabelBaseControlView) child).getLabelAttribute().getRelatedId() != null
                            && ((LabelBaseControlView) child).getLabelAttribute().getRelatedId() == labelBaseControlView.getLabelAttribute().getId()) {
                        container.removeView(baseCtrview);
                        // Removing shifts later children down one index, so i is stepped back to
                        // avoid skipping the next child.
                        i--;
                        stackUtil.addMirrorView(baseCtrview);
                        if (child.getParent() != null) {
                            ((ViewGroup) child.getParent()).removeView(child);
                        }
                    }
                }
            }

        }
    }

    /**
     * For each added view, reattaches its parked related view, if there is one.
     */
    public static void addMirror(LabelViewAddOrDelOp addOperation, DrawingBoardLayout container, StackUtil stackUtil) {
        List<LabelBaseControlView> ops = addOperation.getBaseControlViews();

        for (LabelBaseControlView labelBaseControlView : ops) {
            LabelBaseControlView mirrorView = filiter(labelBaseControlView.getLabelAttribute().getId(), stackUtil);
            if (mirrorView == null)
                continue;
            if (mirrorView.getParent() != null) {
                ((ViewGroup) mirrorView.getParent()).removeView(mirrorView);
            }
            container.addView(mirrorView, false);
        }
    }

    /**
     * Scans the static StackUtil.mirrorBaseview list for views whose related id equals id. It
     * returns the match latest in the list, or null when none match.
     */
    private static LabelBaseControlView filiter(int id, StackUtil stackUtil) {
        List<LabelBaseControlView> mirrorBaseview = StackUtil.mirrorBaseview;
        List<LabelBaseControlView> list = new ArrayList<>();
        for (LabelBaseControlView baseCtrview : mirrorBaseview) {
            if (baseCtrview.getLabelAttribute().getRelatedId() == id) {
                list.add(baseCtrview);
            }
        }
        if (list.size() == 0)
            return null;
        return list.get(list.size() - 1);
    }


    /**
     * Removes each view from the container and also from any other parent it still has.
     */
    public static void del(LabelViewAddOrDelOp delOperation, ViewGroup container) {
        List<LabelBaseControlView> ops = delOperation.getBaseControlViews();

        for (LabelBaseControlView labelBaseControlView : ops) {
            container.removeView(labelBaseControlView);
            if (labelBaseControlView.getParent() != null) {
                ((ViewGroup) labelBaseControlView.getParent()).removeView(labelBaseControlView);
            }
        }
    }

    /**
     * Both branches restore the new attribute bean; only the return value differs.
     */
    public static List<Operation> toUpdate(LabelAttributeUpdateOp operation, ViewGroup container, boolean mirror) {
        List<LabelAttributeUpdateOp> ops = operation.getLabelAttributeUpdateOpList();

        if (!mirror) {
            return operateOnViews(ops == null ? Collections.singletonList(operation) : ops, container, (view, op) -> {
                LabelAttributeUpdateOp labelAttributeUpdateOp = (LabelAttributeUpdateOp) op;
                view.recoveryLabelAttribute(labelAttributeUpdateOp.getNewLabelAttribute());
            });

        } else {
            operateOnViews(ops == null ? Collections.singletonList(operation) : ops, container, (view, op) -> {
                LabelAttributeUpdateOp labelAttributeUpdateOp = (LabelAttributeUpdateOp) op;
                view.recoveryLabelAttribute(labelAttributeUpdateOp.getNewLabelAttribute());
            });

            return null;
        }
    }

    /**
     * A non-null new ext is cast to LabelAttributeBean and restored whole. Otherwise only size and
     * translation are set. There is no mirror pass, and the returned list is dropped.
     */
    public static void enlargeOrNarrow(EnlargeOrNarrowOp operation, ViewGroup container) {
        List<EnlargeOrNarrowOp> ops = operation.getEnlargeOrNarrowOpList();

        operateOnViews(ops == null ? Collections.singletonList(operation) : ops, container, (view, op) -> {
            EnlargeOrNarrowOp enlargeOrNarrowOp = (EnlargeOrNarrowOp) op;
            if (enlargeOrNarrowOp.getNewExt() != null) {
                view.recoveryLabelAttribute((LabelAttributeBean) enlargeOrNarrowOp.getNewExt());

            } else {
                view.recoveryWidthAndHeight(enlargeOrNarrowOp.getNewW(),
                        enlargeOrNarrowOp.getNewH(),
                        enlargeOrNarrowOp.getNewTranslationX(),
                        enlargeOrNarrowOp.getNewTranslationY());

            }
        });
    }

    /**
     * Callback given each matched view together with the single operation that matched it.
     */
    interface IViewOperation {
        void operate(LabelBaseControlView view, Operation operation);
    }
}
