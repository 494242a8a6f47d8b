/*
 * Activity that hosts the shared FloatingView for an incoming call. start() launches it with the
 * caller number. onCreate moves the static view into this layout and calls show() with the number.
 * Hang-up and answer send a broadcast on org.call.me.receiver with type 0 or 1, then finish. An
 * EventBus Command of type 1 closes it from outside. setFloatingView must run before onCreate,
 * which dereferences the view.
 */
package com.tf.happycamera.phoneshow;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tf.happycamera.R;

import d.m.a.floating.FloatingHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalledMeActivity extends AppCompatActivity {

    public FrameLayout container;
    public static FloatingView mFloatingView;

    public static void setFloatingView(FloatingView floatingView) {
        mFloatingView = floatingView;
    }

    public static void start(Context context, String callMeName) {
        Intent intent = new Intent(context, CalledMeActivity.class);
        // This flag is required when the context is not an Activity, such as a service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("number", callMeName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so that Command events reach only a live
        // activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_called_me);

        container = findViewById(R.id.call_me_container);

        // A view can have only one parent, so it is detached from any previous container first;
        // that parent must be a FrameLayout for the cast to hold.
        if (mFloatingView.getParent() != null)
            ((FrameLayout) mFloatingView.getParent()).removeAllViews();
        // The visible call screen is rootView, which show() places in its own window; FloatingView
        // inflates it without attaching it to itself.
        container.addView(mFloatingView);

        Intent intent = getIntent();
        String number = intent.getStringExtra("number");
        mFloatingView.show(number);
        mFloatingView.setListener(new FloatingView.CallActionListener() {
            @Override
            public void onHangUp() {
                Intent i = new Intent();
                i.setAction("org.call.me.receiver");
                i.putExtra("type", 0);
                sendBroadcast(i);
                finish();
            }

            @Override
            public void onAnswer() {
                Intent i = new Intent();
                i.setAction("org.call.me.receiver");
                i.putExtra("type", 1);
                sendBroadcast(i);
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Subscribe
    public void activityResultEvent(FloatingHelper.Command callMeEvent) {
        Log.i("CMAD", "DDV:callMeEvent:" + callMeEvent.type);
        switch (callMeEvent.type) {
            case 0:
                break;
            case 1:
                mFloatingView.hide();
                container.removeAllViews();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
