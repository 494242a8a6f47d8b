// Stand-in for the GroMore mediation SDK's GMAdSlotInterstitial; only the type is named (a custom
// adapter's load parameter).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
}
