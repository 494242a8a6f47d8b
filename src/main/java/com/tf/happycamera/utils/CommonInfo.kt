/*
 * Keeps app-wide flags, timestamps, counters and JSON strings in one SharedPreferences file named
 * "YWCommon" through Blankj's SPUtils. A value's setter and getter share one string key, and each
 * getter returns a fixed default when the key was never written. The JSON getters rebuild
 * AppConfig, User or a SevenDays list from stored text with Gson, so each returns real data only
 * after its setter has stored valid JSON.
 */
package com.tf.happycamera.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.happycamera.entity.common.AppConfig
import com.tf.happycamera.entity.common.SevenDays
import com.tf.happycamera.entity.common.User
import com.tf.happycamera.netreq.RetrofitManagerUtil
import com.blankj.utilcode.util.SPUtils
import app.util.AppConfig2

object CommonInfo {

    /**
     * Created on first access, so nothing touches storage until a method here runs.
     */
    val spUtil: SPUtils by lazy {
        SPUtils.getInstance("YWCommon")
    }

    fun setProtocolFlag(cont: Boolean) {
        spUtil.put("protocolFlag", cont)
    }

    /** 获取隐私政策标志位 */
    fun isProtocolFlag() = spUtil.getBoolean("protocolFlag", false)

    fun setInApp(cont: Boolean) {
        spUtil.put("inApp", cont)
    }

    /** 获取内购标志位 */
    fun isInApp() = spUtil.getBoolean("inApp", false)

    fun setSignQXTime(cont: Long) {
        spUtil.put("signQXTime", cont)
    }

    fun setAllAdPlot(cont: String) {
        spUtil.put("allAdPlot", cont)
    }

    /**
     * Stores the raw JSON text; getUser parses it again on every call.
     */
    fun setUser(cont: String?) {
        spUtil.put("user", cont)
    }

    /** 获取用户Json字符串 */
    fun getUserJson(): String = spUtil.getString("user", "")

    fun setInviteDot(cont: Boolean) {
        spUtil.put("inviteDot", cont)
    }

    fun setSignDot(cont: Boolean) {
        spUtil.put("signDot", cont)
    }

    fun setSignTime(cont: Long) {
        spUtil.put("signTime", cont)
    }

    fun setAppConfig(cont: String?) {
        spUtil.put("appConfig", cont)
    }

    /** 获取app配置Json字符串 */
    fun getAppConfigJson(): String {
        return spUtil.getString("appConfig", "")
    }

