/*
 * Abstract base extended by the rotate, translation, locking, size, attribute and add-or-delete
 * records, holding an id, a label type and an operation type. Each constructor sets a different
 * subset and leaves the rest at 0; the two-argument one leaves operationType at 0. Only id and
 * operation type have setters, so label type is fixed once constructed.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

public abstract class Operation {


    protected int operationId;
    protected int labelType;

    public Operation() {
    }

    public Operation(int operationId, int labelType) {
        this.operationId = operationId;
        this.labelType = labelType;
    }

    public Operation(int operationId, int labelType, int operationType) {
        this.operationId = operationId;
        this.labelType = labelType;
        this.operationType = operationType;
    }

    protected int operationType;


    public Operation(int operationType) {
        this.operationType = operationType;
    }

    public int getOperationId() {
        return operationId;
    }

    /**
     * Returns labelType, not operationType; use getOperationType for the latter.
     */
    public int getType() {
        return labelType;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
