/*
 * Shows a full-height reward dialog that hosts a native ad banner and remembers the figures of the
 * last ad shown in it. initViews binds the layout's views to public fields. onNativeRender adds a
 * rendered ad view into bannerContainer, clearBanner empties it, and onNativeShow stores the ad's
 * ecpm, platform and platform code. Each of the other AdListener callbacks delegates to the
 * interface's default implementation. The window takes the full screen height and ignores both the
 * back key and taps outside it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ad.listener.AdListener;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.happycamera.R;
import com.tf.happycamera.widget.RSpannableTextView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements AdListener so that ad loading code can hand this dialog its callbacks; only the
 * native render, show and clear hooks below do dialog-specific work.
 */
public final class AdRewardDialog extends AppDialog implements app.ad.listener.AdListener {

    /**
     * These view fields have no initializer, so they stay null until initViews assigns them.
     * onNativeRender and clearBanner throw UninitializedPropertyAccessException if bannerContainer
     * is still null when they are called.
     */
    public ImageView closeBtn;
    public TextView downText;
    public ImageView receiveTagIcon;
    public RSpannableTextView toastText;
    public TextView  receiveNumText;
    public ConstraintLayout rewardLayout;
    public LinearLayout receiveLayout;
    public TextView receiveBtn;
    public FrameLayout bannerContainer;

    /**
     * ecpm, adPlat and adPlatCode hold the values from the most recent onNativeShow. Until that
     * call they are 0, 0 and the empty string.
     */
    public int ecpm;
    public int adPlat;
    @NotNull
    public String adPlatCode = "";

    public AdRewardDialog(final Context context) {
        super(context);
    }

    @Override
    public void onInteractionClose(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        // Runs the Kotlin DefaultImpls body for this callback, which is how a Java class inherits
        // a Kotlin interface's default method. The ten callbacks that follow use the same pattern.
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
    public int getLayoutRes(@Nullable final Bundle savedInstanceState) {
        return R.layout.dialog_ad_reward_layout;
    }

    @Override
    public void initViews(@Nullable final Bundle savedInstanceState, final View view) {
        // Throws NullPointerException at once if the inflated root is null, instead of failing on
        // the first lookup.
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup below is checked for null and then cast. A missing id throws a
        // NullPointerException whose message names that lookup, and a view of the wrong type
        // throws ClassCastException.
        View closeView = view.findViewById(R.id.new_user_close);
        Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.new_user_close)");
        this.closeBtn = (ImageView)closeView;
        View downView = view.findViewById(R.id.dialog_new_user_down);
        Intrinsics.checkNotNullExpressionValue(downView, "view.findViewById(R.id.dialog_new_user_down)");
        this.downText = (TextView)downView;
        View tagView = view.findViewById(R.id.new_user_receive_tag);
        Intrinsics.checkNotNullExpressionValue(tagView, "view.findViewById(R.id.new_user_receive_tag)");
        this.receiveTagIcon = (ImageView)tagView;
        View toastView = view.findViewById(R.id.dialog_sign_nor_toast);
        Intrinsics.checkNotNullExpressionValue(toastView, "view.findViewById(R.id.dialog_sign_nor_toast)");
        this.toastText = (RSpannableTextView)toastView;
        View numView = view.findViewById(R.id.new_user_receive_num);
        Intrinsics.checkNotNullExpressionValue(numView, "view.findViewById(R.id.new_user_receive_num)");
        this.receiveNumText = (TextView)numView;
        View rewardView = view.findViewById(R.id.new_user_reward_layout);
        Intrinsics.checkNotNullExpressionValue(rewardView, "view.findViewById(R.id.new_user_reward_layout)");
        this.rewardLayout = (ConstraintLayout)rewardView;
        View receiveLayoutView = view.findViewById(R.id.new_user_receive_layout);
        Intrinsics.checkNotNullExpressionValue(receiveLayoutView, "view.findViewById(R.id.new_user_receive_layout)");
        this.receiveLayout = (LinearLayout)receiveLayoutView;
        View receiveView = view.findViewById(R.id.new_user_receive);
        Intrinsics.checkNotNullExpressionValue(receiveView, "view.findViewById(R.id.new_user_receive)");
        this.receiveBtn = (TextView)receiveView;
        View bannerView = view.findViewById(R.id.dialog_sign_banner);
        Intrinsics.checkNotNullExpressionValue(bannerView, "view.findViewById(R.id.dialog_sign_banner)");
        this.bannerContainer = (FrameLayout)bannerView;

        // Sets a dismiss listener that does nothing, which replaces any dismiss listener set on
        // this dialog before this point.
        this.setOnDismissListener((dialog)-> AdRewardDialog.onDismissNoop(dialog));
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // Forces the window height to the full display height in pixels, for example 2340 on a
        // 1080 by 2340 screen, whatever height was set before this hook ran.
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        WindowManager.LayoutParams param = null;
        // The window and its attributes are each null-checked, so with no window the height change
        // is simply skipped.
        if ((window != null)) {
            param = window.getAttributes();
        }
        if(param != null){
            param.height = screenHeight;
        }
        // Together these two calls mean the dialog closes only through code, such as a close
        // button handler; neither the back key nor an outside tap cancels it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }


    @Override
    public float getDimAmount() {
        // Dims what lies behind the dialog to half strength.
        return 0.5f;
    }

    @Override
    public  float getWidthRatio() {
        // A ratio of 1 makes the dialog as wide as the screen.
        return (float)1;
    }

    @Override
    public int getAnimStyle() {
        return R.style.UpAnimation;
    }

    /**
     * Receives a rendered native ad view and appends it to the banner container. The container is
     * not cleared first, so a second render without clearBanner stacks both views in the
     * container.
     */
    @Override
    public void onNativeRender(int ecpm, int adPlat, String adPlatCode, View adView, com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd nativeData) {
        Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        Intrinsics.checkNotNullParameter(adView, "view");
        FrameLayout container = bannerContainer;
        if(container == null){
            // This call always throws, so the assignment after it never runs and addView is not
            // reached with a null container.
            Intrinsics.throwUninitializedPropertyAccessException("dialog_sign_banner");
            container = null;
        }
        container.addView(adView);
    }

    /**
     * Only records ecpm, adPlat and adPlatCode on this dialog for later reads. adCode and
     * eventCode are accepted but not stored.
     */
    @Override
    public void onNativeShow(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {
        Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        AdRewardDialog current = this;
        current.ecpm = ecpm;
        current.adPlat = adPlat;
        current.adPlatCode = adPlatCode;
    }

    /**
     * Removes every view from the banner container, for example the ad views added by
     * onNativeRender.
     */
    @Override
    public void clearBanner() {
        FrameLayout container = bannerContainer;
        if(container == null){
            Intrinsics.throwUninitializedPropertyAccessException("dialog_sign_banner");
            container = null;
        }
        container.removeAllViews();
    }

    /**
     * Target of the dismiss listener set in initViews; its body is empty.
     */
    public static final void onDismissNoop(DialogInterface dialogInterface) {

    }
}
