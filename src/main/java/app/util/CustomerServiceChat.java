/*
 * Opens a WeChat Work customer service chat through the WeChat Open SDK by filling an
 * open-customer-service request with a corp ID and service URL, then sending it through an API
 * object created for the app ID.
 */
package app.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开企业微信客服会话
 */
public class CustomerServiceChat {
    public static void openCustomerService(Context w) {
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = "YOUR_CORP_ID";// 企业ID
        IWXAPI api = WXAPIFactory.createWXAPI(w, "YOUR_WECHAT_APP_ID", true);
        req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";// 开启会话时传递的参数
        // The request is handed to the installed WeChat app; the boolean result of sendReq is not
        // checked here.
        api.sendReq(req);
    }
}
