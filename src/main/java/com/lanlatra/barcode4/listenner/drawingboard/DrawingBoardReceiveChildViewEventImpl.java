/*
 * Receives events from the label views on a drawing board and turns them into board updates.
 * During a drag it positions the guide dot line and shows the rulers, and it hides them again on
 * dismiss. On a label state change it works out the select-all and lock indicators and picks the
 * label for the operation panel, then reports these through OnDrawingBoardUpdateEvent. Group moves
 * of selected, unlocked labels follow a fixed order: the first move call snapshots the views and
 * their starting translations, later calls apply offsets, and the matching cancel call pushes one
 * undoable TranslationOp batch to StackUtil and clears the snapshot. It also replays mirror
 * operations onto paired labels and places mirrored tables.
 */
package com.lanlatra.barcode4.listenner.drawingboard;

import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.MirrorViewBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.op.TranslationOp;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.widget.drawingboard.DotLineView;
import com.lanlatra.barcode4.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.LimitLineView;
import com.lanlatra.barcode4.widget.drawingboard.RulerView;
import com.lanlatra.barcode4.widget.drawingboard.label.TableLabelView;
import com.lanlatra.barcode4.widget.drawingboard.stack.StackUtil;

import java.util.ArrayList;
import java.util.List;


public class DrawingBoardReceiveChildViewEventImpl implements IDrawingBoardReceiveChildViewEvent {
    /**
     * Set after construction through setDrawingBoardUpdateEvent, so it stays null until then.
     */
    OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;

    /**
     * Container whose children are scanned; children that are not LabelBaseControlView are skipped
     * or counted separately.
     */
    ViewGroup drawingBoardLayout;
    /**
     * Guide line view; it is only positioned when it is a DotLineView, and it is hidden on
     * dismiss.
     */
    ViewGroup dotView;

    /**
     * Views captured at the start of a select-all sync move. An empty list means no move is in
     * progress, so the next move call takes a new snapshot.
     */
    List<LabelBaseControlView> syncMoveView = new ArrayList<>();

    /**
     * Views captured at the start of a mirror move, with the same empty-means-idle rule as
     * syncMoveView.
     */
    List<LabelBaseControlView> currentMoveViews = new ArrayList<>();

    /**
     * Maps a label's operation id to float[]{translationX, translationY} at the start of a move.
     * Both move kinds and mirror operation 1 write to this one array.
     */
    SparseArray xyTranslationArray = new SparseArray();

    /**
     * Canvas offset inside the board: index 0 is the left offset and index 1 the top offset, as
     * read by mappingMirrorsTranslation.
     */
    float[] viewCanvasDistance;

    DrawingBoardManager drawingBoardManager;

    StackUtil stackUtil;

    RulerView hRulerView;

    LimitLineView limitLineView;

    RulerView vRulerView;

    DrawingBoardLayout drawingBoard;

    /**
     * Only stores the references. The update listener is supplied separately through the setter.
     */
    public DrawingBoardReceiveChildViewEventImpl(ViewGroup drawingBoardLayout, ViewGroup dotView, RulerView hRulerView, RulerView vRulerView, LimitLineView limitLineView, float[] viewCanvasDistance, DrawingBoardManager drawingBoardManager, StackUtil stackUtil, DrawingBoardLayout drawingBoard) {
        this.drawingBoardLayout = drawingBoardLayout;
        this.dotView = dotView;
        this.viewCanvasDistance = viewCanvasDistance;
        this.drawingBoardManager = drawingBoardManager;
        this.stackUtil = stackUtil;
        this.hRulerView = hRulerView;
        this.limitLineView = limitLineView;
        this.vRulerView = vRulerView;
        this.drawingBoard = drawingBoard;
    }

