// Stand-in for the GroMore mediation SDK's GMNativeCustomVideoReporter (the custom-video reporter); only the type is named.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeCustomVideoReporter {
}
