/*
 * For each method of OnDrawingBoardReceiveEvent there is one here with the same parameter types
 * and return type, for example onTranslationChildViewEvent(int) for onMoveChildViewEvent(int).
 * onClearFocusEvent is the only method without a counterpart there. The boolean results and the
 * returned lists are handed back to whoever made the call.
 */
package com.lanlatra.barcode4.listenner.drawingboard;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;

import java.util.List;

/**
 * 这个接口把画板收到的操作落实到画板中的各个标签上
 */
public interface IDrawingBoardUpdateChildViewEvent {

    void onClearFocusEvent(LabelAttributeBean labelAttributeBean, boolean notRemoveDashed);

    void onRotateEvent(LabelAttributeBean labelAttributeBean);

    void onDelEvent();

    void onLockingEvent(boolean lockingState);

    void onTranslationChildViewEvent(int type);

    void onSelectEvent(boolean selectState);

    void onCopyEvent();

    /**
     * Returns the EnlargeOrNarrowOp entries produced by the change, like its twin onNarrowEvent.
     */
    List<EnlargeOrNarrowOp> onEnlargeEvent();

    List<EnlargeOrNarrowOp> onNarrowEvent();

    void onAlignmentEvent(int type);

    void onPerformRetrogressiveOperationEvent();

    void onPerformForwardOperationEvent();

    void onUpdateLabelAttribute(LabelAttributeBean labelAttributeBean);

    LabelAttributeBean onMultipleSelectionModeChangeEvent(boolean select);

    void onExcelBindChange(ExcelBindOp source, ExcelBindOp target, ExcelBindChangeEvent excelBindChangeEvent, boolean ignoreOp);

    /**
     * pageType is a boxed Integer, so a caller may pass null.
     */
    boolean onCurrentExcelDataSelectPositionChangeEvent(int oldExcelDataSelectPosition, int newExcelDataSelectPosition, List<List<String>> excelData, boolean recordOp, Integer pageType);

    void onBasedCanvasLabelCoordinateRefresh(float[] originBasedCanvas, DrawingBoardManager drawingBoardManager);

    boolean onRefreshPrintUI(int perforated);

    boolean onLabelExistSerialNumberInput();

    boolean onAllSelectLabelState();

    void onClearAllEvent();
}
