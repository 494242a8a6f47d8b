/*
 * Extends ResultStateView with an untyped data hook; its static helper adds a null check and then
 * delegates to the ResultStateView default.
 */
package app.view;

import com.tf.happycamera.netreq.callback.ResultState;

public interface LoadStateView extends ResultStateView {
    void onLoadData(Object data);
    final class LoadStateViewDefaults {
        public static void onLoadStateDefault(LoadStateView _this, ResultState state, boolean showState) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
            // Forwards to a helper that checks state for null again and does nothing else.
            ResultStateViewDefaults.onResultStateDefault(_this, state, showState);
        }
    }
}
