package com.lanlatra.barcode4.bean;

/**
 * A template category: its id, its shown name and the asset file holding its templates.
 */
public class LabelClassifyBean {
    private int id;
    private String name;
    private String fileName;
    private boolean selected;

    public LabelClassifyBean(int id, String name, String fileName) {
        this.id = id;
        this.name = name;
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
