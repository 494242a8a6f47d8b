// Stand-in for the GroMore mediation SDK's GMRewardAd. loadAd answers onRewardVideoAdLoad and
// onRewardVideoCached on the main looper; showRewardAd shows the placeholder "Ad" full screen:
// onRewardedAdShow, a tap onRewardClick, and once closed onVideoComplete, onRewardVerify (verified,
// with the slot's reward name and amount) and onRewardedAdClosed. It reports no eCPM.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import standin.ads.AdPlaceholder;

public class GMRewardAd {
    private GMAdSlotRewardVideo adSlot;
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        this.adSlot = adSlot;
        AdPlaceholder.post(() -> {
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        AdPlaceholder.showFullScreen(activity, () -> {
            if (listener != null) {
                listener.onRewardedAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onRewardClick();
            }
        }, () -> {
            // Closing always completes and verifies the reward; onSkippedVideo is never sent,
            // unlike a real video closed early.
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(adSlot != null ? new RewardItem(true, adSlot.getRewardAmount(), adSlot.getRewardName()) : new RewardItem(true, 0, ""));
                listener.onRewardedAdClosed();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public void destroy() {
        ready = false;
    }
}
