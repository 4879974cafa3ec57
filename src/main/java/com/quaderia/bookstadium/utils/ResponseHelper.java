/*
 * Reports more pages while pageNo times pageSize is below total: 2*10 < 25 is true.
 */
package com.quaderia.bookstadium.utils;

import com.quaderia.common.net.Pager;

public class ResponseHelper {

    public static boolean hasMoreData(Pager pager){
        return (pager.pageNo*pager.pageSize)<pager.total;
    }
}
