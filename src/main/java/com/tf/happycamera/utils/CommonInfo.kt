package com.tf.happycamera.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.happycamera.entity.common.AppConfig
import com.tf.happycamera.entity.common.SevenDays
import com.tf.happycamera.entity.common.User
import com.tf.happycamera.netreq.RetrofitManagerUtil
import d.f.a.a.d_2
import app.util.AppConfig2

object CommonInfo {

    /**
     * Created on first use, so the store named "YWCommon" is opened only when an accessor first
     * runs. Every key in this object lives in that one store.
     */
    val spUtil: d_2 by lazy {
        d_2.c("YWCommon")
    }

    fun setProtocolFlag(cont: Boolean) {
        spUtil.p("protocolFlag", cont)
    }

    /** 获取隐私政策标志位 */
    fun isProtocolFlag() = spUtil.a("protocolFlag", false)

    fun setInApp(cont: Boolean) {
        spUtil.p("inApp", cont)
    }

    /** 获取内购标志位 */
    fun isInApp() = spUtil.a("inApp", false)

    fun setSignQXTime(cont: Long) {
        spUtil.l("signQXTime", cont)
    }

    fun setAllAdPlot(cont: String) {
        spUtil.n("allAdPlot", cont)
    }

    fun setUser(cont: String?) {
        spUtil.n("user", cont)
    }

    /** 获取用户Json字符串 */
    fun getUserJson(): String = spUtil.h("user", "")

    fun setInviteDot(cont: Boolean) {
        spUtil.p("inviteDot", cont)
    }

    fun setSignDot(cont: Boolean) {
        spUtil.p("signDot", cont)
    }

    fun setSignTime(cont: Long) {
        spUtil.l("signTime", cont)
    }

    fun setAppConfig(cont: String?) {
        spUtil.n("appConfig", cont)
    }

    /** 获取app配置Json字符串 */
    fun getAppConfigJson(): String {
        return spUtil.h("appConfig", "")
    }

