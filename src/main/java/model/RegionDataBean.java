/*
 * Mutable holder for one region record: its code and name, two counts (lines in the region and
 * total IP resources), a parent flag with the parent's code and name, and a raw type number. Unset
 * fields keep 0, false or null. ipResTotalQty has a getter but no setter, so code outside this
 * class can only read it.
 */
package model;

/**
 * One province or city with the number of lines in it, as the server lists them.
 */
public class RegionDataBean {
    /**
     * Kept as the raw number; this class gives no names to its values.
     */
    private int type;
    private int regionCode;
    private String regionName;
    private int lineQtyInRegion;
    private int ipResTotalQty;
    private boolean parentNode;
    private int parentCode;
    private String parentName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getLineQtyInRegion() {
        return lineQtyInRegion;
    }

    public void setLineQtyInRegion(int lineQtyInRegion) {
        this.lineQtyInRegion = lineQtyInRegion;
    }

    public int getIpResTotalQty() {
        return ipResTotalQty;
    }

    /**
     * True for a top-level region (a province), whose parent is the whole country.
     */
    public boolean isParentNode() {
        return parentNode;
    }

    public void setParentNode(boolean parentNode) {
        this.parentNode = parentNode;
    }

    public int getParentCode() {
        return parentCode;
    }

    public void setParentCode(int parentCode) {
        this.parentCode = parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
