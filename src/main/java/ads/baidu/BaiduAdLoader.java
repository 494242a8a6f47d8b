/*
 * Wraps the SDK's reward video, two express feed slots, splash and express interstitial ads behind
 * one shared instance. Each SDK callback is forwarded to the app's listeners with the ad's eCPM
 * level parsed to an int, where an empty string counts as 0, and status values are written into
 * AppConfig2. Every load method stores its activity, ad id and listener in fields that callbacks
 * read when they fire, so the latest call wins, and both feed slots share bannerListener. The
 * reward, feed and interstitial paths can defer a show: a flag records the request, and a later
 * load or render callback performs it or keeps the ad for the next call. An AdProgressTask, always
 * rescheduled after cancelling any pending one, posts an EventBus ADVideoLoadEvent on the UI
 * thread four or six seconds after certain reward and interstitial events.
 */
package ads.baidu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.tf.happycamera.App;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.ui.activity.ADOverTimeDActivity;
import com.tf.happycamera.utils.CommonInfo;

import app.ad.listener.AdListener;
import app.ad.listener.RewardAdListener;
import app.ad.listener.SplashAdListener;
import app.util.AppConfig2;
import app.util.ToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 百度联盟广告管理类，单例模式
 */
public class BaiduAdLoader {
    /**
     * Tag for the Log calls that use logTag; the interstitial and feed-state log lines use their
     * own literal tags instead.
     */
    private final String logTag = "DDDDDDAXIATAG-BDAd:";
    private int splashLoadErrorNum = 1;
    /**
     * Raised by one each time showRewardVideoAd finds no ready reward ad and reloads, raised from
     * 0 to 1 when a ready ad is too old to show, and set back to 0 by AdProgressTask. Besides
     * these updates it is only logged here.
     */
    private int adLoadErrorNum = 1;
    private int interstitialLoadErrorNum = 1;
    private int feedLoadErrorNum = 1;
    /**
     * Ad id of the latest reward load or show request; show, click and close reports all carry
     * this value, not the id captured by the listener.
     */
    private String rewardVideoAdId = "";
    /**
     * Time of the last show attempt on a ready ad; it is compared with CommonInfo's pre-time to
     * judge how long ago the ad loaded.
     */
    long rewardShowStartTime = 0;
    /**
     * Set when the reward ad appears; showEndTime is set on completion or skip, and the difference
     * between the two decides whether a play counts as too short.
     */
    long showStartTime = 0;
    long showEndTime = 0;
    boolean videoFinishedFlag = false;
    /**
     * State of the first feed slot: 0 after a fresh load or resetFeedShowFlag, 1 once a view is
     * handed over or exposed, and 2 while a rendered response waits in loadedFeedResponse for the
     * next loadFeedAd call. onAdRenderSuccess treats 3 the same way as 1.
     */
    int feedShowFlag = 0;
    int feedWidth = 0;
    int feedIndex = 0;
    /**
     * Newest response from the first slot's request, replaced on every non-empty load;
     * showFeedExpressAd hands out this response's view.
     */
    private ExpressResponse loadedFeedResponse;
    /**
     * Copied from loadedFeedResponse on exposure, so click and dislike reports give the eCPM of
     * the ad the user saw even after a newer response has replaced loadedFeedResponse.
     */
    private ExpressResponse shownFeedResponse;
    private String feedAdId;

    /**
     * Same states as feedShowFlag for the second feed slot, but tested against the native ad
     * status instead of the banner status.
     */
    int secondFeedShowFlag = 0;
    int secondFeedWidth = 0;
    int secondFeedIndex = 0;
    private ExpressResponse loadedSecondFeedResponse;
    private ExpressResponse shownSecondFeedResponse;
    private String secondFeedAdId;

    private String splashAdId = "";
    private String interstitialAdId;
    /**
     * True while a reward show is owed. It is set when a show finds no ready ad or a stale one, or
     * through setRewardShowParams, and onAdLoaded then shows the ad at once instead of only
     * reporting the load. It is cleared when the ad is shown or appears.
     */
    private boolean showRewardFlag;
    private int interstitialWidth;
    private int interstitialHeight;
    /**
     * Set by callers through setInterstitialParams. With 1, a cached interstitial waits and starts
     * the progress timer; with 2, the next loadInterstitialAd shows the existing ad instead of
     * loading; with any other value the ad is shown as soon as it is cached.
     */
    private int interstitialShowFlag = 0;
    /**
     * Picks the error code sent when an interstitial fails: 8 when this equals 1, otherwise 3.
     */
    private int interstitialAdType;

    private RewardAdListener rewardVideoListener;
    private AdListener bannerListener;
    private AdListener interstitialListener;
    private SplashAdListener splashListener;
    /**
     * Shared by every ad type and overwritten by each load or show call, so AdProgressTask, the
     * feed render callbacks and the deferred reward show use whichever activity was set last.
     */
    private Activity activity;

    /**
     * At most one task is pending: each of the three scheduling sites cancels the old task and its
     * timer before creating new ones, so only the newest delay fires.
     */
    private AdProgressTask progressTask;
    private Timer progressTimer;

    private RewardVideoAd rewardVideoAd;
    /**
     * Snapshot of rewardVideoAd taken when an ad appears. Click and close read the eCPM from it,
     * so a later load that replaces rewardVideoAd does not change which ad those reports describe.
     */
    private RewardVideoAd rewardVideoAdPending;
    private SplashAd splashAd;
    private ExpressInterstitialAd interstitialAd;

    private FrameLayout feedContainer;
    private FrameLayout splashContainer;
    private FrameLayout interstitialContainer;
    private FrameLayout secondFeedContainer;

    /**
     * Returns the single instance held by InstanceHolder; the JVM creates it when the holder class
     * is first initialized, which happens on the first call here.
     */
    @SuppressLint("StaticFieldLeak")
    public static BaiduAdLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Replaces the reward listener without loading; loadRewardVideoAd also overwrites it.
     */
    public void setRewardVideoListener(RewardAdListener iAdRewardVideoListener) {
        this.rewardVideoListener = iAdRewardVideoListener;
    }

