// Stand-in for the GroMore mediation SDK's GMNativeAd, one loaded feed ad. Every member answers
// "nothing" here; the ads GMUnifiedNativeAd loads override the ones an express ad uses.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.List;
import java.util.Map;

public abstract class GMNativeAd {
    public boolean isReady() { return false; }

    public TTBaseAd getTTBaseAd() { return null; }

    public String getTitle() { return null; }

    public String getDescription() { return null; }

    public String getIconUrl() { return null; }

    public String getImageUrl() { return null; }

    public int getImageWidth() { return 0; }

    public int getImageHeight() { return 0; }

    public String getActionText() { return null; }

    public String getPackageName() { return null; }

    public View getAdLogoView() { return null; }

    public View getExpressView() { return null; }

    public double getStarRating() { return 0; }

    public List<String> getImageList() { return null; }

    public String getSource() { return null; }

    public String getAdNetworkRitId() { return null; }

    public String getPreEcpm() { return null; }

    public GMAdEcpmInfo getShowEcpm() { return null; }

    public GMAdEcpmInfo getBestEcpm() { return null; }

    public int getAdImageMode() { return 0; }

    public int getInteractionType() { return 0; }

    public Map<String, Object> getMediaExtraInfo() { return null; }

    public int getVideoWidth() { return 0; }

    public int getVideoHeight() { return 0; }

    public boolean isServerBidding() { return false; }

    public boolean canAdReuse() { return false; }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) { }

    public GMAdDislike getDislikeDialog(Activity activity) { return null; }

    public GMAdDislike getDislikeDialog(Activity activity, Map<String, Object> extra) { return null; }

    public void setNativeAdListener(GMNativeAdListener listener) { }

    public void setVideoListener(GMVideoListener listener) { }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) { }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) { }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> directDownloadViews, GMViewBinder binder) { }

    public void unregisterView() { }

    public void render() { }

    public boolean isExpressAd() { return false; }

    public boolean isHasShown() { return false; }

    public int getSdkNumType() { return 0; }

    public int getAdNetworkPlatformId() { return 0; }

    public String getAdNetworkPlatformName() { return null; }

    public boolean hasDislike() { return false; }

    public void onPause() { }

    public void resume() { }

    public void destroy() { }

    public GMNativeAdAppInfo getNativeAdAppInfo() { return null; }

    public void setUseCustomVideo(boolean useCustomVideo) { }

    public String getVideoUrl() { return null; }

    public GMNativeCustomVideoReporter getGMNativeCustomVideoReporter() { return null; }

    public Map<String, Object> getExtraMsg() { return null; }

    public void dislikeClick(String reason, Map<String, Object> extra) { }
}
