package com.qualanex.toolslibrary.event;

/**
 * The one EventBus event: a type such as "update_user_info" or "WEIXIN_PAY", and optional data.
 */
public class MessageEvent {
    public String type;
    public Object data;

    public MessageEvent(String type) {
        this.type = type;
    }

    public MessageEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
