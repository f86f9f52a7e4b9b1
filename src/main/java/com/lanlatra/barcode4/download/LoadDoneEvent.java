package com.lanlatra.barcode4.download;

/**
 * Posted on EventBus once the font list from the server has been stored (FontDataManager) and when a
 * font download ends (DownloadService) or a font is deleted (FontListFragment).
 */
public class LoadDoneEvent {
}
