package com.qualanex.toolslibrary.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a MessageEvent on the default EventBus.
 */
public class EventBusUtil {
    public static void post(String type) {
        post(type, null);
    }

    public static void post(String type, Object data) {
        EventBus.getDefault().post(new MessageEvent(type, data));
    }
}
