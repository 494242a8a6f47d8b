package app.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.entity.common.AdCode;
import com.tf.happycamera.entity.common.AppConfig;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import ad.kuaishou.KsAdManager;
import ads.baidu.BaiduAdLoader;
import app.ad.listener.AdListener;
import app.ad.listener.AdManager;
import app.ad.listener.RewardAdListener;
import app.ad.listener.SplashAdListener;
import app.ads.gdt.GdtAdManager;
import app.util.AppConfig2;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The ads facade. For each ad code it picks the platform from the app config (CommonInfo's
 * appConfig, allAdInfoList through getSingleAdCode) and hands the call to that platform's manager:
 * AdManager (GroMore mediation, csjMergeCode), GdtAdManager (ylhCode), KsAdManager (ksCode) or
 * BaiduAdLoader (bdCode). The GroMore code wins when an entry has one; otherwise the first direct
 * network with a code. Calls take a primary code and a fallback code: the fallback is used when the
 * primary has no platform. The managers report reward and interstitial events back here.
 */
public class AdPlatformPresenter {
    /**
     * Report() sends these values as adPlat, and getPlatformId maps network names onto them, so
     * they must match the adPlat numbers that listeners receive.
     */
    public static final int PLATFORM_NONE = -1;
    public static final int PLATFORM_GROMORE = 1;
    public static final int PLATFORM_KS = 5;
    public static final int PLATFORM_GDT = 12;
    public static final int PLATFORM_BAIDU = 14;

    /** The ad code of the interstitial shown after a share. */
    public static int loopLimit = 10020;

    private static final String TAG = "AdPlatform";

    /** When set, the GroMore feed unit to load instead of the config's. */
    private String infoFeedAdId = "";
    /**
     * Read only by logSplashDouble's log line.
     */
    private int splashPlatform = PLATFORM_NONE;

    private RewardAdListener rewardListener;
    private Activity rewardActivity;
    /**
     * Used by showRewardAdYlh to find the GDT code of the entry that prepareReward last chose.
     */
    private int rewardCode;
    /**
     * Stays PLATFORM_NONE until prepareReward runs, so showRewardAd called first fails with type
     * 4.
     */
    private int rewardPlatform = PLATFORM_NONE;
    /**
     * Always non-null; getUnitId returns "" when the code has no entry.
     */
    private String rewardUnitId = "";
    private String rewardUserId = "";
    private String rewardExtra = "";

    /**
     * Empty means the GroMore interstitial uses the config's unit id.
     */
    private String interactionCode = "";
    /**
     * Size and container go to the GroMore, Kuaishou and Baidu interstitials; the GDT call takes
     * none of them.
     */
    private int interactionWidth;
    private int interactionHeight;
    private FrameLayout interactionContainer;
    /** No interstitial is requested before this time (ms). */
    private long nextInterstitialTime;

    // ---- platform choice ----

    /** The platform of one config entry: GroMore first, then GDT, Kuaishou, Baidu ("0" = none). */
    public static int platformOf(AdCode code) {
        if (code == null) {
            return PLATFORM_NONE;
        }
        // The order of these checks is the priority. An entry with both csjMergeCode and ylhCode
        // goes to GroMore.
        if (!isEmpty(code.getCsjMergeCode())) {
            return PLATFORM_GROMORE;
        }
        if (!isEmpty(code.getYlhCode())) {
            return PLATFORM_GDT;
        }
        if (!isEmpty(code.getKsCode())) {
            return PLATFORM_KS;
        }
        // Only the Baidu code treats "0" as absent.
        if (!isEmpty(code.getBdCode()) && !"0".equals(code.getBdCode())) {
            return PLATFORM_BAIDU;
        }
        return PLATFORM_NONE;
    }

    private static boolean isEmpty(String s) {
        // Blank counts as empty, so a code of " " gives PLATFORM_NONE.
        return s == null || s.trim().isEmpty();
    }

