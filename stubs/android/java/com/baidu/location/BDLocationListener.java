/*
 * Stand-in for the Baidu location SDK's BDLocationListener (the Baidu SDKs are served by no registry here); not the real SDK.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
