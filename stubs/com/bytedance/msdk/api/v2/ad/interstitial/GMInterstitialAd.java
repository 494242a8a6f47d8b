// Stand-in for the GroMore mediation SDK's GMInterstitialAd. The code never loads one; it only
// holds, reads eCPM from (none here) and destroys it.
package com.bytedance.msdk.api.v2.ad.interstitial;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public class GMInterstitialAd {
    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public void destroy() {
    }
}
