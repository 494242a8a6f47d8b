/*
 * Shows the settings screen: a status-bar spacer, a back button and three rows for a notice toast,
 * the About screen and account cancellation. Cancelling asks for confirmation first. It then
 * clears the stored token and login flag time, starts SplashActivity and finishes this screen.
 */
package com.tf.happycamera.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.navigation.ActivityNavigator
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.CategoryView
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.CategoryTitle
import com.tf.happycamera.presenter.AttiredItemPresenter
import com.tf.happycamera.presenter.DialogPresenter
import com.tf.happycamera.utils.CommonInfo

class NewSettingActivity : NBaseMVPActivity<AttiredItemPresenter, CategoryView>(), CategoryView {

    override fun getLayoutId(): Int = R.layout.activity_new_setting
    override fun initView() {
        presenter = AttiredItemPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val newSettingTopStatusBarParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The spacer is sized the same way as on the personal screen, with its height set to the
        // status bar height.
        newSettingTopStatusBarParams.height = AppConfig2.getStatusBarHeight(this)
        val newSettingTopStatusBar: View = findViewById(R.id.new_setting_top_statusBar)
        newSettingTopStatusBar.layoutParams = newSettingTopStatusBarParams

        initListeners()
    }

    /**
     * Each row is a ConstraintLayout whose click runs one handler below. The cancel-account
     * handler only opens a dialog; the toast and logout happen in the dialog's confirm callback.
     */
    private fun initListeners() {
        //点击"返回上一界面"按钮
        findViewById<ImageView>(R.id.activity_new_setting_back_img).setOnClickListener(::onBackClick)
        //点击"板块一"按钮
        findViewById<ConstraintLayout>(R.id.activity_setting_1_par).setOnClickListener(::onItemOneClick)
        //点击"板块二"按钮
        findViewById<ConstraintLayout>(R.id.activity_setting_2_par).setOnClickListener(::onItemTwoClick)
        //点击"账户注销"按钮
        findViewById<ConstraintLayout>(R.id.activity_setting_3_par).setOnClickListener(::onCancelAccountClick)
    }


    //点击"返回上一界面"按钮
    private fun onBackClick(view: View){
        //功能效果:页面被销毁，重新回到上一个页面
        finish()
    }

    //点击"板块一"按钮
    private fun onItemOneClick(view: View){
        //功能效果:打印提示
        ToastUtils.showNotice(this);
    }

    //点击"板块二"按钮
    private fun onItemTwoClick(view: View){
        //功能效果:跳转至About界面
        ActivityNavigator.startAbout(this)
    }

    //点击"账户注销"按钮
    private fun onCancelAccountClick(view: View){
        // 打开账户注销确认弹窗
        DialogPresenter.showConfirmDialog(
            0,
            "取消",
            "确定",
            "提示",
            "是否注销账户？",
            this,
            resources,
            { dialog ->
                dialog.dismiss()
            },
            { dialog ->
                // 点击"确定"按钮

                dialog.dismiss()
                // 弹出提示
                ToastUtils.showToast("账号已注销")

                // 清除登录状态并返回启动页
                CommonInfo.setLoginFlagTime(-1L)
                // Login state is written before the splash screen is started, so the values are
                // already cleared when SplashActivity runs.
                CommonInfo.setUserToken("")
                // The intent carries no flags, so only this activity is removed. Screens below it
                // in the back stack stay there.
                startActivity(Intent(this, SplashActivity::class.java))
                // Finishing here stops the back button from returning to settings after the
                // account is cancelled.
                finish()
            }
        )
    }

    override fun onCategoryList(datas: ArrayList<CategoryTitle>) {
        TODO("Not yet implemented")
    }

    override fun onCategories(datas: ArrayList<CategoryTitle>) {
        TODO("Not yet implemented")
    }
}
