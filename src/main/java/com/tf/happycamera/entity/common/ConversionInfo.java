/*
 * Carries one entry's display data, coin costs and flags as mostly public fields with getters and
 * setters. Two getters, getArcDes and getHasChangeIcons, return an empty string for null without
 * changing the field. Equality rests on the int id alone, and the class is Serializable, so
 * instances can be written with Java serialization when every field's value is serializable too.
 */
package com.tf.happycamera.entity.common;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable means Java serialization also walks the users list, so each User
 * element must be serializable, or writing the object throws NotSerializableException.
 */
public class ConversionInfo implements Serializable {


    public int arcType;
    public String title;
    public String arcImg;
    public String arcDes;
    public int id;
    public long createTime;
    public int isCollect;
    public int readCount;
    /**
     * A plain boolean defaulting to false; nothing in the class ties it to isCollect or hasSigned.
     */
    public boolean isSelect;
    public String contentUrl;
    /**
     * The only private field, so outside code reaches it only through getHasChangeIcons and
     * setHasChangeIcons.
     */
    private String hasChangeIcons;
    public int visitType;
    /**
     * reduceCoins, costCoins, needIcons and originCoin are separate ints; nothing here computes
     * one from another.
     */
    public int reduceCoins;
    public int costCoins;
    public int articleId;
    public String articleTitle;
    public int needActivity;

    public String needIconPic;

    // 兑换所需兑换币
    public int needIcons;
    // 原价
    public int originCoin;
    public int hasChange;
    /**
     * Stays null until setUsers runs; getUsers returns it as is.
     */
    public List<User> users;
    public int categoryId;
    public boolean hasSigned;

    public boolean isHasSigned() {
        return hasSigned;
    }

    public void setHasSigned(boolean hasSigned) {
        this.hasSigned = hasSigned;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getReduceCoins() {
        return reduceCoins;
    }

    public void setReduceCoins(int reduceCoins) {
        this.reduceCoins = reduceCoins;
    }

    /**
     * Returns an empty string for a null arcDes but leaves the field null, so direct reads of
     * arcDes still see null.
     */
    public String getArcDes() {
        if (arcDes == null) {
            return "";
        }
        return arcDes;
    }

    public void setArcDes(String arcDes) {
        this.arcDes = arcDes;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getNeedActivity() {
        return needActivity;
    }

    public void setNeedActivity(int needActivity) {
        this.needActivity = needActivity;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getCostCoins() {
        return costCoins;
    }

    public void setCostCoins(int costCoins) {
        this.costCoins = costCoins;
    }

    public String getNeedIconPic() {
        return needIconPic;
    }

    public void setNeedIconPic(String needIconPic) {
        this.needIconPic = needIconPic;
    }

    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    /**
     * Same rule as getArcDes: null becomes an empty string in the result only.
     */
    public String getHasChangeIcons() {
        if (hasChangeIcons == null) {
            return "";
        }
        return hasChangeIcons;
    }

    public void setHasChangeIcons(String hasChangeIcons) {
        this.hasChangeIcons = hasChangeIcons;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArcType() {
        return arcType;
    }

    public void setArcType(int arcType) {
        this.arcType = arcType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }


    public int getHasChange() {
        return hasChange;
    }

    public void setHasChange(int hasChange) {
        this.hasChange = hasChange;
    }

    public int getNeedIcons() {
        return needIcons;
    }

    public void setNeedIcons(int needIcons) {
        this.needIcons = needIcons;
    }

    public int getOriginCoin() {
        return originCoin;
    }

    public void setOriginCoin(int originCoin) {
        this.originCoin = originCoin;
    }

    public String getArcImg() {
        return arcImg;
    }

    public void setArcImg(String arcImg) {
        this.arcImg = arcImg;
    }

    /**
     * Checks for null, then for the exact runtime class, then compares id with !=, ignoring every
     * other field. For example, instances with id 7 and different titles or isSelect values are
     * equal; ids 7 and 8 are not.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this.getClass() != obj.getClass()) {
            return false;
        }

        ConversionInfo conversionInfo = (ConversionInfo) obj;
        if (this.getId() != conversionInfo.getId()) {
            return false;
        }

        return true;
    }
}
