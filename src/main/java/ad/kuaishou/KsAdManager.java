/*
 * Singleton that loads and shows reward video, feed, splash and interstitial ads through the ad
 * SDK and reports their events to app-side listeners. Each ad kind keeps its state in public
 * fields here (the held ad, its listener, its id, an error counter), which the package's listener
 * and task classes read and write directly. Failed feed and interstitial loads move through
 * AppConfig2's ksAdIds fallback list by error count, while reward load errors schedule a RetryTask
 * on the shared timer, which posts an event asking for a new load. Ad ids are parsed with
 * Long.parseLong, so they must be decimal integer strings.
 */
package ad.kuaishou;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.tf.happycamera.App;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.ui.activity.ADOverTimeDActivity;
import com.tf.happycamera.utils.CommonInfo;

import app.ad.listener.AdListener;
import app.ad.listener.RewardAdListener;
import app.ad.listener.SplashAdListener;
import app.util.AppConfig2;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KsAdManager {

    public final String tag = "DDDDDDAXIATAG-KSAd:";
    /**
     * Counters start at 1; feed and interstitial failures use theirs as indexes into ksAdIds,
     * rewardErrorCount is clamped and reset by the reward flow, and splashErrorCount is only
     * logged.
     */
    public int splashErrorCount = 1;
    public int rewardErrorCount = 1;
    public int feedErrorCount = 1;
    public int interErrorCount = 1;

    public KsSplashScreenAd splashAd;
    public KsRewardVideoAd rewardVideoAd;
    public KsInterstitialAd interstitialAd;
    public KsFeedAd feedAd;
    public String rewardVideoId = "";
    public FrameLayout splashContainer;
    public FrameLayout feedContainer;
    public FrameLayout interContainer;
    public Activity activity;

    public long showStartTime = 0;
    /**
     * Shared by every RetryTask scheduled for the reward and interstitial flows; each scheduling
     * site cancels the previous timer and task before creating new ones.
     */
    public Timer timer;
    public RetryTask retryTask;

    /**
     * Set at reward play start and at end, error or skip; their difference decides whether a play
     * counts as shorter than 15 seconds.
     */
    public long playStartTime = 0, playEndTime = 0;

    public boolean rewardFlag = false;

    /**
     * Feed state: 0 requesting or reset, 1 rendered, 2 loaded and held for the next loadFeedAd, 3
     * every fallback id failed.
     */
    public int drawNativeFlag = 0;
    public String nativeAdId;
    public int feedWidth = 0;
    public int feedAdIndex = 0;
    public int shownFlag = 0;
    /**
     * When true, a reward ad that finishes loading is shown at once instead of only being reported
     * ready.
     */
    public boolean showFlag;
    public RewardAdListener rewardListener;
    public AdListener feedListener;
    public int interAdType;
    public String interAdId;
    public int interWidth;
    public int interHeight;

    public String splashAdId = "";
    public SplashAdListener splashListener;
    /**
     * Set from outside by setInterstitialFlag: 1 makes InterstitialShowTask keep a loaded
     * interstitial and schedule a retry, 2 lets loadInterstitialAd2 show a held interstitial
     * without a new request.
     */
    public int interactionFlag = 0;
    public AdListener interstitialListener;

    public KsRewardVideoAd rewardVideoAdBackup;


    public KsAdManager() {

    }

    // Static accessors used by the listener classes of this package
    public static KsRewardVideoAd getRewardVideoAd(KsAdManager manager) {
        return manager.rewardVideoAd;
    }

    /**
     * Setters return the assigned value so they can be used inline.
     */
    public static KsRewardVideoAd setRewardVideoAd(KsAdManager manager, KsRewardVideoAd ad) {
        manager.rewardVideoAd = ad;
        return ad;
    }

    public static RewardAdListener getRewardListener(KsAdManager manager) {
        return manager.rewardListener;
    }

    public static KsInterstitialAd getInterstitialAd(KsAdManager manager) {
        return manager.interstitialAd;
    }

    public static KsInterstitialAd setInterstitialAd(KsAdManager manager, KsInterstitialAd ad) {
        manager.interstitialAd = ad;
        return ad;
    }

    public static KsRewardVideoAd getRewardVideoAdBackup(KsAdManager manager) {
        return manager.rewardVideoAdBackup;
    }

    public static KsRewardVideoAd setRewardVideoAdBackup(KsAdManager manager, KsRewardVideoAd ad) {
        manager.rewardVideoAdBackup = ad;
        return ad;
    }

    public static int getInteractionFlag(KsAdManager manager) {
        return manager.interactionFlag;
    }

    public static AdListener getInterstitialListener(KsAdManager manager) {
        return manager.interstitialListener;
    }

    public static AdListener getFeedListener(KsAdManager manager) {
        return manager.feedListener;
    }

    public static int getDrawNativeFlag(KsAdManager manager) {
        return manager.drawNativeFlag;
    }

    public static int setDrawNativeFlag(KsAdManager manager, int flag) {
        manager.drawNativeFlag = flag;
        return flag;
    }

    public static SplashAdListener getSplashListener(KsAdManager manager) {
        return manager.splashListener;
    }

    public static KsSplashScreenAd getSplashAd(KsAdManager manager) {
        return manager.splashAd;
    }

    public static KsSplashScreenAd setSplashAd(KsAdManager manager, KsSplashScreenAd ad) {
        manager.splashAd = ad;
        return ad;
    }

    public static FrameLayout getSplashContainer(KsAdManager manager) {
        return manager.splashContainer;
    }

    public static FrameLayout setSplashContainer(KsAdManager manager, FrameLayout container) {
        manager.splashContainer = container;
        return container;
    }


    /**
     * Holder-class singleton: instance is created when InstanceHolder is first initialized, which
     * the JVM does once and thread-safely.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")

        public static KsAdManager instance = new KsAdManager();

        public static KsAdManager get2() {
            return instance;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public static KsAdManager getInstance() {
        return InstanceHolder.get2();
    }


    public void setRewardListener(RewardAdListener iAdRewardVideoListener) {
        this.rewardListener = iAdRewardVideoListener;
    }


    /**
     * Starts a reward video request and records the id and listener, which showRewardAd's reload
     * path reuses. Only onRewardVideoResult acts on a successful result; onRewardVideoAdLoad just
     * logs the count.
     */
    public void loadRewardVideoAd2(String adId, RewardAdListener iAdRewardVideoListener) {


        this.rewardListener = iAdRewardVideoListener;

        Log.i(tag, "Splash:loadReward-onVideoPlayStart:adId:" + adId);

        this.rewardVideoId = adId;

        KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
        //加载激励视频广告
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            //请求成功
            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                Log.i(tag, "IReward:loadReward-onRewardVideoAdLoad================success" + (adList != null ? adList.size() : 0));

            }

            //请求失败
            @Override
            public void onError(int code, String msg) {

                Log.i(tag, "Splash:loadReward-onError:code:" + code + " ::msg::" + msg);

                // A load error does not try the fallback ids; it schedules a RetryTask in 6
                // seconds, replacing the previous timer and task because neither can be reused
                // after cancel.
                if (retryTask != null) {
                    retryTask.cancel();
                }
                if (timer != null) {
                    timer.cancel();
                }

                retryTask = null;
                timer = null;
                timer = new Timer();
                retryTask = new RetryTask();

                if (timer != null && retryTask != null) {

                    timer.schedule(retryTask, 6000);
                }

            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                Log.i(tag, "IReward:loadReward-onRewardVideoResult================success" + (list != null ? list.size() : 0));

                // Cleared on every result, empty or not; the play-error callback sets it back to
                // true.
                AppConfig2.Companion.setPermissionGranted(false);
                // A null or empty list leaves the previous ad and flags unchanged and reports
                // nothing.
                if (list != null && list.size() > 0) {

                    Log.i(tag, "Splash:loadReward-onRewardVideoAdLoad-success" + list.size() + "  isShowFlag:" + showFlag);

                    Log.i(tag, "IReward:loadReward-onRewardVideoAdLoad================mActivity::" + activity);
                    Log.i(tag, "IReward:loadReward-onRewardVideoAdLoad================adLoadVideoErrorNum:::" + rewardErrorCount);
                    rewardVideoAd = list.get(0);
                    Log.i(tag, "IReward:loadReward-onRewardVideoAdLoad================mRewardVideoAd:::" + rewardVideoAd);

                    // Load time; showRewardAd treats an ad loaded 10 or more minutes before the
                    // show attempt as stale.
                    CommonInfo.INSTANCE.setPreTime(System.currentTimeMillis());

                    Log.i(tag, "IReward:loadReward-onRewardVideoAdLoad&&&&&&&&&&&success:mIAdRewardVideoListener:" + rewardListener);


                    // Keeps the counter inside the list: with 3 ids, a count of 0 becomes 1 and a
                    // count of 5 becomes 2.
                    if (rewardErrorCount == 0) {
                        rewardErrorCount++;
                    }
                    if (rewardErrorCount >= AppConfig2.Companion.getKsAdIds().size()) {
                        rewardErrorCount = AppConfig2.Companion.getKsAdIds().size() - 1;
                    }
                    AppConfig2.Companion.setSessionCount(5);
                    // With showFlag set (by setShowFlag or a failed show attempt) the ad is shown
                    // immediately; otherwise the app's reward-ad object is told it is ready, and
                    // only when a listener is set.
                    if (showFlag && activity != null) {
                        showRewardAd(activity, rewardVideoId);
                    } else {
                        if (rewardListener != null) {
                            App.Companion.getRewardAds().notifyRewardReady(null, showFlag);
                        }
                    }
                    Log.i(tag, "IReward:loadReward-onRewardVideoAdLoad================mActivity====::" + activity);
                    Log.i(tag, "IReward:loadReward-onRewardVideoAdLoad&&&&&&&&&&&success====:mIAdRewardVideoListener:" + rewardListener);
                }


            }
        });

    }


    /**
     * Records whether the next loaded reward ad should be shown at once, and the activity to show
     * it in.
     */
    public void setShowFlag(boolean isShowFlag, Activity activity) {

        showFlag = isShowFlag;
        this.activity = activity;

    }


    /**
     * Shows the held reward video if it is enabled and was loaded less than 10 minutes ago. A
     * stale ad schedules a RetryTask in 6 seconds; a missing or disabled ad triggers a new load
     * with showFlag set, so that result is shown as soon as it arrives.
     */
    public void showRewardAd(final Activity activity, String adId) {


        this.activity = activity;


        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            Log.i(tag, "IReward-showRewardAd:activity:" + activity);
            showStartTime = System.currentTimeMillis();
            long timeDifference = showStartTime - CommonInfo.INSTANCE.getPreTime();
            // 10 * 60 * 1000 = 600000 ms. The ad is known enabled here, so the condition below
            // comes down to !TimeConstants: loaded at t, an attempt at t + 9 min shows it, one at
            // t + 11 min takes the retry branch.
            boolean TimeConstants = timeDifference >= 10 * 60 * 1000L;
            Log.i(tag, "IReward-showRewardAd:TimeConstants:" + TimeConstants);
            boolean noneIsReady = rewardVideoAd != null && !rewardVideoAd.isAdEnable();
            if (!noneIsReady && (!TimeConstants || rewardVideoAd == null || !rewardVideoAd.isAdEnable()) && rewardVideoAd != null) {

                // Cleared so a reload result arriving later is reported ready instead of shown
                // over this one.
                showFlag = false;

                Log.i(tag, "IReward-showRewardAd:isReady:" + rewardVideoAd.isAdEnable() + "  :rewardVideoId:" + rewardVideoId);

                Log.i(tag, "IReward:loadReward-showRewardVideoAd================mRewardVideoAd:::" + rewardVideoAd);

                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Log.i(tag, "IReward:loadReward-onAdClicked::adId:" + adId + "  :rewardVideoId:" + rewardVideoId);
                        App.Companion.getRewardAds().onRewardBarClick(rewardVideoId, (rewardVideoAdBackup != null ? rewardVideoAdBackup : rewardVideoAd).getECPM(), 5);

                    }

                    @Override
                    public void onPageDismiss() {
                        Log.i(tag, "IReward:loadReward-onPageDismiss");

                        long showTime = playEndTime - playStartTime;
                        Log.i(tag, "IReward:onVideoA-CompleteKS:showTime:" + showTime);

                        Log.i(tag, "IReward:loadReward-onPageDismiss::adId:" + adId + "  :rewardVideoId:" + rewardVideoId);

                        // Close report; showTime is only logged here.
                        App.Companion.getRewardAds().onCsjRewardClose(rewardVideoId, (rewardVideoAdBackup != null ? rewardVideoAdBackup : rewardVideoAd).getECPM(), 5);

                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        Log.i(tag, "IReward:loadReward-onVideoPlayError");

                        EventBus.getDefault().post(new CommonEvent.ADLoadingEvent(1));

                        playEndTime = System.currentTimeMillis();

                        AppConfig2.Companion.setPermissionGranted(true);

                        long showTime = playEndTime - playStartTime;
                        Log.i(tag, "IReward:onVideoA-CompleteKS:showTime:" + showTime);

                        // A play that errors within 15 seconds of its start marks an ad ready and
                        // calls showRewardAdYlh; e.g. start at 1000 ms and error at 13000 ms gives
                        // 12000. If no play started, playStartTime is 0 or from an earlier play,
                        // so showTime is large and nothing is handed over.
                        if (showTime < 15000) {
                            AppConfig2.Companion.setAdReady(true);
                            App.Companion.getRewardAds().showRewardAdYlh();
                        }

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Log.i(tag, "IReward:loadReward-onVideoPlayEnd");
                        playEndTime = System.currentTimeMillis();


                        long showTime = playEndTime - playStartTime;
                        Log.i(tag, "IReward:onVideoA-onVideoPlayEndKS:showTime:" + showTime);

                        // Under 15 seconds is handled like the error path; a longer play opens
                        // ADOverTimeDActivity once the shown-video count reaches the configured
                        // threshold and the config flag is 1, resetting the count to 0 first.
                        if (showTime < 15000) {
                            AppConfig2.Companion.setAdReady(true);
                            App.Companion.getRewardAds().showRewardAdYlh();

                        } else {


                            Log.i(tag, "IReward:loadReward-onVideoPlayEnd:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
                            if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                                AppConfig2.Companion.setVideoAdShowNum(0);
                                Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                                intent.putExtra("adType", 0);
                                activity.startActivity(intent);
                            }
                        }


                    }

                    @Override
                    public void onVideoSkipToEnd(long l) {
                        // Only the end time is recorded, so the showTime logged by onPageDismiss
                        // also covers a skipped play.
                        playEndTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Log.i(tag, "IReward:loadReward-onVideoPlayStart");

                        // The click and close callbacks read the backup, or rewardVideoAd when
                        // no play has started.
                        rewardVideoAdBackup = rewardVideoAd;
                        playStartTime = System.currentTimeMillis();
                        showFlag = false;

                        App.Companion.getRewardAds().onRewardShow(rewardVideoId, rewardVideoAd.getECPM(), 5);


                        if (rewardListener != null) {
                            rewardListener.onRewardedAdShow();
                        }

                        Log.i("InterADShowTag:DDDDD", "IReward-ProgressTimerTask:isShowInteractionAdFlag=KS:" + interactionFlag);

                        int endTimes = CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();

                        Log.i("InterADShowTag:DDDDD", "IReward-ProgressTimerTask:endTimes=KS:" + endTimes);
                        Log.i("InterADShowTag:DDDDD", "IReward-getVideoAdShowNum:endTimes=KS:" + AppConfig2.Companion.getVideoAdShowNum());
                        Log.i("InterADShowTag:DDDDD", "IReward-getIsShowCyAfterVideo:endTimes=KS:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());

                        // Same threshold test as onVideoPlayEnd, made at start: when not met, a
                        // RetryTask fires 4 seconds in and native status becomes 3; when met, an
                        // interstitial is sized and shown over the video with
                        // interstitialListener.
                        boolean isLoadInterFlag = AppConfig2.Companion.getVideoAdShowNum() >= endTimes
                                && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1;
                        Log.i("InterADShowTag:DDDDD", "IReward-isLoadInterFlag:endTimes=KS:" + isLoadInterFlag);

                        if (!isLoadInterFlag) {
                            if (retryTask != null) {
                                retryTask.cancel();
                            }
                            if (timer != null) {
                                timer.cancel();
                            }

                            retryTask = null;
                            timer = null;
                            timer = new Timer();
                            retryTask = new RetryTask();

                            if (timer != null && retryTask != null) {
                                timer.schedule(retryTask, 4000);
                            }
                            AppConfig2.Companion.setNativeAdStatus(3);

                        } else {

                            int width = ToastUtils.getScreenWidth(KsAdManager.this.activity) - ToastUtils.dp2px(KsAdManager.this.activity, 60.0F);
                            // Height is width * 3 / 2 in integer arithmetic, e.g. a width of 900
                            // gives 1350 and 901 gives 1351.
                            int height = width * 3 / 2;
                            AppConfig2.Companion.setNativeAdStatus(-1);

                            App.Companion.getRewardAds().setInterstitialAdView(CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getInterstitialAdSlotId()).getCsjCode(), width, null, height);
                            App.Companion.getRewardAds().showInterstitialFullAd(KsAdManager.this.activity, 10061, AppConfig2.Companion.getInterstitialAdSlotId(), interstitialListener);
                        }


                    }

                    @Override
                    public void onRewardVerify() {
                        Log.i(tag, "IReward:loadReward-onRewardVerify");
                        if (rewardListener != null) {
                            // Every verification is reported as true with 0.0 and an empty string.
                            rewardListener.onRewardVerify(true, 0.0F, "");

                        }

                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {

                    }

                    @Override
                    public void onExtraRewardVerify(int i) {

                    }

                });

                // The interaction listener is attached before showing, so the start callback and
                // its backup copy run for this play.
                rewardVideoAd.showRewardVideoAd(activity, null);


            } else {

                showFlag = true;
                CommonInfo.INSTANCE.setPreTime(0L);
                // Stale ad: preTime is zeroed and showFlag set, so the next load result is shown
                // at once; the counter is kept at 1 or more.
                if (rewardErrorCount == 0) {
                    rewardErrorCount++;
                }
                if (retryTask != null) {
                    retryTask.cancel();
                }
                if (timer != null) {
                    timer.cancel();
                }

                retryTask = null;
                timer = null;
                timer = new Timer();
                retryTask = new RetryTask();
                if (timer != null && retryTask != null) {

                    timer.schedule(retryTask, 6000);
                }

            }

        } else {

            Log.i(tag, "Splash:loadReward-onRewardVideoAdLoad-error");
            Log.i(tag, "Splash:loadReward-onError:adLoadErrorNum:" + rewardErrorCount + " KSADSSIZE:::" + AppConfig2.Companion.getKsAdIds().size());


            showFlag = true;

            // Reloads with the last id and listener; with showFlag true the result is shown as
            // soon as it arrives, as long as activity is still set.
            loadRewardVideoAd2(rewardVideoId, rewardListener);

            rewardErrorCount++;

        }


    }

    /**
     * Renders the held feedAd on the UI thread and passes its view to feedListener; a view that
     * already has a parent is skipped, since a View can have only one parent. The try covers only
     * posting the runnable; exceptions inside run() happen later on the UI thread.
     */
    public void showDrawNativeAd(Activity activity) {

        try {
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mNativeId=KS:" + nativeAdId);
            Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:mIAdNBannerListener=KS:" + feedListener);
            // 在主线程渲染广告
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final View videoView = feedAd.getFeedView(activity);
                    if (videoView != null && videoView.getParent() == null) {
                        if (feedListener != null) {
                            feedListener.onNativeRender(feedAd.getECPM(), 5, nativeAdId, videoView, null);
                        }
                    }
                }
            });

        } catch (Exception e) {
        }

    }


    /**
     * Loads one feed ad at the given width, or renders the held one when drawNativeFlag is 2 and
     * the banner status is 5. Failures move through the ksAdIds fallback list by feedErrorCount
     * and end with flag 3 and onAdLoadError(1).
     */
    public void loadFeedAd(FrameLayout contView, String adId, int width, Activity activity, AdListener iAdBannerListener) {


        Log.i(tag, "Splash:loadKSFeedAd-onVideoPlayStart:adId:" + adId);


        this.feedListener = iAdBannerListener;

        this.nativeAdId = adId;
        this.feedWidth = width;
        feedAdIndex = 0;
        this.feedContainer = contView;
        this.activity = activity;
        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:isShowDrawNAdFlag=KS:" + drawNativeFlag);
        if (drawNativeFlag == 2 && AppConfig2.Companion.getBannerStatus() == 5) {

            AppConfig2.Companion.setRefreshIntervalSec(1100L);
            showDrawNativeAd(activity);

        } else {

            // Reset before every request; the success callback reads it to decide whether the
            // result is held or rendered.
            drawNativeFlag = 0;


            AppConfig2.Companion.setLastAdStatus(7);
            // 构造Scene广告请求场景
            KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                    .width(width) // 设置广告期望的宽度
                    .adNum(1) // 请求的广告数量
                    .build();
            // 调用loadManager.loadConfigFeedAd加载广告
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                // 广告加载失败的回调
                @Override
                public void onError(int code, String msg) {
                    // 请求广告失败
                    Log.i(tag, "Splash:loadKSFeedAd-onError-error:code:" + code + " ::msg::" + msg);
                    Log.i(tag, "Splash:loadKSFeedAd-onError:adLoadErrorNum:" + feedErrorCount + " KSADSSIZE:::" + AppConfig2.Companion.getKsAdIds().size());
                    // The retry reuses this call's container, width, activity and listener with
                    // the next id; e.g. with 2 ids and the count at 1 it retries ids[1], and the
                    // next failure resets to 0, sets flag 3 and reports, after which the increment
                    // leaves 1.
                    if (feedErrorCount < AppConfig2.Companion.getKsAdIds().size()) {
                        double adId = AppConfig2.Companion.getKsAdIds().get(feedErrorCount);
                        BigDecimal decimal = new BigDecimal(adId);

                        loadFeedAd(contView, decimal.longValue() + "", width, activity, iAdBannerListener);
                    } else {
                        feedErrorCount = 0;
                        drawNativeFlag = 3;

                        if (feedListener != null) {
                            feedListener.onAdLoadError(1);
                        }
                    }

                    feedErrorCount++;
                }

                 // 广告加载成功的回调
                @Override
                public void onFeedAdLoad(@Nullable final List<KsFeedAd> adList) {
                    if (adList != null && adList.size() > 0) {

                        Log.i(tag, "Splash:loadKSFeedAd-success:::" + adList.size());

                        feedAd = adList.get(0);

                        Log.i("InterADShowTag:DDDDD", "IReward-showDrawNAd:Success:isShowDrawNAdFlag=KS:" + drawNativeFlag);

                        AppConfig2.Companion.setLastAdStatus(0);
                        // The flag was 0 when this request was sent, so 1 or 3 means something
                        // else changed it meanwhile; in that case, or when the banner status is
                        // -2, the ad is held with flag 2 and banner status 5 for the next
                        // loadFeedAd to render, and nothing is rendered now.
                        if (drawNativeFlag == 1 || drawNativeFlag == 3 || AppConfig2.Companion.getBannerStatus() == -2) {
                            AppConfig2.Companion.getBannerStatus();
                            drawNativeFlag = 2;
                            AppConfig2.Companion.setBannerStatus(5);

                            return;
                        }
                        // Rendering is posted to the UI thread; the flag is set to 1 here and
                        // again when the SDK reports the show.
                        showDrawNativeAd(KsAdManager.this.activity);
                        drawNativeFlag = 1;

                        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                Log.i(tag, "Splash:loadKSFeedAd-onAdClicked::");
                                if (feedListener != null) {
                                    // Reports the id of the request that returned this ad, with
                                    // the splash slot id and the fixed code 10051.
                                    feedListener.onAdClick(feedAd.getECPM(), 5, AppConfig2.Companion.getSplashAdSlotId(), 10051, adId);
                                }
                            }

                            @Override
                            public void onAdShow() {
                                Log.i(tag, "Splash:loadKSFeedAd-onAdShow::");
                                drawNativeFlag = 1;
                                if (feedListener != null) {
                                    feedListener.onNativeShow(feedAd.getECPM(), 5, AppConfig2.Companion.getSplashAdSlotId(), 10051, adId);
                                }
                            }

                            @Override
                            public void onDislikeClicked() {
                                Log.i(tag, "Splash:loadKSFeedAd-onDislikeClicked::");
                                if (feedListener != null) {
                                    feedListener.onDislikeClicked(feedAd.getECPM(), 5, adId);
                                }
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                                Log.i(tag, "Splash:loadKSFeedAd-onDownloadTipsDialogShow::");
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                                Log.i(tag, "Splash:loadKSFeedAd-onDownloadTipsDialogShow::");
                            }
                        });

                    } else {
                        Log.i(tag, "Splash:loadKSFeedAd-error");
                        Log.i(tag, "Splash:loadKSFeedAd-onError:adLoadErrorNum:" + feedErrorCount + " KSADSSIZE:::" + AppConfig2.Companion.getKsAdIds().size());
                        // A null or empty result takes the same fallback path as onError.
                        if (feedErrorCount < AppConfig2.Companion.getKsAdIds().size()) {
                            double adId = AppConfig2.Companion.getKsAdIds().get(feedErrorCount);
                            BigDecimal decimal = new BigDecimal(adId);

                            loadFeedAd(contView, decimal.longValue() + "", width, activity, iAdBannerListener);
                        } else {
                            feedErrorCount = 0;
                            drawNativeFlag = 3;

                            if (feedListener != null) {
                                feedListener.onAdLoadError(1);
                            }
                        }

                        feedErrorCount++;

                    }

                }

            });
        }


    }


    /**
     * Starts a splash request without the mini window; SplashLoadListener stores the result and
     * calls showSplashAd, at once or 2.5 seconds later.
     */
    public void loadSplashAd(FrameLayout contView, String adId, Activity activity, SplashAdListener idSplashListener) {


        Log.i(tag, "Splash:loadSplashAd-onVideoPlayStart:adId:" + adId);


        this.splashListener = idSplashListener;
        this.splashAdId = adId;
        // 构造广告请求场景
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .needShowMiniWindow(false)
                .build();
        // 调用loadManager.loadSplashScreenAd加载广告
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadListener(this, contView, activity));

    }

    /**
     * Needs splashContainer, activity and splashAd set first, which SplashLoadListener and
     * SplashShowTask do. With no ad held, the listener is told the splash was dismissed with eCPM
     * 0 and id "0".
     */
    public void showSplashAd() {


        if (splashAd == null) {
            if (splashListener != null) {
                splashListener.onSplashDismiss(0, 5, "0");

            }
            Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=KS-onCSJSplashAdDismiss=:");
            return;
        }
        Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=KS-showKSSplashAd=:");

        // The view is built right away, but it is attached only after the 200 ms delay below, and
        // only if the ad is still enabled at that point. splashAd is cleared once the view is
        // attached, so the callbacks read the eCPM from the ad being shown.
        final KsSplashScreenAd shownAd = splashAd;
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.i(tag, "Splash:loadSplashAd-onAdClicked");
                splashListener.onSplashClicked(shownAd.getECPM(), 5, splashAdId);
            }

            @Override
            public void onAdShowEnd() {
                Log.i(tag, "Splash:loadSplashAd-onAdShowEnd");
                splashListener.onSplashDismiss(shownAd.getECPM(), 5, splashAdId);

            }

            @Override
            public void onAdShowError(int code, String extra) {
                Log.i(tag, "Splash:loadSplashAd-onError-error:code:" + code + " ::extra::" + extra);
                if (splashListener != null) {
                    splashListener.onSplashDismiss(shownAd.getECPM(), 5, splashAdId);
                }
            }

            @Override
            public void onAdShowStart() {
                Log.i(tag, "Splash:loadSplashAd-onAdShowStart");
            }

            @Override
            public void onSkippedAd() {
                Log.i(tag, "Splash:loadSplashAd-onSkippedAd");

                // A skip while splash is enabled and the session count is 1 asks the listener to
                // confirm instead of reporting the skip.
                if (AppConfig2.Companion.isSplashEnabled() && AppConfig2.Companion.getSessionCount() == 1) {

                    if (splashListener != null) {
                        splashListener.onSplashSkipConfirm();
                    }
                } else {

                    splashListener.onSplashSkip(shownAd.getECPM(), 5, splashAdId);

                }


            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }


            @Override
            public void onDownloadTipsDialogCancel() {

            }


        });
        splashContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(tag, "Splash:loadSplashAd-AdLoad:isAdEnable:" + splashAd.isAdEnable());
                // If the ad is no longer enabled, nothing is attached and the splash listener is
                // told the splash was dismissed.
                if (!splashAd.isAdEnable()) {
                    if (splashListener != null) {
                        splashListener.onSplashDismiss(shownAd.getECPM(), 5, splashAdId);
                    }
                    return;
                }


                // Old content is cleared so only the ad view fills the container.
                splashContainer.removeAllViews();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);

                view.setLayoutParams(params);
                splashContainer.addView(view);
                splashAd = null;
                AppConfig2.Companion.setAdSlotHeight(-1);

            }
        }, 200);
    }

    /**
     * Sets the interaction flag read by InterstitialShowTask and loadInterstitialAd2, and the
     * listener for interstitial events.
     */
    public void setInterstitialFlag(int isShowInteractionAdFlag, AdListener iAdBannerListener) {
        interactionFlag = isShowInteractionAdFlag;
        this.interstitialListener = iAdBannerListener;
    }


    /**
     * Shows the held interstitialAd on the UI thread with a default play config, cancels the app's
     * pending interaction ad and reports onInterstitialAdLoaded with the eCPM and the last
     * interstitial id. interstitialAd must be non-null when run() executes; the try covers only
     * posting the runnable.
     */
    public void showInterstitialAd2(Activity activity) {

        try {

            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mKsInterstitialAd=GDT:" + interstitialAd);
            Log.i("InterADShowTag:DDDDD", "IReward-loadMInteractionAd:mIAdBannerListener=GDT:" + interstitialListener);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                            .build();
                    // 展示插屏广告
                    interstitialAd.showInterstitialAd(activity, videoPlayConfig);


                    App.Companion.getRewardAds().cancelInteractionAd(0);
                    if (interstitialListener != null) {
                        interstitialListener.onInterstitialAdLoaded(interstitialAd.getECPM(), 5, interAdId, null);
                    }

                }
            });

        } catch (Exception e) {
        }

    }


    /**
     * Records the request parameters, then either shows a held interstitial (flag 2 with an ad
     * present, after which the flag drops to 0) or sends a new request. The
     * InterstitialLoadListener carries the same parameters so its fallback retries call back into
     * this method with the next id.
     */
    public void loadInterstitialAd2(int adType, FrameLayout contView, int width, int height, String adId, Activity activity, AdListener iAdBannerListener) {
        Log.i(tag, "Splash:loadInterstitialAd-onVideoPlayStart:adId:" + adId);
        Log.i(tag, "Splash:loadInterstitialAd-onVideoPlayStart:width:" + width + "  :height:" + height);
        this.interstitialListener = iAdBannerListener;
        this.interAdType = adType;
        this.activity = activity;
        this.interContainer = contView;
        this.interAdId = adId;
        this.interWidth = width;
        this.interHeight = height;
        Log.i("InterADShowTag:DDDDD", "IReward-setAdInterFlag:isShowInteractionAdFlag=KS:" + interactionFlag);
        if (interactionFlag == 2 && interstitialAd != null) {
            interactionFlag = 0;
            showInterstitialAd2(activity);


        } else {

            KsScene scene = new KsScene.Builder(Long.parseLong(adId)).width(width).build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialLoadListener(this,adType, contView,width,height,activity,iAdBannerListener,adId));

        }


    }

    /**
     * Fires on the Timer thread, so it switches to activity's UI thread, resets rewardErrorCount
     * and preTime to 0 and posts an ADVideoLoadEvent with code 3 for the app to handle. activity
     * must be set by the time it fires.
     */
    public class RetryTask extends TimerTask {
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    rewardErrorCount = 0;
                    CommonInfo.INSTANCE.setPreTime(0L);
                    EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, activity));
                }
            });
        }
    }

    /**
     * Makes the next loadFeedAd send a fresh request instead of rendering a held ad.
     */
    public void resetDrawNativeFlag() {
        drawNativeFlag = 0;
    }


}
