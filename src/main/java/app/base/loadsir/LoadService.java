/*
 * Wraps a target's existing content in a LoadLayout that switches between status callbacks. The
 * constructor takes the context, parent, old content and index from a TargetContext and installs
 * the old content as the success state. It then adds the LoadLayout to the parent at the content's
 * child index with the content's layout params, and applies the builder's callbacks and default
 * state. After that, showSuccess and showCallback swap the visible state.
 */
package app.base.loadsir;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tf.happycamera.base.loadsir.callback.Callback;
import com.tf.happycamera.base.loadsir.callback.SuccessCallback;
import com.tf.happycamera.base.loadsir.core.LoadLayout;

import java.util.List;

/**
 * 描述： LoadService
 */
public class LoadService<T> {
    public LoadLayout loadLayout;
    public Convertor<T> convertor;

    public LoadService(Convertor<T> convertor, TargetContext targetContext, Callback.OnReloadListener reloadListener, LoadSirManager.Builder builder) {
        this.convertor = convertor;
        Context context = targetContext.getContext();
        View oldContent = targetContext.getOldContent();
        // The old content's params are reused so the LoadLayout takes the same size and place in
        // the parent.
        ViewGroup.LayoutParams layoutParams = oldContent.getLayoutParams();
        this.loadLayout = new LoadLayout(context, reloadListener);
        SuccessCallback successCallback = new SuccessCallback(oldContent, context, reloadListener);
        loadLayout.setupSuccessLayout(successCallback);  // setup with success layout
        if (targetContext.getParentView() != null) {
            targetContext.getParentView().addView(loadLayout, targetContext.getChildIndex(), layoutParams);
        }
        applyBuilder(builder);
    }

    /**
     * apply Builder
     */
    public final void applyBuilder(LoadSirManager.Builder builder) {
        List<Callback> callbacks = builder.getCallbacks();
        Class<? extends Callback> defaultCallback = builder.getDefaultCallbackType();
        if (callbacks != null && callbacks.size() > 0) {
            for (Callback callback : callbacks) {
                loadLayout.setupCallback(callback);
            }
        }
        // The default state is shown only after all of the builder's callbacks are set up on the
        // layout.
        if (defaultCallback != null) {
            loadLayout.showCallback(defaultCallback);
        }
    }


    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    /**
     * show effect callback with status
     */
    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

}
