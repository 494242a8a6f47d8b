/*
 * Shows a dialog that confirms a conversion with a button, can fill a banner slot with a native
 * feed ad, and for some VIP levels hides the close button behind a countdown. initViews must run
 * before showConversion, because it binds the views that showConversion and the later callbacks
 * use. showConversion fills in the texts, chooses the close behaviour from the current user's VIP
 * level, schedules the banner load and wires the confirm button. The ad loader reports back
 * through AdListener: onNativeRender keeps the ad, onNativeShow records its earnings figures, and
 * releaseAd, run by the close, cancel and confirm handlers before they dismiss, destroys the ad,
 * stops the timer and reports those figures.
 */
package app.dialog;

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

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.tf.happycamera.App;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.utils.CommonInfo;
import com.tf.happycamera.widget.RSpannableTextView;

import app.ad.listener.AdListener;
import app.intro.CountDownTimerWrapper;
import app.util.AppConfig2;
import app.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConversionDialog extends AppDialog
        implements AdListener {

    public View lineView;
    public TextView tagView;
    public TextView countDownView;
    public ImageView closeButton;
    public ImageView videoTagView;
    public RSpannableTextView giftNameView;
    public LinearLayout confirmButton;
    public TextView dataButton;
    public TextView cancelButton;
    public FrameLayout bannerContainer;
    public RSpannableTextView videoNumToastView;
    public ConstraintLayout contentLayout;

    /**
     * Optional. When set, it is told each time startCountDown begins a countdown; when null, the
     * countdown runs without notice.
     */
    public CoinListener coinListener;

    public boolean countDownFinished;

    /**
     * Controls both the delayed banner load in showConversion and the earnings report in
     * releaseAd. It is true until setLoadEnabled changes it.
     */
    public boolean loadEnabled = true;
    /**
     * Set by onNativeRender so that releaseAd can destroy it. It stays null until an ad renders.
     */
    public GMNativeAd nativeAd;
    /**
     * ecpm, adPlat and adPlatCode are filled in by onNativeShow and passed on by releaseAd. If no
     * ad was shown they stay 0, 0 and the empty string.
     */
    public int ecpm;
    public int adPlat;
    public String adPlatCode = "";

    /**
     * Created anew by each startCountDown call and cancelled in releaseAd.
     */
    public CountDownTimerWrapper countDownTimer;

    public ConversionDialog(Context context) {
        super(context);
    }

    public final void setCountDownFinished(boolean countDownFinished) {
        this.countDownFinished = countDownFinished;
    }

    @Override
    public int getLayoutRes(Bundle bundle) {
        return R.layout.dialog_conversion;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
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
    public void initViews(Bundle bundle, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Binds every view the rest of the class reads. Each lookup is checked for null, so a
        // layout missing any of these ids fails here rather than later.
        View found = view.findViewById(R.id.dialog_conver_line);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.dialog_conver_line)");
        this.lineView = found;
        found = view.findViewById(R.id.dialog_conver_tag);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.dialog_conver_tag)");
        this.tagView = (TextView)found;
        found = view.findViewById(R.id.dialog_conver_time_down);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.dialog_conver_time_down)");
        this.countDownView = (TextView)found;
        found = view.findViewById(R.id.dialog_coin_award_close);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.dialog_coin_award_close)");
        this.closeButton = (ImageView)found;
        found = view.findViewById(R.id.dialog_video_tag);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.dialog_video_tag)");
        this.videoTagView = (ImageView)found;
        found = view.findViewById(R.id.dialog_conver_gift_name);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.dialog_conver_gift_name)");
        this.giftNameView = (RSpannableTextView)found;
        found = view.findViewById(R.id.dialog_conver_confirm);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.dialog_conver_confirm)");
        this.confirmButton = (LinearLayout)found;
        found = view.findViewById(R.id.main_data_btn);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.main_data_btn)");
        this.dataButton = (TextView)found;
        found = view.findViewById(R.id.dialog_conver_cancel);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.dialog_conver_cancel)");
        this.cancelButton = (TextView)found;
        found = view.findViewById(R.id.dialog_conver_banner);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.dialog_conver_banner)");
        this.bannerContainer = (FrameLayout)found;
        found = view.findViewById(R.id.dialog_cont_layout);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.dialog_cont_layout)");
        this.contentLayout = (ConstraintLayout)found;
        found = view.findViewById(R.id.main_video_num_toast);
        Intrinsics.checkNotNullExpressionValue(found,"view.findViewById(R.id.main_video_num_toast)");
        this.videoNumToastView = (RSpannableTextView)found;
        ImageView close;
        // Close and cancel both call releaseAd before dismissing, and that call is what clears the
        // banner and cancels the countdown.
        if ((close = this.closeButton) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
        }

        ConversionDialog dialog = this;
        close.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                onCloseClick(dialog, it);
            }
        });
        TextView cancel;
        if ((cancel = this.cancelButton) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_cancel");
        }

        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                onCancelClick(dialog, it);
            }
        });
        // The dismiss listener does nothing, so ad cleanup depends on the button handlers rather
        // than on dismissal itself.
        this.setOnDismissListener(new OnDismissListener() {
            public final void onDismiss(DialogInterface it) {
                ConversionDialog.onDismissed(it);
            }
        });
    }

    public static final void onCloseClick(ConversionDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.releaseAd();
        this$0.dismiss();
    }

    public static final void onCancelClick(ConversionDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.releaseAd();
        this$0.dismiss();
    }

    public static final void onDismissed(DialogInterface it) {
        // Nothing extra to do when the dialog is dismissed.
    }

    /**
     * Undoes what showConversion and the ad callbacks set up: it destroys the rendered ad if there
     * is one, empties the banner, stops a running countdown and clears the global ad-showing flag.
     * The report uses whatever onNativeShow last stored, and nothing here guards against a second
     * call reporting again.
     */
    public final void releaseAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        FrameLayout banner = this.bannerContainer;
        if (banner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
        }

        banner.removeAllViews();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        AppConfig2.Companion.setAdShowing(false);
        if (loadEnabled) {
            App.Companion.getFeedAds().reportRewardEcpm(this.ecpm,adPlat, this.adPlatCode);
        }

    }

    // Shows a three second countdown, then reveals the close button.
    public final void startCountDown(int contType) {
        TextView timeDown = this.countDownView;
        if (timeDown == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
        }

        // The counter starts at 3 and the close button stays hidden until onFinish shows it again.
        timeDown.setText((CharSequence)"3");

        timeDown = this.countDownView;
        if (timeDown == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
        }

        timeDown.setVisibility(View.VISIBLE);
        ImageView close;
        if ((close = this.closeButton) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
        }

        close.setVisibility(View.GONE);
        AppConfig2.Companion.setWifiOnly(false);

        Log.i("DDD", "DDD::mIMainCoinListener::" + this.coinListener);
        if (this.coinListener != null) {
            CoinListener listener = this.coinListener;
            Intrinsics.checkNotNull(listener);
            listener.onCountDownStart();
        }

        // Runs for 3000 ms with a tick every 1000 ms, and the wrapper calls back into onTick2 and
        // onFinish.
        countDownTimer = new CountDownTimerWrapper(3000L, 1000L, new app.intro.CountDownTimerWrapper.CountDownListener() {
           @Override
            public void onFinish() {
                TextView timeView = ConversionDialog.this.countDownView;
                if (timeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
                }

                // Sets the counter to 0, hides it, shows the close button and marks the countdown
                // finished. Within this class, this is the only place that flag becomes true.
                timeView.setText((CharSequence) "0");
                timeView = ConversionDialog.this.countDownView;
                if (timeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
                }
                timeView.setVisibility(View.GONE);
                ImageView closeView = ConversionDialog.this.closeButton;
                if (closeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_coin_award_close");
                }

                closeView.setVisibility(View.VISIBLE);
                ConversionDialog.this.setCountDownFinished(true);
            }

            @Override
            public void onTick2(long millisUntilFinished) {
                // Integer division truncates, so 2999 ms left shows "2" and 999 ms shows "0".
                long seconds = millisUntilFinished / 1000L;
                TextView timeView = ConversionDialog.this.countDownView;
                if (timeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_time_down");
                }

                timeView.setText((CharSequence) ("" + seconds));
            }
        });
        countDownTimer.start();
    }

    /**
     * Call this after initViews, because it uses the bound view fields directly. cont labels the
     * data button and taskToast becomes the gift-name text. onConverConfirm runs only after the
     * confirm button has released the ad and dismissed the dialog.
     */
    public final void showConversion(Activity activity,
                          String cont,
                          int eventCode,
                          int adCode,
                          String csjADId,
                          String gdtADId,
                          String taskToast,
                          Function0<Unit> onConverConfirm) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(cont, "cont");
        Intrinsics.checkNotNullParameter(csjADId, "csjADId");
        Intrinsics.checkNotNullParameter(gdtADId, "gdtADId");
        Intrinsics.checkNotNullParameter(taskToast, "taskToast");
        Intrinsics.checkNotNullParameter(onConverConfirm, "onConverConfirm");
        AppConfig2.Companion.setWifiOnly(false);

        this.videoTagView.setVisibility(View.GONE);
        this.lineView.setVisibility(View.VISIBLE);
        this.cancelButton.setVisibility(View.GONE);

        this.tagView.setVisibility(View.GONE);
        this.videoNumToastView.setVisibility(View.GONE);
        final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.height = ToastUtils.dp2px(this.context, 44f);
        params.width = ToastUtils.dp2px(this.context, 280f);
        params.leftToLeft = R.id.dialog_cont_layout;
        params.rightToRight = R.id.dialog_cont_layout;
        params.bottomToBottom = R.id.dialog_cont_layout;

        dataButton.setText(cont);

        giftNameView.setText(taskToast);

        // getUser() must return a user here, since a null user throws. A null or unlisted VIP
        // level matches no case, so neither the countdown nor the early close button is applied
        // and both views keep their layout state.
        User user = CommonInfo.INSTANCE.getUser();
        Intrinsics.checkNotNull(user);
        String vipLevel = user.getVipLevel();
        if (vipLevel != null) {
            switch(vipLevel) {
                // Regular and silver members must wait out the three-second countdown before they
                // can close the dialog.
                case "regular":
                case "silver":
                    startCountDown(0);
                    break;
                // Both supreme levels skip the countdown and see the close button at once.
                case "supreme":
                    countDownView.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                    break;
                case "supreme_back":
                    countDownView.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                    break;

            }
        }
        if (this.loadEnabled) {
            // The banner load is posted on the container with the configured refresh interval as
            // its delay. It is skipped entirely when loadEnabled is false.
            bannerContainer.postDelayed(() -> loadBannerAd(ConversionDialog.this,activity), AppConfig2.Companion.getRefreshIntervalSec());
        }
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                onConfirmClick(ConversionDialog.this, onConverConfirm, it);
            }
        });
    }

    /**
     * Clears any previous banner and resets the feed ad id. It then asks the shared feed-ad loader
     * to fill the container, passing this dialog as the AdListener so the result comes back
     * through onNativeRender and onNativeShow.
     */
    public static final void loadBannerAd(ConversionDialog this$0, Activity activity) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        FrameLayout banner = this$0.bannerContainer;
        if (banner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
        }

        banner.removeAllViews();
        App.Companion.getFeedAds().setInfoFeedAdId("");
        banner = this$0.bannerContainer;
        if (banner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_conver_banner");
        }

        // The ad width is the screen width minus 44 dp. For example, if 44 dp converts to 132 px,
        // a 1080 px wide screen gives 948.
        int adWidth = ToastUtils.getScreenWidth(this$0.context) - ToastUtils.dp2px(this$0.context,44f);
        App.Companion.getFeedAds().showFeedAd(activity, 100151, banner, 10002, adWidth, 160, this$0);
    }

    /**
     * Releases and dismisses first, so the confirm callback runs with the dialog already closed
     * and, when loading is enabled, the earnings already reported.
     */
    public static final void onConfirmClick(ConversionDialog this$0,
                                             Function0 onConverConfirm,
                                             View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(onConverConfirm, "$onConverConfirm");
        this$0.releaseAd();
        this$0.dismiss();
        onConverConfirm.invoke();
    }

    /**
     * Stretches the window to the full display height in pixels and turns off cancelling by back
     * press and by outside touch, so the user leaves through the dialog's own buttons.
     */
    @Override
    public void onWindowReady() {
        super.onWindowReady();

        int screenHeight = this.getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes;
        // getWindow can return null, and in that case the height step is skipped.
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }

        WindowManager.LayoutParams cfAttr = attributes;
        if (cfAttr != null) {
            cfAttr.height = screenHeight;
        }
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    /**
     * Keeps the ad so releaseAd can destroy it, and adds the rendered view to the banner slot.
     */
    @Override
    public void onNativeRender(int ecpm, int adPlat, String adPlatCode, View view, GMNativeAd ad) {
        Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        Intrinsics.checkNotNullParameter(view, "view");
        Log.i("NARSCCD", "onDrawFeedAdLoadload ecpm : " + ecpm);
        this.nativeAd = ad;
        bannerContainer.addView(view);
    }

    /**
     * Stores the shown ad's earnings and platform values for releaseAd to report. adCode and
     * eventCode are not kept.
     */
    @Override
    public void onNativeShow(int ecpm, int adPlat, int adCode, int eventCode, String adPlatCode) {
        Intrinsics.checkNotNullParameter(adPlatCode, "adPlatCode");
        this.ecpm = ecpm;
        this.adPlat = adPlat;
        this.adPlatCode = adPlatCode;
    }

    /**
     * Lets the ad loader empty the banner slot without destroying the stored ad.
     */
    @Override
    public void clearBanner() {
        bannerContainer.removeAllViews();
    }

    /**
     * Must be set before showConversion to stop the banner load, and before releaseAd to stop the
     * report.
     */
    public final void setLoadEnabled(boolean loadFlag) {
        this.loadEnabled = loadFlag;
    }

    /**
     * Implemented by callers that want to react when the close-button countdown starts.
     */
    public interface CoinListener {
        void onCountDownStart();
    }

}
