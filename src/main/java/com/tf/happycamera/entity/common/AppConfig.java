/*
 * Holds the app-wide settings as one mutable object: public fields with matching getters and
 * setters, two nested types for menu entries and an invite time window, and a toString that prints
 * every field. Most accessors just read or write their field. Several getters replace a null with
 * an empty string or a fixed default, and getSingleAdCode searches the ad list by selfCode.
 * Because nearly all fields are public, code that reads them directly skips those null
 * substitutions, and toString also prints the raw values, null included.
 */
package com.tf.happycamera.entity.common;

import java.util.ArrayList;

/**
 * There is no constructor and no validation, so every field except menuEntityList starts at null
 * or zero until a setter or a direct assignment fills it.
 */
public class AppConfig {
    /**
     * Of these five strings only appDes has a null-guarding getter, which returns an empty string;
     * the other four getters pass null through.
     */
    public String appName,appDes,appIcon,avatarUrl,fireValueShareUrl;
    /**
     * Both getters for these return an empty string instead of null, so callers can hand the
     * result on without a null check.
     */
    public String userProtocol,privacyPolicy;
    public String vipServiceProtocol;
    public String appDownUrl;
    public int forceUpdate;
    public int needUpdateVersion;
    /**
     * These three are the only private fields, so outside code reaches them only through their
     * getters and setters.
     */
    private int showAdOut;
    private int showAdOutTimes;
    private int keepWindowTime;
    public String updateDesc;
    public int phoneCallShowPrice;
    /**
     * The getter never hands out null, but the field itself stays null until set, and toString
     * prints it that way.
     */
    public ArrayList<SevenDays> signConfig;
    /**
     * Searched by getSingleAdCode; the getter returns this same list, so changes a caller makes to
     * it show up in later lookups.
     */
    public ArrayList<AdCode> allAdInfoList;
    public  int infoFLow;
    public String lastestVersion;
    public int inviteUserNumForGift;
    public int isShowKPAdv;
    public int checkSwitch;
    /**
     * Only associatedUrl among these has a null-guarding getter; isNewUser is held as a String,
     * not a boolean, and its accessors pass it through unchanged.
     */
    public String associatedUrl,about,isNewUser,shew,faqUrl;
    public int everyVideoDuration;
    public int showChayeAfterVideo;
    public int coinNum;
    public String contack;
    public int redPack;
    public String officeAccount,qq,qqGroup;
    public String inviteUserDesc;
    /**
     * The getter substitutes a fixed fallback when this is null, without storing it, so the field
     * and toString still show null.
     */
    public String email;
    /**
     * The getter maps null to an empty string; direct reads of this public field and toString see
     * the raw value.
     */
    public String WXCode;
    public InviteConfigVO inviteConfigVO;
    /**
     * The only field with an initializer, so a fresh AppConfig starts with an empty list here;
     * after setMenuEntityList(null) the getter falls back to a new list instead.
     */
    public ArrayList<MenuEntity> menuEntityList = new ArrayList<>();
    public String shareUrl;
    public String shareTitle,shareDesc,shareIcon,questionRule;
    public int questionPower;
    public long exitAppShowTime;
    public long widowInterval;
    public long guideVipTime;
    /**
     * A separate field from showChayeAfterVideo; each has its own getter and setter, and neither
     * setter touches the other value.
     */
    public int isShowCyAfterVideo;

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public long getGuideVipTime() {
        return guideVipTime;
    }

    public void setGuideVipTime(long guideVipTime) {
        this.guideVipTime = guideVipTime;
    }

    public int getPhoneCallShowPrice() {
        return phoneCallShowPrice;
    }

    public void setPhoneCallShowPrice(int phoneCallShowPrice) {
        this.phoneCallShowPrice = phoneCallShowPrice;
    }

    public String getVipServiceProtocol() {
        return vipServiceProtocol;
    }

    public void setVipServiceProtocol(String vipServiceProtocol) {
        this.vipServiceProtocol = vipServiceProtocol;
    }

