// Stand-in for the Tencent GDT ad SDK's UnifiedBannerView. The code never creates one; it only
// names the type and reads its eCPM (none here: 0).
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Context context) {
        super(context);
    }

    public int getECPM() {
        return 0;
    }
}