    private static AdCode adCodeOf(int adCode) {
        AppConfig config = CommonInfo.INSTANCE.getAppConfig();
        // Without config or ad list every code maps to PLATFORM_NONE, so each call takes its error
        // or no-op branch.
        if (config == null || config.getAllAdInfoList() == null) {
            return null;
        }
        return config.getSingleAdCode(adCode);
    }

    /** The platform the app config gives this ad code, PLATFORM_NONE without config or code. */
    public int getPlatform(int adCode) {
        return platformOf(adCodeOf(adCode));
    }

    /** The primary code when it has a platform, else the fallback code. */
    public int pickCode(int adCode, int fallbackCode) {
        // The fallback is not checked. If it has no platform either, callers reach their default
        // branch.
        return getPlatform(adCode) != PLATFORM_NONE ? adCode : fallbackCode;
    }

    /** The unit id the platform's SDK is asked for. */
    public String getUnitId(int adCode, int platform) {
        // Pass the platform that getPlatform gives for this same code. Any other platform returns
        // that network's field, which may be null or empty.
        AdCode code = adCodeOf(adCode);
        if (code == null) {
            return "";
        }
        switch (platform) {
            case PLATFORM_GROMORE:
                return code.getCsjMergeCode();
            case PLATFORM_GDT:
                return code.getYlhCode();
            case PLATFORM_KS:
                return code.getKsCode();
            case PLATFORM_BAIDU:
                return code.getBdCode();
            default:
                return "";
        }
    }

    /** The platform id for a GroMore network name (GMAdEcpmInfo), -1 when unknown. */
    public int getPlatformId(String adNetworkPlatformName) {
        if (adNetworkPlatformName == null) {
            return PLATFORM_NONE;
        }
        // Case is ignored, so "GDT" and "gdt" both give PLATFORM_GDT.
        switch (adNetworkPlatformName.toLowerCase()) {
            case "pangle":
            case "csj":
                return PLATFORM_GROMORE;
            case "gdt":
            case "ylh":
                return PLATFORM_GDT;
            case "ks":
            case "kuaishou":
                return PLATFORM_KS;
            case "baidu":
            case "bd":
                return PLATFORM_BAIDU;
            default:
                return PLATFORM_NONE;
        }
    }

    // ---- splash ----

    public void loadSplashAd(Activity activity, int adCode, int fallbackCode, FrameLayout container, View skipView,
                             int fetchDelay, SplashAdListener listener) {
        int code = pickCode(adCode, fallbackCode);
        splashPlatform = getPlatform(code);
        String unitId = getUnitId(code, splashPlatform);
        Log.i(TAG, "loadSplashAd code=" + code + " platform=" + splashPlatform + " unit=" + unitId);
        switch (splashPlatform) {
            case PLATFORM_GROMORE:
                AdManager.getInstance().loadSplashAd(activity, container, unitId, listener);
                break;
            case PLATFORM_GDT:
                // Only the GDT splash gets skipView and fetchDelay, and it receives no unit id
                // here.
                GdtAdManager.instance.loadSplash(activity, container, skipView, listener, fetchDelay);
                break;
            case PLATFORM_KS:
                KsAdManager.getInstance().loadSplashAd(container, unitId, activity, listener);
                break;
            case PLATFORM_BAIDU:
                BaiduAdLoader.getInstance().loadSplashAd(container, unitId, activity, listener);
                break;
            default:
                // Type 2 tells the listener the splash failed without any SDK call.
                listener.onAdLoadError(2);
                break;
        }
    }

    /** The splash step without an ad (ADSplashDoubleEvent type 2): logged only. */
    public void logSplashDouble() {
        Log.i(TAG, "splash without ad, last splash platform=" + splashPlatform);
    }

    // ---- feed and native ----

    public String getInfoFeedAdId() {
        return infoFeedAdId;
    }

