/*
 * Callback contract extending FragmentCallback for task completion, switch changes, an OSS token
 * and the start, finish and failure of an AI play run, with an optional count update.
 */
package app.view;

import com.tf.happycamera.entity.common.OOSToken;
import com.tf.happycamera.entity.common.PlayAiResult;

import app.base.FragmentCallback;

public interface AiResultView extends FragmentCallback {
    void onTaskDone(Object data, boolean fully);

    void onSwitchChanged(boolean homonukt);

    void onOssToken(OOSToken token);

    void onAiPlayStart(PlayAiResult body);

    void onAiPlayFinished(PlayAiResult body);

    /**
     * Default no-op, so implementers override it only if they need counts.
     */
    default void onCount(int count) {}

    void onAiPlayFailed(PlayAiResult body);

    /**
     * Holds an empty static helper that takes the view instance explicitly.
     */
    final class AiResultViewDefaults {
        public static void onNumChanged(AiResultView _this, int num) {
        }
    }
}
