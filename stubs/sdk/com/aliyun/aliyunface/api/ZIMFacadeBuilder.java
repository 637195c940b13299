// Stand-in of the Aliyun face verification SDK (not served; the real one needs a camera, a device and the Aliyun service).
package com.aliyun.aliyunface.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
