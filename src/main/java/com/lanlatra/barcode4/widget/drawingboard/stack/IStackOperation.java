package com.lanlatra.barcode4.widget.drawingboard.stack;

import com.lanlatra.barcode4.bean.drawingBoard.op.Operation;

/**
 * 栈堆操作的实现，提供不同的逻辑
 */
public interface IStackOperation {
    //操作的类型是什么得子类自己判断
    void performStackOperationValid(boolean retrogressiveStackValid, boolean forwardStackValid, Operation operation, boolean isRetrogressive);
}
