/*
 * Shows a partner application form. The code label is filled from the current user's id, and the
 * form checks name, phone, city and a resource description of at least 20 characters before
 * calling ApiPresenter.submitPartnerApply. Taps on both back and commit are routed through
 * onClick. When the DataView onDataValue callback fires, a ToastDialog confirms the submission,
 * and after 2 seconds it is dismissed and the activity finishes.
 */
package com.tf.happycamera.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.ToastDialog
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.DataView
import app.widget.ComboEditWatcher
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.presenter.ApiPresenter
import com.tf.happycamera.utils.CommonInfo
import com.blankj.utilcode.util.RegexUtils

class PartnerApplyActivity : NBaseMVPActivity<ApiPresenter, DataView>(), DataView, View.OnClickListener,
    ComboEditWatcher.ComboEditWatcherListener {

    /**
     * Created on first use in onDataValue and reused for any later callback.
     */
    private val toastDialog: ToastDialog  by lazy {
        val toastDialog = ToastDialog(this@PartnerApplyActivity)
        toastDialog
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_partner_apply
    }

    override fun initView() {
        presenter = ApiPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Resets the system UI flags to plain visible before the status-bar spacer is sized.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        // Gives the spacer view the real status bar height, so the content below starts under the
        // bar.
        var sp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        sp.height = AppConfig2.statusBarHeight(this@PartnerApplyActivity)
        findViewById<View>(R.id.partner_apply_statusBar).layoutParams = sp

        findViewById<ImageView>(R.id.partner_apply_back).setOnClickListener(this)
        findViewById<TextView>(R.id.partner_apply_commit).setOnClickListener(this)

        // CommonInfo.getUser() must return a user here, or the !! throws while the screen is being
        // set up.
        findViewById<TextView>(R.id.partner_apply_mine_code).text = "您的权益码:${CommonInfo.getUser()!!.id}"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.partner_apply_back -> {
                finish()
            }
            R.id.partner_apply_commit -> {
                val apply_mine_code = findViewById<TextView>(R.id.partner_apply_mine_code).text.toString()
                val apply_mine_name = findViewById<EditText>(R.id.partner_apply_mine_name).text.toString()
                val apply_mine_phone = findViewById<EditText>(R.id.partner_apply_mine_phone).text.toString()
                val apply_mine_city = findViewById<EditText>(R.id.partner_apply_mine_city).text.toString()
                val apply_cont = findViewById<EditText>(R.id.partner_apply_cont).text.toString()

                // Each check shows its own toast and returns, so only the first failing field is
                // reported.
                if(apply_mine_code.isEmpty()){
                    ToastUtils.show("请填写您的权益码")
                    return
                }
                if(apply_mine_name.isEmpty()){
                    ToastUtils.show("请填写您的真实姓名")
                    return
                }
                if(apply_mine_phone.isEmpty()){
                    ToastUtils.show("请填写您的手机号")
                    return
                }
                // phone number format check
                if(!RegexUtils.isMobileExact(apply_mine_phone)){
                    ToastUtils.show("手机号格式不对")
                    return
                }
                if(apply_mine_city.isEmpty()){
                    ToastUtils.show("请填写您的所在城市")
                    return
                }
                Log.i("DDDD","DDD:apply_cont:" + apply_cont.length)
                // Length counts every character, spaces included, so 19 characters are rejected
                // and 20 pass.
                if(apply_cont.length < 20){
                    ToastUtils.show("核心资源内容太少了")
                    return
                }

                presenter!!.submitPartnerApply(apply_mine_name, apply_mine_phone, apply_mine_city, apply_cont, this)
            }
        }
    }

    /**
     * Required by ComboEditWatcherListener and left with an empty body.
     */
    override fun afterTextChanged(paramEditable: Editable?) {

    }

    /**
     * Ignores the payload and treats any data value as a successful submission.
     */
    override fun onDataValue(any: Any) {
        val cont = "您的申请已提交成功"

        toastDialog.showMessage(cont)
        toastDialog.show()

        // Handler() binds to the calling thread's Looper and runs dismissAndClose after 2000 ms.
        Handler().postDelayed({
            run {
                dismissAndClose()
            }
        }, 2000)
    }


    /**
     * Dismisses the dialog before finishing, so it is not left attached to a closing window.
     */
    private fun dismissAndClose(){
        toastDialog.dismiss()
        finish()
    }

}
