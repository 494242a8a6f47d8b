// Stand-in for the statistics SDK the code calls as d.e.b.q and as StatisticsHelper (its library
// could not be identified): analytics are not rebuilt; every call is a no-op.
package core.stats.sdk;

import android.content.Context;

public class StatisticsHelper {
    /** Called as d.e.b.q.h(Context, boolean). */
    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    /** Called as d.e.b.q.i(Context, String). */
    public static void setUserId(Context context, String userId) {
    }

    public static void setLocationEnabled(Context context, boolean enabled) {
    }

    public static void init(Context context, String appId, boolean enabled) {
    }

    public static void setTrackEnabled(Context context, boolean enabled) {
    }

    public static void onPause(Context context) {
    }
}
