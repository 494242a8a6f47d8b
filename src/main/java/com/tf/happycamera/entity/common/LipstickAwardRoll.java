/*
 * Holds one award roll entry as four String fields with getters and setters, and defines equality
 * by awardRollId.
 */
package com.tf.happycamera.entity.common;

public class LipstickAwardRoll {
    public String awardRollId;
    public String awardRollAvatar;
    public String awardRollName;
    /**
     * Typed String, so a zero check compares text, not a number.
     */
    public String awardRollAward;//获得金币 如果是 0 就是显示获得虾币

    public String getAwardRollId() {
        return awardRollId;
    }

    public void setAwardRollId(String awardRollId) {
        this.awardRollId = awardRollId;
    }

    public String getAwardRollAvatar() {
        return awardRollAvatar;
    }

    public void setAwardRollAvatar(String awardRollAvatar) {
        this.awardRollAvatar = awardRollAvatar;
    }

    public String getAwardRollName() {
        return awardRollName;
    }

    public void setAwardRollName(String awardRollName) {
        this.awardRollName = awardRollName;
    }

    public String getAwardRollAward() {
        return awardRollAward;
    }

    public void setAwardRollAward(String awardRollAward) {
        this.awardRollAward = awardRollAward;
    }

    /**
     * Checks for null and the exact class, then compares awardRollId with String.equals; avatar,
     * name and award are ignored, so entries with id "a1" and different names are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this.getClass() != obj.getClass()) {
            return false;
        }

        LipstickAwardRoll casts = (LipstickAwardRoll) obj;

        if (!this.getAwardRollId().equals(casts.getAwardRollId())) {
            return false;
        }
        return true;
    }
}
