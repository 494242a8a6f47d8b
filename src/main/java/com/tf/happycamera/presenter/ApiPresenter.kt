package com.tf.happycamera.presenter

import android.content.Context
import android.util.Log
import app.base.BasePresenter
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.DataView
import app.view.InviteView
import app.view.OssTokenView
import app.view.RefreshView
import app.view.ResetView
import app.view.SevenDaysView
import app.view.SimpleDataView
import app.view.UserInfoView
import app.view.UserView
import com.kwai.monitor.log.TurboAgent
import com.tf.happycamera.entity.api.CommonApi
import com.tf.happycamera.entity.common.UserStayInfo
import com.tf.happycamera.entity.common.UserToken
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.netreq.RetrofitManagerUtil
import com.tf.happycamera.netreq.load.JsonData
import com.tf.happycamera.netreq.load.loadResult
import com.tf.happycamera.utils.CommonInfo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The app's general presenter: start-up (config, device login, user), sign-in, invites, feedback,
 * partner apply and phone binding. Each request is bound to the presenter lifecycle and answers one
 * view callback; a failure reaches the view as its fail state through loadResult.
 */
open class ApiPresenter : BasePresenter() {

    /** The last stay info the server sent; reportUserStay reports it. */
    private var stayInfo: UserStayInfo? = null

    /**
     * Resets the base URL first when ToastUtils asks for it, so the service is built against the
     * current base.
     */
    protected fun api(): CommonApi {
        // Checked on every call, before the service is fetched, so a reset asked for between two
        // requests already applies to the next one.
        if (ToastUtils.shouldResetBaseUrl()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        return RetrofitManagerUtil.getInstance(CommonApi::class.java)
    }

    /**
     * Every JSON request body of the presenters goes through here with the same content type,
     * built from the object as it stands at call time.
     */
    protected fun jsonBody(js: JSONObject): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toString())

    /**
     * 获取app配置. The splash ad waits for ADSplashDoubleEvent: once the config (with the ad codes)
     * is stored by the view, type 1 loads the splash ad when isShowKPAdv is 1, type 2 only logs.
     */
    fun initApp(inviteId: Int, fireInviterId: Int, context: Context, view: UserView) {
        Log.i("HYXJ", "initApp inviteId=$inviteId fireInviterId=$fireInviterId context=$context")
        api().AppConfig().loadResult(bindLifecycle(), view, {
            view.onAppConfig(it)
            // Keep this after onAppConfig: the splash reacts to the event by reading the config
            // the view has just stored.
            EventBus.getDefault().post(CommonEvent.ADSplashDoubleEvent(if (it.isShowKPAdv == 1) 1 else 2))
        }, { false })
    }

    /**
     * 游客登录. The sign is createSign(md5(deviceId) + ts); an empty deviceId is left out so the
     * server takes it from the User-Agent.
     */
    fun bindDevice(sign: String, inviteId: Int, fireInviterId: Int, deviceId: String, ts: String, view: UserView) {
        val js = JSONObject()
        try {
            js.put("sign", sign)
            js.put("inviteId", inviteId)
            js.put("fireInviterId", fireInviterId)
            if (deviceId.isNotEmpty()) {
                js.put("deviceId", deviceId)
            }
            js.put("ts", ts)
        } catch (e: Exception) {
        }
        api().deviceIdLogin(jsonBody(js)).loadResult(bindLifecycle(), view, { view.onUserToken(it) }, { false })
    }

    /**
     * The stay info is fetched alongside the user and is not tied to the lifecycle, since the splash
     * screen closes as soon as the user arrives.
     */
    fun getUserInfo(view: UserView) {
        // A fresh CompositeDisposable that nothing clears, so this request is not cancelled with
        // the presenter; with a null view its answer only sets stayInfo and calls onStayInfo.
        api().userStayInfo().loadResult(CompositeDisposable(), null, {
            // The Gson round trip copies the answer into a new UserStayInfo, whatever type the
            // endpoint declares.
            stayInfo = AppConfig2.gson.fromJson(AppConfig2.gson.toJson(it), UserStayInfo::class.java)
            view.onStayInfo(stayInfo)
        }, { true }, false, false)
        api().userInfo().loadResult(bindLifecycle(), view, { view.onUser(it) }, { false })
    }

    /** Reports next-day and week stays to the attribution SDK. */
    fun reportUserStay(view: UserView) {
        // Until getUserInfo's stay request has succeeded there is nothing to report and this
        // returns at once.
        val info = stayInfo ?: return
        Log.i("HYXJ", "reportUserStay next=${info.nextDayStay} week=${info.weekDayStay} view=$view")
        // Only the value 1 reports; any other value sends nothing for that stay.
        if (info.nextDayStay == 1) {
            TurboAgent.onNextDayStay()
        }
        if (info.weekDayStay == 1) {
            TurboAgent.onWeekStay()
        }
    }

    /**
     * Same request as the UserView overload, answered through onUserSeven without the stay info.
     */
    fun getUserInfo(view: SevenDaysView) {
        api().userInfo().loadResult(bindLifecycle(), view, { view.onUserSeven(it) }, { false })
    }

    fun requestUserInfo(view: UserInfoView) {
        api().userInfo().loadResult(bindLifecycle(), view, { view.onUserInfo(it) }, { false })
    }

    fun getSevenDays(view: SevenDaysView) {
        api().loginInSevenDays().loadResult(bindLifecycle(), view, { view.onSevenDaysList(it) }, { false })
    }

