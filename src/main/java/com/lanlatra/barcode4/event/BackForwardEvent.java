/*
 * Pairs an edit position with a list size; the only constructor sets both together, and each can
 * be replaced later through its setter.
 */
package com.lanlatra.barcode4.event;

public class BackForwardEvent {
    /**
     * The -1 initializer never survives construction, because the only constructor assigns both
     * fields.
     */
    private int editPos = -1;
    private int listSize = 0;
    public BackForwardEvent(int pos, int listSize) {
        this.editPos = pos;
        this.listSize = listSize;
    }


    public int getEditPos() {
        return editPos;
    }

    public void setEditPos(int editPos) {
        this.editPos = editPos;
    }

    public int getListSize() {
        return listSize;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }
}
