/*
 * Holds a list of label views for an add or delete operation; cancel empties a non-empty list and
 * drops the reference.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;

import java.util.List;

public class LabelViewAddOrDelOp extends Operation {

    List<LabelBaseControlView> baseControlViews;

    public LabelViewAddOrDelOp(int operationType, List<LabelBaseControlView> baseControlViews) {
        super(operationType);
        this.baseControlViews = baseControlViews;
    }

    public List<LabelBaseControlView> getBaseControlViews() {
        return baseControlViews;
    }

    /**
     * Clears the caller's list too, since the constructor stores it uncopied; an empty or null
     * list is left as is, so afterwards the getter returns null or that empty list.
     */
    public void cancel() {
        if (baseControlViews != null && !baseControlViews.isEmpty()) {
            baseControlViews.clear();
            baseControlViews = null;
        }
    }
}
