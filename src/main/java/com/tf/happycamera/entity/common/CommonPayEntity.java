package com.tf.happycamera.entity.common;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat Pay parameters of an order's payInfo (pay/createPayOrder with payType wechat).
 */
public class CommonPayEntity {
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the JSON key maps onto packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
