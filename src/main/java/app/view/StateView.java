/*
 * Extends LoadStateView without adding hooks, and ends the chain StateView to LoadStateView to
 * ResultStateView.
 */
package app.view;

import com.tf.happycamera.netreq.callback.ResultState;

public interface StateView extends LoadStateView {
    final class StateViewDefaults {
        public static void onStateDefault(StateView _this, ResultState state, boolean showState) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
            // The state is checked for null here and at each of the two further levels, with no
            // other effect.
            LoadStateViewDefaults.onLoadStateDefault(_this, state, showState);
        }
    }
}
