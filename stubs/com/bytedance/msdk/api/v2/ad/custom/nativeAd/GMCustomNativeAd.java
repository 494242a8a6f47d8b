// Stand-in for the GroMore mediation SDK's GMCustomNativeAd, the base of one ad a custom network
// hands back (the app's GdtNativeAd extends it). Nothing drives custom networks in the stand-in,
// so the call* reports go nowhere.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;

public abstract class GMCustomNativeAd {
    public void setBiddingPrice(double price) {
    }

    public final void callNativeRenderSuccess(float width, float height) {
    }

    public final void callNativeRenderFail(View view, String message, int code) {
    }

    public final void callNativeAdShow() {
    }

    public final void callNativeAdClick() {
    }

    public void onDestroy() {
    }
}
