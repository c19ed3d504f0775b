/*
 * Gives one region's code and name with two counts. Only regionName has accessors; the other
 * fields are read and written directly.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class RegionLineInfoBean {

    public int regionCode = 0;
    public String regionName = "";
    public int ipResTotalQty = 0;
    public int lineQtyInRegion = 0;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
