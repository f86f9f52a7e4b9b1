package com.lanlatra.barcode4.dto.template;

/**
 * The file part of UploadPicResult. Nothing reads it yet.
 */
public class UploadPicData {
}
