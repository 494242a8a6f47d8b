/*
 * Runs a paid "set as caller display" screen: it plays a preview video from the makeUrl extra,
 * loads the price plans, creates an Alipay or WeChat order when the pay button is tapped, and then
 * checks whether that order is paid. Results come back from the presenter through the VipPayView
 * callbacks. onVipPayList picks the plan, onVipPayResult launches the payment channel, and
 * onVipPayFlag records the paid state. payStatus is the shared state that decides what a tap does
 * and whether the delayed-message polling in onMessage keeps running. A plan must arrive before a
 * tap can create an order, and orderId must be set before polling can check the right order.
 */
package com.tf.happycamera.ui.activity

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

import app.dialog.ToastDialog
import app.intro.HandlerRegistry
import app.intro.VideoPlayerHelper
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.PayCallback
import app.view.VipPayView

import kotlinx.android.synthetic.main.activity_make_phoneshow_pay.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.text.DecimalFormat

class MakePhoneShowPayActivity : NBaseMVPActivity<PictureMakeSettingPresenter, VipPayView>(), VipPayView, View.OnClickListener, HandlerRegistry.Companion.MessageListener {
    /**
     * Holds the first plan from onVipPayList. It stays null until a non-empty list arrives, and
     * until then taps on pay do nothing.
     */
    var vipCont: VipCont? = null
    var payStatus = 0  //0为初始状态 1成功 2支付处理中
    /**
     * This is the order checked by polling and by OrderPayEvent. It is 0 until the WeChat branch
     * or the Alipay callback in onVipPayResult sets it.
     */
    private var orderId: Long = 0
    private val toastDialog by lazy { ToastDialog(this) }

    fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_phoneshow_pay
    }

    override fun initView() {
        setPresenter(PictureMakeSettingPresenter())
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        val llLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        llLayoutParams.height = AppConfig2.getStatusBarHeight(this)
        make_setting_statusBar.layoutParams = llLayoutParams

        // Registers this activity as the listener, so messages sent with
        // HandlerRegistry.sendDelayed reach onMessage.
        HandlerRegistry.bind(this, this)

        make_phone_show_back.setOnClickListener(this)
        make_phone_show_pay.setOnClickListener(this)

        // The !! throws if the app config has not been loaded yet.
        val appConfig = CommonInfo.getAppConfig()!!
        var pricePhoneCallShow = appConfig.phoneCallShowPrice
        // The price is stored in hundredths of a yuan, so 990 becomes 9.9 and "#.0" prints "9.9".
        // This label stays only until onVipPayList writes the plan price.
        val price = pricePhoneCallShow * 1.0f / 100

        val decimalFormat = DecimalFormat("#.0")
        make_phone_show_pay.text = "支付" + decimalFormat.format(price) + "元，设为来电显示"

        // A missing extra becomes an empty string, so no video plays.
        val makeUrl = intent.getStringExtra("makeUrl") ?: ""
        if (makeUrl.isNotEmpty()) {
            videoHelper.playTopFill(this, picture_phone_show_texture, makeUrl)
        }

        getPresenter().requestVipPayList("phonecallshow", this)

        // payType starts at 1 (WeChat) and changes only when the user checks a button in this
        // group.
        make_phone_show_pay_zfb_check_layout.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.make_phone_show_pay_zfb_check -> payType = 0
                R.id.make_phone_show_pay_wx_check -> payType = 1
            }
        }

        // Pulses the pay button around its centre down to 98.2% size. CycleInterpolator(2f) runs
        // two in-and-out swings in each 1500 ms pass, and the pass repeats without end.
        var scaleAnimation = ScaleAnimation(1.0f, 0.982f, 1.0f, 0.982f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1500
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.interpolator = CycleInterpolator(2f)

        var animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.interpolator = CycleInterpolator(2f)
        make_phone_show_pay.startAnimation(animationSet)

        getPresenter().requestVipPayList("phonecallshow", this)
    }

    @Subscribe
    fun orderPayEvent(event: CommonEvent.OrderPayEvent) {
        // When an OrderPayEvent of type 1 is delivered, this re-checks the stored orderId, and the
        // answer arrives in onVipPayFlag.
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

    override fun onClick(v: View) {
        when (v.id) {
            R.id.make_phone_show_back -> {
                finish()
            }
            R.id.make_phone_show_pay -> {
                // Once paid, a tap posts paySuccess to listeners and creates no further order.
                if (payStatus == 1) {
                    EventBus.getDefault().post(CommonEvent.ActivityResultEvent("paySuccess", this))
                    return
                }
                if (payStatus == 2) {
                    ToastUtils.showToast("支付正在处理，请稍等")
                    return
                }
                // Both IDs default to 0 when the launching intent lacks them.
                var categoryId = intent.getLongExtra("categoryId", 0)
                var resourceId = intent.getLongExtra("resourceId", 0)
                if (vipCont == null) {
                    return
                }
                when (payType) {
                    //支付宝
                    0 -> {
                        // vipCont is set once a non-empty plan list has arrived.
                        getPresenter().createPayOrderWithCategory(vipCont!!.id, "alipay", "phonecallshow", categoryId, resourceId, this)
                    }
                    //微信
                    1 -> {
                        getPresenter().createPayOrderWithCategory(vipCont!!.id, "wechat", "phonecallshow", categoryId, resourceId, this)
                    }
                }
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
    /**
     * Called by the presenter after an order is created. The payType parameter is the channel
     * string given to createPayOrderWithCategory, and it hides the Int field of the same name.
     */
    override fun onVipPayResult(data: VipPayInfo, payType: String) {
        if (payType == "alipay") {
            Log.i("GVPAZFB", "DDD:commonPayEntity:" + data)
            CommonPay.launcher.payByAlipay(this, data.payInfo, object : PayCallback {
                override fun onPayResult(pay: PayEnetity) {
                    // For Alipay, the order id is stored only when the SDK reports back, and that
                    // order is checked at once.
                    setOrderId(data.orderId)
                    getPresenter().queryPayOrderResult2(data.orderId, this@MakePhoneShowPayActivity)
                }
            })
        } else if (payType == "wechat") {
            //微信
            this.orderId = data.orderId
            Log.i("GVPAWX", "DDD:commonPayEntity:" + data)
            // payInfo holds JSON that Gson maps to CommonPayEntity for the WeChat launcher. Any
            // parse exception becomes null here.
            var commonPayEntity: CommonPayEntity? = try {
                AppConfig2.gson.fromJson<CommonPayEntity>(data.payInfo, CommonPayEntity::class.java)
            } catch (e: Exception) {
                null
            }
            CommonPay.launcher.payByWechat(this, commonPayEntity!!)
        }
    }

    override fun onVipPayList(vipConts: ArrayList<VipCont>) {
        // An empty list keeps vipCont null, so taps stay ignored.
        if (vipConts.size <= 0) {
            return
        }
        this.vipCont = vipConts.get(0)

        // For example, 990 becomes 9.9f, and "#0.00" prints "9.90".
        val price = vipCont!!.price * 1.0f / 100
        val decimalFormat = DecimalFormat("#0.00")
        make_phone_show_pay.text = "支付" + decimalFormat.format(price) + "元，设为来电显示"
    }

    override fun onVipPayFlag(data: Boolean) {
        // false means the order is unpaid: payStatus becomes 2 and polling starts after 10 ms.
        // true sets payStatus to 1, which ends the onMessage loop and makes the next tap post
        // paySuccess.
        if (!data) {
            HandlerRegistry.sendDelayed(1, 10)
            payStatus = 2
            return
        }
        make_phone_show_pay.text = "设置为来电秀"
        payStatus = 1
    }

    /**
     * Runs for every message with what = 1. It keeps re-arming itself every 500 ms until the order
     * is paid, using whatever orderId is current.
     */
    override fun onMessage(msg: Message) {
        // Stops the loop once paid, because no further message is scheduled.
        if (payStatus == 1) {
            return
        }
        // 轮询订单支付结果
        getPresenter().queryPayOrderResult2(orderId, this)
        HandlerRegistry.sendDelayed(1, 500)
    }
}
