/*
 * Receives callbacks from the WeChat SDK after sharing or login. onCreate passes the launching
 * intent to the API object from CommonPay, which calls back into onReq or onResp on this activity.
 * Successful login responses forward their authorization code to ApiPresenter.wechatLogin. Other
 * responses are logged and the activity closes. Messages opened from WeChat bring the app's own
 * launcher screen forward.
 */
package com.tf.happycamera.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tf.happycamera.R;
import com.tf.happycamera.presenter.ApiPresenter;
import com.tf.happycamera.presenter.CommonPay;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_entry);
        //接收到分享或者登录成功后的回调
        CommonPay.Companion.getWxApi(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Any incoming request from WeChat closes the activity without being handled.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every response's type, error code, error string, transaction and openId are logged
        // before any branching.
        Log.e("BaseResp", "DDD:getType:"+baseResp.getType());
        Log.e("BaseResp", "DDD:WXPR-errCode:"+baseResp.errCode+
                " DDD:WXPR-errStr:"+baseResp.errStr +
                " DDD:WXPR-transaction:"+baseResp.transaction +
                " DDD:WXPR-openId:"+baseResp.openId);
        // Open-business-view responses only log their business type and extra message, then return
        // early without calling finish, so the activity stays open in that case.
        if (baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) {
            WXOpenBusinessView.Resp launchMiniProgramResp = (WXOpenBusinessView.Resp) baseResp;
            String businessType=launchMiniProgramResp.businessType;
            String extMsg=launchMiniProgramResp.extMsg;
            Log.e("BaseResp", "DDD:businessType:"+businessType);
            Log.e("BaseResp", "DDD:extMsg:"+extMsg);
            return;
        }
        if (baseResp.errCode == 0) {//成功回调
            // finish is called first, and the login call below still runs because finish only
            // schedules the close.
            finish();
            // Only SendAuth responses carry a code to exchange, so a successful share response
            // just closes the activity.
            if (baseResp instanceof SendAuth.Resp) {
                SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                new ApiPresenter().wechatLogin(authResp.code);
            }
        } else {//失败
            finish();
            Log.e("微信的返回报错码",""+baseResp.errCode);
            return;
        }

    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            // Any non-null message relaunches the app through its own launcher intent; the message
            // content itself is not read.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            WXMediaMessage.IMediaObject mediaObject = wxMediaMessage.mediaObject;
            if (mediaObject != null && (mediaObject instanceof WXAppExtendObject)) {
                WXAppExtendObject extendObject = (WXAppExtendObject) mediaObject;

            }
        }
    }
}
