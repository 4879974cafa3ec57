/*
 * Response body holding a single public success flag, which is false until it is set.
 */
package com.quaderia.bookstadium.features.home.bean.remotebean;

public class SuccessBean {
    public boolean success;
}
