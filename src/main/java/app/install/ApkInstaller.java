/*
 * Hands APK installation to a headless InstallApkFragment attached to the given activity, and
 * reuses one already added under the same tag.
 */
package app.install;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tf.happycamera.install.InstallApkFragment;

import java.io.File;

/**
 * apk的简单安装由InstallApkFragment负责
 */
public final class ApkInstaller {
    public InstallApkFragment installFragment;

    public ApkInstaller(FragmentActivity activity) {
        this.installFragment = findOrCreateFragment(activity);
    }


    public final InstallApkFragment findOrCreateFragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Looking up the tag first keeps a single fragment per activity, even when several
        // installers are created.
        InstallApkFragment fragment = (InstallApkFragment) fm.findFragmentByTag("InstallApkFragment");
        if (fragment == null) {
            fragment = new InstallApkFragment();
            fm.beginTransaction().add(fragment, "InstallApkFragment").commit();
            // Running pending transactions at once attaches the new fragment before the
            // constructor returns, so installApk can use it straight away.
            fm.executePendingTransactions();
        }

        return fragment;
    }

    public final void installApk(File file) {
        installFragment.installApk(file);
    }
}