    public int getEveryVideoDuration() {
        return everyVideoDuration;
    }

    public void setEveryVideoDuration(int everyVideoDuration) {
        this.everyVideoDuration = everyVideoDuration;
    }

    public String getFireValueShareUrl() {
        return fireValueShareUrl;
    }

    public void setFireValueShareUrl(String fireValueShareUrl) {
        this.fireValueShareUrl = fireValueShareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getExitAppShowTime() {
        return exitAppShowTime;
    }

    public void setExitAppShowTime(long exitAppShowTime) {
        this.exitAppShowTime = exitAppShowTime;
    }

    public long getWidowInterval() {
        return widowInterval;
    }

    public void setWidowInterval(long widowInterval) {
        this.widowInterval = widowInterval;
    }

    public int getIsShowCyAfterVideo() {
        return isShowCyAfterVideo;
    }

    public void setIsShowCyAfterVideo(int isShowCyAfterVideo) {
        this.isShowCyAfterVideo = isShowCyAfterVideo;
    }

    public int getShowChayeAfterVideo() {
        return showChayeAfterVideo;
    }

    public void setShowChayeAfterVideo(int showChayeAfterVideo) {
        this.showChayeAfterVideo = showChayeAfterVideo;
    }

    public int getKeepWindowTime() {
        return keepWindowTime;
    }

    public void setKeepWindowTime(int keepWindowTime) {
        this.keepWindowTime = keepWindowTime;
    }

    public int getShowAdOutTimes() {
        return showAdOutTimes;
    }

    public void setShowAdOutTimes(int showAdOutTimes) {
        this.showAdOutTimes = showAdOutTimes;
    }

    public int getShowAdOut() {
        return showAdOut;
    }

    public void setShowAdOut(int showAdOut) {
        this.showAdOut = showAdOut;
    }

    public int getInfoFLow() {
        return infoFLow;
    }

    public void setInfoFLow(int infoFLow) {
        this.infoFLow = infoFLow;
    }

    public ArrayList<AdCode> getAllAdInfoList() {
        return allAdInfoList;
    }

    /**
     * Scans allAdInfoList from index 0 and returns the first entry whose selfCode equals the
     * argument, compared with ==. With no match it returns the AdCode created up front, so the
     * result is never null. Example: entries with selfCode 3, 5, 5 and a request for 5 return the
     * entry at index 1; a request for 7 returns the new AdCode. A matched entry is the list's own
     * object, so editing it changes what later lookups return.
     */
    public AdCode getSingleAdCode(int selfCode) {
        // Built before the loop as the fallback result; it is simply dropped when a match replaces
        // it.
        AdCode adCode = new AdCode();
        for (int i = 0; i < allAdInfoList.size(); i++){
            if (allAdInfoList.get(i).selfCode == selfCode){
                adCode = allAdInfoList.get(i);
                // Stopping here keeps the first match when several entries share a selfCode.
                break;
            }
        }
        return adCode;
    }
    public void setAllAdInfoList(ArrayList<AdCode> allAdInfoList) {
        this.allAdInfoList = allAdInfoList;
    }

    public int getQuestionPower() {
        return questionPower;
    }

    public void setQuestionPower(int questionPower) {
        this.questionPower = questionPower;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * Unlike the other defaulting getters, this one writes the fallback into shareIcon. After the
     * first call, direct field reads and toString see the default too, and a value cleared by
     * setShareIcon(null) is replaced again on the next get.
     */
    public String getShareIcon() {
        if (shareIcon == null){
            shareIcon = "https://cdn.example/yw/share/iTunesArtwork%402x.png";
        }
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getQuestionRule() {
        return questionRule;
    }

    public void setQuestionRule(String questionRule) {
        this.questionRule = questionRule;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getInviteUserDesc() {
        return inviteUserDesc;
    }

    public void setInviteUserDesc(String inviteUserDesc) {
        this.inviteUserDesc = inviteUserDesc;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * On a null field this returns a new empty list without storing it, so items a caller adds to
     * that list are lost and the field stays null.
     */
    public ArrayList<MenuEntity> getMenuEntityList() {
        if (menuEntityList == null){
            return new ArrayList<>();
        }
        return menuEntityList;
    }

    public void setMenuEntityList(ArrayList<MenuEntity> menuEntityList) {
        this.menuEntityList = menuEntityList;
    }

    /**
     * Same pattern as getMenuEntityList: a null field yields a new, unstored empty list, so
     * additions to it never reach this config.
     */
    public ArrayList<SevenDays> getSignConfig() {
        if (signConfig == null){
            return new ArrayList<>();
        }
        return signConfig;
    }

    public void setSignConfig(ArrayList<SevenDays> signConfig) {
        this.signConfig = signConfig;
    }

    public int getRedPack() {
        return redPack;
    }

    public void setRedPack(int redPack) {
        this.redPack = redPack;
    }

    public String getOfficeAccount() {
        return officeAccount;
    }

    public void setOfficeAccount(String officeAccount) {
        this.officeAccount = officeAccount;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public int getInviteUserNumForGift() {
        return inviteUserNumForGift;
    }

    public void setInviteUserNumForGift(int inviteUserNumForGift) {
        this.inviteUserNumForGift = inviteUserNumForGift;
    }

    public InviteConfigVO getInviteConfigVO() {
        return inviteConfigVO;
    }

    public void setInviteConfigVO(InviteConfigVO inviteConfigVO) {
        this.inviteConfigVO = inviteConfigVO;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    /**
     * The null check only affects the returned value; the field keeps null.
     */
    public String getWXCode() {
        if (WXCode == null){
            return "";
        }
        return WXCode;
    }

    public void setWXCode(String WXCode) {
        this.WXCode = WXCode;
    }

    /**
     * Returns the fixed fallback on every call while the field is null, since the default is never
     * assigned back.
     */
    public String getEmail() {
        if (email == null){
            return "contact@mail.example";
        }
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Maps a null description to an empty string; the field itself is left unchanged.
     */
    public String getAppDes() {
        if (appDes == null){
            return "";
        }
        return appDes;
    }

    public void setAppDes(String appDes) {
        this.appDes = appDes;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * The result is never null, but an empty string is returned both when the field is empty and
     * when it was never set, so callers cannot tell those cases apart.
     */
    public String getUserProtocol() {
        if (userProtocol == null){
            return "";
        }
        return userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }

    /**
     * Same mapping as getUserProtocol: null becomes an empty string on read only.
     */
    public String getPrivacyPolicy() {
        if (privacyPolicy == null){
            return "";
        }
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getNeedUpdateVersion() {
        return needUpdateVersion;
    }

    public void setNeedUpdateVersion(int needUpdateVersion) {
        this.needUpdateVersion = needUpdateVersion;
    }

    public String getLastestVersion() {
        return lastestVersion;
    }

    public void setLastestVersion(String lastestVersion) {
        this.lastestVersion = lastestVersion;
    }

    public int getIsShowKPAdv() {
        return isShowKPAdv;
    }

    public void setIsShowKPAdv(int isShowKPAdv) {
        this.isShowKPAdv = isShowKPAdv;
    }

    public int getCheckSwitch() {
        return checkSwitch;
    }

    public void setCheckSwitch(int checkSwitch) {
        this.checkSwitch = checkSwitch;
    }

    /**
     * Returns an empty string for a null field and leaves the field untouched, so toString may
     * still print null here.
     */
    public String getAssociatedUrl() {
        if (associatedUrl == null){
            return "";
        }
        return associatedUrl;
    }

    public void setAssociatedUrl(String associatedUrl) {
        this.associatedUrl = associatedUrl;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getShew() {
        return shew;
    }

    public void setShew(String shew) {
        this.shew = shew;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    /**
     * The last null-guarding getter in this class; like the others except getShareIcon, it does
     * not store the empty string.
     */
    public String getContack() {
        if (contack == null){
            return "";
        }
        return contack;
    }

    public void setContack(String contack) {
        this.contack = contack;
    }

    /**
     * Static nested, so entries can be created and deserialized without an enclosing AppConfig.
     * Each entry carries its own id, channel, code, name, icon, URL and status as public fields
     * with plain accessors and no defaults. There is no toString, so printing the list in
     * AppConfig.toString shows the default Object form for each entry.
     */
    public static class MenuEntity {
        public String id,channel;
        public int menuCode;
        public String menuName,menuIcon,menuUrl;
        public int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(int menuCode) {
            this.menuCode = menuCode;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getMenuUrl() {
            return menuUrl;
        }

        public void setMenuUrl(String menuUrl) {
            this.menuUrl = menuUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
    /**
     * Declared without static, so each instance belongs to an enclosing AppConfig and is created
     * through one, as in config.new InviteConfigVO(). It holds a start and an end time as plain
     * longs. There is no toString, so AppConfig.toString shows the default Object form here.
     */
    public class InviteConfigVO {
        public long startTime,endTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
    /**
     * Builds the text from the fields in their declaration order, reading the raw fields rather
     * than the getters. A null string prints as null even where its getter would return an empty
     * string or a default. String values are wrapped in single quotes; numbers, lists and
     * inviteConfigVO are not, and they use their own toString.
     */
    @Override
    public String toString() {
        return "AppConfig{" +
                "appName='" + appName + '\'' +
                ", appDes='" + appDes + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", fireValueShareUrl='" + fireValueShareUrl + '\'' +
                ", userProtocol='" + userProtocol + '\'' +
                ", privacyPolicy='" + privacyPolicy + '\'' +
                ", vipServiceProtocol='" + vipServiceProtocol + '\'' +
                ", appDownUrl='" + appDownUrl + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", needUpdateVersion=" + needUpdateVersion +
                ", showAdOut=" + showAdOut +
                ", showAdOutTimes=" + showAdOutTimes +
                ", keepWindowTime=" + keepWindowTime +
                ", updateDesc='" + updateDesc + '\'' +
                ", phoneCallShowPrice=" + phoneCallShowPrice +
                ", signConfig=" + signConfig +
                ", allAdInfoList=" + allAdInfoList +
                ", infoFLow=" + infoFLow +
                ", lastestVersion='" + lastestVersion + '\'' +
                ", inviteUserNumForGift=" + inviteUserNumForGift +
                ", isShowKPAdv=" + isShowKPAdv +
                ", checkSwitch=" + checkSwitch +
                ", associatedUrl='" + associatedUrl + '\'' +
                ", about='" + about + '\'' +
                ", isNewUser='" + isNewUser + '\'' +
                ", shew='" + shew + '\'' +
                ", faqUrl='" + faqUrl + '\'' +
                ", everyVideoDuration=" + everyVideoDuration +
                ", showChayeAfterVideo=" + showChayeAfterVideo +
                ", coinNum=" + coinNum +
                ", contack='" + contack + '\'' +
                ", redPack=" + redPack +
                ", officeAccount='" + officeAccount + '\'' +
                ", qq='" + qq + '\'' +
                ", qqGroup='" + qqGroup + '\'' +
                ", inviteUserDesc='" + inviteUserDesc + '\'' +
                ", email='" + email + '\'' +
                ", WXCode='" + WXCode + '\'' +
                ", inviteConfigVO=" + inviteConfigVO +
                ", menuEntityList=" + menuEntityList +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareIcon='" + shareIcon + '\'' +
                ", questionRule='" + questionRule + '\'' +
                ", questionPower=" + questionPower +
                ", exitAppShowTime=" + exitAppShowTime +
                ", widowInterval=" + widowInterval +
                ", guideVipTime=" + guideVipTime +
                ", isShowCyAfterVideo=" + isShowCyAfterVideo +
                '}';
    }
}
