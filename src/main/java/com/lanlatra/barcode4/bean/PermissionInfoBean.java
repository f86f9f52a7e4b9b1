package com.lanlatra.barcode4.bean;

/**
 * A row of the permission screen: the permission's name and description, whether it is granted
 * (1) or not (0), and the manifest permissions it stands for.
 */
public class PermissionInfoBean {
    private String permissionName;
    private String permissionDesc;
    private int authorizationStatus;
    private String[] permissions;

    public PermissionInfoBean(String permissionName, String permissionDesc, int authorizationStatus, String... permissions) {
        this.permissionName = permissionName;
        this.permissionDesc = permissionDesc;
        this.authorizationStatus = authorizationStatus;
        this.permissions = permissions;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionDesc() {
        return permissionDesc;
    }

    public int getAuthorizationStatus() {
        return authorizationStatus;
    }
}
