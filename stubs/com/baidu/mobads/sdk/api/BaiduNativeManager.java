// Stand-in for the Baidu mobads SDK's BaiduNativeManager (express feed ads). loadExpressAd answers
// onNativeLoad on the main looper with one placeholder ExpressResponse.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.ads.AdPlaceholder;

public class BaiduNativeManager {
    private final Context context;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
    }

    /**
     * Never fails here; the real SDK can answer onNativeFail or onNoAd when a request fills no ad.
     */
    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        AdPlaceholder.post(() -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context))));
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
