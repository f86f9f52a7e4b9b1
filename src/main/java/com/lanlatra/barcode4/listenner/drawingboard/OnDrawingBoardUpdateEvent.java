package com.lanlatra.barcode4.listenner.drawingboard;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;

/**
 * 画板把标签的状态变化通知给页面（全选、锁定、单击双击、标签数量）
 */
public interface OnDrawingBoardUpdateEvent {

    void onShowAllSelectState(boolean isAllSelect);

    void onShowLockingState(boolean isLocking);

    void onSendLatestLabelAttribute(LabelAttributeBean labelAttribute);

    void onHideLabelOperationPanel();

    void onLabelDoubleClick(LabelAttributeBean doubleClickLabelAttribute);

    void onLabelSingleClick(LabelAttributeBean singleClickLabelAttribute);

    void onUpdateWaitOperationLabelEvent(LabelAttributeBean updateWaitOperationLabelAttribute);

    void labelCountChange(int labelCount);
}
