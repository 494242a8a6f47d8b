package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import app.login.LoginViewController
import app.navigation.ActivityNavigator
import cn.sharesdk.framework.PlatformDb
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.google.gson.Gson
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.tf.happycamera.presenter.ApiPresenter
import java.security.MessageDigest

/**
 * The app's global state: ad, login and permission flags, slot ids, app info and the shared Gson.
 * Everything lives in memory for the life of the process. Java reaches it through
 * AppConfig2.Companion or AppConfig2.INSTANCE (the same object), Kotlin as AppConfig2.x.
 */
class AppConfig2 {

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        /** The key of the server protocol (ToastUtils.sign/createSign/decrypt): the package name. */
        val apkName = "com.tf.happycamera"
        /**
         * Read again on every access; "" when no version name is found.
         */
        val versionName: String
            get() = AppUtils.getAppVersionName() ?: ""
        var oaid = ""
        /** Which home entry opened the category page ("sing", "identification") or "". */
        var homeEntry = ""
        var lastRequestTime = 0L
        /** True until a request fails (Load.kt); only a later start stamps signQXTime. */
        var isFirstRun = true
        /** Switches RetrofitManagerUtil to the test server; stays false. */
        var debug = false
        /** Switches on XMSGsonResBodyConverter's logs of the raw and decrypted bodies. */
        var logBodies = false
        /** Delay in ms before RewardMineDialog requests its feed ad. */
        var feedAdDelayMillis = 0L

        /** The OpenCV libraries per ABI, relative to filesDir (saved by FileUtils.saveSoLib). */
        val opencvSoPath = "opencv/armeabi-v7a/libopencv_java4.so"
        val opencvSoPathArm64 = "opencv/arm64-v8a/libopencv_java4.so"
        val opencvSoPathX86 = "opencv/x86/libopencv_java4.so"
        val opencvSoPathX8664 = "opencv/x86_64/libopencv_java4.so"

        /** Ad positions: the selfCode of the app config's allAdInfoList entries. */
        val splashAdSlotId = 100001
        val splashAdType = 100001
        val rewardAdSlotId = 10001
        val bannerAdSlotId = 10002
        val interstitialAdSlotId = 10020
        val gdtAppId = "YOUR_GDT_APP_ID"
        /** Fallback ad ids the Kuaishou and Baidu loaders walk through after load errors. */
        val ksAdIds = ArrayList<Double>()
        val baiduAdIds = ArrayList<Double>()

        var adView: View? = null
        var nativeAd: GMNativeAd? = null
        /** Index of the feed ad within each page of ten items. */
        var maxAdCount = 3
        var bannerStatus = 0
        var nativeAdStatus = 0
        var lastAdStatus = 0
        var pendingAdType = 0
        var splashTimeout = 0
        var sessionCount = 0
        var videoAdShowNum = 0
        var refreshIntervalSec = 0L
        var isVideoReady = false
        var isVipShown = false
        var isAdReady = false
        var isVideoAdShowing = false
        var isAdEnabledSnapshot = false
        var isSplashEnabled = false
        var isSplashPending = false
        var splashRetryCount = 0
        var rewardRetryCount = 0
        var drawRetryCount = 0
        var nativeRetryCount = 0
        var interstitialRetryCount = 0
        var retryCount = 0
        var maxRetry = 0
        var retryLimit = 3
        var adSlotWidth = 0
        var adSlotHeight = 0
        var imageWidth = 0
        var imageHeight = 0
        var drawCount = 0
        var feedStatus = 0
        var feedLoadReady = false
        var feedRenderReady = false
        var feedLoadResult = 0
        var nativeLoadStatus = 0
        var nativeShown = false
        var interstitialStatus = 0
        var splashStatus = 0
        var rewardStatus = 0
        var rewardLoadStatus = 0
        var rewardErrorFlag = false
        var videoStatus = 0
        var videoCount = 0
        var cacheCount = 0
        var showCount = 0
        var adShown = false
        var adShowCount = 0
        var overTimeShown = 0
        var drawAdFlag = false
        var adDrawNAdFlag = 0
        var nativeAdFlag = false
        var launchDone = false
        var interstitialShowing = false
        var adShowing = false
        var rewardDialogShowing = false
        var wifiOnly = false

        /** Per-session counters and states, reset by MainActivity.clearAppState. */
        var splashAdCount = 0
        var feedAdCount = 0
        var videoAdCount = 0
        var expressAdCount = 0
        var interstitialAdCount = 0
        var rewardAdCount = 0
        var drawAdCount = 0
        var fullScreenAdCount = 0
        var nativeAdCount = 0
        var clickCount = 0
        var errorCount = 0
        var splashAdStatus = 0
        var feedAdStatus = 0
        var videoAdStatus = 0
        var expressAdStatus = 0
        var requestInterval = 0L
        var sessionActive = false
        var splashShown = false
        var splashDismissed = false
        var shareEnabled = false

