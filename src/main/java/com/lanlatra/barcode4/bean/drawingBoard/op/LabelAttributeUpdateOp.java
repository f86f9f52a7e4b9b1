/*
 * Records one label's attribute change as an old and a new LabelAttributeBean, or groups several
 * such records under one operation type. Spreadsheet binding data is not part of either
 * constructor: the old and new ExcelBindOp and the old and new selected-row positions are attached
 * afterwards through setters, and stay null or -1 until then. The grouping constructor leaves both
 * attribute beans null and id and label type at 0.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;

import java.util.List;

public class LabelAttributeUpdateOp extends Operation {

    private LabelAttributeBean oldLabelAttributeBean;
    private LabelAttributeBean newLabelAttributeBean;
    private ExcelBindOp oldExcelBindOp;
    private ExcelBindOp newExcelBindOp;

    /**
     * Both positions start at -1, so -1 means the setter was never called or was given -1; a real
     * row index such as 0 stays distinguishable from that unset state.
     */
    private int oldExcelDataSelectPosition = -1;
    private int newExcelDataSelectPosition = -1;


    List<LabelAttributeUpdateOp> labelAttributeUpdateOpList;

    public LabelAttributeUpdateOp(int operationId, int labelType,
                                  int operationType,
                                  LabelAttributeBean oldLabelAttributeBean,
                                  LabelAttributeBean newLabelAttributeBean) {
        super(operationId, labelType, operationType);

        this.oldLabelAttributeBean = oldLabelAttributeBean;
        this.newLabelAttributeBean = newLabelAttributeBean;
    }

    public LabelAttributeUpdateOp(int operationType,
                                  List<LabelAttributeUpdateOp> labelAttributeUpdateOpList) {
        super(operationType);
        this.labelAttributeUpdateOpList = labelAttributeUpdateOpList;
    }

    public LabelAttributeBean getOldLabelAttribute() {
        return oldLabelAttributeBean;
    }

    public LabelAttributeBean getNewLabelAttribute() {
        return newLabelAttributeBean;
    }

    public List<LabelAttributeUpdateOp> getLabelAttributeUpdateOpList() {
        return labelAttributeUpdateOpList;
    }

    /**
     * Sets both bindings in one call, with the same effect as calling setOldExcelBindOp and then
     * setNewExcelBindOp.
     */
    public void setExcelBindBean(ExcelBindOp oldExcelBindOp, ExcelBindOp newExcelBindOp) {
        this.oldExcelBindOp = oldExcelBindOp;
        this.newExcelBindOp = newExcelBindOp;
    }

    public ExcelBindOp getOldExcelBindOp() {
        return oldExcelBindOp;
    }

    public void setOldExcelBindOp(ExcelBindOp oldExcelBindOp) {
        this.oldExcelBindOp = oldExcelBindOp;
    }

    public ExcelBindOp getNewExcelBindOp() {
        return newExcelBindOp;
    }

    public void setNewExcelBindOp(ExcelBindOp newExcelBindOp) {
        this.newExcelBindOp = newExcelBindOp;
    }

    public int getOldExcelDataSelectPosition() {
        return oldExcelDataSelectPosition;
    }

    public void setOldExcelDataSelectPosition(int oldExcelDataSelectPosition) {
        this.oldExcelDataSelectPosition = oldExcelDataSelectPosition;
    }

    public int getNewExcelDataSelectPosition() {
        return newExcelDataSelectPosition;
    }

    public void setNewExcelDataSelectPosition(int newExcelDataSelectPosition) {
        this.newExcelDataSelectPosition = newExcelDataSelectPosition;
    }
}
