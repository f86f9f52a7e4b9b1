/*
 * Records one label's rotation angle before and after a change, as whole numbers, or groups
 * several such records under one operation type.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

import java.util.List;

public class RotateOp extends Operation {

    /**
     * Public and non-final, so any code can change the angles directly as well as read them
     * through the getters.
     */
    public int oldRotationAngle;
    public int newRotationAngle;
    List<RotateOp> rotateOpList;

    public RotateOp(int operationId, int labelType, int operationType, int oldRotationAngle, int newRotationAngle) {
        super(operationId, labelType,operationType);
        this.oldRotationAngle = oldRotationAngle;
        this.newRotationAngle = newRotationAngle;
    }

    public RotateOp(int operationType, List<RotateOp> rotateOpList) {
        super(operationType);
        this.rotateOpList = rotateOpList;
    }

    public int getOldRotationAngle() {
        return oldRotationAngle;
    }

    public int getNewRotationAngle() {
        return newRotationAngle;
    }

    public List<RotateOp> getRotateOpList() {
        return rotateOpList;
    }
}
