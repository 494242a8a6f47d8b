package app.floating;

import android.Manifest;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

import com.tf.happycamera.phoneshow.CalledMeActivity;
import com.tf.happycamera.phoneshow.FloatingView;
import com.tf.happycamera.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;

import d.m.a.floating.FloatingHelper;

/**
 * The phone-call show over the system call screen: when a call rings, the chosen show video plays
 * full screen (FloatingView in CalledMeActivity) with the caller's name and number, and its answer
 * and hang-up buttons (the "org.call.me.receiver" broadcast) act on the ringing call.
 */
public class SystemCallCore extends FloatingHelper {

    /**
     * Sent by the show's answer and hang-up buttons. Only this app's broadcasts reach the
     * receiver: it is not exported from Android 13, and it needs a package permission before that.
     */
    public static final String ACTION_CALL_ME = "org.call.me.receiver";

    public FloatingView floatingView;
    /**
     * The time of the call notification last shown. The call screen posts its notification again
     * on every update, and one call is shown once.
     */
    public long shownCallWhen = -1;

    /**
     * Any type but 1 ends the call, including a broadcast with no type extra.
     */
    public BroadcastReceiver callActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Type 1 answers, type 0 hangs up (CalledMeActivity).
            if (intent.getIntExtra("type", 0) == 1) {
                answerCall();
            } else {
                endCall();
            }
        }
    };

    public SystemCallCore(Context context) {
        // Every instance registers the receiver here, and release unregisters it.
        super(context, SYSTEM_CALL);
        IntentFilter filter = new IntentFilter(ACTION_CALL_ME);
        // Before Android 13 the not-exported flag does not exist, so senders must hold the
        // package's CALL_ME permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(callActionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(callActionReceiver, filter, context.getPackageName() + ".permission.CALL_ME", null);
        }
    }

    /**
     * A notification of the call screen for a call that rings now.
     */
    public boolean isCallNotification(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // Both must hold: a call notification that is no longer ringing is ignored.
        return isCall(notification) && isRinging(context, notification);
    }

    /**
     * Shows the chosen call show for the ringing call. Nothing is shown when no show has been set
     * (MinePhoneShowManagerActivity stores it in CommonInfo.phoneShowManagerJson) or the app may
     * not draw over the call screen.
     */
    @Override
    public void onNotificationPosted(Notification notification) {
        // shownCallWhen is stamped only after the checks below. A call skipped for a missing show
        // or overlay permission is therefore looked at again when its notification is posted
        // again.
        if (notification == null || notification.when == shownCallWhen) {
            return;
        }
        if (CommonInfo.INSTANCE.getPhoneShowManagerJson().isEmpty()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        shownCallWhen = notification.when;
        // The call screen's title is the caller: the contact name, or the number when unsaved.
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        // For a saved caller this holds the contact name, not the number.
        String number = title != null ? title.toString() : "";
        // The previous show is hidden first, so two never stay up at once.
        if (floatingView != null) {
            floatingView.hide();
        }
        // A new view plays the show chosen now (it reads CommonInfo when built).
        floatingView = new FloatingView(context);
        // Handed over before the start, so the activity finds the view when it opens.
        CalledMeActivity.setFloatingView(floatingView);
        CalledMeActivity.start(context, number);
    }

    public void answerCall() {
        // Without Android 8 or ANSWER_PHONE_CALLS, the answer button does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasAnswerPermission()) {
            telecomManager().acceptRingingCall();
        }
    }

    public void endCall() {
        // TelecomManager.endCall exists from Android 9. On Android 8.x the hang-up button does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasAnswerPermission()) {
            telecomManager().endCall();
        }
    }

    public boolean hasAnswerPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;
    }

    public TelecomManager telecomManager() {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }

    /**
     * Stops listening for the show's buttons and closes a show still open.
     */
    public void release() {
        try {
            // A second release throws IllegalArgumentException here, and it is absorbed.
            context.unregisterReceiver(callActionReceiver);
        } catch (IllegalArgumentException ignored) {
            // Already unregistered.
        }
        if (floatingView != null) {
            // EventBus subscribers are told to close the show before the view is hidden and
            // dropped.
            EventBus.getDefault().post(new Command(Command.TYPE_CLOSE));
            floatingView.hide();
            floatingView = null;
        }
    }
}
