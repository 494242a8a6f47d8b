package d.m.a.floating;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.tf.happycamera.R;

import java.util.Arrays;

/**
 * The launcher shortcuts offered to a regular user (long press on the app icon). Each opens the
 * app's launch screen with a "vip_type" extra, which SplashActivity hands on to MainActivity; there
 * both types lead to the silver-membership offer (VipTipDialog).
 */
public final class ActivityUtils {

    /**
     * The intent extra key read on launch. Its value is one of the two types below, which are also
     * the shortcut ids.
     */
    public static final String VIP_TYPE = "vip_type";
    public static final String VIP_TYPE_SILVER = "vip_type_silver";
    public static final String DEL_TYPE_SILVER = "del_type_silver";

    private ActivityUtils() {
    }

    /**
     * Replaces the app's dynamic shortcuts with the two silver-membership shortcuts. Shortcuts
     * exist from Android 7.1 on.
     */
    public static void setupShortcuts(Activity activity) {
        // ShortcutManager exists only from API 25.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            return;
        }
        ShortcutInfo silver = shortcut(activity, VIP_TYPE_SILVER, "白银会员", "免费领取白银会员");
        ShortcutInfo leaving = shortcut(activity, DEL_TYPE_SILVER, "不想用了", "不想用了？先领白银会员");
        // setDynamicShortcuts replaces every existing dynamic shortcut, so calling this again
        // leaves exactly these two.
        shortcutManager.setDynamicShortcuts(Arrays.asList(silver, leaving));
    }

    /**
     * Removes the shortcuts, once the user holds a membership.
     */
    public static void clearShortcuts(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            shortcutManager.removeAllDynamicShortcuts();
        }
    }

    private static ShortcutInfo shortcut(Activity activity, String vipType, String shortLabel, String longLabel) {
        // Without a launcher entry for the package, the shortcut opens the calling activity's
        // class instead.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch == null) {
            launch = new Intent(activity, activity.getClass());
        }
        // A shortcut's intent needs an action.
        launch.setAction(Intent.ACTION_VIEW);
        launch.putExtra(VIP_TYPE, vipType);
        // The type is the shortcut id, so there is at most one shortcut of each type.
        return new ShortcutInfo.Builder(activity, vipType)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setIcon(Icon.createWithResource(activity, R.mipmap.ic_launcher))
                .setIntent(launch)
                .build();
    }
}