        var permissionGranted = false
        var storagePermissionGranted = false
        var phonePermissionGranted = false
        var locationPermissionGranted = false
        /** The storage permission answer of the make and save screens. */
        var makeStorageGranted = false
        var loggedInGuest = false
        var loginFlowStep = 0
        var loginPopupShown = false
        var agreed = false
        var paid = false
        var appStarted = false

        /**
         * One Gson shared by the whole app. Gson instances are thread-safe, so toJson may be
         * called from any thread.
         */
        val gson = Gson()

        /**
         * lastClickTime starts at -500, so the first click passes even while elapsedRealtime is
         * still below 500 ms.
         */
        private const val CLICK_INTERVAL_MS = 500L
        /** Time of the last item click let through by refreshAdState. */
        private var lastClickTime = -CLICK_INTERVAL_MS

        /** The apk file name under download/apk. */
        fun getApkNameOrDefault(): String = "$apkName.apk"

        /** The installed version code, compared with the config's needUpdateVersion. */
        fun getSdkType(): Int = AppUtils.getAppVersionCode()

        fun getStatusBarHeight(context: Context): Int {
            // getIdentifier returns 0 when the system has no such dimen, and the height is then 0.
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

        /**
         * Gives the same result as toJson2.
         */
        fun toJson(any: Any?): String = gson.toJson(any)

        fun toJson2(any: Any?): String = gson.toJson(any)

        /** Lowercase hex MD5 of the UTF-8 bytes. */
        fun md5(text: String): String {
            // For example, "abc" gives 900150983cd24fb0d6963f7d28e17f72. The digest is 16 bytes,
            // so the result is always 32 hex characters.
            val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            // The mask keeps a negative byte at two digits: -1 becomes "ff", not "ffffffff".
            return digest.joinToString("") { String.format("%02x", it.toInt() and 0xff) }
        }

        /**
         * Shows the login popup when there is no session (no user token in CommonInfo's "YWCommon"
         * store yet) and returns true, so the caller drops the click. Its button asks for the one-key
         * sign-in; when that fails, the phone (SMS) sign-in opens.
         */
        fun showLoginPopup(activity: Activity): Boolean {
            // Only the presence of a stored token counts. Whether the server still accepts it is
            // not checked here.
            if (SPUtils.getInstance("YWCommon").getString("userToken", "").isNotEmpty()) {
                return false
            }
            // Set whenever the popup opens, and never cleared here.
            loginPopupShown = true
            val dialog = Dialog(activity)
            dialog.setTitle("请先登录")
            val parent = FrameLayout(activity)
            LoginViewController.create2(0, activity, PhoneNumberAuthHelper.getInstance(activity, null), object : LoginViewController.LoginListener {
                override fun onLoginResult(type: String, msg: String) {
                    // The dialog closes before the server login is sent with the token result.
                    dialog.dismiss()
                    ApiPresenter().onKeyLogin(msg)
                }

                override fun onAuthorized(authResult: PlatformDb) {
                }

                override fun onError(error: String) {
                    dialog.dismiss()
                    // After a failed one-key sign-in, the user is sent to the SMS sign-in instead
                    // of staying in the dialog.
                    Toast.makeText(activity, "一键登录失败，请用手机号登录", Toast.LENGTH_SHORT).show()
                    ActivityNavigator.startBindPhone(activity)
                }
            }).addDialogView(parent)
            // The content spans the full dialog width and is 120 dp tall, e.g. 360 px at density
            // 3.
            dialog.setContentView(parent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * activity.resources.displayMetrics.density).toInt()))
            dialog.show()
            return true
        }

        /**
         * Returns true when an item click must be dropped: the activity is finishing or the last
         * click let through was less than 500 ms ago.
         */
        fun refreshAdState(activity: Activity): Boolean {
            // elapsedRealtime ignores wall-clock changes, so setting the clock cannot open or shut
            // the window.
            val now = SystemClock.elapsedRealtime()
            if (activity.isFinishing || now - lastClickTime < CLICK_INTERVAL_MS) {
                return true
            }
            // A dropped click does not move lastClickTime, so the 500 ms run from the last click
            // let through. With taps at 0, 300 and 600 ms, the ones at 0 and 600 pass.
            lastClickTime = now
            return false
        }
    }
}
