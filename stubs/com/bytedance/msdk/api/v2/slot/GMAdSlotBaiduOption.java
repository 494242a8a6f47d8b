// Stand-in for the GroMore mediation SDK's Baidu slot option (built from
// GMAdOptionUtil.getGMAdSlotBaiduOption()); it carries nothing.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
