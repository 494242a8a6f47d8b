// Stand-in for the GroMore mediation SDK's GMAdSlotSplash (splash request settings).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private int timeOut = 3000;

    public int getTimeOut() {
        return timeOut;
    }

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            slot.timeOut = timeOut;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
