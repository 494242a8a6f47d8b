/*
 * Shows a non-cancelable loading dialog with a progress label, a toast label and a container for a
 * native feed ad. The caller first passes the Activity and toast text to showLoading. When the
 * dialog starts with ad loading enabled, it empties the container and, 200 ms later, asks the
 * app-wide presenter to load an ad into it, with this dialog as the listener. Render callbacks add
 * the ad view to the container. Show callbacks record the ad's ecpm, platform and code, and these
 * values are reported when the dialog is dismissed.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad.AdPlatformPresenter;
import app.ad.listener.AdListener;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.happycamera.App;
import com.tf.happycamera.R;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingAdDialog extends AppDialog implements AdListener {

    /**
     * Set only by showLoading; loadAdInto fails with a NullPointerException if this is still null
     * when the delayed task runs, so showLoading must come before onStart's 200 ms delay runs out.
     */
    public Activity activity;
    public TextView progressView;
    public TextView toastView;
    /**
     * The only place ad views go; it is emptied in onStart, on dismiss and by clearBanner.
     */
    public FrameLayout bannerContainer;
    /**
     * ecpm and adPlat stay 0 until onNativeShow fires, and those zeros are what gets reported
     * if no info arrives.
     */
    public int ecpm ,adPlat;
    public String adPlatCode;
    /**
     * Read only in onStart; when false, no ad is requested and no dismiss listener is installed
     * there, so nothing is reported on dismiss.
     */
    public boolean isLoadAdFlag = true;
    public LoadingAdDialog(Context context) {
        super(context);
        adPlatCode = "";
    }

    @Override
    public int getLayoutRes(Bundle state) {
        return R.layout.dialog_make_loading;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void initViews(Bundle state, View root) {
        // Each lookup is checked for null and then cast, so the layout must hold a TextView, a
        // TextView and a FrameLayout under these ids.
        Intrinsics.checkNotNullParameter(root, "view");
        View findViewById = root.findViewById(R.id.make_loading_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.make_loading_progress)");
        progressView = (TextView) findViewById;
        View findViewById2 = root.findViewById(R.id.make_loading_toast);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.make_loading_toast)");
        toastView = (TextView) findViewById2;
        View findViewById3 = root.findViewById(R.id.dialog_make_loading_banner);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.dialog_make_loading_banner)");
        bannerContainer = (FrameLayout) findViewById3;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public int getAnimStyle() {
        return R.style.BaseDialogStyle;
    }

    public final void setProgress(String progress) {
        Intrinsics.checkNotNullParameter(progress, "progress");
        TextView textView = progressView;
        if (textView == null) {
            // This call throws UninitializedPropertyAccessException, so the null assignment below
            // is never reached; calling setProgress before initViews fails here.
            Intrinsics.throwUninitializedPropertyAccessException("make_loading_progress");
            textView = null;
        }
        textView.setText(progress);
    }

    public final void setLoadAdFlag(boolean laodFlag) {
        isLoadAdFlag = laodFlag;
    }

    /**
     * Stores the Activity for the later ad request and sets the toast label; like setProgress, it
     * requires initViews to have run.
     */
    public final void showLoading(Activity activity, String toast) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(toast, "toast");
        this.activity = activity;

        TextView textView = toastView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("make_loading_toast");
            textView = null;
        }
        textView.setText(toast);
    }

    @Override
    public void onStart() {
        FrameLayout frameLayout = null;
        super.onStart();
        Log.i("DDDV","DDDV:isLoadAdFlag:"+isLoadAdFlag);
         if (isLoadAdFlag) {
            FrameLayout frameLayout3 = bannerContainer;
            if (frameLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog_make_loading_banner");
                frameLayout3 = null;
            }
            // Removes any ad view left from an earlier start, because onNativeRender appends
            // without clearing.
            frameLayout3.removeAllViews();

             final LoadingAdDialog this_ = this;
             FrameLayout frameLayout4 = bannerContainer;
             if (frameLayout4 == null) {
                 Intrinsics.throwUninitializedPropertyAccessException("dialog_make_loading_banner");
             } else {
                 frameLayout = frameLayout4;
             }

            // The load runs 200 ms after onStart returns, so the width read in loadAdInto is taken
            // at that moment rather than during onStart.
            frameLayout.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    loadAdInto(this_);
                }
            }, 200);

            // Dialog keeps a single dismiss listener, so each start replaces the previous one
            // instead of adding another report.
            setOnDismissListener(dialogInterface -> onDialogDismissed(this_, dialogInterface));
        }
    }

    /**
     * Fetches the shared presenter from App and throws if it or the stored Activity is null. It
     * then requests a feed ad with the container as the target, the container's current width and
     * fixed values passed through unchanged, and this dialog as the AdListener, which routes
     * onNativeRender and onNativeShow back here.
     */
    public static final void loadAdInto(LoadingAdDialog this$0) {
        FrameLayout frameLayout;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AdPlatformPresenter feedAds = App.Companion.getFeedAds();
        Intrinsics.checkNotNull(feedAds);

        Activity activity = this$0.activity;
        Intrinsics.checkNotNull(activity);
        FrameLayout frameLayout2 = this$0.bannerContainer;
        if (frameLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_make_loading_banner");
            frameLayout = null;
        } else {
            frameLayout = frameLayout2;
        }
        FrameLayout frameLayout4 = this$0.bannerContainer;
        if (frameLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_make_loading_banner");
            frameLayout4 = null;
        }
        // getWidth is in pixels and is 0 if the container has not yet been laid out.
        feedAds.showFeedAd(activity, 100151, frameLayout,10002, frameLayout4.getWidth(), 160, this$0);
    }

    /**
     * Clears the ad view first, then reports whatever onNativeShow last stored; if onNativeShow
     * never fired, the defaults are reported.
     */
    public static final void onDialogDismissed(LoadingAdDialog this$0, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FrameLayout frameLayout = this$0.bannerContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_make_loading_banner");
            frameLayout = null;
        }
        frameLayout.removeAllViews();
        AdPlatformPresenter feedAds = App.Companion.getFeedAds();
        Intrinsics.checkNotNull(feedAds);
        feedAds.reportRewardEcpm(this$0.ecpm, this$0.adPlat, this$0.adPlatCode);
    }

    @Override
    public void onWindowReady() {
        WindowManager.LayoutParams layoutParams;
        super.onWindowReady();
        // Writes the full display height into the window attributes and turns off both back-key
        // and outside-touch cancel, so only code can dismiss this dialog.
        int heightPixels = this.getContext().getResources().getDisplayMetrics().heightPixels;
        Window window2 = this.getWindow();
        if (window2 != null) {
            layoutParams = window2.getAttributes();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            layoutParams.height = heightPixels;
        }
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override // app.ad.listener.AdListener
    public void onNativeRender(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        Intrinsics.checkNotNullParameter(view, "view");
        Log.i("NARSCCD","onDrawFeedAdLoadload ecpm : " + ecpm);
        FrameLayout frameLayout = bannerContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_make_loading_banner");
            frameLayout = null;
        }
        frameLayout.addView(view);
    }

    @Override // app.ad.listener.AdListener
    public void onNativeShow(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {
        Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        this.ecpm = ecpm;
        this.adPlat = adPlat;
        this.adPlatCode = adPlatCode;
    }

    @Override
    public void clearBanner() {
        FrameLayout frameLayout = bannerContainer;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_make_loading_banner");
            frameLayout = null;
        }
        frameLayout.removeAllViews();
    }
}
