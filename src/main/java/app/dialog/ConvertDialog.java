/*
 * Shows an exchange dialog that spans the screen height and hosts a native ad banner. The base
 * dialog hooks supply the layout, size ratio, dim and animation. initViews binds the view fields,
 * and onWindowReady stretches the window and blocks cancel gestures. As an AdListener,
 * onNativeRender puts the ad view into bannerContainer, onNativeShow stores the shown ad's ecpm,
 * platform and platform code, and clearBanner empties the container; the other callbacks fall
 * through to the listener defaults. initViews must run before any banner callback, since
 * bannerContainer is null until then.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import app.ad.listener.AdListener;
import com.tf.happycamera.R;

/**
 * 兑换弹窗
 */
public final class ConvertDialog extends AppDialog implements AdListener {

    public TextView timeDownView;
    public TextView giftNameView;
    public TextView confirmView;
    public TextView cancelView;
    public FrameLayout bannerContainer;
    public ImageView closeImage;

    /**
     * ecpm, adPlat and adPlatCode hold the values passed to the most recent onNativeShow call;
     * before the first call they keep their field initial values.
     */
    public int ecpm;

    public int adPlat;

    public String adPlatCode = "";

    public ConvertDialog(Context context) {
        super(context);
    }

    // Callbacks this dialog does not handle keep the AdListener defaults.
    @Override
    public void onInteractionClose(int ecpm, int adPlat, int adCode, int adEvent, String adPlatCode) {
        // DefaultImpls holds the default method bodies generated for the Kotlin interface
        // AdListener; each delegating override passes this dialog as the listener instance, so the
        // default code acts on this same object.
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
        return R.layout.dialog_conver;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        this.timeDownView = view.findViewById(R.id.dialog_conver_time_down);
        this.giftNameView = view.findViewById(R.id.dialog_conver_gift_name);
        this.confirmView = view.findViewById(R.id.dialog_conver_confirm);
        this.cancelView = view.findViewById(R.id.dialog_conver_cancel);
        this.bannerContainer = view.findViewById(R.id.dialog_conver_banner);
        this.closeImage = view.findViewById(R.id.dialog_exit_close);
        // A Dialog keeps a single dismiss listener, so this no-op replaces any listener set before
        // initViews; a caller that needs its own dismiss handling must set it after the views are
        // bound.
        setOnDismissListener(ConvertDialog::onDialogDismissed);
    }

    private static final void onDialogDismissed(DialogInterface dialogInterface) {
        // Nothing to do when the dialog is dismissed.
    }

    @Override
    public float getWidthRatio() {
        return 1f;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getAnimStyle() {
        return R.style.BaseDialogStyle;
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // The window height is set to the display height in pixels, so the window spans the screen
        // vertically while width comes from getWidthRatio; if there is no window yet, the height
        // step is skipped.
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams attributes2 = window != null ? window.getAttributes() : null;
        if (attributes2 != null) {
            attributes2.height = height;
        }
        // Both calls turn off dismissal by outside taps and by the back key, so the dialog closes
        // only when code calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onNativeRender(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        // Each render adds another child, so without clearBanner in between, successive ad views
        // stack in the container; passing a view that already has a parent makes addView throw.
        this.bannerContainer.addView(view);
    }

    @Override
    public void onNativeShow(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {
        this.ecpm = ecpm;
        this.adPlat = adPlat;
        this.adPlatCode = adPlatCode;
    }

    @Override
    public void clearBanner() {
        // Removes every ad view added by onNativeRender; call it before rendering a new ad or
        // whenever the banner should be emptied.
        this.bannerContainer.removeAllViews();
    }

}
