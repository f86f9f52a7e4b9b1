/*
 * Each method here has a matching method of the same parameter types and return type in
 * IDrawingBoardUpdateChildViewEvent, which lacks only onClearFocusEvent's counterpart. The lists
 * and boolean results come back to the page that sent the operation.
 */
package com.lanlatra.barcode4.listenner.drawingboard;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;

import java.util.List;

/**
 * 画板接收页面发来的操作（旋转、锁定、复制、删除、移动、全选、缩放、对齐、撤销重做、属性更新等）
 */
public interface OnDrawingBoardReceiveEvent {

    void setChildViewRotateEvent(LabelAttributeBean labelAttributeBean);

    void setChildViewLockingStateEvent(boolean isLocking);

    void onCopySelectChildViewEvent();

    void onDelChildViewEvent();

    void onMoveChildViewEvent(int keyCode);

    void onSelectAllChildView(boolean isSelect);

    /**
     * Returns the EnlargeOrNarrowOp entries of the change to the caller, as onNarrowChildViewEvent
     * does.
     */
    List<EnlargeOrNarrowOp> onEnlargeChildViewEvent();

    List<EnlargeOrNarrowOp> onNarrowChildViewEvent();

    void onAlignmentEvent(int alignmentType);

    void onPerformRetrogressiveOperation();

    void onPerformForwardOperation();

    void onUpdateLabelAttribute(LabelAttributeBean labelAttributeBean);

    LabelAttributeBean onMultipleSelectionModeChange(boolean isMultipleSelectionMode);

    void onExcelBindChange(ExcelBindOp old, ExcelBindOp newEntity, ExcelBindChangeEvent type, boolean isUser);

    /**
     * refreshTabKeyPosition is a boxed Integer and may be null.
     */
    boolean onCurrentExcelDataSelectPositionChangeEvent(int x, int y, List<List<String>> excelData, boolean isSelectPosition, Integer refreshTabKeyPosition);

    void onBasedCanvasLabelCoordinateRefresh(float[] oldCanvasWh, DrawingBoardManager drawingBoardManager);

    boolean onRefreshPrintUIEvent(int type);

    boolean onCheckLabelExistSerialNumberInputEvent();

    boolean onAllSelectLabelState();

    void onClearAllEvent();
}