    /** 0 can sign, 1 and 2 signed. */
    fun getSignStatus(view: SevenDaysView) {
        api().signStatus().loadResult(bindLifecycle(), view, { view.onSevenDaysCount(it) }, { false })
    }

    fun signIn(view: SevenDaysView) {
        api().signIn().loadResult(bindLifecycle(), view, { view.onSevenDaysUpdated(it) }, { false })
    }

    /** Reports the number of task videos watched today; the answer is the day's task record. */
    fun reportSignVideo(num: Int, view: SevenDaysView) {
        val map = hashMapOf("num" to num)
        api().signVideoTask(map).loadResult(bindLifecycle(), view, { view.onSevenDaysLoaded(it) }, { false })
    }

    /** The refund-gift deadline in ms. */
    fun getCountdown(view: SevenDaysView) {
        api().payCanBack().loadResult(bindLifecycle(), view, { view.onCountdown(it) }, { false })
    }

    fun bindInviteCode(inviteId: Long, view: InviteView) {
        val map = hashMapOf("inviteId" to inviteId)
        api().bundleInviteId(map).loadResult(bindLifecycle(), view, { view.onInviteData(it) }, { false })
    }

    fun requestInviteInfo(view: InviteView) {
        api().getInviteId().loadResult(bindLifecycle(), view, { view.onInviteIdLoaded(it) }, { false })
    }

    fun requestInviteIncome(view: InviteView) {
        api().shareResult().loadResult(bindLifecycle(), view, { view.onInviteId(it) }, { false })
    }

    fun requestOssToken(view: OssTokenView) {
        // Without a user token no request is made, so the view gets neither data nor a fail state.
        if (CommonInfo.getUserToken().isEmpty()) {
            return
        }
        api().stsToken().loadResult(bindLifecycle(), view, { view.onOssToken(it) }, { false })
    }

    fun submitFeedback(content: String, contact: String, view: SimpleDataView) {
        val js = JSONObject()
        try {
            js.put("content", content)
            js.put("contact", contact)
        } catch (e: Exception) {
        }
        api().submitOpinion(jsonBody(js)).loadResult(bindLifecycle(), view, { view.onData(it) }, { false })
    }

    fun submitFeedback(phone: String, content: String, imageUrl: String, name: String, type: String, title: String, view: OssTokenView) {
        val js = JSONObject()
        try {
            js.put("phone", phone)
            js.put("content", content)
            js.put("imageUrl", imageUrl)
            js.put("name", name)
            js.put("type", type)
            js.put("title", title)
        } catch (e: Exception) {
        }
        api().submitOpinion(jsonBody(js)).loadResult(bindLifecycle(), view, { view.onOssData(it) }, { false })
    }

    fun submitPartnerApply(name: String, phone: String, city: String, content: String, view: DataView) {
        val js = JSONObject()
        try {
            js.put("name", name)
            js.put("phone", phone)
            js.put("city", city)
            js.put("content", content)
        } catch (e: Exception) {
        }
        api().submitParnerApply(jsonBody(js)).loadResult(bindLifecycle(), view, { view.onDataValue(it) }, { false })
    }

    /** 获取短信验证码; onLoadStart starts the resend countdown once the server has sent it. */
    fun sendVerificationCode(phone: String, view: RefreshView) {
        val js = JSONObject()
        try {
            js.put("phone", phone)
        } catch (e: Exception) {
        }
        api().getCode(jsonBody(js)).loadResult(bindLifecycle(), view, { view.onLoadStart() }, { false })
    }

    /** With a session the SMS login binds the phone to the signed-in user and issues a new token. */
    fun bindPhone(phone: String, code: String, view: RefreshView) {
        val js = JSONObject()
        try {
            js.put("phone", phone)
            js.put("code", code)
        } catch (e: Exception) {
        }
        api().mobileLogin(jsonBody(js)).loadResult(bindLifecycle(), view, {
            // An empty token leaves the stored session as it was; the view is refreshed in both
            // cases.
            if (it.token.isNotEmpty()) {
                CommonInfo.setUserToken(it.token)
                CommonInfo.setUserId("" + it.userId)
            }
            view.onRefresh()
        }, { false })
    }

    /** 微信登录: the code of WeChat's sign-in answer; the token the server issues becomes the session. */
    fun wechatLogin(code: String) {
        val js = JSONObject()
        try {
            js.put("code", code)
        } catch (e: Exception) {
        }
        startSession(api().wxLogin(jsonBody(js)))
    }

    /** 一键登录: the operator's token of the one-key sign-in; the token the server issues becomes the session. */
    fun onKeyLogin(token: String) {
        val js = JSONObject()
        try {
            js.put("token", token)
        } catch (e: Exception) {
        }
        startSession(api().onKeyLogin(jsonBody(js)))
    }

    /** The token a sign-in issues becomes the session, where SplashActivity's onUserToken stores it. */
    private fun startSession(signIn: Observable<JsonData<UserToken>>) {
        // No view and an unbound disposable: the sign-in is not cancelled with the screen. Unlike
        // bindPhone, the token is stored even when empty.
        signIn.loadResult(CompositeDisposable(), null, {
            CommonInfo.setUserToken(it.token)
            CommonInfo.setUserId("" + it.userId)
        }, { false })
    }

    fun sendCode(phone: String, view: ResetView) {
        val js = JSONObject()
        try {
            js.put("phone", phone)
        } catch (e: Exception) {
        }
        // The same code request as sendVerificationCode, answered to a ResetView.
        api().getCode(jsonBody(js)).loadResult(bindLifecycle(), view, { view.onLoadStart() }, { false })
    }
}
