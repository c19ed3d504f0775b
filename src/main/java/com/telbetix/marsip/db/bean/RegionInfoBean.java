/*
 * Holds one region record: its code and name, the count of lines and the IP quota there, and
 * optional links to a parent region by name and code, with a flag that marks parent nodes. Three
 * constructors fill more and more fields and leave the rest at Java defaults. toString prints a
 * subset of the fields.
 */
package com.telbetix.marsip.db.bean;

public class RegionInfoBean {

    /**
     * Boxed so it can be null. The four-argument constructor leaves it null.
     */
    private Long id;

    /** 行政区划代码 */
    private int regionCode;

    /** 行政区划名称 */
    private String regionName;

    /** 当地可用线路数量 */
    private int lineQtyInRegion;

    /** 当地IP换购额量 */
    private int ipResTotalQty;

    /** 当地对应线路名称 */
    private String lineName;

    /** 上级父节点名称 */
    private String parentName;

    /** 上级父节点code */
    private int parentCode;

    /** 是否是父节点 */
    private boolean isParentNode;

    /**
     * Sets only the four core values. id, lineName and parentName stay null, parentCode stays 0
     * and isParentNode stays false.
     */
    public RegionInfoBean(int regionCode, String regionName, int lineQtyInRegion, int ipResTotalQty) {
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.lineQtyInRegion = lineQtyInRegion;
        this.ipResTotalQty = ipResTotalQty;
    }

    /**
     * Same as the four-argument form plus the id. The line and parent fields still keep their
     * defaults of null, 0 and false.
     */
    public RegionInfoBean(Long id, int regionCode, String regionName, int lineQtyInRegion, int ipResTotalQty) {
        this.id = id;
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.lineQtyInRegion = lineQtyInRegion;
        this.ipResTotalQty = ipResTotalQty;
    }

    /**
     * The only constructor that sets every field, and so the only one that records a line name and
     * a parent relation.
     */
    public RegionInfoBean(Long id, int regionCode, String regionName, int lineQtyInRegion, int ipResTotalQty, String lineName, String parentName, int parentCode, boolean isParentNode) {
        this.id = id;
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.lineQtyInRegion = lineQtyInRegion;
        this.ipResTotalQty = ipResTotalQty;
        this.lineName = lineName;
        this.parentName = parentName;
        this.parentCode = parentCode;
        this.isParentNode = isParentNode;
    }

    public RegionInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public int getIpResTotalQty() {
        return this.ipResTotalQty;
    }

    public boolean getIsParentNode() {
        return this.isParentNode;
    }

    public String getLineName() {
        return this.lineName;
    }

    public int getLineQtyInRegion() {
        return this.lineQtyInRegion;
    }

    public int getParentCode() {
        return this.parentCode;
    }

    public String getParentName() {
        return this.parentName;
    }

    public int getRegionCode() {
        return this.regionCode;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIpResTotalQty(int ipResTotalQty) {
        this.ipResTotalQty = ipResTotalQty;
    }

    public void setIsParentNode(boolean isParentNode) {
        this.isParentNode = isParentNode;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setLineQtyInRegion(int lineQtyInRegion) {
        this.lineQtyInRegion = lineQtyInRegion;
    }

    public void setParentCode(int parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public String toString() {
        // Prints parentName under the label provinceName and leaves out lineName and parentCode,
        // so those two values never appear in this output.
        return "RegionInfoBean{" +
                "id=" + id +
                ", regionCode=" + regionCode +
                ", regionName='" + regionName + '\'' +
                ", lineQtyInRegion=" + lineQtyInRegion +
                ", ipResTotalQty=" + ipResTotalQty +
                ", provinceName='" + parentName + '\'' +
                ", isParentNode=" + isParentNode +
                '}';
    }
}
