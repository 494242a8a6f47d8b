package com.tf.happycamera.base.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * The page of the registered content itself: the view that was there before LoadSir wrapped it.
 */
public class SuccessCallback extends Callback {

    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        // Never inflated: the view comes through the constructor, so getRootView returns it
        // without asking for a layout.
        return 0;
    }

    public void show() {
        getRootView().setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE rather than GONE keeps the content measured and laid out while a state page
        // covers it.
        getRootView().setVisibility(View.INVISIBLE);
    }
}
