// Stand-in for the Tencent GDT ad SDK's RewardVideoAD. loadAD answers onADLoad and onVideoCached on
// the main looper; showAD puts the placeholder "Ad" full screen: onADShow and onADExpose, a tap
// onADClick, and once closed onVideoComplete, onReward and onADClose. eCPM 0.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import standin.ads.AdPlaceholder;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        shown = true;
        AdPlaceholder.showFullScreen(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            listener.onVideoComplete();
            // Rewards on any close here; the SDK rewards only a video watched long enough.
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    public int getECPM() {
        return 0;
    }
}
