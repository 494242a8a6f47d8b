/*
 * Extends GuideView2 and adds only static helpers. Each helper forwards to the matching
 * GuideView2.GuideViewDefaults method, passing the view instance explicitly, so their effect is
 * whatever those empty defaults do.
 */
package app.view;

import com.tf.happycamera.entity.common.GuideVideo;
import com.tf.happycamera.entity.common.PlayAiResult;

import java.util.ArrayList;

public interface GuideVideoView extends GuideView2 {
    final class GuideVideoViewDefaults {
        public static void onAiBodyGuide(GuideVideoView _this, PlayAiResult body) {
            GuideViewDefaults.onAiBodyDefault(_this, body);
        }

        public static void onAiBodyAltGuide(GuideVideoView _this, PlayAiResult body) {
            GuideViewDefaults.onAiBodyAltDefault(_this, body);
        }

        public static void onGuideVideosGuide(GuideVideoView _this, ArrayList<GuideVideo> vipCont) {
            // Throws at once if the list is null, then the forwarded default repeats the same
            // check.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vipCont, "vipCont");
            GuideViewDefaults.onGuideVideosDefault(_this, vipCont);
        }
    }
}
