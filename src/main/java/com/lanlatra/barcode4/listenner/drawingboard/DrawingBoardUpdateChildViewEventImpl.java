/*
 * Dispatches drawing-board commands (focus, rotation, deletion, locking, nudging, selection,
 * copying, scaling, alignment, attribute and spreadsheet-data updates, undo and redo) to the
 * LabelBaseControlView children of the board view taken from the DrawingBoardLayout. Most handlers
 * walk the children in index order and let each label decide whether it takes part. They collect
 * the per-label operations the labels return into one grouped operation and push it onto the
 * shared StackUtil, so a whole batch is undone as a single step. Undo and redo pop those grouped
 * operations and route them by numeric type to the matching helper, replaying the change with a
 * mirror flag when the manager is in mirror mode. Mirror mode also makes copying create a linked
 * pair of labels placed by point reflection through the canvas centre.
 */
package com.lanlatra.barcode4.listenner.drawingboard;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.library.base.util.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.MirrorViewBean;
import com.lanlatra.barcode4.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LockingOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.Operation;
import com.lanlatra.barcode4.bean.drawingBoard.op.RotateOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.TouchChangeWidthHeightOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.TranslationOp;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.DeepCopyUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.stack.PerformForwardOperationHelp;
import com.lanlatra.barcode4.widget.drawingboard.stack.PerformRetrogressiveOperationHelp;
import com.lanlatra.barcode4.widget.drawingboard.stack.StackUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Holds no label state of its own beyond the four collaborators set in the constructor. Every
 * handler re-reads the board's children on each call, so the label list is never cached and views
 * added or removed between calls are seen at once.
 */
public class DrawingBoardUpdateChildViewEventImpl implements IDrawingBoardUpdateChildViewEvent {
    private static final String TAG = DrawingBoardUpdateChildViewEventImpl.class.getSimpleName();

    /**
     * Container whose direct children are the label views. When it is null, every public handler
     * returns at once with its empty result: null, false or nothing.
     */
    ViewGroup drawingBoard;
    DrawingBoardLayout drawingBoardLayout;
    DrawingBoardManager drawingBoardManager;
    /**
     * Undo/redo store shared with the rest of the board. Grouped operations built here are pushed
     * to it, and the two perform handlers replay them.
     */
    StackUtil stackUtil;

    /**
     * The board view is read from the layout only here, and every later call keeps using this same
     * reference.
     */
    public DrawingBoardUpdateChildViewEventImpl(DrawingBoardLayout drawingBoardLayout, DrawingBoardManager drawingBoardManager, StackUtil stackUtil) {
        this.drawingBoardLayout = drawingBoardLayout;
        this.drawingBoard = drawingBoardLayout.getDrawingBoardView();
        this.drawingBoardManager = drawingBoardManager;
        this.stackUtil = stackUtil;
    }

    /**
     * Guard shared by every public handler. The private alignment and search helpers rely on their
     * caller having checked it already.
     */
    private boolean viewGroupIsNull() {
        return drawingBoard == null;
    }

