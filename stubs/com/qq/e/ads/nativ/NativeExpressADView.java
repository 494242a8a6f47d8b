// Stand-in for the Tencent GDT ad SDK's NativeExpressADView: one express feed ad, a view holding the
// placeholder "Ad" block. render() answers onRenderSuccess on the main looper, the first attach
// onADExposure, a tap onADClicked. An image ad (pattern 1), eCPM 0.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.ads.AdPlaceholder;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(AdPlaceholder.view(context, () -> listener.onADClicked(this)),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdPlaceholder.onFirstAttach(this, () -> listener.onADExposure(this));
    }

    public int getECPM() {
        return 0;
    }

    public AdData getBoundData() {
        return () -> 1;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        AdPlaceholder.post(() -> listener.onRenderSuccess(this));
    }

    /** What the ad shows: 1 an image, 2 a video. */
    public interface AdData {
        int getAdPatternType();
    }
}
