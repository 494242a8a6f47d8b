/*
 * Shows a modal coin-reward dialog after a reward task completes, and hosts a feed ad in its
 * banner container. initViews binds every view from the layout and must run before any other
 * method, because each view access checks its field and throws if it is still unset.
 * showRewardResult fills the progress counts and reward text, chooses the close-button behaviour
 * from the user's VIP level, schedules loadAd on the banner container, and wires both buttons to
 * releaseAds followed by dismiss. The ad presenter reports back through onNativeRender and
 * onNativeShow, which store the ad and its metrics for releaseAds to destroy and report.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.happycamera.App;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.SevenDays;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.utils.CommonInfo;
import com.tf.happycamera.widget.RSpannableTextView;

import app.ad.AdPlatformPresenter;
import app.ad.listener.AdListener;
import app.intro.CountDownTimerWrapper;
import app.util.AppConfig2;
import app.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements AdListener so the feed ad presenter can report straight to this dialog. Only
 * onNativeRender, onNativeShow and clearBanner have their own bodies, and the remaining callbacks
 * forward to the interface defaults.
 */
public final class CoinAwardDialog extends AppDialog implements AdListener {

   /**
    * The view fields stay null until initViews binds them. Every later access checks for null and
    * throws an uninitialized-property exception instead of carrying on with a null view.
    */
   public ImageView closeButton;
   public ImageView videoTag;
   public RSpannableTextView giftNameView;
   public TextView currentCount;
   public TextView totalCount;
   public TextView timeText;
   public LinearLayout finishButton;
   public TextView dataButton;
   public TextView cancelText;
   public FrameLayout bannerContainer;
   public ConstraintLayout contentLayout;
   public DismissListener dismissListener;
   public TextView countDownText;
   /**
    * Created by startCountDown and cancelled by releaseAds. It stays null when no countdown was
    * started, for example for the supreme levels.
    */
   public CountDownTimerWrapper countDownTimer;
   /**
    * Notified each time startCountDown runs, as the countdown begins rather than when it ends.
    */
   public RewardCallback rewardCallback;

   /**
    * These ad metrics are recorded by onNativeShow and sent by releaseAds through
    * reportRewardEcpm. The ints keep their default 0 if no ad was shown.
    */
   public String adPlatCode;
   public int adPlat;
   public int ecpm;
   /**
    * Set by onNativeRender and destroyed in releaseAds.
    */
   public GMNativeAd nativeAd;
   /**
    * Both animators are cancelled, with their listeners removed, at the start of showRewardResult.
    * Nothing in this class assigns them.
    */
   public ValueAnimator scaleAnimator;
   public ValueAnimator fadeAnimator;