    /**
     * Clears touch focus on every label except the one whose operation id equals the given bean's;
     * passing null clears all of them. notRemoveDashed is forwarded unchanged to clearTouchFocus.
     */
    @Override
    public void onClearFocusEvent(LabelAttributeBean labelAttributeBean, boolean notRemoveDashed) {
        if (viewGroupIsNull()) {
            return;
        }

        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView != null && childView instanceof LabelBaseControlView) {
                if (labelAttributeBean == null || ((LabelBaseControlView) childView).getLabelAttribute().getOperationId() != labelAttributeBean.getOperationId()) {
                    LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                    labelBaseControlView.clearTouchFocus(notRemoveDashed);
                }
            }
        }
    }

    /**
     * Each label's setRotation receives the same bean and returns a RotateOp only when it applied
     * the rotation. Those ops are gathered under one RotateOp of type 2, the code the undo and
     * redo dispatch casts back to RotateOp.
     */
    @Override
    public void onRotateEvent(LabelAttributeBean labelAttributeBean) {
        if (viewGroupIsNull()) {
            return;
        }

        List<RotateOp> rotateOpList = null;
        RotateOp rotateOp = null;

        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                RotateOp op = labelBaseControlView.setRotation(labelAttributeBean);
                if (op != null) {
                    // The group is created lazily on the first returned op, so a call that rotates
                    // nothing pushes no empty entry onto the undo stack. The same lazy pattern is
                    // used by every grouping handler below.
                    if (rotateOpList == null && rotateOp == null) {
                        rotateOpList = new ArrayList<>();
                        rotateOp = new RotateOp(2, rotateOpList);
                    }
                    rotateOpList.add(op);
                }
            }
        }

        if (rotateOpList != null && rotateOp != null) {
            stackUtil.addRetrogressiveOperation(rotateOp);
        }
    }

    /**
     * Deletes whatever labels onDelView reports and records them as one LabelViewAddOrDelOp of
     * type 6. Undo maps type 6 to re-adding the listed views, and redo maps it to deleting them
     * again.
     */
    @Override
    public void onDelEvent() {
        if (viewGroupIsNull()) {
            return;
        }

        List<LabelBaseControlView> labelBaseControlViewList = null;
        LabelViewAddOrDelOp op = null;
        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                LabelBaseControlView result = labelBaseControlView.onDelView();
                if (result != null) {
                    // A non-null result is treated as removed from the board, so the index steps
                    // back one to visit the child that now sits in the same slot. Without this,
                    // the child after each deleted one would be skipped.
                    i--;
                    if (labelBaseControlViewList == null && op == null) {
                        labelBaseControlViewList = new ArrayList<>();
                        op = new LabelViewAddOrDelOp(6, labelBaseControlViewList);
                    }
                    // Focus is cleared on the removed view before it is stored, since the list
                    // holds the very instances that undo later puts back on the board.
                    result.clearTouchFocus(true);
                    labelBaseControlViewList.add(result);

                }
            }
        }

        if (labelBaseControlViewList != null && op != null) {
            stackUtil.addRetrogressiveOperation(op);
        }
    }

    /**
     * Applies the lock state to each label. Labels whose setLockingState returns null contribute
     * nothing, and the rest are grouped under type 3, which undo and redo cast to LockingOp.
     */
    @Override
    public void onLockingEvent(boolean lockingState) {
        if (viewGroupIsNull()) {
            return;
        }

        List<LockingOp> lockingOpList = null;
        LockingOp lockingOp = null;
        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                LockingOp op = labelBaseControlView.setLockingState(lockingState);
                if (op != null) {
                    if (lockingOpList == null && lockingOp == null) {
                        lockingOpList = new ArrayList<>();
                        lockingOp = new LockingOp(3, lockingOpList);
                    }
                    lockingOpList.add(op);
                }
            }
        }
        if (lockingOpList != null && lockingOp != null) {
            stackUtil.addRetrogressiveOperation(lockingOp);
        }
    }

    /**
     * Nudges labels by one touchViewDrawPixelLimit step: type 0 moves by a positive y step, 1 by a
     * negative y step, 2 by a positive x step and 3 by a negative x step. Any other type leaves
     * isX true with a positive step, so it behaves like type 2. No undo operation is recorded by
     * this handler.
     */
    @Override
    public void onTranslationChildViewEvent(int type) {
        if (viewGroupIsNull()) {
            return;
        }

        float dx = LabelBaseControlView.touchViewDrawPixelLimit;
        boolean isX = true;
        switch (type) {
            case 0:
                isX = false;
                break;
            case 1:
                dx = -dx;
                isX = false;
                break;
            case 2:
                isX = true;
                break;
            case 3:
                isX = true;
                dx = -dx;
                break;
        }

        // Every label child receives the move call. Whether a given label actually moves is
        // decided inside setViewTranslationX or setViewTranslationY.
        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                if (isX) {
                    ((LabelBaseControlView) childView).setViewTranslationX(null, dx, true);
                } else {
                    ((LabelBaseControlView) childView).setViewTranslationY(null, dx, true);
                }

                // Cached vertex coordinates and the centre point are refreshed right after the
                // move, so code that reads them afterwards sees the shifted position rather than
                // the old one.
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                labelBaseControlView.refreshDefaultContentViewGroupVertexCoordinates();
                labelBaseControlView.refreshCenterPointOfLabel();
            }
        }
    }

    /**
     * Sets the selection flag on every label child, with no undo entry.
     */
    @Override
    public void onSelectEvent(boolean selectState) {
        if (viewGroupIsNull()) {
            return;
        }

        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                labelBaseControlView.setSelectState(selectState);
            }
        }
    }

    /**
     * Copies each selected label. childCount is read once before the loop, so children beyond the
     * original count are never reached, and copies made here are not copied again in the same
     * call.
     */
    @Override
    public void onCopyEvent() {
        if (viewGroupIsNull()) {
            return;
        }

        int childCount = drawingBoard.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = drawingBoard.getChildAt(i);
            if (view instanceof LabelBaseControlView) {
                LabelBaseControlView label = (LabelBaseControlView) view;
                LabelAttributeBean labelAttributeBean = label.getLabelAttribute();
                // Only selected labels are copied. Each one is handled independently, so selecting
                // several labels yields several copies in one call.
                if (labelAttributeBean.isSelect()) {

                    //类型为12的标签不支持复制
                    if (labelAttributeBean.getLabelType() == 12) {
                        continue;
                    }

                    int type = labelAttributeBean.getLabelType();
                    LabelBaseControlView copyView = null;
                    // In mirror mode only labels that are not themselves mirrored views are
                    // copied, and each copy produces a linked pair. Selecting a mirrored view
                    // instead only drops its partner's selection.
                    if (drawingBoardManager.isMirrorMode()) {
                        if (!labelAttributeBean.isMirroredView()) {
                            //复制正渲染标签
                            LabelAttributeBean copyLabelAttributeBean = DeepCopyUtil.deepCopy(label.getLabelAttribute());
                            copyLabelAttributeBean.setMirroredView(false);
                            // Ids come from Random.nextInt, so any int value, including negative
                            // ones, can appear as a label id.
                            copyLabelAttributeBean.setId(new Random().nextInt());
                            copyLabelAttributeBean.setSelect(false);
                            copyLabelAttributeBean.setAutoInitTranslationXY(false);
                            copyLabelAttributeBean.setRelatedId(null);

                            copyView = (LabelBaseControlView) drawingBoardManager.createLabel(type, copyLabelAttributeBean, drawingBoardManager);
                            if (copyView == null) {
                                Log.w(TAG, "copyView is null");
                                continue;
                            }

                            // Focus moves off the source label, and the copy reuses the source's
                            // board receiver so its events reach the same board as the original.
                            label.clearTouchFocus(false);
                            copyView.setIDrawingBoard(label.getIDrawingBoardReceiveChildViewEvent());

                            //拷贝第一个标签
                            LabelAttributeBean copyLabelBean = DeepCopyUtil.deepCopy(label.getLabelAttribute());
                            copyLabelBean.setMirroredView(false);
                            copyLabelBean.setId(new Random().nextInt());
                            copyLabelBean.setSelect(false);

                            LabelBaseControlView newCopyView = copyView;
                            LabelAttributeBean newCopyLabelBean = copyLabelBean;
                            // The view is added first and its attributes are applied in a posted
                            // runnable. This way onAttributeCopy runs on a later pass of the UI
                            // message queue, after the add has been processed.
                            drawingBoardLayout.addView(copyView);
                            copyView.post(() -> {
                                //先把标签属性设置到UI上
                                newCopyView.onAttributeCopy(newCopyLabelBean);
                                // The partner is built in a nested post because its position is
                                // computed from newCopyView's measured width and height. Those
                                // sizes only reflect the copied attributes after the first post
                                // has applied them and the view has been laid out.
                                newCopyView.post(() -> {
                                    //拷贝第二个标签
                                    LabelAttributeBean copyMirrorLabelAttributeBean = DeepCopyUtil.deepCopy(newCopyLabelBean);
                                    copyMirrorLabelAttributeBean.setMirroredView(false);
                                    copyMirrorLabelAttributeBean.setId(new Random().nextInt());
                                    copyMirrorLabelAttributeBean.setSelect(false);
                                    copyMirrorLabelAttributeBean.setAutoInitTranslationXY(false);
                                    copyMirrorLabelAttributeBean.setRelatedId(null);
                                    // The partner's seeding copy is cleared of the mirror flag,
                                    // relatedId and automatic initial translation in the same way
                                    // as the first view's seed.
                                    LabelBaseControlView copyMirrorView = (LabelBaseControlView) drawingBoardManager.createLabel(
                                            newCopyLabelBean.getLabelType(), copyMirrorLabelAttributeBean, drawingBoardManager);
                                    if (copyMirrorView == null) {
                                        return;
                                    }
                                    copyMirrorView.setIDrawingBoard(label.getIDrawingBoardReceiveChildViewEvent());
                                    //拷贝第二个标签
                                    LabelAttributeBean copyMirrorLabelBean = DeepCopyUtil.deepCopy(newCopyLabelBean);
                                    copyMirrorLabelBean.setId(new Random().nextInt());
                                    // The applied partner attributes are turned by half a turn
                                    // (rotation plus 180) and flagged as mirrored. The two beans
                                    // then point at each other through relatedId, which later lets
                                    // a mirrored label find and deselect its partner.
                                    copyMirrorLabelBean.setRotationAngle(copyMirrorLabelBean.getRotationAngle() + 180);
                                    copyMirrorLabelBean.setMirroredView(true);
                                    copyMirrorLabelBean.setAutoInitTranslationXY(false);
                                    copyMirrorLabelBean.setRelatedId(newCopyLabelBean.getId());
                                    newCopyLabelBean.setRelatedId(copyMirrorLabelBean.getId());

                                    //设置两个不重叠镜像标签的坐标位置
                                    setTxtMirrorLabelPosition(newCopyLabelBean, copyMirrorLabelBean, newCopyView);

                                    // The reflected position is then shifted by three
                                    // touchViewDrawPixelLimit steps towards the top-left on both
                                    // axes before the view is added.
                                    copyMirrorLabelBean.setTranslationX(copyMirrorLabelBean.getTranslationX() - LabelBaseControlView.touchViewDrawPixelLimit * 3);
                                    copyMirrorLabelBean.setTranslationY(copyMirrorLabelBean.getTranslationY() - LabelBaseControlView.touchViewDrawPixelLimit * 3);
                                    drawingBoardLayout.addView(copyMirrorView, false);
                                    copyMirrorView.post(() -> {
                                        LabelAttributeBean temLabelArc = copyMirrorLabelBean;
                                        // The lock flag is read from the bean before
                                        // onAttributeCopy and set again afterwards through
                                        // setLockingState(locking, true). This way the partner
                                        // ends with the same lock state as the copied bean.
                                        boolean locking = temLabelArc.isLocking();
                                        copyMirrorView.onAttributeCopy(temLabelArc);
                                        copyMirrorView.setLockingState(locking, true);
                                    });
                                });
                            });
                        } else {
                            //复制镜像标签时，如果存在关联id，就取消关联标签的选中状态
                            if (labelAttributeBean.getRelatedId() != null) {
                                // Only a mirrored label that has a relatedId clears its partner's
                                // selection. A mirrored label without a link is left as it is
                                // here.
                                label.setMirrorLabelSelectState(false);
                            }
                        }
                        // The deselect-all step runs only when the last child is itself a selected
                        // label in mirror mode, because this check lies inside that branch.
                        if (i == childCount - 1) {
                            drawingBoardLayout.onSelectAllChildView(false);
                        }
                    } else {
                        // Outside mirror mode the view is created without attributes. The deep
                        // copy with a fresh id is applied in a post, and the copy then takes touch
                        // focus, so after copying, focus sits on the newest copy.
                        copyView = (LabelBaseControlView) drawingBoardManager.createLabel(type, null, drawingBoardManager);
                        if (copyView == null) {
                            Log.w(TAG, "copyView is null");
                            continue;
                        }
                        label.clearTouchFocus(false);
                        copyView.setIDrawingBoard(label.getIDrawingBoardReceiveChildViewEvent());

                        LabelAttributeBean copyLabelBean = DeepCopyUtil.deepCopy(label.getLabelAttribute());
                        copyLabelBean.setId(new Random().nextInt());

                        LabelBaseControlView finalCopyView = copyView;
                        drawingBoardLayout.addView(copyView);
                        copyView.post(() -> {
                            finalCopyView.onAttributeCopy(copyLabelBean);
                            finalCopyView.getTouchFocus();
                        });
                    }
                }
            }
        }
    }

    /**
     * Reflects a label across both axes inside the canvas pixel size, then subtracts a millimetre
     * offset scaled by the template width ratio on each axis. Example: canvas width 400, x 50 and
     * width 100 give 400 - 50 - 100 = 250 before the offset. The y axis uses the label height and
     * the same width ratio.
     */
    public void setMirrorLabelPosition(LabelAttributeBean labelAttributeBean, LabelAttributeBean mirrorLabelAttributeBean) {
        float x = labelAttributeBean.getTranslationX();
        float y = labelAttributeBean.getTranslationY();
        int canvasW = drawingBoardManager.getCanvasWPx();
        int canvasH = drawingBoardManager.getCanvasHPx();
        float[] addMirrorLabelOffXY = drawingBoardManager.getAddMirrorLabelOffXY();
        int labelH = labelAttributeBean.getHeight();
        mirrorLabelAttributeBean.setTranslationX(canvasW - x - labelAttributeBean.getWidth() - ConvertUtil.mm2px(addMirrorLabelOffXY[0] * drawingBoardManager.getCanvasTemplateWidthRatio()));
        mirrorLabelAttributeBean.setTranslationY(canvasH - y - labelH - ConvertUtil.mm2px(addMirrorLabelOffXY[1] * drawingBoardManager.getCanvasTemplateWidthRatio()));
    }

    /**
     * Places the partner by point reflection through the canvas centre in board coordinates, where
     * the centre is the canvas offset plus half the canvas size. The measured size is read from
     * txtView, so that view must already have been laid out.
     */
    public void setTxtMirrorLabelPosition(LabelAttributeBean labelAttributeBean, LabelAttributeBean mirrorLabelAttributeBean, LabelBaseControlView txtView) {
        float viewCanvasX = drawingBoardLayout.viewCanvasDistance[0];
        float viewCanvasY = drawingBoardLayout.viewCanvasDistance[1];
        float x = labelAttributeBean.getTranslationX();
        float y = labelAttributeBean.getTranslationY();
        int canvasW = drawingBoardManager.getCanvasWPx();
        int canvasH = drawingBoardManager.getCanvasHPx();
        //计算画布中心的x和y
        float centerCanvasX = viewCanvasX + canvasW / 2f;
        float centerCanvasY = viewCanvasY + canvasH / 2f;
        // Example: canvas offset 100 and width 400 give centre 300. A label at x 150 with a
        // measured width of 50 yields 300 + (300 - 150) - 50 = 400, so its right edge mirrors the
        // original's left edge.
        mirrorLabelAttributeBean.setTranslationX(centerCanvasX + (centerCanvasX - x) - txtView.getMeasuredWidth());
        mirrorLabelAttributeBean.setTranslationY(centerCanvasY + (centerCanvasY - y) - txtView.getMeasuredHeight());
    }

    /**
     * Scales up every label that returns an op and groups those ops under type 8, which undo and
     * redo pass to enlargeOrNarrow. The list of per-label ops is also returned to the caller. It
     * is null when no label changed or the board is missing.
     */
    @Override
    public List<EnlargeOrNarrowOp> onEnlargeEvent() {
        if (viewGroupIsNull()) {
            return null;
        }

        List<EnlargeOrNarrowOp> list = null;
        EnlargeOrNarrowOp enlargeOrNarrowOp = null;

        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);

            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                EnlargeOrNarrowOp op = labelBaseControlView.setEnlargeView();
                if (op != null) {
                    if (list == null && enlargeOrNarrowOp == null) {
                        list = new ArrayList<>();
                        enlargeOrNarrowOp = new EnlargeOrNarrowOp(8, list);
                    }
                    list.add(op);
                }
            }
        }
        if (enlargeOrNarrowOp != null && enlargeOrNarrowOp != null) {
            stackUtil.addRetrogressiveOperation(enlargeOrNarrowOp);
        }
        return list;
    }

    /**
     * Counterpart of onEnlargeEvent that uses setNarrowView. The group uses the same type 8, so
     * the undo dispatch does not tell the two apart at this level.
     */
    @Override
    public List<EnlargeOrNarrowOp> onNarrowEvent() {
        if (viewGroupIsNull()) {
            return null;
        }

        List<EnlargeOrNarrowOp> list = null;
        EnlargeOrNarrowOp enlargeOrNarrowOp = null;

        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);

            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                EnlargeOrNarrowOp op = labelBaseControlView.setNarrowView();
                if (op != null) {
                    if (list == null && enlargeOrNarrowOp == null) {
                        list = new ArrayList<>();
                        enlargeOrNarrowOp = new EnlargeOrNarrowOp(8, list);
                    }
                    list.add(op);
                }
            }
        }
        if (list != null && enlargeOrNarrowOp != null) {
            stackUtil.addRetrogressiveOperation(enlargeOrNarrowOp);
        }
        return list;
    }

    /**
     * Types 0 to 5 are the edge and centre modes named in the switch comments further down, and 6
     * and 7 spread selected labels evenly. Outside multiple-selection mode, 0 to 5 align each
     * label to the canvas, while 6 and 7 do nothing.
     */
    @Override
    public void onAlignmentEvent(int type) {
        if (viewGroupIsNull()) {
            return;
        }

        //垂直等距
        if (type == 6) {
            if (!drawingBoardManager.isMultipleSelectionMode()) {
                return;
            }
            // The search returns deep copies sorted by top edge, holding only selected, unlocked
            // labels.
            List<LabelAttributeBean> list = findVerticallyEquidistantLabel();

            // With fewer than three labels there is no middle label to move, so the call ends
            // without changes.
            if (list.size() < 3) {
                list.clear();
                Log.d("hzq", "垂直等距需要三个选中的标签以上才生效");
                return;
            }
            // The first and last labels in sorted order stay in place and act as anchors. Only the
            // labels between them are moved.
            LabelAttributeBean firstLabel = list.remove(0);
            LabelAttributeBean lastLabel = list.remove(list.size() - 1);
            // Spacing starts at the bottom edge of the first label. If that edge lies below the
            // top of the last label, the selection overlaps vertically, and bottom alignment (type
            // 1) is applied instead.
            float startTranslationY = firstLabel.getTranslationY() + firstLabel.getHeight();
            if (startTranslationY > lastLabel.getTranslationY()) {
                onAlignmentEvent(1);
            } else {
                int allSpace = list.stream().mapToInt(LabelAttributeBean::getHeight).sum();
                // Free space between the anchors is split into list.size() + 1 equal gaps.
                // Example: first top 0 and height 20 give start 20; last top 200; middle heights
                // 30 and 30; gap = (200 - 20 - 60) / 3 = 40. The middle labels get tops 60 and
                // 130, leaving 40 before the last label.
                float singleSpace = (lastLabel.getTranslationY() - startTranslationY - allSpace) / (list.size() + 1);
                int childCount = drawingBoard.getChildCount();
                //需要变动位置的标签id
                for (int i = 0; i < list.size(); i++) {
                    // The list holds deep copies, so each middle label is matched back to its live
                    // view by id among the selected views before it is moved.
                    LabelAttributeBean temLabelBean = list.get(i);
                    int id = temLabelBean.getId();
                    for (int j = 0; j < childCount; j++) {
                        View view = drawingBoard.getChildAt(j);
                        if (view instanceof LabelBaseControlView) {
                            LabelBaseControlView temView = (LabelBaseControlView) view;
                            LabelAttributeBean bean = temView.getLabelAttribute();
                            if (bean.isSelect() && bean.getId() == id) {
                                float viewIDTranslationY = startTranslationY + singleSpace;
                                // The vertex array is ordered left, right, top, bottom. The new
                                // translation adds the difference between target top and current
                                // top to the stored translation, so it works whatever fixed offset
                                // lies between the two coordinate kinds.
                                int[] arr = temView.getContentViewGroupVertexCoordinates();
                                //计算标签在画布上的偏移量
                                int currentViewTranslationY = arr[2];
                                temView.onAlignment(null, (int) (bean.getTranslationY() + (viewIDTranslationY - currentViewTranslationY)));
                                // The next label starts one gap below this label's bottom, using
                                // the height taken from its vertices.
                                startTranslationY = viewIDTranslationY + temLabelBean.getHeight();
                            }
                        }
                    }
                }
            }
            list.clear();
        } else if (type == 7) {    //水平等距
            if (!drawingBoardManager.isMultipleSelectionMode()) {
                return;
            }
            List<LabelAttributeBean> list = findHorizontalEquidistantLabel();
            if (list.size() < 3) {
                list.clear();
                Log.d("hzq", "水平等距需要三个选中的标签以上才生效");
                return;
            }
            LabelAttributeBean firstLabel = list.remove(0);
            LabelAttributeBean lastLabel = list.remove(list.size() - 1);
            // Start is the right edge of the first label. Example: left 0 and width 50 give start
            // 50, which must not exceed the last label's left edge.
            float startTranslationX = firstLabel.getTranslationX() + firstLabel.getWidth();
            if (startTranslationX > lastLabel.getTranslationX()) {
                onAlignmentEvent(3);
                LogUtil.d("horizontalEquidistant", "startTranslationX = " + startTranslationX + "lastLabel.getTranslationX = " + lastLabel.getTranslationX());
            } else {
                int allSpace = list.stream().mapToInt(LabelAttributeBean::getWidth).sum();
                float equidistantSpaceSingle = (lastLabel.getTranslationX() - startTranslationX - allSpace) / (list.size() + 1);
                LogUtil.d("horizontalEquidistant", "equidistantSpaceSingle = " + equidistantSpaceSingle);
                int childCount = drawingBoard.getChildCount();
                //需要变动位置的标签id
                for (int i = 0; i < list.size(); i++) {
                    LabelAttributeBean temLabelBean = list.get(i);
                    int id = temLabelBean.getId();
                    for (int j = 0; j < childCount; j++) {
                        View view = drawingBoard.getChildAt(j);
                        if (view instanceof LabelBaseControlView) {
                            LabelBaseControlView temView = (LabelBaseControlView) view;
                            LabelAttributeBean bean = temView.getLabelAttribute();
                            if (bean.isSelect() && bean.getId() == id) {
                                float viewIDTranslationX = startTranslationX + equidistantSpaceSingle;
                                int[] arr = temView.getContentViewGroupVertexCoordinates();
                                //计算当前标签在画布上的偏移量
                                int currentViewTranslationX = arr[0];
                                temView.onAlignment((int) (bean.getTranslationX() + (viewIDTranslationX - currentViewTranslationX)), null);
                                startTranslationX = viewIDTranslationX + temLabelBean.getWidth();
                            }
                        }
                    }
                }
            }
            list.clear();
        } else {
            if (!drawingBoardManager.isMultipleSelectionMode()) {
                singleLabelControlAlignment(type);
            } else {
                // In multiple-selection mode the reference coordinates are found first and handed
                // to this callback, which moves the selected labels relative to them.
                manyLabelControlAlignment(type, (selectCount, baseTranslationX, baseTranslationY, baseId) -> {
                    Log.d("hzq", "selectCount -> " + selectCount + ", baseTranslationX -> " + baseTranslationX + ", baseTranslationY -> " + baseTranslationY);
                    // With fewer than two selected labels there is nothing to align against, so
                    // each label is aligned to the canvas instead.
                    if (selectCount < 2) {
                        Log.e("hzq", "selectCount < 2 则进行单控件对齐");
                        singleLabelControlAlignment(type);
                        return;
                    }
                    for (int i = 0; i < drawingBoard.getChildCount(); i++) {
                        View childView = drawingBoard.getChildAt(i);
                        if (childView instanceof LabelBaseControlView) {
                            LabelBaseControlView temLabelView = (LabelBaseControlView) childView;
                            LabelAttributeBean labelAttribute = temLabelView.getLabelAttribute();
                            if (labelAttribute.isSelect()) {
                                // 如果ID为空，说明是垂直或者水平对齐，并非根据ID去参考
                                // 如果ID不为空，说明是上下左右对齐，该参考ID将不参与移动，保持不变
                                if (baseId != null && labelAttribute.getId() == baseId) {
                                    continue;
                                }
                                // Vertical and horizontal centring pass a null baseId, so every
                                // selected label moves. Edge modes skip the label that defines the
                                // edge, because it is already there.
                                int currentTranslationX = (int) labelAttribute.getTranslationX();
                                int currentTranslationY = (int) labelAttribute.getTranslationY();
                                int[] arr = temLabelView.getContentViewGroupVertexCoordinates();
                                Integer newTranslationX = null;
                                Integer newTranslationY = null;
                                switch (type) {
                                    case 2: //左对齐
                                        // Shifts the label by the distance between its own edge
                                        // and the reference edge. Example: reference left 100,
                                        // label left 140 and translation 60 give 60 - 40 = 20,
                                        // which moves the left edge onto 100.
                                        newTranslationX = (int) (currentTranslationX - (arr[0] - baseTranslationX));
                                        break;
                                    case 3: //右对齐
                                        newTranslationX = (int) (currentTranslationX - (arr[1] - baseTranslationX));
                                        break;
                                    case 0: //上对齐
                                        newTranslationY = (int) (currentTranslationY - (arr[2] - baseTranslationY));
                                        break;
                                    case 1: //下对齐
                                        newTranslationY = (int) (currentTranslationY - (arr[3] - baseTranslationY));
                                        break;
                                    case 4: //水平居中
                                        int selfWidth = arr[1] - arr[0];
                                        // Centring moves the left edge onto the shared centre and
                                        // then back by half the label width. Example: centre 200,
                                        // left 150, width 40 and translation 10 give 10 + 50 - 20
                                        // = 40, so the label spans 180 to 220.
                                        newTranslationX = (int) (currentTranslationX - (arr[0] - baseTranslationX)) - selfWidth / 2;
                                        break;
                                    case 5: //垂直居中
                                        int selfHeight = arr[3] - arr[2];
                                        newTranslationY = (int) (currentTranslationY - (arr[2] - baseTranslationY)) - selfHeight / 2;
                                        break;
                                    default:
                                        break;
                                }
                                // Only one axis is set per mode and the other stays null. A type
                                // outside 0 to 5 leaves both values null.
                                temLabelView.onAlignment(newTranslationX, newTranslationY);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Finds the alignment reference among selected labels: smallest left for type 2, largest right
     * for 3, smallest top for 0 and largest bottom for 1. It keeps the id of the label that
     * supplies the value, and on ties the first label found wins. It returns that coordinate, or
     * null when fewer than two labels are selected.
     */
    private Integer manyLabelControlAlignment(int type, OnManyLabelControlAlignment onManyLabelControlAlignment) {
        int selectCount = 0;

        //对齐基准坐标与id
        Integer baseTranslationX = null;
        Integer baseTranslationY = null;
        Integer baseId = null;

        // Centre modes recurse with null callbacks to get the outermost left and right edges (or
        // top and bottom), then take their midpoint, leaving baseId null. Example: left 100 and
        // right 300 give 100 + 200 / 2 = 200.
        if (type == 4) {
            Integer startTranslationX = manyLabelControlAlignment(2, null);
            Integer endTranslationX = manyLabelControlAlignment(3, null);
            if (startTranslationX != null && endTranslationX != null) {
                Log.d("hzq", "startX -> " + startTranslationX);
                Log.d("hzq", "endX -> " + endTranslationX);
                baseTranslationX = startTranslationX + (endTranslationX - startTranslationX) / 2;
                // The count is set to three only so the callback's fewer-than-two check passes. If
                // either recursive lookup returned null, the count stays 0 and the callback falls
                // back to canvas alignment.
                selectCount = 3;
            }
        } else if (type == 5) {
            Integer startTranslationY = manyLabelControlAlignment(0, null);
            Integer endTranslationY = manyLabelControlAlignment(1, null);
            if (startTranslationY != null && endTranslationY != null) {
                Log.d("hzq", "startY -> " + startTranslationY);
                Log.d("hzq", "endY -> " + endTranslationY);
                baseTranslationY = startTranslationY + (endTranslationY - startTranslationY) / 2;
                selectCount = 3;
            }
        } else {
            // Every selected label is counted, even when it does not become the reference, so
            // selectCount is the number of selected labels.
            for (int i = 0; i < drawingBoard.getChildCount(); i++) {
                View childView = drawingBoard.getChildAt(i);
                if (childView instanceof LabelBaseControlView) {
                    LabelBaseControlView temLabelView = (LabelBaseControlView) childView;
                    LabelAttributeBean labelAttribute = temLabelView.getLabelAttribute();
                    if (labelAttribute.isSelect()) {
                        int id = labelAttribute.getId();
                        int[] arr = temLabelView.getContentViewGroupVertexCoordinates();
                        selectCount++;
                        if (type == 2) {
                            int left = arr[0];
                            if (baseTranslationX == null || baseTranslationX > left) {
                                baseTranslationX = left;
                                baseId = id;
                            }
                        } else if (type == 3) {
                            int right = arr[1];
                            if (baseTranslationX == null || baseTranslationX < right) {
                                baseTranslationX = right;
                                baseId = id;
                            }
                        } else if (type == 0) {
                            int top = arr[2];
                            if (baseTranslationY == null || baseTranslationY > top) {
                                baseTranslationY = top;
                                baseId = id;
                            }
                        } else if (type == 1) {
                            int bottom = arr[3];
                            if (baseTranslationY == null || baseTranslationY < bottom) {
                                baseTranslationY = bottom;
                                baseId = id;
                            }
                        }
                    }
                }
            }
        }
        if (onManyLabelControlAlignment != null) {
            onManyLabelControlAlignment.onResult(selectCount, baseTranslationX, baseTranslationY, baseId);
        }
        if (selectCount < 2) {
            return null;
        } else {
            // Types 2 and 3 return the x value and all others return the y value, which is null
            // for type 4. onAlignmentEvent ignores this return value; only the recursive centre
            // lookups read it.
            return type == 2 || type == 3 ? baseTranslationX : baseTranslationY;
        }
    }

    /**
     * Aligns each label child to the canvas rectangle, whose left and top come from
     * viewCanvasDistance and whose size is the canvas view's measured size. Each new translation
     * is the current translation minus how far the label's vertex edge lies from the target edge.
     * Every label child goes through onAlignment, since the loop does not filter by selection.
     */
    private void singleLabelControlAlignment(int type) {
        int canvasW = drawingBoardLayout.getCanvasView().getMeasuredWidth();
        int canvasH = drawingBoardLayout.getCanvasView().getMeasuredHeight();
        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView temLabelView = (LabelBaseControlView) childView;
                LabelAttributeBean labelAttribute = temLabelView.getLabelAttribute();
                int[] arr = temLabelView.getContentViewGroupVertexCoordinates();
                Integer newTranslationX = null;
                Integer newTranslationY = null;
                // A flag read from Hawk storage, defaulting to false, moves the left-alignment
                // target inward by getLimitLinePosition and the right-alignment target inward by
                // the same amount. Top and bottom are not affected.
                boolean leftTearOff = Hawk.get("ticket_entrance", false);
                switch (type) {
                    case 2: //左对齐
                        // Example: canvas left 100, label left 130 and translation 30. Without the
                        // flag the distance is 30 and the new translation is 0, which puts the
                        // label's left edge on the canvas edge.
                        newTranslationX = leftTearOff ? (int) (arr[0] - drawingBoardLayout.viewCanvasDistance[0] - (int) getLimitLinePosition()) : (int) (arr[0] - drawingBoardLayout.viewCanvasDistance[0]);
                        newTranslationX = (int) labelAttribute.getTranslationX() - newTranslationX;
                        break;
                    case 3: //右对齐
                        newTranslationX = leftTearOff ? (int) (arr[1] - (canvasW + drawingBoardLayout.viewCanvasDistance[0])) + (int) getLimitLinePosition() : (int) (arr[1] - (canvasW + drawingBoardLayout.viewCanvasDistance[0]));
                        newTranslationX = (int) labelAttribute.getTranslationX() - newTranslationX;
                        break;
                    case 0: //上对齐
                        newTranslationY = (int) (arr[2] - drawingBoardLayout.viewCanvasDistance[1]);
                        newTranslationY = (int) labelAttribute.getTranslationY() - newTranslationY;
                        break;
                    case 1: //下对齐
                        newTranslationY = (int) (arr[3] - (canvasH + drawingBoardLayout.viewCanvasDistance[1]));
                        newTranslationY = (int) labelAttribute.getTranslationY() - newTranslationY;
                        break;
                    case 4: //水平居中
                        // Centring puts the left edge at canvas left plus half the free width.
                        // Example: canvas left 100, width 400 and label width 100 give a target
                        // left of 100 + 150 = 250.
                        newTranslationX = (canvasW - (arr[1] - arr[0])) / 2;
                        newTranslationX = (int) (drawingBoardLayout.viewCanvasDistance[0] + newTranslationX);
                        newTranslationX = (int) labelAttribute.getTranslationX() - (arr[0] - newTranslationX);
                        break;
                    case 5: //垂直居中
                        newTranslationY = (canvasH - (arr[3] - arr[2])) / 2;
                        newTranslationY = (int) (drawingBoardLayout.viewCanvasDistance[1] + newTranslationY);
                        newTranslationY = (int) labelAttribute.getTranslationY() - (arr[2] - newTranslationY);
                        break;
                }
                temLabelView.onAlignment(newTranslationX, newTranslationY);
            }
        }
    }

    /**
     * Converts a millimetre margin to pixels and scales it by the template width ratio. The stored
     * machine type defaults to 58, which gives 5 mm; 80 and 112 give 4 mm; any other value gives
     * no margin.
     */
    private float getLimitLinePosition() {
        float canvasTemplateWidthRatio = drawingBoardManager.getCanvasTemplateWidthRatio();
        int tickerMachineType = Hawk.get("ticker_machine_type", 58);
        switch (tickerMachineType) {
            case 58:
                return ConvertUtil.mm2px(5.0F) * canvasTemplateWidthRatio;
            case 80:
            case 112:
                return ConvertUtil.mm2px(4.0F) * canvasTemplateWidthRatio;
            default:
                return 0;
        }
    }

    /**
     * Undo pops one grouped operation and routes it by type: 1 translation, 2 rotation, 3 locking,
     * 4 touch width and height change, 5 runs del, 6 runs add, 7 attribute update, 8 scaling.
     */
    @Override
    public void onPerformRetrogressiveOperationEvent() {
        if (viewGroupIsNull()) {
            return;
        }
        stackUtil.performRetrogressiveOperation(operation -> {
            // Types 1, 3, 4 and 7 replace this list with what the helper returns. Rotation,
            // scaling, add and delete leave it empty, so they get no replay in the mirror pass
            // below.
            List<Operation> list = new ArrayList<>();
            if (operation.getOperationType() == 1) {
                list = PerformRetrogressiveOperationHelp.translation((TranslationOp) operation, drawingBoard, false);
            } else if (operation.getOperationType() == 2) {
                PerformRetrogressiveOperationHelp.rotate((RotateOp) operation, drawingBoard);
            } else if (operation.getOperationType() == 3) {
                list = PerformRetrogressiveOperationHelp.locking((LockingOp) operation, drawingBoard, false);
            } else if (operation.getOperationType() == 4) {
                list = PerformRetrogressiveOperationHelp.touchWHChange((TouchChangeWidthHeightOp) operation, drawingBoard, false);
            } else if (operation.getOperationType() == 5) {
                LabelViewAddOrDelOp op = (LabelViewAddOrDelOp) operation;
                // Add and delete reach mirror partners through separate helpers that also take
                // stackUtil, rather than through the list pass at the end.
                PerformRetrogressiveOperationHelp.del(op, drawingBoard);
                if (drawingBoardManager.isMirrorMode()) {
                    PerformRetrogressiveOperationHelp.delMirror(op, drawingBoard, stackUtil);
                }
            } else if (operation.getOperationType() == 6) {
                LabelViewAddOrDelOp op = (LabelViewAddOrDelOp) operation;
                PerformRetrogressiveOperationHelp.add(op, drawingBoardLayout);
                if (drawingBoardManager.isMirrorMode()) {
                    PerformRetrogressiveOperationHelp.addMirror(op, drawingBoardLayout, stackUtil);
                }
            } else if (operation.getOperationType() == 7) {
                list = PerformRetrogressiveOperationHelp.toUpdate((LabelAttributeUpdateOp) operation, drawingBoard, false);
            } else if (operation.getOperationType() == 8) {
                PerformRetrogressiveOperationHelp.enlargeOrNarrow((EnlargeOrNarrowOp) operation, drawingBoard);
            }

            // In mirror mode each returned operation is replayed through the same helper with the
            // final flag set to true, chosen by the type of the outer operation.
            if (drawingBoardManager.isMirrorMode()) {
                if (list != null) {
                    for (Operation op : list) {
                        if (operation.getOperationType() == 1) {
                            PerformRetrogressiveOperationHelp.translation((TranslationOp) op, drawingBoard, true);
                        } else if (operation.getOperationType() == 3) {
                            PerformRetrogressiveOperationHelp.locking((LockingOp) op, drawingBoard, true);
                        } else if (operation.getOperationType() == 4) {
                            PerformRetrogressiveOperationHelp.touchWHChange((TouchChangeWidthHeightOp) op, drawingBoard, true);
                        } else if (operation.getOperationType() == 7) {
                            PerformRetrogressiveOperationHelp.toUpdate((LabelAttributeUpdateOp) op, drawingBoard, true);
                        }
                    }
                }
            }

        });
    }

    /**
     * Redo follows the undo dispatch with the add and delete roles swapped: type 5 adds again and
     * type 6 deletes again. The other types call the forward helpers with the same arguments.
     */
    @Override
    public void onPerformForwardOperationEvent() {
        if (viewGroupIsNull()) {
            return;
        }
        stackUtil.performForwardOperation(operation -> {
            List<Operation> list = new ArrayList<>();
            if (operation.getOperationType() == 1) {
                list = PerformForwardOperationHelp.translation((TranslationOp) operation, drawingBoard, false);
            } else if (operation.getOperationType() == 2) {
                PerformForwardOperationHelp.rotate((RotateOp) operation, drawingBoard);
            } else if (operation.getOperationType() == 3) {
                list = PerformForwardOperationHelp.locking((LockingOp) operation, drawingBoard, false);
            } else if (operation.getOperationType() == 4) {
                list = PerformForwardOperationHelp.touchWHChange((TouchChangeWidthHeightOp) operation, drawingBoard, false);
            } else if (operation.getOperationType() == 5) {
                // Type 5 re-adds the listed views to the layout, with addMirror also run in mirror
                // mode.
                LabelViewAddOrDelOp op = (LabelViewAddOrDelOp) operation;
                PerformForwardOperationHelp.add(op, drawingBoardLayout);
                if (drawingBoardManager.isMirrorMode()) {
                    PerformForwardOperationHelp.addMirror(op, drawingBoardLayout, stackUtil);
                }
            } else if (operation.getOperationType() == 6) {
                LabelViewAddOrDelOp op = (LabelViewAddOrDelOp) operation;
                PerformForwardOperationHelp.del(op, drawingBoard);
                if (drawingBoardManager.isMirrorMode()) {
                    PerformForwardOperationHelp.delMirror(op, drawingBoard, stackUtil);
                }
            } else if (operation.getOperationType() == 7) {
                list = PerformForwardOperationHelp.toUpdate((LabelAttributeUpdateOp) operation, drawingBoard, false);
            } else if (operation.getOperationType() == 8) {
                PerformForwardOperationHelp.enlargeOrNarrow((EnlargeOrNarrowOp) operation, drawingBoard);
            }

            // The same mirror replay as in undo, using the forward helpers with the final flag
            // true.
            if (drawingBoardManager.isMirrorMode()) {
                if (list != null) {
                    for (Operation op : list) {
                        if (operation.getOperationType() == 1) {
                            PerformForwardOperationHelp.translation((TranslationOp) op, drawingBoard, true);
                        } else if (operation.getOperationType() == 3) {
                            PerformForwardOperationHelp.locking((LockingOp) op, drawingBoard, true);
                        } else if (operation.getOperationType() == 4) {
                            PerformForwardOperationHelp.touchWHChange((TouchChangeWidthHeightOp) op, drawingBoard, true);
                        } else if (operation.getOperationType() == 7) {
                            PerformForwardOperationHelp.toUpdate((LabelAttributeUpdateOp) op, drawingBoard, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * A label type of -1 means a batch style change: the formatting in the ext
     * TextLabelAttributeBean is copied onto every selected text (type 1) and time (type 9) label.
     * Any other type updates the single label whose operation id and label type both match.
     */
    @Override
    public void onUpdateLabelAttribute(LabelAttributeBean labelAttributeBean) {
        if (viewGroupIsNull()) {
            return;
        }

        //说明只改变所有选中标签的文字类型
        if (labelAttributeBean.getLabelType() == -1) {
            // For the -1 case the incoming ext must be a TextLabelAttributeBean, since it is cast
            // without a check.
            TextLabelAttributeBean textLabelAttributeBean = (TextLabelAttributeBean) labelAttributeBean.getExt();
            for (int i = 0; i < drawingBoard.getChildCount(); i++) {
                View childView = drawingBoard.getChildAt(i);
                if (childView instanceof LabelBaseControlView) {
                    LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                    LabelAttributeBean curLabelAttribute = labelBaseControlView.getLabelAttribute();
                    if (curLabelAttribute.isSelect()) {
                        if (curLabelAttribute.getLabelType() == 1) {
                            // Each label gets its own deep copy to edit, and its live attribute is
                            // replaced only through updateLabelAttribute. Only style fields are
                            // copied over; the text content stays as it was.
                            LabelAttributeBean copyLabelAttributeBean = DeepCopyUtil.deepCopy(labelBaseControlView.getLabelAttribute());
                            TextLabelAttributeBean ext = (TextLabelAttributeBean) copyLabelAttributeBean.getExt();
                            ext.setBold(textLabelAttributeBean.isBold());
                            ext.setUnderline(textLabelAttributeBean.isUnderline());
                            ext.setItalic(textLabelAttributeBean.isItalic());
                            ext.setStrikethrough(textLabelAttributeBean.isStrikethrough());
                            ext.setGravity(textLabelAttributeBean.getGravity());
                            ext.setFontType(textLabelAttributeBean.getFontType());
                            ext.setTextSize(textLabelAttributeBean.getTextSize());
                            ext.setLineSpacing(textLabelAttributeBean.getLineSpacing());
                            ext.setLetterSpacing(textLabelAttributeBean.getLetterSpacing());
                            // Arc settings apply only to text labels. The time branch below copies
                            // the same style fields without them.
                            ext.setArcShaped(textLabelAttributeBean.isArcShaped());
                            ext.setArcAngle(textLabelAttributeBean.getArcAngle());
                            // Updates made by this handler pass false to updateLabelAttribute, and
                            // no grouped operation is pushed for them here.
                            labelBaseControlView.updateLabelAttribute(copyLabelAttributeBean, false);
                            if (drawingBoardManager.isMirrorMode()) {
                                updateMirrorLabelAttribute(labelBaseControlView, 7);
                            }
                        } else if (curLabelAttribute.getLabelType() == 9) {
                            LabelAttributeBean copyLabelAttributeBean = DeepCopyUtil.deepCopy(labelBaseControlView.getLabelAttribute());
                            TimeLabelAttributeBean ext = (TimeLabelAttributeBean) copyLabelAttributeBean.getExt();
                            ext.setBold(textLabelAttributeBean.isBold());
                            ext.setUnderline(textLabelAttributeBean.isUnderline());
                            ext.setItalic(textLabelAttributeBean.isItalic());
                            ext.setStrikethrough(textLabelAttributeBean.isStrikethrough());
                            ext.setGravity(textLabelAttributeBean.getGravity());
                            ext.setFontType(textLabelAttributeBean.getFontType());
                            ext.setTextSize(textLabelAttributeBean.getTextSize());
                            ext.setLineSpacing(textLabelAttributeBean.getLineSpacing());
                            ext.setLetterSpacing(textLabelAttributeBean.getLetterSpacing());
                            labelBaseControlView.updateLabelAttribute(copyLabelAttributeBean, false);
                            if (drawingBoardManager.isMirrorMode()) {
                                updateMirrorLabelAttribute(labelBaseControlView, 7);
                            }
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < drawingBoard.getChildCount(); i++) {
                View childView = drawingBoard.getChildAt(i);
                if (childView instanceof LabelBaseControlView) {
                    LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                    int operationId = labelAttributeBean.getOperationId();
                    if (labelBaseControlView.getLabelAttribute().getOperationId() == operationId && labelBaseControlView.getLabelAttribute().getLabelType() == labelAttributeBean.getLabelType()) {
                        labelBaseControlView.updateLabelAttribute(labelAttributeBean, false);
                        if (drawingBoardManager.isMirrorMode()) {
                            updateMirrorLabelAttribute(labelBaseControlView, 7);
                        }
                        // Only the first match is updated. The break means a later child with the
                        // same operation id and type is left untouched.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Asks the board receiver to locate and update the mirror partner of the given view, passing
     * its current attributes, the update type and its id. A view without a receiver is skipped.
     */
    private void updateMirrorLabelAttribute(LabelBaseControlView view, int updateLabelType) {
        if (view.getIDrawingBoardReceiveChildViewEvent() != null) {
            MirrorViewBean mirrorViewBean = new MirrorViewBean<>(
                    view.getLabelAttribute(),
                    updateLabelType,
                    null,
                    null,
                    view.getLabelAttribute().getId());
            view.getIDrawingBoardReceiveChildViewEvent().onFindMirrorView(mirrorViewBean);
        }
    }

    /**
     * Leaving multiple selection (select false) clears focus on every label and then gives focus
     * to the last label child in index order, returning its attributes. Entering it changes
     * nothing and returns null, and so does a board with no labels.
     */
    @Override
    public LabelAttributeBean onMultipleSelectionModeChangeEvent(boolean select) {
        if (viewGroupIsNull()) {
            return null;
        }

        if (!select) {
            LabelBaseControlView selectChildView = null;
            for (int i = 0; i < drawingBoard.getChildCount(); i++) {
                View childView = drawingBoard.getChildAt(i);
                if (childView instanceof LabelBaseControlView) {
                    LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                    labelBaseControlView.clearTouchFocus(false);
                    selectChildView = labelBaseControlView;
                }
            }
            if (selectChildView != null) {
                if (drawingBoardManager.isMirrorMode()) {
                    selectChildView.getTouchFocus(true);
                } else {
                    selectChildView.getTouchFocus(false);
                }
                return selectChildView.getLabelAttribute();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Rebinds spreadsheet-bound labels after the bound sheet changes from source to target. Each
     * label that passes the filter gets a deep copy whose key position and key name are updated.
     * Text, barcode and QR labels with input type 3 also get their content refilled from the
     * target's current row. The per-label ops are grouped under type 7 with source and target
     * stored, unless ignoreOp is set.
     */
    @Override
    public void onExcelBindChange(ExcelBindOp source, ExcelBindOp target, ExcelBindChangeEvent excelBindChangeEvent, boolean ignoreOp) {
        if (viewGroupIsNull()) {
            return;
        }

        int selectPosition;
        if (source == null || target == null) {
            return;
        }
        int childCount = drawingBoard.getChildCount();

        List<LabelAttributeUpdateOp> labelAttributeUpdateOpList = null;
        LabelAttributeUpdateOp labelAttributeUpdateOp = null;
        for (int i = 0; i < childCount; i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                LabelAttributeBean labelAttributeBean = labelBaseControlView.getLabelAttribute();
                if (labelAttributeBean.getExt() instanceof ExcelBindAttributeBean) {
                    // Label type -1 on the event marks a batch change. With the same path, only
                    // selected labels are touched. With a different path, selected labels are
                    // always touched, and unselected ones are touched when their key position is
                    // not -1.
                    if (excelBindChangeEvent.getLabelType() == -1) {
                        if (TextUtils.equals(source.getPath(), target.getPath()) && !labelAttributeBean.isSelect()) {
                            continue;
                        }
                        if (!TextUtils.equals(source.getPath(), target.getPath()) && ((ExcelBindAttributeBean) labelAttributeBean.getExt()).getSelectExcelKeyPosition() == -1 && !labelAttributeBean.isSelect()) {
                            continue;
                        }
                    } else {
                        // Otherwise the event names one label by id. With the same path only that
                        // label changes; with a different path, other labels are also rebound when
                        // their key position is not -1.
                        if (TextUtils.equals(source.getPath(), target.getPath()) && labelAttributeBean.getId() != excelBindChangeEvent.getId()) {
                            continue;
                        }
                        if (!TextUtils.equals(source.getPath(), target.getPath()) && ((ExcelBindAttributeBean) labelAttributeBean.getExt()).getSelectExcelKeyPosition() == -1 && labelAttributeBean.getId() != excelBindChangeEvent.getId()) {
                            continue;
                        }
                    }

                    LabelAttributeBean copyAttributeBean = DeepCopyUtil.deepCopy(labelAttributeBean);
                    ExcelBindAttributeBean excelBindAttributeBean = (ExcelBindAttributeBean) copyAttributeBean.getExt();
                    selectPosition = excelBindAttributeBean.getSelectExcelKeyPosition();
                    // The named label, or every selected label in the batch case, takes the
                    // event's key position and key-name visibility. All others keep their
                    // position, reset to 0 when it falls outside the target's key list. Example:
                    // position 5 with three keys becomes 0.
                    if (copyAttributeBean.getId() == excelBindChangeEvent.getId() || (excelBindChangeEvent.getLabelType() == -1 && copyAttributeBean.isSelect())) {
                        selectPosition = excelBindChangeEvent.getSelectKeyPosition();
                        excelBindAttributeBean.setShowExcelKeyName(target.isShowExcelKeyName());
                    } else {
                        if (selectPosition >= target.getExcelKeyData().size()) {
                            selectPosition = 0;
                        }
                    }
                    // selectPosition must be a valid index into the target's key data and into the
                    // current data row, since both are read with get.
                    excelBindAttributeBean.setExcelKeyName(target.getExcelKeyData().get(selectPosition).getName());
                    excelBindAttributeBean.setSelectExcelKeyPosition(selectPosition);
                    switch (copyAttributeBean.getLabelType()) {
                        case 1:
                            TextLabelAttributeBean textLabelAttributeBean = (TextLabelAttributeBean) copyAttributeBean.getExt();
                            if (textLabelAttributeBean.getInputDataType() != 3) {
                                // continue jumps to the next child, so a label of these types
                                // whose input data type is not 3 is not updated at all, and the
                                // key name set on its copy is discarded. Label types other than 1,
                                // 2 and 7 pass the switch and are updated with the new key name
                                // only.
                                continue;
                            }
                            textLabelAttributeBean.setText(target.getExcelData().get(target.getCurrentExcelDataSelectPosition()).get(selectPosition));
                            break;
                        case 2:
                            BarCodeLabelAttributeBean barCodeLabelAttributeBean = (BarCodeLabelAttributeBean) copyAttributeBean.getExt();
                            if (barCodeLabelAttributeBean.getInputDataType() != 3) {
                                continue;
                            }
                            barCodeLabelAttributeBean.setContent(target.getExcelData().get(target.getCurrentExcelDataSelectPosition()).get(selectPosition));
                            break;
                        case 7:
                            QRCodeLabelAttributeBean qrCodeLabelAttributeBean = (QRCodeLabelAttributeBean) copyAttributeBean.getExt();
                            if (qrCodeLabelAttributeBean.getInputDataType() != 3) {
                                continue;
                            }
                            qrCodeLabelAttributeBean.setContent(target.getExcelData().get(target.getCurrentExcelDataSelectPosition()).get(selectPosition));
                            break;
                    }

                    // updateLabelAttribute is called with true here, and its returned op is what
                    // the grouped undo entry stores.
                    LabelAttributeUpdateOp updateOp = labelBaseControlView.updateLabelAttribute(copyAttributeBean, true);
                    if (drawingBoardManager.isMirrorMode()) {
                        updateMirrorLabelAttribute(labelBaseControlView, 7);
                    }
                    // The group is created on the first updated label. When ignoreOp is true it is
                    // never created, so nothing reaches the undo stack.
                    if (labelAttributeUpdateOpList == null && labelAttributeUpdateOp == null && !ignoreOp) {
                        labelAttributeUpdateOpList = new ArrayList<>();
                        labelAttributeUpdateOp = new LabelAttributeUpdateOp(7, labelAttributeUpdateOpList);
                        labelAttributeUpdateOp.setExcelBindBean(source, target);
                    }
                    if (labelAttributeUpdateOpList != null) {
                        labelAttributeUpdateOpList.add(updateOp);
                    }
                }
            }
        }

        if (labelAttributeUpdateOpList != null && labelAttributeUpdateOp != null) {
            stackUtil.addRetrogressiveOperation(labelAttributeUpdateOp);
        }

    }

    /**
     * Moves bound labels to another spreadsheet row; a label counts as bound when its ext is an
     * ExcelBindAttributeBean with a key position of 0 or more. Returns true when at least one
     * label was updated. Rows out of range hide labels instead: with ten rows, pageType 5 and new
     * row 6, every bound label is hidden.
     */
    @Override
    public boolean onCurrentExcelDataSelectPositionChangeEvent(int oldExcelDataSelectPosition, int newExcelDataSelectPosition, List<List<String>> excelData, boolean recordOp, Integer pageType) {
        if (viewGroupIsNull()) {
            return false;
        }

        if (excelData == null || excelData.isEmpty()) {
            return false;
        }

        if (newExcelDataSelectPosition < 0) {
            return false;
        }

        List<LabelAttributeUpdateOp> labelAttributeUpdateOpList = null;
        LabelAttributeUpdateOp labelAttributeUpdateOp = null;
        int selectPosition;
        boolean doUpdate = false;
        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                LabelAttributeBean labelAttributeBean = labelBaseControlView.getLabelAttribute();
                if (labelAttributeBean.getExt() instanceof ExcelBindAttributeBean
                        && ((ExcelBindAttributeBean) labelAttributeBean.getExt()).getSelectExcelKeyPosition() >= 0) {
                    XLabelLogUtil.d("newExcelDataSelectPosition -> " + newExcelDataSelectPosition + ",excelData size -> " + excelData.size());

                    // An out-of-range row disables drawing on the live bean directly, not on a
                    // copy, and the label is skipped. It stays hidden until a later call with a
                    // valid row sets drawing back on.
                    if (newExcelDataSelectPosition >= excelData.size()) {
                        labelAttributeBean.setDrawEnable(false);
                        XLabelLogUtil.d("超出excel索引 不绘制");
                        continue;
                    }

                    // pageType, when given, caps the usable rows below the data size, and it is
                    // compared against the same row index.
                    if (pageType != null && newExcelDataSelectPosition >= pageType) {
                        labelAttributeBean.setDrawEnable(false);
                        XLabelLogUtil.d("超出excel打印范围 不绘制");
                        continue;
                    }
                    labelAttributeBean.setDrawEnable(true);

                    LabelAttributeBean copyAttributeBean = DeepCopyUtil.deepCopy(labelAttributeBean);
                    List<String> list = excelData.get(newExcelDataSelectPosition);
                    selectPosition = ((ExcelBindAttributeBean) copyAttributeBean.getExt()).getSelectExcelKeyPosition();
                    // Falls back to a single space when the row has no cell at the key position.
                    // The exception is logged and the label is still updated.
                    String label = " ";
                    try {
                        label = list.get(selectPosition);
                    } catch (Exception e) {
                        XLabelLogUtil.e(e.getMessage());
                    }
                    // Text, barcode and QR labels whose input data type is not 3 skip through
                    // continue and do not count towards the return value. Other label types pass
                    // the switch unchanged and are still updated and counted. Barcodes also get
                    // setToastIntercept(true) before the content is set.
                    switch (copyAttributeBean.getLabelType()) {
                        case 1:
                            TextLabelAttributeBean textLabelAttributeBean = (TextLabelAttributeBean) copyAttributeBean.getExt();
                            if (textLabelAttributeBean.getInputDataType() != 3) {
                                continue;
                            }
                            textLabelAttributeBean.setText(label);
                            break;
                        case 2:
                            BarCodeLabelAttributeBean barCodeLabelAttributeBean = (BarCodeLabelAttributeBean) copyAttributeBean.getExt();
                            if (barCodeLabelAttributeBean.getInputDataType() != 3) {
                                continue;
                            }
                            barCodeLabelAttributeBean.setToastIntercept(true);
                            barCodeLabelAttributeBean.setContent(label);
                            break;
                        case 7:
                            QRCodeLabelAttributeBean qrCodeLabelAttributeBean = (QRCodeLabelAttributeBean) copyAttributeBean.getExt();
                            if (qrCodeLabelAttributeBean.getInputDataType() != 3) {
                                continue;
                            }
                            qrCodeLabelAttributeBean.setContent(label);
                            break;
                    }
                    LabelAttributeUpdateOp updateOp = labelBaseControlView.updateLabelAttribute(copyAttributeBean, true);
                    if (drawingBoardManager.isMirrorMode()) {
                        updateMirrorLabelAttribute(labelBaseControlView, 7);
                    }
                    // recordOp false leaves the group uncreated. The old and new row indexes are
                    // stored on the group alongside the per-label ops.
                    if (labelAttributeUpdateOpList == null && labelAttributeUpdateOp == null && recordOp) {
                        labelAttributeUpdateOpList = new ArrayList<>();
                        labelAttributeUpdateOp = new LabelAttributeUpdateOp(7, labelAttributeUpdateOpList);
                        labelAttributeUpdateOp.setOldExcelDataSelectPosition(oldExcelDataSelectPosition);
                        labelAttributeUpdateOp.setNewExcelDataSelectPosition(newExcelDataSelectPosition);
                    }
                    if (labelAttributeUpdateOpList != null) {
                        labelAttributeUpdateOpList.add(updateOp);
                    }
                    doUpdate = true;
                }
            }
        }
        if (labelAttributeUpdateOpList != null && labelAttributeUpdateOp != null) {
            stackUtil.addRetrogressiveOperation(labelAttributeUpdateOp);
        }
        return doUpdate;
    }

    /**
     * Re-bases every label on a new canvas origin. Each label receives the passed manager and
     * repositions itself, then refreshes its cached vertex coordinates in a post on its content
     * group, after the repositioning has been laid out. The passed manager shadows the field,
     * which is not replaced.
     */
    @Override
    public void onBasedCanvasLabelCoordinateRefresh(float[] originBasedCanvas, DrawingBoardManager drawingBoardManager) {
        if (viewGroupIsNull()) {
            return;
        }
        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                labelBaseControlView.refreshDrawingBoardManager(drawingBoardManager);
                labelBaseControlView.updateLabelBaseControlViewPosition(originBasedCanvas, drawingBoardManager);
                labelBaseControlView.getContentViewGroup().post(() -> {
                    labelBaseControlView.refreshDefaultContentViewGroupVertexCoordinates();
                });
            }
        }
    }

    /**
     * Asks every label to refresh for the given perforated value and reports whether any did. The
     * loop does not stop at the first true, so each label gets the call.
     */
    @Override
    public boolean onRefreshPrintUI(int perforated) {
        if (viewGroupIsNull()) {
            return false;
        }

        boolean isNeedRefresh = false;
        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                if (labelBaseControlView.onRefreshPrintUI(perforated)) {
                    isNeedRefresh = true;
                }
            }
        }
        return isNeedRefresh;
    }

    /**
     * Returns true at the first label with input data type 2 and a non-zero step: the incremental
     * value for text and QR labels, the transmutation value for barcodes. Other label types are
     * never counted.
     */
    @Override
    public boolean onLabelExistSerialNumberInput() {
        if (viewGroupIsNull()) {
            return false;
        }

        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView temView = (LabelBaseControlView) childView;
                LabelAttributeBean labelAttributeBean = temView.getLabelAttribute();
                switch (labelAttributeBean.getLabelType()) {
                    case 1:
                        TextLabelAttributeBean textLabelAttributeBean = (TextLabelAttributeBean) labelAttributeBean.getExt();
                        if (textLabelAttributeBean.getInputDataType() == 2
                                && textLabelAttributeBean.getIncrementalValue() != 0) {
                            return true;
                        }
                        break;
                    case 2:
                        BarCodeLabelAttributeBean barCodeLabelAttributeBean = (BarCodeLabelAttributeBean) labelAttributeBean.getExt();
                        if (barCodeLabelAttributeBean.getInputDataType() == 2
                                && barCodeLabelAttributeBean.getTransmutationValue() != 0) {
                            return true;
                        }
                        break;
                    case 7:
                        QRCodeLabelAttributeBean qrCodeLabelAttributeBean = (QRCodeLabelAttributeBean) labelAttributeBean.getExt();
                        if (qrCodeLabelAttributeBean.getInputDataType() == 2
                                && qrCodeLabelAttributeBean.getIncrementalValue() != 0) {
                            return true;
                        }
                        break;
                }
            }
        }
        return false;
    }

    /**
     * True when no label child is unselected, which includes a board with no labels at all.
     */
    @Override
    public boolean onAllSelectLabelState() {
        if (viewGroupIsNull()) {
            return false;
        }

        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView temView = (LabelBaseControlView) childView;
                LabelAttributeBean labelAttributeBean = temView.getLabelAttribute();
                if (!labelAttributeBean.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes every label child from its parent and groups them as a type 6 operation, the same
     * code onDelEvent uses, so undo re-adds them all in one step.
     */
    @Override
    public void onClearAllEvent() {
        if (viewGroupIsNull()) {
            return;
        }

        List<LabelBaseControlView> labelBaseControlViewList = null;
        LabelViewAddOrDelOp op = null;
        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                if (labelBaseControlView != null) {
                    ViewParent parentView = labelBaseControlView.getParent();
                    if (parentView != null && parentView instanceof ViewGroup) {
                        ((ViewGroup) parentView).removeView(labelBaseControlView);
                        // The index steps back after removeView because the next child moves into
                        // the freed slot.
                        i--;
                        if (labelBaseControlViewList == null && op == null) {
                            labelBaseControlViewList = new ArrayList<>();
                            op = new LabelViewAddOrDelOp(6, labelBaseControlViewList);
                        }
                        labelBaseControlView.clearTouchFocus(true);
                        labelBaseControlViewList.add(labelBaseControlView);
                    }
                }
            }
        }
        if (labelBaseControlViewList != null && op != null) {
            stackUtil.addRetrogressiveOperation(op);
        }
    }

    /**
     * Collects selected, unlocked labels as deep copies whose translationY and height are replaced
     * by the top vertex and vertex height. This lets spacing work on the on-screen box without
     * changing the live beans. The result is sorted ascending by that top edge.
     */
    private List<LabelAttributeBean> findVerticallyEquidistantLabel() {
        List<LabelAttributeBean> list = new ArrayList<>();
        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                LabelAttributeBean labelAttributeBean = labelBaseControlView.getLabelAttribute();
                // Labels whose type is 12 are left out of the spacing set.
                if (labelAttributeBean.getType() == 12) {
                    continue;
                }
                if (labelAttributeBean.isSelect() && !labelAttributeBean.isLocking()) {
                    int[] arr = labelBaseControlView.getContentViewGroupVertexCoordinates();
                    LabelAttributeBean temBean = DeepCopyUtil.deepCopy(labelAttributeBean);
                    temBean.setTranslationY(arr[2]);
                    temBean.setHeight(arr[3] - arr[2]);
                    list.add(temBean);
                }
            }
        }
        list.sort(Comparator.comparingDouble(LabelAttributeBean::getTranslationY));
        return list;
    }

    /**
     * Horizontal counterpart: the copies carry the left vertex as translationX and the vertex span
     * as width, sorted ascending by left edge, with type 12 and locked labels left out.
     */
    private List<LabelAttributeBean> findHorizontalEquidistantLabel() {
        List<LabelAttributeBean> list = new ArrayList<>();
        for (int i = 0; i < drawingBoard.getChildCount(); i++) {
            View childView = drawingBoard.getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                LabelAttributeBean labelAttributeBean = labelBaseControlView.getLabelAttribute();
                if (labelAttributeBean.getType() == 12) {
                    continue;
                }
                if (labelAttributeBean.isSelect() && !labelAttributeBean.isLocking()) {
                    int[] arr = labelBaseControlView.getContentViewGroupVertexCoordinates();
                    LabelAttributeBean temBean = DeepCopyUtil.deepCopy(labelAttributeBean);
                    temBean.setTranslationX(arr[0]);
                    temBean.setWidth(arr[1] - arr[0]);
                    list.add(temBean);
                }
            }
        }
        list.sort(Comparator.comparingDouble(LabelAttributeBean::getTranslationX));
        return list;
    }

    /**
     * Receives the outcome of the reference search: how many labels were selected, the reference x
     * or y (null on the unused axis or when not found), and the reference label's id, which is
     * null for the centre modes.
     */
    interface OnManyLabelControlAlignment {
        void onResult(int selectCount, Integer baseTranslationX, Integer baseTranslationY, Integer baseId);
    }
}
