/*
 * Shows the personal-center screen: it sizes a status-bar spacer, wires each menu row to a
 * handler, and asks ApiPresenter for the user's info each time the screen resumes. The presenter
 * answers through onUserInfo, which fills in the name, code, VIP icon, expiry text and phone row.
 * Row handlers either open another screen through ActivityNavigator or WebActivity, or show one of
 * three dialogs that are built lazily on first use and reused afterwards. The presenter is
 * assigned in initView and must exist before onResume calls it.
 */
package com.tf.happycamera.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.CustomerServiceDialog
import app.dialog.RenewalDialog
import app.dialog.ResumeDialog
import app.navigation.ActivityNavigator
import app.util.AppConfig2
import app.view.UserInfoView
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.User
import com.tf.happycamera.presenter.ApiPresenter

/**
 * Acts as its own UserInfoView, so the presenter's result comes back to onUserInfo on this same
 * instance.
 */
class MyPersonalActivity : NBaseMVPActivity<ApiPresenter, UserInfoView>(), UserInfoView {

    // 联系客服对话框
    private val contactCustomerServiceDialog by lazy {
        // Built on the first click and kept for the activity's lifetime; its action is registered
        // again on every click of the contact row.
        CustomerServiceDialog(this)
    }

    // 退款/取消自动续费对话框
    private val refundCancelAutoMaticRenewalDialog by lazy {
        RenewalDialog(this)
    }

