/*
 * Shows a reward amount in a full-screen center dialog, with a native feed ad underneath and, for
 * some VIP levels, a three-second countdown before a close icon appears. showReward sets the
 * amount, chooses the close behaviour from the user's VIP level and posts a delayed ad request,
 * passing this dialog as the AdListener. onNativeRender then records the ad's ecpm, platform and
 * code and puts its view into bannerContainer. Each of the three click targets calls releaseAd
 * before dismissing. releaseAd destroys the ad, cancels the timer, clears the shared showing flag
 * and reports the recorded ecpm. initViews must run before showReward or startCountdown, because
 * both throw on unset views.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.happycamera.App;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.utils.CommonInfo;

import app.ad.AdPlatformPresenter;
import app.ad.listener.AdListener;
import app.intro.CountDownTimerWrapper;
import app.util.AppConfig2;
import app.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onNativeRender and clearBanner have their own bodies; every other AdListener callback
 * delegates to the interface defaults.
 */
public final class RewardMineDialog extends BaseCenterDialog implements AdListener {
    public ImageView mineCloseButton;
    public TextView mineTimeDown;
    public LinearLayout receiveLayout;
    public ImageView closeButton;
    public TextView receiveNum;
    public FrameLayout bannerContainer;
    /**
     * Created by startCountdown and null before that; releaseAd checks for null before cancelling
     * it.
     */
    public CountDownTimerWrapper countDownTimer;
    public TextView rewardTag;
    /**
     * Set only by onNativeRender when it receives a non-null ad, and destroyed in releaseAd.
     */
    public GMNativeAd nativeAd;
    /**
     * ecpm, adPlat and adPlatCode hold the values from the latest onNativeRender call, and
     * releaseAd reports them. If no render has happened, they are 0, 0 and the empty string.
     */
    public int ecpm;
    public int adPlat;
    public String adPlatCode;

    public RewardMineDialog(Context context) {
        super(context);
        // Starts as an empty string so it is never null when releaseAd passes it to the presenter.
        adPlatCode = "";
    }

    // Callbacks not handled here fall back to the listener's default implementations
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
    public void onNativeShow(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        AdListener.DefaultImpls.onNativeShow(this, ecpm, adPlat, adCode, adEvent, adPlatCode);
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
        return R.layout.dialog_reward_mine;
    }

