package com.quaderia.common.net;

/**
 * The envelope of every server answer: {"code":…, "msg":…, "data":…}. Filled by Gson, read by
 * HttpResultSubscriber. Code 200 means success, 302 asks for a new login.
 */
public class Result<T> {

    public int code;

    public String msg;

    public T data;
}
