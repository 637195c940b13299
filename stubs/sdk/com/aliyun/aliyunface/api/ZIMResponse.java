// Stand-in of the Aliyun face verification SDK (not served; the real one needs a camera, a device and the Aliyun service).
package com.aliyun.aliyunface.api;

/** A verification outcome: code 1000 = passed. */
public class ZIMResponse {
    public int code;
    public String reason;
}