   /**
    * Calls the dismiss listener when an animation it is attached to ends, after checking that a
    * listener is set. The other three callbacks do nothing.
    */
   public final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
         if (getDismissListener() != null) {
            getDismissListener().onDismiss();
         }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
   };

   public CoinAwardDialog(Context context) {
      super(context);
      // Starts as an empty string rather than null, so releaseAds can pass it on even when
      // onNativeShow never ran.
      this.adPlatCode = "";
   }

   /**
    * None of the callbacks from here to onAdClick has dialog-specific behaviour, and each one
    * forwards to the AdListener default implementation.
    */
   @Override
   public void onInteractionClose(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
      AdListener.DefaultImpls.onInteractionClose(this, ecpm, adPlat, adCode, adEvent, adPlatCode);
   }

   @Override
   public void onInterstitialFullAdClosed() {
      AdListener.DefaultImpls.onInterstitialFullAdClosed(this);
   }

   @Override
   public void onInteractionDismiss(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
      AdListener.DefaultImpls.onInteractionDismiss(this, ecpm, adPlat, adCode, adEvent, adPlatCode);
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
   public int getLayoutRes(Bundle savedInstanceState) {
      return R.layout.dialog_coin_award;
   }

   @Override
   public void initViews(Bundle savedInstanceState, View view) {
      // Binds each layout view to its field. The checkNotNullExpressionValue calls throw when the
      // layout lacks one of these ids, so the layout and these ids must change together.
      Intrinsics.checkNotNullParameter(view, "view");
      View findViewById = view.findViewById(R.id.dialog_coin_award_close);
      Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.dialog_coin_award_close)");
      this.closeButton = (ImageView) findViewById;
      View findViewById2 = view.findViewById(R.id.dialog_video_tag);
      Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.dialog_video_tag)");
      this.videoTag = (ImageView) findViewById2;
      View findViewById3 = view.findViewById(R.id.dialog_conver_gift_name);
      Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.dialog_conver_gift_name)");
      this.giftNameView = (RSpannableTextView) findViewById3;
      View findViewById4 = view.findViewById(R.id.skin_active_less_current);
      Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.skin_active_less_current)");
      this.currentCount = (TextView) findViewById4;
      View findViewById5 = view.findViewById(R.id.skin_active_less_total);
      Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.skin_active_less_total)");
      this.totalCount = (TextView) findViewById5;
      View findViewById6 = view.findViewById(R.id.skin_active_less_time);
      Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.skin_active_less_time)");
      this.timeText = (TextView) findViewById6;
      View findViewById7 = view.findViewById(R.id.signin_progress_finish_btn);
      Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.signin_progress_finish_btn)");
      this.finishButton = (LinearLayout) findViewById7;
      View findViewById8 = view.findViewById(R.id.main_data_btn);
      Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.main_data_btn)");
      this.dataButton = (TextView) findViewById8;
      View findViewById9 = view.findViewById(R.id.dialog_conver_cancel);
      Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.dialog_conver_cancel)");
      this.cancelText = (TextView) findViewById9;
      View findViewById10 = view.findViewById(R.id.dialog_conver_banner);
      Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.dialog_conver_banner)");
      this.bannerContainer = (FrameLayout) findViewById10;
      View findViewById11 = view.findViewById(R.id.dialog_cont_layout);
      Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.dialog_cont_layout)");
      this.contentLayout = (ConstraintLayout) findViewById11;
      View findViewById12 = view.findViewById(R.id.dialog_conver_time_down);
      Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.dialog_conver_time_down)");
      this.countDownText = (TextView) findViewById12;
      // Registers a dismiss listener whose handler does nothing.
      setOnDismissListener((it) -> handleDismiss(it));
   }

   public static final void handleDismiss(DialogInterface it) {
      // Nothing to do when the dialog is dismissed.
   }

   /**
    * Frees the dialog's ad resources and reports the shown ad's metrics; both buttons call this
    * just before dismiss. It destroys the stored native ad, empties the banner container, cancels
    * any countdown, and then sends ecpm, adPlat and adPlatCode to the feed presenter.
    */
   public final void releaseAds() {
      GMNativeAd gMNativeAd = nativeAd;
      if (gMNativeAd != null) {
         Intrinsics.checkNotNull(gMNativeAd);
         gMNativeAd.destroy();
      }
      FrameLayout frameLayout = bannerContainer;
      if (frameLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
         frameLayout = null;
      }
      // If initViews has not bound the container, the access above throws before this line, so the
      // timer is not cancelled and nothing is reported.
      frameLayout.removeAllViews();
      if (countDownTimer != null) {
         Intrinsics.checkNotNull(countDownTimer);
         countDownTimer.cancel();
      }
      App.Companion companion = App.Companion;
      AdPlatformPresenter feedAds = companion.getFeedAds();
      // A null feed presenter throws here, after the ad, the container and the timer have already
      // been released.
      Intrinsics.checkNotNull(feedAds);
      feedAds.reportRewardEcpm(ecpm, adPlat, adPlatCode);
   }

   /**
    * Replaces the close button with a three-second countdown and fires the reward callback.
    */
   public final void startCountDown() {
      TextView textView = countDownText;
      ImageView imageView = null;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
         textView = null;
      }
      // Shows 3 right away, so the text is correct before the first tick arrives.
      textView.setText("3");
      TextView textView2 = countDownText;
      if (textView2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
         textView2 = null;
      }
      textView2.setVisibility(View.VISIBLE);
      ImageView imageView2 = closeButton;
      if (imageView2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
      } else {
         imageView = imageView2;
      }
      // Hidden so the user cannot close the dialog until onFinish shows the button again.
      // onWindowReady has already turned off back-press and outside-touch cancel.
      imageView.setVisibility(View.GONE);

      // The reward fires when the countdown begins, so it does not wait for the close button to
      // return.
      if (rewardCallback != null){
         Intrinsics.checkNotNull(rewardCallback);
         rewardCallback.onReward();
      }
      // The close button stays hidden until the countdown ends.
      countDownTimer = new CountDownTimerWrapper(3 * 1000, 1000, new CountDownTimerWrapper.CountDownListener() {
         @Override
         public void onTick2(long millisUntilFinished) {
            // Integer division rounds down; for example, 1,950 ms left shows 1.
            long seconds = millisUntilFinished / 1000;
            TextView textView = countDownText;
            if (textView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
               textView = null;
            }
            textView.setText(seconds + "");
         }

         @Override
         public void onFinish() {
            TextView textView = countDownText;
            ImageView imageView = null;
            if (textView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
               textView = null;
            }
            textView.setText("0");
            TextView textView2 = countDownText;
            if (textView2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
               textView2 = null;
            }
            textView2.setVisibility(View.GONE);
            ImageView imageView2 = closeButton;
            if (imageView2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
            } else {
               imageView = imageView2;
            }
            imageView.setVisibility(View.VISIBLE);
         }
      });
      countDownTimer.start();
   }

   /**
    * Fills the dialog after a reward has been granted. addRewardFinish supplies the current and
    * target counts, and rewardNum goes into the gift text; both must be non-null, as must the
    * activity, which is later used to load the ad.
    */
   public final void showRewardResult(SevenDays addRewardFinish, final Activity activity, int rewardNum) {

      Intrinsics.checkNotNullParameter(addRewardFinish, "addRewardFinish");
      Intrinsics.checkNotNullParameter(activity, "activity");
      final AppConfig2.Companion appConfig = AppConfig2.Companion;
      // Sets the shared config's Wi-Fi-only flag to false each time a result is shown. This is
      // app-wide state, not tied to the dialog.
      appConfig.setWifiOnly(false);
      // Captured for the lambdas below, which pass the dialog to the static helpers.
      final CoinAwardDialog dialog = this;
      TextView textView = currentCount;
      FrameLayout frameLayout = null;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("skin_active_less_current");
         textView = null;
      }
      textView.setText(String.valueOf(addRewardFinish.currentVideos));

      TextView textView2 = totalCount;
      if (textView2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("skin_active_less_total");
         textView2 = null;
      }
      // For example, current 3 and target 5 show "3" in the first view and "/5)" in this one.
      textView2.setText("/" + addRewardFinish.targetVideos + ")");
      CommonInfo commonInfo = CommonInfo.INSTANCE;
      User user = commonInfo.getUser();
      // Throws if no user is stored.
      Intrinsics.checkNotNull(user);
      String vipLevel = user.getVipLevel();
      // regular and silver start the countdown, which also calls the reward callback. supreme and
      // supreme_back hide the countdown and show the close button at once, with no reward
      // callback. A null or unknown level does neither and leaves both views as they were.
      if (vipLevel != null) {
         switch (vipLevel) {
            case "regular":
               startCountDown();
               break;
            case "silver":
               startCountDown();
               break;
            case "supreme":
               TextView textView3 = countDownText;
               ImageView imageView = null;
               if (textView3 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
                  textView3 = null;
               }
               textView3.setVisibility(View.GONE);
               ImageView imageView2 = closeButton;
               if (imageView2 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
               } else {
                  imageView = imageView2;
               }
               imageView.setVisibility(View.VISIBLE);
               break;
            case "supreme_back":
               TextView textView4 = countDownText;
               ImageView imageView3 = null;
               if (textView4 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
                  textView4 = null;
               }
               textView4.setVisibility(View.GONE);
               ImageView imageView4 = closeButton;
               if (imageView4 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
               } else {
                  imageView3 = imageView4;
               }
               imageView3.setVisibility(View.VISIBLE);
               break;
         }
      }
      // Listeners are removed before cancel because ValueAnimator.cancel also fires
      // onAnimationEnd. Without this, cancelling would run the dismiss listener.
      if (scaleAnimator != null) {
         Intrinsics.checkNotNull(scaleAnimator);
         scaleAnimator.removeAllListeners();
         Intrinsics.checkNotNull(scaleAnimator);
         scaleAnimator.cancel();
      }
      if (fadeAnimator != null) {
         Intrinsics.checkNotNull(fadeAnimator);
         fadeAnimator.removeAllListeners();
         Intrinsics.checkNotNull(fadeAnimator);
         fadeAnimator.cancel();
      }
      TextView textView5 = giftNameView;
      if (textView5 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_gift_name");
         textView5 = null;
      }
      // Two lines: a completion message, then the coin amount. For example, rewardNum 50 ends the
      // text with +50.
      textView5.setText("恭喜完成今日签到任务" + '\n' + "金币+" + rewardNum);

      FrameLayout frameLayout2 = bannerContainer;
      if (frameLayout2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
      } else {
         frameLayout = frameLayout2;
      }

      // Defers loadAd by the configured refresh interval through postDelayed on the banner
      // container.
      frameLayout.postDelayed(() -> loadAd(dialog, activity), appConfig.getRefreshIntervalSec());
      LinearLayout finish = finishButton;
      if (finish == null){
         Intrinsics.throwUninitializedPropertyAccessException("signin_progress_finish_btn");
         finish = null;
      }
      // Both buttons do the same thing: release the ads, then dismiss.
      finish.setOnClickListener(view -> onFinishClick(dialog, view));
      ImageView close = closeButton;
      if (close == null){
         Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
         close = null;
      }
      close.setOnClickListener(view -> onCloseClick(dialog, view));

   }

   /**
    * Empties the banner container, clears the presenter's info-feed ad id, and asks the feed
    * presenter to show an ad in the container at full screen width. The dialog is passed as the
    * listener, so results arrive in onNativeRender and onNativeShow.
    */
   public static final void loadAd(CoinAwardDialog dialog, Activity activity) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      Intrinsics.checkNotNullParameter(activity, "$activity");
      FrameLayout frameLayout = dialog.bannerContainer;
      if (frameLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
         frameLayout = null;
      }

      // Cleared before loading, so a new ad does not stack on one left from an earlier call.
      frameLayout.removeAllViews();
      App.Companion companion = App.Companion;
      AdPlatformPresenter feedAds = companion.getFeedAds();
      Intrinsics.checkNotNull(feedAds);
      feedAds.setInfoFeedAdId("");
      AdPlatformPresenter feedAds2 = companion.getFeedAds();
      Intrinsics.checkNotNull(feedAds2);
      FrameLayout bannerContainer = dialog.bannerContainer;
      if (bannerContainer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
         bannerContainer = null;
      }

      FrameLayout container = bannerContainer;
      int screenWidth = ToastUtils.getScreenWidth(activity);
      // The other integer arguments are fixed values passed through to the presenter unchanged.
      feedAds2.showFeedAd(activity, 100151, container, 10002, screenWidth, 160, dialog);

   }

   /**
    * Follows the same release-then-dismiss sequence as onCloseClick.
    */
   public static final void onFinishClick(CoinAwardDialog dialog, View it) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      dialog.releaseAds();
      dialog.dismiss();
   }

   public static final void onCloseClick(CoinAwardDialog dialog, View it) {
      Intrinsics.checkNotNullParameter(dialog, "this$0");
      dialog.releaseAds();
      dialog.dismiss();
   }


   /**
    * Runs once the window exists. It sets the window height to the full display height and makes
    * the dialog modal, so only the buttons can close it.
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
      // The attributes stay null when the dialog has no window, and in that case the height is
      // left as it was.
      if (attributes != null) {
         attributes.height = height;
      }
      setCanceledOnTouchOutside(false);
      setCancelable(false);
   }

   @Override
   public float getDimAmount() {
      // Dims the content behind the dialog by half.
      return 0.5f;
   }

   @Override
   public float getWidthRatio() {
      // Uses the full screen width.
      return 1f;
   }

   @Override
   public int getAnimStyle() {
      return R.style.BaseDialogStyle;
   }

   /**
    * Adds the rendered ad view to the banner and keeps the native ad so releaseAds can destroy it.
    * A second render adds a second view beside the first and replaces the stored ad.
    */
   @Override
   public void onNativeRender(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
      Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
      Intrinsics.checkNotNullParameter(view, "view");
      Log.i("NARSCCD", "onDrawFeedAdLoadload ecpm : " + ecpm);
      FrameLayout frameLayout = bannerContainer;
      if (frameLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
         frameLayout = null;
      }
      frameLayout.addView(view);
      this.nativeAd = ad;
   }

   /**
    * Records the shown ad's metrics. A later show overwrites them, so releaseAds reports only the
    * last one.
    */
   @Override
   public void onNativeShow(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {
      Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
      this.ecpm = ecpm;
      this.adPlat = adPlat;
      this.adPlatCode = adPlatCode;
   }

   /**
    * Empties the banner container, and throws if initViews has not run yet.
    */
   @Override
   public void clearBanner() {
      FrameLayout frameLayout = bannerContainer;
      if (frameLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
         frameLayout = null;
      }
      frameLayout.removeAllViews();
   }


   /**
    * Notified from the animator listener's onAnimationEnd.
    */
   public interface DismissListener {
      void onDismiss();
   }

   /**
    * Invoked from startCountDown when the countdown begins.
    */
   public interface RewardCallback{
      void onReward();
   }

   /**
    * Read by the animator listener, which checks it for null before use.
    */
   public final DismissListener getDismissListener() {
      return dismissListener;
   }

}
