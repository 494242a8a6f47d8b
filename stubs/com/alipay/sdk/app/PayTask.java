// Stand-in for the Alipay SDK's PayTask. Payment is not rebuilt: payV2 answers unpaid, the result
// of a payment the user cancelled (resultStatus "6001"), unless a test has called
// setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Test-only: the resultStatus payV2 answers from now on ("9000" = paid); null restores "6001". */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Never pays, unlike Alipay's payV2, which returns the real outcome.
        String status = testResultStatus != null ? testResultStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "cancelled");
        return result;
    }
}
