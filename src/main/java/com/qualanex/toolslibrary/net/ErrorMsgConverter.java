package com.qualanex.toolslibrary.net;

/**
 * Tells which errors are special (see BaseObserver.errorMsgConverter).
 */
public interface ErrorMsgConverter {
    ErrorMsgBean converterError(int code, String msg, boolean isServerException);
}
