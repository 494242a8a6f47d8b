/*
 * Declares the backend HTTP endpoints as a Retrofit service interface, with one path per method
 * under happycamera/api/v1. Requests carry data in one of three ways: a prebuilt JSON RequestBody
 * on POST calls, a HashMap whose entries become URL query parameters, or no arguments at all.
 * Every method returns an RxJava Observable of JsonData wrapping a typed payload, so callers
 * subscribe and read the payload out of that shared envelope. Several AI features pair a POST that
 * starts the work with a GET whose path adds AsyncResult to the same stem, and both answer with
 * PlayAiResult.
 */
package com.tf.happycamera.entity.api;

import com.tf.happycamera.entity.common.AdPlot;
import com.tf.happycamera.entity.common.AppConfig;
import com.tf.happycamera.entity.common.AttiredItem;
import com.tf.happycamera.entity.common.AttiredManagerItem;
import com.tf.happycamera.entity.common.CategoryTitle;
import com.tf.happycamera.entity.common.GuideVideo;
import com.tf.happycamera.entity.common.InviteFriendInfo;
import com.tf.happycamera.entity.common.InviteIdResponse;
import com.tf.happycamera.entity.common.OOSToken;
import com.tf.happycamera.entity.common.PlayAiResult;
import com.tf.happycamera.entity.common.SevenDays;
import com.tf.happycamera.entity.common.SmashedEggBean;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.common.UserToken;
import com.tf.happycamera.entity.common.VipCont;
import com.tf.happycamera.entity.common.VipPayInfo;
import com.tf.happycamera.entity.common.WithdrawRecord;
import com.tf.happycamera.netreq.load.JsonData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit implements these methods at runtime. With its RxJava 2 call adapter, a returned
 * Observable sends nothing until it is subscribed, then emits one response or an error, so
 * building an Observable without subscribing makes no request. Each method repeats the same
 * Content-Type and Accept JSON headers, so a new endpoint should carry that pair too. A path
 * without a leading slash resolves against the base URL including its path, while a path that
 * starts with a slash, as bundleInviteId's does, resolves from the host root. A QueryMap with no
 * entries adds no parameters, and Retrofit rejects a null key or value with an exception.
 */
public interface CommonApi {

    /**
     * 获取短信验证码
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/auth/getSmsCode")
    Observable<JsonData<Object>> getCode(@Body RequestBody body);
    /**
     *app配置
     */
    @POST("happycamera/api/v1/common/appConfig")
    Observable<JsonData<AppConfig>> AppConfig();


    /**
     * 创建支付订单
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/pay/createPayOrder")
    Observable<JsonData<VipPayInfo>> createPayOrder(@Body RequestBody requestBody);

    /**
     * 获取短信验证码登录
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/auth/smsLogin")
    Observable<JsonData<UserToken>> mobileLogin(@Body RequestBody body);


    /**
     * 微信 appid和授权码获取用户信息  登录获取用户信息
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/auth/wechatLogin")
    Observable<JsonData<UserToken>> wxLogin(@Body RequestBody body);

    /**
     * onkey登录根据手机号验证码
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/auth/onKeyLogin")
    Observable<JsonData<UserToken>> onKeyLogin(@Body RequestBody requestBody);

    /**
     * 游客登录
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/auth/deviceIdLogin")
    Observable<JsonData<UserToken>> deviceIdLogin(@Body RequestBody requestBody);



    /**
     * 检测的个数和坐标 轮廓
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/ai/DetectFace")
    Observable<JsonData<Integer>> aiDetectFace(@Body RequestBody requestBody);

    /**
     * 不存在坐标轮廓
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/ai/RecognizeFace")
    Observable<JsonData<Integer>> aiRecognizeFace(@Body RequestBody requestBody);

    /**
     * 换脸图片接口 换脸视频
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/ai/FaceChange")
    Observable<JsonData<PlayAiResult>> faceChange(@Body RequestBody requestBody);


    /**
     * 肖像图风格转换
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/ai/HumanAnimeStyle")
    Observable<JsonData<PlayAiResult>> humanAnimeStyle(@Body RequestBody requestBody);

    /**
     * 肖像抠图
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/ai/SegmentBody")
    Observable<JsonData<PlayAiResult>> segmentBody(@Body RequestBody requestBody);

    /**
     * 修复老照片
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/ai/RestorationOldPhoto")
    Observable<JsonData<PlayAiResult>> imitatePhotoPalette(@Body RequestBody requestBody);

    /**
     * 图片风格转换
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/ai/ImageStyle")
    Observable<JsonData<PlayAiResult>> imageStyle(@Body RequestBody requestBody);

    /**
     * 修复老照片
     */
    @GET("happycamera/api/v1/ai/RestorationOldPhotosAsyncResult")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<PlayAiResult>> RestorationOldPhotosAsyncResult(@QueryMap HashMap<String, String> map);

