package com.lanlatra.barcode4.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A template group kept on the phone. Its templates point at it through
 * TemplateSaveBean.localGroupId; isLocal is 1 when it was made without a signed-in user.
 */
public class LocalGroupBean extends LitePalSupport {
    private long id;
    private String name;
    private int userId;
    private int groupId;
    private int localGroupId;
    private int isLocal;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getLocalGroupId() {
        return localGroupId;
    }

    public void setLocalGroupId(int localGroupId) {
        this.localGroupId = localGroupId;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }
}