    /** 获取当前APP配置 */
    fun getAppConfig(): AppConfig? {
        // 读取调试标志（结果未使用）
        RetrofitManagerUtil.mDebug
        // Any parse failure is swallowed and turned into null. Callers must therefore handle null
        // both for a malformed config and for one that was never saved.
        return try {
            AppConfig2.gson.fromJson(getAppConfigJson(), AppConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** 获取当前登录用户的信息 */
    fun getUser(): User? {
        // As with the config, any exception while parsing the stored user JSON yields null rather
        // than propagating.
        return try {
            AppConfig2.gson.fromJson(getUserJson(), User::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun setUserAgent(cont: String?) {
        spUtil.n("userAgent", cont)
    }

    /** 获取SP中存储的ua */
    fun getUserAgent(): String {
        return spUtil.h("userAgent", "")
    }

    fun setUserToken(cont: String?) {
        spUtil.n("userToken", cont)
    }

    /** 获取SP中存储的token */
    fun getUserToken(): String {
        return spUtil.h("userToken", "")
    }

    fun setUserId(cont: String?) {
        spUtil.n("userId", cont)
    }

    /** 获取userId */
    fun getUserId(): String {
        return spUtil.h("userId", "")
    }

    fun setSevenDays(cont: String?) {
        spUtil.n("sevenDays", cont)
    }

    /** 七天签到Json字符串 */
    fun getSevenDaysJson(): String = spUtil.h("sevenDays", "") ?: ""

    /** 七天签到 */
    fun getSevenDays(): ArrayList<SevenDays> {
        // Gson returns null for an empty string, so the empty case is short-circuited to a fresh
        // empty list. A non-empty but malformed string is not caught here and will throw.
        val json = getSevenDaysJson()
        return if (json.isEmpty()) ArrayList() else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SevenDays objects instead of generic maps.
            val sevenDaysType = object : TypeToken<ArrayList<SevenDays?>?>() {}.type
            Gson().fromJson(json, sevenDaysType)
        }
    }

    fun setKeepOffTime(cont: Long) {
        spUtil.l("keepOffTime", cont)
    }

    fun getKeepOffTime(): Long {
        return spUtil.f("keepOffTime", 0L)
    }

    fun setLockOffNum(cont: Int) {
        spUtil.j("lockOffNum", cont)
    }

    fun getLockOffNum(): Int {
        return spUtil.e("lockOffNum", 0)
    }

    /** 主页添加外链广告标志位 */
    fun setShowAdOut(cont: Int) {
        spUtil.j("showAdOut", cont)
    }

    /** 获取主页添加外链广告标志位 */
    fun getShowAdOut(): Int {
        return spUtil.e("showAdOut", 0)
    }

    /** 主页添加外链广告显示成功次数 */
    fun setShowAdOutTimes(cont: Int) {
        spUtil.j("showAdOutTimes", cont)
    }

    /** 获取主页添加外链广告显示成功次数 */
    fun getShowAdOutTimes(): Int {
        return spUtil.e("showAdOutTimes", 0)
    }

    fun setShowOutPage(cont: Boolean) {
        spUtil.p("showOutPage", cont)
    }

    /** 向服务器是否开启外链 标志位 */
    fun isShowOutPage() = spUtil.a("showOutPage", false)

    fun setPreTime(cont: Long) {
        spUtil.l("preTime", cont)
    }

    fun getPreTime(): Long = spUtil.f("preTime", 0L)

    fun setAppInfos(cont: String?) {
        spUtil.n("appInfos", cont)
    }

    /** 获取已安装应用Json字符串 */
    fun getAppInfos(): String = spUtil.h("appInfos", "")

    fun setSignQXLTime(cont: Long) {
        spUtil.l("signQXLTime", cont)
    }

    fun setAppSendTimeAppFlag(cont: Int) {
        // The key is spelled "appSendTImeAppFlag" with a capital I, and the getter uses the same
        // spelling. Renaming either one alone would stop previously stored values from being
        // found.
        spUtil.j("appSendTImeAppFlag", cont)
    }

    /** 获取appSendTimeFlag num */
    fun getAppSendTimeAppFlag(): Int = spUtil.e("appSendTImeAppFlag", 0)

    fun setPhoneShowTipTime(cont: Long) {
        spUtil.l("phoneShowTipTime", cont)
    }

    fun setPhoneVCodeTime(cont: Long) {
        spUtil.l("phoneVCodeTime", cont)
    }

    fun getPhoneVCodeTime(): Long = spUtil.f("phoneVCodeTime", -1L)

    fun setLoginFlagTime(cont: Long) {
        spUtil.l("loginFlagTime", cont)
    }

    fun getLoginFlagTime(): Long = spUtil.f("loginFlagTime", -1L)

    fun setPicturesSelectedJson(cont: String) {
        spUtil.n("picturesSelectedJson", cont)
    }

    fun getPicturesSelectedJson(): String {
        return spUtil.g("picturesSelectedJson")
    }

    fun setPhoneShowManagerJson(cont: String) {
        spUtil.n("phoneShowManagerJson", cont)
    }

    fun getPhoneShowManagerJson(): String = spUtil.g("phoneShowManagerJson")

    fun setWallpaperManagerJson(cont: String) {
        spUtil.n("wallpaperManagerJson", cont)
    }

    /** 已下载的桌面壁纸 json */
    fun getWallpaperManagerJson(): String = spUtil.g("wallpaperManagerJson")

    fun setWallpaperManagerStr(cont: String) {
        spUtil.n("wallpaperManagerStr", cont)
    }

    /** 已下载的桌面壁纸 str */
    fun getWallpaperManagerStr(): String = spUtil.h("wallpaperManagerStr", "")

    fun setWallpaperTipTime(cont: Long) {
        spUtil.l("wallpaperTipTime", cont)
    }

    fun setSplashGuideFlag(cont: Int) {
        spUtil.j("splashGuideFlag", cont)
    }

    fun getSplashGuideFlag(): Int {
        return spUtil.e("splashGuideFlag", 0)
    }

    fun getSplashMGuideFlag(): Int {
        return spUtil.e("splashMGuideFlag", 0)
    }

    fun setSplashHGuideFlag(cont: Int) {
        spUtil.j("splashHGuideFlag", cont)
    }

    fun getSplashHGuideFlag(): Int {
        return spUtil.e("splashHGuideFlag", 0)
    }

    fun getCartoonContJson(): String {
        return spUtil.g("cartoonContJson")
    }

    fun setPhoneShowPopFlag(cont: Int) {
        spUtil.j("phoneShowPopFlag", cont)
    }

    fun getPhoneShowPopFlag(): Int {
        return spUtil.e("phoneShowPopFlag", 0)
    }

    fun setOpenCvLoadFlag(cont: Int) {
        spUtil.j("openCvLoadFlag", cont)
    }

    fun getOpenCvLoadFlag(): Int {
        return spUtil.e("openCvLoadFlag", 0)
    }

    /**
     * The key is a private constant so the setter and any reader always use the identical string.
     */
    private const val IsShowRetentionKey = "IsShowRetentionKey"
    fun setShowRetention(isShow: Boolean) {
        spUtil.p(IsShowRetentionKey, isShow)
    }

    /**
     * The setter and isShowGoodGiftFromHeaven share this constant, keeping both on one key.
     */
    private const val IsShowGoodGiftFromHeavenKey = "IsShowGoodGiftFromHeavenKey"
    fun setShowGoodGiftFromHeaven(isShow: Boolean) {
        spUtil.p(IsShowGoodGiftFromHeavenKey, isShow)
    }

    fun isShowGoodGiftFromHeaven(): Boolean {
        return spUtil.a(IsShowGoodGiftFromHeavenKey, false)
    }
}
