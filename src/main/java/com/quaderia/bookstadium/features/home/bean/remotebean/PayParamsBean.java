package com.quaderia.bookstadium.features.home.bean.remotebean;

/**
 * What the pay SDKs need for one unpaid order, from getPayData. The pay id is the WeChat app id;
 * the JSON string is the order info handed to the WeChat or Alipay SDK as it is.
 */
public class PayParamsBean {
    private String payId;
    private String JSONString;

    public String getPayId() {
        return payId;
    }

    public String getJSONString() {
        return JSONString;
    }
}
