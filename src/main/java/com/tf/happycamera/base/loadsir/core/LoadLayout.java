package com.tf.happycamera.base.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tf.happycamera.base.loadsir.callback.Callback;
import com.tf.happycamera.base.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the place of the registered content and shows one of its pages: the content itself
 * (SuccessCallback, child 0) or one state page on top of the hidden content (child 1).
 */
public class LoadLayout extends FrameLayout {
    /**
     * This holds one callback per class, and the class is the key showCallback takes.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> preCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    /** Adds the wrapped content as child 0, hidden until SuccessCallback is shown. */
    public void setupSuccessLayout(Callback callback) {
        // Not copied: this callback carries the content view, which copy() would drop as
        // transient.
        addCallback(callback);
        View successView = callback.getRootView();
        // Hidden until showCallback(SuccessCallback.class) runs. preCallback is still null then,
        // so that first call is not skipped.
        successView.setVisibility(View.INVISIBLE);
        // This is child 0 from here on; showCallbackView only ever removes index 1.
        addView(successView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Registers a copy of the builder's callback, bound to this layout. */
    public void setupCallback(Callback callback) {
        Callback copy = callback.copy();
        copy.setCallback(getContext(), onReloadListener);
        addCallback(copy);
    }

    private void addCallback(Callback callback) {
        // A second callback of the same class is ignored; the first one registered stays.
        if (!callbacks.containsKey(callback.getClass())) {
            callbacks.put(callback.getClass(), callback);
        }
    }

    /** Shows the page of the given type; off the main thread the switch is posted to it. */
    public void showCallback(Class<? extends Callback> status) {
        // Checked on the calling thread, so an unregistered class fails at the caller even when
        // the switch is posted.
        if (!callbacks.containsKey(status)) {
            throw new IllegalArgumentException(status.getSimpleName() + " is not registered with LoadSir");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(status);
        } else {
            post(() -> showCallbackView(status));
        }
    }

    private void showCallbackView(Class<? extends Callback> status) {
        // Showing the current page again does nothing, so onAttach is not called twice.
        if (preCallback == status) {
            return;
        }
        if (preCallback != null) {
            callbacks.get(preCallback).onDetach();
        }
        // At most one state page sits above the content, at index 1.
        if (getChildCount() > 1) {
            removeViewAt(1);
        }
        // setupSuccessLayout must have run first; otherwise success is null and the next line
        // throws.
        SuccessCallback success = (SuccessCallback) callbacks.get(SuccessCallback.class);
        if (status == SuccessCallback.class) {
            success.show();
        } else {
            success.hide();
            Callback callback = callbacks.get(status);
            View view = callback.getRootView();
            // Added on every show, since the view was removed when another page replaced it.
            addView(view);
            callback.onAttach(getContext(), view);
        }
        preCallback = status;
    }
}
