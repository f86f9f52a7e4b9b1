/*
 * Single no-argument callback for completion of uploading all pictures.
 */
package com.lanlatra.barcode4.listenner;

public interface UploadAllPictureListener {
    void complete();
}
