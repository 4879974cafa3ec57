package com.quaderia.common.net;

/**
 * A Result whose code is not 200. The server's msg is the exception message, so views can show
 * getMessage() as it is.
 */
public class HttpResultException extends Exception {

    private final int code;

    private final String msg;

    public HttpResultException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