    public void setInfoFeedAdId(String infoFeedAdId) {
        this.infoFeedAdId = infoFeedAdId == null ? "" : infoFeedAdId;
    }

    /** A feed (draw) ad into container; the listener gets the rendered view. */
    public void showFeedAd(Activity activity, int adCode, FrameLayout container, int fallbackCode, int width, int height,
                           AdListener listener) {
        int code = pickCode(adCode, fallbackCode);
        int platform = getPlatform(code);
        // The infoFeedAdId override applies to GroMore only. The other networks always use the
        // config's unit.
        String unitId = platform == PLATFORM_GROMORE && !infoFeedAdId.isEmpty() ? infoFeedAdId : getUnitId(code, platform);
        switch (platform) {
            case PLATFORM_GROMORE:
                AdManager.getInstance().loadDrawNativeAd(container, width, height, activity, unitId, listener);
                break;
            case PLATFORM_GDT:
                GdtAdManager.instance.loadFeedNative(activity, unitId, container, width, height, listener);
                break;
            case PLATFORM_KS:
                KsAdManager.getInstance().loadFeedAd(container, unitId, width, activity, listener);
                break;
            case PLATFORM_BAIDU:
                BaiduAdLoader.getInstance().loadFeedAd(container, unitId, width, activity, listener);
                break;
            default:
                listener.onAdLoadError(1);
                break;
        }
    }

    /** A native ad for list slots; Kuaishou and Baidu need an activity, a service gets GroMore or GDT only. */
    public void showNativeAd(Context context, int adCode, FrameLayout container, int fallbackCode, int width, int height,
                             AdListener listener) {
        int code = pickCode(adCode, fallbackCode);
        int platform = getPlatform(code);
        String unitId = getUnitId(code, platform);
        if (platform == PLATFORM_GROMORE) {
            AdManager.getInstance().loadBannerNativeAd(container, width, height, context, unitId, listener);
        } else if (platform == PLATFORM_GDT) {
            GdtAdManager.instance.loadDrawNative(context, unitId, container, width, height, listener);
        } else if (platform == PLATFORM_KS && context instanceof Activity) {
            KsAdManager.getInstance().loadFeedAd(container, unitId, width, (Activity) context, listener);
        } else if (platform == PLATFORM_BAIDU && context instanceof Activity) {
            BaiduAdLoader.getInstance().loadSecondFeedAd(container, unitId, width, (Activity) context, listener);
        } else {
            listener.onAdLoadError(9);
        }
    }

    /** Shows a loaded GroMore native ad in a list item, with its dislike handling. */
    public void showFragmentNativeAd(Fragment fragment, GMNativeAd ad, Activity activity, int position, FrameLayout container) {
        if (ad == null || container == null) {
            return;
        }
        // The dislike callback is registered even when the ad has no express view and nothing is
        // shown.
        AdManager.getInstance().setNativeDislikeCallback(fragment, ad, activity, position, container);
        View view = ad.getExpressView();
        if (view == null) {
            return;
        }
        // A View can have only one parent, and addView on a view that is still attached throws
        // IllegalStateException. So detach it from any earlier list item first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The container holds only this ad afterwards.
        container.removeAllViews();
        container.addView(view);
    }

    /** The listener of banner and native ads on every platform. */
    public void setBannerListener(Context context, AdListener listener) {
        AdManager.getInstance().setNativeListener(listener);
        GdtAdManager.instance.setNativeListener(listener);
        // Kuaishou's listener is a plain field. The context parameter is not used.
        KsAdManager.getInstance().feedListener = listener;
        BaiduAdLoader.getInstance().setBannerListener(listener);
    }

    // ---- reward video ----

    private void prepareReward(int adCode, int fallbackCode) {
        // This overwrites the state that showRewardAd and the GDT fallback read later.
        rewardCode = pickCode(adCode, fallbackCode);
        rewardPlatform = getPlatform(rewardCode);
        rewardUnitId = getUnitId(rewardCode, rewardPlatform);
    }

