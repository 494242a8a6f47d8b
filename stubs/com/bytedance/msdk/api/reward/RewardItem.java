// Stand-in for the GroMore mediation SDK's RewardItem, handed to onRewardVerify.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final boolean verify;
    private final float amount;
    private final String rewardName;

    public RewardItem(boolean verify, float amount, String rewardName) {
        this.verify = verify;
        this.amount = amount;
        this.rewardName = rewardName;
    }

    public boolean rewardVerify() {
        return verify;
    }

    public float getAmount() {
        return amount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
