// Stand-in for ShareSDK's WechatHandlerActivity, the base of the app's WXEntryActivity: a plain
// Activity; the app's subclass handles WeChat's intents itself through the WeChat OpenSDK. The
// message hooks do nothing unless overridden.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
