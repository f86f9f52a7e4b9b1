// Stand-in for zbarLibary's scan settings. Only the settings that change what is decoded, and the
// screen's title and orientation, have something to act on; the camera-view settings (colours,
// scan line, zoom, light, album, crop, sound, vibration) have no camera view and are accepted as is.
package cn.bertsir.zbar;

import android.content.pm.ActivityInfo;

public class QrConfig {
    public static final int TYPE_QRCODE = 1;
    public static final int TYPE_BARCODE = 2;
    public static final int TYPE_ALL = 3;
    public static final int TYPE_CUSTOM = 4;

    int scanType = TYPE_ALL;
    int customBarcodeFormat = -1;
    boolean onlyCenter;
    String titleText;
    int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public static class Builder {
        private final QrConfig config = new QrConfig();

        public Builder setScanType(int scanType) {
            config.scanType = scanType;
            return this;
        }

        /** A zbar symbol number (e.g. 25, interleaved 2 of 5), used with TYPE_CUSTOM. */
        public Builder setCustombarcodeformat(int format) {
            config.customBarcodeFormat = format;
            return this;
        }

        public Builder setIsOnlyCenter(boolean onlyCenter) {
            config.onlyCenter = onlyCenter;
            return this;
        }

        public Builder setTitleText(String titleText) {
            config.titleText = titleText;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            config.screenOrientation = screenOrientation;
            return this;
        }

        /**
         * From here down to create, each setter ignores its argument, whereas zbarLibary's builder
         * stores the value in the config it builds.
         */
        public Builder setDesText(String text) {
            return this;
        }

        public Builder setShowDes(boolean show) {
            return this;
        }

        public Builder setShowLight(boolean show) {
            return this;
        }

        public Builder setShowTitle(boolean show) {
            return this;
        }

        public Builder setShowAlbum(boolean show) {
            return this;
        }

        public Builder setCornerColor(int color) {
            return this;
        }

        public Builder setLineColor(int color) {
            return this;
        }

        public Builder setLineSpeed(int speed) {
            return this;
        }

        public Builder setScanViewType(int type) {
            return this;
        }

        public Builder setPlaySound(boolean play) {
            return this;
        }

        public Builder setNeedCrop(boolean crop) {
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            return this;
        }

        public Builder setTitleTextColor(int color) {
            return this;
        }

        public Builder setShowZoom(boolean show) {
            return this;
        }

        public Builder setAutoZoom(boolean auto) {
            return this;
        }

        public Builder setAutoLight(boolean auto) {
            return this;
        }

        public Builder setShowVibrator(boolean show) {
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