    /** Chooses the reward platform for the codes and sets the listener; showRewardAd plays it. */
    public void showRewardVideo(RewardAdListener listener, int adCode, int fallbackCode) {
        prepareReward(adCode, fallbackCode);
        // Runs after prepareReward because it forwards the listener by rewardPlatform.
        setRewardListener(listener);
    }

    public void showRewardAd(Activity activity, int adCode, int fallbackCode) {
        prepareReward(adCode, fallbackCode);
        showRewardAd(activity);
    }

    /** Plays the cached reward ad, or loads one that plays as soon as it arrives. */
    public void showRewardAd(Activity activity) {
        // Kept for showRewardAdYlh, which needs an activity to load the GDT ad.
        rewardActivity = activity;
        switch (rewardPlatform) {
            case PLATFORM_GROMORE:
                // Passing this lets the manager report show, click and close back to onRewardAd*.
                AdManager.getInstance().setRewardListenerAndConfig(rewardListener, this);
                AdManager.getInstance().setRewardAdId(rewardUnitId);
                AdManager.getInstance().showRewardAd(activity);
                break;
            case PLATFORM_GDT:
                // The GDT manager reads the unit from this static field rather than from a call
                // argument.
                GdtAdManager.rewardId = rewardUnitId;
                GdtAdManager.instance.setRewardConfig(rewardListener, this);
                // true plays the ad as soon as it is ready. loadRewardVideo passes false, so the
                // ad is only cached.
                GdtAdManager.instance.configureReward(true, activity);
                GdtAdManager.instance.showRewardVideo(activity);
                break;
            case PLATFORM_KS:
                KsAdManager.getInstance().setRewardListener(rewardListener);
                KsAdManager.getInstance().setShowFlag(true, activity);
                KsAdManager.getInstance().showRewardAd(activity, rewardUnitId);
                break;
            case PLATFORM_BAIDU:
                BaiduAdLoader.getInstance().setRewardVideoListener(rewardListener);
                BaiduAdLoader.getInstance().setRewardShowParams(true, activity);
                BaiduAdLoader.getInstance().showRewardVideoAd(activity, rewardUnitId);
                break;
            default:
                if (rewardListener != null) {
                    rewardListener.onAdLoadError(4);
                }
                // The same event is posted after a close and when no GDT fallback is possible, so
                // every path that ends a reward attempt posts it.
                EventBus.getDefault().post(new CommonEvent.ADLoadingEvent(1));
                break;
        }
    }

    /** Preloads a reward ad without playing it; a null listener keeps the current one. */
    public void loadRewardVideo(Activity activity, int adCode, int fallbackCode, RewardAdListener listener) {
        prepareReward(adCode, fallbackCode);
        if (listener != null) {
            rewardListener = listener;
        }
        rewardActivity = activity;
        switch (rewardPlatform) {
            case PLATFORM_GROMORE:
                AdManager.getInstance().setRewardListenerAndConfig(rewardListener, this);
                AdManager.getInstance().setShowFlagAndActivity(false, activity);
                AdManager.getInstance().loadRewardAd(activity, rewardUnitId, rewardListener);
                break;
            case PLATFORM_GDT:
                GdtAdManager.instance.configureReward(false, activity);
                // The GDT load takes the listener and this presenter directly, instead of through
                // setRewardConfig.
                GdtAdManager.instance.loadRewardVideo(activity, rewardUnitId, rewardListener, this);
                break;
            case PLATFORM_KS:
                KsAdManager.getInstance().setShowFlag(false, activity);
                KsAdManager.getInstance().loadRewardVideoAd2(rewardUnitId, rewardListener);
                break;
            case PLATFORM_BAIDU:
                BaiduAdLoader.getInstance().setRewardShowParams(false, activity);
                BaiduAdLoader.getInstance().loadRewardVideoAd(activity, rewardUnitId, rewardListener);
                break;
            default:
                // A preload with no platform only logs; no error reaches the listener.
                Log.i(TAG, "loadRewardVideo: no platform for " + adCode + "/" + fallbackCode);
                break;
        }
    }

