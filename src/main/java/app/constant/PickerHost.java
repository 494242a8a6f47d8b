/*
 * Holds an activity and an optional fragment through soft references, and creates a Chooser for a
 * given mode, passing this host into each Chooser.
 */
package app.constant;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.lang.ref.SoftReference;

public final class PickerHost {

    /**
     * Soft references let the collector reclaim the activity or fragment under memory pressure, so
     * getActivity can return null.
     */
    public final SoftReference<Activity> activityRef;
    public final SoftReference<Fragment> fragmentRef;

    public PickerHost(Activity activity) {
        this(activity, null);
    }

    public PickerHost(Activity activity, Fragment fragment) {
        activityRef = new SoftReference<>(activity);
        fragmentRef = new SoftReference<>(fragment);
    }

    public Chooser choose(int chooseMode) {
        return new Chooser(this, chooseMode);
    }

    @Nullable
    public Activity getActivity() {
        return activityRef.get();
    }

    public static PickerHost of(AppCompatActivity activity) {
        return new PickerHost(activity);
    }

}
