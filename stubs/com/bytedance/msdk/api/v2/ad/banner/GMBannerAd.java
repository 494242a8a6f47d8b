// Stand-in for the GroMore mediation SDK's GMBannerAd; the code only holds and destroys one.
package com.bytedance.msdk.api.v2.ad.banner;

public class GMBannerAd {
    public void destroy() {
    }
}