    /**
     * 图片超清
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/ai/ImageMoreClear")
    Observable<JsonData<PlayAiResult>> toClearnessImage(@Body RequestBody requestBody);

    /**
     * 图片超清
     */
    @GET("happycamera/api/v1/ai/ImageMoreClearAsyncResult")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<PlayAiResult>> ImageMoreClearAsyncResult(@QueryMap HashMap<String, String> map);

    /**
     * 融合视频
     */
    @GET("happycamera/api/v1/ai/MergeVideoFaceAsyncResult")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<PlayAiResult>> MergeVideoFaceAsyncResult(@QueryMap HashMap<String, String> map);


    /**
     *图片转视频
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/ai/MergeImageFace")
    Observable<JsonData<PlayAiResult>> mergePictureFace(@Body RequestBody requestBody);

    /**
     * 视频人脸融合
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/ai/MergeVideoFace")
    Observable<JsonData<PlayAiResult>> mergeVideoFace(@Body RequestBody requestBody);

    /**
     * 上传文件 阿里oos相关
     */
    @GET("happycamera/api/v1/auth/ali/sts/token")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<OOSToken>> stsToken();

    /**
     * 音乐等分类
     */
    @GET("happycamera/api/v1/face/getTypes")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<CategoryTitle>>> faceGetTypes();

    /**
     * 提交观点
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/common/submitOpinion")
    Observable<JsonData<Object>> submitOpinion(@Body RequestBody requestBody);

    /**
     * berry
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/berry/berryPoint")
    Observable<JsonData<Object>> berryPoint(@Body RequestBody requestBody);

    /**
     * 判断用户是否收藏过
     */
    @GET("happycamera/api/v1/user/isLike")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Boolean>> aiResIsLike(@QueryMap HashMap<String, Object> map);


    /**
     * 收藏删除美颜 视频照片等
     */
    @GET("happycamera/api/v1/user/like")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> aiResLikeDel(@QueryMap HashMap<String, Object> map);


    /**
     * 图片或视频的素材分类接口
     */
    @GET("happycamera/api/v1/face/getCategories")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<CategoryTitle>>> getAllCategory(@QueryMap HashMap<String, String> map);

    /**
     * 贴图合成分类接口
     */
    @GET("happycamera/api/v1/face/getCollections")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<CategoryTitle>>> getCollections(@QueryMap HashMap<String, String> map);


    /**
     * 标记优惠券
     */
    @GET("happycamera/api/v1/user/markCoupon")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> getCoupon();

    /**
     * 获取终身会员价格
     */
    @GET("happycamera/api/v1/pay/longTermPay")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<VipCont>> getLifetimeMembershipPrice();

    /**
     * 绑定邀请人ID
     */
    @GET("/happycamera/api/v1/user/bundleInviteId")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> bundleInviteId(@QueryMap HashMap<String, Long> map);

    /**
     * 获取视频类型
     */
    @GET("happycamera/api/v1/template/getCategories")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<CategoryTitle>>> getTemplateAllCategory(@QueryMap HashMap<String, String> map);

    /**
     * 图片视频模块的视频接口
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/face/videos")
    Observable<JsonData<ArrayList<AttiredItem>>> onAttiredItem(@Body RequestBody requestBody);


    /**
     * 获取指南视频
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/face/guide")
    Observable<JsonData<ArrayList<GuideVideo>>> guideFaces();

    /**
     * 视频 接口个性霓裳和合成视频 霓裳皆雨
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/template/resources")
    Observable<JsonData<ArrayList<AttiredItem>>> templateResources(@Body RequestBody requestBody);

    /**
     * 图片视频模块查看收藏原图视频列表接口
     */
    @GET("happycamera/api/v1/user/like-list")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<AttiredItem>>> onCollectAttiredItem(@QueryMap HashMap<String, Integer> map);

    /**
     * 查询支付订单结果
     */
    @GET("happycamera/api/v1/pay/queryPayOrderResult")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Boolean>> queryPayOrderResult(@QueryMap HashMap<String, Long> map);
    //   分享结果接口
    @GET("happycamera/api/v1/user/shareResult")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<InviteIdResponse>> shareResult();

    //  获取分享所需邀请码接口
    @GET("happycamera/api/v1/user/getInviteId")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<InviteIdResponse>> getInviteId();

    //  绑定邀请码
    @POST("happycamera/api/v1/invite/inviteMsg")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> bindCode(@Field("otherCode") String code);

    //  获取用户信息
    @POST("happycamera/api/v1/user/userInfo")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<User>> userInfo();

    //  提交合伙人申请
    @POST("happycamera/api/v1/user/submitAgent")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> submitParnerApply(@Body RequestBody body);

    //  已提现明细
    @POST("happycamera/api/v1/user/withdrawRecord")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<WithdrawRecord>>> withdrawRecord(@Body RequestBody body);

    //  邀请好友列表
    @POST("happycamera/api/v1/invite/invitedUserList")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<InviteFriendInfo>> invitedUserList(@Body RequestBody body);


    //  签到
    @POST("happycamera/api/v1/user/signIn")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<SevenDays>> signIn();

