package app.constant;

/**
 * App-wide constants.
 */
public class AppConstant {
    /** Log tag of the app's own log lines. */
    public static final String TAG = "HappyCamera";
}
