// Stand-in for the GroMore mediation SDK's GMAdSlotRewardVideo (reward request settings); the
// reward name and amount come back in the RewardItem.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    private String rewardName = "";
    private int rewardAmount;

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return slot;
        }
    }
}
