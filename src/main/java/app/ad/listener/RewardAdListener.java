package app.ad.listener;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

/**
 * What the ad managers tell a screen about its reward video. Every callback is optional and does
 * nothing unless the screen overrides it.
 */
public interface RewardAdListener extends AdErrorListener {

    // Loaded (GroMore): ad is the loaded video, isShowFlag whether it is to be shown now
    default void onRewardVideoAdLoad(GMRewardAd ad, boolean isShowFlag) {
    }

    // Started playing
    default void onRewardedAdShow() {
    }

    // The user tapped the video's download or detail bar
    default void onAdVideoBarClick() {
    }

    // The reward: rewardVerify whether it was earned, with the network's amount and name
    default void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
    }

    // Closed
    default void onRewardVideoClosed() {
    }
}