    /** 获取当前APP配置 */
    fun getAppConfig(): AppConfig? {
        // 读取调试标志（结果未使用）
        RetrofitManagerUtil.mDebug
        // Gson returns null for an empty string, so a config that was never stored yields null.
        // Malformed JSON throws, and the catch maps that to null as well. Each call parses the
        // stored text again.
        return try {
            AppConfig2.gson.fromJson(getAppConfigJson(), AppConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** 获取当前登录用户的信息 */
    fun getUser(): User? {
        // Same rule as getAppConfig: missing or unparsable user JSON gives null.
        return try {
            AppConfig2.gson.fromJson(getUserJson(), User::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun setUserAgent(cont: String?) {
        spUtil.put("userAgent", cont)
    }

    /** 获取SP中存储的ua */
    fun getUserAgent(): String {
        return spUtil.getString("userAgent", "")
    }

    fun setUserToken(cont: String?) {
        spUtil.put("userToken", cont)
    }

    /** 获取SP中存储的token */
    fun getUserToken(): String {
        return spUtil.getString("userToken", "")
    }

    fun setUserId(cont: String?) {
        spUtil.put("userId", cont)
    }

    /** 获取userId */
    fun getUserId(): String {
        return spUtil.getString("userId", "")
    }

    fun setSevenDays(cont: String?) {
        spUtil.put("sevenDays", cont)
    }

    /** 七天签到Json字符串 */
    fun getSevenDaysJson(): String = spUtil.getString("sevenDays", "") ?: ""

    /** 七天签到 */
    fun getSevenDays(): ArrayList<SevenDays> {
        // An empty stored string returns an empty list without calling Gson.
        val json = getSevenDaysJson()
        return if (json.isEmpty()) ArrayList() else {
            // The TypeToken keeps the generic element type that erasure would drop, so Gson builds
            // SevenDays objects rather than maps. Unlike getUser, this method does not catch a
            // parse failure, so it reaches the caller.
            val sevenDaysType = object : TypeToken<ArrayList<SevenDays?>?>() {}.type
            Gson().fromJson(json, sevenDaysType)
        }
    }

    fun setKeepOffTime(cont: Long) {
        spUtil.put("keepOffTime", cont)
    }

    fun getKeepOffTime(): Long {
        return spUtil.getLong("keepOffTime", 0L)
    }

    fun setLockOffNum(cont: Int) {
        spUtil.put("lockOffNum", cont)
    }

    fun getLockOffNum(): Int {
        return spUtil.getInt("lockOffNum", 0)
    }

    /** 主页添加外链广告标志位 */
    fun setShowAdOut(cont: Int) {
        spUtil.put("showAdOut", cont)
    }

    /** 获取主页添加外链广告标志位 */
    fun getShowAdOut(): Int {
        return spUtil.getInt("showAdOut", 0)
    }

    /** 主页添加外链广告显示成功次数 */
    fun setShowAdOutTimes(cont: Int) {
        // Overwrites the count with the given value; nothing here increments it.
        spUtil.put("showAdOutTimes", cont)
    }

    /** 获取主页添加外链广告显示成功次数 */
    fun getShowAdOutTimes(): Int {
        return spUtil.getInt("showAdOutTimes", 0)
    }

    fun setShowOutPage(cont: Boolean) {
        spUtil.put("showOutPage", cont)
    }

    /** 向服务器是否开启外链 标志位 */
    fun isShowOutPage() = spUtil.getBoolean("showOutPage", false)

    fun setPreTime(cont: Long) {
        spUtil.put("preTime", cont)
    }

    fun getPreTime(): Long = spUtil.getLong("preTime", 0L)

    fun setAppInfos(cont: String?) {
        spUtil.put("appInfos", cont)
    }

    /** 获取已安装应用Json字符串 */
    fun getAppInfos(): String = spUtil.getString("appInfos", "")

    fun setSignQXLTime(cont: Long) {
        spUtil.put("signQXLTime", cont)
    }

    fun setAppSendTimeAppFlag(cont: Int) {
        spUtil.put("appSendTImeAppFlag", cont)
    }

    /** 获取appSendTimeFlag num */
    fun getAppSendTimeAppFlag(): Int = spUtil.getInt("appSendTImeAppFlag", 0)

    fun setPhoneShowTipTime(cont: Long) {
        spUtil.put("phoneShowTipTime", cont)
    }

    fun setPhoneVCodeTime(cont: Long) {
        spUtil.put("phoneVCodeTime", cont)
    }

    /**
     * Defaults to -1 rather than 0, so a caller can tell a value that was never stored from a
     * stored time of 0.
     */
    fun getPhoneVCodeTime(): Long = spUtil.getLong("phoneVCodeTime", -1L)

    fun setLoginFlagTime(cont: Long) {
        spUtil.put("loginFlagTime", cont)
    }

    /**
     * Same -1 default as getPhoneVCodeTime.
     */
    fun getLoginFlagTime(): Long = spUtil.getLong("loginFlagTime", -1L)

    fun setPicturesSelectedJson(cont: String) {
        spUtil.put("picturesSelectedJson", cont)
    }

    fun getPicturesSelectedJson(): String {
        // SPUtils' one-argument getString returns an empty string when the key is missing.
        return spUtil.getString("picturesSelectedJson")
    }

    fun setPhoneShowManagerJson(cont: String) {
        spUtil.put("phoneShowManagerJson", cont)
    }

    fun getPhoneShowManagerJson(): String = spUtil.getString("phoneShowManagerJson")

    fun setWallpaperManagerJson(cont: String) {
        spUtil.put("wallpaperManagerJson", cont)
    }

    /** 已下载的桌面壁纸 json */
    fun getWallpaperManagerJson(): String = spUtil.getString("wallpaperManagerJson")

    fun setWallpaperManagerStr(cont: String) {
        spUtil.put("wallpaperManagerStr", cont)
    }

    /** 已下载的桌面壁纸 str */
    fun getWallpaperManagerStr(): String = spUtil.getString("wallpaperManagerStr", "")

    fun setWallpaperTipTime(cont: Long) {
        spUtil.put("wallpaperTipTime", cont)
    }

    fun setSplashGuideFlag(cont: Int) {
        spUtil.put("splashGuideFlag", cont)
    }

    fun getSplashGuideFlag(): Int {
        return spUtil.getInt("splashGuideFlag", 0)
    }

    fun getSplashMGuideFlag(): Int {
        return spUtil.getInt("splashMGuideFlag", 0)
    }

    fun setSplashHGuideFlag(cont: Int) {
        spUtil.put("splashHGuideFlag", cont)
    }

    fun getSplashHGuideFlag(): Int {
        return spUtil.getInt("splashHGuideFlag", 0)
    }

    fun getCartoonContJson(): String {
        return spUtil.getString("cartoonContJson")
    }

    fun setPhoneShowPopFlag(cont: Int) {
        spUtil.put("phoneShowPopFlag", cont)
    }

    fun getPhoneShowPopFlag(): Int {
        return spUtil.getInt("phoneShowPopFlag", 0)
    }

    fun setOpenCvLoadFlag(cont: Int) {
        spUtil.put("openCvLoadFlag", cont)
    }

    fun getOpenCvLoadFlag(): Int {
        return spUtil.getInt("openCvLoadFlag", 0)
    }

    /**
     * The key constants are private, so only the methods next to them read or write these entries.
     */
    private const val IsShowRetentionKey = "IsShowRetentionKey"
    fun setShowRetention(isShow: Boolean) {
        spUtil.put(IsShowRetentionKey, isShow)
    }

    /** Which page the user is on (the VIP pay page sets 1). */
    private const val PageStateKey = "PageStateKey"
    fun setPageState(state: Int) {
        spUtil.put(PageStateKey, state)
    }

    /** A start from the launcher begins at no page. */
    fun resetStartState() = setPageState(0)

    private const val IsShowGoodGiftFromHeavenKey = "IsShowGoodGiftFromHeavenKey"
    fun setShowGoodGiftFromHeaven(isShow: Boolean) {
        spUtil.put(IsShowGoodGiftFromHeavenKey, isShow)
    }

    /**
     * Returns false until setShowGoodGiftFromHeaven stores a value.
     */
    fun isShowGoodGiftFromHeaven(): Boolean {
        return spUtil.getBoolean(IsShowGoodGiftFromHeavenKey, false)
    }
}