    public void setRewardListener(RewardAdListener listener) {
        rewardListener = listener;
        switch (rewardPlatform) {
            case PLATFORM_GROMORE:
                AdManager.getInstance().setRewardListenerAndConfig(listener, this);
                break;
            case PLATFORM_GDT:
                GdtAdManager.instance.setRewardConfig(listener, this);
                break;
            case PLATFORM_KS:
                KsAdManager.getInstance().setRewardListener(listener);
                break;
            case PLATFORM_BAIDU:
                BaiduAdLoader.getInstance().setRewardVideoListener(listener);
                break;
            default:
                break;
        }
    }

    /** The user id and extra data sent along with the reward reports. */
    public void setRewardExtra(Activity activity, String userId, String extra) {
        rewardActivity = activity;
        // Both fields must stay non-null, because report() calls isEmpty on them.
        rewardUserId = userId == null ? "" : userId;
        rewardExtra = extra == null ? "" : extra;
    }

    /** A reward ad is cached (GroMore), or ready (GDT, Kuaishou, Baidu: ad is null there). */
    public void onRewardAdCached(GMRewardAd ad, boolean showFlag) {
        if (rewardListener != null) {
            rewardListener.onRewardVideoAdLoad(ad, showFlag);
        }
    }

    /**
     * Same as onRewardAdCached; onRewardAdLoaded below is the same too.
     */
    public void notifyRewardReady(GMRewardAd ad, boolean showFlag) {
        onRewardAdCached(ad, showFlag);
    }

    public void onRewardAdLoaded(GMRewardAd ad, boolean showFlag) {
        onRewardAdCached(ad, showFlag);
    }

    /** A reward video started: counts it for the post-video interstitial and reports it. */
    public void onRewardAdShow(String adNetworkRitId, int ecpm, int platform) {
        // Counted before report(), so the show is counted even when the report is skipped.
        AppConfig2.Companion.setVideoAdShowNum(AppConfig2.Companion.getVideoAdShowNum() + 1);
        report("reward_show", adNetworkRitId, ecpm, platform);
    }

    /**
     * These two, like the click and close variants below, just forward to the on* method.
     */
    public void onRewardShow(String adNetworkRitId, int ecpm, int platform) {
        onRewardAdShow(adNetworkRitId, ecpm, platform);
    }

    public void reportRewardShow(String adNetworkRitId, int ecpm, int platform) {
        onRewardAdShow(adNetworkRitId, ecpm, platform);
    }

    public void onRewardAdClick(String adNetworkRitId, int ecpm, int platform) {
        report("reward_click", adNetworkRitId, ecpm, platform);
    }

    public void onRewardBarClick(String adNetworkRitId, int ecpm, int platform) {
        onRewardAdClick(adNetworkRitId, ecpm, platform);
    }

    public void reportRewardClick(String adNetworkRitId, int ecpm, int platform) {
        onRewardAdClick(adNetworkRitId, ecpm, platform);
    }

    /** The reward video was closed: reported, and the screen that asked for it is told. */
    public void onRewardAdClose(String adNetworkRitId, int ecpm, int platform) {
        report("reward_close", adNetworkRitId, ecpm, platform);
        // Posted before the listener hears of the close.
        EventBus.getDefault().post(new CommonEvent.ADLoadingEvent(1));
        if (rewardListener != null) {
            rewardListener.onRewardVideoClosed();
        }
    }

    public void onCsjRewardClose(String adNetworkRitId, int ecpm, int platform) {
        onRewardAdClose(adNetworkRitId, ecpm, platform);
    }

    public void reportRewardClose(String adNetworkRitId, int ecpm, int platform) {
        onRewardAdClose(adNetworkRitId, ecpm, platform);
    }

