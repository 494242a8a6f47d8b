/*
 * Holds one user's account data: identity fields, coin and activity totals, VIP level, expiry and
 * equity code, a free quota, a coupon flag and one usage counter per image feature. Each field is
 * private and reached through a getter and setter pair, and each setter stores its argument
 * unchanged. Five string getters turn null into an empty string, and only getVipExpireDate writes
 * that empty string back into the field. All fields are int, boolean or String, so default Java
 * serialization covers the whole object.
 */
package com.tf.happycamera.entity.common;

import java.io.Serializable;

/**
 * 用户实体
 * @ClassName:User
 */
public class User implements Serializable {

	private int id;

	private String username;

	private String useHeader;

	private String userId;

	private int totalCoins;

	private int totalActivite;

	private String nickname;

	private String phone;

	private String avatar;

	private String sign;

	private String wxOpenid;

	private int wzCoinNum;

	/**
	 * Starts as an empty string rather than null, so a freshly built User reports an empty level
	 * until setVipLevel is called.
	 */
	private String vipLevel = "";

	private String equitiesCode;

	private String vipExpireDate;

	private int freeQuota;//免费次数

	/**
	 * Like the other int counters, this stays 0 until a setter assigns it.
	 */
	private int useChangeCount;

	private int useImageStyleCount;//漫画次数

	private int useHumanAnimeStyleCount;//卡通次数

	private int useImitatePhotoStyleCount;//怀旧次数

	private int useImageMoreClearCount;//修复次数

	private int useRestorationOldPhotoCount;

	private int useMergeImageFaceCount;//换脸次数

	private int useDetectFaceCount;//相貌次数

	private int useRecognizeFaceCount;//人脸识别次数

	private int useColorizeImageCount;//黑白转彩色次数

	private int useSegmentBodyCount;//人体抠图次数

	private int useFaceChangeCount;//万能变脸次数

	private boolean couponMark; //是否领取优惠券


	/**
	 * The boolean getter uses the is prefix, so under JavaBeans naming the property is couponMark.
	 */
	public boolean isCouponMark() {
		return couponMark;
	}

	public void setCouponMark(boolean couponMark) {
		this.couponMark = couponMark;
	}

	public int getUseImageStyleCount() {
		return useImageStyleCount;
	}

	public void setUseImageStyleCount(int useImageStyleCount) {
		this.useImageStyleCount = useImageStyleCount;
	}

	public int getUseHumanAnimeStyleCount() {
		return useHumanAnimeStyleCount;
	}

	public void setUseHumanAnimeStyleCount(int useHumanAnimeStyleCount) {
		this.useHumanAnimeStyleCount = useHumanAnimeStyleCount;
	}

	public int getUseImitatePhotoStyleCount() {
		return useImitatePhotoStyleCount;
	}

	public void setUseImitatePhotoStyleCount(int useImitatePhotoStyleCount) {
		this.useImitatePhotoStyleCount = useImitatePhotoStyleCount;
	}

	public int getUseImageMoreClearCount() {
		return useImageMoreClearCount;
	}

	public void setUseImageMoreClearCount(int useImageMoreClearCount) {
		this.useImageMoreClearCount = useImageMoreClearCount;
	}

	public int getUseRestorationOldPhotoCount() {
		return useRestorationOldPhotoCount;
	}

	public void setUseRestorationOldPhotoCount(int useRestorationOldPhotoCount) {
		this.useRestorationOldPhotoCount = useRestorationOldPhotoCount;
	}

	public int getUseMergeImageFaceCount() {
		return useMergeImageFaceCount;
	}

	public void setUseMergeImageFaceCount(int useMergeImageFaceCount) {
		this.useMergeImageFaceCount = useMergeImageFaceCount;
	}

	public int getUseDetectFaceCount() {
		return useDetectFaceCount;
	}

	public void setUseDetectFaceCount(int useDetectFaceCount) {
		this.useDetectFaceCount = useDetectFaceCount;
	}

	public int getUseRecognizeFaceCount() {
		return useRecognizeFaceCount;
	}

	public void setUseRecognizeFaceCount(int useRecognizeFaceCount) {
		this.useRecognizeFaceCount = useRecognizeFaceCount;
	}

	public int getUseColorizeImageCount() {
		return useColorizeImageCount;
	}

	public void setUseColorizeImageCount(int useColorizeImageCount) {
		this.useColorizeImageCount = useColorizeImageCount;
	}

	public int getUseSegmentBodyCount() {
		return useSegmentBodyCount;
	}

	public void setUseSegmentBodyCount(int useSegmentBodyCount) {
		this.useSegmentBodyCount = useSegmentBodyCount;
	}

