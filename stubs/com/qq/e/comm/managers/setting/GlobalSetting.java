// Stand-in for the Tencent GDT ad SDK's GlobalSetting: the settings are accepted and have no effect.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setChannel(int channel) {
    }

    public static void setPersonalizedState(int state) {
    }
}
