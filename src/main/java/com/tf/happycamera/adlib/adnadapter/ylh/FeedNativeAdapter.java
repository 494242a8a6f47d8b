package com.tf.happycamera.adlib.adnadapter.ylh;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import ad.mediation.adapter.custom.gdt.feed.GdtNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridges the GDT express feed ad into the mediation custom native adapter; only express-rendered
 * slots are loaded, any other render type is logged and never reports success or failure.
 */
public final class FeedNativeAdapter extends GMCustomNativeAdapter {
    private final String TAG = "YLH-FeedNativeAd:";

    @Override
    public void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig) {
        FeedNativeAdapter adapter = this;
        // Loading runs on a pool thread, so every listener callback and the load success or fail
        // call can arrive off the UI thread.
        ThreadHelper.runOnThreadPool(() -> {
            if (adapter.isExpressRender()) {
                //模版类型.
                Log.i(adapter.TAG, "模板");
                ADSize adSize = getAdSize(adSlot);
                String adnNetworkSlotId = serviceConfig.getADNNetworkSlotId();
                NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
                    // Keyed by the view the SDK hands back, so later render, exposure, click and
                    // close callbacks find the wrapper built for that view; a view not in the map
                    // is ignored.
                    final Map<NativeExpressADView, GdtNativeAd> adMap = new HashMap<>();
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // One wrapper per returned view; an empty list still reports success with
                        // an empty list.
                        List tempList = new ArrayList<>();
                        for (NativeExpressADView nativeExpressADView : list) {
                            GdtNativeAd gdtNativeAd = new GdtNativeAd(nativeExpressADView, adSlot);

                            // Only in bidding mode is a price attached; a negative eCPM from the
                            // SDK is clamped to 0 so the bid is never below zero.
                            if (isBidding()) {
                                double ecpm = nativeExpressADView.getECPM();
                                if (ecpm < 0) {
                                    ecpm = 0;
                                }
                                Log.e(getTAG(),"ecpm:" + ecpm);
                                gdtNativeAd.setBiddingPrice(ecpm);
                            }

                            adMap.put(nativeExpressADView, gdtNativeAd);
                            tempList.add(gdtNativeAd);
                        }
                        callLoadSuccess(tempList);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Log.i(getTAG(), "onRenderFail");
                        GdtNativeAd gdtNativeAd = adMap.get(nativeExpressADView);
                        if (gdtNativeAd != null) {
                            // Render failure is reported with code 40003 and a fixed message,
                            // whatever the SDK's cause.
                            gdtNativeAd.callNativeRenderFail(nativeExpressADView, "render fail", 40003);
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Log.i(getTAG(), "onRenderSuccess");
                        GdtNativeAd gdtNativeAd = adMap.get(nativeExpressADView);
                        if (gdtNativeAd != null) {
                            // The rendered view is reported as full parent width and content
                            // height, matching the auto height used when requesting the ad.
                            gdtNativeAd.callNativeRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        Log.i(getTAG(), "onADExposure");
                        GdtNativeAd gdtNativeAd = adMap.get(nativeExpressADView);
                        if (gdtNativeAd != null) {
                            gdtNativeAd.callNativeAdShow();
                        }
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Log.i(getTAG(), "onADClicked");
                        GdtNativeAd gdtNativeAd = adMap.get(nativeExpressADView);
                        if (gdtNativeAd != null) {
                            gdtNativeAd.callNativeAdClick();
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Log.i(getTAG(), "onADClosed");
                        GdtNativeAd gdtNativeAd = adMap.get(nativeExpressADView);
                        if (gdtNativeAd != null) {
                            // The wrapper is destroyed and dropped from the map, so later
                            // callbacks for the same view are ignored.
                            gdtNativeAd.onDestroy();
                        }
                        adMap.remove(nativeExpressADView);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Log.i(getTAG(),"onADLeftApplication");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.i(getTAG(), "onNoAD errorCode = "
                                + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                        // The SDK's error code and message are passed through unchanged.
                        callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                    }
                };
                NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, adnNetworkSlotId, listener);
                //这里返回几个广告。
                nativeExpressAD.loadAD(1);
            } else {
                Log.i(adapter.TAG, "其他类型");
                //其他类型.
            }
        });
    }
    /**
     * Uses full width unless the slot gives a positive width, for example width 300 gives
     * ADSize(300, AUTO_HEIGHT); height is always auto.
     */
    private ADSize getAdSize(GMAdSlotNative adSlot) {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);//广告尺寸高度自适应
        if (adSlot.getWidth() > 0) {
            adSize = new ADSize(adSlot.getWidth(), ADSize.AUTO_HEIGHT);
        }
        return adSize;
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final boolean isBidding() {
        // Bidding type 1 is treated as client bidding; every other value loads without a price.
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        Log.e(TAG, "_______自定义胜出 win:" + win + "    winnerPrice:" + winnerPrice + "   loseReason:" + loseReason);
        // Logs the outcome and then hands it on to the base class unchanged.
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }
}
