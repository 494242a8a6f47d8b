// Stand-in for the Kwai TurboAgent (ad attribution) SDK: not rebuilt. registerOAIDListener answers
// once, on the main looper, with no OAID (""), as on a device without an OAID service.
package com.kwai.monitor.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TurboAgent {
    public static void registerOAIDListener(Context context, final OAIDListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onOAIDResult(""));
    }
}
