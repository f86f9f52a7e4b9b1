/*
 * Holds a connection flag together with a type string and a name string. The fields are public, so
 * direct writes and the setters are interchangeable, and a new instance starts false with both
 * strings null.
 */
package com.lanlatra.barcode4.bean;

public class ConnectBean {
    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public boolean isConnect;
    public String connectType;
    public String connectName;

    public String getConnectName() {
        return connectName;
    }

    public void setConnectName(String connectName) {
        this.connectName = connectName;
    }


}
