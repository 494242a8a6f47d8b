// Stand-in for the Aliyun one-key phone sign-in SDK's PhoneNumberAuthHelper. Sign-in is not
// rebuilt; the code only names the type.
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper {
}
