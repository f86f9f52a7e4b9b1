package com.lanlatra.barcode4.function.model;

/**
 * One row of the file folders: a local file (id of its LocalPathBean row) or a cloud file
 * (syncRemote, id given by the server, remoteUrl to download it from).
 */
public class FileInfo {
    private long id;
    private String fileName;
    private String filePath;
    /**
     * The path of the uri the file was imported from.
     */
    private String sourcePath;
    private String remoteUrl;
    private String time;
    private long fileSize;
    private boolean select;
    private boolean syncRemote;
    private boolean moreLayoutVisible;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSyncRemote() {
        return syncRemote;
    }

    public void setSyncRemote(boolean syncRemote) {
        this.syncRemote = syncRemote;
    }

    public boolean isMoreLayoutVisible() {
        return moreLayoutVisible;
    }
}
