// Stand-in for the GroMore mediation SDK's GMUnifiedNativeAd (feed ad loader). A load answers
// onAdLoaded on the main looper with the slot's count of express ads whose view is the placeholder
// "Ad" block: render() answers onRenderSuccess, the view's first attach onAdShow, a tap onAdClick.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

import standin.ads.AdPlaceholder;

public class GMUnifiedNativeAd {
    private final Context context;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
    }

    public void loadAd(final GMAdSlotNative adSlot, final GMNativeAdLoadCallback callback) {
        // Always fills here; the real loader can answer onAdLoadedFail.
        AdPlaceholder.post(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                ads.add(new ExpressAd(context, adSlot.getWidth(), adSlot.getHeight()));
            }
            callback.onAdLoaded(ads);
        });
    }

    public void destroy() {
    }

    static final class ExpressAd extends GMNativeAd {
        private final Context context;
        private final int width;
        private final int height;
        private GMNativeAdListener listener;
        private View view;
        private boolean shown;
        private boolean destroyed;

        ExpressAd(Context context, int width, int height) {
            this.context = context;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean isReady() {
            return !destroyed;
        }

        @Override
        public boolean isExpressAd() {
            return true;
        }

        @Override
        public boolean isHasShown() {
            return shown;
        }

        @Override
        public void setNativeAdListener(GMNativeAdListener listener) {
            this.listener = listener;
        }

        @Override
        public View getExpressView() {
            if (view == null) {
                view = AdPlaceholder.view(context, () -> {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                });
                AdPlaceholder.onFirstAttach(view, () -> {
                    shown = true;
                    if (listener != null) {
                        listener.onAdShow();
                    }
                });
            }
            return view;
        }

        @Override
        public void render() {
            AdPlaceholder.post(() -> {
                if (listener instanceof GMNativeExpressAdListener && !destroyed) {
                    ((GMNativeExpressAdListener) listener).onRenderSuccess(width, height);
                }
            });
        }

        @Override
        public void destroy() {
            destroyed = true;
            listener = null;
        }
    }
}
