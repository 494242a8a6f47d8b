/*
 * Shows a full-screen modal dialog whose container hosts an interstitial ad. After initViews binds
 * the container, showAd stores the caller's dismiss listener, gives the interstitial presenter the
 * ad's size, slot code and container, and asks it to show the ad with this dialog as the listener.
 * When the presenter reports the close through onInteractionClose or onInterstitialFullAdClosed,
 * the dialog notifies the caller, clears the shared interstitial-showing flag and dismisses
 * itself.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.happycamera.App;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.AppConfig;
import com.tf.happycamera.utils.CommonInfo;

import app.ad.AdPlatformPresenter;
import app.ad.listener.AdListener;
import app.util.AppConfig2;
import app.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * showAd registers the dialog itself as the presenter's listener.
 */
public final class PlayerDialog extends AppDialog implements AdListener {
   /**
    * Set by showAd and called when the interstitial closes. It stays null if showAd was never
    * called, and the close handler checks for that.
    */
   public DismissClickListener dismissClickListener;
   /**
    * Bound by initViews; showAd throws if it is still null.
    */
   public FrameLayout playerContainer;


   public PlayerDialog(Context context) {
      super(context);
   }

   /**
    * The unused AdListener callbacks delegate to the interface defaults; only the interstitial's
    * close is handled, which the managers report as onInteractionClose.
    */
   @Override
   public void onInteractionClose(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
      onInterstitialFullAdClosed();
   }

   @Override
   public void onInteractionDismiss(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
      AdListener.DefaultImpls.onInteractionDismiss(this, ecpm, adPlat, adCode, adEvent, adPlatCode);
   }

