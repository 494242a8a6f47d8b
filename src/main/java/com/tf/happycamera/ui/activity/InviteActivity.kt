/*
 * Shows the invite screen: friend count and earnings, binding a parent invite code, sharing an
 * invite link, and opening the partner application. initData sets the invite dot flag and fires
 * two presenter requests. The results arrive through the InviteView callbacks at the bottom.
 * onInviteIdLoaded stores the parent id that the code dialog shows. A successful bind comes back
 * in onInviteData, which requests the info again. Share results arrive through the
 * PlatformActionListener callbacks. A successful share also shows an interstitial ad in
 * invite_ad_layout.
 */
package com.tf.happycamera.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.tf.happycamera.App
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.InviteIdResponse
import com.tf.happycamera.entity.common.ShareBean
import com.tf.happycamera.presenter.ApiPresenter
import com.tf.happycamera.utils.CommonInfo

import app.ad.AdPlatformPresenter
import app.ad.listener.AdListener
import app.dialog.InviteCodeDialog
import app.dialog.ShareDialog
import app.intro.HandlerRegistry
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.InviteView

import kotlinx.android.synthetic.main.activity_invite.*

import java.text.DecimalFormat

class InviteActivity : NBaseMVPActivity<ApiPresenter, InviteView>(), InviteView,
    View.OnClickListener, HandlerRegistry.Companion.MessageListener, PlatformActionListener, AdListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_invite
    }

    override fun initView() {
        presenter = ApiPresenter()
    }

    /**
     * Stays 0 until onInviteIdLoaded runs; this is the value handed to the code dialog each time
     * it opens.
     */
    private var parentInviteId:Long = 0

    /**
     * Both dialogs are created lazily on first click and then reused for later clicks.
     */
    private val inviteCodeDialog:InviteCodeDialog by lazy { InviteCodeDialog(this@InviteActivity) }
    private val shareDialog:ShareDialog by lazy { ShareDialog(this@InviteActivity) }
    override fun initData(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        // The invite dot flag is set to true every time this screen opens.
        CommonInfo.setInviteDot(true)
        invite_statusBar.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                height =AppConfig2.getStatusBarHeight(this@InviteActivity)
            }

        invite_back.setOnClickListener(this)
        invite_invitation_code.setOnClickListener(this)
        invite_share.setOnClickListener(this)
        invite_partner.setOnClickListener(this)

        presenter.requestInviteInfo(this)
        // These are two separate requests; their answers come back through the InviteView
        // callbacks below.
        presenter.requestInviteIncome(this)
    }

    override fun onRetryClick() {
        super.onRetryClick()
        showLoadingDialog()
        // The loading dialog closes after a fixed 1200 ms, not when any response arrives.
        Handler().postDelayed(
            { dismissLoadingDialog() },
            1200L
        )
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.invite_back -> {
                finish()
            }
            R.id.invite_invitation_code -> {
                // The dialog receives the current parentInviteId and a callback. The callback
                // turns the entered text into a Long and asks the presenter to bind it.
                inviteCodeDialog.showInviteCode(parentInviteId) {
                    presenter.bindInviteCode(
                        it.toLong(),
                        this@InviteActivity
                    )
                }
                inviteCodeDialog.show()
            }
            R.id.invite_share -> {
                val shareBean = ShareBean()
                shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                // For example, a user id of 42 gives <shareUrl>?inviteId=pal-invite-42.
                shareBean.shareUrl =
                    CommonInfo.getAppConfig()!!.shareUrl + "?inviteId=pal-invite-" + CommonInfo.getUserId()
                // The activity is passed along with the data; it implements
                // PlatformActionListener, whose onComplete, onCancel and onError handle the share
                // outcome.
                shareDialog.setShareData(shareBean, this@InviteActivity)
                shareDialog.show()
            }
            R.id.invite_partner -> {
                val intent = Intent(this@InviteActivity, PartnerApplyActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onMessage(msg: Message) {
        // No message types are handled; every message is ignored.
        when (msg.what) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onComplete(
        platform: Platform?,
        i: Int,
        hashMap: HashMap<String, Any>?
    ) {
        ToastUtils.showToast("分享成功")
        var width: Int = ToastUtils.getScreenWidth(this@InviteActivity)
        // The ad height is 3/2 of the screen width, e.g. a width of 1080 gives 1620.
        var height:Int = width * 3 /2
        AppConfig2.refreshIntervalSec = 13
        //插屏广告
        val  code =  CommonInfo.getAppConfig()!!.getSingleAdCode(AdPlatformPresenter.loopLimit).csjMergeCode
        // The interstitial is sized width by height inside invite_ad_layout. It is then shown with
        // this activity as its AdListener.
        App.interstitialAds.setInteractionAdView(code,width,invite_ad_layout,height)
        App.interstitialAds.showInterstitialAd(this@InviteActivity, 10020,AdPlatformPresenter.loopLimit,this@InviteActivity);
    }

    override fun onCancel(platform: Platform?, i: Int) {
        ToastUtils.showToast("取消分享")
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
        ToastUtils.showToast("分享失败")
    }

    companion object {}

    override fun onInviteIdLoaded(data: InviteIdResponse) {
        parentInviteId = data.parentInviteId
    }


    override fun onInviteData(data: Any) {
        ToastUtils.showToast("绑定成功")
        // After a successful bind, the info is requested again so the screen reflects the new
        // state.
        presenter.requestInviteInfo(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onInviteId(data: InviteIdResponse) {
        data.let {
            val df = DecimalFormat("#0.00")
            // Income is divided by 100 and formatted to two decimals with a leading zero: 1234
            // gives "12.34" and 5 gives "0.05".
            val earningsNum = df.format(it.income.toFloat()*1f/100)
            invite_friend_num.text = "${it.number}人"

            invite_earnings_num.text = "${earningsNum}元"
        }
    }
}