    /**
     * Creates a new reward ad for adId, replacing rewardVideoAd, and starts loading; results
     * arrive through the anonymous listener below. The callbacks read the shared id, listener and
     * ad fields when they fire, so they see the values of the latest call. The completion and skip
     * paths start ADOverTimeDActivity with the activity passed to this call, captured by the
     * listener, rather than the field.
     */
    public void loadRewardVideoAd(final Activity activity, final String adId, RewardAdListener iAdRewardVideoListener) {
        this.rewardVideoListener = iAdRewardVideoListener;
        Log.i(logTag, "Reward:loadReward-onVideoPlayStart:adId:" + adId);
        this.rewardVideoAdId = adId;
        this.activity = activity;
        rewardVideoAd = new RewardVideoAd(activity, adId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void playCompletion() {
                Log.i(logTag, "IReward:loadReward-playCompletion");
                // Example: a completion 12 s after onAdShow gives 12000 ms, so 0 < length < 15000
                // holds; adReady is set and the reward manager is told the play was too short. At
                // 30 s the follow-up check below runs instead. If showStartTime is still 0, the
                // length is the whole epoch time and the short branch is skipped.
                showEndTime = System.currentTimeMillis();
                long showTime = showEndTime - showStartTime;
                Log.i(logTag, "IReward:onVideoA-playCompletion:showTime:" + showTime);
                if (showTime < 15000 && showTime > 0) {
                    AppConfig2.Companion.setAdReady(true);
                    App.Companion.getRewardAds().onRewardPlayTooShort();
                } else {
                    Log.i(logTag, "IReward:loadReward-playCompletion:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
                    // After a long enough play, ADOverTimeDActivity opens only when the video show
                    // count has reached the configured threshold and the after-video switch is 1.
                    // This is the same test onAdShow uses to load an interstitial instead of
                    // starting the progress timer.
                    if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                        AppConfig2.Companion.setOverTimeShown(0);
                        Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                        intent.putExtra("adType", 0);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onAdClick() {
                Log.i(logTag, "IReward:loadReward-onAdClicked::adId:" + adId + "  :rewardVideoId:" + rewardVideoAdId);
                int eCpmLevel = 0;
                // The eCPM is read from the snapshot taken in onAdShow. An empty string counts as
                // 0; any other text goes through Integer.parseInt.
                if (!rewardVideoAdPending.getECPMLevel().isEmpty()) {
                    eCpmLevel = Integer.parseInt(rewardVideoAdPending.getECPMLevel());
                }
                App.Companion.getRewardAds().reportRewardClick(rewardVideoAdId, eCpmLevel, 14);
            }

            @Override
            public void onAdShow() {
                Log.i(logTag, "IReward:loadReward-onVideoPlayStart");
                AppConfig2.Companion.setRewardStatus(4);
                AppConfig2.Companion.setAdSlotWidth(0);
                // Taking the snapshot here ties the later click and close reports to this ad, even
                // if a new load replaces rewardVideoAd.
                rewardVideoAdPending = rewardVideoAd;
                showStartTime = System.currentTimeMillis();
                showRewardFlag = false;
                int eCPMLevel = 0;
                if (!rewardVideoAd.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(rewardVideoAd.getECPMLevel());
                }
                App.Companion.getRewardAds().reportRewardShow(rewardVideoAdId, eCPMLevel, 14);
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardedAdShow();
                }
                Log.i("InterADShowTag:" + "DDDDD", "IReward-ProgressTimerTask:isShowInteractionAdFlag=KS:" + interstitialShowFlag);

                int endTimes = CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo();
                Log.i("InterADShowTag:" + "DDDDD", "IReward-ProgressTimerTask:endTimes=KS:" + endTimes);
                Log.i("InterADShowTag:" + "DDDDD", "IReward-getVideoAdShowNum:endTimes=KS:" + AppConfig2.Companion.getVideoAdShowNum());
                Log.i("InterADShowTag:" + "DDDDD", "IReward-getIsShowCyAfterVideo:endTimes=KS:" + CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo());

                // Example: with a show count of 3, a threshold of 3 and the switch at 1, this is
                // true and an interstitial is requested now. With the switch at 0 it is false, and
                // the 4000 ms progress timer is started instead.
                boolean isLoadInterFlag = (AppConfig2.Companion.getVideoAdShowNum() >= endTimes && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1);

                Log.i("InterADShowTag:" + "DDDDD", "IReward-isLoadInterFlag:endTimes=KS:" + isLoadInterFlag);

                // The old task and the old timer are both cancelled, and fresh objects are built.
                // A cancelled TimerTask cannot be scheduled again, and a cancelled Timer rejects
                // new tasks, so neither can be reused.
                if (!isLoadInterFlag) {
                    if (progressTask != null) {
                        progressTask.cancel();
                    }
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    progressTimer = null;
                    progressTask = null;
                    progressTimer = new Timer();
                    progressTask = new AdProgressTask();
                    if (progressTimer != null && progressTask != null) {
                        // The task runs once, 4000 ms from now, and it is not repeated.
                        progressTimer.schedule(progressTask, 4000);
                    }
                    AppConfig2.Companion.setNativeAdStatus(13);
                } else {
                    // The size is derived from the screen width. Example: on a 1080 px screen
                    // where 60 dp converts to 180 px, the width is 900 and the height is 900 * 3 /
                    // 2 = 1350.
                    int bannerWitdh = ToastUtils.getScreenWidth(BaiduAdLoader.this.activity) - ToastUtils.dp2px(BaiduAdLoader.this.activity, 60);
                    int bannerHeight = bannerWitdh * 3 / 2;
                    AppConfig2.Companion.setNativeAdStatus(-1);
                    // The interstitial manager is given the merge code looked up for the
                    // interstitial slot and the computed size. It is then asked to load with code
                    // 10061, the interstitial slot id and this class's interstitialListener.
                    App.Companion.getInterstitialAds().setInterstitialAdConfig(
                            CommonInfo.INSTANCE.getAppConfig().getSingleAdCode(AppConfig2.Companion.getInterstitialAdSlotId()).getCsjMergeCode(),
                            bannerWitdh, null, bannerHeight);

                    App.Companion.getInterstitialAds().loadInterstitialAd(BaiduAdLoader.this.activity, 10061, AppConfig2.Companion.getInterstitialAdSlotId(), interstitialListener);
                }

            }

            @Override
            public void onAdClose(float v) {
                Log.i(logTag, "IReward:loadReward-onPageDismiss");
                // showEndTime is written only on completion or skip, so this logged length belongs
                // to whichever of those happened last; it does not affect the close report.
                long showTime = showEndTime - showStartTime;
                Log.i(logTag, "IReward:onVideoA-CompleteKS:showTime:" + showTime);
                Log.i(logTag, "IReward:loadReward-onPageDismiss::adId:" + adId + "  :rewardVideoId:" + rewardVideoAdId);
                int eCPMLevel = 0;
                if (!rewardVideoAdPending.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(rewardVideoAdPending.getECPMLevel());
                }
                App.Companion.getRewardAds().reportRewardClose(rewardVideoAdId, eCPMLevel, 14);
            }

            @Override
            public void onAdLoaded() {
                Log.i(logTag, "IReward:onAdLoaded");
                // The load time is stored as CommonInfo's pre-time. showRewardVideoAd refuses to
                // show this ad once 600000 ms (10 minutes) have passed since this moment.
                CommonInfo.INSTANCE.setPreTime(System.currentTimeMillis());
                Log.i(logTag, "IReward:loadReward-onRewardVideoAdLoad&&&&&&&&&&&success:mIAdRewardVideoListener:" + rewardVideoListener);
                AppConfig2.Companion.setRewardLoadStatus(2);
                // A show that was requested before the ad was ready is carried out here. Otherwise
                // the reward manager is told about the load, with the current flag, but only when
                // a reward listener is set.
                if (showRewardFlag && BaiduAdLoader.this.activity != null) {
                    showRewardVideoAd(BaiduAdLoader.this.activity, rewardVideoAdId);
                } else {
                    AppConfig2.Companion.setLoggedInGuest(false);
                    if (rewardVideoListener != null)
                        App.Companion.getRewardAds().onRewardAdLoaded(null, showRewardFlag);
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                Log.i(logTag, "IReward:loadReward-onRewardVerify");
                // Every verify callback is passed on with the boolean value the SDK supplies.
                if (rewardVideoListener != null)
                    rewardVideoListener.onRewardVerify(b, 0, "");

            }

            @Override
            public void onAdFailed(String s) {
                // Failure writes reward status 1 and slot width -1 and reports load error code 4
                // to the listener; no retry is started from here.
                AppConfig2.Companion.setRewardStatus(1);
                AppConfig2.Companion.setAdSlotWidth(-1);
                if (rewardVideoListener != null)
                    rewardVideoListener.onAdLoadError(4);
            }

            @Override
            public void onAdSkip(float playScale) {
                // Skips follow the same timing rule as playCompletion. For example, a skip 5 s
                // after the ad appeared gives 5000 ms and is reported as too short.
                showEndTime = System.currentTimeMillis();
                long showTime = showEndTime - showStartTime;
                Log.i(logTag, "IReward:onAdSkip-playCompletion:showTime:" + showTime);
                if (showTime < 15000 && showTime > 0) {
                    AppConfig2.Companion.setAdReady(true);
                    App.Companion.getRewardAds().onRewardPlayTooShort();
                } else {
                    Log.i(logTag, "IReward:onAdSkip-playCompletion:getVideoAdShowNum:" + AppConfig2.Companion.getVideoAdShowNum());
                    if (AppConfig2.Companion.getVideoAdShowNum() >= CommonInfo.INSTANCE.getAppConfig().getShowChayeAfterVideo() && CommonInfo.INSTANCE.getAppConfig().getIsShowCyAfterVideo() == 1) {
                        AppConfig2.Companion.setOverTimeShown(0);
                        Intent intent = new Intent(activity, ADOverTimeDActivity.class);
                        intent.putExtra("adType", 0);
                        activity.startActivity(intent);
                    }
                }
            }
        }, false);

        // The download confirm policy is handed to the SDK before loading starts.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.load();
    }

    /**
     * Lets a caller request a show before the ad has loaded: with isShowFlag true, the next
     * onAdLoaded calls showRewardVideoAd on this activity.
     */
    public void setRewardShowParams(boolean isShowFlag, Activity activity) {
        showRewardFlag = isShowFlag;
        this.activity = activity;
    }

    /**
     * With no ad, or one that is not ready, the request is recorded and a reload starts, so
     * onAdLoaded performs the show later. A ready ad is shown only if it loaded within the last 10
     * minutes; otherwise the progress timer fires after 6000 ms instead.
     */
    public void showRewardVideoAd(Activity activity, final String adId) {
        this.activity = activity;
        if (rewardVideoAd == null || !rewardVideoAd.isReady()) {
            Log.i(logTag, "Splash:loadReward-onRewardVideoAdLoad-error:adId:" + adId);
            Log.i(logTag, "Splash:loadReward-onError:adLoadErrorNum:" + adLoadErrorNum + " KSADSSIZE:::" + AppConfig2.Companion.getBaiduAdIds().size());
            showRewardFlag = true;
            rewardVideoAdId = adId;
            // The stored listener is passed back in, so the reload keeps whichever reward listener
            // was last set.
            loadRewardVideoAd(this.activity, adId, rewardVideoListener);
            adLoadErrorNum += 1;
            return;
        }
        Log.i(logTag, "IReward-showRewardAd:activity:" + activity);
        rewardShowStartTime = System.currentTimeMillis();
        // Example: an ad loaded at pre-time T and shown at T + 11 min gives 660000 ms, which is
        // over the 600000 ms limit. A pre-time of 0, set by AdProgressTask or by the stale branch
        // below, makes this the whole epoch time, so no show happens until onAdLoaded stores a new
        // pre-time.
        long numberTime = rewardShowStartTime - CommonInfo.INSTANCE.getPreTime();
        Log.i(logTag, "IReward-showRewardAd:TimeConstants:" + (numberTime >= 10 * 60 * 1000));
        boolean noneIsReady = rewardVideoAd != null && !rewardVideoAd.isReady();
        // Past the early return the ad is non-null and ready, so this test reduces to numberTime <
        // 600000.
        boolean isShow = !noneIsReady && (numberTime < (10 * 60 * 1000) || rewardVideoAd == null || !rewardVideoAd.isReady()) && rewardVideoAd != null;
        if (!isShow) {
            // Stale branch: the pre-time is cleared, and the show stays owed through
            // showRewardFlag until the next onAdLoaded.
            showRewardFlag = true;
            CommonInfo.INSTANCE.setPreTime(0);
            if (adLoadErrorNum == 0) {
                adLoadErrorNum += 1;
            }
            if (progressTask != null) {
                progressTask.cancel();
            }
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            progressTimer = null;
            progressTask = null;

            progressTimer = new Timer();
            progressTask = new AdProgressTask();
            if (progressTimer != null && progressTask != null) {
                progressTimer.schedule(progressTask, 6000);
            }
        } else {
            Log.i(logTag, "IReward-showRewardAd:isReady:" + rewardVideoAd.isReady() + "  :rewardVideoId:" + rewardVideoAdId);
            showRewardFlag = false;
            Log.i(logTag, "IReward:loadReward-showRewardVideoAd================mRewardVideoAd:::" + rewardVideoAd);
            // The skip dialog and the reward countdown are turned on for each show, before show()
            // is called.
            rewardVideoAd.setShowDialogOnSkip(true);
            rewardVideoAd.setUseRewardCountdown(true);
            rewardVideoAd.show();

        }
    }

    /**
     * Hands the first slot's rendered view to bannerListener.onNativeRender on the UI thread, and
     * only when the view exists and has no parent, so a view that is already attached is not
     * passed again. If no response has loaded, the log line's dereference throws and the empty
     * catch ends the call silently. The try covers only the logging and the post; the Runnable
     * runs later, outside it.
     */
    public void showFeedExpressAd(final Activity activity) {
        try {
            Log.i("InterADShowTag:" + "DDDDD", "IReward-showDrawNAd:mNativeId=BD:" + feedAdId);
            Log.i("InterADShowTag:" + "DDDDD", "IReward-showDrawNAd:mIAdNBannerListener=BD:" + bannerListener);
            Log.i("InterADShowTag:" + "DDDDD", "IReward-showDrawNAd:getECPMLevel=BD:" + loadedFeedResponse.getECPMLevel());

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    int eCPMLevel = 0;
                    View listAd = loadedFeedResponse.getExpressAdView();
                    if (!loadedFeedResponse.getECPMLevel().isEmpty()) {
                        eCPMLevel = Integer.parseInt(loadedFeedResponse.getECPMLevel());
                    }
                    if (listAd != null && listAd.getParent() == null) {
                        if (bannerListener != null) {
                            bannerListener.onNativeRender(eCPMLevel, 14, feedAdId, listAd, null);
                        }

                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Uses only the first response of a non-empty list. It wires the interaction, download-window
     * and dislike listeners, then calls render; onAdRenderSuccess decides whether the view is
     * handed over now or kept.
     */
    private void bindFirstFeedResponse(List<ExpressResponse> listAds) {
        loadedFeedResponse = listAds.get(0);

        loadedFeedResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdExposed() {
                Log.i(logTag, "onADExposed");
                AppConfig2.Companion.setFeedStatus(4);
                AppConfig2.Companion.setImageWidth(0);
                // Exposure puts the slot in state 1 and snapshots the response, so later clicks
                // and dislikes report this ad's eCPM.
                feedShowFlag = 1;
                shownFeedResponse = loadedFeedResponse;
                int eCPMLevel = 0;
                if (!loadedFeedResponse.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(loadedFeedResponse.getECPMLevel());
                }
                if (bannerListener != null)
                    bannerListener.onNativeShow(eCPMLevel, 14, AppConfig2.Companion.getSplashAdSlotId(), 10051, feedAdId);
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                Log.i(logTag, "onAdRenderSuccess: " + width + ", " + height);
                Log.i(logTag, "N-getAdDrawNAdFlag: " + AppConfig2.Companion.getBannerStatus());
                // Example: if the previous ad has already been exposed (flag 1), or banner status
                // is -2, the new view is kept; the flag becomes 2 and banner status 3, which is
                // the pair loadFeedAd checks to show it without a request. With flag 0, the view
                // is handed over now, through the shared activity field, and the flag becomes 1.
                if ((feedShowFlag == 1 || feedShowFlag == 3) || AppConfig2.Companion.getBannerStatus() == -2) {
                    AppConfig2.Companion.setFeedRenderReady(true);
                    feedShowFlag = 2;
                    AppConfig2.Companion.setBannerStatus(3);
                } else {
                    showFeedExpressAd(activity);
                    feedShowFlag = 1;
                }
            }

            @Override
            public void onAdRenderFail(View view, String reason, int code) {
                Log.i(logTag, "onAdRenderFail: " + reason + code);
            }

            @Override
            public void onAdUnionClick() {
                Log.i(logTag, "onAdUnionClick");
            }

            @Override
            public void onAdClick() {
                // shownFeedResponse is set only by onAdExposed, so clicks and dislikes read the
                // exposed response rather than a newer loaded one.
                Log.i(logTag, "onAdClick:-getECPMLevel-P::" + shownFeedResponse.getECPMLevel());
                int ECPMLevel = 0;
                if (!shownFeedResponse.getECPMLevel().isEmpty()) {
                    ECPMLevel = Integer.parseInt(shownFeedResponse.getECPMLevel());
                }
                if (bannerListener != null)
                    bannerListener.onAdClick(ECPMLevel, 14, AppConfig2.Companion.getSplashAdSlotId(), 10051, feedAdId);
            }
        });
        loadedFeedResponse.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
            @Override
            public void onADPrivacyClick() {
                Log.i(logTag, "onADPrivacyClick");
            }

            @Override
            public void onADPermissionShow() {
                Log.i(logTag, "onADPermissionShow");
            }

            @Override
            public void onADPermissionClose() {
                Log.i(logTag, "onADPermissionClose");
            }

            @Override
            public void adDownloadWindowShow() {
                Log.i(logTag, "AdDownloadWindowShow");
            }

            @Override
            public void adDownloadWindowClose() {
                Log.i(logTag, "adDownloadWindowClose");

            }
        });
        loadedFeedResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowClose() {
                Log.i(logTag, "onDislikeWindowClose-getECPMLevel-P:" + shownFeedResponse.getECPMLevel());
                int eCPMLevel = 0;
                if (!shownFeedResponse.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(shownFeedResponse.getECPMLevel());
                }
                if (bannerListener != null)
                    bannerListener.onDislikeClicked(eCPMLevel, 14, feedAdId);
            }

            @Override
            public void onDislikeItemClick() {
                Log.i(logTag, "onDislikeItemClick-getECPMLevel-P:" + shownFeedResponse.getECPMLevel());
                int eCPMLevel = 0;
                if (!shownFeedResponse.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(shownFeedResponse.getECPMLevel());
                }
                if (bannerListener != null)
                    bannerListener.onDislikeClicked(eCPMLevel, 14, feedAdId);
            }

            @Override
            public void onDislikeWindowShow() {
                Log.i(logTag, "onDislikeWindowShow");
            }
        });

