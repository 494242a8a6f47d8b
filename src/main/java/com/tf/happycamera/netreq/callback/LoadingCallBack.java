/*
 * A loading-state Callback that shows a fixed layout and forwards attach and detach events to an
 * optional listener. A process-wide creator, set through Companion, supplies a fresh listener to
 * each new instance, and setOnChangeListener can replace it afterwards. With no listener, both
 * events are ignored.
 */
package com.tf.happycamera.netreq.callback;

import android.content.Context;
import android.view.View;

import com.tf.happycamera.base.loadsir.callback.Callback;

public final class LoadingCallBack extends Callback {

    public interface OnViewChangeListener {
        void onAttach(Context context, View view);

        void onDetach();
    }

    public interface OnChangeListenerCreator {
        OnViewChangeListener onCreateListener();
    }

    public static final Companion Companion = new Companion();
    /**
     * Shared by every instance and read only in the constructor, so changing it affects instances
     * built later, not existing ones.
     */
    private static OnChangeListenerCreator onChangeListenerCreator;

    private int layoutId;

    private OnViewChangeListener onChangeListener;

    public LoadingCallBack(int layoutId) {
        this.layoutId = layoutId;
        this.onChangeListener = onChangeListenerCreator != null ?
                onChangeListenerCreator.onCreateListener() : null;
    }

    public final OnViewChangeListener getOnChangeListener() {
        return onChangeListener;
    }

    public final void setOnChangeListener(OnViewChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    public int onCreateView() {
        return this.layoutId;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        // Fixed at true here, whereas NoNetCallBack takes its value from the constructor.
        return true;
    }

    @Override
    public void onAttach(Context context, View view) {
        if (onChangeListener != null) {
            onChangeListener.onAttach(context, view);
        }
    }

    @Override
    public void onDetach() {
        if (onChangeListener != null) {
            onChangeListener.onDetach();
        }
    }

    /**
     * Static holder for the shared creator; the private constructor leaves the Companion field as
     * its single instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public final OnChangeListenerCreator getOnChangeListenerCreator() {
            return LoadingCallBack.onChangeListenerCreator;
        }

        public final void setOnChangeListenerCreator(OnChangeListenerCreator creator) {
            LoadingCallBack.onChangeListenerCreator = creator;
        }
    }
}
