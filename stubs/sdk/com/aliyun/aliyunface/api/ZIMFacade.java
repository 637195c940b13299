// Stand-in of the Aliyun face verification SDK (not served; the real one needs a camera, a device and the Aliyun service).
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Face verification: verify answers on the main looper with the outcome a run has set, passed (1000) by default. */
public class ZIMFacade {
    private static int code = 1000;
    private static String reason = "success";

    ZIMFacade() {
    }

    /** Test hook: the outcome of every later verify. */
    public static synchronized void setOutcome(int outcomeCode, String outcomeReason) {
        code = outcomeCode;
        reason = outcomeReason;
    }

    public static void install(Context context) {
    }

    /** The device description the server needs to create a certifyId. */
    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"appName\":\"" + context.getPackageName() + "\"}";
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        final ZIMResponse response = new ZIMResponse();
        synchronized (ZIMFacade.class) {
            response.code = code;
            response.reason = reason;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
