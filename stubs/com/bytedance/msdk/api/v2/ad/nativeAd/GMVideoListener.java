// Stand-in for the GroMore mediation SDK's GMVideoListener (the feed video listener); only the type is named.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMVideoListener {
}
