/*
 * Receives the WeChat Pay result. onCreate builds an IWXAPI with CommonPay's app id and hands it
 * the launching intent, and onNewIntent does the same for intents delivered to an existing
 * instance. onResp turns each pay response into a toast and an OrderPayEvent posted on the default
 * EventBus, then closes the activity.
 */
package com.tf.happycamera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.presenter.CommonPay;

import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate; onNewIntent relies on it already being created.
     */
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api=WXAPIFactory.createWXAPI(this, CommonPay.Companion.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before it is handed to the
        // SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored and leave the activity open.
        if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
            int errorCode =  resp.errCode;
            // Codes map to event status as 0 to 1, -1 to -3, -2 to -2, and any other code, for
            // example -5, also to -2.
            if(errorCode==0){
                ToastUtils.show("支付成功");
                EventBus.getDefault().post(new CommonEvent.OrderPayEvent(1));
                finish();
            }else if(errorCode==-1){
                ToastUtils.show("支付失败");
                EventBus.getDefault().post(new CommonEvent.OrderPayEvent(-3));
                finish();
            }else if(errorCode==-2){
                ToastUtils.show("支付取消");
                EventBus.getDefault().post(new CommonEvent.OrderPayEvent(-2));
                finish();
            }else{
                ToastUtils.show("支付错误");
                EventBus.getDefault().post(new CommonEvent.OrderPayEvent(-2));
            }
            // Runs for every pay response, so the catch-all branch also closes the activity.
            finish();

        }
    }
}
