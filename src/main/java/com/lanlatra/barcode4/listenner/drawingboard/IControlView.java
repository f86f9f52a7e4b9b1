/*
 * Contract for label views on the drawing board, generic over T, the label's extra attribute type
 * held in LabelAttributeBean<T>. Implementers must handle attribute update, restore, copy and a
 * change of DrawingBoardManager. Every other method has an empty default, or returns false, so a
 * view overrides only the hooks it needs. updateLabelAttribute returns a LabelAttributeUpdateOp
 * describing the change.
 */
package com.lanlatra.barcode4.listenner.drawingboard;

import android.widget.FrameLayout;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;

public interface IControlView<T> {

    /**
     * 更新标签属性
     * @param attributeBean
     * @return
     */
    LabelAttributeUpdateOp updateLabelAttribute(LabelAttributeBean<T> attributeBean , boolean hasNewLabelId);

    /**
     * 恢复标签属性
     * @param attributeBean
     */
    void recoveryLabelAttribute(LabelAttributeBean<T> attributeBean);

    /**
     * 属性复制
     * @param attrBean
     */
    void onAttributeCopy(LabelAttributeBean<T> attrBean);

    /**
     * 清除焦点
     * @param isNotifyMirrorView
     */
    default void clearTouchFocus(boolean isNotifyMirrorView){

    }

    /**
     * Returns false unless overridden.
     */
    default boolean onRefreshPrintUI(int tableId){
        return false;
    }

    /**
     * Required; implementers receive the manager instance that replaces their current one.
     */
    void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager);

    /**
     * 在组内容view组宽高发生变化时候触发
     * @param w
     * @param h
     * @param refreshDefaultContentViewGroupVertex
     */
    default void onContentViewGroupWHChange(float w, float h, boolean refreshDefaultContentViewGroupVertex){

    }

    /**
     * 宽拉伸拦截器
     * @param params
     */
    default void widthAndHeightChangeInterceptor(FrameLayout.LayoutParams params){

    }

    /**
     *  实时更新标签操作面板
     */
    default void onActivelyRefreshLabelAttributeOperationPanel(){

    }

    /**
     * Empty by default; receives the touch-down coordinates.
     */
    default void onTouchActionDownEvent(float x ,float y){

    }
}
