/*
 * Groups a rule URL, a long leftFrozenTime, a coin count and a list of CDKeyItem entries, each
 * with plain accessors. The inner CDKeyItem holds one entry's display fields and costs; being a
 * non-static inner class, each instance is tied to an enclosing CDKeyGames object.
 */
package com.tf.happycamera.entity.common;

import java.util.ArrayList;

public class CDKeyGames {


    public String ruleUrl;

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }


    public long leftFrozenTime;

    public long getLeftFrozenTime() {
        return leftFrozenTime;
    }

    public void setLeftFrozenTime(long leftFrozenTime) {
        this.leftFrozenTime = leftFrozenTime;
    }


    public int userCoins;

    public int getUserCoins() {
        return userCoins;
    }

    public void setUserCoins(int userCoins) {
        this.userCoins = userCoins;
    }


    public ArrayList<CDKeyItem> list;

    /**
     * Returns a new empty list on every call while list is null, without storing it, so items
     * added to that result are lost; use setList to attach a list.
     */
    public ArrayList<CDKeyItem> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(ArrayList<CDKeyItem> list) {
        this.list = list;
    }


    /**
     * Not static, so code must create it as outer.new CDKeyItem() from an existing CDKeyGames
     * instance, and each item holds a hidden reference to that instance.
     */
    public class CDKeyItem {
        /**
         * icon (string, optional): icon地址,
         * name (string, optional): cdKey名称,
         * code (integer, optional): cdKey,
         * hasChanged (integer, optional): 是否已兑换。1-兑换过，0-未兑换    0或1,
         * needCoins (integer, optional): 兑换所需金币,
         * needActivity (integer, optional): 0-默认 1-拥有某活动
         * desc (string, optional): 描述,
         * cvUrl (string, optional): 描述cv 可为空字符串
         */
        public String icon;
        public String name;
        /**
         * Stored as a long, so codes beyond the int range fit.
         */
        public long code;
        /**
         * A plain int with no range check; the setter accepts values other than 0 and 1.
         */
        public int hasChanged;
        /**
         * Nothing in this class compares it with userCoins.
         */
        public int needCoins;
        public int needActivity;
        public String desc;
        public String cvUrl;

        public int getNeedActivity() {
            return needActivity;
        }

        public void setNeedActivity(int needActivity) {
            this.needActivity = needActivity;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCvUrl() {
            return cvUrl;
        }

        public void setCvUrl(String cvUrl) {
            this.cvUrl = cvUrl;
        }

        public long getCode() {
            return code;
        }

        public void setCode(long code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getHasChanged() {
            return hasChanged;
        }

        public void setHasChanged(int hasChanged) {
            this.hasChanged = hasChanged;
        }

        public int getNeedCoins() {
            return needCoins;
        }

        public void setNeedCoins(int needCoins) {
            this.needCoins = needCoins;
        }
    }

}
