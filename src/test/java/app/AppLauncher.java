package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tf.happycamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

/**
 * Starts the app as its users would, under its host Robolectric: the backend stand-in first, then the
 * manifest's launcher activity; prints what the screen shows. Not a test (outside surefire's default
 * includes): run it with `mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SingleLinkMovementMethod.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        System.out.println("backend stand-in at " + BackendServer.start(0));
        Session.device();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("the manifest names no launcher activity");
            return;
        }
        String name = found.get(0).activityInfo.name;
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        main.setClassName(RuntimeEnvironment.getApplication(), name);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        System.out.println("started " + name);
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
            View agree = dialog.findViewById(R.id.dialog_protocol_agree);
            if (agree != null) {
                System.out.println("clicking \"" + ((TextView) agree).getText() + "\"");
                agree.performClick();
            }
        }
        // The screens the app goes on to while the network answers, as the user sees them, up to the
        // first that stays; what that one starts in turn is only named
        for (Intent next; (next = nextStarted()) != null; ) {
            if (!activity.isFinishing()) {
                System.out.println("then starts " + next.getComponent().getClassName());
                continue;
            }
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            System.out.println("started " + screen.getName());
            print(activity.getWindow().getDecorView(), "");
        }
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            System.out.println("started service " + service.getComponent().getClassName());
        }
    }

    /** The next screen the app starts, waiting up to 15 s for the network; null when none. */
    private static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
