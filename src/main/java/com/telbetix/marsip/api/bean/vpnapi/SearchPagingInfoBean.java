/*
 * Asks for one page by rows per page and page index, with an option to also return the total
 * count.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class SearchPagingInfoBean {

    public int pageRowsNum = 0;
    public int pageIndex = 0;
    public boolean needReturnTotalCount = false;

}
