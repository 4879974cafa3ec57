/*
 * Stand-in for the Baidu search SDK's SearchResult (the Baidu SDKs are served by no registry here); not the real SDK.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
