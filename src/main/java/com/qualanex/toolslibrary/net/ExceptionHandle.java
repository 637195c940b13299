/*
 * Checks the failure's type in a fixed order and maps each kind to a code and a message. HTTP and
 * server failures keep their own codes, while local failures get the codes defined here.
 */
package com.qualanex.toolslibrary.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into a ResponseThrowable with a code and a readable message.
 */
public class ExceptionHandle {
    /**
     * These codes are used for failures that carry no status of their own.
     */
    private static final int UNKNOWN = 1000, PARSE_ERROR = 1001, NETWORK_ERROR = 1002, SSL_ERROR = 1005, TIMEOUT_ERROR = 1006;

    /** A ResponseThrowable is returned as it is. */
    public static ResponseThrowable handleException(Throwable e) {
        // Checked first so that an already converted failure is not wrapped a second time.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof ServerException) {
            String msg = e.getMessage();
            // A null or empty server message falls back to a generic server-error text.
            return new ResponseThrowable(e, ((ServerException) e).code, msg == null || msg.isEmpty() ? "服务器返回错误" : msg);
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // The HTTP status becomes the code. For example, 404 gives "网络错误(404)".
            return new ResponseThrowable(e, code, "网络错误(" + code + ")");
        }
        // Failures from Gson, org.json and java.text parsing all share PARSE_ERROR.
        if (e instanceof JsonParseException || e instanceof MalformedJsonException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        if (e instanceof SSLException) {
            return new ResponseThrowable(e, SSL_ERROR, "证书验证失败");
        }
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    /** A failure as shown to the user: code and message. */
    public static class ResponseThrowable extends Exception {
        public int code;
        /**
         * Holds the same text as getMessage(), exposed as a public field.
         */
        public String message;

        public ResponseThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }

    /** The server answered with a code other than success; msg is the server's. */
    public static class ServerException extends RuntimeException {
        /**
         * The code the server sent, copied into ResponseThrowable.code by handleException.
         */
        public final int code;

        public ServerException(int code, String msg) {
            // Unchecked, so code that throws it does not need to declare it.
            super(msg);
            this.code = code;
        }
    }
}
