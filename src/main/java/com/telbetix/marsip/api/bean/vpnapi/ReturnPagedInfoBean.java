/*
 * Describes the returned page: its index, whether a previous or next page exists, and the total
 * record count.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class ReturnPagedInfoBean {

    public int currentPageIndex = 0;
    public boolean hasPrePage = false;
    public boolean hasNextPage = false;
    public int totalRecordCount = 0;

}
