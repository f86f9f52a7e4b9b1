package com.lanlatra.barcode4.bean;

/**
 * A row of the move-to-group list. type 1 is "not filed", 2 "create a group", 3 a real group.
 */
public class GroupBean {
    private long id;
    private String name;
    private int type;
    private boolean selected;

    public GroupBean(long id, String name, int type, boolean selected) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
