// Stand-in of the Aliyun face verification SDK (not served; the real one needs a camera, a device and the Aliyun service).
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
