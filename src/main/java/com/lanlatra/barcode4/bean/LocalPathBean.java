package com.lanlatra.barcode4.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A file imported into the app (Excel or PDF), found again by its name; type is the
 * file-name suffix, e.g. ".pdf".
 */
public class LocalPathBean extends LitePalSupport {
    private long id;
    private String name;
    private String path;
    private String time;
    private String type;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
