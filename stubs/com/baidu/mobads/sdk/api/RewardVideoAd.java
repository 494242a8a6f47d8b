// Stand-in for the Baidu mobads SDK's RewardVideoAd. load() answers onAdLoaded and
// onVideoDownloadSuccess on the main looper; show() puts the placeholder "Ad" full screen over the
// activity it was made with: onAdShow, a tap onAdClick, and once closed playCompletion,
// onRewardVerify(true) and onAdClose. No eCPM level ("").
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.ads.AdPlaceholder;

public class RewardVideoAd {
    private final Context context;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public String getECPMLevel() {
        return "";
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void load() {
        AdPlaceholder.post(() -> {
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setShowDialogOnSkip(boolean show) {
    }

    public void setUseRewardCountdown(boolean use) {
    }

    public void show() {
        ready = false;
        // Closing always completes and verifies the reward; onAdSkip is never sent, unlike a real
        // video closed early.
        AdPlaceholder.showFullScreen((Activity) context, listener::onAdShow, listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }
}
