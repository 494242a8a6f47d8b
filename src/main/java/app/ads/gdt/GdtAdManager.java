/*
 * Manages the ad SDK's splash, interstitial, rewarded-video and two native express ad flows, plus
 * banner click reporting. Each flow turns SDK callbacks into calls on the app's listener
 * interfaces and into status writes on AppConfig2 and CommonInfo. The load methods store the
 * activity, id and listener, then build the SDK object around one of the listener fields declared
 * here. The callbacks then show the ad, report it, or keep a rendered ad cached (a flag or state
 * of 2) so that a later load call shows it without a new request. The activity, the listeners,
 * most ad objects and the timer are static, so all instances, including the shared one, see
 * whatever the latest call stored. Rewarded-video and interstitial callbacks can schedule a
 * ProgressTask that posts an event four seconds later on the UI thread.
 */
package app.ads.gdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.tf.happycamera.App;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.ui.activity.ADOverTimeDActivity;
import com.tf.happycamera.utils.CommonInfo;

import app.ad.AdPlatformPresenter;
import app.ad.listener.AdErrorListener;
import app.ad.listener.AdListener;
import app.ad.listener.RewardAdListener;
import app.ad.listener.SplashAdListener;
import app.util.AppConfig2;
import app.util.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广点通广告管理
 */
public final class GdtAdManager {

    /**
     * Both fields point at the same SplashAD after loadSplash. The delayed fetch uses splashAD2,
     * while the click and dismiss callbacks read splashAD for its eCPM.
     */
    public SplashAD splashAD, splashAD2;
    public ViewGroup splashContainer;

    /**
     * interstitialType selects the SDK call in both loadInterstitialAd and showInterstitial: 0 is
     * the popup form and 1 is full screen. Any other value configures the ad but neither loads nor
     * shows it.
     */
    public int interstitialType, interstitialMode, bannerType;
    public String interstitialAdId = "", bannerAdId = "";
    /**
     * The value 1 makes onRenderSuccess defer to a ProgressTask instead of showing. The value 2,
     * with an existing interstitialAD, makes loadInterstitial show the cached ad at once and reset
     * the flag to 0. Any other value shows the ad as soon as it renders.
     */
    public int interstitialShowFlag;
    public FrameLayout interstitialContainer;
    public String interstitialId;

    public String nativeId = "";
    /**
     * Epoch millis of the most recent loadSplash call. It is static, so each call overwrites it.
     */
    public static long splashStartTime;
    /**
     * Shared instance created when the class loads. Instances made by newInstance still share
     * every static field with it.
     */
    public static GdtAdManager instance = new GdtAdManager();

    public GdtAdManager() {
    }

    public static GdtAdManager newInstance() {
        return new GdtAdManager();
    }

    /**
     * The SDK app id comes from AppConfig2. The channel value 3 is a global SDK setting, so it
     * applies to every ad object created afterwards.
     */
    public final void initSdk(@NonNull Context context) {
        GDTAdSdk.init(context, AppConfig2.Companion.getGdtAppId());
        GlobalSetting.setChannel(3);
    }

    public final SplashAD getSplashAD() {
        return splashAD;
    }

    /**
     * Stores the listener in a static field and creates the SplashAD with splashListenerImpl and
     * the caller's fetch delay. Fetching only starts through the delayed post below, so the
     * early-return path builds the ad without ever requesting it. skipContainer is accepted but
     * never read.
     */
    public final void loadSplash(@NonNull Activity activity, @NonNull ViewGroup adContainer, @NonNull View skipContainer, @NonNull SplashAdListener idSplashListener, int fetchDelay) {
        splashListener = idSplashListener;

        splashStartTime = System.currentTimeMillis();
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-fetchDelay=adType=:" + fetchDelay);
        // The code is looked up for the current pending ad type, before this method may change
        // that type to 1. The splash callbacks repeat the lookup when they fire, so they can read
        // a different code from the one used here.
        String ylhKeyString = CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getPendingAdType()).getYlhCode();
        splashAD2 = splashAD = new SplashAD(activity, ylhKeyString, splashListenerImpl, fetchDelay);

