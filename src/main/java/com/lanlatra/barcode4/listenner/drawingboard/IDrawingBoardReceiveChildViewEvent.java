/*
 * Contract through which label views report drags, state changes, clicks, canvas offset queries
 * and mirror operations to the drawing board. DrawingBoardReceiveChildViewEventImpl implements it.
 * Each move method has a matching cancel method that ends the move.
 */
package com.lanlatra.barcode4.listenner.drawingboard;

import android.view.View;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.MirrorViewBean;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;


/**
 * 这个接口主要可以将画板中的元素移动情况进行传递处理
 */
public interface IDrawingBoardReceiveChildViewEvent {

    /*子view移动的位置*/
    void onChildViewMovePosition(LabelBaseControlView labelBaseControlView, View v, float x, float y, float x2, float y2);

    /*不需要移动虚线*/
    void onDismissDotLine(LabelBaseControlView labelBaseControlView);

    /*子view状态的改变*/
    void onChildViewStateChangeEvent(LabelBaseControlView xlabelBaseControlView , LabelAttributeBean slot);

    /*所有选中的视图同步移动*/
    void onAllSelectViewSyncMove(Integer x, Integer y);

    /**
     * Called when a move started through onAllSelectViewSyncMove ends.
     */
    void onCancelAllSelectViewSyncMove();

    /**
     * Gives the canvas offset inside the board as left and top values.
     */
    float[] getViewCanvasDistance();

    void onLabelDoubleClick(LabelAttributeBean attributeBean);

    void onLabelSingleClick(LabelAttributeBean attributeBean);

    void onActivelyRefreshLabelAttributeOperationPanel(LabelAttributeBean attributeBean);

    /**
     * Replays a mirror operation onto the labels related to bean's label id.
     */
    void onFindMirrorView(MirrorViewBean bean);

    /**
     * Moves the selected labels by an offset: a null x or y leaves that axis unchanged, and labels
     * on the side opposite the clicked view move in reverse.
     */
    void onAllMirrorViewMove(LabelBaseControlView clickView,Integer x, Integer y, boolean isUnReplay);

    /**
     * Called when a move started through onAllMirrorViewMove ends.
     */
    void onCancelAllMirrorViewMove(LabelBaseControlView clickView);
}