    // 已购买会员的恢复购买对话框
    private val resumeAlreadyBuyVipDialog by lazy {
        ResumeDialog(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_my_personal
    override fun initView() {
        // onResume calls requestUserInfo on this presenter, so it has to be assigned before the
        // first resume.
        presenter = ApiPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val personalTopStatusBarParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The spacer's height equals the status bar height, so the content below it starts beneath
        // the status bar instead of under it.
        personalTopStatusBarParams.height = AppConfig2.getStatusBarHeight(this)
        val personalTopStatusBar: View = findViewById(R.id.top_statusBar)
        personalTopStatusBar.layoutParams = personalTopStatusBarParams

        initListeners()
    }

    private fun initListeners() {
        //点击"返回上一界面"按钮
        findViewById<ImageView>(R.id.activity_personal_back_img).setOnClickListener(::onBackClick)
        //点击"开通VIP"按钮
        findViewById<ImageView>(R.id.activity_personal_open_vip_img).setOnClickListener(::onOpenVipClick)
        //点击"绑定手机号"按钮
        findViewById<ConstraintLayout>(R.id.activity_personal_1_par).setOnClickListener(::onAccountOneClick)
        //点击"投诉与建议"按钮
        findViewById<ConstraintLayout>(R.id.activity_personal_2_par).setOnClickListener(::onAccountTwoClick)
        //点击"联系客服"按钮
        findViewById<ConstraintLayout>(R.id.activity_personal_3_par).setOnClickListener(::onAccountThreeClick)
        //点击"用户协议"按钮
        findViewById<ConstraintLayout>(R.id.activity_personal_4_par).setOnClickListener(::onUserAgreementClick)
        //点击"隐私协议"按钮
        findViewById<ConstraintLayout>(R.id.activity_personal_8_par).setOnClickListener(::onPrivacyAgreementClick)
        //点击"投诉与反馈"按钮
        findViewById<ConstraintLayout>(R.id.activity_personal_5_par).setOnClickListener(::onAccountFiveClick)
        //点击"恢复购买"按钮
        findViewById<ConstraintLayout>(R.id.activity_personal_6_par).setOnClickListener(::onAccountSixClick)
        //点击"设置"按钮
        findViewById<ConstraintLayout>(R.id.activity_personal_7_par).setOnClickListener(::onAccountSevenClick)
    }


    //点击"返回上一界面"按钮
    private fun onBackClick(view: View){
        //功能效果:页面被销毁，重新回到上一个页面
        finish()
    }

    //点击"开通VIP"按钮
    private fun onOpenVipClick(view: View){
        //功能效果:开启开通VIP页面
        ActivityNavigator.startGuideVipPay(this)
    }

    //点击"绑定手机号"按钮
    private fun onAccountOneClick(view: View){
        //功能效果:开启绑定手机号页面
        ActivityNavigator.startBindPhone(this)
    }

    //点击"投诉与建议"按钮
    private fun onAccountTwoClick(view: View){
        //功能效果:开启投诉与建议页面
        ActivityNavigator.startFeedComplaint(this, 1)
    }

    //点击"联系客服"按钮
    private fun onAccountThreeClick(view: View){
        //功能效果:打开联系客服对话框
        contactCustomerServiceDialog.setActions {
            // Runs only when the customer-service dialog fires its action. The renewal dialog's
            // two callbacks are bound again on every click before it is shown.
            refundCancelAutoMaticRenewalDialog.bindActions(
                // 点击"退款"按钮
                {
                    startActivity(Intent(this, OnLineApplyRefundActivity::class.java))
                },
                // 点击"取消自动续费"按钮
                {
                    startActivity(Intent(this, CancelAutoRenewActivity::class.java))
                }
            )
            refundCancelAutoMaticRenewalDialog.show()
        }
        contactCustomerServiceDialog.show()
    }


    //点击"用户协议"按钮
    private fun onUserAgreementClick(view: View) {
        // Opens the agreement page in WebActivity with its title. The last argument is false for
        // both agreement pages.
        WebActivity.start(this,
            "https://docs.example/article?id=107",
            "用户协议",
            false)
    }

    //点击"隐私协议"按钮
    private fun onPrivacyAgreementClick(view: View) {
        WebActivity.start(this,
            "https://docs.example/article?id=108",
            "隐私协议",
            false)
    }

    //点击"投诉与反馈"按钮
    private fun onAccountFiveClick(view: View){
        //功能效果:开启投诉与反馈页面
        ActivityNavigator.startFeedComplaint(this, 2)
    }



    //点击"恢复购买"按钮
    private fun onAccountSixClick(view: View){
        // 打开已拥有会员恢复对话框
        resumeAlreadyBuyVipDialog.bindActions {

        }
        resumeAlreadyBuyVipDialog.show()
    }

    //点击"设置"按钮
    private fun onAccountSevenClick(view: View){
        //功能效果:开启设置页面
        ActivityNavigator.startNewSetting(this)
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume rather than once in initData, so returning from the bind-phone
        // or VIP screens shows refreshed info.
        presenter.requestUserInfo(this)
    }

    /**
     * The open-VIP button is hidden on every callback. vipLevel picks the icon: supreme,
     * supreme_back and temporary share level 3, silver uses level 4 and regular uses level 2. Any
     * other value, including empty, leaves the icon unchanged because the when has no else branch.
     */
    override fun onUserInfo(user: User) {
        //更新用户信息
        findViewById<TextView>(R.id.activity_personal_name_tv).text = user.nickname
        // The id is appended to the label, for example id 12345 shows as 权益码:12345.
        findViewById<TextView>(R.id.activity_personal_vip_id_tv).text = "权益码:" + user.id
        //user vip
        findViewById<ImageView>(R.id.activity_personal_open_vip_img).visibility = View.GONE

        // 显示不同等级的会员图标
        when (user.vipLevel) {
            "supreme" -> findViewById<ImageView>(R.id.activity_personal_vip_img).setImageResource(R.mipmap.ic_vip_level_3)
            "supreme_back" -> findViewById<ImageView>(R.id.activity_personal_vip_img).setImageResource(R.mipmap.ic_vip_level_3)
            "silver" -> findViewById<ImageView>(R.id.activity_personal_vip_img).setImageResource(R.mipmap.ic_vip_level_4)
            "regular" -> findViewById<ImageView>(R.id.activity_personal_vip_img).setImageResource(R.mipmap.ic_vip_level_2)
            "temporary" -> findViewById<ImageView>(R.id.activity_personal_vip_img).setImageResource(R.mipmap.ic_vip_level_3)
        }

        //有效期至时间
        if(user.vipExpireDate.isEmpty()){
            // An empty expiry date is treated as not being a member. Otherwise the date string is
            // appended to the label exactly as received.
            findViewById<TextView>(R.id.activity_personal_vip_end_time_tv).text =
                "您还不是会员，快去成为会员吧"
        }else{
            findViewById<TextView>(R.id.activity_personal_vip_end_time_tv).text =
                "会员有效期至:" + user.vipExpireDate
        }

        //绑定手机号
        if(user.phone.isEmpty()){
            findViewById<TextView>(R.id.activity_personal_1_number_tv).text =
                "绑定后同步账户信息"
            // With no phone bound, the row stays enabled and its click opens the bind-phone
            // screen.
            findViewById<ConstraintLayout>(R.id.activity_personal_1_par).setEnabled(true)
        }else{
            findViewById<TextView>(R.id.activity_personal_1_number_tv).text =
                user.phone
            // Once a phone is bound, the row is disabled, so its click listener no longer fires.
            // It is enabled again only if a later callback returns an empty phone.
            findViewById<ConstraintLayout>(R.id.activity_personal_1_par).setEnabled(false)
        }
    }

}
