/*
 * Records one label's width, height and translation before and after a change, plus an old and new
 * value of a caller-chosen type T, or instead groups several such records under one operation
 * type. The first constructor builds a group: it keeps only the list and the type, leaving id and
 * label type at 0, all sizes and offsets at 0 and both T values null. The second builds a single
 * record and leaves the list null, so a reader tells the two apart by whether the list getter
 * returns non-null.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

import java.util.List;

public class EnlargeOrNarrowOp<T> extends Operation {

    private int oldW;
    private int oldH;
    private int newW;
    private int newH;
    private int oldTranslationX;
    private int oldTranslationY;
    private int newTranslationX;
    private int newTranslationY;

    /**
     * Of caller-chosen type T; nothing in this class inspects it, so its meaning is fixed by
     * whoever constructs the record.
     */
    private T oldExt;
    private T newExt;

    /**
     * Raw-typed list, so group members may carry different T types; the reference is stored as
     * passed, not copied.
     */
    List<EnlargeOrNarrowOp> enlargeOrNarrowOps;

    public EnlargeOrNarrowOp(int operationType,
                             List<EnlargeOrNarrowOp> enlargeOrNarrowOps) {
        super(operationType);

        this.enlargeOrNarrowOps = enlargeOrNarrowOps;
    }

    public EnlargeOrNarrowOp(int operationId, int labelType, int operationType,
                             int oldW,
                             int oldH,
                             int newW,
                             int newH,
                             int oldTranslationX,
                             int oldTranslationY,
                             int newTranslationX,
                             int newTranslationY,
                             T oldExt,
                             T newExt) {
        super(operationId, labelType, operationType);

        this.oldW = oldW;
        this.oldH = oldH;
        this.newW = newW;
        this.newH = newH;
        this.oldTranslationX = oldTranslationX;
        this.oldTranslationY = oldTranslationY;
        this.newTranslationX = newTranslationX;
        this.newTranslationY = newTranslationY;
        this.oldExt = oldExt;
        this.newExt = newExt;
    }

    public List<EnlargeOrNarrowOp> getEnlargeOrNarrowOpList() {
        return enlargeOrNarrowOps;
    }

    public int getOldW() {
        return oldW;
    }

    public int getOldH() {
        return oldH;
    }

    public int getNewW() {
        return newW;
    }

    public int getNewH() {
        return newH;
    }


    public int getOldTranslationX() {
        return oldTranslationX;
    }

    public int getOldTranslationY() {
        return oldTranslationY;
    }

    public int getNewTranslationX() {
        return newTranslationX;
    }

    public int getNewTranslationY() {
        return newTranslationY;
    }

    public T getNewExt() {
        return newExt;
    }

    public T getOldExt() {
        return oldExt;
    }
}