   @Override
   public void onNativeShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
      AdListener.DefaultImpls.onNativeShow(this, ecpm, adPlat, adCode, adEvent, adPlatCode);
   }

   @Override
   public void onNativeRender(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
      AdListener.DefaultImpls.onNativeRender(this, ecpm, adPlat, adPlatCode, view, ad);
   }

   @Override
   public void onNativeAdEvent(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMNativeAd ad) {
      AdListener.DefaultImpls.onNativeAdEvent(this, ecpm, adPlat, adCode, adEvent, adPlatCode, ad);
   }

   @Override
   public void onDislikeClicked(int ecpm, int adPlat, String adPlatCode) {
      AdListener.DefaultImpls.onDislikeClicked(this, ecpm, adPlat, adPlatCode);
   }

   @Override
   public void onAdClosed() {
      AdListener.DefaultImpls.onAdClosed(this);
   }

   @Override
   public void onNativeAdLoaded(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
      AdListener.DefaultImpls.onNativeAdLoaded(this, ecpm, adPlat, adPlatCode, view, ad);
   }

   @Override
   public void clearBanner() {
      AdListener.DefaultImpls.clearBanner(this);
   }

   @Override
   public void onInterstitialAdLoaded(int ecpm, int adPlat, String adPlatCode, GMInterstitialAd ad) {
      AdListener.DefaultImpls.onInterstitialAdLoaded(this, ecpm, adPlat, adPlatCode, ad);
   }

   @Override
   public void onInterstitialShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, GMInterstitialAd ad) {
      AdListener.DefaultImpls.onInterstitialShow(this, ecpm, adPlat, adCode, adEvent, adPlatCode, ad);
   }

   @Override
   public void onNativeAdDislike(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode, int position, Fragment fragment,
         Activity activity, FrameLayout home_attired_ad) {
      AdListener.DefaultImpls.onNativeAdDislike(this, ecpm, adPlat, adCode, adEvent, adPlatCode, position, fragment, activity, home_attired_ad);
   }

   @Override
   public void onAdLoadError(int type) {
      AdListener.DefaultImpls.onAdLoadError(this, type);
   }

   @Override
   public void onAdClick(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
      AdListener.DefaultImpls.onAdClick(this, ecpm, adPlat, adCode, adEvent, adPlatCode);
   }

   @Override
   public int getAnimStyle() {
      return R.style.BaseDialogStyle;
   }

   @Override
   public int getLayoutRes(Bundle savedInstanceState) {
      return R.layout.activity_ad_over_time;
   }

   @Override
   public void initViews(Bundle savedInstanceState, View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      View findViewById = view.findViewById(R.id.dialog_player_parent);
      Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.dialog_player_parent)");
      this.playerContainer = (FrameLayout) findViewById;
      // The registered dismiss handler does nothing.
      setOnDismissListener((it) -> handleDismiss(it));
   }

   public static final void handleDismiss(DialogInterface it) {
      // Nothing to do when the dialog is dismissed.
   }

   /**
    * Clears the shared interstitial-showing flag; called from onInterstitialFullAdClosed on every
    * close.
    */
   public final void resetPlayerState() {
      AppConfig2.Companion.setInterstitialShowing(false);
   }

   /**
    * Sets the window height to the display height and makes the dialog non-cancelable by
    * back-press or outside touch, so only the ad's close ends it.
    */
   @Override
   public void onWindowReady() {
      super.onWindowReady();
      int height = (int) getContext().getResources().getDisplayMetrics().heightPixels;
      WindowManager.LayoutParams attributes = null;

      Window window = getWindow();
      if (window != null) {
         attributes = window.getAttributes();
      }
      if (attributes != null) {
         attributes.height = height;
      }
      setCanceledOnTouchOutside(false);
      setCancelable(false);
   }
   @Override
   public float getDimAmount() {
      return 0.5f;
   }

   @Override
   public float getWidthRatio() {
      return 1f;
   }


   /**
    * Notifies the caller first and then clears the flag and dismisses, so the listener runs while
    * the dialog is still showing.
    */
   @Override
   public void onInterstitialFullAdClosed() {
      DismissClickListener listener = dismissClickListener;
      if (listener != null) {
         Intrinsics.checkNotNull(listener);
         listener.onDismiss();
      }

      resetPlayerState();
      dismiss();
   }

   /**
    * Must run after initViews. The ad width is the screen width minus 60 dp, with a 3:2 height;
    * for example, a 1080 px screen at 3x density gives 1080 − 180 = 900 wide and 1350 high.
    */
   public final void showAd(Activity activity, DismissClickListener iOnDismissClickListener) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(iOnDismissClickListener, "iOnDismissClickListener");
      AppConfig2.Companion appConfig2 = AppConfig2.Companion;
      // Sets a fixed status code in the shared config before the ad is set up.
      appConfig2.setNativeAdStatus(13);
      dismissClickListener = iOnDismissClickListener;
      int width = ToastUtils.getScreenWidth(activity) - ToastUtils.dp2px(activity, 60.0F);
      // Multiplying before dividing keeps the integer result close; for example, a width of 901
      // gives 2703 / 2 = 1351.
      int height = width * 3 / 2;
      AdPlatformPresenter presenter = App.Companion.getInterstitialAds();
      CommonInfo commonInfo = CommonInfo.INSTANCE;
      AppConfig appConfig = commonInfo.getAppConfig();
      Intrinsics.checkNotNull(appConfig);
      // The slot code comes from the app config entry for the shared interstitial slot id. A null
      // app config, or a null code, throws here.
      String csjMergeCode = appConfig.getSingleAdCode(appConfig2.getInterstitialAdSlotId()).getCsjMergeCode();
      Intrinsics.checkNotNullExpressionValue(csjMergeCode, "CommonInfo.getAppConfig(…IdCode).getCsjMergeCode()");
      FrameLayout frameLayout = playerContainer;
      if (frameLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_player_parent");
         frameLayout = null;
      }
      FrameLayout container = frameLayout;
      // The view setup must happen before the show call below, which uses the same presenter.
      presenter.setInterstitialAdView(csjMergeCode, width, container, height);
      presenter = App.Companion.getInterstitialAds();
      // Passes a fixed code and the shared slot id, with this dialog as the listener that receives
      // the close.
      presenter.showInterstitialFullAd(activity, 10061, appConfig2.getInterstitialAdSlotId(), this);
   }
   /**
    * Implemented by the caller of showAd and called when the interstitial closes.
    */
   public interface DismissClickListener {
      void onDismiss();
   }

}
