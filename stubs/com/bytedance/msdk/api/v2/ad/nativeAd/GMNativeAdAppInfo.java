// Stand-in for the GroMore mediation SDK's GMNativeAdAppInfo (the app details of a download ad); only the type is named.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMNativeAdAppInfo {
}
