// Stand-in for the GroMore mediation SDK's GMViewBinder (the self-render view binder); only the type is named.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
}
