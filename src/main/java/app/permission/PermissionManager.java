package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * What the phone-call show needs before it can be set: drawing over other apps (the show covers
 * the call screen), access to notifications (PhoneListenService learns of calls from the call
 * notification), and the runtime permissions to read the phone state, look the caller up in the
 * contacts, and answer or end the call from the show.
 */
public final class PermissionManager {

    /**
     * getInstance returns this same object.
     */
    public static final PermissionManager INSTANCE = new PermissionManager();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The runtime permissions of the call show on this Android version.
     */
    public static String[] runtimePermissions() {
        // A new array on each call, so callers may change it.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.READ_CONTACTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // ANSWER_PHONE_CALLS exists from Android 8. Older versions never ask for it, and
            // SystemCallCore cannot answer calls there.
            permissions.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        return permissions.toArray(new String[0]);
    }

    public boolean hasAllPermissions(Context context) {
        // Below Android 6 drawing over other apps is granted at install, so only newer versions
        // are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return false;
        }
        // Matched by package name, so any enabled notification listener of this app counts.
        if (!NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            return false;
        }
        // The first runtime permission not granted makes the whole answer false.
        for (String permission : runtimePermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
