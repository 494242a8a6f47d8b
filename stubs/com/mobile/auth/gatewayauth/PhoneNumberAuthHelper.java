// Stand-in for the Aliyun one-key phone sign-in SDK's PhoneNumberAuthHelper. Sign-in is not
// rebuilt: asked for a sign-in token, it answers through the listener that none can be had, so no
// one is ever signed in this way.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    private TokenResultListener listener;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        PhoneNumberAuthHelper helper = new PhoneNumberAuthHelper();
        helper.listener = listener;
        return helper;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        if (listener != null) {
            listener.onTokenFailed("{\"code\":\"unavailable\",\"msg\":\"one-key sign-in is not available\"}");
        }
    }

    /**
     * The body is empty because this stub never opens a sign-in page; in the real SDK this call
     * closes that page.
     */
    public void quitLoginPage() {
    }
}
