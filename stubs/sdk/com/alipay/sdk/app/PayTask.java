// Stand-in of the Alipay SDK's PayTask (a payment service: the real one pays through the Alipay app or its servers).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Answers "unpaid, the user cancelled" unless a test's own call has set the next answer. */
public class PayTask {
    private static Map<String, String> next;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payV2 (only that one) answers with these values, e.g. ("9000", result, "") for paid. */
    public static synchronized void setNextResult(String resultStatus, String result, String memo) {
        next = answer(resultStatus, result, memo);
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            Map<String, String> r = next;
            next = null;
            return r != null ? r : answer("6001", "", "用户取消");
        }
    }

    private static Map<String, String> answer(String resultStatus, String result, String memo) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", resultStatus);
        m.put("result", result);
        m.put("memo", memo);
        return m;
    }
}