        loadedFeedResponse.render();

    }

    /**
     * If a rendered response is waiting (flag 2 with banner status 3), it is shown at once and no
     * request is made. Otherwise the flag is reset to 0 and a new express request is sent, and its
     * first response replaces loadedFeedResponse. The listener passed here becomes bannerListener
     * for both feed slots.
     */
    public void loadFeedAd(FrameLayout container, final String adId, int width, final Activity activity, AdListener iAdBannerListener) {
        Log.i(logTag, "Feed:loadKSFeedAd-onVideoPlayStart:adId:" + adId);
        bannerListener = iAdBannerListener;
        feedAdId = adId;
        feedWidth = width;
        feedIndex = 0;
        feedContainer = container;

        this.activity = activity;

        Log.i("FeedADShowTag:" + "DDDDD", "IReward-showDrawNAd:isShowDrawNAdFlag=BD:" + feedShowFlag);

        if (feedShowFlag == 2 && AppConfig2.Companion.getBannerStatus() == 3) {
            AppConfig2.Companion.setRefreshIntervalSec(300);
            showFeedExpressAd(activity);
            return;
        }
        feedShowFlag = 0;
        // A draw count of 7 is written on the request path, and a refresh interval of 300 on the
        // reuse path above.
        AppConfig2.Companion.setDrawCount(7);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();

        // A new manager and listener are made on every call; a response from an earlier request
        // still goes through bindFirstFeedResponse and replaces loadedFeedResponse.
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(activity, feedAdId);

        BaiduNativeManager.ExpressAdListener listener = new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeFail(int errorCode, String reason) {
                // Both failure callbacks do the same work: they clear the render-ready flag, write
                // feed status 1 and image width -1, and report error code 1.
                Log.w(logTag, "onLoadFail reason-N:" + reason + "errorCode:" + errorCode);
                AppConfig2.Companion.setFeedRenderReady(false);
                AppConfig2.Companion.setFeedStatus(1);
                AppConfig2.Companion.setImageWidth(-1);
                if (bannerListener != null) {
                    bannerListener.onAdLoadError(1);
                }
            }

            @Override
            public void onNoAd(int errorCode, String reason) {
                Log.i(logTag, "onNoAd reason-N:" + reason + "  code:" + errorCode);
                AppConfig2.Companion.setFeedStatus(1);
                AppConfig2.Companion.setImageWidth(-1);
                AppConfig2.Companion.setFeedRenderReady(false);
                if (bannerListener != null) {
                    bannerListener.onAdLoadError(1);
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> listAds) {
                Log.i(logTag, "onNativeLoad:" + (listAds != null ? listAds.size() : null));
                // A null or empty list is only logged, so the slot gets neither a render nor an
                // error callback.
                if (listAds != null && listAds.size() > 0) {
                    bindFirstFeedResponse(listAds);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onLpClosed() {
                Log.i(logTag, "onLpClosed.");
            }
        };
        mBaiduNativeManager.loadExpressAd(requestParameters, listener);

    }

    public void setBannerListener(AdListener iAdBannerListener) {
        this.bannerListener = iAdBannerListener;

    }

    /**
     * Same as showFeedExpressAd, but for the second slot and its response, and the view goes to
     * bannerListener.onNativeAdLoaded instead of onNativeRender.
     */
    public void showSecondFeedExpressAd(final Activity activity) {
        try {
            Log.i("InterADShowTag:" + "DDDDD", "IReward-showDrawNAd:mNativeId=BD:" + secondFeedAdId);
            Log.i("InterADShowTag:" + "DDDDD", "IReward-showDrawNAd:mIAdNBannerListener=BD:" + bannerListener);
            Log.i("InterADShowTag:" + "DDDDD", "IReward-showDrawNAd:getECPMLevel=BD:" + loadedSecondFeedResponse.getECPMLevel());

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    int eCPMLevel = 0;
                    View listAd = loadedSecondFeedResponse.getExpressAdView();
                    if (!loadedSecondFeedResponse.getECPMLevel().isEmpty()) {
                        eCPMLevel = Integer.parseInt(loadedSecondFeedResponse.getECPMLevel());
                    }
                    if (listAd != null && listAd.getParent() == null) {
                        if (bannerListener != null) {
                            bannerListener.onNativeAdLoaded(eCPMLevel, 14, secondFeedAdId, listAd, null);
                        }

                    }
                }
            });
        } catch (Exception v) {
        }

    }

    /**
     * Mirrors bindFirstFeedResponse for the second slot. Its events carry the reward ad slot id
     * and secondFeedAdId, and its state goes to the native load status, image height, video status
     * and feed-load-ready entries.
     */
    private void bindSecondFeedResponse(List<ExpressResponse> listAds) {
        loadedSecondFeedResponse = listAds.get(0);
        loadedSecondFeedResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdExposed() {
                Log.i(logTag, "onADExposed");
                AppConfig2.Companion.setNativeLoadStatus(4);
                AppConfig2.Companion.setImageHeight(0);
                secondFeedShowFlag = 1;
                shownSecondFeedResponse = loadedSecondFeedResponse;
                int eCPMLevel = 0;
                if (!loadedSecondFeedResponse.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(loadedSecondFeedResponse.getECPMLevel());
                }
                if (bannerListener != null)
                    bannerListener.onNativeShow(eCPMLevel, 14, AppConfig2.Companion.getRewardAdSlotId(), 10051, secondFeedAdId);
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                Log.i(logTag, "onAdRenderSuccess: " + width + ", " + height);
                Log.i(logTag, "N-getAdDrawNAdFlag: " + AppConfig2.Companion.getNativeAdStatus());
                // The wait test reads native ad status -2, and the kept state writes video status
                // 3. loadSecondFeedAd reuses the view only when native ad status is 3, a value
                // this class writes in the interstitial cache callback, not here.
                if ((secondFeedShowFlag == 1 || secondFeedShowFlag == 3) || AppConfig2.Companion.getNativeAdStatus() == -2) {
                    secondFeedShowFlag = 2;
                    AppConfig2.Companion.setVideoStatus(3);
                    AppConfig2.Companion.setFeedLoadReady(true);
                } else {
                    showSecondFeedExpressAd(activity);
                    secondFeedShowFlag = 1;
                }
            }

            @Override
            public void onAdRenderFail(View view, String reason, int code) {
                Log.i(logTag, "onAdRenderFail: " + reason + code);
            }

            @Override
            public void onAdUnionClick() {
                Log.i(logTag, "onAdUnionClick");
            }

            @Override
            public void onAdClick() {
                Log.i(logTag, "onAdClick:-getECPMLevel-P::" + shownSecondFeedResponse.getECPMLevel());
                int ECPMLevel = 0;
                if (!shownSecondFeedResponse.getECPMLevel().isEmpty()) {
                    ECPMLevel = Integer.parseInt(shownSecondFeedResponse.getECPMLevel());
                }
                if (bannerListener != null)
                    bannerListener.onAdClick(ECPMLevel, 14, AppConfig2.Companion.getRewardAdSlotId(), 10051, secondFeedAdId);
            }
        });
        loadedSecondFeedResponse.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
            @Override
            public void onADPrivacyClick() {
                Log.i(logTag, "onADPrivacyClick");
            }

            @Override
            public void onADPermissionShow() {
                Log.i(logTag, "onADPermissionShow");
            }

            @Override
            public void onADPermissionClose() {
                Log.i(logTag, "onADPermissionClose");
            }

            @Override
            public void adDownloadWindowShow() {
                Log.i(logTag, "AdDownloadWindowShow");
            }

            @Override
            public void adDownloadWindowClose() {
                Log.i(logTag, "adDownloadWindowClose");

            }
        });
        loadedSecondFeedResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowClose() {
                Log.i(logTag, "onDislikeWindowClose-getECPMLevel-P:" + shownSecondFeedResponse.getECPMLevel());
                int eCPMLevel = 0;
                if (!shownSecondFeedResponse.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(shownSecondFeedResponse.getECPMLevel());
                }
                if (bannerListener != null)
                    bannerListener.onDislikeClicked(eCPMLevel, 14, secondFeedAdId);
            }

            @Override
            public void onDislikeItemClick() {
                Log.i(logTag, "onDislikeItemClick-getECPMLevel-P:" + shownSecondFeedResponse.getECPMLevel());
                int eCPMLevel = 0;
                if (!shownSecondFeedResponse.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(shownSecondFeedResponse.getECPMLevel());
                }
                if (bannerListener != null)
                    bannerListener.onDislikeClicked(eCPMLevel, 14, secondFeedAdId);
            }

            @Override
            public void onDislikeWindowShow() {
                Log.i(logTag, "onDislikeWindowShow");
            }
        });
        loadedSecondFeedResponse.render();
    }

    /**
     * Mirrors loadFeedAd for the second slot: it reuses a rendered response when the flag is 2 and
     * native ad status is 3, and otherwise sends a new request. It also overwrites the shared
     * bannerListener.
     */
    public void loadSecondFeedAd(FrameLayout container, final String adId, int width, final Activity activity, AdListener iAdBannerListener) {
        Log.i(logTag, "Feed:loadKSFeedAd-onVideoPlayStart:adId:" + adId);
        bannerListener = iAdBannerListener;
        secondFeedAdId = adId;
        secondFeedWidth = width;
        secondFeedIndex = 0;
        secondFeedContainer = container;

        this.activity = activity;

        Log.i("FeedADShowTag:" + "DDDDD", "IReward-showDrawNAd:isShowDrawNAdFlag=BD:" + secondFeedShowFlag);

        if (secondFeedShowFlag == 2
                && AppConfig2.Companion.getNativeAdStatus() == 3) {
            AppConfig2.Companion.setRefreshIntervalSec(300);
            showSecondFeedExpressAd(activity);
            return;
        }
        secondFeedShowFlag = 0;
        AppConfig2.Companion.setDrawCount(7);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();

        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(activity, secondFeedAdId);

        BaiduNativeManager.ExpressAdListener listener = new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeFail(int errorCode, String reason) {
                Log.w(logTag, "onLoadFail reason-N:" + reason + "errorCode:" + errorCode);
                AppConfig2.Companion.setNativeLoadStatus(1);
                AppConfig2.Companion.setImageHeight(-1);
                AppConfig2.Companion.setFeedLoadReady(false);
                if (bannerListener != null) {
                    // Both failure callbacks of this slot report error code 9, against code 1 for
                    // the first slot, and they clear feed-load-ready.
                    bannerListener.onAdLoadError(9);
                }
            }

            @Override
            public void onNoAd(int errorCode, String reason) {
                Log.i(logTag, "onNoAd reason-N:" + reason + "  code:" + errorCode);
                AppConfig2.Companion.setNativeLoadStatus(1);
                AppConfig2.Companion.setImageHeight(-1);
                AppConfig2.Companion.setFeedLoadReady(false);
                if (bannerListener != null) {
                    bannerListener.onAdLoadError(9);
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> listAds) {
                Log.i(logTag, "onNativeLoad:" + (listAds != null ? listAds.size() : null));
                if (listAds != null && listAds.size() > 0) {
                    bindSecondFeedResponse(listAds);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onLpClosed() {
                Log.i(logTag, "onLpClosed.");
            }
        };
        mBaiduNativeManager.loadExpressAd(requestParameters, listener);
    }

    /**
     * Loads a splash ad and shows it into container in one call; the request extras include a 6000
     * timeout and three switches, all passed as strings. Dismissal, failure, cache failure and
     * landing-page close each clear the container, destroy the ad and set splashAd to null.
     */
    public void loadSplashAd(FrameLayout container, final String adId, final Activity activity, SplashAdListener idSplashListener) {
        Log.i(logTag, "Splash:loadSplashAd-onVideoPlayStart:adId:" + adId);
        splashListener = idSplashListener;
        splashContainer = container;
        this.activity = activity;
        splashAdId = adId;
        RequestParameters mRequestParameters = new RequestParameters.Builder()
                .addExtra("timeout", "6000")
                .addExtra("displayDownloadInfo", "true")
                .addExtra("loadAfterCacheEnd", "true")
                .addExtra("use_dialog_frame", "true")
                .build();

        splashAd = new SplashAd(activity, splashAdId, mRequestParameters, new SplashInteractionListener() {
            @Override
            public void onAdDismissed() {
                Log.i(logTag, "onAdDismissed:getECPMLevel:" + splashAd.getECPMLevel());
                // The eCPM is read before destroy(), because splashAd is set to null straight
                // after the report.
                splashContainer.removeAllViews();
                int eCPMLevel = 0;
                if (!splashAd.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(splashAd.getECPMLevel());
                }
                if (splashListener != null)
                    splashListener.onSplashDismiss(eCPMLevel, 14, splashAdId);
                splashAd.destroy();
                splashAd = null;
            }

            @Override
            public void onAdPresent() {

                Log.i(logTag, "onAdPresent-S:getECPMLevel:" + splashAd.getECPMLevel());
                // Presentation writes splash status 4 and slot height 0, then reports the show
                // with the parsed eCPM.
                AppConfig2.Companion.setSplashStatus(4);
                AppConfig2.Companion.setAdSlotHeight(0);

                int eCPMLevel = 0;
                if (!splashAd.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(splashAd.getECPMLevel());
                }

                splashListener.onSplashShow(eCPMLevel, 14, splashAdId);
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i(logTag, "onAdFailed:S:" + reason + "  onAdFailed:getECPMLevel:" + splashAd.getECPMLevel());
                splashContainer.removeAllViews();
                splashAd.destroy();
                splashAd = null;
                AppConfig2.Companion.setSplashStatus(1);
                AppConfig2.Companion.setAdSlotHeight(-1);
                if (splashListener != null) {
                    splashListener.onAdLoadError(2);
                }
            }

            @Override
            public void onLpClosed() {
                // Returns early once dismissal, failure or cache failure has already cleared
                // splashAd, so the skip report and destroy run only while an ad is held.
                if (splashAd == null) {
                    return;
                }
                Log.i(logTag, "onLpClosed:S:onCSJSplashAdSkip:getECPMLevel:" + splashAd.getECPMLevel());
                splashContainer.removeAllViews();
                int eCPMLevel = 0;
                if (!splashAd.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(splashAd.getECPMLevel());
                }
                if (splashListener != null)
                    splashListener.onSplashSkip(eCPMLevel, 14, splashAdId);
                splashAd.destroy();
                splashAd = null;
            }

            @Override
            public void onAdCacheSuccess() {
                Log.i(logTag, "onAdCacheSuccess");
            }

            @Override
            public void onAdCacheFailed() {
                // A cache failure is handled like a load failure: splash status 1, slot height -1
                // and error code 2.
                Log.i(logTag, "onAdCacheFailed-S-getECPMLevel:" + splashAd.getECPMLevel());
                splashContainer.removeAllViews();
                splashAd.destroy();
                splashAd = null;
                AppConfig2.Companion.setSplashStatus(1);
                AppConfig2.Companion.setAdSlotHeight(-1);
                if (splashListener != null) {
                    splashListener.onAdLoadError(2);
                }
            }

            @Override
            public void onAdClick() {
                Log.i(logTag, "onAdClick-S:getECPMLevel:" + splashAd.getECPMLevel());
                int eCPMLevel = 0;
                if (!splashAd.getECPMLevel().isEmpty()) {
                    eCPMLevel = Integer.parseInt(splashAd.getECPMLevel());
                }
                splashListener.onSplashClicked(eCPMLevel, 14, splashAdId);
            }

            @Override
            public void onADLoaded() {
                Log.i(logTag, "onADLoaded");
            }
        });
        splashAd.loadAndShow(splashContainer);
    }

    /**
     * Sets both the show mode read by loadInterstitialAd and onAdCacheSuccess, and the listener
     * used for interstitial events.
     */
    public void setInterstitialParams(int isShowInteractionAdFlag, AdListener iAdBannerListener) {
        interstitialShowFlag = isShowInteractionAdFlag;
        interstitialListener = iAdBannerListener;

    }

    /**
     * Shows the current interstitialAd on the UI thread. It then sets the reward manager's
     * interstitial state to 0 and reports the load, with its eCPM and id, to interstitialListener.
     */
    public void showInterstitialAd(final Activity activity) {
        try {
            Log.i("InterADShowTag:" + "DDDDD", "IReward-loadMInteractionAd:mKsInterstitialAd=GDT:" + interstitialAd);
            Log.i("InterADShowTag:" + "DDDDD", "IReward-loadMInteractionAd:mIAdBannerListener=GDT:" + interstitialListener);

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    interstitialAd.show(activity);
                    Log.i("InterADShowTag:" + "DDDDD", "IReward-loadMInteractionAd:getECPMLevel=GDT:" + interstitialAd.getECPMLevel());
                    int eCPMLevel = 0;
                    if (!interstitialAd.getECPMLevel().isEmpty()) {
                        eCPMLevel = Integer.parseInt(interstitialAd.getECPMLevel());
                    }
                    App.Companion.getRewardAds().updateInterstitialState(0);
                    if (interstitialListener != null) {
                        interstitialListener.onInterstitialAdLoaded(eCPMLevel, 14, interstitialAdId, null);
                    }

                }
            });
        } catch (Exception e) {
        }

    }

    public void loadInterstitialAd(int mAdType, FrameLayout container,
                                   int width, int height, String adId, final Activity activity, AdListener iAdInterstitialListener) {
        Log.i(logTag, "Interstitial:I-loadInterstitialAd-onVideoPlayStart:adId:" + adId);
        Log.i(logTag, "Interstitial:I-loadInterstitialAd-onVideoPlayStart:width:" + width + "  :height:" + height);
        interstitialListener = iAdInterstitialListener;
        interstitialAdType = mAdType;
        this.activity = activity;
        interstitialContainer = container;

        interstitialAdId = adId;
        interstitialWidth = width;
        interstitialHeight = height;

        Log.i("InterADShowTag:" + "DDDDD", "I-IReward-setAdInterFlag:isShowInteractionAdFlag=BD:" + interstitialShowFlag);

        // Flag 2 means a cached ad should be reused; the flag is reset to 0 before showing, so the
        // next call loads again.
        if (interstitialShowFlag == 2 && interstitialAd != null) {
            interstitialShowFlag = 0;
            showInterstitialAd(activity);

        } else {
            // A new ad is built from the application context and replaces the field. The callbacks
            // below read the interstitialAd field when they fire, so they see the newest ad.
            interstitialAd = new ExpressInterstitialAd(activity.getApplicationContext(), interstitialAdId);
            interstitialAd.setAdDislikeListener(new ExpressInterstitialAd.InterstitialAdDislikeListener() {
                @Override
                public void interstitialAdDislikeClick() {

                    Log.i(logTag, "I-AdDislikeClick:getECPMLevel=GDT:" + interstitialAd.getECPMLevel());
                    int eCPMLevel = 0;
                    if (!interstitialAd.getECPMLevel().isEmpty()) {
                        eCPMLevel = Integer.parseInt(interstitialAd.getECPMLevel());
                    }
                    // Events report the interstitial slot id, or the banner slot id when the max
                    // retry setting equals 6; the exposure, click and close callbacks repeat the
                    // same choice.
                    int adCode = AppConfig2.Companion.getInterstitialAdSlotId();
                    if (AppConfig2.Companion.getMaxRetry() == 6) {
                        adCode = AppConfig2.Companion.getBannerAdSlotId();
                    }
                    if (interstitialListener != null)
                        interstitialListener.onInteractionClose(eCPMLevel, 14, adCode, 10061, interstitialAdId);
                }
            });
            interstitialAd.setLoadListener(new ExpressInterstitialListener() {

                @Override
                public void onAdFailed(int errorCode, String reason) {
                    Log.i(logTag, "I-onLoadFail reason:" + reason + "errorCode:" + errorCode);
                    AppConfig2.Companion.setInterstitialStatus(1);
                    AppConfig2.Companion.setSplashTimeout(-1);
                    // Example: with interstitialAdType 1 the listener receives 8; with any other
                    // type it receives 3. The no-ad callback below uses the same rule.
                    int errorICode = 3;
                    if (interstitialAdType == 1) {
                        errorICode = 8;
                    }
                    if (interstitialListener != null)
                        interstitialListener.onAdLoadError(errorICode);

                }

                @Override
                public void onADLoaded() {
                    Log.i(logTag, "I-onADLoaded");
                }

                @Override
                public void onADExposureFailed() {
                    Log.i(logTag, "I-onADExposureFailed");
                }

                @Override
                public void onADExposed() {
                    Log.i(logTag, "I-:getECPMLevel=GDT:" + interstitialAd.getECPMLevel());
                    AppConfig2.Companion.setInterstitialStatus(4);
                    AppConfig2.Companion.setSplashTimeout(0);
                    int eCPMLevel = 0;
                    if (!interstitialAd.getECPMLevel().isEmpty()) {
                        eCPMLevel = Integer.parseInt(interstitialAd.getECPMLevel());
                    }
                    int adCode = AppConfig2.Companion.getInterstitialAdSlotId();
                    if (AppConfig2.Companion.getMaxRetry() == 6) {
                        adCode = AppConfig2.Companion.getBannerAdSlotId();
                    }
                    if (interstitialListener != null)
                        interstitialListener.onInterstitialShow(eCPMLevel, 14, adCode, 10061, interstitialAdId, null);
                }

                @Override
                public void onAdClick() {
                    Log.i(logTag, "I-:getECPMLevel=GDT:" + interstitialAd.getECPMLevel());
                    int eCPMLevel = 0;
                    if (!interstitialAd.getECPMLevel().isEmpty()) {
                        eCPMLevel = Integer.parseInt(interstitialAd.getECPMLevel());
                    }
                    int adCode = AppConfig2.Companion.getInterstitialAdSlotId();
                    if (AppConfig2.Companion.getMaxRetry() == 6) {
                        adCode = AppConfig2.Companion.getBannerAdSlotId();
                    }
                    if (interstitialListener != null)
                        interstitialListener.onAdClick(eCPMLevel, 14, adCode, 10061, interstitialAdId);
                }


                @Override
                public void onAdCacheFailed() {
                    Log.i(logTag, "I-onAdCacheFailed");
                }

                @Override
                public void onAdCacheSuccess() {
                    Log.i(logTag, "I-onAdCacheSuccess-isShowInteractionAdFlag=::" + interstitialShowFlag);
                    // Mode 1 keeps the cached ad unshown. It restarts the 4000 ms progress timer
                    // and writes native ad status 3, which loadSecondFeedAd also checks. Any other
                    // mode shows the ad now on the shared activity.
                    if (interstitialShowFlag == 1) {
                        if (progressTask != null) {
                            progressTask.cancel();
                        }
                        if (progressTimer != null) {
                            progressTimer.cancel();
                        }
                        progressTimer = null;
                        progressTask = null;

                        progressTimer = new Timer();
                        progressTask = new AdProgressTask();
                        if (progressTimer != null && progressTask != null) {
                            progressTimer.schedule(progressTask, 4000);
                        }
                        AppConfig2.Companion.setNativeAdStatus(3);

                    } else {
                        showInterstitialAd(activity);
                    }
                }

                @Override
                public void onAdClose() {
                    Log.i(logTag, "I-:getECPMLevel=GDT:" + interstitialAd.getECPMLevel());
                    int eCPMLevel = 0;
                    if (!interstitialAd.getECPMLevel().isEmpty()) {
                        eCPMLevel = Integer.parseInt(interstitialAd.getECPMLevel());
                    }
                    int adCode = AppConfig2.Companion.getInterstitialAdSlotId();
                    if (AppConfig2.Companion.getMaxRetry() == 6) {
                        adCode = AppConfig2.Companion.getBannerAdSlotId();
                    }
                    if (interstitialListener != null)
                        interstitialListener.onInteractionClose(eCPMLevel, 14, adCode, 10061, interstitialAdId);
                }

                @Override
                public void onNoAd(int errorCode, String reason) {
                    Log.i(logTag, "I-onNoAd reason:" + reason + "errorCode:" + errorCode);
                    AppConfig2.Companion.setInterstitialStatus(1);
                    AppConfig2.Companion.setSplashTimeout(-1);
                    int errorICode = 3;
                    if (interstitialAdType == 1) {
                        errorICode = 8;
                    }
                    if (interstitialListener != null)
                        interstitialListener.onAdLoadError(errorICode);

                }

                @Override
                public void onLpClosed() {
                    Log.i(logTag, "onLpClosed");
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }
            });
            interstitialAd.setDialogFrame(false);//可以设置Dialog边框开关
            interstitialAd.load();
        }
    }

    /**
     * Sets the first slot back to state 0, so the next loadFeedAd sends a request even if a
     * rendered response is waiting.
     */
    public void resetFeedShowFlag() {
        feedShowFlag = 0;
    }

    /**
     * Holder class: its static field is created once, when the class is first initialized by
     * getInstance.
     */
    private static class InstanceHolder {

        @SuppressLint("StaticFieldLeak")
        private static BaiduAdLoader instance = new BaiduAdLoader();

        public static BaiduAdLoader getInstance() {
            return instance;
        }
    }

    /**
     * 定时触发视频广告重新加载事件
     */
    public class AdProgressTask extends TimerTask {
        @Override
        public void run() {
            // The task runs on the Timer's own thread and posts to the UI thread through the
            // shared activity field. There it clears adLoadErrorNum and the reward pre-time, so a
            // reward show before the next onAdLoaded counts as stale, and then posts
            // ADVideoLoadEvent(3, activity) to the default EventBus.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adLoadErrorNum = 0;
                    CommonInfo.INSTANCE.setPreTime(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent.ADVideoLoadEvent(3, activity));
                }
            });
        }
    }

}
