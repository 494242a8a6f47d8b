// Stand-in for the ByteDance AppLog analytics SDK: analytics are not rebuilt; reports are no-ops.
package com.bytedance.applog;

public class AppLog {
    public static void setUserUniqueID(String id) {
    }
}
