/*
 * Records one label's width and height, with its translation, before and after a change, or groups
 * several such records under one operation type. Unlike TranslationOp, translations here are int,
 * so fractional positions cannot be stored. The grouping constructor stores only the list and
 * type; all eight sizes and offsets stay 0, which is also a valid size, so a zero width alone does
 * not show that a record is a group; check whether the list getter returns non-null.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

import java.util.List;

public class TouchChangeWidthHeightOp extends Operation {
    private int oldW;
    private int oldH;
    private int newW;
    private int newH;
    private int oldTranslationX;
    private int oldTranslationY;
    private int newTranslationX;
    private int newTranslationY;

    /**
     * Stored by reference as passed, not copied; the single-record constructor leaves it null.
     */
    List<TouchChangeWidthHeightOp> touchChangeWidthHeightOps;


    public TouchChangeWidthHeightOp(int operationType, List<TouchChangeWidthHeightOp> touchChangeWidthHeightOps) {
        super(operationType);
        this.touchChangeWidthHeightOps = touchChangeWidthHeightOps;
    }

    public TouchChangeWidthHeightOp(int operationId, int labelType, int operationType,
                                    int oldW,
                                    int oldH,
                                    int newW,
                                    int newH,
                                    int oldTranslationX,
                                    int oldTranslationY,
                                    int newTranslationX,
                                    int newTranslationY
    ) {
        super(operationId, labelType,operationType);
        this.oldW = oldW;
        this.oldH = oldH;
        this.newW = newW;
        this.newH = newH;
        this.oldTranslationX = oldTranslationX;
        this.oldTranslationY = oldTranslationY;
        this.newTranslationX = newTranslationX;
        this.newTranslationY = newTranslationY;
    }

    public List<TouchChangeWidthHeightOp> getTouchChangeWidthHeightOpList() {
        return touchChangeWidthHeightOps;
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
}