        splashContainer = adContainer;
        // When splash is enabled and the session count is exactly 1, the method returns with the
        // SplashAD built but not fetched.
        if (AppConfig2.Companion.isSplashEnabled()) {
            if (AppConfig2.Companion.getSessionCount() == 1) {
                return;
            }
        }
        AppConfig2.Companion.setPendingAdType(1);
        // The fetch runs one second later on the container's UI thread. It reads splashAD2 at that
        // moment, so another loadSplash within that second makes both posts fetch the newer ad.
        splashContainer.postDelayed(() -> {
            Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=init -GDT -fetchAndShowIn=:");
            splashAD2.fetchAndShowIn(splashContainer);
        }, 1000);
    }

    public final String getBannerAdId() {
        return bannerAdId;
    }

    public final String getInterstitialAdId() {
        return interstitialAdId;
    }

    public final int getInterstitialType() {
        return interstitialType;
    }

    /**
     * Call this before loadInterstitial. The flag decides whether a rendered ad is shown
     * immediately, deferred, or served from the cache on the next load.
     */
    public final void configureInterstitial(int interstitialShowFlag, @NonNull AdListener iAdBannerListener) {
        this.interstitialShowFlag = interstitialShowFlag;
        interstitialListener = iAdBannerListener;
    }

    /**
     * Any exception, including the NullPointerException raised when no interstitialAD exists, is
     * swallowed by the empty catch. In that case nothing is shown and no listener hears of it.
     */
    public final void showInterstitial(Activity activity) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:interstitialAD=sGDT:" + interstitialAD);
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mIAdBannerListener=GDT:" + GdtAdManager.interstitialListener);
            // Pattern type 2 is the video case, as the native listeners below mark it; only video
            // ads get the shared no-op media listener.
            if (interstitialAD.getAdPatternType() == 2) {
                interstitialAD.setMediaListener(interstitialMediaListener);
            }

            switch (interstitialType) {
                case 0:
                    interstitialAD.showAsPopupWindow(activity);
                    break;
                case 1:
                    interstitialAD.showFullScreenAD(activity);
                    break;
            }

            // Reached only when the show call returned without throwing.
            App.Companion.getRewardAds().cancelInteractionAd(0);
        } catch (Exception e) {
        }
    }

    /**
     * The current interstitial, read by every interstitial callback for its eCPM. Each fresh
     * loadInterstitial replaces it and closeInterstitial sets it to null.
     */
    public static UnifiedInterstitialAD interstitialAD;


    /*
     * 广点通插屏广告回调
     */
    public UnifiedInterstitialADListener interstitialListenerImpl = new UnifiedInterstitialADListener() {
        // Every callback reports through the static interstitialListener. The load failure paths
        // also write retry-dependent status values into AppConfig2.
        @Override
        public void onADReceive() {
            Log.i("DDDDD", "DDD:插页:onADReceive::");
        }

        @Override
        public void onVideoCached() {
            Log.i("DDDDD", "DDD:插页:onVideoCached::");
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i("DDDDD", "DDD:插页:p0::" + adError.getErrorCode() + "  DDD::p0errorMsg::" + adError.getErrorMsg());
            // Failure code 6 is used for the popup type and 8 for full screen. A retry count of 0
            // writes video count 4 and splash timeout 0; any other count writes 1 and -1.
            int failType = 6;
            if (AppConfig2.Companion.getRetryCount() == 0) {
                AppConfig2.Companion.setVideoCount(4);
                AppConfig2.Companion.setSplashTimeout(0);
            } else {
                AppConfig2.Companion.setVideoCount(1);
                AppConfig2.Companion.setSplashTimeout(-1);
            }
            if (interstitialType == 1) {
                failType = 8;
            }
            // The listener must also implement AdErrorListener, or this cast throws
            // ClassCastException inside the SDK callback.
            if (GdtAdManager.interstitialListener != null) {
                ((AdErrorListener) GdtAdManager.interstitialListener).onAdLoadError(failType);
            }
        }

        @Override
        public void onADOpened() {
            Log.i("DDDDD", "DDD:插页:onADOpened::");
        }

        @Override
        public void onADExposure() {
            // A successful exposure resets the video count to 1 and the splash timeout to 0. It
            // then reports the ad's eCPM, the interstitial slot id and this manager's id to the
            // listener.
            Log.i("DDDDD", "DDD:插页:onADExposure::");
            AppConfig2.Companion.setVideoCount(1);
            AppConfig2.Companion.setSplashTimeout(0);
            int adId = AppConfig2.Companion.getInterstitialAdSlotId();
            if (interstitialType == 1) {
                adId = AppConfig2.Companion.getInterstitialAdSlotId();
            }
            if (GdtAdManager.interstitialListener != null) {
                GdtAdManager.interstitialListener.onInterstitialShow(GdtAdManager.interstitialAD.getECPM(), 12, adId, 10061, GdtAdManager.this.interstitialAdId + "", null);
            }
        }

        @Override
        public void onADClicked() {
            Log.i("DDDDD", "DDD:插页:onADClicked::");
            int adId = AppConfig2.Companion.getInterstitialAdSlotId();
            if (interstitialType == 1) {
                adId = AppConfig2.Companion.getInterstitialAdSlotId();
            }
            if (GdtAdManager.interstitialListener != null) {
                GdtAdManager.interstitialListener.onAdClick(GdtAdManager.interstitialAD.getECPM(), 12, adId, 10061, GdtAdManager.this.interstitialAdId + "");
            }
        }

        @Override
        public void onADLeftApplication() {
            Log.i("DDDDD", "DDD:插页:onADLeftApplication::");
        }

        // Both references are null-checked here because closeInterstitial may already have set
        // interstitialAD to null when the close event arrives.
        @Override
        public void onADClosed() {
            Log.i("DDDDD", "DDD:插页:onADClosed::");
            int adId = AppConfig2.Companion.getInterstitialAdSlotId();
            if (interstitialType == 1) {
                adId = AppConfig2.Companion.getInterstitialAdSlotId();
            }
            if (GdtAdManager.interstitialListener != null && GdtAdManager.interstitialAD != null) {
                GdtAdManager.interstitialListener.onInteractionClose(GdtAdManager.interstitialAD.getECPM(), 12, adId, 10061, GdtAdManager.this.interstitialAdId + "");
            }
        }

        // Shows the ad right away or defers it, depending on interstitialShowFlag. The work is
        // posted to the UI thread of the static activity, which loadInterstitial set.
        @Override
        public void onRenderSuccess() {
            Log.i("DDDDD", "DDD:插页:onRenderSuccess:isShowInteractionAdFlag:" + GdtAdManager.this.interstitialShowFlag);
            GdtAdManager.activity.runOnUiThread(() -> {
                Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:interstitialAD=GDT 0:" + GdtAdManager.interstitialAD);
                Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:isShowInteractionAdFlag=GDT:" + GdtAdManager.this.interstitialShowFlag);

                if (GdtAdManager.interstitialAD != null) {
                    if (GdtAdManager.this.interstitialShowFlag == 1) {
                        // 延时 4 秒后再处理
                        if (progressTask != null) {
                            progressTask.cancel();
                        }
                        if (timer != null) {
                            timer.cancel();
                        }
                        progressTask = null;
                        timer = null;
                        timer = new Timer();
                        progressTask = new GdtAdManager.ProgressTask();
                        // The task runs once, 4000 ms from now. An exception from schedule is
                        // swallowed, so in that case no event follows.
                        try {
                            timer.schedule(progressTask, 4000);
                        } catch (Exception e) {
                        }
                        // With flag 1 the rendered ad stays in interstitialAD and is not shown. A
                        // later load with flag 2 is what displays it.
                        AppConfig2.Companion.setNativeAdStatus(2);
                    } else {
                        showInterstitial(GdtAdManager.activity);
                        if (GdtAdManager.interstitialListener != null) {
                            GdtAdManager.interstitialListener.onInterstitialAdLoaded(GdtAdManager.interstitialAD.getECPM(), 12, GdtAdManager.this.interstitialAdId + "", null);
                        }
                        AppConfig2.Companion.setSplashTimeout(-1);
                    }
                }
            });
        }

        // Applies the same codes and status writes as onNoAD, but calls onAdLoadError directly on
        // the listener, without the cast.
        @Override
        public void onRenderFail() {
            Log.i("DDDDD", "DDD:插页:onRenderFail::");
            int failType = 6;
            if (AppConfig2.Companion.getRetryCount() == 0) {
                AppConfig2.Companion.setVideoCount(4);
                AppConfig2.Companion.setSplashTimeout(0);
            } else {
                AppConfig2.Companion.setVideoCount(1);
                AppConfig2.Companion.setSplashTimeout(-1);
            }
            if (interstitialType == 1) {
                failType = 8;
            }
            if (GdtAdManager.interstitialListener != null) {
                (GdtAdManager.interstitialListener).onAdLoadError(failType);
            }
        }
    };

    /**
     * Example: configureInterstitial(1, l) then loadInterstitial requests an ad, which renders and
     * is kept. A later configureInterstitial(2, l) then loadInterstitial shows that cached ad,
     * resets the flag to 0, reports it as loaded and skips the request.
     */
    public final void loadInterstitial(final int interstitialType, @NonNull final Activity context, @NonNull final String interstitialId, @NonNull final AdListener iAdBannerListener) {
        GdtAdManager.interstitialListener = iAdBannerListener;

        // The static activity is what onRenderSuccess later uses to reach the UI thread.
        activity = context;
        this.interstitialType = interstitialType;
        this.interstitialContainer = interstitialContainer;
        this.interstitialId = interstitialId;
        this.interstitialMode = interstitialMode;
        this.bannerType = bannerType;
        this.interstitialAdId = interstitialId;
        Log.i("InterADShowTag:DDDDD", "IReward-loadInster:isShowInteractionAdFlag=GDT:" + interstitialShowFlag);
        Log.i("InterADShowTag:DDDDD", "IReward-loadInster:interstitialAD=GDT 2:" + GdtAdManager.interstitialAD);
        if (interstitialShowFlag == 2 && GdtAdManager.interstitialAD != null) {
            interstitialShowFlag = 0;
            showInterstitial(context);
            if (GdtAdManager.interstitialListener != null) {
                GdtAdManager.interstitialListener.onInterstitialAdLoaded(GdtAdManager.interstitialAD.getECPM(), 12, interstitialAdId + "", null);
            }
            return;
        }
        // The new ad replaces the static reference before loading starts, so its callbacks read
        // their eCPM from this object.
        interstitialAD = new UnifiedInterstitialAD(context, interstitialAdId, interstitialListenerImpl);
        loadInterstitialAd(interstitialType, interstitialAD);
    }

    /**
     * A true value makes onVideoCached show the rewarded video as soon as it is cached, instead of
     * only announcing that it is ready.
     */
    public final void configureReward(boolean newPlayed, @NonNull Activity activity) {
        isShowRewardFlag = newPlayed;
        GdtAdManager.activity = activity;
    }

    /**
     * Epoch millis of the latest showRewardVideo call made while a rewarded ad object existed.
     */
    public static long rewardShowTime;

    /*
     * 广点通 banner 广告回调
     */
    public UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {

        // The only banner callback that reaches a listener is a click. It reports through
        // interstitialListener, using bannerView's eCPM, slot 0 and bannerAdId.
        @Override
        public void onNoAD(AdError error) {
            Log.i("YOUYATAG", "DDD::p0::" + error.getErrorCode() + "  DDD::p0errorMsg::" + error.getErrorMsg());
        }

        @Override
        public void onADReceive() {
            Log.i("YOUYATAG", "DDD:GDTs:onbanneronADReceive::");
        }

        @Override
        public void onADExposure() {
            Log.i("YOUYATAG", "DDD:GDTs:onbannerADExposure::");
        }

        @Override
        public void onADClosed() {

        }

        @Override
        public void onADClicked() {
            if (GdtAdManager.interstitialListener != null) {
                GdtAdManager.interstitialListener.onAdClick(bannerView.getECPM(), 12, 0, 0, bannerAdId + "");
            }
        }

        @Override
        public void onADLeftApplication() {
        }
    };

    /**
     * These statics hold the latest values stored by any instance. Callbacks and ProgressTask read
     * them later, so they act on the activity and listener from the most recent load or configure
     * call.
     */
    public static RewardAdListener rewardListener;
    public static Activity activity;
    public static String rewardId = "";
    /**
     * spareRewardVideoAD is copied from rewardVideoAD in onADShow. Clicks and closes then report
     * the eCPM of the ad that was actually shown, even if a new load has replaced rewardVideoAD in
     * the meantime.
     */
    public static RewardVideoAD rewardVideoAD, spareRewardVideoAD;
    public static SplashAdListener splashListener;
    public static AdListener nativeListener, interstitialListener;
    public static UnifiedBannerView bannerView;
    public static NativeExpressADView nativeView, drawNativeView;
    public static FrameLayout feedContainer, drawContainer;
    /**
     * Cleared when a rewarded ad loads and set when it is exposed.
     */
    public boolean rewardShown;

    /**
     * Rewarded-video callbacks. They drive auto-show, the ten-minute cache check through
     * CommonInfo preTime, and the optional interstitial or ProgressTask that follows a shown
     * video.
     */
    @NonNull
    public RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {

        @Override
        public void onADLoad() {
            Log.i("IReward", "DDDDD:onADLoad:");
            GdtAdManager.this.rewardShown = false;
        }

        @Override
        public void onVideoCached() {
            Log.i("IReward", "DDDDD:RRRonVideoCached:mIAdRewardVideoListener:" + rewardListener);
            Log.i("IReward", "DDDDD:RRRonVideoCached:isShowFlag:" + isShowRewardFlag);
            Log.i("IReward", "DDDDD:RRRonVideoCached:mRewardID:" + GdtAdManager.rewardId);
            // The preTime stamp written here is the cache time that showRewardVideo measures the
            // ten-minute age against.
            AppConfig2.Companion.setPermissionGranted(false);
            CommonInfo.INSTANCE.setPreTime(System.currentTimeMillis());
            // The auto-show path is taken when a show was requested before the ad finished
            // caching. Otherwise the reward ads object is told that a cached ad is ready.
            if (isShowRewardFlag && activity != null) {
                showRewardVideo(activity);
            } else if (rewardListener != null) {
                AppConfig2.Companion.setLoggedInGuest(false);
                App.Companion.getRewardAds().notifyRewardReady(null, isShowRewardFlag);
            }
        }

        @Override
        public void onADShow() {
            // The flag is cleared first, so a later cache event does not auto-show again.
            isShowRewardFlag = false;
            Log.i("IReward", "DDDDD:onADShow:");
            AppConfig2.Companion.setRewardStatus(1);
            AppConfig2.Companion.setAdSlotWidth(0);
            // The snapshot is taken here so that click and close report this ad's eCPM.
            spareRewardVideoAD = rewardVideoAD;
            App.Companion.getRewardAds().onRewardShow(rewardId, rewardVideoAD.getECPM(), 12);
            // When isAdReady is true, the follow-up interstitial or timer is skipped entirely.
            if (AppConfig2.Companion.isAdReady()) {
                return;
            }
            AppConfig2.Companion.setNativeAdStatus(-1);
            Log.i("InterADShowTag:DDDDD", "IReward-ProgressTimerTask:isShowInteractionAdFlag=GDT:" + GdtAdManager.this.interstitialShowFlag);

            int endTimes = CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
            Log.i("InterADShowTag:DDDDD", "IReward-ProgressTimerTask:endTimes=KS:" + endTimes);
            Log.i("InterADShowTag:DDDDD", "IReward-getVideoAdShowNum:endTimes=KS:" + AppConfig2.Companion.getVideoAdShowNum());
            Log.i("InterADShowTag:DDDDD", "IReward-getIsShowCyAfterVideo:endTimes=KS:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());

            // Example: showChayeAfterVideo 3, videoAdShowNum 3 and getIsShowCyAfterVideo 1 give
            // true, and an interstitial is shown. With videoAdShowNum 2 the result is false, and a
            // ProgressTask is scheduled for 4000 ms with native status 13 instead.
            boolean isLoadInterFlag = AppConfig2.Companion.getVideoAdShowNum() >= endTimes && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1;

            Log.i("InterADShowTag:DDDDD", "IReward-isLoadInterFlag:endTimes=KS:" + isLoadInterFlag);
            if (!isLoadInterFlag) {
                if (progressTask != null) {
                    progressTask.cancel();
                }
                if (timer != null) {
                    timer.cancel();
                }
                progressTask = null;
                timer = null;
                timer = new Timer();
                progressTask = new ProgressTask();
                try {
                    timer.schedule(progressTask, 4000);
                } catch (Exception e) {
                }
                AppConfig2.Companion.setNativeAdStatus(13);
                return;
            }
            // Example: if dp2px returns 180 on a 1080-pixel-wide screen, the width is 900. The
            // integer height is then 900 * 3 / 2 = 1350.
            int width = ToastUtils.getScreenWidth(activity) - ToastUtils.dp2px(activity, 60.0F);

            int height = width * 3 / 2;
            AppConfig2.Companion.setNativeAdStatus(-1);
            App.Companion.getInterstitialAds().setInteractionAdView(CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getInterstitialAdSlotId()).getCsjCode(), width, null, height);
            App.Companion.getInterstitialAds().showInterstitialAd(activity, 10061, AppConfig2.Companion.getInterstitialAdSlotId(), GdtAdManager.interstitialListener);
        }

        @Override
        public void onADExpose() {
            Log.i("IReward", "DDDDD:onADExpose:");
            AppConfig2.Companion.setRewardStatus(1);
            AppConfig2.Companion.setAdSlotWidth(0);
            GdtAdManager.this.rewardShown = true;
        }

        // Each reward callback passes verified true, amount 0 and an empty name to the listener.
        @Override
        public void onReward(Map<String, Object> map) {
            Log.i("IReward", "DDDDD:onReward:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
            if (rewardListener != null) {
                rewardListener.onRewardVerify(true, 0.0f, "");
            }
        }

        @Override
        public void onADClick() {
            Log.i("IReward", "DDDDD:onADClick:");
            if (GdtAdManager.rewardListener != null) {
                GdtAdManager.rewardListener.onAdVideoBarClick();
            }
            // spareRewardVideoAD is set only in onADShow, so a click arriving before any show has
            // been recorded would throw here.
            App.Companion.getRewardAds().onRewardBarClick(rewardId, spareRewardVideoAD.getECPM(), 12);
        }

        // Uses the same threshold test as onADShow. When it passes, the show count is reset and
        // ADOverTimeDActivity is started from the static activity with adType 0.
        @Override
        public void onVideoComplete() {
            Log.i("IReward", "DDDDD:onVideoComplete:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
            if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                AppConfig2.Companion.setShowCount(0);
                Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                intent.putExtra("adType", 0);
                activity.startActivity(intent);
            }
        }

        // When isAdReady is true, the close is not reported to the reward ads object.
        @Override
        public void onADClose() {
            Log.i("IReward", "DDDDD:onADClose:");
            if (AppConfig2.Companion.isAdReady()) {
                return;
            }
            App.Companion.getRewardAds().onCsjRewardClose(rewardId, spareRewardVideoAD.getECPM(), 12);
        }

        @Override
        public void onError(AdError p0) {
            AppConfig2.Companion.setSessionCount(-1);
            AppConfig2.Companion.setPermissionGranted(true);
            // Zeroing preTime makes the next showRewardVideo reload, because the current time
            // minus 0 always exceeds ten minutes.
            CommonInfo.INSTANCE.setPreTime(0);
            Log.i("GDTDDDDD", "DDD:IReward:p0::" + p0.getErrorCode() + "  DDD::p0errorMsg::" + p0.getErrorMsg());
            // The retry count selects the status pair: count 0 writes reward status 4 with slot
            // width 0, and any other count writes 1 with -1.
            if (AppConfig2.Companion.getRetryCount() == 0) {
                AppConfig2.Companion.setRewardStatus(4);
                AppConfig2.Companion.setAdSlotWidth(0);
            } else {
                AppConfig2.Companion.setRewardStatus(1);
                AppConfig2.Companion.setAdSlotWidth(-1);
            }

            // The reward listener must also implement AdErrorListener for this cast to succeed.
            if (GdtAdManager.rewardListener != null) {
                ((AdErrorListener) GdtAdManager.rewardListener).onAdLoadError(0);
            }
        }
    };

    /**
     * Sets the rewarded listener and the presenter without loading anything.
     */
    public final void setRewardConfig(@NonNull RewardAdListener iAdRewardVideoListener, @NonNull AdPlatformPresenter adConfig) {
        GdtAdManager.rewardListener = iAdRewardVideoListener;
        GdtAdManager.adConfig = adConfig;
    }

    /*
     * 激励视频加载,同时配置广告和监听
     */
    public final void loadRewardVideo(@NonNull Activity context, @NonNull String rewardID, @NonNull RewardAdListener iAdRewardVideoListener, AdPlatformPresenter adConfig) {
        // Any previous ad reference is dropped, and the new RewardVideoAD starts loading. The
        // outcome arrives in onVideoCached or onError, and whether it auto-shows depends on
        // isShowRewardFlag at that moment.
        Log.i("YOUYATAG", "DDDD::=======loadRewardVideo========::");
        if (rewardVideoAD != null) {
            rewardVideoAD = null;
        }
        // This is overwritten even with null, and showRewardVideo's reload paths pass null.
        GdtAdManager.adConfig = adConfig;
        GdtAdManager.activity = context;
        GdtAdManager.rewardId = rewardID;
        rewardListener = iAdRewardVideoListener;
        rewardVideoAD = new RewardVideoAD(context, rewardID, rewardVideoListener);
        rewardVideoAD.loadAD();
    }

    /**
     * Example: an ad cached at time t and shown at t plus 11 minutes gives 660000 ms, which is at
     * least 600000. The ad is then reloaded with isShowRewardFlag set, so onVideoCached shows it.
     * At t plus 5 minutes the cached ad is shown directly.
     */
    public final void showRewardVideo(@NonNull Activity activity) {
        GdtAdManager.activity = activity;
        if (rewardVideoAD != null) {
            Log.i("GDTDDDDD", "IReward-showRewardAd:activity:" + activity);
            rewardShowTime = System.currentTimeMillis();
            long numTime = rewardShowTime - CommonInfo.INSTANCE.getPreTime();
            Log.i("GDTDDDDD", "IReward-showRewardAd:TimeConstants:" + (numTime >= 10 * 60 * 1000));
            // 缓存超过 10 分钟则重新加载
            boolean needReload = numTime >= 10 * 60 * 1000 || rewardVideoAD == null;

            // A reload clears preTime and requests a show-on-cache through the flag, reusing the
            // stored rewardId and listener.
            if (needReload) {
                if (rewardVideoAD != null) {
                    rewardVideoAD = null;
                }
                isShowRewardFlag = true;
                CommonInfo.INSTANCE.setPreTime(0);
                loadRewardVideo(GdtAdManager.activity, rewardId, rewardListener, null);
            } else {
                Log.i("GDTDDDDD", "IReward-showRewardAd:isReady:" + rewardVideoAD.hasShown());
                // The flag is cleared before showing, so a cache event that arrives later does not
                // show a second time.
                isShowRewardFlag = false;
                rewardVideoAD.showAD(activity);
            }
        } else {
            // With no ad object at all, a load is started with show-on-cache, using the id and
            // listener from the last load.
            isShowRewardFlag = true;
            CommonInfo.INSTANCE.setPreTime(0);
            loadRewardVideo(GdtAdManager.activity, rewardId, rewardListener, null);
        }
    }

    /**
     * One timer and one task are shared by the interstitial and rewarded flows. Each new schedule
     * cancels the previous one.
     */
    public static Timer timer;
    public static ProgressTask progressTask;

    // 延时后在主线程发送视频广告加载事件
    public final class ProgressTask extends TimerTask {
        @Override
        public void run() {
            // run executes on the Timer's background thread, so the work is posted to the UI
            // thread of the static activity. Clearing preTime forces the next rewarded show to
            // reload.
            activity.runOnUiThread(() -> {
                CommonInfo.INSTANCE.setPreTime(0);
                // The video-load event is posted only when neither isAdReady nor isVipShown is
                // set. Otherwise the ready flag is just cleared.
                if (!AppConfig2.Companion.isAdReady() && !AppConfig2.Companion.isVipShown()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new CommonEvent.ADVideoLoadEvent(3, activity));
                } else {
                    AppConfig2.Companion.setAdReady(false);
                }
            });
        }
    }

    /**
     * 加载广点通插屏广告
     *
     * @param type 0 弹窗、1 全屏
     */
    public final void loadInterstitialAd(int type, @NonNull UnifiedInterstitialAD iad) {
        // Video plays muted on autoplay, with policy 1, and with sound on the detail page. A type
        // other than 0 or 1 sets these options without loading anything.
        VideoOption vop = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(false)
                .build();
        iad.setVideoOption(vop);
        switch (type) {
            case 0:
                iad.loadAD();
                break;
            case 1:
                iad.loadFullScreenAD();
                break;
        }
    }

    /**
     * One shared no-op media listener is attached to every video interstitial.
     */
    public final UnifiedInterstitialMediaListener interstitialMediaListener = new InterstitialMediaListener();

    /*
     * 广点通信息流广告
     */
    public NativeExpressAD nativeFeedAD;
    /**
     * nativeShowState is 0 after a load starts or a reset, 1 after exposure, 2 when a rendered
     * view is cached, and 3 after a failure. feedWidth sizes the request, while feedHeight is only
     * stored.
     */
    public int nativeShowState, feedWidth, feedHeight;

    /**
     * Passes the cached nativeView to the listener's onNativeRender on the UI thread. Nothing is
     * sent if the listener or the view is null, and exceptions are swallowed.
     */
    public final void showFeedNativeAd(Activity activity) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mNativeId=sGDT:" + nativeId);
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mIAdNBannerListener=GDT:" + GdtAdManager.nativeListener);

            activity.runOnUiThread(() -> {
                if (GdtAdManager.nativeListener != null && nativeView != null) {
                    GdtAdManager.nativeListener.onNativeRender(nativeView.getECPM(), 12, nativeId + "", nativeView, null);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Stores the container, sizes, listener and id, then either serves the cached view or starts a
     * new one-ad request through configureNativeVideo.
     */
    public final void loadFeedNative(@NonNull Activity context, @NonNull String nativeId, FrameLayout container, int feedWidth, int feedHeight, @NonNull AdListener iAdGDTBannerListener) {
        feedContainer = container;
        activity = context;
        this.feedWidth = feedWidth;
        this.feedHeight = feedHeight;
        GdtAdManager.nativeListener = iAdGDTBannerListener;
        this.nativeId = nativeId;

        // The cache is used only when both the state and the banner status are 2. Serving it sets
        // the refresh interval to 200 and skips any request.
        if (nativeShowState == 2 && AppConfig2.Companion.getBannerStatus() == 2) {
            AppConfig2.Companion.setRefreshIntervalSec(200L);
            showFeedNativeAd(activity);
            return;
        }
        nativeShowState = 0;
        AppConfig2.Companion.setLastAdStatus(7);
        // The request width is feedWidth. The -2 height is handed to the SDK as given.
        ADSize adSize = new ADSize(feedWidth, -2);
        nativeFeedAD = new NativeExpressAD(context, adSize, nativeId, feedListener);

        configureNativeVideo(nativeFeedAD);
    }

    /**
     * Feed callbacks. Failures set state 3 and report error 7, exposure sets state 1, and a
     * successful render either shows the view or caches it.
     */
    @NonNull
    public NativeExpressAD.NativeExpressADListener feedListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError error) {
            Log.i("GDTDDDDD", "DDDDD:Native-onNoAD:" + error.getErrorMsg() + error.getErrorCode());
            if (AppConfig2.Companion.getRetryCount() == 0) {
                AppConfig2.Companion.setFeedStatus(4);
                AppConfig2.Companion.setFeedLoadResult(0);
            } else {
                AppConfig2.Companion.setFeedStatus(1);
                AppConfig2.Companion.setFeedLoadResult(-1);
            }
            AppConfig2.Companion.setNativeShown(false);
            GdtAdManager.this.nativeShowState = 3;
            if (nativeListener != null) {
                ((AdErrorListener) nativeListener).onAdLoadError(7);
            }
        }

        // Only the first view is used; configureNativeVideo requests a single ad.
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADLoaded:");
            GdtAdManager.nativeView = list.get(0);

            if (nativeView.getBoundData().getAdPatternType() == 2) { // 视频广告
                nativeView.setMediaListener(nativeMediaListener);
            }

            // The render outcome arrives in onRenderSuccess or onRenderFail below.
            nativeView.render();
        }

        @Override
        public void onRenderFail(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onRenderFail:");
            if (AppConfig2.Companion.getRetryCount() == 0) {
                AppConfig2.Companion.setFeedStatus(4);
                AppConfig2.Companion.setFeedLoadResult(0);
            } else {
                AppConfig2.Companion.setFeedStatus(1);
                AppConfig2.Companion.setFeedLoadResult(-1);
            }
            AppConfig2.Companion.setNativeShown(false);
            GdtAdManager.this.nativeShowState = 3;
            if (nativeListener != null) {
                ((AdErrorListener) nativeListener).onAdLoadError(7);
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onRenderSuccess:");
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:Success:isShowDrawNAdFlag=GDT:" + GdtAdManager.this.nativeShowState);

            AppConfig2.Companion.setLastAdStatus(0);
            // If the state is 1 or 3, or the banner status is -2, when rendering finishes, the
            // view is kept as cached (state 2, banner status 2) and not handed over. Otherwise it
            // is shown at once.
            if ((GdtAdManager.this.nativeShowState == 1 || GdtAdManager.this.nativeShowState == 3 || AppConfig2.Companion.getBannerStatus() == -2)) {
                AppConfig2.Companion.getBannerStatus();
                GdtAdManager.this.nativeShowState = 2;
                AppConfig2.Companion.setBannerStatus(2);
                AppConfig2.Companion.setNativeShown(true);
            } else {
                GdtAdManager.this.showFeedNativeAd(GdtAdManager.activity);
            }
        }

        // Exposure reports the splash slot id with the constant 10051, not a feed-specific slot.
        @Override
        public void onADExposure(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADExposure:");
            GdtAdManager.this.nativeShowState = 1;
            AppConfig2.Companion.setFeedStatus(1);
            AppConfig2.Companion.setFeedLoadResult(0);

            if (GdtAdManager.nativeListener != null) {
                GdtAdManager.nativeListener.onNativeShow(view.getECPM(), 12, AppConfig2.Companion.getSplashAdSlotId(), 10051, nativeId + "");
            }
        }

        @Override
        public void onADClicked(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADClicked:");
            if (GdtAdManager.nativeListener != null) {
                GdtAdManager.nativeListener.onAdClick(view.getECPM(), 12, AppConfig2.Companion.getSplashAdSlotId(), 10051, nativeId + "");
            }
        }

        // The SDK close event is reported to the listener as a dislike.
        @Override
        public void onADClosed(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADClosed:");
            if (GdtAdManager.nativeListener != null) {
                GdtAdManager.nativeListener.onDislikeClicked(view.getECPM(), 12, nativeId + "");
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADLeftApplication:");
        }
    };

    /**
     * Feed and draw callbacks share this single listener, so setting it redirects both.
     */
    public final void setNativeListener(@NonNull AdListener iAdBannerListener) {
        GdtAdManager.nativeListener = iAdBannerListener;
    }

    /*
     * 广点通 draw 信息流广告
     */
    public NativeExpressAD drawNativeAD;
    /**
     * drawShowState uses the same values as nativeShowState, but is paired with the video status
     * instead of the banner status. drawWidth and drawHeight are only stored.
     */
    public int drawShowState, drawWidth, drawHeight;
    /**
     * Draw callbacks mirror the feed ones but write cache count, image height and login-popup
     * values. They report error 9, use the reward slot id and drawNativeId, and hand the view over
     * through showDrawNativeAd.
     */
    public NativeExpressAD.NativeExpressADListener drawListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError error) {
            Log.i("GDTDDDDD", "DDDDD:Native-onNoAD:" + error.getErrorMsg() + error.getErrorCode());

            if (AppConfig2.Companion.getRetryCount() == 0) {
                AppConfig2.Companion.setCacheCount(4);
                AppConfig2.Companion.setImageHeight(0);
            } else {
                AppConfig2.Companion.setCacheCount(1);
                AppConfig2.Companion.setImageHeight(-1);
            }
            AppConfig2.Companion.setLoginPopupShown(false);
            GdtAdManager.this.drawShowState = 3;
            if (nativeListener != null) {
                ((AdErrorListener) nativeListener).onAdLoadError(9);
            }
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADLoaded:");
            GdtAdManager.drawNativeView = list.get(0);

            if (drawNativeView.getBoundData().getAdPatternType() == 2) { // 视频广告
                drawNativeView.setMediaListener(nativeMediaListener);
            }

            drawNativeView.render();
        }

        @Override
        public void onRenderFail(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onRenderFail:");
            if (AppConfig2.Companion.getRetryCount() == 0) {
                AppConfig2.Companion.setCacheCount(4);
                AppConfig2.Companion.setImageHeight(0);
            } else {
                AppConfig2.Companion.setCacheCount(1);
                AppConfig2.Companion.setImageHeight(-1);
            }
            AppConfig2.Companion.setLoginPopupShown(false);
            GdtAdManager.this.drawShowState = 3;
            if (nativeListener != null) {
                ((AdErrorListener) nativeListener).onAdLoadError(9);
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onRenderSuccess:");
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:Success:isShowDrawNAdFlag=GDT:" + GdtAdManager.this.drawShowState);

            AppConfig2.Companion.setLastAdStatus(0);
            // Same cache-or-show rule as the feed path, keyed on the video status being -2.
            if ((GdtAdManager.this.drawShowState == 1 || GdtAdManager.this.drawShowState == 3 || AppConfig2.Companion.getVideoStatus() == -2)) {
                AppConfig2.Companion.getVideoStatus();
                AppConfig2.Companion.setLoginPopupShown(true);
                GdtAdManager.this.drawShowState = 2;
                AppConfig2.Companion.setVideoStatus(2);
            } else {
                // Unlike the feed path, this hands over the view on the callback's own thread,
                // without posting to the UI thread.
                GdtAdManager.this.showDrawNativeAd();
            }
        }

        @Override
        public void onADExposure(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADExposure:");
            GdtAdManager.this.drawShowState = 1;
            AppConfig2.Companion.setCacheCount(1);
            AppConfig2.Companion.setImageHeight(0);
            if (GdtAdManager.nativeListener != null) {
                GdtAdManager.nativeListener.onNativeShow(view.getECPM(), 12, AppConfig2.Companion.getRewardAdSlotId(), 10051, drawNativeId + "");
            }
        }

        @Override
        public void onADClicked(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADClicked:");
            if (GdtAdManager.nativeListener != null) {
                GdtAdManager.nativeListener.onAdClick(view.getECPM(), 12, AppConfig2.Companion.getRewardAdSlotId(), 10051, drawNativeId + "");
            }
        }

        @Override
        public void onADClosed(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADClosed:");
            if (GdtAdManager.nativeListener != null) {
                GdtAdManager.nativeListener.onDislikeClicked(view.getECPM(), 12, drawNativeId + "");
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView view) {
            Log.i("GDTDDDDD", "DDDDD:Native-onADLeftApplication:");
        }

    };

    /**
     * Id used by draw requests and draw reports; loadDrawNative overwrites it on each call.
     */
    public String drawNativeId = "";
    /**
     * Presenter stored by setRewardConfig and loadRewardVideo.
     */
    public static AdPlatformPresenter adConfig;

    public final String getNativeId() {
        return nativeId;
    }

    public final String getDrawNativeId() {
        return drawNativeId;
    }

    /**
     * Passes the cached draw view to onNativeAdLoaded on the calling thread. Nothing is sent if
     * the listener or the view is null.
     */
    public final void showDrawNativeAd() {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mNativeId=sGDT:" + drawNativeId);
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mIAdNBannerListener=GDT:" + GdtAdManager.nativeListener);

            if (GdtAdManager.nativeListener != null && GdtAdManager.drawNativeView != null) {
                GdtAdManager.nativeListener.onNativeAdLoaded(drawNativeView.getECPM(), 12, drawNativeId + "", drawNativeView, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike loadFeedNative, it leaves the static activity unchanged.
     */
    public final void loadDrawNative(@NonNull Context context, @NonNull String nativeId, FrameLayout container, int width, int height, @NonNull AdListener iAdGDTBannerListener) {
        drawContainer = container;
        drawWidth = width;
        drawHeight = height;

        GdtAdManager.nativeListener = iAdGDTBannerListener;
        this.drawNativeId = nativeId;

        // A cached draw view is served only when both drawShowState and the video status are 2.
        if (drawShowState == 2 && AppConfig2.Companion.getVideoStatus() == 2) {
            AppConfig2.Companion.setRefreshIntervalSec(200L);
            showDrawNativeAd();
            return;
        }
        drawShowState = 0;
        AppConfig2.Companion.setLastAdStatus(7);
        ADSize adSize = new ADSize(width, -2);
        drawNativeAD = new NativeExpressAD(context, adSize, drawNativeId, drawListener);

        configureNativeVideo(drawNativeAD);
    }

    public final NativeExpressMediaListener nativeMediaListener = new NativeMediaListener();

    /**
     * With both states at 0, the next loads request fresh ads instead of serving cached views. The
     * containers are emptied only when they hold children.
     */
    public final void resetNativeState() {
        nativeShowState = 0;
        drawShowState = 0;

        if (feedContainer != null && feedContainer.getChildCount() > 0) {
            feedContainer.removeAllViews();
        }
        if (drawContainer != null && drawContainer.getChildCount() > 0) {
            drawContainer.removeAllViews();
        }
    }

    public final void configureNativeVideo(@NonNull NativeExpressAD iad) {
        VideoOption vop = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(false)
                .build();
        iad.setVideoOption(vop);
        // Both native paths share these options and request exactly one ad, which is why the
        // listeners read only the first list element.
        iad.setMaxVideoDuration(60);
        iad.loadAD(1);
    }

    /**
     * If close or destroy throws, destroy is tried again in the catch. The reference is then set
     * to null, so the next load builds a new ad and onADClosed skips its report.
     */
    public final void closeInterstitial() {
        if (interstitialAD != null) {
            try {
                interstitialAD.close();
                interstitialAD.destroy();
            } catch (Exception e) {
                interstitialAD.destroy();
            }

            interstitialAD = null;
        }
    }

    /*
     * 广点通 --------------开屏广告
     */
    public SplashADListener splashListenerImpl = new SplashADListener() {

        // Loading only logs; display is driven by fetchAndShowIn in loadSplash.
        @Override
        public void onADLoaded(long l) {
            Log.i("DAXIATAG", "DDD:GDTs:onADLoaded::");
        }

        @Override
        public void onNoAD(AdError error) {

            // A retry count of 0 writes splash status 4 with slot height 0. Any other count writes
            // 1 with -1. Error code 2 is then sent through the AdErrorListener cast.
            if (AppConfig2.Companion.getRetryCount() == 0) {
                AppConfig2.Companion.setSplashStatus(4);
                AppConfig2.Companion.setAdSlotHeight(0);
            } else {
                AppConfig2.Companion.setSplashStatus(1);
                AppConfig2.Companion.setAdSlotHeight(-1);
            }
            if (splashListener != null) {
                ((AdErrorListener) splashListener).onAdLoadError(2);
            }

            Log.i("DAXIATAG", "DDD:GDTs:onNoAD::" + error.getErrorCode()
                    + "    " + error.getErrorMsg());

        }

        @Override
        public void onADPresent() {
            Log.i("DAXIATAG", "DDD:GDTs:onADPresent::");
        }

        @Override
        public void onADTick(long l) {
        }

        @Override
        public void onADClicked() {
            if (splashListener != null) {
                // The ad code is looked up again at click time, using whatever pending ad type is
                // current then.
                String adId = CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getPendingAdType()).getYlhCode();
                splashListener.onSplashClicked(splashAD.getECPM(), 12, adId);
            }

            Log.i("YOUYATAG", "DDD:GDTs:onADClicked::");
        }

        @Override
        public void onADExposure() {
            Log.i("DAXIATAG", "DDD:GDTs:onADExposure::");
            AppConfig2.Companion.setSplashStatus(1);
            AppConfig2.Companion.setAdSlotHeight(0);
            AppConfig2.Companion.setAdSlotHeight(-1);
            Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=KS-Error-onCSJSplashAdDismiss=:AdNextLoadFlag:" + AppConfig2.Companion.isAdEnabledSnapshot());


            // The show is reported with an eCPM of 0 instead of splashAD's value.
            if (splashListener != null) {
                String adId = CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getPendingAdType()).getYlhCode();
                splashListener.onSplashShow(0, 12, adId);
            }
        }

        // The dismissal reports splashAD's eCPM and the code for the current pending ad type.
        @Override
        public void onADDismissed() {
            Log.i("DAXIATAG", "DDD:GDTs:onADDismissed::" + AppConfig2.Companion.getSessionCount());

            if (splashListener != null) {
                String adId = CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getPendingAdType()).getYlhCode();
                splashListener.onSplashDismiss(splashAD.getECPM(), 12, adId);
            }

            Log.i("DAXIATAG", "DDD:GDTs:onADDismissed::");
        }
    };

    /**
     * When true, the next onVideoCached shows the ad immediately. configureReward and the reload
     * paths set it, and the show paths clear it.
     */
    public static boolean isShowRewardFlag = false;

    public static UnifiedBannerView getBannerView() {
        return bannerView;
    }

    public static UnifiedInterstitialAD getInterstitialAD() {
        return interstitialAD;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static boolean isShowRewardFlag() {
        return isShowRewardFlag;
    }

}
