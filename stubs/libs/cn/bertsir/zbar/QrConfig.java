// Stand-in for zBarLibary cn.bertsir.zbar.QrConfig: the scan screen's look; the camera stand-in (QrManager) has no
// screen, so the builder's settings are accepted and not kept.
package cn.bertsir.zbar;

public class QrConfig {
    public static class Builder {
        public Builder setDesText(String text) { return this; }
        public Builder setShowDes(boolean show) { return this; }
        public Builder setShowLight(boolean show) { return this; }
        public Builder setShowTitle(boolean show) { return this; }
        public Builder setShowAlbum(boolean show) { return this; }
        public Builder setCornerColor(int color) { return this; }
        public Builder setLineColor(int color) { return this; }
        public Builder setLineSpeed(int speed) { return this; }
        public Builder setScanType(int type) { return this; }
        public Builder setScanViewType(int type) { return this; }
        public Builder setPlaySound(boolean play) { return this; }
        public Builder setTitleText(String text) { return this; }
        public Builder setNeedCrop(boolean crop) { return this; }
        public Builder setTitleBackgroudColor(int color) { return this; }
        public Builder setTitleTextColor(int color) { return this; }
        public Builder setShowZoom(boolean show) { return this; }
        public Builder setAutoZoom(boolean auto) { return this; }
        public Builder setFingerZoom(boolean zoom) { return this; }
        public Builder setScreenOrientation(int orientation) { return this; }
        public Builder setDoubleEngine(boolean twoEngines) { return this; }
        public Builder setAutoLight(boolean auto) { return this; }
        public Builder setShowVibrator(boolean vibrate) { return this; }
        public Builder setOpenAlbumText(String text) { return this; }

        /**
         * create gives an empty QrConfig however the builder was set, where zBarLibary's builder
         * returns a config holding each value passed to it.
         */
        public QrConfig create() {
            return new QrConfig();
        }
    }
}
