/*
 * Records one label's lock flag before and after a change, or groups several such records under
 * one operation type. In a group record both flags stay false and id and label type stay 0, so
 * only the list carries data.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

import java.util.List;

public class LockingOp extends Operation {


    private boolean oldLocking;
    private boolean newLocking;

    private List<LockingOp> lockingOps;

    public LockingOp(int operationId, int labelType, int operationType,
                     boolean oldLocking,
                     boolean newLocking) {
        super(operationId, labelType, operationType);
        this.oldLocking = oldLocking;
        this.newLocking = newLocking;
    }

    public LockingOp(int operationType,
                     List<LockingOp> lockingOps) {
        super(operationType);

        this.lockingOps = lockingOps;
    }

    public List<LockingOp> getLockingOps() {
        return lockingOps;
    }

    public boolean isOldLocking() {
        return oldLocking;
    }

    public boolean isNewLocking() {
        return newLocking;
    }
}
