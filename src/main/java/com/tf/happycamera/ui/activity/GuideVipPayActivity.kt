/*
 * Shows a VIP membership purchase screen and picks one of three layouts from intent extras: a
 * videoUrl, a vipType with a countdown, or a default layout. It asks the presenter for the plan
 * list; onVipList fills a one-row grid, preselects the first plan and, in the videoUrl case,
 * starts the scrolling benefits strip. The chosen plan is held in mVipCont and mirrored in
 * pendingVip, which onResume copies back. The pay button sends each plan code to pay(), to an
 * upsell dialog, or to an agreement order. The Alipay callback and orderPayEvent both lead to
 * paySuccessAfter, and back presses go through retention dialogs before the activity finishes.
 */
package com.tf.happycamera.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.CommonPayEntity
import com.tf.happycamera.entity.common.PayEnetity
import com.tf.happycamera.entity.common.PlayItemInfo
import com.tf.happycamera.entity.common.User
import com.tf.happycamera.entity.common.VipCont
import com.tf.happycamera.entity.common.VipPayInfo
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.CommonPay
import com.tf.happycamera.presenter.PictureMakeSettingPresenter
import com.tf.happycamera.utils.CommonInfo
import app.dialog.ConversionDialog
import app.dialog.ToastDialog
import app.dialog.VipDetainmentDialog
import app.dialog.VipLimitPayDialog
import app.dialog.VipPayDialog
import app.intro.CountDownTimerWrapper
import app.intro.HandlerRegistry
import app.intro.HandlerRegistry.Companion.MessageListener
import app.intro.VideoIntroPlayer
import app.intro.VideoPlayerHelper
import app.ui.adapter.GuidePayAdapter
import app.ui.adapter.PlayItemAdapter
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.GridSpacingDecoration
import app.view.PayCallback
import app.view.VipStateView
import app.view.VipView
import com.blankj.utilcode.util.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_guide_pay_vip.*
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Implements VipView, whose presenter callbacks are onVipList, onVipPayInfo, onUserInfo and
 * onVipFlag. It is the click listener for the pay button, protocol link and back button, and the
 * MessageListener whose onMessage drives a HandlerRegistry scroll loop.
 */
