/*
 * Callback contract extending FragmentCallback for a path, a number, an OSS token, a message and
 * the lifecycle of an AI play run: load, stop, error, done and resume, plus optional cancel,
 * retry, pause, count and guide-video hooks. Those optional hooks have default no-op bodies, so
 * implementers override only what they use.
 */
package app.view;

import com.tf.happycamera.entity.common.GuideVideo;
import com.tf.happycamera.entity.common.OOSToken;
import com.tf.happycamera.entity.common.PlayAiResult;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface GuideView2 extends FragmentCallback {
    void onPath(String path);

    void onNumber(int number);

    void onOssToken(OOSToken ossToken);

    void onMessage(String message);

    void onAiPlayLoad(PlayAiResult body);

    default void onCount(int count) {}

    void onAiPlayStop(PlayAiResult body);

    void onAiPlayError(PlayAiResult body);

    default void onAiPlayCancel(PlayAiResult body) {}

    default void onAiPlayRetry(PlayAiResult body) {}

    void onAiPlayDone(PlayAiResult body);

    default void onAiPlayPaused(PlayAiResult body) {}

    void onAiPlayResumed(PlayAiResult body);

    default void onGuideVideos(ArrayList<GuideVideo> vipCont) {}

    /**
     * Static counterparts of the defaults; all have empty bodies, and the guide-video one also
     * rejects a null list.
     */
    final class GuideViewDefaults {
        public static void onAiBodyDefault(GuideView2 _this, PlayAiResult body) {
        }

        public static void onAiBodyAltDefault(GuideView2 _this, PlayAiResult body) {
        }

        public static void onCountDefault(GuideView2 _this, int num) {
        }

        /**
         * The only effect is a null check that throws on a null list.
         */
        public static void onGuideVideosDefault(GuideView2 _this, ArrayList<GuideVideo> vipCont) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vipCont, "vipCont");
        }
    }
}
