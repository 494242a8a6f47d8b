// Stand-in for the Aliyun one-key phone sign-in SDK's TokenResultListener: the answer to a
// sign-in token request, as the SDK's JSON result string.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
