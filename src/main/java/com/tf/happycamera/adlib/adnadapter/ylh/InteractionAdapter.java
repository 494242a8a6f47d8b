package com.tf.happycamera.adlib.adnadapter.ylh;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Bridges the GDT unified interstitial into the mediation interstitial adapter; one ad object is
 * kept per adapter and is replaced on each load.
 */
public final class InteractionAdapter extends GMCustomInterstitialAdapter {
    private final String TAG = "YLH-InteractionAd:";
    private boolean isLoadSuccess;
    /**
     * Volatile because it is written on pool threads in load and onDestroy and read on the UI
     * thread in showAd.
     */
    private volatile UnifiedInterstitialAD mUnifiedInterstitialAD;

    @Override
    public void showAd(Activity activity) {
        InteractionAdapter adapter = this;
        ThreadHelper.runOnThreadPool(()-> {
            //展示插屏广告
            ThreadHelper.postOnUiThread(()->{
                if(adapter.mUnifiedInterstitialAD != null){
                    adapter.mUnifiedInterstitialAD.show(activity);
                }
            });

        });
    }

    @Override
    public void load(Context context, GMAdSlotInterstitial adSlot, GMCustomServiceConfig serviceConfig) {
        InteractionAdapter adapter = this;
        ThreadHelper.runOnThreadPool(()->{
            // The interstitial needs an Activity; any other context fails the load at once with
            // code 40000.
            if (context instanceof Activity){
                Activity activity = (Activity) context;
                String adnNetworkSlotId = serviceConfig.getADNNetworkSlotId();
                UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        adapter.setLoadSuccess(true);
                        Log.i(adapter.getTAG(),"onADReceive");
                        if (isBidding()) {
                            // The getter reads the field set below, before the load started, so it
                            // is non-null here unless onDestroy ran in between; a negative eCPM is
                            // clamped to 0.
                            double ecpm = adapter.getMUnifiedInterstitialAD().getECPM();
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            Log.e(adapter.getTAG(),"ecpm:" + ecpm);
                            callLoadSuccess(ecpm);
                        } else {
                            callLoadSuccess();
                        }

                    }

                    @Override
                    public void onVideoCached() {
                        Log.i(adapter.getTAG(),"onVideoCached");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // The load flag is only recorded here and in onADReceive; nothing in this
                        // class decides on it.
                        adapter.setLoadSuccess(false);
                        Log.i(adapter.getTAG(),
                                "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                        callLoadFail(new GMCustomAdError(adError.getErrorCode(),adError.getErrorMsg()));
                    }

                    /**
                     * 渲染成功回调
                     */
                    @Override
                    public void onRenderSuccess() {

                    }

                    /**
                     * 渲染失败回调
                     */
                    @Override
                    public void onRenderFail() {

                    }

                    @Override
                    public void onADOpened() {
                        Log.i(adapter.getTAG(),"onADOpened");
                        callInterstitialAdOpened();
                    }

                    @Override
                    public void onADExposure() {
                        Log.i(adapter.getTAG(),"onADExposure");
                        callInterstitialShow();
                    }

                    @Override
                    public void onADClicked() {
                        Log.i(adapter.getTAG(),"onADClicked");
                        callInterstitialAdClick();
                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.i(adapter.getTAG(),"onADLeftApplication");
                        callInterstitialAdLeftApplication();
                    }

                    @Override
                    public void onADClosed() {
                        Log.i(adapter.getTAG(),"onADClosed");
                        callInterstitialClosed();
                    }
                };
                // Built and loaded on the pool thread; a second load replaces the earlier object
                // without destroying it.
                adapter.mUnifiedInterstitialAD = new UnifiedInterstitialAD(activity, adnNetworkSlotId, listener);
                adapter.mUnifiedInterstitialAD.loadAD();
            } else {
                callLoadFail(new GMCustomAdError(40000,"context is not Activity"));
            }

        });
    }
    public final String getTAG() {
        return this.TAG;
    }
    public final UnifiedInterstitialAD getMUnifiedInterstitialAD() {
        return this.mUnifiedInterstitialAD;
    }
    public final void setMUnifiedInterstitialAD(UnifiedInterstitialAD unifiedInterstitialAD) {
        this.mUnifiedInterstitialAD = unifiedInterstitialAD;
    }

    public final boolean isLoadSuccess() {
        return this.isLoadSuccess;
    }

    public final void setLoadSuccess(boolean loadSuccess) {
        this.isLoadSuccess = loadSuccess;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // Ready only while an ad object exists and the SDK still reports it valid; after onDestroy
        // it is always not ready.
        if (mUnifiedInterstitialAD != null) {
            if (mUnifiedInterstitialAD.isValid()) {
                return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
            }
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG,"onPause");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"onResume");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG,"onDestroy");
        InteractionAdapter adapter = this;
        // Destroy runs later on a pool thread, so a show that is already queued may still see the
        // old object, or null.
        ThreadHelper.runOnThreadPool(() -> {
            if (adapter.mUnifiedInterstitialAD != null) {
                adapter.mUnifiedInterstitialAD.destroy();
                adapter.mUnifiedInterstitialAD = null;
            }
        });
    }
    public final boolean isBidding() {
        // Bidding type 1 selects priced loading; the eCPM is then passed with the load success.
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        Log.e(TAG, "_______自定义胜出 win:" + win + "    winnerPrice:" + winnerPrice + "   loseReason:" + loseReason);
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }
}
