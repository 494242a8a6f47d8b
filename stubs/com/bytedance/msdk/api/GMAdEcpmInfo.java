// Stand-in for the GroMore mediation SDK's GMAdEcpmInfo. The stand-in ads report no eCPM (their
// getShowEcpm() answers null), so nothing here is ever filled in.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private String preEcpm;
    private String adNetworkRitId;
    private String adNetworkPlatformName;

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }
}
