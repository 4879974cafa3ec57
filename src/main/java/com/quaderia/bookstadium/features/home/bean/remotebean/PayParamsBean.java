package com.quaderia.bookstadium.features.home.bean.remotebean;

/**
 * What the pay SDKs need for one unpaid order, from getPayData. The pay id is the WeChat app id;
 * the JSON string is the order info handed to the WeChat or Alipay SDK as it is.
 */
public class PayParamsBean {
    private String orderId;
    /**
     * "wx" or "alipay".
     */
    private String payChannel;
    private String payId;
    private String JSONString;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getJSONString() {
        return JSONString;
    }

    public void setJSONString(String JSONString) {
        this.JSONString = JSONString;
    }
}
