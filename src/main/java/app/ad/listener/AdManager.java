/*
 * Wraps the mediation ad SDK for splash, rewarded video, draw-style native, banner-style native
 * and full-screen interstitial ads behind one shared singleton. Public fields hold each ad's id,
 * container, listener, loaded SDK object and numeric state. Each load method builds a slot and
 * loads at once when GMMediationAdSdk reports its config loaded; otherwise it registers a
 * GMSettingConfigCallback that loads later. SDK callbacks turn the shown ad's eCPM info into a
 * rounded integer price, a platform id and a network slot id, then pass them to the app's listener
 * or to App.Companion's reward and interstitial helpers. Rewarded and interstitial flows share a
 * Timer that posts a delayed ADVideoLoadEvent, and reward callbacks read counters in AppConfig2
 * and CommonInfo to decide whether to open ADOverTimeDActivity after a video. Callers load before
 * showing, set showFlag and activity when a reward ad should appear as soon as it caches, and tear
 * down through releaseRewardAds or destroyAllAds.
 */
package app.ad.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeCustomVideoReporter;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.base.TTBaseAd;
import com.tf.happycamera.App;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.ui.activity.ADOverTimeDActivity;
import com.tf.happycamera.utils.CommonInfo;

import app.ad.AdPlatformPresenter;
import app.util.AppConfig2;
import app.util.ToastUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AdManager {
    /**
     * A single instance is created eagerly and returned by getInstance. The constructor and every
     * field are public, so callers can also read and write state directly. The reward, draw and
     * interstitial flows all overwrite the shared activity field, so the Activity of the last
     * caller is the one that later callbacks and the timer task use.
     */
    public static AdManager instance = new AdManager();
    public AdPlatformPresenter adConfig;
    public Activity activity;

    public AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    public AdListener drawNativeAdListener;

    public String drawAdId;
    public int drawAdWidth = 0;
    public int drawAdHeight = 0;
    /**
     * Newest ad taken from a draw load, and the one showCachedDrawAd hands out. drawNativeAdShown
     * instead points at the ad recorded at its show or at the first cached render, and the dislike
     * and click reports read eCPM from drawNativeAdShown, not from this field.
     */
    public GMNativeAd drawNativeAd;
    public GMNativeAd drawNativeAdShown;
    /**
     * Set only the first time a rendered draw ad is kept for reuse, so later cached renders leave
     * drawNativeAdShown alone. destroyAllAds clears it, so the next cached render records
     * drawNativeAdShown again.
     */
    public boolean drawAdLoaded = false;

    public FrameLayout drawAdContainer;
    public boolean drawAdShowFlag = false;

    public String nativeAdId;
    public int nativeAdWidth = 0;
    public int nativeAdHeight = 0;
    public FrameLayout nativeAdContainer;
    public AdListener nativeListener;
    public GMUnifiedNativeAd feedNativeAd;
    public GMUnifiedNativeAd bannerNativeAd;
    public GMNativeAd nativeAdLoaded;
    public GMNativeAd nativeAdShown;
    /**
     * Draw and banner native state as the code uses it: 0 after creation or destroyAllAds, 1 once
     * an ad was shown or a render was delivered, 2 when a rendered draw ad is held for reuse, and
     * 3 after a render failure. loadDrawNativeAd reuses the held ad only in state 2, and
     * nativeAdState is only ever set to 0, 1 or 3.
     */
    public int drawAdState = 0;
    public int nativeAdState = 0;
    public GMBannerAd bannerAd;

    public String interactionAdId;
    public FrameLayout interactionAdContainer;
    public int interactionAdWidth;
    public int interactionAdHeight;
    public int interactionState = 0;

    /**
     * Tears down the non-reward ads held here. It first resets the draw and native states so the
     * next loads start fresh, then destroys each loaded SDK object and unregisters the config
     * callbacks, so a config load that arrives later does not start a new request. It also drops
     * the interstitial listener, so callbacks that check it for null stop reporting. Reward ads
     * are handled by releaseRewardAds.
     */
    public void destroyAllAds() {
        drawAdLoaded = false;
        nativeAdState = 0;
        drawAdState = 0;
        if (drawNativeAd != null) {
            drawNativeAd.destroy();
            drawNativeAd = null;
        }
        if (drawNativeAdShown != null) {
            drawNativeAdShown.destroy();
            drawNativeAd = null;
        }
        interactionListener = null;
        // configCallback holds only the most recent registration from the splash, draw, banner
        // native or interstitial loader, since each of them overwrites the field. Only that latest
        // one can be unregistered here.
        if (configCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
        }
        if (pendingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(pendingConfigCallback);
        }
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (bannerNativeAd != null) {
            bannerNativeAd.destroy();
        }
        if (feedNativeAd != null) {
            feedNativeAd.destroy();
        }
        // 关闭插屏广告窗口
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (interstitialFullAd != null) {
            interstitialFullAd.destroy();
        }
        if (interstitialAdBackup != null) {
            interstitialAdBackup.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }

    }

    /**
     * 计时器：延时发送广告视频加载事件
     */
    public Timer timer;
    /**
     * Shared by the reward show path and the interstitial cached path. Both cancel and replace the
     * timer and task before scheduling, so only one delayed ADVideoLoadEvent from this class is
     * pending at a time.
     */
    public AdShowTimerTask timerTask;

    /**
     * Fires on the Timer's background thread, so it switches to the UI thread of the shared
     * activity before posting ADVideoLoadEvent with the value 3 on the default EventBus. It reads
     * activity when it fires, not when it was scheduled, so a later caller that changes activity
     * in the meantime changes where the event is posted.
     */
    public class AdShowTimerTask extends TimerTask {
        @Override
        public void run() {
            activity.runOnUiThread(() -> org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, activity)));
        }
    }

    /**
     * 激励视频广告
     */
    public String rewardAdId;
    public boolean rewardPending = false;
    public GMRewardAd rewardAd;
    public RewardAdListener rewardListener;
    public GMSettingConfigCallback configCallback;
    public GMSettingConfigCallback pendingConfigCallback;
    /**
     * When true, the next onRewardVideoCached shows the ad at once on activity instead of parking
     * it with the reward helper. It is set by setShowFlagAndActivity, and by showRewardAd just
     * before a reload.
     */
    public boolean showFlag;
    public final String logTag = "HYXJ";
    /**
     * True from onRewardVideoCached until the ad starts showing or a load fails.
     */
    public boolean rewardCached = false;
    /**
     * Set to true when a reward ad starts showing. It goes back to false when the next load
     * reports onRewardVideoAdLoad or when the shown ad closes.
     */
    public boolean rewardLoadPending = false;
    /**
     * Time of the latest showRewardAd call. It is compared with the cache time kept by CommonInfo
     * to judge how old the cached ad is.
     */
    public long lastCheckTime = 0;

    /**
     * Destroys the current reward ad and the one that last started showing, unregisters a reward
     * config callback that is still waiting, and cancels any delayed ADVideoLoadEvent. The timer
     * fields are nulled so the next scheduling creates a fresh Timer. This matters because a
     * cancelled java.util.Timer throws IllegalStateException on any further schedule call.
     */
    public void releaseRewardAds() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        if (rewardAdBackup != null) {
            rewardAdBackup.destroy();
        }
        if (pendingConfigCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(pendingConfigCallback);
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        timerTask = null;
        timer = null;
    }

    public int retryCount = 0;
    /**
     * Set when a reward ad starts showing. The close, complete, error and skip callbacks subtract
     * it from rewardCloseTime to get how long the video ran before that event.
     */
    public long rewardShowStartTime = 0;
    /**
     * Starts at 0. onRewardedAdClosed writes it only while it is still 0, while the complete,
     * error and skip callbacks overwrite it every time they run.
     */
    public long rewardCloseTime = 0;
    /**
     * True while a cached reward ad waits with the reward helper without being shown; it is
     * cleared when a show starts.
     */
    public boolean pendingRewardShow = false;

    /**
     * 闪屏广告
     */
    public SplashAdListener splashListener;
    public FrameLayout splashContainer;
    public GMSplashAd splashAd;

    /**
     * Creates the splash ad from the merge code that CommonInfo's config holds for the splash slot
     * type. It builds a slot with a 6000 ms timeout and a 1080x1920 image size, then loads
     * directly or through the config callback, and attaches the display listener last. Both load
     * paths install identical load callbacks, so a change to one usually has to be copied to the
     * other.
     */
    public void loadSplashAd(Activity activity, FrameLayout adContainer, String adId, SplashAdListener idSplashListener) {
        this.splashListener = idSplashListener;
        this.splashContainer = adContainer;

        Log.i("TimeDownService", "VVVV:getCsjCode==========:" + CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getSplashAdType()).getCsjCode());
        splashAd = new GMSplashAd(activity, CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getSplashAdType()).getCsjMergeCode());
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setDownloadType(1)
                .setTimeOut(6000)
                .setImageAdSize(1080, 1920)
                .build();
        //开始加载开屏广告
        //配置已加载则直接加载广告，否则等待配置回调
        if (GMMediationAdSdk.configLoadSuccess()) {
            splashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
                        @Override
                        public void onSplashAdLoadFail(AdError adError) {
                            // A failed load raises the splash retry count kept in AppConfig2 by
                            // one (2 becomes 3) and reports error code 2 to the listener when one
                            // is set.
                            Log.i(logTag, "SplashD:" + adError.message);
                            int retryCount1 = AppConfig2.Companion.getSplashRetryCount();
                            retryCount1++;
                            AppConfig2.Companion.setSplashRetryCount(retryCount1);
                            if (splashListener != null) {
                                splashListener.onAdLoadError(2);
                            }
                        }

                        @Override
                        public void onSplashAdLoadSuccess() {
                            Log.i(logTag, "Splash:onSplashAdLoadSuccess");
                            // Showing waits 1000 ms on the container's handler, so it runs on the
                            // UI thread and uses whatever splashContainer and splashAd hold when
                            // the delay ends.
                            splashContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    splashAd.showAd(splashContainer);
                                }
                            }, 1000L);
                        }

                        @Override
                        public void onAdLoadTimeout() {
                            Log.i(logTag, "Splash:onSplashAdTimeOver");
                            // A timeout still reports eCPM data when the SDK has it. Without eCPM
                            // info the listener receives price 0, platform -1 and network slot id
                            // "0".
                            if (splashAd.getShowEcpm() == null) {
                                if (splashListener != null) {
                                    splashListener.onSplashAdTimeOver(0, -1, "0");
                                }
                                return;
                            }
                            String price = splashAd.getShowEcpm().getPreEcpm();
                            if (price == null) {
                                price = "0";
                            }

                            String adNetworkRitId = splashAd.getShowEcpm().getAdNetworkRitId();
                            if (adNetworkRitId == null) {
                                adNetworkRitId = "0";
                            }
                            String adNetworkPlatformName = splashAd.getShowEcpm().getAdNetworkPlatformName();
                            if (adNetworkPlatformName == null) {
                                adNetworkPlatformName = "";
                            }
                            // Maps the network name to the numeric platform id reported elsewhere
                            // in the app. An empty name is passed when the SDK gives none.
                            int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                            // The eCPM string is rounded half-up to a whole number, so "15.5"
                            // becomes 16 and "15.49" becomes 15. A string that is not a number
                            // would make the BigDecimal constructor throw NumberFormatException;
                            // every price conversion in this class follows this same pattern.
                            BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                            if (splashListener != null) {
                                splashListener.onSplashAdTimeOver(primaryPrice.intValue(), platform, adNetworkRitId);
                            }
                        }
                    }
            );
        } else {
            // The deferred path stores its callback in configCallback so that destroyAllAds can
            // unregister it before the config arrives.
            configCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(logTag, "Splash:load ad 在config 回调中加载广告");
                    //配置加载结束后调用loadAd
                    splashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
                                // These callbacks mirror the direct path: the same retry counting,
                                // error code 2, 1000 ms delayed show and timeout reporting.
                                @Override
                                public void onSplashAdLoadFail(AdError adError) {
                                    Log.i(logTag, "SplashI:" + adError.message);
                                    int retryCount1 = AppConfig2.Companion.getSplashRetryCount();
                                    retryCount1++;
                                    AppConfig2.Companion.setSplashRetryCount(retryCount1);
                                    if (splashListener != null) {
                                        splashListener.onAdLoadError(2);
                                    }
                                }

                                @Override
                                public void onSplashAdLoadSuccess() {
                                    splashContainer.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            splashAd.showAd(splashContainer);
                                        }
                                    }, 1000L);
                                }

                                @Override
                                public void onAdLoadTimeout() {
                                    Log.i(logTag, "Splash:onSplashAdTimeOver");
                                    if (splashAd.getShowEcpm() == null) {
                                        if (splashListener != null) {
                                            splashListener.onSplashAdTimeOver(0, -1, "0");
                                        }
                                        return;
                                    }
                                    String price = splashAd.getShowEcpm().getPreEcpm();
                                    if (price == null) {
                                        price = "0";
                                    }

                                    String adNetworkRitId = splashAd.getShowEcpm().getAdNetworkRitId();
                                    if (adNetworkRitId == null) {
                                        adNetworkRitId = "0";
                                    }
                                    String adNetworkPlatformName = splashAd.getShowEcpm().getAdNetworkPlatformName();
                                    if (adNetworkPlatformName == null) {
                                        adNetworkPlatformName = "";
                                    }
                                    int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                                    BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                                    if (splashListener != null) {
                                        splashListener.onSplashAdTimeOver(primaryPrice.intValue(), platform, adNetworkRitId);
                                    }
                                }
                            }
                    );
                }
            };
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
        if (splashAd == null) return;
        //设置开屏广告监听器
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                //开屏广告点击事件
                Log.i(logTag, "Splash:onAdClicked");
                // Every splash event in this listener reports the same triple for the ad that was
                // shown: the rounded price, the platform id and the network slot id. When no eCPM
                // info exists, it reports 0, -1 and "0".
                if (splashAd.getShowEcpm() == null) {
                    if (splashListener != null) {
                        splashListener.onSplashClicked(0, -1, "0");
                    }
                    return;
                }
                String price = splashAd.getShowEcpm().getPreEcpm();
                if (price == null) {
                    price = "0";
                }

                String adNetworkRitId = splashAd.getShowEcpm().getAdNetworkRitId();
                if (adNetworkRitId == null) {
                    adNetworkRitId = "0";
                }
                String adNetworkPlatformName = splashAd.getShowEcpm().getAdNetworkPlatformName();
                if (adNetworkPlatformName == null) {
                    adNetworkPlatformName = "";
                }
                int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                splashListener.onSplashClicked(primaryPrice.intValue(), platform, adNetworkRitId);
            }

            @Override
            public void onAdShow() {
                //开屏广告展示后的回调
                Log.i(logTag, "Splash:onSplashAdShow");
                if (splashAd.getShowEcpm() == null) {
                    if (splashListener != null) {
                        splashListener.onSplashShow(0, -1, "0");
                    }
                    return;
                }
                String price = splashAd.getShowEcpm().getPreEcpm();
                if (price == null) {
                    price = "0";
                }
                String adNetworkRitId = splashAd.getShowEcpm().getAdNetworkRitId();
                if (adNetworkRitId == null) {
                    adNetworkRitId = "0";
                }
                String adNetworkPlatformName = splashAd.getShowEcpm().getAdNetworkPlatformName();
                if (adNetworkPlatformName == null) {
                    adNetworkPlatformName = "";
                }
                int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                splashListener.onSplashShow(primaryPrice.intValue(), platform, adNetworkRitId);
            }

            // A show failure is reported as a dismiss, a skip as a skip.
            @Override
            public void onAdShowFail(AdError adError) {
                //开屏广告展示失败回调
                if (splashListener != null) {
                    // When splashListener is null, a failed show reports nothing at all.
                    if (splashAd.getShowEcpm() == null) {
                        if (splashListener != null) {
                            splashListener.onSplashDismiss(0, -1, "0");
                        }
                        return;
                    }
                    String price = splashAd.getShowEcpm().getPreEcpm();
                    if (price == null) {
                        price = "0";
                    }

                    String adNetworkRitId = splashAd.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }
                    String adNetworkPlatformName = splashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (adNetworkPlatformName == null) {
                        adNetworkPlatformName = "";
                    }
                    int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                    BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                    splashListener.onSplashDismiss(primaryPrice.intValue(), platform, adNetworkRitId);
                }
            }

            @Override
            public void onAdSkip() {
                //开屏广告跳过
                Log.i(logTag, "Splash:onSplashAdSkip");
                if (splashListener != null) {
                    if (splashAd.getShowEcpm() == null) {
                        if (splashListener != null) {
                            splashListener.onSplashSkip(0, -1, "0");
                        }
                        return;
                    }
                    String price = splashAd.getShowEcpm().getPreEcpm();
                    if (price == null) {
                        price = "0";
                    }

                    String adNetworkRitId = splashAd.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }
                    String adNetworkPlatformName = splashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (adNetworkPlatformName == null) {
                        adNetworkPlatformName = "";
                    }
                    int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                    BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                    splashListener.onSplashSkip(primaryPrice.intValue(), platform, adNetworkRitId);
                }
            }

            @Override
            public void onAdDismiss() {
                //开屏广告消失时的回调
                Log.i(logTag, "Splash:onAdDismiss");
                if (splashListener != null) {
                    if (splashAd.getShowEcpm() == null) {
                        if (splashListener != null) {
                            splashListener.onSplashDismiss(0, -1, "0");
                        }
                        return;
                    }
                    String price = splashAd.getShowEcpm().getPreEcpm();
                    if (price == null) {
                        price = "0";
                    }

                    String adNetworkRitId = splashAd.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }
                    String adNetworkPlatformName = splashAd.getShowEcpm().getAdNetworkPlatformName();
                    if (adNetworkPlatformName == null) {
                        adNetworkPlatformName = "";
                    }
                    int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                    BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                    splashListener.onSplashDismiss(primaryPrice.intValue(), platform, adNetworkRitId);
                }
            }
        });
    }

    /**
     * Replaces the reward listener used by every reward callback, including those of an ad already
     * loading or showing, because the callbacks read the field when they run rather than a copy
     * captured at load time.
     */
    public void setRewardListenerAndConfig(RewardAdListener rewardListener, AdPlatformPresenter adConfig) {
        this.rewardListener = rewardListener;
        this.adConfig = adConfig;
    }

    /**
     * Replaces rewardAd with a new SDK object for adId and requests one video. The result arrives
     * in the load callback, which either shows the ad at once, when showFlag and activity are set,
     * or parks it with App.Companion's reward helper until a later showRewardAd.
     */
    public void loadRewardAd(final Activity activity, String adId, RewardAdListener iAdRewardVideoListener) {
        this.rewardAdId = adId;
        this.rewardListener = iAdRewardVideoListener;

        String string = AppConfig2.Companion.md5(ToastUtils.getDeviceId(activity));
        rewardAd = new GMRewardAd(activity, adId);
        //穿山甲激励视频的参数
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setRewardName("数量") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(string)//用户ID
                .setOrientation(1)
                .setDownloadType(1) //设置下载类型
                .build();

        Log.e(logTag, "GMCSJAdManagerHolderLoadMRewardVideoAd====>\nGMMediationAdSdk.configLoadSuccess()=" + GMMediationAdSdk.configLoadSuccess());
        //配置已加载则直接加载广告，否则等待配置回调
        if (GMMediationAdSdk.configLoadSuccess()) {
            // Callbacks from this load write several AppConfig2 and CommonInfo values, so their
            // order matters: the cache time recorded here is what showRewardAd later uses to
            // decide between showing and reloading.
            rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoLoadFail(AdError adError) {
                    Log.i(logTag, "IReward-onRewardError-D: " + adError.code + ", " + adError.message);
                    if (adError.code != 20001 && !rewardPending) {
                        rewardPending = false;
                    }
                    // Within this class, the permission-granted flag in AppConfig2 is set to true
                    // after a failed reward load and to false after a cached one.
                    AppConfig2.Companion.setPermissionGranted(true);

                    int retryCount1 = AppConfig2.Companion.getRewardRetryCount();
                    retryCount1++;
                    AppConfig2.Companion.setRewardRetryCount(retryCount1);
                    if (rewardListener != null) {
                        rewardListener.onAdLoadError(4);
                    }
                    // Clearing the cache time to 0 makes showRewardAd compute an age equal to the
                    // whole current epoch time, far above 600000 ms. The next show request
                    // therefore always destroys the ad and reloads.
                    CommonInfo.INSTANCE.setPreTime(0L);
                    showFlag = false;
                    rewardCached = false;
                }

                @Override
                public void onRewardVideoAdLoad() {
                    Log.e(logTag, "GMCSJAdManagerHolderOnRewardVideoAdLoad");
                    rewardLoadPending = false;
                }

                @Override
                public void onRewardVideoCached() {
                    // Recording the current time as the cache time starts the 600000 ms (10
                    // minute) freshness window that showRewardAd checks.
                    AppConfig2.Companion.setPermissionGranted(false);
                    rewardCached = true;
                    CommonInfo.INSTANCE.setPreTime(System.currentTimeMillis());
                    Log.e(logTag, "GMCSJAdManagerHolderOnRewardVideoCached====>\nisShowFlag=" + showFlag + "\nmActivity=" + AdManager.this.activity);
                    // If a show was requested before caching finished, the ad is shown now on the
                    // stored activity. Otherwise it goes to the reward helper together with the
                    // current showFlag, pendingRewardShow marks it as waiting, and the session
                    // count is set back to 1.
                    if (showFlag && AdManager.this.activity != null) {
                        showFlag = false;
                        showRewardAd(AdManager.this.activity);
                    } else {
                        AppConfig2.Companion.setLoggedInGuest(false);
                        App.Companion.getRewardAds().onRewardAdCached(rewardAd, showFlag);
                        pendingRewardShow = true;
                        AppConfig2.Companion.setSessionCount(1);//重置计数！
                    }
                    // Clearing showFlag on both branches means a later cached load shows
                    // automatically only if a caller asks again.
                    showFlag = false;
                }
            });
        } else {
            // 如果配置未加载完成，则创建一个广告配置加载完成的回调，然后去请求广告
            pendingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i(logTag, "IReward:load ad 在config 回调中加载广告");
                    rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
                        @Override
                        public void onRewardVideoLoadFail(AdError adError) {
                            Log.i(logTag, "IReward:onRewardError: " + adError.code + ", " + adError.message);
                            AppConfig2.Companion.setPermissionGranted(true);
                            if (!rewardPending) {
                                rewardPending = false;
                            }
                            int retryCount1 = AppConfig2.Companion.getRewardRetryCount();
                            retryCount1++;
                            AppConfig2.Companion.setRewardRetryCount(retryCount1);
                            if (rewardListener != null) {
                                rewardListener.onAdLoadError(4);
                            }
                            CommonInfo.INSTANCE.setPreTime(0L);
                            showFlag = false;
                            rewardCached = false;
                        }

                        @Override
                        public void onRewardVideoAdLoad() {
                            Log.i(logTag, "IReward:onRewardVideoAdLoad");
                            rewardLoadPending = false;
                        }

                        @Override
                        public void onRewardVideoCached() {
                            Log.i(logTag, "IReward:onRewardVideoCached  IReward:mIAdRewardVideoListener:::" + rewardListener);

                            AppConfig2.Companion.setPermissionGranted(false);

                            // Unlike the direct path, this branch resets the session count on
                            // every cached load, not only when it parks the ad. In the parking
                            // branch it also leaves showFlag unchanged.
                            AppConfig2.Companion.setSessionCount(1);//重置计数！

                            Log.i(logTag, "IReward-showRewardAd:isShowFlag=OO:" + showFlag);
                            Log.i(logTag, "IReward-showRewardAd:mActivity=OO:" + AdManager.this.activity);

                            CommonInfo.INSTANCE.setPreTime(System.currentTimeMillis());

                            rewardCached = true;

                            if (showFlag && AdManager.this.activity != null) {
                                showRewardAd(AdManager.this.activity);
                            } else {
                                AppConfig2.Companion.setLoggedInGuest(false);
                                Log.i(logTag, "IReward:onRewardVideoCached-D 00 IReward:mIAdRewardVideoListener:::" + rewardListener);
                                Log.i(logTag, "IReward:onRewardVideoCached-D00  IReward:isShowFlag:::" + showFlag);
                                Log.i(logTag, "IReward:onRewardVideoCached-D00  IReward:mActivity:::" + AdManager.this.activity);
                                pendingRewardShow = true;
                                App.Companion.getRewardAds().onRewardAdCached(rewardAd, showFlag);
                            }

                            Log.i(logTag, "IReward-showRewardAdC:isReady=OO:" + rewardAd.isReady());
                        }
                    });
                }
            };
            GMMediationAdSdk.registerConfigCallback(pendingConfigCallback);
        }
    }

    public void setRewardAdId(String rewardAdId) {
        this.rewardAdId = rewardAdId;
    }

    /**
     * Call this before or during a load so that onRewardVideoCached shows the ad on this activity
     * as soon as it caches. Passing false keeps the cached ad with the reward helper instead.
     */
    public void setShowFlagAndActivity(boolean isShowFlag, Activity activity) {
        showFlag = isShowFlag;
        this.activity = activity;
    }

    /**
     * The reward ad that most recently started showing. The click, close, complete and verify
     * callbacks read eCPM from it, so they keep reporting the shown ad even after loadRewardAd has
     * replaced rewardAd with a new object.
     */
    public GMRewardAd rewardAdBackup;

    /**
     * Shows the loaded reward ad when it is ready and fresh; otherwise it destroys it and reloads
     * with showFlag set, so the new ad appears as soon as it caches. The activity passed here is
     * stored first, so the reload path and the auto-show both use it.
     */
    public void showRewardAd(final Activity activity) {
        this.activity = activity;
        lastCheckTime = System.currentTimeMillis();
        long numTime = lastCheckTime - CommonInfo.INSTANCE.getPreTime();
        // noneIsReady is true only for an ad object that exists but is not ready.
        boolean noneIsReady = rewardAd != null && !rewardAd.isReady();
        Log.e(logTag, "GMCSJAdManagerHolderShowRewardAD1====>\n" +
                "noneIsReady=" + noneIsReady + "\n" +
                "numTime=" + numTime + "\n" +
                "TimeConstants.MIN * 10=600000\n" +
                "mttRewardAd=" + rewardAd);
        //满足条件时直接展示已加载的广告，否则重新加载
        if (!noneIsReady && (numTime < 600000L || rewardAd == null || !rewardAd.isReady())) {
            if (rewardAd != null) {
                showFlag = false;
                // A new listener is attached on every show, so its callbacks capture this call's
                // activity parameter, which they use to start ADOverTimeDActivity.
                rewardAd.setRewardAdListener(new GMRewardedAdListener() {
                    @Override
                    public void onRewardedAdShow() {
                        // Marks the start of playback for the duration checks, clears the cached
                        // and show flags, and keeps this ad in rewardAdBackup for the callbacks
                        // that follow.
                        rewardShowStartTime = System.currentTimeMillis();
                        showFlag = false;
                        rewardCached = false;
                        rewardLoadPending = true;
                        rewardAdBackup = rewardAd;

                        Log.i(logTag, "GMCSJAdManagerHolderOnRewardedAdShow====>\nmttRewardAd.getShowEcpm()=" + rewardAd.getShowEcpm());

                        if (rewardAd.getShowEcpm() == null) {
                            App.Companion.getRewardAds().onRewardAdShow("0", 0, -1);
                        } else {
                            // The reward helper takes its arguments in the order network slot id,
                            // price, platform, which differs from the listener calls elsewhere.
                            // With no eCPM info it receives "0", 0 and -1.
                            String primaryPrice = rewardAd.getShowEcpm().getPreEcpm();
                            if (primaryPrice == null) {
                                primaryPrice = "0";
                            }
                            String adNetworkRitId = rewardAd.getShowEcpm().getAdNetworkRitId();
                            if (adNetworkRitId == null) {
                                adNetworkRitId = "0";
                            }
                            String adNetworkPlatformName = rewardAd.getShowEcpm().getAdNetworkPlatformName();
                            if (adNetworkPlatformName == null) {
                                adNetworkPlatformName = "";
                            }
                            int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                            BigDecimal price = new BigDecimal(primaryPrice).setScale(0, BigDecimal.ROUND_HALF_UP);

                            App.Companion.getRewardAds().onRewardAdShow(adNetworkRitId, price.intValue(), platform);
                        }
                        if (rewardListener != null) {
                            rewardListener.onRewardedAdShow();
                        }
                        // flag is true when the videos-shown counter has reached the configured
                        // threshold and the after-video switch is 1. For example, a threshold of
                        // 3, a counter of 3 and the switch on give true, while a counter of 2
                        // gives false.
                        int endTimes = CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                        boolean flag = (AppConfig2.Companion.getVideoAdShowNum() >= endTimes && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1);
                        // Below the threshold, a delayed ADVideoLoadEvent is scheduled 4000 ms
                        // later and the native status is set to 13. Any earlier task and timer are
                        // cancelled and replaced first, because a cancelled Timer cannot schedule
                        // again.
                        if (!flag) {
                            pendingRewardShow = false;
                            if (timerTask != null) {
                                timerTask.cancel();
                            }
                            if (timer != null) {
                                timer.cancel();
                            }
                            timerTask = null;
                            timer = null;

                            timer = new Timer();
                            timerTask = new AdShowTimerTask();
                            if (timer != null) {
                                if (timerTask != null) {
                                    timer.schedule(timerTask, 4000L);
                                }
                            }
                            AppConfig2.Companion.setNativeAdStatus(13);
                        } else {
                            pendingRewardShow = false;
                            AppConfig2.Companion.setNativeAdStatus(-1);

                            // At the threshold, an interstitial is prepared and loaded. Its width
                            // is the screen width minus ToastUtils.dp2px of 60, and its height is
                            // that width times 3 divided by 2 in integer arithmetic: a width of
                            // 900 gives 1350, and 901 gives 1351.
                            int screenWidth = ToastUtils.getScreenWidth(AdManager.this.activity) - ToastUtils.dp2px(AdManager.this.activity, 60.0F);
                            int adHeight = screenWidth * 3 / 2;
                            AppConfig2.Companion.setNativeAdStatus(-1);
                            App.Companion.getInterstitialAds().prepareInterstitialAd(
                                    CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getInterstitialAdSlotId()).getCsjCode()
                                    , screenWidth, null, adHeight);
                            // interactionListener is passed along, so the interstitial reports go
                            // to the listener last set by loadInteractionAd or
                            // setInteractionAdState.
                            App.Companion.getInterstitialAds().loadInterstitialAd(AdManager.this.activity, 10061, AppConfig2.Companion.getInterstitialAdSlotId(), interactionListener);
                        }
                    }

                    @Override
                    public void onRewardedAdShowFail(AdError adError) {
                        // A failed show only logs and resets two AppConfig2 flags. rewardAd is
                        // left as it was, and the reward listener gets no call from this path.
                        Log.i(logTag, "IReward-onRewardedAdShowFail:isReady:" + adError.message);
                        AppConfig2.Companion.setLaunchDone(false);
                        AppConfig2.Companion.setLoggedInGuest(false);
                    }

                    @Override
                    public void onRewardClick() {
                        Log.i(logTag, "IReward:onRewardAdVideoBarClick  IReward:mIAdRewardVideoListener:::" + rewardListener);
                        if (rewardListener != null) {
                            rewardListener.onAdVideoBarClick();
                        }
                        // Click reports read eCPM from rewardAdBackup, the ad set in
                        // onRewardedAdShow, after the listener has already been told about the
                        // click.
                        if (rewardAdBackup.getShowEcpm() == null) {
                            App.Companion.getRewardAds().onRewardAdClick("0", 0, -1);
                            return;
                        }
                        Log.i(logTag, "IReward:onRewardedAdShow  IReward:getShowEcpm():::" + rewardAdBackup.getShowEcpm());

                        String primaryPrice = rewardAdBackup.getShowEcpm().getPreEcpm();
                        if (primaryPrice == null) {
                            primaryPrice = "0";
                        }

                        String adNetworkRitId = rewardAdBackup.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }

                        String adNetworkPlatformName = rewardAdBackup.getShowEcpm().getAdNetworkPlatformName();
                        if (adNetworkPlatformName == null) {
                            adNetworkPlatformName = "";
                        }
                        int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);

                        BigDecimal price = new BigDecimal(primaryPrice).setScale(0, BigDecimal.ROUND_HALF_UP);

                        App.Companion.getRewardAds().onRewardAdClick("" + adNetworkRitId, price.intValue(), platform);
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        // The close time is taken here only while it is still 0. A showTime under
                        // 11000 ms, for example 8000, shows a centred toast asking the user to
                        // watch the whole video and returns before the close is reported or
                        // rewardLoadPending is cleared, unless AppConfig2.isAdReady is true. A
                        // showTime of 0 or less skips this check.
                        if (rewardCloseTime == 0) {
                            rewardCloseTime = System.currentTimeMillis();
                        }
                        Log.i(logTag, "IReward:onCSJRewardVAdClose  IReward:mActivity:::" + AdManager.this.activity);
                        long showTime = rewardCloseTime - rewardShowStartTime;
                        Log.i(logTag, "IReward:onVideoA-onCSJRewardVAdClose:showTime:" + showTime);
                        if (showTime < 11000 && showTime > 0 && !AppConfig2.Companion.isAdReady()) {
                            AppConfig2.Companion.setLaunchDone(false);
                            Toast toast = ToastUtils.makeToast("需要完整观看视频才能获得奖励哦");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            return;
                        }
                        Log.i(logTag, "IReward:onCSJRewardVAdClose  IReward:mActivity:::" + AdManager.this.activity);
                        Log.i(logTag, "IReward:onCSJRewardVAdClose  IReward:mIAdRewardVideoListener:::" + rewardListener);
                        // Without eCPM info the close is reported with "0", 0 and -1, and
                        // rewardLoadPending is still cleared, as on the normal path.
                        if (rewardAdBackup.getShowEcpm() == null) {
                            App.Companion.getRewardAds().onRewardAdClose("0", 0, -1);
                            rewardLoadPending = false;
                            return;
                        }
                        Log.i(logTag, "IReward:onCSJRewardVAdClose  IReward:getShowEcpm:::" + rewardAdBackup.getShowEcpm());

                        String primaryPrice = rewardAdBackup.getShowEcpm().getPreEcpm();
                        if (primaryPrice == null) {
                            primaryPrice = "0";
                        }

                        String adNetworkRitId = rewardAdBackup.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }

                        String adNetworkPlatformName = rewardAdBackup.getShowEcpm().getAdNetworkPlatformName();
                        if (adNetworkPlatformName == null) {
                            adNetworkPlatformName = "";
                        }
                        int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);

                        BigDecimal price = new BigDecimal(primaryPrice).setScale(0, BigDecimal.ROUND_HALF_UP);

                        App.Companion.getRewardAds().onRewardAdClose("" + adNetworkRitId, price.intValue(), platform);
                        rewardLoadPending = false;
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion within 15000 ms of the show start, for example at 9000 ms,
                        // counts as a reward error unless isAdReady is true. The error flag is
                        // set, the reward helper is notified, and no after-video page opens.
                        rewardCloseTime = System.currentTimeMillis();
                        long showTime = rewardCloseTime - rewardShowStartTime;
                        Log.i(logTag, "IReward:onVideoA-Complete:showTime:" + showTime);
                        if (showTime < 15000 && !AppConfig2.Companion.isAdReady()) {
                            AppConfig2.Companion.setRewardErrorFlag(true);
                            App.Companion.getRewardAds().onRewardVideoError();
                            return;
                        }
                        if (rewardAdBackup.getShowEcpm() == null) {
                            Log.i(logTag, "IReward:onVideoA-Complete:ShowEcpm-null-getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
                            Log.i(logTag, "IReward:onVideoA-Complete:ShowEcpm-null-getShowChayeAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo());
                            Log.i(logTag, "IReward:onVideoA-Complete:ShowEcpm-null-getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                            // Without eCPM info the platform is unknown, so the after-video page
                            // opens on the counter threshold alone. The counter is reset to 0
                            // before ADOverTimeDActivity starts with adType 0, so the next round
                            // counts from zero.
                            if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() &&
                                    CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                                AppConfig2.Companion.setVideoAdShowNum(0);
                                Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                                intent.putExtra("adType", 0);
                                activity.startActivity(intent);
                            }
                            return;
                        }
                        Log.i(logTag, "IReward:onVideoComplete  IReward:getShowEcpm:::" + rewardAdBackup.getShowEcpm());

                        String adNetworkPlatformName = rewardAdBackup.getShowEcpm().getAdNetworkPlatformName();
                        if (adNetworkPlatformName == null) {
                            adNetworkPlatformName = "";
                        }
                        // The platform starts as the id looked up from the name, but a name that
                        // parses as an integer replaces it. A name such as "3" therefore yields 3
                        // whatever the lookup returned, while a name that is not a number keeps
                        // the lookup result because the parse exception is ignored.
                        int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                        try {
                            platform = Integer.parseInt(adNetworkPlatformName);
                        } catch (Exception e) {

                        }
                        Log.i(logTag, "IReward:onVideoComplete  platform:" + platform);
                        // Platforms 1, 3 and 5 open the after-video page here, on completion.
                        // onRewardVerify handles every other platform, so for a given platform id
                        // only one of these two callbacks can open the page.
                        switch (platform) {
                            case 1:
                            case 3:
                            case 5:
                                Log.i(logTag, "IReward:onVideoA-Complete:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
                                Log.i(logTag, "IReward:onVideoA-Complete:getShowChayeAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo());
                                Log.i(logTag, "IReward:onVideoA-Complete:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                                if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() &&
                                        CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                                    AppConfig2.Companion.setVideoAdShowNum(0);
                                    Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                                    intent.putExtra("adType", 0);
                                    activity.startActivity(intent);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // A playback error within 15000 ms of the show start sets the reward error
                    // flag and notifies the reward helper unless isAdReady is true. A later error
                    // only records the time.
                    @Override
                    public void onVideoError() {
                        Log.i(logTag, "IReward:onRewardVideoError");
                        rewardCloseTime = System.currentTimeMillis();
                        Log.i(logTag, "IReward:onVideoA-onRewardVideoError:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
                        long showTime = rewardCloseTime - rewardShowStartTime;
                        Log.i(logTag, "IReward:onVideoA-onRewardVideoError:showTime:" + showTime);
                        if (showTime < 15000 && !AppConfig2.Companion.isAdReady()) {
                            AppConfig2.Companion.setRewardErrorFlag(true);
                            App.Companion.getRewardAds().onRewardVideoError();
                        }
                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                        Log.i(logTag, "IReward:onRewardVerify:" + rewardItem.rewardVerify() + " amount:" + rewardItem.getAmount() + " name:" + rewardItem.getRewardName());
                        if (rewardListener != null) {
                            rewardListener.onRewardVerify(rewardItem.rewardVerify(), rewardItem.getAmount(), rewardItem.getRewardName());
                        }
                        Log.i(logTag, "IReward:onRewardVerify:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
                        // With no eCPM info, verification never opens the after-video page; only
                        // onVideoComplete and onSkippedVideo can open it in that case.
                        if (rewardAdBackup.getShowEcpm() == null) {
                            return;
                        }
                        Log.i(logTag, "IReward:onRewardVerify  IReward:getShowEcpm:::" + rewardAdBackup.getShowEcpm());

                        String adNetworkPlatformName = rewardAdBackup.getShowEcpm().getAdNetworkPlatformName();
                        if (adNetworkPlatformName == null) {
                            adNetworkPlatformName = "";
                        }
                        int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                        try {
                            platform = Integer.parseInt(adNetworkPlatformName);
                        } catch (Exception e) {

                        }
                        Log.i(logTag, "IReward:onRewardVerify  platform:" + platform);
                        switch (platform) {
                            case 1:
                            case 3:
                            case 5:
                                break;
                            default:
                                // For platforms other than 1, 3 and 5, reaching the counter
                                // threshold with the switch on resets the counter to 0 and opens
                                // ADOverTimeDActivity on this call's activity.
                                if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() &&
                                        CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                                    AppConfig2.Companion.setVideoAdShowNum(0);
                                    Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                                    intent.putExtra("adType", 0);
                                    activity.startActivity(intent);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(logTag, "IReward:onSkippedVideo:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
                        Log.i(logTag, "IReward:onSkippedVideo:getIsShowCyAfterVideo:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());
                        rewardCloseTime = System.currentTimeMillis();
                        Log.i(logTag, "IReward:onSkippedVideo:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
                        long showTime = rewardCloseTime - rewardShowStartTime;
                        Log.i(logTag, "IReward:onSkippedVideo:showTime:" + showTime);
                        if (showTime < 15000) {
                            return;
                        }
                        if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() &&
                                CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                            AppConfig2.Companion.setVideoAdShowNum(0);
                            Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                            intent.putExtra("adType", 0);
                            activity.startActivity(intent);
                        }
                    }

                });
                // Returning here keeps the code below from destroying the ad that has just started
                // showing.
                rewardAd.showRewardAd(activity);
                return;
            }
        }
        // 释放旧广告后重新加载
        if (rewardAd != null) {
            rewardAd.destroy();
        }
        showFlag = true;
        loadRewardAd(activity, rewardAdId, rewardListener);//加载广告
    }

    /**
     * Stores the request parameters. When a rendered ad is already held (state 2) and AppConfig2's
     * draw flag is 1, that ad is handed over through showCachedDrawAd instead of loading again.
     * Otherwise a new request for one ad is built, using the image width from
     * ToastUtils.getAdImageWidth and a height of 0.
     */
    public void loadDrawNativeAd(FrameLayout mAdContainer, int expressViewWidth, int expressViewHeight, Activity activity, String adId, AdListener mIAdNBannerListener) {
        drawNativeAdListener = mIAdNBannerListener;
        this.drawAdId = adId;
        this.drawAdWidth = expressViewWidth;
        this.drawAdHeight = expressViewHeight;
        this.drawAdContainer = mAdContainer;
        this.activity = activity;
        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:isShowDrawNAdFlag=init-load=CSJ:" + drawAdState);
        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:getAdDrawNAdFlag=init-load=CSJ:" + AppConfig2.Companion.getBannerStatus());
        //已有渲染好的广告时直接展示缓存
        if (drawAdState == 2 && AppConfig2.Companion.getAdDrawNAdFlag() == 1) {
            // Before the held ad is passed on, the refresh interval in AppConfig2 is set to 200.
            AppConfig2.Companion.setRefreshIntervalSec(200L);
            showCachedDrawAd(this.activity);
        } else {


            // feedNativeAd is replaced on every real load, so destroyAllAds destroys only the
            // latest request object.
            feedNativeAd = new GMUnifiedNativeAd(activity, adId);
            //创建广告请求参数
            GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                    .setAdStyleType(2)
                    .setAdCount(1)
                    .setDownloadType(1)
                    .setImageAdSize(ToastUtils.getAdImageWidth(activity, expressViewWidth), 0)
                    .build();

            //请求广告，对请求回来的广告做渲染处理
            if (GMMediationAdSdk.configLoadSuccess()) {
                loadNativeAdWithSlot(activity, adSlot, feedNativeAd);
            } else {
                configCallback = new GMSettingConfigCallback() {
                    @Override
                    public void configLoad() {
                        Log.i("HYXJ", "load ad 在config 回调中加载广告");
                        //配置加载结束后调用loadAd
                        loadNativeAdWithSlot(activity, adSlot, feedNativeAd);
                    }
                };
                GMMediationAdSdk.registerConfigCallback(configCallback);
            }
        }
    }

    /**
     * Loads draw ads and wires up the result. The first ad becomes drawNativeAd, gets dislike and
     * express listeners, and is rendered. The render outcome decides whether its view goes to the
     * listener now or is kept for the next loadDrawNativeAd.
     */
    public final void loadNativeAdWithSlot(
            Activity activity,
            GMAdSlotNative adSlot,
            GMUnifiedNativeAd mTTAdNative
    ) {
        mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                Log.i("HYXJ", "onDrawFeedAdLoad  load size : " + list.size());
                // The list must hold at least one ad, because list.get(0) throws
                // IndexOutOfBoundsException on an empty list. Any further ads in the list are
                // ignored.
                drawNativeAd = list.get(0);//只展示当前广告
                drawNativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
                    @Override
                    public void onShow() {

                    }

                    // Every dislike outcome (a reason selected, the dialog cancelled or the ad
                    // refused) is reported as onInteractionDismiss. Each uses the eCPM of
                    // drawNativeAdShown, the splash slot id from AppConfig2 and the fixed value
                    // 10051.
                    @Override
                    public void onSelected(int position, String value) {
                        if (drawNativeAdListener != null) {
                            if (drawNativeAdShown.getShowEcpm() == null) {
                                drawNativeAdListener.onInteractionDismiss(0, -1, AppConfig2.Companion.getSplashAdSlotId(), 10051, "0");
                                return;
                            }
                            String price = drawNativeAdShown.getShowEcpm().getPreEcpm();
                            if (price == null) {
                                price = "0";
                            }
                            String adNetworkRitId = drawNativeAdShown.getShowEcpm().getAdNetworkRitId();
                            if (adNetworkRitId == null) {
                                adNetworkRitId = "0";
                            }

                            String adNetworkPlatformName = drawNativeAdShown.getShowEcpm().getAdNetworkPlatformName();
                            if (adNetworkPlatformName == null) {
                                adNetworkPlatformName = "";
                            }
                            int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                            BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);

                            drawNativeAdListener.onInteractionDismiss(primaryPrice.intValue(), platform, AppConfig2.Companion.getSplashAdSlotId(), 10051, adNetworkRitId);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i("HYXJ", "onDrawonCancelload size : " + list.size());
                        if (drawNativeAdListener != null) {
                            if (drawNativeAdShown.getShowEcpm() == null) {
                                drawNativeAdListener.onInteractionDismiss(0, -1, AppConfig2.Companion.getSplashAdSlotId(), 10051, "0");
                                return;
                            }
                            String price = drawNativeAdShown.getShowEcpm().getPreEcpm();
                            if (price == null) {
                                price = "0";
                            }
                            String adNetworkRitId = drawNativeAdShown.getShowEcpm().getAdNetworkRitId();
                            if (adNetworkRitId == null) {
                                adNetworkRitId = "0";
                            }

                            String adNetworkPlatformName = drawNativeAdShown.getShowEcpm().getAdNetworkPlatformName();
                            if (adNetworkPlatformName == null) {
                                adNetworkPlatformName = "";
                            }
                            int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                            BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);

                            drawNativeAdListener.onInteractionDismiss(primaryPrice.intValue(), platform, AppConfig2.Companion.getSplashAdSlotId(), 10051, adNetworkRitId);
                        }
                    }

                    @Override
                    public void onRefuse() {
                        if (drawNativeAdListener != null) {
                            if (drawNativeAdShown.getShowEcpm() == null) {
                                drawNativeAdListener.onInteractionDismiss(0, -1, AppConfig2.Companion.getSplashAdSlotId(), 10051, "0");
                                return;
                            }
                            String price = drawNativeAdShown.getShowEcpm().getPreEcpm();
                            if (price == null) {
                                price = "0";
                            }
                            String adNetworkRitId = drawNativeAdShown.getShowEcpm().getAdNetworkRitId();
                            if (adNetworkRitId == null) {
                                adNetworkRitId = "0";
                            }

                            String adNetworkPlatformName = drawNativeAdShown.getShowEcpm().getAdNetworkPlatformName();
                            if (adNetworkPlatformName == null) {
                                adNetworkPlatformName = "";
                            }
                            int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                            BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);

                            drawNativeAdListener.onInteractionDismiss(primaryPrice.intValue(), platform, AppConfig2.Companion.getSplashAdSlotId(), 10051, adNetworkRitId);
                        }
                    }
                });


                //设置广告的交互回调和渲染回调
                drawNativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {
                        // Clicks read eCPM from drawNativeAdShown, the ad recorded at its show or
                        // first cache, rather than from the newest drawNativeAd.
                        Log.i("HYXJ", "onDrawoClickeload size : " + list.size());
                        if (drawNativeAdListener != null) {
                            if (drawNativeAdShown.getShowEcpm() == null) {
                                drawNativeAdListener.onAdClick(0, -1, AppConfig2.Companion.getSplashAdSlotId(), 10051, "0");
                                return;
                            }
                            String price = drawNativeAdShown.getShowEcpm().getPreEcpm();
                            if (price == null) {
                                price = "0";
                            }
                            String adNetworkRitId = drawNativeAdShown.getShowEcpm().getAdNetworkRitId();
                            if (adNetworkRitId == null) {
                                adNetworkRitId = "0";
                            }

                            String adNetworkPlatformName = drawNativeAdShown.getShowEcpm().getAdNetworkPlatformName();
                            if (adNetworkPlatformName == null) {
                                adNetworkPlatformName = "";
                            }
                            Log.i("HYXJ", "onDrawoClicke  platformName : " + adNetworkPlatformName);
                            int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);

                            BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                            drawNativeAdListener.onAdClick(primaryPrice.intValue(), platform, AppConfig2.Companion.getSplashAdSlotId(), 10051, adNetworkRitId);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        Log.i("HYXJ", "onDrawodShowload size : " + list.size());
                        // Showing records this ad as drawNativeAdShown before reporting, and the
                        // dislike and click reports then read it. Setting state 1 also means the
                        // next successful render from a later load is kept for reuse instead of
                        // delivered.
                        drawNativeAdShown = drawNativeAd;
                        drawAdState = 1;

                        if (drawNativeAd.getShowEcpm() == null) {
                            drawNativeAdListener.onNativeShow(0, -1, AppConfig2.Companion.getSplashAdSlotId(), 10051, "0");
                            return;
                        }
                        String price = drawNativeAd.getShowEcpm().getPreEcpm();
                        if (price == null) {
                            price = "0";
                        }
                        String adNetworkRitId = drawNativeAd.getShowEcpm().getAdNetworkRitId();

                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }

                        String adNetworkPlatformName = drawNativeAd.getShowEcpm().getAdNetworkPlatformName();
                        if (adNetworkPlatformName == null) {
                            adNetworkPlatformName = "";
                        }
                        int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);

                        BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);

                        drawNativeAdListener.onNativeShow(primaryPrice.intValue(), platform, AppConfig2.Companion.getSplashAdSlotId(), 10051, adNetworkRitId);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.i("HYXJ", "onDrawoderFailload size : " + list.size());
                        // A render failure sets state 3, so the next successful render is kept
                        // rather than delivered. It also raises the draw retry count by one,
                        // clears the draw ad flag and reports error code 1.
                        drawAdState = 3;
                        int retryCount = AppConfig2.Companion.getDrawRetryCount();
                        retryCount++;
                        AppConfig2.Companion.setDrawRetryCount(retryCount);
                        AppConfig2.Companion.setDrawAdFlag(false);
                        if (drawNativeAdListener != null) {
                            drawNativeAdListener.onAdLoadError(1);
                        }

                    }

                    @Override
                    public void onRenderSuccess(float v, float v1) {
                        Log.i("HYXJ", "onRenderSuccessDload size : " + list.size());
                        Log.i("HYXJ", "onDrawFeedAdLoadload getExpressView : " + drawNativeAd.getExpressView());
                        Log.i("HYXJ", "onDrawFeedAdLoadload getSource : " + drawNativeAd.getSource());
                        Log.i("HYXJ", "onDrawFeedAdLoadload getAdImageMode : " + drawNativeAd.getAdImageMode());
                        Log.i("HYXJ", "onDrawFeedAdLoadload getInteractionType : " + drawNativeAd.getInteractionType());
                        Log.i("HYXJ", "onDrawFeedAdLoadload getTitle : " + drawNativeAd.getTitle());
                        Log.i("HYXJ", "onDrawFeedAdLoadload getPackageName : " + drawNativeAd.getPackageName());
                        Log.i("HYXJ", "onDrawFeedAdLoadload getId : " + drawNativeAd.getExpressView().getId());
                        Log.i("HYXJ", "onDrawFeedAdLoadload size : " + drawNativeAd.getSource());
                        Log.i("HYXJ", "onDrawFeedAdLoadload mIAdNBannerListener : " + drawNativeAdListener);
                        Log.i("HYXJ", "onDrawFeedAdLoadload isShowDrawNAdFlag : " + drawAdState);
                        Log.i("HYXJ", "onDrawFeedAdLoadload getAdDrawNAdFlag : " + AppConfig2.Companion.getBannerStatus());

                        if (drawNativeAdListener != null) {
                            //已展示过或渲染失败过时只缓存，不直接回调
                            if (drawAdState == 1 ||
                                    drawAdState == 3 ||
                                    AppConfig2.Companion.getBannerStatus() == -2) {
                                // Only the first kept render sets drawNativeAdShown; later ones
                                // leave it as it is. Meanwhile drawNativeAd always points at the
                                // newest ad, which is the one showCachedDrawAd hands out.
                                if (!drawAdLoaded) {
                                    drawAdLoaded = true;
                                    drawNativeAdShown = drawNativeAd;
                                }
                                AppConfig2.Companion.getBannerStatus();
                                AppConfig2.Companion.setDrawAdFlag(true);
                                drawAdState = 2;
                                AppConfig2.Companion.setAdDrawNAdFlag(1);
                                return;
                            }
                            // Immediate delivery. Setting state 1 makes the next successful
                            // render, from a later load, be kept for reuse. Example: a first load
                            // delivers (state 0 to 1), a second load is kept (state 2), and a
                            // third call reuses it without a request.
                            drawAdState = 1;


                            if (drawNativeAd.getShowEcpm() == null) {
                                drawNativeAdListener.onNativeRender(0, -1, "0", drawNativeAd.getExpressView(), list.get(0));
                                return;
                            }
                            String price = drawNativeAd.getShowEcpm().getPreEcpm();
                            if (price == null) {
                                price = "0";
                            }
                            String adNetworkRitId = drawNativeAd.getShowEcpm().getAdNetworkRitId();
                            if (adNetworkRitId == null) {
                                adNetworkRitId = "0";
                            }

                            String adNetworkPlatformName = drawNativeAd.getShowEcpm().getAdNetworkPlatformName();
                            if (adNetworkPlatformName == null) {
                                adNetworkPlatformName = "";
                            }
                            int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);

                            BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);

                            drawNativeAdListener.onNativeRender(primaryPrice.intValue(), platform, adNetworkRitId, drawNativeAd.getExpressView(), list.get(0));
                        }
                    }
                });
                // render is called only after both listeners are set, so the render callbacks
                // reach them.
                drawNativeAd.render();
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Load failures are reported the same way as render failures, except that
                // drawAdState is left unchanged.
                Log.i("HYXJ", "onErrorDrawFeed load error : " + adError.code + ", " + adError.message);
                int retryCount1 = AppConfig2.Companion.getDrawRetryCount();
                retryCount1++;
                AppConfig2.Companion.setDrawRetryCount(retryCount1);
                AppConfig2.Companion.setDrawAdFlag(false);
                if (drawNativeAdListener != null) {
                    drawNativeAdListener.onAdLoadError(1);
                }

            }
        });
    }

    /**
     * Hands the held draw ad's view and the ad to the listener with price 0, platform -1 and slot
     * id "0", not its eCPM. Any exception, such as one from a null drawNativeAd, is caught and
     * ignored, and then the listener is not called.
     */
    public void showCachedDrawAd(Activity activity) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mNativeId=CSJ:" + drawAdId);
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mIAdNBannerListener=CSJ:" + drawNativeAdListener);
            if (drawNativeAdListener != null) {
                drawNativeAdListener.onNativeRender(0, -1, "0", drawNativeAd.getExpressView(), drawNativeAd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 原生广告
     */
    public void loadBannerNativeAd(FrameLayout mAdContainer, int expressViewWidth, int expressViewHeight, Context activity, String adId, AdListener mIAdNBannerListener) {
        nativeListener = mIAdNBannerListener;
        this.nativeAdId = adId;
        this.nativeAdWidth = expressViewWidth;
        this.nativeAdHeight = expressViewHeight;
        this.nativeAdContainer = mAdContainer;
        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:isShowDrawNAdFlag=init-load=CSJ:" + nativeAdState);
        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:getAdDrawNVAdFlag=init-load=CSJ:" + AppConfig2.Companion.getVideoStatus());
        bannerNativeAd = new GMUnifiedNativeAd(activity, adId);
        // 构建信息流广告请求的参数
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(2)
                .setAdCount(1)
                .setDownloadType(1)
                .setImageAdSize(ToastUtils.getAdImageWidth(activity, expressViewWidth), 0)
                .build();

        //请求广告，对请求回来的广告做渲染处理
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadBannerNativeAdWithSlot(activity, adSlot, bannerNativeAd);
        } else {
            configCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.i("HYXJ", "load ad 在config 回调中加载广告");
                    //配置加载结束后调用loadAd
                    loadBannerNativeAdWithSlot(activity, adSlot, bannerNativeAd);
                }
            };
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * An empty result list is ignored, so the listener hears nothing in that case. Otherwise the
     * first ad is kept in nativeAdLoaded and rendered at once.
     */
    public final void loadBannerNativeAdWithSlot(
            Context activity,
            GMAdSlotNative adSlot,
            GMUnifiedNativeAd mTTAdNative
    ) {
        mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                Log.i("HYXJ", "GMCSJAdManagerHolderOnAdLoaded====>list.size=" + list.size());
                if (list.size() > 0) {
                    nativeAdLoaded = list.get(0);//只展示当前广告
                    renderNativeAd(nativeAdLoaded);
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                Log.e("HYXJ", "GMCSJAdManagerHolderOnAdLoadedFai====>\nadError=" + adError.toString());
                // Raises the native retry count by one; the native ad flag is cleared and error
                // code 9 is reported only when a listener is set.
                int retryCount1 = AppConfig2.Companion.getNativeRetryCount();
                retryCount1++;
                AppConfig2.Companion.setNativeRetryCount(retryCount1);

                if (nativeListener != null) {
                    AppConfig2.Companion.setNativeAdFlag(false);
                    nativeListener.onAdLoadError(9);
                }


            }
        });
    }

    /**
     * Attaches the express listener before calling render, so every render and show callback
     * reaches it. Events are reported with the reward slot id from AppConfig2 and the fixed value
     * 10051.
     */
    public void renderNativeAd(GMNativeAd mTTNVAd) {
        mTTNVAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdShow() {
                //广告展示回调
                nativeAdShown = mTTNVAd;
                nativeAdState = 1;
                if (mTTNVAd.getShowEcpm() == null) {
                    nativeListener.onNativeAdEvent(0, -1, AppConfig2.Companion.getRewardAdSlotId(), 10051, "0", mTTNVAd);
                    return;
                }
                String price = mTTNVAd.getShowEcpm().getPreEcpm();
                if (price == null) {
                    price = "0";
                }
                String adNetworkRitId = mTTNVAd.getShowEcpm().getAdNetworkRitId();
                if (adNetworkRitId == null) {
                    adNetworkRitId = "0";
                }

                String adNetworkPlatformName = mTTNVAd.getShowEcpm().getAdNetworkPlatformName();
                if (adNetworkPlatformName == null) {
                    adNetworkPlatformName = "";
                }
                int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                nativeListener.onNativeAdEvent(primaryPrice.intValue(), platform, AppConfig2.Companion.getRewardAdSlotId(), 10051, adNetworkRitId, mTTNVAd);
            }

            @Override
            public void onAdClick() {
                //广告被点击
                if (nativeListener != null) {
                    if (nativeAdShown.getShowEcpm() == null) {
                        nativeListener.onAdClick(0, -1, AppConfig2.Companion.getRewardAdSlotId(), 10051, "0");
                        return;
                    }
                    String price = nativeAdShown.getShowEcpm().getPreEcpm();
                    if (price == null) {
                        price = "0";
                    }
                    String adNetworkRitId = nativeAdShown.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }

                    String adNetworkPlatformName = nativeAdShown.getShowEcpm().getAdNetworkPlatformName();
                    if (adNetworkPlatformName == null) {
                        adNetworkPlatformName = "";
                    }
                    Log.i("HYXJ", "onDrawoClicke  platformName : " + adNetworkPlatformName);
                    int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);

                    BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                    nativeListener.onAdClick(primaryPrice.intValue(), platform, AppConfig2.Companion.getRewardAdSlotId(), 10051, adNetworkRitId);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                //广告渲染失败
                nativeAdState = 3;
                int retryCount1 = AppConfig2.Companion.getNativeRetryCount();
                retryCount1++;
                AppConfig2.Companion.setNativeRetryCount(retryCount1);

                if (nativeListener != null) {
                    AppConfig2.Companion.setNativeAdFlag(false);
                    nativeListener.onAdLoadError(9);
                }
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                //模板渲染成功
                Log.i("HYXJ", "onRenderSuccessDload size : " + String.valueOf(mTTNVAd));
                Log.i("HYXJ", "onDrawFeedAdLoad Vload getExpressView : " + mTTNVAd.getExpressView());
                Log.i("HYXJ", "onDrawFeedAdLoad Vload getSource : " + mTTNVAd.getSource());
                Log.i("HYXJ", "onDrawFeedAdLoad Vload getAdImageMode : " + mTTNVAd.getAdImageMode());
                Log.i("HYXJ", "onDrawFeedAdLoad Vload getInteractionType : " + mTTNVAd.getInteractionType());
                Log.i("HYXJ", "onDrawFeedAdLoad Vload getTitle : " + mTTNVAd.getTitle());
                Log.i("HYXJ", "onDrawFeedAdLoad Vload getPackageName : " + mTTNVAd.getPackageName());
                Log.i("HYXJ", "onDrawFeedAdLoad Vload getId : " + mTTNVAd.getExpressView().getId());
                Log.i("HYXJ", "onDrawFeedAdLoad Vload size : " + mTTNVAd.getSource());
                Log.i("HYXJ", "onDrawFeedAdLoad Vload mIAdNBannerListener : " + drawNativeAdListener);
                Log.i("HYXJ", "onDrawFeedAdLoad Vload isShowDrawNAdFlag : " + nativeListener);
                Log.i("HYXJ", "onDrawFeedAdLoad Vload getAdDrawNVAdFlag : " + AppConfig2.Companion.getVideoStatus());

                // A successful render is delivered at once with price 0, platform -1 and slot id
                // "0"; the real eCPM is reported later, from onAdShow.
                if (nativeListener != null) {
                    nativeListener.onNativeAdLoaded(0, -1, "0", mTTNVAd.getExpressView(), mTTNVAd);
                }
            }
        });
        mTTNVAd.render();
    }

    /**
     * Registers dislike handling on the given native ad. All three outcomes report
     * onNativeAdDislike with the eCPM of nativeAdShown rather than of ttAd, and they pass
     * fragment, activity and contentView through unchanged.
     */
    public void setNativeDislikeCallback(Fragment fragment, GMNativeAd ttAd, Activity activity, int position, FrameLayout contentView) {
        ttAd.setDislikeCallback(activity, new GMDislikeCallback() {
            @Override
            public void onShow() {

            }

            // Inside onSelected, the callback's own position parameter shadows the method
            // argument, so the listener receives the selected option's index here. onCancel and
            // onRefuse pass the position given to setNativeDislikeCallback.
            @Override
            public void onSelected(int position, String value) {
                if (nativeListener != null) {
                    if (nativeAdShown.getShowEcpm() == null) {
                        nativeListener.onNativeAdDislike(0, -1, AppConfig2.Companion.getRewardAdSlotId(), 10051, "0", position, fragment, activity, contentView);
                        return;
                    }
                    String price = nativeAdShown.getShowEcpm().getPreEcpm();
                    if (price == null) {
                        price = "0";
                    }
                    String adNetworkRitId = nativeAdShown.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }

                    String adNetworkPlatformName = nativeAdShown.getShowEcpm().getAdNetworkPlatformName();
                    if (adNetworkPlatformName == null) {
                        adNetworkPlatformName = "";
                    }
                    int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);

                    BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                    nativeListener.onNativeAdDislike(primaryPrice.intValue(), platform, AppConfig2.Companion.getRewardAdSlotId(), 10051, adNetworkRitId, position, fragment, activity, contentView);
                }
            }

            @Override
            public void onCancel() {
                if (nativeListener != null) {
                    if (nativeAdShown.getShowEcpm() == null) {
                        nativeListener.onNativeAdDislike(0, -1, AppConfig2.Companion.getRewardAdSlotId(), 10051, "0", position, fragment, activity, contentView);
                        return;
                    }
                    String price = nativeAdShown.getShowEcpm().getPreEcpm();
                    if (price == null) {
                        price = "0";
                    }
                    String adNetworkRitId = nativeAdShown.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }

                    String adNetworkPlatformName = nativeAdShown.getShowEcpm().getAdNetworkPlatformName();
                    if (adNetworkPlatformName == null) {
                        adNetworkPlatformName = "";
                    }
                    int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);

                    BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                    nativeListener.onNativeAdDislike(primaryPrice.intValue(), platform, AppConfig2.Companion.getRewardAdSlotId(), 10051, adNetworkRitId, position, fragment, activity, contentView);
                }
            }

            @Override
            public void onRefuse() {
                if (nativeListener != null) {
                    if (nativeAdShown.getShowEcpm() == null) {
                        nativeListener.onNativeAdDislike(0, -1, AppConfig2.Companion.getRewardAdSlotId(), 10051, "0", position, fragment, activity, contentView);
                        return;
                    }
                    String price = nativeAdShown.getShowEcpm().getPreEcpm();
                    if (price == null) {
                        price = "0";
                    }
                    String adNetworkRitId = nativeAdShown.getShowEcpm().getAdNetworkRitId();
                    if (adNetworkRitId == null) {
                        adNetworkRitId = "0";
                    }

                    String adNetworkPlatformName = nativeAdShown.getShowEcpm().getAdNetworkPlatformName();
                    if (adNetworkPlatformName == null) {
                        adNetworkPlatformName = "";
                    }
                    int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);

                    BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                    nativeListener.onNativeAdDislike(primaryPrice.intValue(), platform, AppConfig2.Companion.getRewardAdSlotId(), 10051, adNetworkRitId, position, fragment, activity, contentView);
                }
            }
        });
    }

    public void setNativeListener(AdListener mIAdNBannerListener) {
        this.nativeListener = mIAdNBannerListener;
    }

    /**
     * Never returns null. When no draw ad is held, it creates an inert GMNativeAd whose getters
     * return null, 0 or false and whose actions do nothing, and stores it in drawNativeAd so later
     * calls return the same object. Because its getShowEcpm is null, reporting code that reads it
     * takes the zero-price branches. A real draw load later replaces it.
     */
    public GMNativeAd getNativeAdOrDefault() {
        if (drawNativeAd == null) {
            drawNativeAd = new GMNativeAd() {
                @Override
                public boolean isReady() {
                    // Always reports not ready, and every accessor below reports an empty ad.
                    return false;
                }

                @Override
                public TTBaseAd getTTBaseAd() {
                    return null;
                }

                @Override
                public @Nullable
                String getTitle() {
                    return null;
                }

                @Override
                public @Nullable
                String getDescription() {
                    return null;
                }

                @Override
                public @Nullable
                String getIconUrl() {
                    return null;
                }

                @Override
                public @Nullable
                String getImageUrl() {
                    return null;
                }

                @Override
                public int getImageWidth() {
                    return 0;
                }

                @Override
                public int getImageHeight() {
                    return 0;
                }

                @Override
                public @Nullable
                String getActionText() {
                    return null;
                }

                @Override
                public @Nullable
                String getPackageName() {
                    return null;
                }

                @Override
                public @Nullable
                View getAdLogoView() {
                    return null;
                }

                @Override
                public @Nullable
                View getExpressView() {
                    // No express view exists, so showCachedDrawAd would pass null as the view if
                    // this object were held.
                    return null;
                }

                @Override
                public double getStarRating() {
                    return 0;
                }

                @Override
                public @Nullable
                List<String> getImageList() {
                    return null;
                }

                @Override
                public @Nullable
                String getSource() {
                    return null;
                }

                @Override
                public @Nullable
                String getAdNetworkRitId() {
                    return null;
                }

                @Override
                public @Nullable
                String getPreEcpm() {
                    return null;
                }

                @Override
                public @Nullable
                GMAdEcpmInfo getShowEcpm() {
                    // A null eCPM sends the reporting code in this class to its zero-price
                    // branches.
                    return null;
                }

                @Override
                public @Nullable
                GMAdEcpmInfo getBestEcpm() {
                    return null;
                }

                @Override
                public int getAdImageMode() {
                    return 0;
                }

                @Override
                public int getInteractionType() {
                    return 0;
                }

                @Override
                public Map<String, Object> getMediaExtraInfo() {
                    return null;
                }

                @Override
                public int getVideoWidth() {
                    return 0;
                }

                @Override
                public int getVideoHeight() {
                    return 0;
                }

                @Override
                public boolean isServerBidding() {
                    return false;
                }

                @Override
                public boolean canAdReuse() {
                    return false;
                }

                @Override
                public void setDislikeCallback(Activity activity, GMDislikeCallback gmDislikeCallback) {

                }

                @Override
                public @Nullable
                GMAdDislike getDislikeDialog(Activity activity) {
                    return null;
                }

                @Override
                public GMAdDislike getDislikeDialog(Activity activity, Map<String, Object> map) {
                    return null;
                }

                // Listeners are discarded, so this object never produces show, click or render
                // events.
                @Override
                public void setNativeAdListener(GMNativeAdListener gmNativeAdListener) {

                }

                @Override
                public void setVideoListener(GMVideoListener gmVideoListener) {

                }

                @Override
                public void registerView(@NonNull ViewGroup viewGroup, @NonNull List<View> list, @Nullable List<View> list1, GMViewBinder gmViewBinder) {

                }

                @Override
                public void registerView(@NonNull Activity activity, @NonNull ViewGroup viewGroup, @NonNull List<View> list, @Nullable List<View> list1, GMViewBinder gmViewBinder) {

                }

                @Override
                public void registerView(@NonNull Activity activity, @NonNull ViewGroup viewGroup, @NonNull List<View> list, @Nullable List<View> list1, @Nullable List<View> list2, GMViewBinder gmViewBinder) {

                }

                @Override
                public void unregisterView() {

                }

                // render does nothing, so no render success or failure ever follows for this
                // object.
                @Override
                public void render() {

                }

                @Override
                public boolean isExpressAd() {
                    return false;
                }

                @Override
                public boolean isHasShown() {
                    return false;
                }

                @Override
                public int getSdkNumType() {
                    return 0;
                }

                @Override
                public int getAdNetworkPlatformId() {
                    return 0;
                }

                @Override
                public String getAdNetworkPlatformName() {
                    return null;
                }

                @Override
                public boolean hasDislike() {
                    return false;
                }

                @Override
                public void onPause() {

                }

                @Override
                public void resume() {

                }

                // There is nothing to free, so the destroy call in destroyAllAds has no effect on
                // this object.
                @Override
                public void destroy() {

                }

                @Override
                public GMNativeAdAppInfo getNativeAdAppInfo() {
                    return null;
                }

                @Override
                public void setUseCustomVideo(boolean b) {

                }

                @Override
                public String getVideoUrl() {
                    return null;
                }

                @Override
                public @Nullable
                GMNativeCustomVideoReporter getGMNativeCustomVideoReporter() {
                    return null;
                }

                @Override
                public Map<String, Object> getExtraMsg() {
                    return null;
                }

                @Override
                public void dislikeClick(String s, Map<String, Object> map) {

                }
            };
        }
        return drawNativeAd;
    }

    /**
     * 插屏广告
     */
    public AdListener interactionListener;
    public GMInterstitialAd interstitialAd;
    public GMInterstitialFullAd interstitialFullAd;
    public GMInterstitialAd interstitialAdBackup;
    /**
     * Controls what a cached full interstitial does. 1 defers it and schedules the 4000 ms
     * ADVideoLoadEvent instead of showing. 2 makes the next loadInteractionAd show the existing ad
     * without reloading, then resets the state to 0. Any other value shows the ad as soon as it
     * caches, on the direct load path.
     */
    public int interactionAdState = 0;

    /**
     * Call before loadInteractionAd so that the reuse check and the cached callback see the
     * intended mode and report to this listener.
     */
    public void setInteractionAdState(int isShowInteractionAdFlag, AdListener mIAdBannerListener) {
        this.interactionAdState = isShowInteractionAdFlag;
        this.interactionListener = mIAdBannerListener;
    }

    /**
     * Shows the current full interstitial on the UI thread and then reports onInterstitialAdLoaded
     * with its eCPM, after the show call; the helper's wait time is reset to 0 first.
     * runOnUiThread runs the block at once when called on the UI thread, so the surrounding try
     * covers the block only in that case. From another thread, the block runs later, outside the
     * try.
     */
    public void showInteractionFullAd(Activity activity) {
        try {
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mGMInterstitialFullAd=CSJ:" + interstitialFullAd);
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mIAdBannerListener=CSJ:" + interactionListener);
            App.Companion.getRewardAds().setWaitTime(0);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The full listener is attached right before showAd, so show, click and close
                    // callbacks for this display reach interstitialFullListener.
                    interstitialFullAd.setAdInterstitialFullListener(interstitialFullListener);
                    interstitialFullAd.showAd(activity);
                    Log.i("InterADShowTag:DDDDD", "IReward-showAd:mIAdBannerListener=CSJ:" + interactionListener);
                    if (interactionListener != null) {
                        if (interstitialFullAd.getShowEcpm() == null) {
                            interactionListener.onInterstitialAdLoaded(0, -1, "0", null);
                            return;
                        }
                        String price = interstitialFullAd.getShowEcpm().getPreEcpm();
                        if (price == null) {
                            price = "0";
                        }
                        String adNetworkRitId = interstitialFullAd.getShowEcpm().getAdNetworkRitId();
                        if (adNetworkRitId == null) {
                            adNetworkRitId = "0";
                        }
                        String adNetworkPlatformName = interstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                        if (adNetworkPlatformName == null) {
                            adNetworkPlatformName = "";
                        }

                        int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                        BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                        interactionListener.onInterstitialAdLoaded(primaryPrice.intValue(), platform, adNetworkRitId, null);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Records the request, then either reuses an existing ad in state 2 or creates a new full
     * interstitial and loads it. The object created here is the one that interstitialFullListener
     * and showInteractionFullAd read from then on.
     */
    public void loadInteractionAd(FrameLayout adContainer, String adIdInteraction, int expressViewWidth, int expressViewHeight, Activity activity, AdListener mIAdBannerListener) {
        this.interactionListener = mIAdBannerListener;
        this.activity = activity;
        this.interactionAdContainer = adContainer;
        this.interactionAdId = adIdInteraction;
        this.interactionAdWidth = expressViewWidth;
        this.interactionAdHeight = expressViewHeight;
        Log.i("HYXJ", "GMCSJAdManagerHolderLoadFMInteractionAd1====>\n" +
                "isShowFInteractionAdFlag=" + interactionAdState +
                "\nmGMInterstitialFullAd=" + interstitialFullAd);
        // Reuse needs both state 2 and an existing ad object. The state is reset to 0 first, so
        // the following call loads again.
        if (interactionAdState == 2 && interstitialFullAd != null) {
            interactionAdState = 0;
            showInteractionFullAd(activity);
            return;
        }
        interstitialFullAd = new GMInterstitialFullAd(activity, adIdInteraction);
        Log.i("HYXJ", "GMCSJAdManagerHolderLoadFMInteractionAd2====>\n" +
                "expressViewWidth=" + expressViewWidth +
                "\nexpressViewHeight=" + expressViewHeight);
        GMAdSlotInterstitialFull adSlotInterstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(ToastUtils.getAdImageWidth(activity, expressViewWidth), 0)
                .setVolume(0.5f)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setOrientation(1)
                .build();

        if (GMMediationAdSdk.configLoadSuccess()) {
            interstitialFullAd.loadAd(adSlotInterstitialFull, new GMInterstitialFullAdLoadCallback() {
                        @Override
                        public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                            Log.i("HYXJ", "onInterstitialShowFail:FIAD-00:" + adError.code + " eroor::::" + adError.message);
                            int retryCount1 = AppConfig2.Companion.getInterstitialRetryCount();
                            retryCount1++;
                            AppConfig2.Companion.setInterstitialRetryCount(retryCount1);
                            if (interactionListener != null) {

                                interactionListener.onAdLoadError(8);

                            }
                        }

                        // Nothing happens at load time; the decision to show waits for the cached
                        // callback.
                        @Override
                        public void onInterstitialFullAdLoad() {
                        }

                        @Override
                        public void onInterstitialFullCached() {
                            //状态为1时延时发送事件，否则直接展示
                            if (interactionAdState == 1) {
                                // Any earlier pending event is cancelled and the Timer replaced,
                                // since a cancelled Timer cannot schedule again. The deferred ad
                                // stays in interstitialFullAd for a later showInteractionFullAd.
                                if (timerTask != null) {
                                    timerTask.cancel();
                                }
                                if (timer != null) {
                                    timer.cancel();
                                }
                                timerTask = null;
                                timer = null;

                                timer = new Timer();
                                timerTask = new AdShowTimerTask();
                                if (timer != null) {
                                    if (timerTask != null) {
                                        timer.schedule(timerTask, 4000L);
                                    }
                                }
                                AppConfig2.Companion.setNativeAdStatus(1);
                                return;
                            }
                            // In every other state, the ad is shown as soon as its assets are
                            // cached, using the activity passed to this call.
                            showInteractionFullAd(activity);
                        }

                    }
            );
        } else {
            // Waiting for config goes through InterstitialFullConfigCallback, which keeps the slot
            // and activity. It replaces the shared configCallback field.
            configCallback = new InterstitialFullConfigCallback(adSlotInterstitialFull, activity);
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }


    /**
     * One listener object, created with the manager, is reused for every full interstitial. Its
     * callbacks read the interstitialFullAd and interactionListener fields when each event
     * arrives, so they report on whatever ad and listener are set at that moment.
     */
    public GMInterstitialFullAdListener interstitialFullListener = new GMInterstitialFullAdListener() {

        @Override
        public void onInterstitialFullShow() {
            if (interactionListener != null) {
                // Without eCPM info, the show is reported with platform 0 and the interstitial
                // slot id itself as the network slot id, unlike the -1 and "0" used by the click
                // and close events.
                if (interstitialFullAd.getShowEcpm() == null) {
                    interactionListener.onInterstitialShow(0, 0, AppConfig2.Companion.getInterstitialAdSlotId(), 10061,
                            "" + AppConfig2.Companion.getInterstitialAdSlotId(), null);
                    return;
                }
                String price = interstitialFullAd.getShowEcpm().getPreEcpm();
                if (price == null) {
                    price = "0";
                }

                String adNetworkRitId = interstitialFullAd.getShowEcpm().getAdNetworkRitId();
                if (adNetworkRitId == null) {
                    adNetworkRitId = "0";
                }

                String adNetworkPlatformName = interstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                if (adNetworkPlatformName == null) {
                    adNetworkPlatformName = "";
                }
                int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);

                interactionListener.onInterstitialShow(primaryPrice.intValue(), platform, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, adNetworkRitId, null);
            }
        }

        // A failed show is reported as a close with price 0, platform -1 and network slot id "0".
        @Override
        public void onInterstitialFullShowFail(@NonNull AdError adError) {
            //插屏全屏广告展示失败回调
            interactionListener.onInteractionClose(0, -1, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, "0");
        }

        @Override
        public void onInterstitialFullClick() {
            //插屏全屏广告点击回调
            if (interactionListener != null) {
                if (interstitialFullAd.getShowEcpm() == null) {
                    interactionListener.onAdClick(0, -1, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, "0");
                    return;
                }
                String price = interstitialFullAd.getShowEcpm().getPreEcpm();
                if (price == null) {
                    price = "0";
                }

                String adNetworkRitId = interstitialFullAd.getShowEcpm().getAdNetworkRitId();
                if (adNetworkRitId == null) {
                    adNetworkRitId = "0";
                }

                String adNetworkPlatformName = interstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                if (adNetworkPlatformName == null) {
                    adNetworkPlatformName = "";
                }
                int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                interactionListener.onAdClick(primaryPrice.intValue(), platform, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, adNetworkRitId);

            }

        }

        @Override
        public void onInterstitialFullClosed() {
            //插屏全屏广告关闭回调
            if (interactionListener != null) {
                if (interstitialFullAd.getShowEcpm() == null) {
                    interactionListener.onInteractionClose(0, -1, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, "0");
                    return;
                }
                String price = interstitialFullAd.getShowEcpm().getPreEcpm();
                if (price == null) {
                    price = "0";
                }

                String adNetworkRitId = interstitialFullAd.getShowEcpm().getAdNetworkRitId();
                if (adNetworkRitId == null) {
                    adNetworkRitId = "0";
                }

                String adNetworkPlatformName = interstitialFullAd.getShowEcpm().getAdNetworkPlatformName();
                if (adNetworkPlatformName == null) {
                    adNetworkPlatformName = "";
                }
                int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);
                interactionListener.onInteractionClose(primaryPrice.intValue(), platform, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, adNetworkRitId);

            }

        }

        @Override
        public void onAdOpened() {
            //插屏全屏广告展示
            Log.i("HYXJ", "onAdOpened");
        }

        // Video, reward and skip events of the full interstitial are ignored. Only show, click,
        // close and show failure reach the listener, while opened and left-application events are
        // only logged.
        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onVideoError() {

        }

        @Override
        public void onAdLeftApplication() {
            Log.i("HYXJ", "onAdLeftApplication");
        }

        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {
        }


        @Override
        public void onSkippedVideo() {

        }


    };

    public int interstitialNoUse;

    /**
     * Reports the plain interstitialAd in the same way as the full listener, except that the show
     * event passes interstitialAd itself as the last argument. The interstitialAd field is read
     * when each event arrives.
     */
    public GMInterstitialAdListener interstitialGMInterstitialAdListener = new GMInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {
            Log.i("HYXJ", "onInterstitialAdShow");
            if (interactionListener != null) {
                // Without eCPM info, the show uses platform 0 and the slot id as the network slot
                // id, as in the full-screen listener.
                if (interstitialAd.getShowEcpm() == null) {
                    interactionListener.onInterstitialShow(0, 0, AppConfig2.Companion.getInterstitialAdSlotId(), 10061,
                            "" + AppConfig2.Companion.getInterstitialAdSlotId(), null);
                    return;
                }
                String price = interstitialAd.getShowEcpm().getPreEcpm();
                if (price == null) {
                    price = "0";
                }
                String adNetworkRitId = interstitialAd.getShowEcpm().getAdNetworkRitId();
                if (adNetworkRitId == null) {
                    adNetworkRitId = "0";
                }
                String adNetworkPlatformName = interstitialAd.getShowEcpm().getAdNetworkPlatformName();
                if (adNetworkPlatformName == null) {
                    adNetworkPlatformName = "";
                }
                int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);

                interactionListener.onInterstitialShow(primaryPrice.intValue(), platform, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, adNetworkRitId, interstitialAd);
            }
        }

        @Override
        public void onInterstitialAdClick() {
            Log.i("HYXJ", "onInterstitialClicked");
            if (interactionListener != null) {
                if (interstitialAd.getShowEcpm() == null) {
                    interactionListener.onAdClick(0, -1, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, "0");
                    return;
                }
                String price = interstitialAd.getShowEcpm().getPreEcpm();
                if (price == null) {
                    price = "0";
                }

                String adNetworkRitId = interstitialAd.getShowEcpm().getAdNetworkRitId();
                if (adNetworkRitId == null) {
                    adNetworkRitId = "0";
                }
                String adNetworkPlatformName = interstitialAd.getShowEcpm().getAdNetworkPlatformName();
                if (adNetworkPlatformName == null) {
                    adNetworkPlatformName = "";
                }

                int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);

                interactionListener.onAdClick(primaryPrice.intValue(), platform, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, adNetworkRitId);
            }
        }


        @Override
        public void onInterstitialShowFail(AdError adError) {
            Log.i("HYXJ", "onInterstitialShowFail:::" + adError.code + " eroor::::" + adError.message);
            interactionListener.onInteractionClose(0, -1, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, "0");
        }

        @Override
        public void onAdOpened() {
            Log.i("HYXJ", "onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.i("HYXJ", "onAdLeftApplication");
        }

        @Override
        public void onInterstitialClosed() {
            Log.i("HYXJ", "onInteractionAdDismiss:mIAdBannerListener:" + interactionListener);
            if (interactionListener != null) {
                if (interstitialAd.getShowEcpm() == null) {
                    interactionListener.onInteractionClose(0, -1, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, "0");
                    return;
                }
                String price = interstitialAd.getShowEcpm().getPreEcpm();
                if (price == null) {
                    price = "0";
                }

                String adNetworkRitId = interstitialAd.getShowEcpm().getAdNetworkRitId();
                if (adNetworkRitId == null) {
                    adNetworkRitId = "0";
                }

                String adNetworkPlatformName = interstitialAd.getShowEcpm().getAdNetworkPlatformName();
                if (adNetworkPlatformName == null) {
                    adNetworkPlatformName = "";
                }
                int platform = App.Companion.getRewardAds().getPlatformId(adNetworkPlatformName);
                BigDecimal primaryPrice = new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP);

                interactionListener.onInteractionClose(primaryPrice.intValue(), platform, AppConfig2.Companion.getInterstitialAdSlotId(), 10061, adNetworkRitId);
            }
        }
    };

    /**
     * 插屏全屏广告配置回调
     */
    public class InterstitialFullConfigCallback implements GMSettingConfigCallback {
        GMAdSlotInterstitialFull adSlot;
        Activity activity;

        public InterstitialFullConfigCallback(GMAdSlotInterstitialFull adSlot, Activity activity) {
            this.adSlot = adSlot;
            this.activity = activity;
        }

        @Override
        public void configLoad() {
            Log.i(logTag, "load ad 在config 回调中加载广告");

            //配置加载结束后调用loadAd
            interstitialFullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
                        // On this path, failures only raise the retry count; interactionListener
                        // gets no error call.
                        @Override
                        public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                            Log.i(logTag, "onInterstitialShowFail:FIAD-00:" + adError.code + " eroor::::" + adError.message);
                            int retryCount1 = AppConfig2.Companion.getInterstitialRetryCount();
                            retryCount1++;
                            AppConfig2.Companion.setInterstitialRetryCount(retryCount1);
                        }

                        @Override
                        public void onInterstitialFullAdLoad() {

                        }

                        // Cached ads are shown at once on the stored activity, whatever
                        // interactionAdState holds.
                        @Override
                        public void onInterstitialFullCached() {
                            showInteractionFullAd(activity);
                        }

                    }
            );
        }
    }
}
