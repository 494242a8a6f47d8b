/*
 * Central place for starting app screens. Each static method builds an explicit Intent for one
 * activity, adds any extras under fixed string keys, and calls startActivity on the given context.
 * The startGuideVipPay overloads with fewer arguments pass placeholder values and a bit mask to
 * startGuideVipPayWithDefaults. That method swaps the masked arguments for defaults and calls the
 * full seven-argument version.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.tf.happycamera.ui.activity.AboutActivity;
import com.tf.happycamera.ui.activity.BindPhoneActivity;
import com.tf.happycamera.ui.activity.ClassActivity;
import com.tf.happycamera.ui.activity.FeedComplaintActivity;
import com.tf.happycamera.ui.activity.GuideVipPayActivity;
import com.tf.happycamera.ui.activity.MyPersonalActivity;
import com.tf.happycamera.ui.activity.NewSettingActivity;
import com.tf.happycamera.utils.CommonInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * 集中管理页面跳转逻辑。
 */
public final class ActivityNavigator {

    /**
     * Within this class it serves as the receiver passed to startGuideVipPayWithDefaults; every
     * method here is static.
     */
    public static final ActivityNavigator INSTANCE = new ActivityNavigator();

    public static void startClassPage(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Intent intent = new Intent(context, ClassActivity.class);
        // The target screen must read the same key, title_key; if either side renames it, the
        // value is lost without an error.
        intent.putExtra("title_key", key);
        context.startActivity(intent);
    }

    public static void startMyPersonal(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, MyPersonalActivity.class);
        context.startActivity(intent);
    }

    public static void startBindPhone(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    public static void startFeedComplaint(Context context, int type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, FeedComplaintActivity.class);
        // Stored as an int extra under type_key, so the receiver must read it with getIntExtra.
        intent.putExtra("type_key", type);
        context.startActivity(intent);
    }

    public static void startNewSetting(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, NewSettingActivity.class);
        context.startActivity(intent);
    }

    public static void startAbout(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * The full form null-checks the object parameters and then writes six extras. guideVipTime
     * goes in as a long and the two flags as booleans, which fixes the getter types the receiver
     * must use.
     */
    public static void startGuideVipPay(Context context, String videoUrl, String vipType, long guideVipTime,
                                       boolean freeMakeOnce, boolean guideFlag, String isShowOnTrial) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(vipType, "vipType");
        Intrinsics.checkNotNullParameter(isShowOnTrial, "isShowOnTrial");
        Intent intent = new Intent(context, GuideVipPayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("vipType", vipType);
        intent.putExtra("guideVipTime", guideVipTime);
        intent.putExtra("free_make_once_key", freeMakeOnce);
        intent.putExtra("guideFlag", guideFlag);
        intent.putExtra("is_show_on_trial", isShowOnTrial);
        context.startActivity(intent);
    }

    public static void startGuideVipPay(Context context) {
        // Mask 126 = 2+4+8+16+32+64, so every argument after the context is replaced: empty
        // strings, 0L, false, false, and the user id for the trial extra.
        startGuideVipPayWithDefaults(INSTANCE, context, "", "", 0L, false, false, "", 126, null);
    }

    public static void startGuideVipPay(Context context, String videoUrl, String vipType, long guideVipTime) {
        // Mask 112 = 16+32+64: the caller's videoUrl, vipType and time are kept, both flags become
        // false, and the trial extra becomes the user id.
        startGuideVipPayWithDefaults(INSTANCE, context, videoUrl, vipType, guideVipTime, false, false, "", 112, null);
    }

    public static void startGuideVipPay(Context context, String videoUrl, String vipType, long guideVipTime, boolean freeMakeOnce) {
        startGuideVipPayWithDefaults(INSTANCE, context, videoUrl, vipType, guideVipTime, freeMakeOnce, false, "", 96, null);
    }

    public static void startGuideVipPay(Context context, String videoUrl, String vipType, long guideVipTime, boolean freeMakeOnce, boolean guideFlag) {
        startGuideVipPayWithDefaults(INSTANCE, context, videoUrl, vipType, guideVipTime, freeMakeOnce, guideFlag, "", 64, null);
    }

    /**
     * Bit 2 resets videoUrl, 4 vipType, 8 guideVipTime, 16 freeOnce and 32 guideFlag, and bit 64
     * puts CommonInfo.INSTANCE.getUserId() in place of onTrial; the last parameter is not read.
     * Example: mask 96 keeps freeOnce and replaces guideFlag and onTrial.
     */
    public static /* synthetic */ void startGuideVipPayWithDefaults(ActivityNavigator instance, Context context,
                                                                   String videoUrl, String vipType, long guideVipTime,
                                                                   boolean freeOnce, boolean guideFlag,
                                                                   String onTrial, int mask, Object ignored) {
        instance.startGuideVipPay(context,
                (mask & 2) != 0 ? "" : videoUrl,
                (mask & 4) != 0 ? "" : vipType,
                (mask & 8) != 0 ? 0L : guideVipTime,
                (mask & 16) != 0 ? false : freeOnce,
                (mask & 32) != 0 ? false : guideFlag,
                (mask & 64) != 0 ? CommonInfo.INSTANCE.getUserId() : onTrial);
    }
}