    public void setDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent) {
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
    }

    /**
     * Without a dot view the method returns before touching the rulers, so the rulers stay as they
     * were.
     */
    @Override
    public void onChildViewMovePosition(LabelBaseControlView labelBaseControlView, View v, float x, float y, float x2, float y2) {
        if (dotView == null) {
            return;
        }

        if (dotView instanceof DotLineView) {
            DotLineView dotLineView = (DotLineView) dotView;
            dotLineView.setPosition(x, y, x2, y2);
        }

        if (vRulerView != null) {
            vRulerView.setVisibility(View.VISIBLE);
        }

        if (hRulerView != null) {
            hRulerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dot line is set to GONE, while the rulers go INVISIBLE and so keep their layout space.
     */
    @Override
    public void onDismissDotLine(LabelBaseControlView labelBaseControlView) {
        if (dotView != null) {
            dotView.setVisibility(View.GONE);
        }

        if (vRulerView != null) {
            vRulerView.setVisibility(View.INVISIBLE);
        }

        if (hRulerView != null) {
            hRulerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Recomputes the select-all and lock indicators and picks the label shown in the operation
     * panel. Single-selection mode and multiple-selection mode are handled differently.
     */
    @Override
    public void onChildViewStateChangeEvent(LabelBaseControlView labelBaseControlView, LabelAttributeBean bean) {
        if (drawingBoardLayout == null) {
            return;
        }
        // Counts non-label children so that getChildCount() - noLabelView gives the number of
        // labels.
        int noLabelView = 0;
        for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
            View childAt = drawingBoardLayout.getChildAt(i);
            if (!(childAt instanceof LabelBaseControlView)) {
                noLabelView++;
            }
        }

        // In single-selection mode, every other label loses focus so that at most the changed
        // label stays selected.
        if (!drawingBoardManager.isMultipleSelectionMode()) {
            for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
                View childAt = drawingBoardLayout.getChildAt(i);
                if (childAt instanceof LabelBaseControlView && childAt != labelBaseControlView) {
                    ((LabelBaseControlView) childAt).clearTouchFocus(false);
                }

            }

            if (onDrawingBoardUpdateEvent != null && bean != null) {
                // 镜像模式下每个标签成对存在
                if (drawingBoardManager.isMirrorMode()) {
                    // Mirror mode keeps each label together with its mirror. For example, 3
                    // children with 1 non-label gives 2 labels, which is one logical label, so
                    // select-all follows that label's state.
                    int i = drawingBoardLayout.getChildCount() - noLabelView;

                    if (i == 2) {
                        onDrawingBoardUpdateEvent.onShowAllSelectState(bean.isSelect());
                    } else {
                        onDrawingBoardUpdateEvent.onShowAllSelectState(false);
                    }
                } else {

                    // Without mirroring, select-all is only lit when exactly one label exists and
                    // it is selected.
                    if (drawingBoardLayout.getChildCount() - noLabelView == 1) {
                        onDrawingBoardUpdateEvent.onShowAllSelectState(bean.isSelect());
                    } else {
                        onDrawingBoardUpdateEvent.onShowAllSelectState(false);
                    }
                }


                onDrawingBoardUpdateEvent.onShowLockingState(bean.isLocking());
                // Only a selected label becomes the operation panel's target.
                if (bean.isSelect()) {
                    onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(bean);
                }
            }
        } else {
            // Starts from the changed label's flags, then lets the scan clear them.
            boolean allSelect = bean.isSelect();  // 初始假设都选中了
            boolean allLocking = bean.isLocking(); // 初始假设都锁定了
            int selectCount = 0;  // 记录选中的视图个数

            // 遍历所有子视图，更新allSelect和allLocking的状态，同时计算选中的视图个数
            for (int i = 0; i < drawingBoardLayout.getChildCount() && (allSelect || allLocking || selectCount <= 0); i++) {
                View childAt = drawingBoardLayout.getChildAt(i);
                if (childAt instanceof LabelBaseControlView) {
                    LabelAttributeBean labelAttribute = ((LabelBaseControlView) childAt).getLabelAttribute();
                    if (!labelAttribute.isSelect()) {
                        allSelect = false;  // 只要有一个没选中，allSelect就为false
                    }
                    // Lock state considers only selected labels. If nothing is selected,
                    // allLocking keeps the changed label's own locking value.
                    if (labelAttribute.isSelect() && !labelAttribute.isLocking()) {
                        allLocking = false;  // 只要选中的有一个没锁定，allLocking就为false
                    }
                    if (labelAttribute.isSelect()) {
                        selectCount++;  // 记录选中的视图个数
                    }
                }
            }

            // 更新全局的选中和锁定状态
            if (onDrawingBoardUpdateEvent != null) {
                onDrawingBoardUpdateEvent.onShowAllSelectState(allSelect);
            }
            if (onDrawingBoardUpdateEvent != null) {
                onDrawingBoardUpdateEvent.onShowLockingState(allLocking);
            }
            // 更新选中视图的属性
            if (bean.isSelect()) {
                onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(bean);
            } else {
                for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
                    View childAt = drawingBoardLayout.getChildAt(i);
                    if (childAt instanceof LabelBaseControlView) {
                        LabelAttributeBean labelAttribute = ((LabelBaseControlView) childAt).getLabelAttribute();
                        if (labelAttribute.isSelect()) {
                            onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(labelAttribute);
                            break;
                        }
                    }
                }
            }

            // 关闭界面
            if (selectCount == 0) {
                onDrawingBoardUpdateEvent.onHideLabelOperationPanel();
            }
        }
    }

    /**
     * The first call, made while currentMoveViews is empty, snapshots the selected, unlocked
     * labels and their starting translations. Later calls only apply the offsets. If nothing
     * qualifies, the call does nothing.
     */
    @Override
    public void onAllMirrorViewMove(LabelBaseControlView clickView, Integer offsetMX, Integer offsetMY, boolean isUnReplay) {
        if (drawingBoardLayout == null) {
            return;
        }

        if (currentMoveViews.isEmpty()) {
            xyTranslationArray.clear();

            for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
                View childAt = drawingBoardLayout.getChildAt(i);
                if (childAt instanceof LabelBaseControlView) {
                    LabelBaseControlView view = (LabelBaseControlView) childAt;
                    LabelAttributeBean labelAttribute = view.getLabelAttribute();
                    if (labelAttribute.isSelect() && !labelAttribute.isLocking()) {
                        currentMoveViews.add(view);
                        xyTranslationArray.put(labelAttribute.getOperationId(), new float[]{labelAttribute.getTranslationX(), labelAttribute.getTranslationY()});
                    }
                }
            }

            if (currentMoveViews.isEmpty()) {
                return;
            }

        }

        for (int i = 0; i < currentMoveViews.size(); i++) {
            LabelBaseControlView view = currentMoveViews.get(i);

            LabelAttributeBean clickLabelAttribute = clickView.getLabelAttribute();
            LabelAttributeBean labelAttribute = view.getLabelAttribute();
            // Labels on the same side as clickView get the offset as given, and labels on the
            // other side get it negated. For example, offsetMX 5 moves an original +5 and its
            // mirror -5, so each pair stays symmetric. A null offset leaves that axis unchanged.
            if (labelAttribute.isMirroredView() == clickLabelAttribute.isMirroredView()) {
                if (offsetMX != null) {
                    view.setViewTranslationX(view, offsetMX, false);
                }

                if (offsetMY != null) {
                    view.setViewTranslationY(view, offsetMY, false);
                }
            } else {
                if (offsetMX != null) {
                    view.setViewTranslationX(view, -offsetMX, false);
                }

                if (offsetMY != null) {
                    view.setViewTranslationY(view, -offsetMY, false);
                }
            }
        }
    }

    /**
     * Uses the same snapshot-then-offset scheme as the mirror move, but applies the offsets
     * unchanged to every captured view.
     */
    @Override
    public synchronized void onAllSelectViewSyncMove(Integer offsetX, Integer offsetY) {
        if (drawingBoardLayout == null) {
            return;
        }

        if (syncMoveView.isEmpty()) {
            xyTranslationArray.clear();
            for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
                View childAt = drawingBoardLayout.getChildAt(i);
                if (childAt instanceof LabelBaseControlView) {
                    LabelBaseControlView view = (LabelBaseControlView) childAt;
                    LabelAttributeBean labelAttribute = view.getLabelAttribute();
                    if (labelAttribute.isSelect() && !labelAttribute.isLocking()) {
                        syncMoveView.add(view);
                        xyTranslationArray.put(labelAttribute.getOperationId(), new float[]{labelAttribute.getTranslationX(), labelAttribute.getTranslationY()});
                    }
                }
            }

            if (syncMoveView.isEmpty()) {
                return;
            }
        }

        // Read from Hawk storage on each call, defaulting to false when the key is absent.
        boolean ticketEntrance = Hawk.get("ticket_entrance", false);
        for (int i = 0; i < syncMoveView.size(); i++) {
            LabelBaseControlView view = syncMoveView.get(i);
            if (offsetX != null) {
                view.setViewTranslationX(view, offsetX, false);
            }

            if (offsetY != null) {
                view.setViewTranslationY(view, offsetY, false);
            }

            //条码，同步移动后考虑纸张的问题
            if (ticketEntrance) {
                view.setTicketLabelLimitPosition();
            }
        }

    }

    /**
     * Ends a mirror move. If nothing was captured it only resets state. Otherwise it records one
     * undo entry holding each view's start and current translation.
     */
    @Override
    public void onCancelAllMirrorViewMove(LabelBaseControlView clickView) {
        if (currentMoveViews.isEmpty() || xyTranslationArray.size() <= 0) {
            currentMoveViews.clear();
            xyTranslationArray.clear();
            return;
        }
        List<TranslationOp> list = new ArrayList<>();
        TranslationOp operation = new TranslationOp(1, list);
        for (int i = 0; i < currentMoveViews.size(); i++) {
            LabelBaseControlView view = currentMoveViews.get(i);
            LabelAttributeBean labelAttribute = view.getLabelAttribute();
            // A view with no snapshot under its operation id is left out of the undo batch.
            float[] o = (float[]) xyTranslationArray.get(labelAttribute.getOperationId());
            if (o != null) {
                TranslationOp op = new TranslationOp(labelAttribute.getOperationId(), labelAttribute.getLabelType(), 1, o[0], o[1], labelAttribute.getTranslationX(), labelAttribute.getTranslationY());
                list.add(op);
            }
        }
        stackUtil.addRetrogressiveOperation(operation);

        // Clearing both makes the next move call take a fresh snapshot.
        currentMoveViews.clear();
        xyTranslationArray.clear();

    }


    /**
     * Ends a sync move in the same way as onCancelAllMirrorViewMove, using syncMoveView as the
     * view list.
     */
    @Override
    public void onCancelAllSelectViewSyncMove() {
        if (syncMoveView.isEmpty() || xyTranslationArray.size() <= 0) {
            syncMoveView.clear();
            xyTranslationArray.clear();
            return;
        }
        List<TranslationOp> list = new ArrayList<>();
        TranslationOp operation = new TranslationOp(1, list);
        for (int i = 0; i < syncMoveView.size(); i++) {
            LabelBaseControlView view = syncMoveView.get(i);
            LabelAttributeBean labelAttribute = view.getLabelAttribute();
            float[] o = (float[]) xyTranslationArray.get(labelAttribute.getOperationId());
            if (o != null) {
                TranslationOp op = new TranslationOp(labelAttribute.getOperationId(), labelAttribute.getLabelType(), 1, o[0], o[1], labelAttribute.getTranslationX(), labelAttribute.getTranslationY());
                list.add(op);
            }
        }
        stackUtil.addRetrogressiveOperation(operation);

        syncMoveView.clear();
        xyTranslationArray.clear();
    }

    /**
     * Returns the same array that was passed to the constructor, not a copy, or null if none was
     * given.
     */
    @Override
    public float[] getViewCanvasDistance() {
        if(viewCanvasDistance==null){
            return null;
        }
        return viewCanvasDistance;
    }

    @Override
    public void onLabelDoubleClick(LabelAttributeBean labelBaseControlView) {
        if (onDrawingBoardUpdateEvent != null) {
            onDrawingBoardUpdateEvent.onLabelDoubleClick(labelBaseControlView);
        }
    }

    @Override
    public void onLabelSingleClick(LabelAttributeBean slot) {
        if (onDrawingBoardUpdateEvent != null) {
            onDrawingBoardUpdateEvent.onLabelSingleClick(slot);
        }
    }

    /**
     * Only a selected label's attributes are sent to the panel.
     */
    @Override
    public void onActivelyRefreshLabelAttributeOperationPanel(LabelAttributeBean slot) {
        if (slot.isSelect()) {
            onDrawingBoardUpdateEvent.onSendLatestLabelAttribute(slot);
        }
    }

    /**
     * Applies a mirror operation to every label whose relatedId equals bean's label id. Afterwards
     * it refreshes that label's vertex coordinates, resets its mirror touch size to 0,0 and
     * recomputes its center point.
     */
    @Override
    public void onFindMirrorView(MirrorViewBean bean) {
        for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
            View childAt = drawingBoardLayout.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelBaseControlView view = (LabelBaseControlView) childAt;
                if (view.getLabelAttribute().getRelatedId() != null) {
                    if (bean.getLabelId() == view.getLabelAttribute().getRelatedId().intValue()) {
                        doMirrorOperation(bean, view);
                        view.refreshDefaultContentViewGroupVertexCoordinates();
                        view.setMirrorViewTouchWH(0, 0);
                        view.refreshCenterPointOfLabel();
                        view.refreshDefaultContentViewGroupVertexCoordinates();
                    }
                }
            }
        }
        // 表格属性更新后重新计算镜像表格的位置
        if( bean.getOperationType() == 7
                && 10 == bean.getBean().getLabelType()){
            drawingBoardLayout.post(() ->{
                updateTableLocation();
            });

        }
    }

    /*
        8种镜像操作
     */
    private void doMirrorOperation(MirrorViewBean bean, LabelBaseControlView view) {
        // Dispatches on the operation type and uses the bean's touch values as x and y, either of
        // which may be null. Types not listed below are ignored.
        Integer x = bean.getTouchX();
        Integer y = bean.getTouchY();
        int operationType = bean.getOperationType();
        switch (operationType) {
            // Moves the view by the negated touch offset, so it moves opposite to its partner. It
            // then stores the new translation in xyTranslationArray under the view's operation id.
            case 1:
                if (x != null) {
                    view.setViewTranslationX(view, -x.intValue(), false);
                }
                if (y != null) {
                    view.setViewTranslationY(view, -y.intValue(), false);
                }

                //更新内框顶点坐标
                view.refreshDefaultContentViewGroupVertexCoordinates();
                LabelAttributeBean labelAttribute = view.getLabelAttribute();
                xyTranslationArray.put(labelAttribute.getOperationId(), new float[]{labelAttribute.getTranslationX(), labelAttribute.getTranslationY()});
                break;
            case 10:
                view.getTouchFocus(false);
                break;
            case 11:
                view.clearTouchFocus(false);
                break;
            case 4:
                view.setMirrorViewTouchWH(x, y);
                break;
            case 12:
                view.setMirrorViewUpdateWH();
                break;
            // Forwards a table selection only when the view is a TableLabelView, passing the
            // table's multiple-choice flag.
            case 17:
                if( view instanceof TableLabelView){
                    TableLabelView tableView = (TableLabelView)view;
                    LabelAttributeBean<TableLabelAttributeBean> labelAttribute2 = tableView.getLabelAttribute();
                    TableLabelAttributeBean labelAttribute2Ext = labelAttribute2.getExt();
                    tableView.xlabelViewTableBinding.table.onSelectViewEvent(x, y, labelAttribute2Ext.isMultipleChoice(), labelAttribute2);
                }
                break;
            case 16:
                view.onMirrorAlignment(view,x,y);
                break;
            // Copies the bean's attributes into the view, with hasNewLabelId set to true.
            case 7:
                view.updateLabelAttribute(bean.getBean(),true);
                break;
            default:
                break;
        }

    }

    /**
     * Places each mirrored label of type 10 at the point reflection of its source label. Sources
     * are keyed by their relatedId and mirrors are looked up by their own id, so a source's
     * relatedId must equal its mirror's id. Mirrors with no matching source are left in place.
     */
    private void updateTableLocation(  ) {
        SparseArray<Pair<Float, Float>> tablePairByLabelId = new SparseArray<>();
        List<LabelBaseControlView> mirrorTableViews =new ArrayList<>();

        for (int i = 0; i < drawingBoardLayout.getChildCount(); i++) {
            View childAt = drawingBoardLayout.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelBaseControlView view = (LabelBaseControlView) childAt;
                LabelAttributeBean labelAttribute = view.getLabelAttribute();
                if(10 == labelAttribute.getLabelType()){
                    if(!labelAttribute.isMirroredView()) {
                        Pair<Float, Float> pair = mappingMirrorsTranslation(view);
                        tablePairByLabelId.put(labelAttribute.getRelatedId(), pair);
                    }else {
                        mirrorTableViews.add(view);
                    }
                }
            }
        }

        mirrorTableViews.forEach((e) ->{
            LabelAttributeBean labelAttribute = e.getLabelAttribute();
            Pair<Float, Float> pair = tablePairByLabelId.get(labelAttribute.getId());
            if( pair != null ){
                // Sets the View translation directly rather than through setViewTranslationX.
                e.setTranslationX(pair.first);
                e.setTranslationY(pair.second);
            }
        });

        tablePairByLabelId.clear();
        mirrorTableViews.clear();

    }

    /**
     * Reflects the view's top-left translation through the canvas center, then subtracts the
     * view's measured size to get the mirror's top-left. For example, offset (10,20) and canvas
     * 200x100 give center (110,70); a view at (30,40) reflects to (190,100), and with a 50x20 size
     * the result is (140,80). Requires viewCanvasDistance with at least two entries.
     */
    public Pair<Float,Float>  mappingMirrorsTranslation(LabelBaseControlView view){
        LabelAttributeBean labelAttribute = view.getLabelAttribute();

        float left = viewCanvasDistance[0];
        float top = viewCanvasDistance[1];
        float viewLeft = labelAttribute.getTranslationX();
        float viewTop = labelAttribute.getTranslationY();

        int canvasWPx = drawingBoardManager.getCanvasWPx();
        int canvasHPx = drawingBoardManager.getCanvasHPx();

        // Dividing by 2f keeps half pixels, so a canvas width of 201 gives 100.5.
        float xOne = left+canvasWPx / 2f;
        float yOne = top+canvasHPx / 2f;
        float rightX = xOne + (xOne - viewLeft);
        float bottomY = yOne + (yOne - viewTop);
        Float x = rightX-view.getMeasuredWidth();
        Float y = bottomY-view.getMeasuredHeight();
        return new Pair<>(x,y);
    }

}
