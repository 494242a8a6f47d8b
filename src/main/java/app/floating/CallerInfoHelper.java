package app.floating;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Looks up the contact name the caller is saved under, for the call show's name line.
 */
public final class CallerInfoHelper {

    private static final CallerInfoHelper INSTANCE = new CallerInfoHelper();

    /**
     * Null until init is called with a non-null context.
     */
    public Context appContext;

    private CallerInfoHelper() {
    }

    public static CallerInfoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context, for lookups made without one.
     */
    public void init(Context context) {
        if (context != null) {
            // The application context is kept, so this singleton holds no Activity past the life
            // of its screen.
            appContext = context.getApplicationContext();
        }
    }

    /**
     * The display name of the contact with this number, or "" when the number is empty, is in no
     * contact, or the contacts may not be read.
     */
    public String getCallerName(Context context, String number) {
        // A null context falls back to the one from init. With neither, the answer is "".
        Context ctx = context != null ? context : appContext;
        if (ctx == null || TextUtils.isEmpty(number)) {
            return "";
        }
        // Checked up front, so a missing permission gives "" without running a query.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // PhoneLookup matches the number the way the dialer does (formatting, country prefix).
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            // When several contacts share the number, the name in the first row is taken.
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                return name != null ? name : "";
            }
        } catch (RuntimeException ignored) {
            // A provider that refuses the query leaves the name empty.
        } finally {
            // Runs on every path, including the early return with a name.
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
