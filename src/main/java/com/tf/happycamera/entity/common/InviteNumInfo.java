/*
 * Holds three invite counters as ints with getters and setters; totalInvitedNum is set on its own
 * and is never computed from or checked against hasActiveNum and noActiveNum.
 */
package com.tf.happycamera.entity.common;

public class InviteNumInfo {
    public int totalInvitedNum;

    public int hasActiveNum;

    public int noActiveNum;

    public int getNoActiveNum() {
        return noActiveNum;
    }

    public void setNoActiveNum(int noActiveNum) {
        this.noActiveNum = noActiveNum;
    }

    public int getHasActiveNum() {
        return hasActiveNum;
    }

    public void setHasActiveNum(int hasActiveNum) {
        this.hasActiveNum = hasActiveNum;
    }

    public int getTotalInvitedNum() {
        return totalInvitedNum;
    }

    public void setTotalInvitedNum(int totalInvitedNum) {
        this.totalInvitedNum = totalInvitedNum;
    }
}
