package com.lanlatra.barcode4.bean;

/**
 * Filter of the local template list sent by JavaScript: a name fragment, a width range "min,max"
 * and a group id, each empty when unused.
 */
public class QueryInfo {
    private String name;
    private String width;
    private String groupId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
