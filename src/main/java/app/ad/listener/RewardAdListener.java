package app.ad.listener;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

/**
 * What the ad managers tell a screen about its reward video. Every callback is optional and does
 * nothing unless the screen overrides it. Several are one event under the names different
 * screens gave it (see the groups).
 */
public interface RewardAdListener extends AdErrorListener {

    // Loaded (GroMore): ad is the loaded video, isShowFlag whether it is to be shown now
    default void onRewardVideoAdLoad(GMRewardAd ad, boolean isShowFlag) {
    }

    default void onRewardVerify(GMRewardAd ad, boolean isShowFlag) {
    }

    // Started playing
    default void onRewardedAdShow() {
    }

    default void onAdStart() {
    }

    // The user tapped the video's download or detail bar
    default void onAdVideoBarClick() {
    }

    // The reward: rewardVerify whether it was earned, with the network's amount and name
    default void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
    }

    default void onRewardResult(boolean rewardVerify, float rewardAmount, String rewardName) {
    }

    default void onRewardVerified(boolean rewardVerify, float rewardAmount, String rewardName) {
    }

    // Closed
    default void onRewardVideoClosed() {
    }

    default void onRewardAdClose() {
    }
}
