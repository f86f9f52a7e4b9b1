/*
 * Same shape as the cover result, but its single file payload is an UploadPicData held beside the
 * inherited DefaultResult fields.
 */
package com.lanlatra.barcode4.dto.template;

import com.lanlatra.barcode4.config.DefaultResult;

public class UploadPicResult extends DefaultResult {
    private UploadPicData file;

    public UploadPicData getFile() {
        return file;
    }

    public void setFile(UploadPicData file) {
        this.file = file;
    }
}