	public int getUseFaceChangeCount() {
		return useFaceChangeCount;
	}

	public void setUseFaceChangeCount(int useFaceChangeCount) {
		this.useFaceChangeCount = useFaceChangeCount;
	}

	public int getUseChangeCount() {
		return useChangeCount;
	}

	public void setUseChangeCount(int useChangeCount) {
		this.useChangeCount = useChangeCount;
	}


	public int getFreeQuota() {
		return freeQuota;
	}

	public void setFreeQuota(int freeQuota) {
		this.freeQuota = freeQuota;
	}

	/**
	 * Unlike the other null-guarded getters, this one stores the empty string back into the field,
	 * so after setVipExpireDate(null) and one read, toString prints vipExpireDate='' instead of
	 * vipExpireDate='null'.
	 */
	public String getVipExpireDate() {
		if (vipExpireDate == null) {
			vipExpireDate = "";
		}
		return vipExpireDate;
	}

	public void setVipExpireDate(String vipExpireDate) {
		this.vipExpireDate = vipExpireDate;
	}

	/**
	 * Returns an empty string for a null field without storing it, so the field itself stays null
	 * after setVipLevel(null).
	 */
	public String getVipLevel() {
		if (vipLevel == null) {
			return "";
		}
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	/**
	 * Not null-guarded, so callers can receive null here, as with username, nickname, sign, userId
	 * and useHeader.
	 */
	public String getEquitiesCode() {
		return equitiesCode;
	}

	public void setEquitiesCode(String equitiesCode) {
		this.equitiesCode = equitiesCode;
	}

	public int getWzCoinNum() {
		return wzCoinNum;
	}

	public void setWzCoinNum(int wzCoinNum) {
		this.wzCoinNum = wzCoinNum;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getTotalActivite() {
		return totalActivite;
	}

	public void setTotalActivite(int totalActivite) {
		this.totalActivite = totalActivite;
	}

	public String getUseHeader() {
		return useHeader;
	}

	public void setUseHeader(String useHeader) {
		this.useHeader = useHeader;
	}

	public int getTotalCoins() {
		return totalCoins;
	}

	public void setTotalCoins(int totalCoins) {
		this.totalCoins = totalCoins;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Maps null to an empty string on read only; the field keeps null.
	 */
	public String getPhone() {
		if (phone == null) return "";
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Same read-only null handling as getPhone, so callers can use the result without a null
	 * check.
	 */
	public String getAvatar() {
		if (avatar == null) {
			return "";
		}
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * Null becomes an empty string on read, leaving the stored value untouched.
	 */
	public String getWxOpenid() {
		if (wxOpenid == null) {
			return "";
		}
		return wxOpenid;
	}

	public void setWxOpenid(String wxOpenid) {
		this.wxOpenid = wxOpenid;
	}

	/**
	 * Lists every field in declaration order, with string values wrapped in single quotes.
	 */
	@Override
	public String toString() {
		// Reads fields directly rather than through the guarded getters, so after setPhone(null)
		// getPhone() gives an empty string while this prints phone='null'.
		return "User{" +
				"id=" + id +
				", username='" + username +
				"', useHeader='" + useHeader +
				"', userId='" + userId +
				"', totalCoins=" + totalCoins +
				", totalActivite=" + totalActivite +
				", nickname='" + nickname +
				"', phone='" + phone +
				"', avatar='" + avatar +
				"', sign='" + sign +
				"', wxOpenid='" + wxOpenid +
				"', wzCoinNum=" + wzCoinNum +
				", vipLevel='" + vipLevel +
				"', equitiesCode='" + equitiesCode +
				"', vipExpireDate='" + vipExpireDate +
				"', freeQuota=" + freeQuota +
				", useChangeCount=" + useChangeCount +
				", useImageStyleCount=" + useImageStyleCount +
				", useHumanAnimeStyleCount=" + useHumanAnimeStyleCount +
				", useImitatePhotoStyleCount=" + useImitatePhotoStyleCount +
				", useImageMoreClearCount=" + useImageMoreClearCount +
				", useRestorationOldPhotoCount=" + useRestorationOldPhotoCount +
				", useMergeImageFaceCount=" + useMergeImageFaceCount +
				", useDetectFaceCount=" + useDetectFaceCount +
				", useRecognizeFaceCount=" + useRecognizeFaceCount +
				", useColorizeImageCount=" + useColorizeImageCount +
				", useSegmentBodyCount=" + useSegmentBodyCount +
				", useFaceChangeCount=" + useFaceChangeCount +
				", couponMark=" + couponMark +
				'}';
	}
}
