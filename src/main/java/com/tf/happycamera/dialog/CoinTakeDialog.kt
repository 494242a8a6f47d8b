/*
 * Shows a full-height bottom-sheet dialog with coin-reward progress, shown as currentTimes of
 * totalTimes, and a feed ad loaded after a delay. The progress bar keeps moving between the real
 * value and a point 2500 units ahead. For silver and regular VIP levels, a 3-second countdown
 * hides the close button first. show fills the views that initViews bound and starts the
 * countdown, animation and ad load. The ad callbacks store the rendered ad and its ecpm. Both
 * buttons call releaseResources, which stops the animators, timer and ad and reports that ecpm.
 */
package com.tf.happycamera.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.tf.happycamera.App
import com.tf.happycamera.R
import com.tf.happycamera.utils.CommonInfo
import com.tf.happycamera.widget.RSpannableTextView

import app.ad.listener.AdListener
import app.dialog.AppDialog
import app.intro.CountDownTimerWrapper
import app.util.AppConfig2
import app.util.ToastUtils

class CoinTakeDialog(context: Context) :
    AppDialog(context), AdListener {
    /**
     * Created by startCountdown and cancelled in releaseResources.
     */
    private var countDownTimer: CountDownTimerWrapper? = null
    private var forwardAnimator: ValueAnimator? = null
    private var reverseAnimator: ValueAnimator? = null
    var endListener: EndListener? = null
        private set
    /**
     * One shared listener is attached to every animator. When an animation ends it calls the
     * endListener that was set most recently, which is how the forward and backward animations
     * hand off to each other.
     */
    private val animatorListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                endListener?.onAnimationFinished()
            }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationRepeat(animation: Animator) { }
        }


    /**
     * Set by onNativeRender and destroyed in releaseResources.
     */
    private var nativeAd: GMNativeAd? = null
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var closeButton: ImageView
    private lateinit var bannerContainer: FrameLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var progressTagView: View
    private lateinit var progressPercentText: TextView
    private lateinit var videoTagIcon: ImageView
    private lateinit var currentTimesText: TextView
    private lateinit var totalTimesText: TextView
    private lateinit var countDownText: TextView
    private lateinit var timeLeftText: TextView
    private lateinit var giftName: RSpannableTextView
    private lateinit var mainDataText: TextView
    private lateinit var confirmButton: LinearLayout
    private lateinit var cancelButton: TextView


    /**
     * Removing listeners before cancel matters: cancel fires onAnimationEnd, which would otherwise
     * start the opposite animator again. Also reports the last ecpm recorded by onNativeShow,
     * or 0 and empty values if none arrived.
     */
    fun releaseResources() {
        nativeAd?.destroy()

        reverseAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        forwardAnimator?.apply {
            removeAllListeners()
            cancel()
        }

        progressTagView.clearAnimation()
        bannerContainer.removeAllViews()
        countDownTimer?.cancel()
        App.feedAds!!.reportRewardEcpm(ecpm, adPlatform, adPlatCode)
    }

    override fun getLayoutRes(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_coin_take
    }

    override fun initViews(savedInstanceState: Bundle?, view: View) {
        closeButton = view.findViewById(R.id.dialog_coin_award_close)
        videoTagIcon = view.findViewById(R.id.dialog_video_tag)
        giftName = view.findViewById(R.id.dialog_conver_gift_name)
        currentTimesText = view.findViewById(R.id.skin_active_less_current)
        totalTimesText = view.findViewById(R.id.skin_active_less_total)
        timeLeftText = view.findViewById(R.id.skin_active_less_time)
        confirmButton = view.findViewById(R.id.dialog_conver_confirm)
        mainDataText = view.findViewById(R.id.main_data_btn)
        cancelButton = view.findViewById(R.id.dialog_conver_cancel)
        progressBar = view.findViewById(R.id.mine_task_progress)
        bannerContainer = view.findViewById(R.id.dialog_conver_banner)
        contentLayout = view.findViewById(R.id.dialog_cont_layout)
        progressTagView = view.findViewById(R.id.mine_task_progress_tag)
        countDownText = view.findViewById(R.id.dialog_conver_time_down)
        progressPercentText = view.findViewById(R.id.coin_take_progress_percent)
        setOnDismissListener {
        }
    }
    private var countdownStartListener: CountDownListener? = null
    /**
     * Hides the close button for 3 seconds and shows the remaining whole seconds, then brings the
     * button back. The timer ticks every 1000 ms and the text is millisUntilFinished / 1000 with
     * integer division, so 2400 ms left shows 2.
     */
    fun startCountdown() {
        countDownText.apply {
            text = "3"
            visibility = View.VISIBLE
        }
        closeButton.apply {
            visibility = View.GONE
        }
        countdownStartListener?.onCountdownStart()
        countDownTimer = CountDownTimerWrapper(
            3 * 1000,
            1000,
            object : CountDownTimerWrapper.CountDownListener {
                override fun onTick2(millisUntilFinished: Long) {
                    countDownText.text = (millisUntilFinished / 1000).toString()
                }
                // Ends in the state that supreme levels get straight away: countdown hidden, close
                // button visible.
                override fun onFinish() {
                    countDownText.apply {
                        text = "0"
                        visibility = View.GONE
                    }
                    closeButton.visibility = View.VISIBLE
                }
            }
        ).also { it.start() }
    }

    /**
     * 显示弹窗
     *
     * @param activity 活动
     * @param currentTimes 当前次数
     * @param totalTimes 总次数
     * @param onConverConfirm 确认转换点击事件
     * @param onConcle 关闭事件
     */
    fun show(activity: Activity, currentTimes: Int, totalTimes: Int, onConverConfirm: () -> Unit, onConcle: () -> Unit) {
        AppConfig2.wifiOnly = false
        // Supreme and supreme_back users can close at once, while silver and regular users must
        // wait out the countdown. Any other level matches no branch, so both views keep their
        // layout visibility.
        when (CommonInfo.getUser()!!.vipLevel) {
            "supreme" -> {
                countDownText.visibility = View.GONE
                closeButton.visibility = View.VISIBLE
            }
            "supreme_back" -> {
                countDownText.visibility = View.GONE
                closeButton.visibility = View.VISIBLE
            }
            "silver", "regular" -> {
                startCountdown()
            }
        }
        // Stops animators left over from an earlier show, with their end listeners removed first,
        // before new ones start.
        reverseAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        forwardAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        this.currentTimesText.text = "$currentTimes"
        this.totalTimesText.text = "/$totalTimes)"

        // Counts are scaled by 1000 so the bar has room for the 2500-unit animation step. For
        // example, 3 of 10 gives progress 3000, max 10000 and text 30%, and the bar moves between
        // 3000 and 5500.
        if (currentTimes < totalTimes) {
            var progress = currentTimes * 1000
            var max = totalTimes * 1000
            // A total of 35 shows only its last 20 steps on the bar. For example, 20 of 35 gives
            // progress 5000 of max 20000, while the text still reads 20 * 100 / 35 = 57%.
            if (totalTimes == 35) {
                progress = (currentTimes - 15) * 1000
                max = 20000
            }

            progressBar.max = max
            progressBar.progress = progress
            progressPercentText.text = "${currentTimes * 100 / totalTimes}%"
            animateForward(progress, progress + 2500)
            val layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Puts the percent label at the animation's peak: the fraction (progress + 2500) / max
            // of dp(context, 210f), minus dp(context, 50f). For 5500 of 10000, that is 0.55 of the
            // first value minus the second.
            val marginStart =
                ((progress + 2500) * 1.0f / max * ToastUtils.dp(context, 210.0f)) - ToastUtils.dp(
                    context,
                    50.0f
                )

            layoutParams.height = ToastUtils.dp(context, 24.0f)
            layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            layoutParams.leftMargin = marginStart.toInt()
            progressPercentText.layoutParams = layoutParams
        } else {
            progressBar.max = totalTimes
            progressBar.progress = currentTimes
            progressPercentText.text = "100%"
            val layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            val marginStart =
                (ToastUtils.dp(context, 210.0f) - ToastUtils.dp(
                    context,
                    50.0f
                ))

            layoutParams.height = ToastUtils.dp(context, 24.0f)
            layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            layoutParams.leftMargin = marginStart
            progressPercentText.layoutParams = layoutParams
        }
        // Loads the feed ad into the cleared container after a delay of
        // AppConfig2.refreshIntervalSec, passed as the postDelayed delay. The dialog is the
        // listener, so the rendered view arrives through onNativeRender.
        bannerContainer.postDelayed({
            bannerContainer.removeAllViews()
            App.feedAds!!.setInfoFeedAdId("")
            App.feedAds!!.showFeedAd(activity, 100151, bannerContainer, 10002, ToastUtils.getExpressWidth(activity), 160, this)
        }, AppConfig2.refreshIntervalSec)

        // Resources are released before the dialog dismisses and before the caller's callback
        // runs, whereas the close button runs its callback first.
        confirmButton.setOnClickListener {
            releaseResources()
            dismiss()
            onConverConfirm()
        }

        closeButton.setOnClickListener {
            onConcle()
            releaseResources()
            dismiss()
        }
    }

    override fun getWidthRatio(): Float {
        return 1f
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getAnimStyle(): Int {
        return R.style.BottomSheetDialogAnim
    }

    /**
     * The window spans the full display height, and neither outside touches nor back presses close
     * it, so only the close or confirm button can end it.
     */
    override fun onWindowReady() {
        super.onWindowReady()
        val displayMetrics = context.resources.displayMetrics
        window?.attributes?.height = displayMetrics.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Runs a 240 ms rise from currentProgress to totalProgress; at its end animateBackward runs a
     * 720 ms fall, and each end starts the other. The bar keeps moving until releaseResources or
     * show removes the listeners and cancels. Each call replaces forwardAnimator, so only the
     * newest animator can be reached through the field.
     */
    fun animateForward(currentProgress: Int, totalProgress: Int) {
        forwardAnimator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, totalProgress).setDuration(240)
        forwardAnimator?.let { valueAnimator ->
            valueAnimator.addUpdateListener { animation: ValueAnimator? -> }
            setAnimationEndListener(valueAnimator, { animateBackward(currentProgress, totalProgress) })
            valueAnimator.start()
        }
    }

    fun animateBackward(currentProgress: Int, totalProgress: Int) {
        reverseAnimator = ObjectAnimator.ofInt(progressBar, "progress", totalProgress, currentProgress).setDuration(720)
        reverseAnimator?.let { valueAnimator ->
            valueAnimator.addUpdateListener { animation: ValueAnimator? -> }
            setAnimationEndListener(valueAnimator, { animateForward(currentProgress, totalProgress) })
            valueAnimator.start()
        }
    }

    /**
     * Replaces endListener instead of adding another, so the shared animatorListener runs the next
     * step for whichever animator started last.
     */
    fun setAnimationEndListener(
        c1t2Animator: ValueAnimator,
        animationEnd: () -> Unit
    ) {
        endListener = EndListenerAdapter(animationEnd)
        c1t2Animator.addListener(animatorListener)
    }

    /**
     * EndListenerAdapter implements this to wrap a lambda.
     */
    interface EndListener {
        fun onAnimationFinished()
    }

    interface CountDownListener {
        fun onCountdownStart()
    }



    override fun onNativeRender(ecpm: Int, adPlat: Int, adPlatCode: String, view: View, ad: GMNativeAd?) {
        Log.i("NARSCCD", "onDrawFeedAdLoadload ecpm : $ecpm")
        // Adds the view passed to the callback and keeps the ad so releaseResources can destroy it.
        nativeAd = ad
        bannerContainer.addView(view)
    }




    /**
     * Written only by onNativeShow and read by releaseResources, so the values reported are those
     * of the last ad shown.
     */
    private var ecpm = 0
    private var adPlatform = 0
    private var adPlatCode = ""


    override fun onNativeShow(ecpm: Int, adPlat: Int, adCode: Int, eventCode: Int, adPlatCode: String) {
        this.ecpm = ecpm
        this.adPlatform = adPlat
        this.adPlatCode = adPlatCode

    }

    /**
     * Removes the ad views but keeps nativeAd set, so releaseResources can still destroy it.
     */
    override fun clearBanner() {
        bannerContainer.removeAllViews()
    }

}
