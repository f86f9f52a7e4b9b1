/*
 * Records one label's position before and after a move as float offsets, or groups several such
 * records under one operation type. The single-record constructor leaves the list null; the
 * grouping one leaves all four offsets at 0.0 and id and label type at 0.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

import java.util.List;

public class TranslationOp extends Operation {

    private float oldTranslationX;
    private float oldTranslationY;
    private float newTranslationX;
    private float newTranslationY;

    /**
     * Holds the member records of a group; stored by reference, so later changes to the passed
     * list are visible here and the getter returns that same list.
     */
    List<TranslationOp> translationOpList;

    /**
     * 状态还原(平移部分)
     *
     * @param operationType
     * @param oldTranslationX
     * @param oldTranslationY
     * @param newTranslationX
     * @param newTranslationY
     */
    public TranslationOp(int operationId, int labelType, int operationType, float oldTranslationX, float oldTranslationY,
                         float newTranslationX,
                         float newTranslationY) {
        super(operationId, labelType,operationType);
        this.oldTranslationX = oldTranslationX;
        this.oldTranslationY = oldTranslationY;
        this.newTranslationX = newTranslationX;
        this.newTranslationY = newTranslationY;
    }

    public TranslationOp(int operationType, List<TranslationOp> translationOpList) {
        super(operationType);

        this.translationOpList = translationOpList;
    }

    public float getOldTranslationX() {
        return oldTranslationX;
    }

    public float getOldTranslationY() {
        return oldTranslationY;
    }

    public float getNewTranslationX() {
        return newTranslationX;
    }

    public float getNewTranslationY() {
        return newTranslationY;
    }

    public List<TranslationOp> getTranslationOpList() {
        return translationOpList;
    }
}
