/*
 * Base for login views built on a phone-number auth helper. The create2 factory picks the concrete
 * view, and subclasses add their main or dialog view into a given container. start2 begins login,
 * and a LoginListener receives login results, authorizations and errors.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import cn.sharesdk.framework.PlatformDb;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class LoginViewController {

    public Context context;

    public Activity activity;
    public PhoneNumberAuthHelper authHelper;

    public static LoginViewController create2(int containerType, Activity context,
                                              PhoneNumberAuthHelper helper, LoginListener listener) {

        // containerType is not read, so every call returns a PhoneLoginView.
        return new PhoneLoginView(context, helper, listener);
    }

    public LoginViewController(Activity activity, PhoneNumberAuthHelper helper) {
        this.activity = activity;
        // context holds the application context, not the activity itself.
        this.context = activity.getApplicationContext();
        this.authHelper = helper;
    }

    /**
     * 开启登录
     */
    public abstract void start2();

    public abstract void addMainView(FrameLayout parent);

    public abstract void addDialogView(FrameLayout parent);

    public abstract void dismiss();

    public interface LoginListener {
        void onLoginResult(String type, String msg);

        void onAuthorized(PlatformDb authResult);

        void onError(String error);
    }
}
