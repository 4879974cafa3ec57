package com.quaderia.common.net;

import java.util.List;

/**
 * One page of a list answer. Paging starts at 1; total counts all records, not pages. The list is
 * assigned by the presenters too, so the fields stay public and mutable.
 */
public class Pager<T> {

    public int pageNo;

    public int pageSize;

    public int total;

    public List<T> list;
}
