/*
 * Bundles an AttiredItem with an Android View, a GMNativeAd, a type URL and a tag position,
 * exposed as public fields plus getters and setters; toString prints all five.
 */
package com.tf.happycamera.entity.common;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

public class AttiredSideItem {
    public AttiredItem attiredItem;
    public View adView;
    public String attiredTypeUrl;
    public GMNativeAd mTTNVAd;//加载的广告信息。

    public int getTagPositon() {
        return tagPositon;
    }

    public void setTagPositon(int tagPositon) {
        this.tagPositon = tagPositon;
    }

    /**
     * Defaults to -1 rather than 0, so an unset tag is distinguishable from position 0.
     */
    public int tagPositon = -1;//特定标签，长按预览图的二级弹框。

    public AttiredSideItem() {
        super();
    }


    /**
     * Stores an empty string in place of null, so the field is non-null after the first call.
     */
    public String getAttiredTypeUrl() {
        if (attiredTypeUrl == null) {
            attiredTypeUrl = "";
        }
        return attiredTypeUrl;
    }

    public void setAttiredTypeUrl(String attiredTypeUrl) {
        this.attiredTypeUrl = attiredTypeUrl;
    }

    public GMNativeAd getmTTNVAd() {
        return mTTNVAd;
    }

    public void setmTTNVAd(GMNativeAd mTTNVAd) {
        this.mTTNVAd = mTTNVAd;
    }

    public AttiredItem getAttiredItem() {
        return attiredItem;
    }

    public void setAttiredItem(AttiredItem attiredItem) {
        this.attiredItem = attiredItem;
    }

    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    /**
     * Reads fields directly rather than through getters, so an unset attiredTypeUrl prints as null
     * unless getAttiredTypeUrl has already replaced it.
     */
    @Override
    public String toString() {
        return "AttiredSideItem{" +
                "attiredItem=" + attiredItem +
                ", adView=" + adView +
                ", attiredTypeUrl='" + attiredTypeUrl + '\'' +
                ", mTTNVAd=" + mTTNVAd +
                ", tagPositon=" + tagPositon +
                '}';
    }
}
