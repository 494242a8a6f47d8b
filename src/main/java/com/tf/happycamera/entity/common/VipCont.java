package com.tf.happycamera.entity.common;

/**
 * A pay plan (pay/list, pay/payList, pay/longTermPay). Prices are in cents.
 */
public class VipCont {
    public long id;
    /** The plan's code, e.g. "year", "seven_day_try", "auto_month_pay". */
    public String code;
    public String name;
    public String desc;
    public String tag;
    /**
     * Prices are in cents, so price 1800 is 18.00 yuan, while discount is in whole yuan.
     */
    public int price;
    public int originalPrice;
    public int linePrice;
    public int rollPrice;
    /** The saving shown on the pay button, in yuan. */
    public int discount;
    /** When the first-purchase discount ends, in ms. */
    public long firstDiscountsTime;
    /** Text of the validity period, e.g. "年". */
    public String validityStr;
    /** The auto-renewing plan a trial plan turns into, or null. */
    public VipCont autoAgreementGood;

    public int getLinePrice() {
        return linePrice;
    }

    public int getRollPrice() {
        return rollPrice;
    }

    /**
     * Milliseconds, so it compares directly with System.currentTimeMillis().
     */
    public long getFirstDiscountsTime() {
        return firstDiscountsTime;
    }
}
