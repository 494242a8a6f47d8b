package com.tf.happycamera.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.AppConfig2
import com.tf.happycamera.R
import com.tf.happycamera.base.YXBaseActivity
import com.tf.happycamera.entity.event.CommonEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_make_attired_download.*

/**
 * Shown once a made video ("titleCont" video, from PictureMakeSettingActivity) or picture
 * ("picture", from PlayItemCompleteActivity) is in the album: back returns to the result, "back
 * home" closes the making screens (ActivityFinishEvent 3) and this one.
 */
class MakeAttiredDownLoadActivity : YXBaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_make_attired_download

    override fun initView() {
    }

    override fun initData(bundle: Bundle?) {
        val sp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sp.height = AppConfig2.getStatusBarHeight(this)
        make_attired_download_statusBar.layoutParams = sp
        make_attired_download_tag.text =
            if (intent.getStringExtra("titleCont") == "video") "视频已保存到相册" else "图片已保存到相册"
        make_attired_download_back.setOnClickListener(this)
        make_attired_download_backhome.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.make_attired_download_back -> finish()
            R.id.make_attired_download_backhome -> {
                EventBus.getDefault().post(CommonEvent.ActivityFinishEvent(3))
                finish()
            }
        }
    }
}
