// Stand-in for the Tencent GDT ad SDK's GDTAdSdk: start-up is a no-op.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
