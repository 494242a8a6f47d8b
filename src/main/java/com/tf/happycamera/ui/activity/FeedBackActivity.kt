/*
 * Collects feedback text and a contact field, caps their lengths with ComboEditWatcher, and
 * submits both through ApiPresenter. Back and submit are handled in onClick. The presenter reports
 * success through onData, which shows a dialog for two seconds and then closes the screen.
 */
package com.tf.happycamera.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.presenter.ApiPresenter

import app.dialog.ToastDialog
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.SimpleDataView
import app.widget.ComboEditWatcher

/**
 * @description 意见反馈
 */
class FeedBackActivity : NBaseMVPActivity<ApiPresenter, SimpleDataView>(), SimpleDataView,View.OnClickListener,
    ComboEditWatcher.ComboEditWatcherListener{

    override fun getLayoutId(): Int = R.layout.activity_feedback

    /**
     * Created on first use, which is the first successful submit in onData.
     */
    private val toastDialog by lazy {
        ToastDialog(this)
    }

    /**
     * Required by the watcher listener interface; text changes need no further handling here.
     */
    override fun onComboTextChanged(editable: Editable?) {}

    override fun initView() {
        presenter = ApiPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Clearing the system UI flags to SYSTEM_UI_FLAG_VISIBLE keeps the status and navigation
        // bars shown.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        val sp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        sp.height = AppConfig2.getStatusBarHeight(this)
        findViewById<View>(R.id.feedback_statusBar).layoutParams = sp
        findViewById<FrameLayout>(R.id.feedback_select_type).setOnClickListener(this)
        findViewById<ImageView>(R.id.feedback_back).setOnClickListener(this)
        findViewById<TextView>(R.id.feedback_commit).setOnClickListener(this);


        
        // Caps the feedback text at 100 characters and shows the given message when input goes
        // past the cap.
        var mComboEditWatcher =  ComboEditWatcher(applicationContext,findViewById(R.id.feedback_cont), 103, 100, "不能超过100个字~")
        mComboEditWatcher!!.setListener(this);
        findViewById<EditText>(R.id.feedback_cont).addTextChangedListener(mComboEditWatcher);


        // Caps the contact field at 20 characters in the same way.
        var mQQComboEditWatcher = ComboEditWatcher(applicationContext,findViewById(R.id.feedback_qq), 103, 20, "不能超过20个字~")
        mQQComboEditWatcher!!.setListener(this);
        findViewById<EditText>(R.id.feedback_qq).addTextChangedListener(mQQComboEditWatcher);


    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.feedback_back->{
                finish()
            }

            R.id.feedback_commit->{
                val cont = findViewById<EditText>(R.id.feedback_cont).text.toString();
                val qqCont = findViewById<EditText>(R.id.feedback_qq).text.toString()
                // The feedback text is checked first, then the contact; either one empty shows a
                // toast, returns, and sends nothing.
                if (cont.isEmpty()){
                    ToastUtils.show("请输入建议内容")
                    return;
                }
                if (qqCont.isEmpty()){
                    ToastUtils.show("请输入联系方式")
                    return;
                }

                // Passing this activity as the view means the success callback arrives in onData.
                presenter.submitFeedback(cont,qqCont,this)
            }

        }
    }

    override fun onData(any: Any) {
        val cont ="您的意见反馈已提交成功"
        toastDialog.showMessage(cont)
        toastDialog.show()
        // The no-argument Handler posts to the current thread's looper; after 2000 ms the dialog
        // is dismissed and the activity finishes.
        Handler().postDelayed({
            toastDialog.dismiss()
            finish()
        }, 2000)
    }

}
