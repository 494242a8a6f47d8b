/*
 * Aggregates one gathering record: scalar fields for ids, gift, end time, message and power, plus
 * five lists of GatherCardTaskInfo, GatherCard and GatherAward elements. Each field has a plain
 * getter and setter; only getGiftImg alters its result, returning an empty string when giftImg is
 * null.
 */
package com.tf.happycamera.entity.common;

import java.util.ArrayList;

public class GatherInfo {

    public int mainId;
    public String giftName;
    public String giftImg;
    /**
     * giftId is a String while mainId is an int; the two ids are kept separately, and nothing
     * converts between them.
     */
    public String giftId;
    /**
     * endTime is a long with no unit or clock conversion applied in this class.
     */
    public long endTime;
    public String attendMsg;
    public int power;
    public int powerfulCardNum;

    /**
     * userTaskInfos and taskInfo share the element type GatherCardTaskInfo but are separate
     * fields; setting one leaves the other untouched.
     */
    public ArrayList<GatherCardTaskInfo> userTaskInfos;

    public int getPowerfulCardNum() {
        return powerfulCardNum;
    }

    public void setPowerfulCardNum(int powerfulCardNum) {
        this.powerfulCardNum = powerfulCardNum;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * Substitutes an empty string for null in the result only; giftImg itself stays null.
     */
    public String getGiftImg() {
        if (giftImg == null) {
            return "";
        }
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getMainId() {
        return mainId;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    public String getAttendMsg() {
        return attendMsg;
    }

    public void setAttendMsg(String attendMsg) {
        this.attendMsg = attendMsg;
    }


    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }


    /**
     * Not derived from cardInfo or collectCardList; it holds whatever value was set, independent
     * of their sizes.
     */
    public int totalCardNum;
    /**
     * cardInfo and collectCardList both hold GatherCard elements and, like every list here, read
     * null until set.
     */
    public ArrayList<GatherCard> cardInfo;

    public int getTotalCardNum() {
        return totalCardNum;
    }

    public void setTotalCardNum(int totalCardNum) {
        this.totalCardNum = totalCardNum;
    }

    public ArrayList<GatherCard> getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(ArrayList<GatherCard> cardInfo) {
        this.cardInfo = cardInfo;
    }


    public ArrayList<GatherAward> giftInfo;
    public ArrayList<GatherCardTaskInfo> taskInfo;
    public ArrayList<GatherCard> collectCardList;

    public ArrayList<GatherAward> getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(ArrayList<GatherAward> giftInfo) {
        this.giftInfo = giftInfo;
    }

    public ArrayList<GatherCardTaskInfo> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(ArrayList<GatherCardTaskInfo> taskInfo) {
        this.taskInfo = taskInfo;
    }

    public ArrayList<GatherCard> getCollectCardList() {
        return collectCardList;
    }

    public void setCollectCardList(ArrayList<GatherCard> collectCardList) {
        this.collectCardList = collectCardList;
    }

    public ArrayList<GatherCardTaskInfo> getUserTaskInfos() {
        return userTaskInfos;
    }

    public void setUserTaskInfos(ArrayList<GatherCardTaskInfo> userTaskInfos) {
        this.userTaskInfos = userTaskInfos;
    }
}
