package com.tf.happycamera.entity.common;

/**
 * The outcome of an Alipay payment as the SDK reports it: resultStatus "9000" is paid.
 */
public class PayEnetity {
    /**
     * This is a String, so compare it with "9000".equals, not as a number.
     */
    public String resultStatus;
    public String result;
    public String memo;
}