    // 	看视频 完成签到
    @POST("happycamera/api/v1/user/signVideoTask/incr")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<SevenDays>> signVideoTask(@QueryMap HashMap<String, Integer> map);

    // 	幸运抽奖-砸蛋
    @GET("happycamera/api/v1/user/egg/choose")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<SmashedEggBean>>> smashedEggChoose(@QueryMap HashMap<String, Integer> map);

    /**
     * signIn and signVideoTask each return one SevenDays, but this POST returns a list of them. It
     * sends neither body nor query, so whatever identifies the user or the range of days cannot
     * come from this method's arguments. Anything that must reach the server has to travel outside
     * the call, for example in headers added elsewhere on the client.
     */
    @POST("happycamera/api/v1/user/loginInSevenDays")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<SevenDays>>> loginInSevenDays();

    /**
     * A POST with neither body nor query, so the request itself carries no client data. The
     * payload type is Object, so callers get no typed result and can only act on the JsonData
     * envelope around it. Any change this call makes happens on the server and is not reflected in
     * a returned value here.
     */
    @POST("happycamera/api/v1/user/vipChangeToSilver")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> vipChangeToSilver();

    /**
     * Reads, through a GET with no parameters, the Boolean inside JsonData for the newerProduct
     * showOrNot path. Its path stem matches retentionShowAfterTell below, in the same way the
     * newerAnyone showOrNot and show pair further down match each other. Keep the two paths in
     * step if the stem changes.
     */
    @GET("happycamera/api/v1/user/newerProduct/showOrNot")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Boolean>> isShowRetention();

    /**
     * Shares the newerProduct stem with isShowRetention, but this one is a POST with no arguments
     * and an Object payload, so its only visible output is the JsonData envelope. The two are
     * separate requests: nothing in this interface links or orders them, so any sequence between
     * reading the flag and posting here is up to the caller.
     */
    @POST("happycamera/api/v1/user/newerProduct/show")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> retentionShowAfterTell();

    /**
     * This is a POST, but the HashMap is annotated QueryMap, so its Integer entries are encoded
     * into the URL query string and the request has no body. For example, a map holding one entry
     * k with value 3 produces a request ending in adPlotByAdCode?k=3. Moving the data into a
     * RequestBody would change what the server receives. The result is a single AdPlot.
     */
    @POST("happycamera/api/v1/advert/adPlotByAdCode")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<AdPlot>> adPlotByAdCode(@QueryMap HashMap<String, Integer> map);


    //新客获得权益按钮是否展示
    @GET("happycamera/api/v1/user/newerAnyone/showOrNot")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Boolean>> queryIsShowNewPersonRights();

    //新客获得权益按钮已展示
    @POST("happycamera/api/v1/user/newerAnyone/show")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> newPersonRightsShowAfterTell();

    //新客获得权益
    @POST("happycamera/api/v1/user/newerAnyone/increaseFreeQuota")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> newPersonGetRights();

    //用户停留信息
    @GET("happycamera/api/v1/auth/userStayInfo")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> userStayInfo();

    //  获取视频收藏列表
    @GET("happycamera/api/v1/user/showList")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<AttiredManagerItem>>> userShowList(@QueryMap HashMap<String, String> map);

    //  收藏视频
    @POST("happycamera/api/v1/user/videoShow/add")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> videoShowAdd(@Body RequestBody body);

    //  唯一标识是否收藏了
    @GET("happycamera/api/v1/user/videoShow/hasBought")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Boolean>> videoHasBought(@QueryMap HashMap<String, Long> map);

    //   取消收藏
    @GET("happycamera/api/v1/user/videoShow/delete")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> videoShowDelete(@QueryMap HashMap<String, Long> map);

    /**
     * Fetches a list of VipCont from pay/list, with String query parameters taken from the map.
     * getLifetimeMembershipPrice, by contrast, returns one VipCont from pay/longTermPay and takes
     * no parameters.
     */
    @GET("happycamera/api/v1/pay/list")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<VipCont>>> vipPayList(@QueryMap HashMap<String, String> map);

    /**
     * Has the same parameter and result types as vipPayList but calls a different path,
     * pay/payList, so the two reach distinct endpoints. Swapping one for the other still compiles
     * while asking the server for a different list, so callers must pick the one whose path they
     * need.
     */
    @GET("happycamera/api/v1/pay/payList")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<ArrayList<VipCont>>> vipPayList1(@QueryMap HashMap<String, String> map);

    /**
     * 提交关于 退款
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/pay/submitOnlineRefund")
    Observable<JsonData<Object>> submitOnlineRefund(@Body RequestBody requestBody);

    /**
     * 获取未领取过无水印
     */
    @GET("happycamera/api/v1/pay/canBack")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Long>> payCanBack();

    /**
     * 已领取无水印
     */
    @GET("happycamera/api/v1/pay/markCanBack")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<JsonData<Object>> markCanBack();

    /**
     * 签到状态
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("happycamera/api/v1/user/signStatus")
    Observable<JsonData<Integer>> signStatus();
}
