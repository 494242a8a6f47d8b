/*
 * Collects a refund request made of a free-text opinion, an order number, a phone number and a
 * verification code, and checks each field before handing it to OnLineApplyRefundPresenter. The
 * presenter is assigned in initView, and both click handlers dereference it with !!, so that
 * assignment must come before any tap. The ResetView callbacks drive the rest of the screen.
 * onLoadStart starts a 60-second countdown on the send-code button. onReset shows a RefundDialog
 * whose action finishes the activity. The countdown timer is the one field this class reassigns,
 * and onDestroy cancels it.
 */
package com.tf.happycamera.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.dialog.RefundDialog
import app.intro.CountDownTimerWrapper
import app.util.ToastUtils
import app.view.ResetView
import app.widget.ComboEditWatcher
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.presenter.OnLineApplyRefundPresenter
import com.blankj.utilcode.util.RegexUtils

class OnLineApplyRefundActivity : NBaseMVPActivity<OnLineApplyRefundPresenter, ResetView>(), ResetView {

    /**
     * Stays null until startCountDown first runs, and each later run replaces it with a new timer.
     */
    private var countDownTimer: CountDownTimerWrapper? = null

    /**
     * Built on the first onReset only, so any later reset shows the same dialog instance again.
     */
    private val sevenSignInCompleteSureRefundDialog: RefundDialog by lazy {
        val refundDialog = RefundDialog(this)
        refundDialog
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_online_apply_refund
    }


    /**
     * The send-code and submit handlers both use presenter!!, so they depend on this assignment.
     */
    override fun initView() {
        presenter = OnLineApplyRefundPresenter()
    }

    /**
     * Only wires listeners and restores nothing from savedInstanceState.
     */
    override fun initData(savedInstanceState: Bundle?) {

        initListeners()
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.activity_online_apply_refund_back_img)!!.setOnClickListener {
                onBackClicked(it)
        }

        val mInput = findViewById<EditText>(R.id.activity_online_apply_refund_opinion_ed)!!

        // The count label is updated by the afterTextChanged callback registered next, and the
        // watcher only starts observing once addTextChangedListener is called below.
        val listener = ComboEditWatcher(applicationContext, mInput, 103, 500, "不能超过500个字~")
        listener.setListener(object : ComboEditWatcher.ComboEditWatcherListener {
            override fun afterTextChanged(editable: Editable?) {
                updateOpinionCount(editable)
            }

        })
        mInput.addTextChangedListener(listener)

        findViewById<TextView>(R.id.activity_online_apply_refund_send_verification_code_tv)!!.setOnClickListener {
            onSendCodeClicked(it)
        }

        findViewById<TextView>(R.id.activity_online_apply_refund_apply_now_tv)!!.setOnClickListener {
            onSubmitClicked(it)
        }

    }

    private fun onBackClicked(v: View?) {
        finish()
    }


    /**
     * Counts the trimmed text, so leading and trailing spaces are ignored: "  ab " shows "2
     * /500字". A null editable shows a bare "0" with no suffix.
     */
    private fun updateOpinionCount(editable: Editable?) {
        editable?.let {
            findViewById<TextView>(R.id.activity_online_apply_refund_opinion_num_tv)!!.text =
                "${it.trim().length} /500字"
        } ?: run {
            findViewById<TextView>(R.id.activity_online_apply_refund_opinion_num_tv)!!.text =
                    "0"
        }
    }

    /**
     * Returns early with a toast when the phone field is empty or fails RegexUtils.isMobileExact,
     * and asks the presenter to send a code only when both checks pass.
     */
    private fun onSendCodeClicked(v: View?) {
        val mPhoneNum = findViewById<EditText>(R.id.activity_online_apply_refund_phone_ed)!!.text.toString()
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.show("请输入您的手机号")
            return
        }
        // phone number format check
        if (!RegexUtils.isMobileExact(mPhoneNum)) {
            ToastUtils.show("手机号格式不对")
            return
        }
        presenter!!.sendCode(mPhoneNum, this)
    }

    /**
     * Checks the fields in a fixed order: opinion, order number, phone presence, phone format,
     * then code. The first failure shows its toast and returns, so each tap shows at most one
     * message. The opinion check uses the raw text, so text made only of spaces passes.
     */
    private fun onSubmitClicked(v: View?) {
        val mOpinion = findViewById<EditText>(R.id.activity_online_apply_refund_opinion_ed)!!.text.toString()
        val mOrderNum = findViewById<EditText>(R.id.activity_online_apply_refund_order_ed)!!.text.toString()
        val mPhoneNum = findViewById<EditText>(R.id.activity_online_apply_refund_phone_ed)!!.text.toString()
        val mCode = findViewById<EditText>(R.id.activity_online_apply_refund_verification_code_ed)!!.text.toString()

        if (TextUtils.isEmpty(mOpinion)) {
            ToastUtils.show("请填写意见或建议")
            return
        }

        if (TextUtils.isEmpty(mOrderNum)) {
            ToastUtils.show("请输入您的商家订单号")
            return
        }

        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.show("请输入您的手机号")
            return
        }

        if (!RegexUtils.isMobileExact(mPhoneNum)) {
            ToastUtils.show("手机号格式不对")
            return
        }

        if (TextUtils.isEmpty(mCode)) {
            ToastUtils.show("请输入验证码号")
            return
        }

        presenter!!.submitOnlineRefund(
            mOpinion,
            mOrderNum,
            mPhoneNum,
            mCode,
            this
        )
    }

    /**
     * Sets up a 60000 ms run that ticks every 1000 ms.
     */
    private fun startCountDown() {
        val PHONE_VCODE_TIME = 60000L
        val COUNT_DOWN_INTERVAL = 1000L

        // Disabling the button first keeps it from being tapped again until onFinish enables it.
        findViewById<TextView>(R.id.activity_online_apply_refund_send_verification_code_tv)!!.isEnabled = false
        countDownTimer = CountDownTimerWrapper(PHONE_VCODE_TIME, COUNT_DOWN_INTERVAL,
            object : CountDownTimerWrapper.CountDownListener {
                // Re-enables the button and switches its label to a resend prompt.
                override fun onFinish() {
                    findViewById<TextView>(R.id.activity_online_apply_refund_send_verification_code_tv)!!.isEnabled = true
                    findViewById<TextView>(
                        R.id.activity_online_apply_refund_send_verification_code_tv)!!.text =
                        "重新发送验证码"
                }

                // Integer division truncates the remaining time, so 59500 ms left shows "倒计时 59s".
                override fun onTick2(millisUntilFinished: Long) {
                    findViewById<TextView>(R.id.activity_online_apply_refund_send_verification_code_tv)!!.text =
                            "倒计时 " + millisUntilFinished / 1000 + "s"
                }

            })
        countDownTimer?.start()
    }

    /**
     * Every onLoadStart callback builds and starts a fresh countdown.
     */
    override fun onLoadStart() {
        startCountDown()
    }

    /**
     * Sets the listener before each show, so the dialog's action always closes this screen.
     */
    override fun onReset() {
        sevenSignInCompleteSureRefundDialog.setGoSignInListener {
            finish()
        }
        sevenSignInCompleteSureRefundDialog.show()
    }


    /**
     * Cancelling here stops further ticks from updating views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }
}