    /**
     * Binds seven views, then gives receiveLayout, closeButton and mineCloseButton the same
     * handler: releaseAd, then dismiss.
     */
    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.dialog_reward_mine_close);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.dialog_reward_mine_close)");
        mineCloseButton = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.dialog_reward_mine_time_down);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.d\u2026og_reward_mine_time_down)");
        mineTimeDown = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.new_user_reward_tag);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.new_user_reward_tag)");
        rewardTag = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.new_openb_close);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.new_openb_close)");
        closeButton = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.new_openb_receive_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.new_openb_receive_layout)");
        receiveLayout = (LinearLayout) findViewById5;
        View findViewById6 = view.findViewById(R.id.dialog_openb_banner);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.dialog_openb_banner)");
        bannerContainer = (FrameLayout) findViewById6;
        View findViewById7 = view.findViewById(R.id.new_user_receive_num);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.new_user_receive_num)");
        receiveNum = (TextView) findViewById7;
        LinearLayout linearLayout = receiveLayout;
        ImageView imageView = null;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("new_openb_receive_layout");
            linearLayout = null;
        }
        // Tapping the receive layout counts as a close: the ad is torn down and the earnings
        // reported exactly as with the close icons.
        linearLayout.setOnClickListener(v ->
        {
            RewardMineDialog this$0 = RewardMineDialog.this;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.releaseAd();
            this$0.dismiss();
        });
        ImageView imageView2 = closeButton;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("new_openb_close");
            imageView2 = null;
        }
        imageView2.setOnClickListener(v ->
        {
            RewardMineDialog this$0 = RewardMineDialog.this;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.releaseAd();
            this$0.dismiss();
        });
        ImageView imageView3 = mineCloseButton;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_reward_mine_close");
        } else {
            imageView = imageView3;
        }
        imageView.setOnClickListener(v ->
        {
            RewardMineDialog this$0 = RewardMineDialog.this;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.releaseAd();
            this$0.dismiss();
        });
        // Installs an empty dismiss listener, which replaces any earlier one. Dismissal alone
        // therefore does not run releaseAd; only the three click handlers do.
        setOnDismissListener(dialogInterface ->
        {
        });
    }

    /**
     * nativeAd and countDownTimer are not reset to null here, so a second call repeats destroy,
     * cancel and the ecpm report with the same values.
     */
    public final void releaseAd() {
        GMNativeAd gMNativeAd = nativeAd;
        if (gMNativeAd != null) {
            Intrinsics.checkNotNull(gMNativeAd);
            gMNativeAd.destroy();
        }
        FrameLayout frameLayout = bannerContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_openb_banner");
            frameLayout = null;
        }
        // Removes the rendered ad view so the container is empty if the dialog is shown again.
        frameLayout.removeAllViews();
        if (countDownTimer != null) {
            CountDownTimerWrapper countDownTimerWrapper = countDownTimer;
            Intrinsics.checkNotNull(countDownTimerWrapper);
            countDownTimerWrapper.cancel();
        }
        // Marks in the shared app config that the reward dialog is no longer showing.
        AppConfig2.Companion.setRewardDialogShowing(false);
        App.Companion companion = App.Companion;
        AdPlatformPresenter feedAds = companion.getFeedAds();
        // Throws if App holds no feed-ad presenter when the dialog closes.
        Intrinsics.checkNotNull(feedAds);
        feedAds.reportRewardEcpm(ecpm, adPlat, adPlatCode);
    }

    /**
     * Puts the dialog into its counting state: both close icons hidden and the counter visible
     * showing 3.
     */
    public final void startCountdown(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ImageView imageView = closeButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("new_openb_close");
            imageView = null;
        }
        imageView.setVisibility(View.GONE);
        TextView textView2 = mineTimeDown;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_reward_mine_time_down");
            textView2 = null;
        }
        textView2.setText("3");
        TextView textView3 = mineTimeDown;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_reward_mine_time_down");
            textView3 = null;
        }
        textView3.setVisibility(View.VISIBLE);
        ImageView imageView2 = mineCloseButton;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_reward_mine_close");
            imageView2 = null;
        }
        imageView2.setVisibility(View.GONE);
        // Resets the shared paid flag to false each time a countdown starts.
        AppConfig2.Companion.setPaid(false);
        // The timer runs for 3000 ms in total, with ticks every 1000 ms. When it finishes,
        // onFinish swaps the counter for mineCloseButton.
        countDownTimer = new CountDownTimerWrapper(3000, 1000, new CountDownTimerWrapper.CountDownListener() {
            @Override
            public void onTick2(long millisUntilFinished) {
                // Integer division truncates, so 2999 ms remaining displays 2 and 999 ms displays
                // 0.
                long seconds = millisUntilFinished / 1000;
                TextView textView4 = mineTimeDown;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_reward_mine_time_down");
                    textView4 = null;
                }
                textView4.setText("" + seconds);
            }

            @Override
            public void onFinish() {
                TextView textView4 = mineTimeDown;
                ImageView imageView3 = null;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_reward_mine_time_down");
                    textView4 = null;
                }
                textView4.setText("0");
                TextView textView5 = mineTimeDown;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_reward_mine_time_down");
                    textView5 = null;
                }
                textView5.setVisibility(View.GONE);
                ImageView imageView4 = mineCloseButton;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_reward_mine_close");
                } else {
                    imageView3 = imageView4;
                }
                imageView3.setVisibility(View.VISIBLE);
            }
        });
        // Only the newest timer is kept in countDownTimer, so a timer from an earlier call is no
        // longer reachable by releaseAd.
        CountDownTimerWrapper countDownTimerWrapper2 = countDownTimer;
        Intrinsics.checkNotNull(countDownTimerWrapper2);
        countDownTimerWrapper2.start();
    }

    /**
     * CommonInfo must hold a user, or checkNotNull throws before any view changes.
     */
    public final void showReward(final Activity activity, int num) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        User user = CommonInfo.INSTANCE.getUser();
        Intrinsics.checkNotNull(user);
        String str = user.getVipLevel();
        // supreme and supreme_back show the close icon at once, and silver and regular get the
        // three-second countdown. Any other level, or a null level, leaves both views as the
        // layout set them.
        if (str != null) {
            switch (str) {
                case "supreme":
                case "supreme_back": {
                    TextView textView = mineTimeDown;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog_reward_mine_time_down");
                        textView = null;
                    }
                    textView.setVisibility(View.GONE);
                    ImageView imageView = mineCloseButton;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog_reward_mine_close");
                        imageView = null;
                    }
                    imageView.setVisibility(View.VISIBLE);
                    break;
                }
                case "silver":
                case "regular": {
                    startCountdown("");
                    break;
                }
            }
        }
        ImageView imageView2 = closeButton;
        FrameLayout frameLayout = null;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("new_openb_close");
            imageView2 = null;
        }
        // closeButton is hidden for every level, so after this the user can leave only through
        // mineCloseButton or the receive layout.
        imageView2.setVisibility(View.GONE);
        TextView textView2 = receiveNum;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("new_user_receive_num");
            textView2 = null;
        }
        // num is shown as its decimal string; for example, 50 appears as "50".
        textView2.setText(String.valueOf(num));
        FrameLayout frameLayout2 = bannerContainer;
        if (frameLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_openb_banner");
            frameLayout2 = null;
        }
        // Clears any previous ad view now; the new ad view arrives only after the delay below.
        frameLayout2.removeAllViews();
        FrameLayout frameLayout3 = bannerContainer;
        if (frameLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_openb_banner");
        } else {
            frameLayout = frameLayout3;
        }
        // Delays the request by the configured feed-ad delay. The posted task keeps references to
        // activity and this dialog until it runs.
        frameLayout.postDelayed(() ->
        {
            Activity activity2 = activity;
            RewardMineDialog this$0 = this;
            Intrinsics.checkNotNullParameter(activity2, "$activity");
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            App.Companion companion = App.Companion;
            AdPlatformPresenter feedAds = companion.getFeedAds();
            Intrinsics.checkNotNull(feedAds);
            // Clears the presenter's info-feed ad id before making this request.
            feedAds.setInfoFeedAdId("");
            AdPlatformPresenter feedAds2 = companion.getFeedAds();
            Intrinsics.checkNotNull(feedAds2);
            FrameLayout frameLayout4 = this$0.bannerContainer;
            if (frameLayout4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog_openb_banner");
                frameLayout4 = null;
            }
            // Requests a feed ad into bannerContainer, sized to the activity's screen width. This
            // dialog is the listener, so its onNativeRender places the returned view; the other
            // numeric arguments are passed through as they are.
            feedAds2.showFeedAd(activity2, 100164, frameLayout4, 10001, ToastUtils.getScreenWidth(activity2), 160, this$0);
        }, AppConfig2.Companion.getFeedAdDelayMillis());
    }


    /**
     * Same window setup as the other dialogs: full display height, with back-key and outside-touch
     * cancel disabled.
     */
    @Override
    public void onWindowReady() {
        super.onWindowReady();
        int heightPixel = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams window_parames = window != null ? window.getAttributes() : null;
        if (window_parames != null) {
            window_parames.height = heightPixel;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public float getDimAmount() {
        return 0.5F;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public int getAnimStyle() {
        return R.style.dialog_anim;
    }


    /**
     * Records ecpm, platform and code even when ad is null, so releaseAd reports them either way.
     * Only a non-null ad becomes nativeAd and replaces the banner content with view.
     */
    @Override
    public void onNativeRender(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        Intrinsics.checkNotNullParameter(view, "view");
        this.ecpm = ecpm;
        this.adPlat = adPlat;
        this.adPlatCode = adPlatCode;
        if (ad != null) {
            nativeAd = ad;
            FrameLayout frameLayout = bannerContainer;
            FrameLayout frameLayout2 = null;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog_openb_banner");
                frameLayout = null;
            }
            // Removes any earlier view first, so after addView the container holds just this one
            // ad view.
            frameLayout.removeAllViews();
            FrameLayout frameLayout3 = bannerContainer;
            if (frameLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog_openb_banner");
            } else {
                frameLayout2 = frameLayout3;
            }
            frameLayout2.addView(view);
        }
    }

    /**
     * Empties the banner container but keeps nativeAd and the recorded values, so releaseAd still
     * destroys the ad and reports them.
     */
    @Override
    public void clearBanner() {
        FrameLayout frameLayout = bannerContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_openb_banner");
            frameLayout = null;
        }
        frameLayout.removeAllViews();
    }
}
