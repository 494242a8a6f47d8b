package app.login;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.tf.happycamera.R;

/**
 * One-key sign-in with the phone's own number: a button, placed on a full screen or in a dialog,
 * asks the operator for a sign-in token; the token (or the failure) goes to the listener.
 */
public class PhoneLoginView extends LoginViewController {

    /**
     * The type passed to onLoginResult; msg is then the token result.
     */
    public static final String TYPE_PHONE = "phone";
    /**
     * Passed to getLoginToken: the operator has 5000 ms (5 s) to return a token.
     */
    public static final int TOKEN_TIMEOUT_MS = 5000;

    public LoginListener listener;
    public TextView loginButton;

    public PhoneLoginView(Activity activity, PhoneNumberAuthHelper helper, LoginListener listener) {
        super(activity, helper);
        this.listener = listener;
        // The callbacks read the listener field when a result arrives, so a later change takes
        // effect. While it is null, results are dropped.
        helper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                if (PhoneLoginView.this.listener != null) {
                    PhoneLoginView.this.listener.onLoginResult(TYPE_PHONE, result);
                }
            }

            @Override
            public void onTokenFailed(String result) {
                if (PhoneLoginView.this.listener != null) {
                    PhoneLoginView.this.listener.onError(result);
                }
            }
        });
    }

    @Override
    public void start2() {
        // Each tap asks again. The token or the failure comes back through the callbacks set in
        // the constructor.
        authHelper.getLoginToken(activity, TOKEN_TIMEOUT_MS);
    }

    /**
     * On a full screen the button spans the width near the bottom.
     */
    @Override
    public void addMainView(FrameLayout parent) {
        // 44 dp tall, 32 dp from each side and 120 dp above the bottom. At density 3 that is 132,
        // 96 and 360 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44), Gravity.BOTTOM);
        params.leftMargin = params.rightMargin = dp(32);
        params.bottomMargin = dp(120);
        parent.addView(createButton(), params);
    }

    /**
     * In a dialog the button sits in the middle.
     */
    @Override
    public void addDialogView(FrameLayout parent) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44), Gravity.CENTER);
        // Side margins of 24 dp, narrower than the 32 dp of the full screen.
        params.leftMargin = params.rightMargin = dp(24);
        parent.addView(createButton(), params);
    }

    @Override
    public void dismiss() {
        // Only the button made last is removed. Each addMainView or addDialogView call makes a new
        // button and replaces loginButton.
        if (loginButton != null && loginButton.getParent() != null) {
            ((ViewGroup) loginButton.getParent()).removeView(loginButton);
        }
        // Runs even when no button was ever added.
        authHelper.quitLoginPage();
    }

    public TextView createButton() {
        loginButton = new TextView(activity);
        loginButton.setText("本机号码一键登录");
        loginButton.setTextColor(Color.WHITE);
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        loginButton.setGravity(Gravity.CENTER);
        loginButton.setBackgroundResource(R.drawable.btn_primary_bg);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start2();
            }
        });
        return loginButton;
    }

    public int dp(float value) {
        // Truncates, unlike ToastUtils.dp2px, which rounds. 44 dp at density 2.75 gives 121 px;
        // 0.5 dp at density 1.5 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
