// Stand-in for ShareSDK's PlatformDb (a platform's sign-in record). Sign-in is not rebuilt: the
// stand-in is never signed in, so there is no user id ("").
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        // Always empty, unlike ShareSDK, which gives the signed-in user's id.
        return "";
    }
}
