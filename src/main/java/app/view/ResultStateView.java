/*
 * FragmentCallback extension that declares no abstract methods and serves as the root of the state
 * view chain.
 */
package app.view;

import com.tf.happycamera.netreq.callback.ResultState;

import app.base.FragmentCallback;

public interface ResultStateView extends FragmentCallback {
    final class ResultStateViewDefaults {
        /**
         * Only verifies that state is non-null; showState is not read.
         */
        public static void onResultStateDefault(ResultStateView _this, ResultState state, boolean showState) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        }
    }
}