    /** The reward video failed or ended too early: the GDT reward ad takes over. */
    public void onRewardVideoError() {
        // Both an error and a playback that ended too early switch to the GDT reward ad.
        showRewardAdYlh();
    }

    public void onRewardPlayTooShort() {
        showRewardAdYlh();
    }

    /** Plays the GDT (ylh) reward ad of the current reward code, when the config has one. */
    public void showRewardAdYlh() {
        // Reads ylhCode straight from the entry. It works even when platformOf picked GroMore for
        // that entry, as long as a ylhCode is also set.
        AdCode code = adCodeOf(rewardCode);
        String ylhCode = code == null ? null : code.getYlhCode();
        // rewardActivity is null after clearTempData. Then only the loading event is posted.
        if (isEmpty(ylhCode) || rewardActivity == null) {
            EventBus.getDefault().post(new CommonEvent.ADLoadingEvent(1));
            return;
        }
        GdtAdManager.rewardId = ylhCode;
        GdtAdManager.instance.configureReward(true, rewardActivity);
        // rewardListener may be null here after clearTempData, and the ad then loads without one.
        GdtAdManager.instance.loadRewardVideo(rewardActivity, ylhCode, rewardListener, this);
    }

    /** Reports the eCPM of the last ad a screen showed; nothing when no ad was shown. */
    public void reportRewardEcpm(int ecpm, int adPlat, String adPlatCode) {
        report("ecpm", adPlatCode, ecpm, adPlat);
    }

