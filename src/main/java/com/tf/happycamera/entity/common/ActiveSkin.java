/*
 * Carries a set of values as a mutable data object whose public fields are wrapped by plain
 * getters and setters. Only getChannelCont changes what it returns, turning a null field into an
 * empty string; every other getter hands back the stored value, so nulls and default values pass
 * through unchanged.
 */
package com.tf.happycamera.entity.common;

import java.util.ArrayList;

public class ActiveSkin {
    public long endTime;
    public int beforeNeedIcons;
    public int currentNeedIcons;
    public boolean showVideo;
    public String areaCont;
    public String channelCont;
    public ArrayList<ConversionInfo> articles;
    public ConversionInfo article;
    public int changeLimit;
    public int videoLimit;
    public boolean isShowGuessSelectionHoverBtn;
    public boolean isShowWzrySelectionHoverBtn;

    /**
     * Returns "" in place of null without writing it back, so the field stays null and direct
     * reads of channelCont can still see null.
     */
    public String getChannelCont() {
        if (channelCont == null) {
            return "";
        } else {
            return channelCont;
        }
    }

    public void setChannelCont(String channelCont) {
        this.channelCont = channelCont;
    }

    /**
     * Unlike getChannelCont, this returns null when areaCont was never set.
     */
    public String getAreaCont() {
        return areaCont;
    }

    public void setAreaCont(String areaCont) {
        this.areaCont = areaCont;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public int getBeforeNeedIcons() {
        return beforeNeedIcons;
    }

    public void setBeforeNeedIcons(int beforeNeedIcons) {
        this.beforeNeedIcons = beforeNeedIcons;
    }

    public int getCurrentNeedIcons() {
        return currentNeedIcons;
    }

    public void setCurrentNeedIcons(int currentNeedIcons) {
        this.currentNeedIcons = currentNeedIcons;
    }

    /**
     * The list is stored and returned by reference, so items a caller adds or removes through
     * either accessor change this object's list as well.
     */
    public ArrayList<ConversionInfo> getArticles() {
        return articles;
    }

    public void setArticles(ArrayList<ConversionInfo> articles) {
        this.articles = articles;
    }

    public ConversionInfo getArticle() {
        return article;
    }

    public void setArticle(ConversionInfo article) {
        this.article = article;
    }

    public int getChangeLimit() {
        return changeLimit;
    }

    public void setChangeLimit(int changeLimit) {
        this.changeLimit = changeLimit;
    }

    public int getVideoLimit() {
        return videoLimit;
    }

    public void setVideoLimit(int videoLimit) {
        this.videoLimit = videoLimit;
    }

    public boolean isShowGuessSelectionHoverBtn() {
        return isShowGuessSelectionHoverBtn;
    }

    public void setShowGuessSelectionHoverBtn(boolean showGuessSelectionHoverBtn) {
        isShowGuessSelectionHoverBtn = showGuessSelectionHoverBtn;
    }

    public boolean isShowWzrySelectionHoverBtn() {
        return isShowWzrySelectionHoverBtn;
    }

    public void setShowWzrySelectionHoverBtn(boolean showWzrySelectionHoverBtn) {
        isShowWzrySelectionHoverBtn = showWzrySelectionHoverBtn;
    }

    /**
     * The getter returns exactly what was set, with no unit conversion, and 0 when nothing was
     * set.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
