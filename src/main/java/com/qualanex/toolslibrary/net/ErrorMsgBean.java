package com.qualanex.toolslibrary.net;

/**
 * What an ErrorMsgConverter makes of an error: a special one skips the normal error handling.
 */
public class ErrorMsgBean {
    private final boolean special;

    public ErrorMsgBean(boolean special) {
        this.special = special;
    }

    public boolean isSpecial() {
        return special;
    }
}
