/*
 * Screen that binds a phone number to the account. Both buttons check in the same order: the
 * agreement checkbox, then an empty number, then the number format. Binding also checks the code,
 * and only input that passes every check goes to the PresenterBridge, with this activity as its
 * RefreshView. The presenter reports back through two callbacks: onLoadStart runs the 60-second
 * resend countdown, and onRefresh posts a user-data refresh event and closes the screen. Every
 * view lookup goes through findCachedViewById, which memoizes findViewById results in viewCache.
 */
package com.tf.happycamera.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.base.NBaseMVPActivity;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.widget.RSpannableTextView;

import app.intro.CountDownTimerWrapper;
import app.intro.PresenterBridge;
import app.util.AppConfig2;
import app.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import app.view.RefreshView;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BindPhoneActivity extends NBaseMVPActivity<PresenterBridge, RefreshView> implements RefreshView {
    /**
     * Set by startCountDown and kept as a field so that onDestroy can cancel a countdown that is
     * still running.
     */
    public CountDownTimerWrapper countDownTimer;
    // Views already looked up, keyed by id
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        // The click handlers call getPresenter() on this PresenterBridge and pass the activity as
        // the callback view.
        setPresenter( new PresenterBridge());
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Sizes the top spacer to the status bar height. The WRAP_CONTENT height given here is
        // replaced on the next line.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = AppConfig2.Companion.getStatusBarHeight(this);
        findCachedViewById(R.id.bind_phone_top_statusBar).setLayoutParams(layoutParams);
        // Listeners are wired only after super.initData has run.
        initListeners();
    }

    public final void initListeners(){
        final BindPhoneActivity bindPhoneActivity = this;
        ((ImageView) findCachedViewById(R.id.activity_bind_phone_back_img)).setOnClickListener(view -> {
            bindPhoneActivity.finish();
        });
        ((TextView) findCachedViewById(R.id.activity_bind_phone_get_verification_tv)).setOnClickListener(view -> {
            // Consent is checked first, so with the box unticked no number check runs and no
            // request is sent.
            if (!((CheckBox) bindPhoneActivity.findCachedViewById(R.id.activity_bind_phone_cb)).isChecked()) {
                ToastUtils.showToast("请阅读并同意相关协议");
            } else {
                String phoneNumber = ((EditText) bindPhoneActivity.findCachedViewById(R.id.activity_bind_phone_ed1)).getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast("请输入您的手机号");
                } else if (!RegexUtils.isMobileExact(phoneNumber)) {
                    ToastUtils.showToast("手机号格式不对");
                } else {
                    // The countdown does not start on tap; it starts when the presenter calls
                    // onLoadStart.
                    bindPhoneActivity.getPresenter().sendVerificationCode(phoneNumber,bindPhoneActivity);
                }
            }
        });
        ((RSpannableTextView) findCachedViewById(R.id.activity_bind_phone_rs_tv)).setOnClickListener(view -> {
            CheckBox checkBox = (CheckBox) bindPhoneActivity.findCachedViewById(R.id.activity_bind_phone_cb);
            // Tapping the agreement text toggles the checkbox by writing the inverse of its
            // current state.
            checkBox.setChecked(!((CheckBox) bindPhoneActivity.findCachedViewById(R.id.activity_bind_phone_cb)).isChecked());
        });
        ((RSpannableTextView) findCachedViewById(R.id.activity_bind_phone_rs_tv)).setSpannableClickListener(position-> {
            if(position == 0){
                WebActivity.Companion.start(bindPhoneActivity,"https://agreement.example/article?id=107","用户协议",false);
            }
            if(position == 1){
                WebActivity.Companion.start(bindPhoneActivity,"https://agreement.example/article?id=108","隐私协议",false);
            }
        });
        ((TextView) findCachedViewById(R.id.activity_bind_phone_bind_tv)).setOnClickListener(view -> {
            if (!((CheckBox) bindPhoneActivity.findCachedViewById(R.id.activity_bind_phone_cb)).isChecked()) {
                ToastUtils.showToast("请阅读并同意相关协议");
            } else {
                String phoneNumber = ((EditText) bindPhoneActivity.findCachedViewById(R.id.activity_bind_phone_ed1)).getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast("请输入您的手机号");
                } else if (!RegexUtils.isMobileExact(phoneNumber)) {
                    ToastUtils.showToast("手机号格式不对");
                } else {
                    String verificationCode = ((EditText) bindPhoneActivity.findCachedViewById(R.id.activity_bind_phone_ed2)).getText().toString();
                    if (TextUtils.isEmpty(verificationCode)) {
                        ToastUtils.showToast("请输入验证码");
                    } else if (verificationCode.length() != 6) {
                        ToastUtils.showToast("请输入正确的验证码");
                    } else {
                        bindPhoneActivity.getPresenter().bindPhone(phoneNumber,verificationCode,bindPhoneActivity);
                    }
                }
            }
        });
    }

    /**
     * Disables the send button for 60 seconds, ticking once per second, then re-enables it and
     * restores its caption.
     */
    public final void startCountDown(){
        // A total of 60,000 ms with a 1,000 ms interval gives about one tick per second for a
        // minute.
        long phoneVcodeTime = 60000L;
        ((TextView) findCachedViewById(R.id.activity_bind_phone_get_verification_tv)).setEnabled(false);
        // Captures the button text before the ticks overwrite it, so onFinish can restore it.
        final String caption = ((TextView) findCachedViewById(R.id.activity_bind_phone_get_verification_tv)).getText().toString();
        countDownTimer = new CountDownTimerWrapper(phoneVcodeTime,1000L,new CountDownTimerWrapper.CountDownListener(){
            @Override
            public void onTick2(long millisUntilFinished) {
                // Integer division floors the remaining time, so 59,400 ms shows as 59s.
                long time = millisUntilFinished / 1000;
                ((TextView) findCachedViewById(R.id.activity_bind_phone_get_verification_tv)).setText("倒计时 " + time + "s");
                ((TextView) findCachedViewById(R.id.activity_bind_phone_get_verification_tv)).setBackgroundResource(R.drawable.shape_login09);
            }

            // Undoes everything the ticks changed: the button is enabled again and gets back its
            // original caption and background.
            @Override
            public void onFinish() {
                ((TextView) findCachedViewById(R.id.activity_bind_phone_get_verification_tv)).setEnabled(true);
                ((TextView) findCachedViewById(R.id.activity_bind_phone_get_verification_tv)).setText(caption);
                ((TextView) findCachedViewById(R.id.activity_bind_phone_get_verification_tv)).setBackgroundResource(R.drawable.shape_login04);
            }
        });
        if(countDownTimer != null){
            countDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null){
            // Stops further ticks or onFinish calls that would touch this activity's views after
            // destruction.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRefresh() {
        // Posts UpDataUserData with argument 0 on the default EventBus so that subscribers can
        // reload user data, then confirms with a toast and closes.
        EventBus.getDefault().post(new CommonEvent.UpDataUserData(0));
        ToastUtils.showToast("绑定手机号成功");
        finish();
    }

    @Override
    public void onLoadStart() {
        // The button locks only when the presenter signals that loading has started, not when the
        // user taps it.
        startCountDown();
    }

    /**
     * Looks up a view once and then returns the cached instance for the same id. A null result is
     * not cached, so a missing id is searched again on every call.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
