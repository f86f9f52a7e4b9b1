package com.lanlatra.barcode4.download;

/**
 * Posted on EventBus once the font list from the server has been stored (FontDataManager).
 */
public class LoadDoneEvent {
}
