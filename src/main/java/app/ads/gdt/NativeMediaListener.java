/*
 * Do-nothing implementation of the SDK's native express media listener. Each of its ten callbacks
 * ignores its arguments. GdtAdManager shares one instance across feed and draw views whose bound
 * ad pattern type is 2, so any behaviour added here affects both.
 */
package app.ads.gdt;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

public final class NativeMediaListener implements NativeExpressMediaListener {
    @Override public void onVideoInit(NativeExpressADView nativeExpressADView) {}

    @Override public void onVideoLoading(NativeExpressADView nativeExpressADView) {}

    @Override public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {}

    @Override public void onVideoStart(NativeExpressADView nativeExpressADView) {}

    @Override public void onVideoPause(NativeExpressADView nativeExpressADView) {}

    @Override public void onVideoComplete(NativeExpressADView nativeExpressADView) {}

    @Override public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {}

    @Override public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {}

    @Override public void onVideoPageClose(NativeExpressADView nativeExpressADView) {}

    @Override public void onVideoCached(NativeExpressADView nativeExpressADView) {}
}
