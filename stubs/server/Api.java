// Stand-in for the app's own backend API (happycamera/api/v1/*, called through CommonApi): every
// answer is the envelope {code, message, data} with data encrypted as Codec describes; requests must
// carry a ts header that decrypts to a time, and user calls the token/userId headers that
// auth/deviceIdLogin, auth/smsLogin or auth/wechatLogin issued (else 401 without data). State is in memory: users,
// tokens, sign-ins and coins, likes, shows, orders (created unpaid; only BackendServer.markOrderPaid
// pays one), refunds, invites and the withdrawals only a test records, SMS codes (written to the server log), WeChat sign-in codes (only BackendServer.weChatSignIn, WeChat's side, hands one out), feedback. The AI calls work on
// the objects uploaded to the OSS stand-in: no model runs, a result is a copy of the input under a
// result key and a face count says whether the input decodes as an image.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

final class Api {
    static final long DAY_MS = 86_400_000L;
    static final long SMS_LIFETIME_MS = 300_000L;

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        long id;
        String device = "";
        String phone = "";
        String wxOpenid = "";
        String nickname;
        String vipLevel = "regular";
        long vipExpire; // 0 with a paid level: no end
        int totalCoins;
        String equitiesCode;
        long inviterId;
        int invitedCount;
        int income; // cents
        int freeQuota;
        boolean couponMark;
        boolean retentionShown;
        boolean newerAnyoneShown;
        boolean newerAnyoneTaken;
        long canBackDeadline;
        long createdDay;
        final List<JsonObject> withdrawals = new ArrayList<>(); // newest first
        final Set<Long> signDays = new HashSet<>();
        final Map<Long, Integer> videos = new HashMap<>();
        final Map<String, Long> likes = new LinkedHashMap<>(); // "tabId:resourceId" -> categoryId
        final Set<Long> activeDays = new HashSet<>();
        final Map<String, Integer> uses = new HashMap<>();
    }

    static final class Order {
        long id;
        long userId;
        long goodsId;
        String payType;
        String type;
        long categoryId;
        long resourceId;
        int amount;
        boolean paid;
        JsonObject plan;
    }

    static final class Show {
        long id;
        long userId;
        long tabId;
        long categoryId;
        long resourceId;
        String type;
        String url;
    }

    static final class Job {
        String id;
        String kind;
        String resultUrl;
        int polls;
    }

    private final BackendServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject appConfig;
    private final JsonObject catalog;
    private final JsonObject plans;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Show> shows = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry}
    private final Map<String, String> weChatCodes = new HashMap<>(); // sign-in code -> WeChat openid
    private final Map<String, Job> jobs = new HashMap<>();
    private final List<JsonObject> submissions = new ArrayList<>(); // feedback, partner, refund, berry
    private long nextUserId = 10001;
    private long nextOrderId = 202400001;
    private long nextShowId = 1;

    Api(BackendServer server) throws IOException {
        this.server = server;
        appConfig = JsonParser.parseString(server.dataText("app-config.json")).getAsJsonObject();
        catalog = JsonParser.parseString(server.dataText("catalog.json")).getAsJsonObject();
        plans = JsonParser.parseString(server.dataText("plans.json")).getAsJsonObject();
    }

    void serve(BackendServer.Req r) throws IOException {
        String route = r.path.substring(BackendServer.API_PREFIX.length());
        int code = 200;
        String message = "success";
        Object data = null;
        try {
            String ts = r.header("ts");
            String time = ts == null ? null : Codec.decrypt(ts, server.key);
            if (time == null || !time.matches("\\d{10,}")) {
                throw new ApiError(403, "请求签名无效");
            }
            synchronized (this) {
                data = route(route, r);
            }
        } catch (ApiError e) {
            code = e.code;
            message = e.getMessage();
        } catch (RuntimeException e) {
            code = 500;
            message = "服务器错误: " + e;
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        // The app pastes message into JSON unescaped, so it must hold no quote, backslash or newline.
        env.addProperty("message", message.replace('"', '\'').replace('\\', '/').replace('\n', ' '));
        if (code != 401) {
            env.addProperty("data", Codec.encrypt(code == 200 ? gson.toJson(data) : "null", server.key));
        }
        server.log("api " + r.method + " " + route + " -> " + code + (code == 200 ? "" : " " + message));
        BackendServer.send(r.ex, 200, "application/json;charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String route, BackendServer.Req r) {
        switch (route) {
            // ---- login and account ----
            case "auth/deviceIdLogin": return deviceLogin(r);
            case "auth/getSmsCode": return sendSms(r);
            case "auth/smsLogin": return smsLogin(r);
            case "auth/wechatLogin": return weChatLogin(r);
            case "auth/onKeyLogin": throw new ApiError(500, "一键登录不可用");
            case "auth/ali/sts/token": return server.oss.issue(me(r).id);
            case "auth/userStayInfo": return stayInfo(me(r));
            case "user/userInfo": return userJson(me(r));
            case "common/appConfig": return appConfig;
            case "common/submitOpinion": return submit("opinion", me(r), r);
            case "user/submitAgent": return submit("agent", me(r), r);
            case "berry/berryPoint": return submit("berry", me(r), r);
            case "user/markCoupon": me(r).couponMark = true; return true;
            case "user/vipChangeToSilver": return toSilver(me(r));
            case "user/newerProduct/showOrNot": { User u = me(r); return !u.retentionShown && level(u).equals("regular"); }
            case "user/newerProduct/show": me(r).retentionShown = true; return true;
            case "user/newerAnyone/showOrNot": { User u = me(r); return !u.newerAnyoneShown && !u.newerAnyoneTaken; }
            case "user/newerAnyone/show": me(r).newerAnyoneShown = true; return true;
            case "user/newerAnyone/increaseFreeQuota": return newerQuota(me(r));
            // ---- sign-in ----
            case "user/loginInSevenDays": return sevenDays(me(r));
            case "user/signStatus": return me(r).signDays.contains(today()) ? 1 : 0;
            case "user/signIn": return signIn(me(r));
            case "user/signVideoTask/incr": return videoTask(me(r), r);
            // ---- invites ----
            case "user/getInviteId": return inviteInfo(me(r));
            case "user/shareResult": { User u = me(r); server.log("share by user " + u.id); return inviteInfo(u); }
            case "user/bundleInviteId": return bindInviter(me(r), firstNumber(r, "inviteId", "parentInviteId", "inviterId", "id", "code"));
            case "invite/inviteMsg": return bindInviter(me(r), firstNumber(r, "otherCode"));
            case "invite/invitedUserList": return invitedUsers(me(r));
            case "user/withdrawRecord": return page(me(r).withdrawals, r);
            // ---- catalogue and likes ----
            case "face/getTypes": return catalog.get("types");
            case "face/getCategories": return byType(catalog.getAsJsonArray("categories"), r.param("type"));
            case "face/getCollections": return byType(catalog.getAsJsonArray("collections"), r.param("type"));
            case "template/getCategories": return byType(catalog.getAsJsonArray("templateCategories"), r.param("type"));
            case "face/videos": return items(catalog.getAsJsonArray("items"), r, 1);
            case "template/resources": return items(catalog.getAsJsonArray("templates"), r, 2);
            case "face/guide": return catalog.get("guide");
            case "user/isLike": return me(r).likes.containsKey(r.num("tabId", 1) + ":" + r.num("resourceId", 0));
            case "user/like": return like(me(r), r);
            case "user/like-list": return likeList(me(r), r);
            // ---- shows ----
            case "user/videoShow/add": return addShow(me(r), r);
            case "user/showList": return showList(me(r), r.str("type"));
            case "user/videoShow/delete": return deleteShow(me(r), r.num("id", 0));
            case "user/videoShow/hasBought": return hasBought(me(r), r.num("categoryId", 0), r.num("resourceId", 0));
            // ---- pay ----
            case "pay/list": return planList(r.str("goodType"), true);
            case "pay/payList": return planList(r.str("goodType"), r.str("userId").equals("1") || r.str("userId").equalsIgnoreCase("true"));
            case "pay/longTermPay": return planByCode("long_term");
            case "pay/createPayOrder": return createOrder(me(r), r);
            case "pay/queryPayOrderResult": return order(me(r), r.num("orderId", 0)).paid;
            case "pay/submitOnlineRefund": return refund(me(r), r);
            case "pay/canBack": return me(r).canBackDeadline;
            case "pay/markCanBack": return markCanBack(me(r));
            case "advert/adPlotByAdCode": return adPlot(r.num("adCode", 0));
            // ---- AI ----
            case "ai/DetectFace": return faces(me(r), "useDetectFaceCount", r.str("imageURL"));
            case "ai/RecognizeFace": return faces(me(r), "useRecognizeFaceCount", r.str("imageURL"));
            case "ai/FaceChange": return derived(me(r), "useFaceChangeCount", "faceChange", r.str("imageURL"));
            case "ai/HumanAnimeStyle": return derived(me(r), "useHumanAnimeStyleCount", "animeStyle", r.str("imageURL"));
            case "ai/SegmentBody": return derived(me(r), "useSegmentBodyCount", "segmentBody", r.str("imageURL"));
            case "ai/ImageStyle": return imageStyle(me(r), r);
            case "ai/MergeImageFace": return derived(me(r), "useMergeImageFaceCount", "mergeImage", r.str("imageURL"));
            case "ai/RestorationOldPhoto": return asyncJob(derived(me(r), "useRestorationOldPhotoCount", "restoration", r.str("url")), "restoration");
            case "ai/MergeVideoFace": return mergeVideo(me(r), r);
            case "ai/MergeVideoFaceAsyncResult": me(r); return poll(r.str("requestId"), "mergeVideo");
            case "ai/RestorationOldPhotosAsyncResult": me(r); return poll(r.str("requestId"), "restoration");
            case "ai/ImageMoreClear": return asyncJob(derived(me(r), "useImageMoreClearCount", "clear", r.str("url")), "clear");
            case "ai/ImageMoreClearAsyncResult": me(r); return poll(r.str("requestId"), "clear");
            default: throw new ApiError(404, "接口不存在: " + route);
        }
    }

    // ---- users and tokens ----

    private User me(BackendServer.Req r) {
        String token = r.header("token");
        Long id = token == null ? null : tokens.get(token);
        String userId = r.header("userId");
        if (id == null || (userId != null && !userId.equals(String.valueOf(id)))) {
            throw new ApiError(401, "请先登录");
        }
        User u = users.get(id);
        u.activeDays.add(today());
        return u;
    }

    private User optionalUser(BackendServer.Req r) {
        return r.header("token") == null ? null : me(r);
    }

    /** sign = createSign(md5(deviceId) + ts, key); md5(deviceId) is the User-Agent's last field or a deviceId body field. */
    private Object deviceLogin(BackendServer.Req r) {
        String ua = r.header("User-Agent");
        String device = r.str("deviceId");
        if (device.isEmpty() && ua != null && ua.contains(",")) {
            device = ua.substring(ua.lastIndexOf(',') + 1).trim();
        }
        String ts = r.str("ts");
        if (device.isEmpty() || ts.isEmpty() || !Codec.createSign(device + ts, server.key).equals(r.str("sign"))) {
            throw new ApiError(403, "设备签名无效");
        }
        User u = null;
        for (User x : users.values()) {
            if (x.device.equals(device)) {
                u = x;
            }
        }
        if (u == null) {
            u = newUser();
            u.device = device;
            long inviter = r.num("inviteId", 0) > 0 ? r.num("inviteId", 0) : r.num("fireInviterId", 0);
            if (inviter > 0 && users.containsKey(inviter)) {
                bindInviter(u, inviter);
            }
        }
        return tokenFor(u);
    }

    private User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.nickname = "用户" + u.id;
        u.equitiesCode = Long.toString(Math.abs(random.nextLong()) % 100_000_000L + 100_000_000L, 36).toUpperCase();
        u.createdDay = today();
        u.activeDays.add(u.createdDay);
        users.put(u.id, u);
        server.log("new user " + u.id);
        return u;
    }

    private JsonObject tokenFor(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("userId", u.id);
        return t;
    }

    private Object sendSms(BackendServer.Req r) {
        String phone = r.param("phone") != null ? r.str("phone") : r.str("mobile");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_LIFETIME_MS)});
        server.log("sms to " + phone + ": code " + code);
        return true;
    }

    String lastSmsCode(String phone) {
        synchronized (this) {
            String[] c = smsCodes.get(phone);
            return c == null ? null : c[0];
        }
    }

    private void checkSms(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(code)) {
            throw new ApiError(400, "验证码错误或已过期");
        }
        smsCodes.remove(phone);
    }

    /** With a session it binds the phone to that user; without one it logs in the phone's user, new or not. */
    private Object smsLogin(BackendServer.Req r) {
        String phone = r.param("phone") != null ? r.str("phone") : r.str("mobile");
        String code = r.param("code") != null ? r.str("code") : r.param("verifyCode") != null ? r.str("verifyCode") : r.str("smsCode");
        checkSms(phone, code);
        User owner = null;
        for (User x : users.values()) {
            if (x.phone.equals(phone)) {
                owner = x;
            }
        }
        User u = optionalUser(r);
        if (u != null && owner != null && owner != u) {
            throw new ApiError(400, "该手机号已绑定其他账号");
        }
        if (u == null) {
            u = owner != null ? owner : newUser();
        }
        u.phone = phone;
        return tokenFor(u);
    }

    /** WeChat's side of a sign-in: the user agreed in WeChat, which answers the app with a code for that openid. */
    String weChatSignIn(String openId) {
        synchronized (this) {
            String code = UUID.randomUUID().toString().replace("-", "");
            weChatCodes.put(code, openId);
            server.log("wechat code for " + openId + ": " + code);
            return code;
        }
    }

    /** The code is good once; the openid's user signs in, or else the session's user (or a new one) takes the openid. */
    private Object weChatLogin(BackendServer.Req r) {
        String openId = weChatCodes.remove(r.str("code"));
        if (openId == null) {
            throw new ApiError(400, "微信授权无效或已过期");
        }
        User u = null;
        for (User x : users.values()) {
            if (x.wxOpenid.equals(openId)) {
                u = x;
            }
        }
        if (u == null) {
            u = optionalUser(r);
        }
        if (u == null) {
            u = newUser();
        }
        u.wxOpenid = openId;
        return tokenFor(u);
    }

    private String level(User u) {
        if (!u.vipLevel.equals("regular") && !u.vipLevel.equals("silver") && u.vipExpire > 0 && u.vipExpire < System.currentTimeMillis()) {
            u.vipLevel = "regular";
            u.vipExpire = 0;
        }
        return u.vipLevel;
    }

    private JsonObject userJson(User u) {
        JsonObject j = new JsonObject();
        j.addProperty("id", u.id);
        j.addProperty("userId", String.valueOf(u.id));
        j.addProperty("username", u.phone.isEmpty() ? u.nickname : u.phone);
        j.addProperty("nickname", u.nickname);
        j.addProperty("avatar", "");
        j.addProperty("useHeader", "");
        j.addProperty("phone", u.phone);
        j.addProperty("sign", "");
        j.addProperty("wxOpenid", u.wxOpenid);
        j.addProperty("totalCoins", u.totalCoins);
        j.addProperty("wzCoinNum", u.totalCoins);
        j.addProperty("totalActivite", u.activeDays.size());
        j.addProperty("vipLevel", level(u));
        j.addProperty("equitiesCode", u.equitiesCode);
        String expire = u.vipLevel.equals("regular") || u.vipLevel.equals("silver") ? ""
                : u.vipExpire == 0 ? "永久" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.vipExpire));
        j.addProperty("vipExpireDate", expire);
        j.addProperty("freeQuota", u.freeQuota);
        j.addProperty("couponMark", u.couponMark);
        for (String k : new String[]{"useChangeCount", "useImageStyleCount", "useHumanAnimeStyleCount", "useImitatePhotoStyleCount",
                "useImageMoreClearCount", "useRestorationOldPhotoCount", "useMergeImageFaceCount", "useDetectFaceCount",
                "useRecognizeFaceCount", "useColorizeImageCount", "useSegmentBodyCount", "useFaceChangeCount"}) {
            j.addProperty(k, u.uses.containsKey(k) ? u.uses.get(k) : 0);
        }
        return j;
    }

    private Object stayInfo(User u) {
        JsonObject j = new JsonObject();
        j.addProperty("nextDayStay", u.activeDays.contains(u.createdDay + 1) ? 1 : 0);
        j.addProperty("weekDayStay", u.activeDays.contains(u.createdDay + 6) ? 1 : 0);
        return j;
    }

    private Object submit(String kind, User u, BackendServer.Req r) {
        JsonObject s = r.json().deepCopy();
        s.addProperty("kind", kind);
        s.addProperty("userId", u.id);
        s.addProperty("time", System.currentTimeMillis());
        submissions.add(s);
        server.log(kind + " from user " + u.id + ": " + r.json());
        return true;
    }

    private Object toSilver(User u) {
        if (!level(u).equals("regular")) {
            throw new ApiError(400, "当前会员等级不能转为白银会员");
        }
        u.vipLevel = "silver";
        return true;
    }

    private Object newerQuota(User u) {
        if (u.newerAnyoneTaken) {
            throw new ApiError(400, "新人权益已领取");
        }
        u.newerAnyoneTaken = true;
        u.freeQuota += plans.get("newerFreeQuota").getAsInt();
        return u.freeQuota;
    }

    // ---- seven-day sign-in: the cycle restarts after seven days or a missed day ----

    private static long today() {
        return LocalDate.now().toEpochDay();
    }

    private int dayInCycle(User u) {
        long t = today();
        long end = u.signDays.contains(t) ? t : t - 1;
        int streak = 0;
        while (u.signDays.contains(end - streak)) {
            streak++;
        }
        return u.signDays.contains(t) ? (streak - 1) % 7 + 1 : streak % 7 + 1;
    }

    private JsonObject dayEntry(User u, int dayInCycle, long epochDay) {
        JsonArray config = appConfig.getAsJsonArray("signConfig");
        JsonObject c = config.get(Math.min(dayInCycle, config.size()) - 1).getAsJsonObject();
        int target = c.get("targetVideos").getAsInt();
        int current = u.videos.containsKey(epochDay) ? u.videos.get(epochDay) : 0;
        JsonObject j = new JsonObject();
        j.addProperty("day", dayInCycle);
        j.addProperty("date", LocalDate.ofEpochDay(epochDay).toString());
        j.addProperty("status", u.signDays.contains(epochDay) ? 1 : 0);
        j.addProperty("coins", c.get("coins").getAsInt());
        j.addProperty("targetVideos", target);
        j.addProperty("currentVideos", current);
        j.addProperty("isFinished", current >= target);
        return j;
    }

    /** Today first, then the earlier days of the current cycle. */
    private Object sevenDays(User u) {
        JsonArray list = new JsonArray();
        int d = dayInCycle(u);
        for (int i = d; i >= 1; i--) {
            list.add(dayEntry(u, i, today() - (d - i)));
        }
        return list;
    }

    private Object signIn(User u) {
        if (u.signDays.contains(today())) {
            throw new ApiError(400, "今天已经签到过了");
        }
        u.signDays.add(today());
        JsonObject entry = dayEntry(u, dayInCycle(u), today());
        u.totalCoins += entry.get("coins").getAsInt();
        return entry;
    }

    /** The user signed in yesterday, as a visit the day before would have (a test's own call); false for no such user. */
    boolean signedYesterday(long userId) {
        synchronized (this) {
            User u = users.get(userId);
            return u != null && u.signDays.add(today() - 1);
        }
    }

    /** Sets today's watched count to the number sent (num/count/videoNum/currentVideos), or adds one. */
    private Object videoTask(User u, BackendServer.Req r) {
        int current = u.videos.containsKey(today()) ? u.videos.get(today()) : 0;
        long sent = firstNumber(r, "num", "count", "videoNum", "currentVideos", "times");
        int target = dayEntry(u, dayInCycle(u), today()).get("targetVideos").getAsInt();
        int next = (int) Math.max(current, sent > 0 ? sent : current + 1);
        u.videos.put(today(), target > 0 ? Math.min(next, target) : next);
        return dayEntry(u, dayInCycle(u), today());
    }

    private long firstNumber(BackendServer.Req r, String... names) {
        for (String n : names) {
            long v = r.num(n, -1);
            if (v > 0) {
                return v;
            }
        }
        return -1;
    }

    // ---- invites ----

    private Object inviteInfo(User u) {
        JsonObject j = new JsonObject();
        j.addProperty("inviteId", u.id);
        j.addProperty("parentInviteId", u.inviterId);
        j.addProperty("number", u.invitedCount);
        j.addProperty("income", u.income);
        return j;
    }

    /** A payout of cents from the user's income, as the payment side would record it; only a test makes one. */
    boolean recordWithdrawal(long userId, int cents) {
        synchronized (this) {
            User u = users.get(userId);
            if (u == null || cents <= 0 || cents > u.income) {
                return false;
            }
            u.income -= cents;
            JsonObject w = new JsonObject();
            w.addProperty("id", u.withdrawals.size() + 1);
            w.addProperty("withdrawTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            w.addProperty("withdrawNum", cents);
            w.addProperty("withdrawStatus", 1);
            u.withdrawals.add(0, w);
            server.log("withdrawal of " + cents + " by user " + userId);
            return true;
        }
    }

    private Object bindInviter(User u, long inviterId) {
        User inviter = users.get(inviterId);
        if (inviter == null) {
            throw new ApiError(400, "邀请码不存在");
        }
        if (inviter == u || inviter.inviterId == u.id) {
            throw new ApiError(400, "不能绑定该邀请码");
        }
        if (u.inviterId != 0) {
            throw new ApiError(400, "已绑定过邀请人");
        }
        u.inviterId = inviter.id;
        inviter.invitedCount++;
        inviter.income += plans.get("inviteRewardCents").getAsInt();
        server.log("user " + u.id + " invited by " + inviter.id);
        return true;
    }

    private Object invitedUsers(User u) {
        JsonArray list = new JsonArray();
        for (User x : users.values()) {
            if (x.inviterId == u.id) {
                JsonObject f = new JsonObject();
                f.addProperty("id", x.id);
                f.addProperty("nickname", x.nickname);
                f.addProperty("avatar", "");
                f.addProperty("createTime", LocalDate.ofEpochDay(x.createdDay).toString());
                list.add(f);
            }
        }
        JsonObject j = new JsonObject();
        j.add("list", list);
        j.addProperty("hasChanged", false);
        return j;
    }

    // ---- catalogue and likes (tabId 1: face items, 2: picture templates) ----

    private static JsonArray byType(JsonArray all, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (type == null || type.isEmpty() || e.getAsJsonObject().get("type").getAsString().equals(type)) {
                out.add(e);
            }
        }
        return out;
    }

    private int likeCount(long tabId, long resourceId) {
        int n = 0;
        for (User x : users.values()) {
            n += x.likes.containsKey(tabId + ":" + resourceId) ? 1 : 0;
        }
        return n;
    }

    private JsonObject itemJson(JsonObject item, long tabId, User u) {
        JsonObject j = item.deepCopy();
        boolean liked = u != null && u.likes.containsKey(tabId + ":" + item.get("id").getAsLong());
        j.addProperty("isLike", liked);
        j.addProperty("collect", likeCount(tabId, item.get("id").getAsLong()));
        return j;
    }

    /**
     * Body {categoryId | collectionId, page, size | pageSize}: a collection's members, or a category's
     * entries (album entries, isCollection, stand for their members); neither means all.
     */
    private Object items(JsonArray all, BackendServer.Req r, long tabId) {
        User u = optionalUser(r);
        long category = r.num("categoryId", 0);
        long collection = r.num("collectionId", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if ((collection > 0 && o.has("collectionId") && o.get("collectionId").getAsLong() == collection)
                    || (collection <= 0 && !o.has("collectionId") && (category <= 0 || o.get("categoryId").getAsLong() == category))) {
                hits.add(itemJson(o, tabId, u));
            }
        }
        return page(hits, r);
    }

    private static JsonArray page(List<JsonObject> hits, BackendServer.Req r) {
        long page = r.num("page", r.num("pageNum", 0));
        long size = r.num("size", r.num("pageSize", 0));
        JsonArray out = new JsonArray();
        long from = page > 0 && size > 0 ? (page - 1) * size : 0;
        long to = page > 0 && size > 0 ? Math.min(hits.size(), from + size) : hits.size();
        for (long i = from; i < to; i++) {
            out.add(hits.get((int) i));
        }
        return out;
    }

    private JsonObject findItem(long tabId, long resourceId) {
        for (JsonElement e : catalog.getAsJsonArray(tabId == 2 ? "templates" : "items")) {
            if (e.getAsJsonObject().get("id").getAsLong() == resourceId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object like(User u, BackendServer.Req r) {
        long tabId = r.num("tabId", 1);
        long resourceId = r.num("resourceId", 0);
        if (findItem(tabId, resourceId) == null) {
            throw new ApiError(400, "资源不存在");
        }
        boolean like = Boolean.parseBoolean(r.str("like")) || r.str("like").equals("1");
        if (like) {
            u.likes.put(tabId + ":" + resourceId, r.num("categoryId", 0));
        } else {
            u.likes.remove(tabId + ":" + resourceId);
        }
        return like;
    }

    private Object likeList(User u, BackendServer.Req r) {
        long tab = r.num("tabId", 0);
        List<JsonObject> hits = new ArrayList<>();
        List<String> keys = new ArrayList<>(u.likes.keySet());
        for (int i = keys.size() - 1; i >= 0; i--) {
            long tabId = Long.parseLong(keys.get(i).split(":")[0]);
            JsonObject item = findItem(tabId, Long.parseLong(keys.get(i).split(":")[1]));
            if (item != null && (tab <= 0 || tab == tabId)) {
                hits.add(itemJson(item, tabId, u));
            }
        }
        return page(hits, r);
    }

    // ---- phone-call shows and wallpapers ----

    private Object addShow(User u, BackendServer.Req r) {
        String url = r.str("url");
        if (url.isEmpty() || r.str("type").isEmpty()) {
            throw new ApiError(400, "缺少视频地址或类型");
        }
        Show s = new Show();
        s.id = nextShowId++;
        s.userId = u.id;
        s.tabId = r.num("tabId", 1);
        s.categoryId = r.num("categoryId", 0);
        s.resourceId = r.num("resourceId", 0);
        s.type = r.str("type");
        String key = server.oss.keyOf(url); // an uploaded object is listed by the URL this server serves it at
        s.url = key != null ? server.oss.urlOf(key) : url;
        shows.put(s.id, s);
        return s.id;
    }

    private Object showList(User u, String type) {
        JsonArray out = new JsonArray();
        List<Show> mine = new ArrayList<>(shows.values());
        for (int i = mine.size() - 1; i >= 0; i--) {
            Show s = mine.get(i);
            if (s.userId == u.id && (type.isEmpty() || s.type.equals(type))) {
                JsonObject item = findItem(s.tabId, s.resourceId);
                JsonObject j = new JsonObject();
                j.addProperty("id", s.id);
                j.addProperty("url", s.url);
                j.addProperty("videoUrl", s.url);
                j.addProperty("title", item != null && item.has("title") ? item.get("title").getAsString() : "");
                j.addProperty("previewUrl", item != null && item.has("previewUrl") ? item.get("previewUrl").getAsString() : "");
                j.addProperty("categoryId", s.categoryId);
                j.addProperty("templateId", String.valueOf(s.resourceId));
                out.add(j);
            }
        }
        return out;
    }

    private Object deleteShow(User u, long id) {
        Show s = shows.get(id);
        if (s == null || s.userId != u.id) {
            throw new ApiError(400, "记录不存在");
        }
        shows.remove(id);
        return true;
    }

    private Object hasBought(User u, long categoryId, long resourceId) {
        for (Order o : orders.values()) {
            if (o.userId == u.id && o.paid && o.resourceId == resourceId && (categoryId <= 0 || o.categoryId == categoryId)) {
                return true;
            }
        }
        return false;
    }

    // ---- plans, orders, refunds ----

    /** Plans of a goodType from plans.json; trial plans (trial: true) only when asked for. */
    private Object planList(String goodType, boolean withTrial) {
        JsonArray out = new JsonArray();
        JsonArray list = plans.getAsJsonObject("plans").getAsJsonArray(goodType);
        if (list == null) {
            throw new ApiError(400, "商品类型不存在");
        }
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            if (withTrial || !p.has("trial") || !p.get("trial").getAsBoolean()) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject planById(long id) {
        for (Map.Entry<String, JsonElement> type : plans.getAsJsonObject("plans").entrySet()) {
            for (JsonElement e : type.getValue().getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject planByCode(String code) {
        for (JsonElement e : plans.getAsJsonObject("plans").getAsJsonArray("vip")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "商品不存在");
    }

    /** Makes an UNPAID order and the payInfo the payment SDK would be given; nothing here pays it. */
    private Object createOrder(User u, BackendServer.Req r) {
        JsonObject plan = planById(r.num("goodsId", 0));
        String payType = r.str("payType");
        if (plan == null) {
            throw new ApiError(400, "商品不存在");
        }
        if (!payType.equals("alipay") && !payType.equals("wechat")) {
            throw new ApiError(400, "不支持的支付方式");
        }
        Order o = new Order();
        o.id = nextOrderId++;
        o.userId = u.id;
        o.goodsId = plan.get("id").getAsLong();
        o.payType = payType;
        o.type = r.str("type");
        o.categoryId = r.num("categoryId", 0);
        o.resourceId = r.num("resourceId", 0);
        o.amount = plan.get("price").getAsInt();
        o.plan = plan;
        orders.put(o.id, o);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String payInfo;
        if (payType.equals("wechat")) {
            JsonObject w = new JsonObject();
            w.addProperty("appid", plans.get("wechatAppId").getAsString());
            w.addProperty("partnerid", plans.get("wechatPartnerId").getAsString());
            w.addProperty("prepayid", "wx" + o.id + nonce.substring(0, 8));
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", nonce);
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("sign", Codec.md5Hex((o.id + nonce).getBytes(StandardCharsets.UTF_8)).toUpperCase());
            payInfo = gson.toJson(w);
        } else {
            // This is not an order string as Alipay issues it. Alipay's puts out_trade_no and
            // total_amount inside biz_content and carries sign_type and sign.
            payInfo = "app_id=" + plans.get("alipayAppId").getAsString() + "&method=alipay.trade.app.pay&out_trade_no=" + o.id
                    + "&total_amount=" + String.format("%.2f", o.amount / 100.0) + "&subject=" + plan.get("name").getAsString()
                    + "&nonce=" + nonce;
        }
        server.log("order " + o.id + " created for user " + u.id + ": " + plan.get("code").getAsString() + " " + o.amount + " via " + payType + " (unpaid)");
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("orderId", o.id);
        j.addProperty("payInfo", payInfo);
        return j;
    }

    private Order order(User u, long id) {
        Order o = orders.get(id);
        if (o == null || o.userId != u.id) {
            throw new ApiError(400, "订单不存在");
        }
        return o;
    }

    /** A new app version released (the console's step, which only a test takes): common/appConfig offers it. */
    void publishUpdate(int versionCode, boolean force, String desc) {
        synchronized (this) {
            appConfig.addProperty("needUpdateVersion", versionCode);
            appConfig.addProperty("forceUpdate", force ? 1 : 0);
            appConfig.addProperty("updateDesc", desc);
        }
    }

    /** The ad console's switch, which only a test flips: common/appConfig asks for an interstitial after every videos-th reward video. */
    void showInterstitialAfterVideos(int videos) {
        synchronized (this) {
            appConfig.addProperty("isShowCyAfterVideo", 1);
            appConfig.addProperty("showChayeAfterVideo", videos);
        }
    }

    /** The payment provider's confirmation, which only a test gives: a vip plan sets its level and end. */
    boolean markOrderPaid(long orderId) {
        synchronized (this) {
            Order o = orders.get(orderId);
            if (o == null) {
                return false;
            }
            if (!o.paid) {
                o.paid = true;
                User u = users.get(o.userId);
                if (o.plan.has("level")) {
                    long days = o.plan.get("days").getAsLong();
                    boolean forever = days <= 0 || (u.vipExpire == 0 && !level(u).equals("regular") && !u.vipLevel.equals("silver"));
                    long from = Math.max(System.currentTimeMillis(), u.vipExpire);
                    u.vipLevel = o.plan.get("level").getAsString();
                    u.vipExpire = forever ? 0 : from + days * DAY_MS;
                }
                server.log("order " + orderId + " marked paid");
            }
            return true;
        }
    }

    private Object refund(User u, BackendServer.Req r) {
        checkSms(r.str("phone"), r.str("verifyCode"));
        long id;
        try {
            id = Long.parseLong(r.str("orderNumber").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "订单不存在");
        }
        if (!order(u, id).paid) {
            throw new ApiError(400, "订单未支付");
        }
        return submit("refund", u, r);
    }

    private Object markCanBack(User u) {
        if (u.canBackDeadline == 0) {
            u.canBackDeadline = System.currentTimeMillis() + plans.get("canBackMs").getAsLong();
        }
        return true;
    }

    private Object adPlot(long adCode) {
        for (JsonElement e : appConfig.getAsJsonArray("allAdInfoList")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("selfCode").getAsLong() == adCode) {
                JsonObject j = new JsonObject();
                j.addProperty("id", a.get("id").getAsInt());
                j.addProperty("adCode", adCode);
                j.addProperty("adName", a.get("name").getAsString());
                j.addProperty("adType", 0);
                j.addProperty("adPlot", a.get("csjCode").getAsString());
                j.addProperty("adPlotGeneral", a.get("csjMergeCode").getAsString());
                j.addProperty("cycleLimit", 0);
                return j;
            }
        }
        throw new ApiError(400, "广告位不存在");
    }

    // ---- AI: no model runs here; results are derived from the uploaded input ----

    private byte[] input(String url) {
        byte[] data = url.isEmpty() ? null : server.oss.resolve(url);
        if (data == null) {
            throw new ApiError(400, "InvalidImage.NotFound 找不到图片");
        }
        return data;
    }

    private static boolean isImage(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static void count(User u, String use) {
        u.uses.put(use, u.uses.containsKey(use) ? u.uses.get(use) + 1 : 1);
    }

    /** One face when the input decodes as an image, else none. */
    private Object faces(User u, String use, String url) {
        byte[] data = input(url);
        count(u, use);
        return isImage(data) ? 1 : 0;
    }

    private static String extension(String url, String def) {
        String path = url.split("\\?")[0];
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') && path.length() - dot <= 5 ? path.substring(dot) : def;
    }

    private static JsonObject aiResult(String requestId, String status, String resultUrl) {
        JsonObject j = new JsonObject();
        j.addProperty("requestId", requestId);
        j.addProperty("status", status);
        j.addProperty("resultUrl", resultUrl);
        return j;
    }

    /** The input, which must decode as an image, copied under result/<kind>/. */
    private JsonObject derived(User u, String use, String kind, String url) {
        byte[] data = input(url);
        if (!isImage(data)) {
            throw new ApiError(400, "InvalidImage.Format 图片无法识别");
        }
        count(u, use);
        String ext = extension(url, ".png");
        String resultUrl = server.oss.store("result/" + kind + "/" + UUID.randomUUID() + ext, data, Oss.guessType(ext));
        return aiResult("", "success", resultUrl);
    }

    private Object imageStyle(User u, BackendServer.Req r) {
        if (!isImage(input(r.str("styleUrl")))) {
            throw new ApiError(400, "InvalidImage.Format 风格图无法识别");
        }
        return derived(u, "useImageStyleCount", "imageStyle", r.str("majorUrl"));
    }

    private JsonObject asyncJob(JsonObject done, String kind) {
        Job j = new Job();
        j.id = UUID.randomUUID().toString();
        j.kind = kind;
        j.resultUrl = done.get("resultUrl").getAsString();
        jobs.put(j.id, j);
        return aiResult(j.id, "processing", "");
    }

    /** Body {id, postURL, referenceURL: the face image, videoURL: the template video}; the result is the template video. */
    private Object mergeVideo(User u, BackendServer.Req r) {
        if (!isImage(input(r.str("referenceURL")))) {
            throw new ApiError(400, "InvalidImage.NotFoundFace 未检测到人脸");
        }
        byte[] video = server.oss.resolve(r.str("videoURL"));
        if (video == null) {
            throw new ApiError(400, "模板视频不存在");
        }
        count(u, "useChangeCount");
        String resultUrl = server.oss.store("result/mergeVideo/" + UUID.randomUUID() + ".mp4", video, "video/mp4");
        return asyncJob(aiResult("", "success", resultUrl), "mergeVideo");
    }

    /** The first poll of a job answers processing, later ones success with the result. */
    private Object poll(String requestId, String kind) {
        Job j = jobs.get(requestId);
        if (j == null || !j.kind.equals(kind)) {
            throw new ApiError(400, "任务不存在");
        }
        return j.polls++ == 0 ? aiResult(j.id, "processing", "") : aiResult(j.id, "success", j.resultUrl);
    }
}
