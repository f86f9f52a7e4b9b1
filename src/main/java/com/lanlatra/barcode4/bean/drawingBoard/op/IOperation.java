/*
 * Single-method contract for code that carries out a given Operation.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

public interface IOperation {


    void implement(Operation operation);
}
