/*
 * Stand-in for the Baidu map SDK's Overlay (the Baidu SDKs are served by no registry here); not the real SDK. Something the map
 * keeps; nothing is drawn.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
    Overlay() {
    }
}
