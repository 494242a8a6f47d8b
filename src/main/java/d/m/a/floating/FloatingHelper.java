package d.m.a.floating;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import app.floating.SystemCallCore;

/**
 * Follows the notifications of one package for the phone-call show. The helper of the system call
 * screen (key SYSTEM_CALL) is a SystemCallCore, which opens the show when a call rings; the helper
 * of the package that draws the call screen closes the show once the call is answered on the
 * phone or ends. Other packages get no helper.
 */
public class FloatingHelper {

    /**
     * This key is not a package name; create maps it to the system call screen.
     */
    public static final String SYSTEM_CALL = "system_call";

    /**
     * In-call screens that post the call notification without being the default dialer.
     */
    public static final List<String> IN_CALL_PACKAGES = Arrays.asList(
            "com.android.incallui",
            "com.android.server.telecom",
            "com.android.phone",
            "com.samsung.android.incallui");

    public Context context;
    public String packageName;

    public FloatingHelper(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * The helper for key: a SystemCallCore for SYSTEM_CALL, a helper for a package that draws the
     * call screen, else null.
     */
    public static FloatingHelper create(Context context, String key) {
        // Checked first, so this key never gets a plain FloatingHelper.
        if (SYSTEM_CALL.equals(key)) {
            return new SystemCallCore(context);
        }
        // A null key gets no helper. Before API 23 the default dialer is null, so only the listed
        // packages match there.
        if (key != null && (IN_CALL_PACKAGES.contains(key) || key.equals(defaultDialerPackage(context)))) {
            return new FloatingHelper(context, key);
        }
        return null;
    }

    public static String defaultDialerPackage(Context context) {
        // TelecomManager.getDefaultDialerPackage exists only from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        return telecomManager != null ? telecomManager.getDefaultDialerPackage() : null;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The call screen posts its notification again when the call is answered on the phone; once
     * the phone no longer rings, the show closes.
     */
    public void onNotificationPosted(Notification notification) {
        // Non-call notifications are ignored. A repost while the call state is still ringing
        // leaves the show open.
        if (isCall(notification) && !isRinging(context, notification)) {
            EventBus.getDefault().post(new Command(Command.TYPE_CLOSE));
        }
    }

    /**
     * The call notification goes away when the call ends or is declined; the show closes.
     */
    public void onNotificationRemoved(Notification notification) {
        // Any removal of a call notification closes the show, whatever the call state.
        if (isCall(notification)) {
            EventBus.getDefault().post(new Command(Command.TYPE_CLOSE));
        }
    }

    public static boolean isCall(Notification notification) {
        return notification != null && Notification.CATEGORY_CALL.equals(notification.category);
    }

    /**
     * Whether the phone rings now. When the call state may not be read, a call notification that
     * opens a full-screen intent is taken as ringing (the incoming-call screen has one, an ongoing
     * call's notification has not).
     */
    public static boolean isRinging(Context context, Notification notification) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only the ringing state counts; idle and off-hook both read as not ringing.
            return telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING;
        } catch (SecurityException e) {
            // Reached only after isCall has passed, so notification is non-null here.
            return notification.fullScreenIntent != null;
        }
    }

    /**
     * Posted on the EventBus to the call show's screen (CalledMeActivity).
     */
    public static class Command {
        /**
         * Closes the call show. CalledMeActivity ignores every other type.
         */
        public static final int TYPE_CLOSE = 1;

        public int type;

        public Command(int type) {
            this.type = type;
        }
    }
}
