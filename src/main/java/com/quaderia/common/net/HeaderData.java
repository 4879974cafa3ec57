package com.quaderia.common.net;

/**
 * Values sent as headers with every request. HttpManager reads the instance that CommonConfig holds
 * at each request, so a token set on it later reaches the following requests.
 */
public class HeaderData {

    /**
     * Written on the main thread, read on OkHttp's threads.
     */
    private volatile String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
