/*
 * Holds two String values, toid and yid, through plain getters and setters with no checks; both
 * start null.
 */
package com.qualanex.xlty.bean;

/**
 * description：推送消息接收bean
 */
public class PushReceiveBean {

    private String toid;
    private String yid;

    public String getToid() {
        return toid;
    }

    public String getYid() {
        return yid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }
}
