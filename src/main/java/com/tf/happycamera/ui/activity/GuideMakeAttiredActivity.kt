package com.tf.happycamera.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.AppConfig2
import app.util.ImageLoader
import app.util.ToastUtils
import com.tf.happycamera.R
import com.tf.happycamera.base.YXBaseActivity
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.utils.CommonInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_guide_make_attired.*

/**
 * Second step of the first-run guide (after AttiredGuideHomeActivity, which passes the picked
 * photo as "pathUrl"): the photo, a template chosen in GuideSelectTemplateActivity, and "make",
 * which hands both to MakeAttiredLoadingActivity as a guide session. "Skip" ends the guide for
 * good, as a storage refusal on the guide home does.
 */
class GuideMakeAttiredActivity : YXBaseActivity(), View.OnClickListener {

    var videoUrl = ""
    var previewVideoUrl = ""

    override fun getLayoutId(): Int = R.layout.activity_guide_make_attired

    override fun initView() {
    }

    override fun initData(bundle: Bundle?) {
        val sp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sp.height = AppConfig2.getStatusBarHeight(this)
        guide_make_atired_statusBar.layoutParams = sp
        ImageLoader.loadCenterCrop(guide_make_atired_avatar, intent.getStringExtra("pathUrl"), 8)
        guide_make_atired_back.setOnClickListener(this)
        guide_make_atired_skip.setOnClickListener(this)
        guide_make_atired_select.setOnClickListener(this)
        guide_make_atired_do.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.guide_make_atired_back -> finish()
            R.id.guide_make_atired_skip -> {
                CommonInfo.setSplashHGuideFlag(100)
                CommonInfo.setSplashGuideFlag(100)
                EventBus.getDefault().post(CommonEvent.ActivityFinishEvent(3))
            }
            R.id.guide_make_atired_select -> startActivity(Intent(this, GuideSelectTemplateActivity::class.java))
            R.id.guide_make_atired_do -> {
                if (videoUrl.isEmpty()) {
                    ToastUtils.showToast("请先选择模板")
                    return
                }
                val intent = Intent(this, MakeAttiredLoadingActivity::class.java)
                intent.putExtra("pathUrl", getIntent().getStringExtra("pathUrl") ?: "")
                intent.putExtra("videoUrl", videoUrl)
                intent.putExtra("previewVideoUrl", previewVideoUrl)
                intent.putExtra("guideFlag", true)
                startActivity(intent)
            }
        }
    }

    /** The template chosen in GuideSelectTemplateActivity, which closes again. */
    @Subscribe
    fun activityResultDoubleEvent(event: CommonEvent.ActivityResultDoubleEvent) {
        if (event.activity is GuideSelectTemplateActivity) {
            videoUrl = event.url
            previewVideoUrl = event.urlT
            guide_make_atired_select.text = "已选择模板，点击更换"
            event.activity.finish()
        }
    }

    @Subscribe
    fun activityFinishEvent(event: CommonEvent.ActivityFinishEvent) {
        if (event.index == 3) finish()
    }
}
