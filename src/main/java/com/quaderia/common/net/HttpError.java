/*
 * Outcome kinds handed to HttpResultSubscriber.onFailure, separating connection, timeout, parse,
 * server-result and re-login failures.
 */
package com.quaderia.common.net;

public enum HttpError {

    OK,
    /** 一般错误 */
    ERROR,
    /** 网络连接超时 */
    TIMEOUT,
    /** 服务器返回结果错误 */
    RESULT_ERROR,
    /** 网络连接错误 */
    CONNECT_ERROR,
    /** 数据解析错误 */
    DATA_PARSE_ERROR,
    /** 需要重新登录 */
    NEED_RELOGIN;

    private String value;

    HttpError() {}

    HttpError(String value) {
        this.value = value;
    }
}
