package com.lanlatra.barcode4.dto.template;

/**
 * The file part of UploadCoverResult. Nothing reads it yet.
 */
public class UploadCoverData {
}
