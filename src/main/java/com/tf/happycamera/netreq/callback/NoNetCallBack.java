/*
 * A no-network Callback whose layout id and reload-event result are both fixed per instance by the
 * constructor; onReloadEvent returns the stored flag whatever context or view it receives.
 */
package com.tf.happycamera.netreq.callback;

import android.content.Context;
import android.view.View;

import com.tf.happycamera.base.loadsir.callback.Callback;

public final class NoNetCallBack extends Callback {

    private int layoutId;
    private boolean reloadEvent;

    public NoNetCallBack(int layoutId, boolean reloadEvent) {
        this.layoutId = layoutId;
        this.reloadEvent = reloadEvent;
    }

    @Override
    public int onCreateView() {
        return layoutId;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return reloadEvent;
    }
}