    /** Ad events go to the server's tracking point (berry/berryPoint); failures are only logged. */
    private void report(String event, String adPlatCode, int ecpm, int platform) {
        // Nothing is sent without a network slot id or without a user token.
        if (isEmpty(adPlatCode) || CommonInfo.INSTANCE.getUserToken().isEmpty()) {
            return;
        }
        try {
            JSONObject js = new JSONObject();
            js.put("event", event);
            js.put("adPlatCode", adPlatCode);
            js.put("ecpm", ecpm);
            js.put("adPlat", platform);
            // userId and extra are sent only after setRewardExtra has set them.
            if (!rewardUserId.isEmpty()) {
                js.put("userId", rewardUserId);
            }
            if (!rewardExtra.isEmpty()) {
                js.put("extra", rewardExtra);
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toString());
            // The request runs on the IO scheduler. Its callbacks only log, so they need no main
            // thread.
            RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class).berryPoint(body)
                    .subscribeOn(Schedulers.io())
                    .subscribe(data -> Log.i(TAG, event + " reported"), e -> Log.e(TAG, event + " not reported: " + e));
        } catch (Exception e) {
            // Catches JSONException from put and any failure while building the request, so
            // reporting never breaks an ad callback.
            Log.e(TAG, "report " + event + ": " + e);
        }
    }

    // ---- interstitial ----

    /** The unit, size and container of the next interstitial. */
    public void setInteractionAdView(String code, int width, FrameLayout container, int height) {
        // The code replaces the config unit for GroMore interstitials only.
        interactionCode = code == null ? "" : code;
        interactionWidth = width;
        interactionContainer = container;
        interactionHeight = height;
    }

    /**
     * These three just forward to setInteractionAdView.
     */
    public void setInterstitialAdView(String code, int width, FrameLayout container, int height) {
        setInteractionAdView(code, width, container, height);
    }

    public void prepareInterstitialAd(String code, int width, FrameLayout container, int height) {
        setInteractionAdView(code, width, container, height);
    }

    public void setInterstitialAdConfig(String code, int width, FrameLayout container, int height) {
        setInteractionAdView(code, width, container, height);
    }

    /** State 2 shows a cached interstitial on the next load; the listener gets its events. */
    public void setInteractionListener(int state, AdListener listener) {
        // Every network gets the same state and listener. The last call replaces the listener on
        // all of them.
        AdManager.getInstance().setInteractionAdState(state, listener);
        GdtAdManager.instance.configureInterstitial(state, listener);
        KsAdManager.getInstance().setInterstitialFlag(state, listener);
        BaiduAdLoader.getInstance().setInterstitialParams(state, listener);
    }

    /** Another network showed an interstitial: the GroMore one still pending is dropped. */
    public void cancelInteractionAd(int state) {
        // Keeps GroMore's current interstitial listener and changes only its state.
        AdManager.getInstance().setInteractionAdState(state, AdManager.getInstance().interactionListener);
    }

    public void updateInterstitialState(int state) {
        cancelInteractionAd(state);
    }

    /** The wait (ms) before the next interstitial may be requested; 0 allows one now. */
    public void setWaitTime(long waitMillis) {
        // For example, 30000 at time T drops every interstitial request before T + 30000. Zero or
        // a negative wait allows one at once.
        nextInterstitialTime = System.currentTimeMillis() + waitMillis;
    }

    /** A popup interstitial for adCode (scene is the fallback code). */
    public void showInterstitialAd(Activity activity, int scene, int adCode, AdListener listener) {
        // Type 0 is a popup. GDT, Kuaishou and Baidu receive the type, but the GroMore call does
        // not.
        loadInterstitial(activity, scene, adCode, listener, 0);
    }

    public void showInterstitialFullAd(Activity activity, int scene, int adCode, AdListener listener) {
        loadInterstitial(activity, scene, adCode, listener, 1);
    }

    public void loadInterstitialAd(Activity activity, int scene, int adCode, AdListener listener) {
        loadInterstitial(activity, scene, adCode, listener, 1);
    }

    /** type 0 popup, 1 full screen. */
    private void loadInterstitial(Activity activity, int scene, int adCode, AdListener listener, int type) {
        // A request during the wait is dropped silently, and the listener hears nothing.
        if (System.currentTimeMillis() < nextInterstitialTime) {
            Log.i(TAG, "interstitial waits until " + nextInterstitialTime);
            return;
        }
        int code = pickCode(adCode, scene);
        int platform = getPlatform(code);
        String unitId = getUnitId(code, platform);
        switch (platform) {
            case PLATFORM_GROMORE:
                // An interactionCode set through setInteractionAdView overrides the config's unit
                // for GroMore.
                String gmUnit = interactionCode.isEmpty() ? unitId : interactionCode;
                AdManager.getInstance().loadInteractionAd(interactionContainer, gmUnit, interactionWidth, interactionHeight, activity, listener);
                break;
            case PLATFORM_GDT:
                GdtAdManager.instance.loadInterstitial(type, activity, unitId, listener);
                break;
            case PLATFORM_KS:
                KsAdManager.getInstance().loadInterstitialAd2(type, interactionContainer, interactionWidth, interactionHeight, unitId, activity, listener);
                break;
            case PLATFORM_BAIDU:
                BaiduAdLoader.getInstance().loadInterstitialAd(type, interactionContainer, interactionWidth, interactionHeight, unitId, activity, listener);
                break;
            default:
                if (listener != null) {
                    listener.onAdLoadError(8);
                }
                break;
        }
    }

    // ---- clean-up ----

    /** Drops what this facade holds of the screens (listeners, activity, container). */
    public void clearTempData() {
        // The reward platform and unit, interactionCode, the size and the wait time are kept. A
        // later showRewardAd still targets that platform, but without a listener.
        rewardListener = null;
        rewardActivity = null;
        interactionContainer = null;
        infoFeedAdId = "";
    }

    /** Releases the cached feed and native ads of every platform, so the next show loads anew. */
    public void clearNativeCache() {
        // Each network has its own reset; clearing one does not touch the others' caches.
        AdManager.getInstance().destroyAllAds();
        GdtAdManager.instance.resetNativeState();
        KsAdManager.getInstance().resetDrawNativeFlag();
        BaiduAdLoader.getInstance().resetFeedShowFlag();
    }
}
