// Stand-in for the GroMore mediation SDK's GMCustomNativeAdapter, the base of a custom network's
// feed ad. The stand-in mediation never drives custom networks, so the call* reports go nowhere.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;
import java.util.Map;

public abstract class GMCustomNativeAdapter {
    public abstract void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig);

    /** Express (template-rendered) slots only. */
    public boolean isExpressRender() {
        return true;
    }

    /** 0: not a bidding slot. */
    public int getBiddingType() {
        return 0;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public final void callLoadSuccess(List<? extends GMCustomNativeAd> ads) {
    }

    public final void callLoadFail(GMCustomAdError error) {
    }
}
