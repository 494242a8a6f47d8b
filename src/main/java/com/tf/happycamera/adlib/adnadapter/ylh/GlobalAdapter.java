package com.tf.happycamera.adlib.adnadapter.ylh;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

/**
 * Starts the GDT SDK for the mediation layer and reports the SDK and adapter versions.
 */
public final class GlobalAdapter extends GMCustomAdapterConfiguration {
    private final String TAG = "YLH-GlobalAd:";
    public GlobalAdapter() {
        super();
    }

    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomConfig, Map<String, Object> localExtra) {
        Log.i(TAG, "call initializeADN localExtra");
        ThreadHelper.runOnThreadPool(() -> {
            // Initialises on a pool thread with the app id from the mediation config, and reports
            // success right after, without checking any result from init.
            GDTAdSdk.init(context, gmCustomConfig.getAppId());
            // Turns personalised ads to state 1 for every load that follows.
            GlobalSetting.setPersonalizedState(1);
            callInitSuccess();
            Log.i(TAG, "call initializeADN Success::");
        });
    }
    public final String getTAG() {
        return this.TAG;
    }

    @Override
    public String getNetworkSdkVersion() {
        String integrationSDKVersion = SDKStatus.getIntegrationSDKVersion();
        return integrationSDKVersion;
    }
    @Override
    public String getAdapterSdkVersion() {
        // A fixed adapter version string that is reported as it stands.
        return "1.0.0";
    }
}