class GuideVipPayActivity : NBaseMVPActivity<PictureMakeSettingPresenter, VipView>(),
    VipView, View.OnClickListener, MessageListener, VipStateView {


    /**
     * Benefit items parsed from assets/vipPayFuns.json. Every parse replaces the whole list rather
     * than appending to it.
     */
    private var funItems: ArrayList<PlayItemInfo> = ArrayList()

    /*****************新版VIP引导支付页面适配 *********************/
    /** 当前选择的会员项 */
    var mVipCont: VipCont? = null
    /** 会员选择项适配器 */
    val vipAdapter: GuidePayAdapter = GuidePayAdapter()
    /** 会员权益滚动适配器 */
    private var funsAdapter: PlayItemAdapter = PlayItemAdapter()

    /** 通用生命周期管理器 */
    private val commonGfmAssist: VideoIntroPlayer = VideoIntroPlayer()

    /**视频播放辅助类-新 */
    protected val videoPlayHelper = VideoPlayerHelper()
    /**支付类型*/
    protected var pay_type = 1
    /** 顶部VIP描述倒计时 */
    private var countDownTimer: CountDownTimerWrapper? = null
    /** 支付成功后的提示弹窗 */
    private var payDialog: ConversionDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_guide_pay_vip
    }

    /**
     * Assigns the presenter that every request in this activity goes through.
     */
    override fun initView() {
        presenter = PictureMakeSettingPresenter()
    }

    /**
     * Branch order matters: a non-empty videoUrl wins over vipType, and only when both are empty
     * does the default layout run. In the videoUrl branch the benefits strip is not built here;
     * onVipList builds it once the plan list arrives.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Clears any fullscreen or light flags so the status bar is drawn normally above the
        // screen content.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        val statusParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Sizes a placeholder view to the status bar height so the content starts below the status
        // bar.
        statusParams.height = AppConfig2.getStatusBarHeight(this)// 状态栏高度
        guide_vip_pay_statusBar.layoutParams = statusParams
        // Created once here. paySuccessAfter dereferences it with !!, so it must exist before any
        // payment completes.
        payDialog = ConversionDialog(this)

        guide_vip_pay_layout.setOnClickListener(this)
        guide_vip_protocol.setOnClickListener(this)
        guide_vip_pay_back.setOnClickListener(this)
        //选择支付方式-zfb、wx
        guide_vip_pay_zfb_check_layout.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                //微信
                R.id.guide_vip_pay_wx_check -> {
                    // Value 1 matches the WeChat branch in pay() and 0 matches Alipay. pay_type
                    // starts at 1, so WeChat is used until the group reports another choice.
                    pay_type = 1
                }
                //支付宝
                R.id.guide_vip_pay_zfb_check -> {
                    pay_type = 0
                }
            }
        }
        // Tapping the agreement text toggles the checkbox. onClick requires that checkbox for
        // auto-renew and trial plans.
        guide_vip_pay_auto_pay_tv.setOnClickListener {
            guide_vip_pay_auto_pay_rb.isChecked = !guide_vip_pay_auto_pay_rb.isChecked
        }
        // Only span index 0 opens the auto-renew agreement page; other span indices are ignored.
        guide_vip_pay_auto_pay_tv.setSpannableClickListener {
            if (it == 0) {
                WebActivity.start(this, "https://agreement.example/article?id=106","自动续费协议",false)
            }}
        // Scales the pay button around its centre towards 96.2% of its size.
        val scaleStartAnim = ScaleAnimation(
            1.0f, 0.962f, 1.0f,0.962f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleStartAnim.duration = 2400
        scaleStartAnim.repeatCount = -1
        // CycleInterpolator(2f) runs two sine periods per 2400 ms pass. The fraction swings
        // between 1 and -1, so the scale moves between 0.962 and 1.038, a pulse every 1200 ms,
        // repeated forever because repeatCount is -1.
        scaleStartAnim.interpolator = CycleInterpolator(2f)
        // The set is built with shareInterpolator = true, so the set's own CycleInterpolator is
        // the one applied to the scale.
        val setAnimation = AnimationSet(true)
        setAnimation.addAnimation(scaleStartAnim)
        setAnimation.interpolator = CycleInterpolator(2f)
        guide_vip_pay_layout.startAnimation(setAnimation)
        // Missing extras become empty strings, and isNotEmpty() on them chooses the layout branch.
        val videoUrl = intent.getStringExtra("videoUrl") ?: ""
        val vipType = intent.getStringExtra("vipType") ?: ""
        val is_show_on_trial = intent.getStringExtra("is_show_on_trial") ?: ""
        // The list arrives asynchronously in onVipList. Until then mVipCont stays null.
        presenter.requestVipPayListForUser("vip",is_show_on_trial, this)

        if (videoUrl.isNotEmpty()) {
            picture_vip_info_texture.isVisible = true
            videoPlayHelper.playTop(this, picture_vip_info_texture,videoUrl)
        } else if (vipType.isNotEmpty()){
            // vipType layout: the plain label is hidden and the countdown text and tag are shown
            // instead.
            guide_vip_pay.isVisible = false
            guide_vip_pay_timedown.isVisible = true
            guide_vip_pay_timedown_tag.isVisible = true
            val videoUrl1 = "https://media.example/template/video/new_icon_vip_bg.mp4"
            picture_vip_info_texture.isVisible = true
            videoPlayHelper.playTop(this, picture_vip_info_texture,videoUrl1)
            val startTime = intent.getLongExtra("guideVipTime",0L)
            val endTime = System.currentTimeMillis()
            // Remaining time is guideVipTime minus now. For example, a guideVipTime of now +
            // 90,000 ms gives a 90 s countdown.
            val timeDown = (startTime - endTime)
            startCountDown(timeDown)
            val cardNJ = ResourceUtils.readAssets2String("vipPayFuns.json")
            val typeN = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
            funItems = Gson().fromJson(cardNJ, typeN)
            // Stable ids let the adapter keep item identity while the list scrolls.
            funsAdapter.setHasStableIds(true)
            funsAdapter.setData(funItems)
            guide_vip_funs_recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            guide_vip_funs_recyclerView.adapter = funsAdapter
            // Starts the auto-scroll loop: message 2 after 10 ms, after which handleFunsMessage
            // alternates 2 and 1.
            scrollHandler = PayPageHandler(this)
            scrollHandler!!.sendEmptyMessageDelayed(2, 10)
        } else{
            // Default layout: the same benefits strip and background video as the vipType branch,
            // but with no countdown.
            guide_vip_pay.isVisible = true
            guide_vip_pay.text = "立即开通"
            guide_vip_pay_timedown.isVisible = false
            guide_vip_pay_timedown_tag.isVisible = false
            val videoUrl1 = "https://media.example/template/video/new_icon_vip_bg.mp4"
            picture_vip_info_texture.isVisible = true
            videoPlayHelper.playTop(this, picture_vip_info_texture,videoUrl1)
            val cardNJ = ResourceUtils.readAssets2String("vipPayFuns.json")
            val typeN = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
            funItems = Gson().fromJson(cardNJ, typeN)
            funsAdapter.setHasStableIds(true)
            funsAdapter.setData(funItems)
            guide_vip_funs_recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            guide_vip_funs_recyclerView.adapter = funsAdapter
            scrollHandler = PayPageHandler(this)
            scrollHandler!!.sendEmptyMessageDelayed(2, 10)
        }
        // Only attaches the click listener here; the adapter gets its data later in onVipList.
        setupVipList(vipAdapter)

    }

    /**
     * Handles taps on plan cards. Only taps on guide_pay_limit_layout change the button area; any
     * tap still updates the selection.
     */
    private fun setupVipList(subAdapter: GuidePayAdapter) {
        guide_vip_pay_recyclerView.isFocusable = false
        subAdapter.setEditContentChangeListener(object :
            GuidePayAdapter.OnEditContentChangeListener {
            override fun onItemClick(view: View, position: Int) {
                // Sets both mVipCont and pendingVip, so the choice survives the copy that onResume
                // makes from pendingVip.
                mVipCont = subAdapter.data[position]
                pendingVip = subAdapter.data[position]
                when (view.id) {
                    R.id.guide_pay_limit_layout -> { // the card GuidePayAdapter hands over
                        updateAutoPayView()
                        val videoUrl = intent.getStringExtra("videoUrl") ?: ""
                        val vipType = intent.getStringExtra("vipType") ?: ""
                        if (videoUrl.isNotEmpty()) {
                            // The discount label reads the first plan in the list, data[0],
                            // whatever card was tapped. A discount of 20 gives the label with ¥20
                            // appended.
                            if (vipAdapter.data[0].discount > 0) {
                                guide_vip_pay.text = "立即开通（已优惠¥${vipAdapter.data[0].discount}）"}
                            else {guide_vip_pay.text = "立即开通"}
                            guide_vip_pay.isVisible = true
                            guide_vip_pay_timedown.isVisible = false
                            guide_vip_pay_timedown_tag.isVisible = false
                        }else if (vipType.isNotEmpty()){
                            // In the vipType layout only visibility changes; the running timer
                            // keeps updating the countdown text.
                            guide_vip_pay.isVisible = false
                            guide_vip_pay_timedown.isVisible = true
                            guide_vip_pay_timedown_tag.isVisible = true
                        } else {
                            guide_vip_pay.isVisible = true
                            guide_vip_pay.text = "立即开通"
                            guide_vip_pay_timedown.isVisible = false
                            guide_vip_pay_timedown_tag.isVisible = false
                        }

                    }
                }
            }
        })
    }


    /**
     * Builds a 1 s ticking timer that formats the remaining time as HH:MM:SS.
     */
    private fun startCountDown(timeDown: Long) {
        countDownTimer = CountDownTimerWrapper(timeDown, 1000, object : CountDownTimerWrapper.CountDownListener {
            override fun onTick2(millisUntilFinished: Long) {
                // Hours are taken modulo one day. For example, 3,723,000 ms gives 1 h, 2 min and 3
                // s, shown as 01:02:03, while 90,000,000 ms (25 h) shows 01:00:00.
                val hour = millisUntilFinished % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
                val minute =
                    millisUntilFinished % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)
                val second =
                    millisUntilFinished % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000
                var hourString = "$hour" + ":"
                if (hour < 10) {
                    hourString = "0$hour" + ":"
                }
                var minuteString = "$minute" + ":"
                if (minute < 10) {
                    minuteString = "0$minute" + ":"
                }
                var secondString = "" + second
                if (second < 10) {
                    secondString = "0$second"
                }
                guide_vip_pay_timedown.text =
                    "（连续7日签到全额返）倒计时" + hourString + minuteString + secondString
            }

            override fun onFinish() {
                // When the timer finishes, the countdown text is replaced by "0".
                guide_vip_pay_timedown.text = "0"
            }

        })
        countDownTimer!!.start()
    }

    /**
     * The codes seven_day_try, auto_month_pay and auto_year_pay hide the payment-method radio
     * group and show the agreement checkbox row. Any other code reverses this.
     */
    private fun updateAutoPayView() {
        if (mVipCont?.code  == "seven_day_try"
            || mVipCont?.code  == "auto_month_pay"
            || mVipCont?.code  == "auto_year_pay")
        {
            guide_vip_pay_zfb_check_layout.visibility = View.GONE
            guide_vip_pay_auto_pay_rb_par.visibility = View.VISIBLE
            var autoPayPrice = ""
            // The text changes only when autoAgreementGood is present. The price is divided by 100
            // and followed by a monthly or yearly unit; any other agreement code leaves the price
            // part empty.
            mVipCont?.autoAgreementGood?.let { autoAgreementGood ->
                when (autoAgreementGood.code) {
                    "auto_month_pay" -> {
                        autoPayPrice = "${mVipCont?.autoAgreementGood!!.price / 100}元/月"
                    }
                    "auto_year_pay" -> {
                        autoPayPrice = "${mVipCont?.autoAgreementGood!!.price / 100}元/年"
                    }
                }
                guide_vip_pay_auto_pay_tv.text = "同意《自动续费协议》，到期自动续费${autoPayPrice}，可随时取消"
            }
        }else{
            guide_vip_pay_zfb_check_layout.visibility = View.VISIBLE
            guide_vip_pay_auto_pay_rb_par.visibility = View.GONE
        }
    }

    /**
     * Receives the created order. Alipay is paid with the raw payInfo string, and its callback
     * calls paySuccessAfter whenever it reports a result.
     */
    override fun onVipPayInfo(data: VipPayInfo, type: String) {
        if (type == "alipay") {
            Log.i("GVPAZFB", "DDD:commonPayEntity:" + data)
            CommonPay.payAlipay(this, data.payInfo, object : PayCallback {
                    override fun onPayResult(commonPayEntity: PayEnetity) {
                        paySuccessAfter()

                    }

                })
        } else if (type == "wechat") {
            Log.i("GVPAWX", "DDD:commonPayEntity:" + data)
            // For WeChat, payInfo is parsed from JSON into CommonPayEntity. This method has no
            // success handling on that path; in this class, paySuccessAfter is otherwise reached
            // only through orderPayEvent.
            var commonPayEntity: CommonPayEntity? = null
            try {
                commonPayEntity =
                    AppConfig2.gson.fromJson(data.payInfo, CommonPayEntity::class.java)
            } catch (e: Exception) {
                // 解析失败时保持为 null
            }
            Log.i("GVPAWX", "DDD:commonPayEntity--wxPay:" + AppConfig2.toJson2(commonPayEntity!!))
            CommonPay.payWechat(this, commonPayEntity)
        }
    }

    /**
     * 开始支付 pay_type: 0 支付宝, 1 微信
     */
    private fun pay(code: String, pay_type: Int) {
        // Looks up the plan by code in the adapter list. With no match, mVipCont keeps its
        // previous value and that plan's id is used for the order.
        for (vipCont in vipAdapter.data) {
            if (vipCont.code == code) {
                mVipCont = vipCont
                break
            }
        }
        // Any pay_type other than 0 or 1 creates no order.
        when (pay_type) {
            0 ->
            // 支付宝支付
                presenter.createPayOrderWithAgreement(mVipCont!!.id, "alipay", "vip", this)
            1 ->
            // 微信支付
                presenter.createPayOrderWithAgreement(mVipCont!!.id, "wechat", "vip", this)
        }
    }

    /**
     * Returns true so the default back handling never runs; leaving the screen goes through
     * handlePurchaseAction.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handlePurchaseAction()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }



    /**
     * Releases the video players and dialogs and stops every loop the page may have started.
     */
    override fun onDestroy() {
        super.onDestroy()
        payDialog?.dismiss()
        commonGfmAssist.release()
        videoPlayHelper.release()
        // Clears messages 1 and 2 from the shared registry that drives the onMessage scroll loop,
        // then clears the registry itself.
        HandlerRegistry.removeMessages(1)
        HandlerRegistry.removeMessages(2)
        HandlerRegistry.clear()
        scrollHandler?.removeMessages(1)
        // A null token removes all pending messages, ending the handleFunsMessage ping-pong.
        scrollHandler?.removeCallbacksAndMessages(null)
        countDownTimer?.cancel()
        // The plan adapter runs its own countdown, which is cancelled separately here.
        vipAdapter.cancelCountDown()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.guide_vip_pay_back -> { //返回
                handlePurchaseAction()
            }
            R.id.guide_vip_protocol -> {
                // Reads the protocol URL from the app config with !!, so the config must already
                // be loaded.
                val vipServiceProtocol = CommonInfo.getAppConfig()!!.vipServiceProtocol
                WebActivity.start(this, vipServiceProtocol, "会员协议服务", false)
            }
            R.id.guide_vip_pay_layout -> {
                Log.d("HYXJ", "立即开通按钮  mVipCont=" + mVipCont)
                // Dispatches on the selected plan's code. mVipCont is dereferenced with !!, so a
                // tap before onVipList has delivered the list will throw.
                when (mVipCont!!.code) {
                    "auto_month_pay", "auto_year_pay", "seven_day_try" -> {
                        if (guide_vip_pay_auto_pay_rb.isChecked) {
                            // Agreement plans always order through "alipay", whatever pay_type
                            // says, and pass the plan id again as an extra argument.
                            presenter.createPayOrderWithAgreement(
                                mVipCont!!.id,"alipay", "vip", this, mVipCont!!.id)
                        } else {
                            ToastUtils.showToast("请阅读并同意协议")
                        }
                    }
                    "year" -> {
                        // Year, discount_year, month and three_month open the same upsell dialog.
                        // The first callback buys the chosen plan and the second buys long_term;
                        // the dialog supplies the pay type as it.
                        vipYearToForeverDialog.setupRenewPrompt("年卡", {
                            pay("year", it)
                        }, {

                            pay("long_term", it)
                        })
                        vipYearToForeverDialog.show()
                    }
                    "discount_year" -> {
                        vipYearToForeverDialog.setupRenewPrompt("年卡", {
                            pay("year", it)
                        }, {
                            pay("long_term", it)
                        })
                        vipYearToForeverDialog.show()
                    }
                    "month" -> {
                        vipYearToForeverDialog.setupRenewPrompt("月卡", {
                            pay("month", it)
                        }, {
                            pay("long_term", it)
                        })
                        vipYearToForeverDialog.show()
                    }
                    "three_month" -> {
                        vipYearToForeverDialog.setupRenewPrompt("季卡", {
                            pay("three_month", it)
                        }, {
                            pay("long_term", it)
                        })
                        vipYearToForeverDialog.show()
                    }
                    "long_term" -> {
                        // Long-term, trial and any other codes pay directly with the radio group's
                        // pay_type.
                        pay("long_term", pay_type)
                    }
                    "test_1_day" -> {
                        pay("test_1_day", pay_type)
                    }
                    else -> {
                        pay(mVipCont!!.code, pay_type)
                    }
                }
            }

        }
    }


    /**
     * Dialogs are built on first use. vipDetainmentDialog is first touched by the isShowing check
     * in onResume.
     */
    private val vipLimitActiveDialog: VipLimitPayDialog by lazy { VipLimitPayDialog(this) }
    private val vipDetainmentDialog: VipDetainmentDialog by lazy { VipDetainmentDialog(this) }
    private val vipYearToForeverDialog: VipPayDialog by lazy { VipPayDialog(this) }
    private val toastDialog: ToastDialog by lazy { ToastDialog(this) }



    /**
     * Only users whose vipLevel is regular or temporary get a long-term offer; everyone else
     * simply finishes. getUser() is dereferenced with !!.
     */
    fun backKeyHandler() {
        //引导页统一引导成长期
        val vipLevel = CommonInfo.getUser()!!.vipLevel
        if (vipLevel == "regular" || vipLevel == "temporary") {
            videoPlayHelper.pause()
            val user = CommonInfo.getUser()
            // The coupon flag chooses the limited-offer dialog; otherwise the forever prompt is
            // shown. Both dialogs can buy long_term, and closing them finishes the page.
            if (user != null && user.isCouponMark) {
                vipLimitActiveDialog.setListeners("",{ pay("long_term", it)}, {
                    if(!CommonInfo.isShowGoodGiftFromHeaven())
                        // The vipPay result event is posted only when isShowGoodGiftFromHeaven()
                        // is false; finish runs in both cases.
                        EventBus.getDefault().post(CommonEvent.ActivityResultEvent("vipPay", this@GuideVipPayActivity))
                    finish()
                })
                vipLimitActiveDialog.show()
            } else {
                vipYearToForeverDialog.setupForeverPrompt({
                    if (!CommonInfo.isShowGoodGiftFromHeaven())
                        EventBus.getDefault().post(CommonEvent.ActivityResultEvent("vipPay", this@GuideVipPayActivity))
                    finish()
                },{
                pay("long_term", it)
                })
                vipYearToForeverDialog.show()
            }
        } else {
            finish()
        }
    }

    /**
     * Last plan chosen by the user or by onVipList. pay() may overwrite mVipCont, and onResume
     * puts this value back.
     */
    var pendingVip: VipCont? = null
    override fun onResume() {
        super.onResume()
        // On the first resume this is still null, so mVipCont stays null until onVipList runs.
        mVipCont = pendingVip
        // Records page state 1 in CommonInfo each time the page resumes.
        CommonInfo.setPageState(1)
        //判断弹窗是否显示
        if (vipDetainmentDialog.isShowing) {
            vipDetainmentDialog.stopVideo()
        }
        //恢复首页背景视频
        videoPlayHelper.resume()
        //恢复通用生命周期管理器
        commonGfmAssist.resume()
    }

    override fun onPause() {
        super.onPause()
        //判断弹窗是否显示
        if (vipDetainmentDialog.isShowing) {
            vipDetainmentDialog.startVideo()
        }
        //暂停首页背景视频
        videoPlayHelper.pause()
        //暂停通用生命周期管理器
        commonGfmAssist.pause()
    }


    /**
     * Resolves the weak reference once, when the handler is built, and forwards every message to
     * handleFunsMessage.
     */
    class PayPageHandler(pageContext: GuideVipPayActivity) : Handler() {
        private val pageRef = WeakReference(pageContext)
        private val page = pageRef.get()
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            page!!.handleFunsMessage(msg)
        }
    }

    /**
     * Replaced every time a layout branch or onVipList sets up the strip. handleFunsMessage always
     * posts through this field, not through the handler that delivered the message.
     */
    var scrollHandler: PayPageHandler? = null

    /**
     * Two-step loop: message 2 scrolls 1 px and schedules 1 after 6 ms, and 1 schedules 2 after
     * another 6 ms. That is about 1 px every 12 ms, or roughly 83 px/s.
     */
    fun handleFunsMessage(msg: Message) {
        when (msg.what) {
            2 -> {
                guide_vip_funs_recyclerView.scrollBy(1, 0)
                scrollHandler!!.sendEmptyMessageDelayed(1, 6)
            }
            1 -> {
                scrollHandler!!.sendEmptyMessageDelayed(2, 6)
            }
        }
    }

    /**
     * 新版引导支付页 - vip列表
     */
    protected var itemDecoration: GridSpacingDecoration? = null
    /**
     * One grid column per plan, so all plans sit in a single row. The list must hold at least one
     * plan, because vipConts[0] is read.
     */
    override fun onVipList(vipConts: ArrayList<VipCont>) {
        val layoutManager =GridLayoutManager(this, vipConts.size)
        //刚进来展示第一条优惠价
        if (itemDecoration == null) {
            itemDecoration = GridSpacingDecoration(
                vipConts.size,
                ToastUtils.dp2px(this, 14f),
                ToastUtils.dp2px(this, 14f)
            )
            this@GuideVipPayActivity.guide_vip_pay_recyclerView.addItemDecoration(itemDecoration!!)
        }
        this@GuideVipPayActivity.guide_vip_pay_recyclerView.layoutManager = layoutManager
        // Preselects the first plan, refreshes the auto-pay row and mirrors the choice into
        // pendingVip.
        mVipCont = vipConts[0]
        updateAutoPayView()
        pendingVip = mVipCont
        vipAdapter.updateData(vipConts)
        this@GuideVipPayActivity.guide_vip_pay_recyclerView.adapter = vipAdapter
        // Only the videoUrl layout builds the benefits strip here. Every call, including the
        // refresh in paySuccessAfter, creates a fresh scroll handler.
        val videoUrl = intent.getStringExtra("videoUrl") ?: ""
        if (videoUrl.isNotEmpty()) {
            if (vipAdapter.data[0].discount > 0) {
                guide_vip_pay.text = "立即开通（已优惠¥${vipAdapter.data[0].discount}）"
            }else{
                guide_vip_pay.text = "立即开通"
            }
            guide_vip_pay.isVisible = true
            guide_vip_pay_timedown.isVisible = false
            guide_vip_pay_timedown_tag.isVisible = false
            val cardNJ = ResourceUtils.readAssets2String("vipPayFuns.json")
            val typeN = object : TypeToken<ArrayList<PlayItemInfo>>() {}.type
            funItems = Gson().fromJson(cardNJ, typeN)
            funsAdapter.setHasStableIds(true)
            funsAdapter.setData(funItems)
            guide_vip_funs_recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            guide_vip_funs_recyclerView.adapter = funsAdapter
            scrollHandler = PayPageHandler(this)
            scrollHandler!!.sendEmptyMessageDelayed(2, 10)
        }
    }



    /**
     * 支付成功后刷新用户信息与会员列表，并弹出开通成功弹窗
     */
    private fun paySuccessAfter() {
        // The user info comes back in onUserInfo. The list reload calls onVipList again, which
        // resets the selection to the first plan.
        presenter.requestUserInfo(this)
        val is_show_on_trial = intent.getStringExtra("is_show_on_trial") ?: ""
        presenter.requestVipPayListForUser("vip", is_show_on_trial, this)
        // Shows the dialog through the back button's message queue after 20 ms instead of inline.
        // mVipCont must be non-null by then.
        guide_vip_pay_back.postDelayed({
            val videoUrl = intent.getStringExtra("videoUrl") ?: ""
            payDialog!!.showConversion(
                this, "立即体验", 100154, 10015, "", "",mVipCont!!.desc
            ) {
                // On confirm the page always broadcasts a user-data refresh. With a videoUrl it
                // opens the make screen; otherwise it posts paySuccess, finishes and posts
                // LogoutEvent(3).
                EventBus.getDefault().post(CommonEvent.UpDataUserData(0))
                if (videoUrl.isNotEmpty()) {
                    jumpToPictureMake()
                } else {
                    EventBus.getDefault().post(CommonEvent.ActivityResultEvent("paySuccess", this))
                    finish()
                    EventBus.getDefault().post(CommonEvent.LogoutEvent(3))
                }

            }
            payDialog!!.show()
        }, 20)
    }

    /**
     * 判断用户点击返回时，提示用户流失挽留
     */
    private fun handlePurchaseAction() {
        // When free_make_once_key is true, the presenter decides whether to show retention and
        // answers in onVipFlag; otherwise backKeyHandler runs.
        val freeMakeOnceFlag = intent.getBooleanExtra("free_make_once_key",false)
        Log.d("HYXJ", "是否是新用户注册免费制作一次进入的  isRetention=$freeMakeOnceFlag")
        if(freeMakeOnceFlag){ //新用户注册免费制作一次后的支付挽留弹窗处理
            presenter.requestShowRetention(this)
        }else{
            backKeyHandler()
        }
    }

    /**
     * 引导页进入制作
     */
    fun jumpToPictureMake() {
        val guideFlag = intent.getBooleanExtra("guideFlag", false)
        val videoUrl = intent.getStringExtra("videoUrl") ?: ""
        val previewVideoUrl = intent.getStringExtra("previewVideoUrl") ?: ""
        // Sets the login flow step to 2 and forwards the intent extras, with videoUrl passed on as
        // makeUrl, before closing this page.
        AppConfig2.loginFlowStep = 2
        startActivity(Intent(this@GuideVipPayActivity, PictureMakeSettingActivity::class.java)
            .putExtra("previewVideoUrl", previewVideoUrl)
            .putExtra("guideFlag", guideFlag)
            .putExtra("makeUrl", videoUrl)
        )
        finish()
    }


    override fun onUserInfo(data: User) {
        // Stores the user as JSON via toJson2.
        CommonInfo.setUser(AppConfig2.toJson2(data))
    }

    /**
     * 处理消息的回调方法
     * @param msg 消息对象
     */
    override fun onMessage(msg: Message) {
        // Second scroll loop, through HandlerRegistry: message 1 schedules 2 after 10 ms, and 2
        // scrolls 1 px and schedules 1 after 10 ms. That is 1 px about every 20 ms; onDestroy
        // clears it.
        when (msg.what) {
            1 -> {
                HandlerRegistry.sendDelayed(2, 10)
            }

            2 -> {
                Log.i("DVSD", "DDD:============:")
                guide_vip_funs_recyclerView.scrollBy(1, 0)
                HandlerRegistry.sendDelayed(1, 10)
            }
        }
    }

    /**
     * vip流失挽留弹窗
     */
    override fun onVipFlag(isShow: Boolean) {
        // Answer to requestShowRetention. When isShow is true, it shows the retention dialog with
        // the entry video; the first callback does nothing and the second finishes.
        Log.e("HYXJ", "GuideVipPayActivity是否展示挽留弹窗  isShow=$isShow")
        if (isShow) {
            val videoUrl = intent.getStringExtra("videoUrl") ?: ""
            vipDetainmentDialog.showVipDetainment(videoUrl,{
            }
            ,{
                finish()
            })
            vipDetainmentDialog.show()
            // Marks retention as shown, then reports the display back through the presenter.
            CommonInfo.setShowRetention(true) //表示当前弹窗已弹出
            presenter.requestRetentionShowAfterTell(this)
        } else {
            finish()
        }
    }

    /**
     * 支付结束消息处理
     *
     * @param event 会员支付事件对象，包含支付相关信息
     */
    @Subscribe
    fun orderPayEvent(event: CommonEvent.OrderPayEvent) {
        // Only type 1 counts as a completed payment; other types are only logged.
        Log.e("HYXJ", "orderPayEvent11  " + event.type)
        if (event.type == 1) {
            paySuccessAfter()
        }
    }
}
