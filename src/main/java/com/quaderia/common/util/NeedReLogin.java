package com.quaderia.common.util;

/**
 * 处理在某个地方登录失败，因此需要重新登录
 * 不携带数据，http请求返回302时调用，此时被重定向
 */
public class NeedReLogin {
}
