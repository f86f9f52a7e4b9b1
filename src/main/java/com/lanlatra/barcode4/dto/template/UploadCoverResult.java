/*
 * Extends DefaultResult with one file payload of type UploadCoverData, read and written through a
 * plain getter and setter.
 */
package com.lanlatra.barcode4.dto.template;

import com.lanlatra.barcode4.config.DefaultResult;

public class UploadCoverResult extends DefaultResult {
    private UploadCoverData file;

    public UploadCoverData getFile() {
        return file;
    }

    public void setFile(UploadCoverData file) {
        this.file = file;
    }
}
