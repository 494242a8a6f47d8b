package ad.mediation.adapter.custom.gdt.feed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * One GDT express feed ad handed to GroMore by FeedNativeAdapter: GroMore renders it through
 * render() and shows getExpressView(); the adapter reports render, exposure and click through the
 * base class's call* methods.
 */
public final class GdtNativeAd extends GMCustomNativeAd {
    /**
     * Not final: onDestroy sets it to null, and null marks the ad as destroyed from then on.
     */
    private NativeExpressADView expressADView;
    private final GMAdSlotNative adSlot;

    public GdtNativeAd(NativeExpressADView expressADView, GMAdSlotNative adSlot) {
        this.expressADView = expressADView;
        this.adSlot = adSlot;
    }

    public GMAdSlotNative getAdSlot() {
        return adSlot;
    }

    /**
     * Rendering is asynchronous: the GDT listener's onRenderSuccess or onRenderFail reaches the
     * adapter, which reports it. A destroyed ad does nothing.
     */
    @Override
    public void render() {
        // Guards against render() being called after onDestroy, when the view is gone.
        if (expressADView != null) {
            expressADView.render();
        }
    }

    @Override
    public View getExpressView() {
        // Returns null once onDestroy has run.
        return expressADView;
    }

    /** Detaches and releases the GDT view; the ad is unusable afterwards. */
    @Override
    public void onDestroy() {
        if (expressADView != null) {
            // Detach first, so the screen's container does not keep a view whose GDT resources are
            // released.
            if (expressADView.getParent() instanceof ViewGroup) {
                ((ViewGroup) expressADView.getParent()).removeView(expressADView);
            }
            expressADView.destroy();
            // After this a second onDestroy or a late render() does nothing.
            expressADView = null;
        }
    }
}
