// Stand-in for ShareSDK's WechatMoments platform (share to WeChat Moments; needs the WeChat app).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super("com.tencent.mm");
    }
}
