/*
 * Runs a paid "set as wallpaper" screen: it plays a preview video from the makeUrl extra, loads
 * the "wallpaper" price plan, creates an Alipay or WeChat order on tap, and polls until the order
 * is paid. Presenter callbacks carry the flow: onVipPayList picks the first plan, onVipPayResult
 * launches the channel, and onVipPayFlag sets payStatus, which both gates taps and ends the
 * onMessage polling loop. A later ActivityResultDoubleEvent with url "wallpaper" opens the system
 * live-wallpaper chooser for LiveWallpaperService. A RESULT_OK from that chooser posts
 * wallpaperSuccess and closes the screen. orderId must be set before polling or an OrderPayEvent
 * can check the right order.
 */
package com.tf.happycamera.ui.activity

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.CommonPayEntity
import com.tf.happycamera.entity.common.PayEnetity
import com.tf.happycamera.entity.common.VipCont
import com.tf.happycamera.entity.common.VipPayInfo
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.CommonPay
import com.tf.happycamera.presenter.PictureMakeSettingPresenter
import com.tf.happycamera.utils.CommonInfo
import com.tf.happycamera.wallpaper.service.LiveWallpaperService

import app.dialog.ToastDialog
import app.intro.HandlerRegistry
import app.intro.VideoPlayerHelper
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.PayCallback
import app.view.VipPayView

import kotlinx.android.synthetic.main.activity_make_wallpaper_pay.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.text.DecimalFormat

class MakeWallpaperPayActivity : NBaseMVPActivity<PictureMakeSettingPresenter, VipPayView>(), VipPayView, View.OnClickListener, HandlerRegistry.Companion.MessageListener {
    /**
     * Holds the first loaded plan. While it is null, taps on pay create no order.
     */
    var vipCont: VipCont? = null
    var payStatus = 0  //0为初始状态 1成功 2支付处理中
    /**
     * This is the order checked by onMessage and OrderPayEvent. It is 0 until onVipPayResult or
     * its Alipay callback sets it.
     */
    private var orderId: Long = 0
    private val toastDialog by lazy { ToastDialog(this) }

    fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_wallpaper_pay
    }

    override fun initView() {
        setPresenter(PictureMakeSettingPresenter())
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sizes the spacer to the status bar height so the layout sits below the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        val llLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        llLayoutParams.height = AppConfig2.getStatusBarHeight(this)
        make_setting_statusBar.layoutParams = llLayoutParams

        make_phone_show_back.setOnClickListener(this)
        make_phone_show_pay.setOnClickListener(this)

        // Binds this activity as the receiver of the delayed messages that drive onMessage.
        HandlerRegistry.bind(this, this)
        val appConfig = CommonInfo.getAppConfig()!!
        var pricePhoneCallShow = appConfig.phoneCallShowPrice
        // The config price is in hundredths of a yuan, so 990 prints as "9.9" with "#.0". This
        // label lasts only until onVipPayList sets the plan price.
        val price = pricePhoneCallShow * 1.0f / 100

        val decimalFormat = DecimalFormat("#.0")
        make_phone_show_pay.text = "支付" + decimalFormat.format(price) + "元，设为来电显示"

        // A missing extra becomes an empty string, and then no preview plays.
        val makeUrl = intent.getStringExtra("makeUrl") ?: ""
        if (makeUrl.isNotEmpty()) {
            videoHelper.playTopFill(this, picture_phone_wallpaper_texture, makeUrl)
        }

        // Makes the pay button breathe around its centre down to 98.2% size. There are two
        // in-and-out swings per 1500 ms pass, repeated without end.
        var scaleAnimation = ScaleAnimation(1.0f, 0.982f, 1.0f, 0.982f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1500
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.interpolator = CycleInterpolator(2f)

        var animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.interpolator = CycleInterpolator(2f)
        make_phone_show_pay.startAnimation(animationSet)

        // payType keeps its default of 1 (WeChat) until a button in this group is checked.
        make_wallpaper_pay_zfb_check_layout.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.make_phone_show_pay_zfb_check -> payType = 0
                R.id.make_phone_show_pay_wx_check -> payType = 1
            }
        }
        getPresenter().requestVipPayList("wallpaper", this)
    }

    @Subscribe
    fun orderPayEvent(event: CommonEvent.OrderPayEvent) {
        // An OrderPayEvent of type 1 triggers a check of the stored orderId, and the outcome comes
        // back in onVipPayFlag.
        if (event.type == 1) {
            getPresenter().queryPayOrderResult2(orderId, this)
        }
    }

    @Subscribe
    fun activityFinishEvent(event: CommonEvent.ActivityFinishEvent) {
        if (event.index == 4) {
            finish()
        }
    }

    @Subscribe
    fun activityResultDoubleEvent(event: CommonEvent.ActivityResultDoubleEvent) {
        // Only events tagged "wallpaper" apply a wallpaper, using urlT as the source.
        if (event.url == "wallpaper") {
            applyLiveWallpaper(event.urlT)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.make_phone_show_back -> {
                finish()
            }
            R.id.make_phone_show_pay -> {
                // Once paid, a tap posts payWSuccess instead of starting another order.
                if (payStatus == 1) {
                    EventBus.getDefault().post(CommonEvent.ActivityResultEvent("payWSuccess", this))
                    return
                }
                if (payStatus == 2) {
                    ToastUtils.showToast("支付正在处理，请稍等")
                    return
                }

                // Both IDs fall back to 0 when the intent lacks them.
                var categoryId = intent.getLongExtra("categoryId", 0)
                var resourceId = intent.getLongExtra("resourceId", 0)
                if (vipCont == null) {
                    return
                }
                when (payType) {
                    //支付宝
                    0 -> {
                        // vipCont is set once a plan has been loaded.
                        getPresenter().createPayOrderWithCategory(vipCont!!.id, "alipay", "wallpaper", categoryId, resourceId, this)
                    }
                    //微信
                    1 -> {
                        getPresenter().createPayOrderWithCategory(vipCont!!.id, "wechat", "wallpaper", categoryId, resourceId, this)
                    }
                }
            }
        }
    }

    /**
     * Asks the system to show the live-wallpaper preview for LiveWallpaperService, with the source
     * URL and position 0 as extras.
     */
    fun applyLiveWallpaper(sourceUrl: String) {
        val wallpaperIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        // The extra key is the one the platform's live-wallpaper chooser reads to know which
        // wallpaper service to preview.
        wallpaperIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", ComponentName(this, LiveWallpaperService::class.java))
        wallpaperIntent.putExtra("livePath", sourceUrl)
        wallpaperIntent.putExtra("livePosition", 0)
        // The request code 2002 is what onActivityResult matches on.
        startActivityForResult(wallpaperIntent, 2002)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("playItem-selectimg", "DDD:requestCode:" + requestCode + "  DDD:resultCode:" + resultCode)
        if (requestCode == 2002) {
            // Only RESULT_OK reports success and closes the screen. Other results leave the screen
            // open and post nothing.
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(CommonEvent.ActivityResultEvent("wallpaperSuccess", this))
                finish()
                return
            }
        }
    }

    private var videoHelper = VideoPlayerHelper()
    override fun onDestroy() {
        super.onDestroy()
        videoHelper.release()
    }

    override fun onResume() {
        super.onResume()
        videoHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        videoHelper.pause()
    }

    private var payType: Int = 1  // 0:支付宝 1:微信支付
    override fun onVipPayResult(data: VipPayInfo, payType: String) {
        // payType here is the channel string passed to createPayOrderWithCategory, not the Int
        // field.
        if (payType == "alipay") {
            Log.i("GVPAZFB", "DDD:commonPayEntity:" + data)
            CommonPay.launcher.payByAlipay(this, data.payInfo, object : PayCallback {
                override fun onPayResult(pay: PayEnetity) {
                    // For Alipay, the order id is stored only when the SDK calls back, and the
                    // order is checked right away.
                    setOrderId(data.orderId)
                    getPresenter().queryPayOrderResult2(data.orderId, this@MakeWallpaperPayActivity)
                }
            })
        } else if (payType == "wechat") {
            //微信
            Log.i("GVPAWX", "DDD:commonPayEntity:" + data)
            // The order id is stored before WeChat is launched, so a later OrderPayEvent or
            // polling tick checks this order.
            this.orderId = data.orderId

            // payInfo is JSON that Gson maps to CommonPayEntity. Any exception while parsing
            // becomes null.
            var commonPayEntity: CommonPayEntity? = try {
                AppConfig2.gson.fromJson<CommonPayEntity>(data.payInfo, CommonPayEntity::class.java)
            } catch (e: Exception) {
                null
            }
            CommonPay.launcher.payByWechat(this, commonPayEntity!!)
        }
    }

    override fun onVipPayList(vipConts: ArrayList<VipCont>) {
        // An empty list leaves vipCont null and the label unchanged.
        if (vipConts.size <= 0) {
            return
        }
        this.vipCont = vipConts.get(0)

        // For example, 1290 gives 12.9f, and "#0.00" prints "12.90".
        val price = vipCont!!.price * 1.0f / 100
        val decimalFormat = DecimalFormat("#0.00")
        make_phone_show_pay.text = "支付" + decimalFormat.format(price) + "元，设为壁纸"
    }

    override fun onVipPayFlag(data: Boolean) {
        // An unpaid answer sets payStatus to 2, so taps show the wait toast, and polling starts 10
        // ms later. A paid answer sets payStatus to 1.
        if (!data) {
            payStatus = 2
            HandlerRegistry.sendDelayed(1, 10)
            return
        }
        make_phone_show_pay.text = "设置为壁纸"
        payStatus = 1
    }

    /**
     * Handles what = 1 ticks until the order is paid. It queries the current order, then
     * schedules the next tick.
     */
    override fun onMessage(msg: Message) {
        // Once payStatus is 1, no further message is scheduled and polling stops.
        if (payStatus == 1) {
            return
        }
        // 轮询订单支付结果
        getPresenter().queryPayOrderResult2(orderId, this)
        HandlerRegistry.sendDelayed(1, 500)
    }
}
