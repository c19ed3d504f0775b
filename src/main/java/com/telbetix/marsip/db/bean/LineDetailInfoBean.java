/*
 * Holds one line record as a data-binding-observable object and supplies the converters that turn
 * its five enum types into integers for storage and back. The fields are filled either by the full
 * constructor, which the DAO calls when reading a row, or by the no-argument constructor followed
 * by setters. Each nested converter works both ways: convertToDatabaseValue takes the enum's own
 * integer through getValue, and convertToEntityProperty maps an integer back through the enum's
 * fromValue lookup. Enum fields may be null, so callers must test for null before converting to a
 * database value.
 */
package com.telbetix.marsip.db.bean;

import androidx.databinding.BaseObservable;

import com.telbetix.marsip.type.LineCategoryEnum;
import com.telbetix.marsip.type.LineISPTypeEnum;
import com.telbetix.marsip.type.LineSharedTypeEnum;
import com.telbetix.marsip.type.LineStaticTypeEnum;
import com.telbetix.marsip.type.NeedFilterTypeEnum;

public class LineDetailInfoBean extends BaseObservable {

    /**
     * Row key. It stays null until the bean is first inserted; after that the DAO writes the
     * SQLite row id back through setId.
     */
    private Long id;

    private Long lineID;

    private String lineName;

    private String lineIP;

    /**
     * 对应的行政区划Code
     */
    private int regionCode;

    /** 对应的行政区划名称 */
    private String regionName;

    private LineStaticTypeEnum staticType;

    private LineSharedTypeEnum sharedType;

    private LineCategoryEnum lineCategory;

    private LineISPTypeEnum ispType;

    /**
     * This field and zombieStatus share the NeedFilterTypeEnum type, but the DAO stores each
     * through its own converter instance.
     */
    private NeedFilterTypeEnum beBoughtStatus;

    private NeedFilterTypeEnum zombieStatus;

    /**
     * This field and openVpnPort are primitive ints, so they are 0 on a bean built with the
     * no-argument constructor and can never be null, unlike the boxed and enum fields.
     */
    private int upBandwidthLimit;

    private int openVpnPort;

    /**
     * Parameters follow the table's column order, which is also the order in which the DAO's
     * readEntity passes cursor values. Reordering them here needs the same change in that DAO
     * call.
     */
    public LineDetailInfoBean(Long id, Long lineID, String lineName,
            String lineIP, int regionCode, String regionName,
            LineStaticTypeEnum staticType, LineSharedTypeEnum sharedType,
            LineCategoryEnum lineCategory, LineISPTypeEnum ispType,
            NeedFilterTypeEnum beBoughtStatus, NeedFilterTypeEnum zombieStatus,
            int upBandwidthLimit, int openVpnPort) {
        this.id = id;
        this.lineID = lineID;
        this.lineName = lineName;
        this.lineIP = lineIP;
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.staticType = staticType;
        this.sharedType = sharedType;
        this.lineCategory = lineCategory;
        this.ispType = ispType;
        this.beBoughtStatus = beBoughtStatus;
        this.zombieStatus = zombieStatus;
        this.upBandwidthLimit = upBandwidthLimit;
        this.openVpnPort = openVpnPort;
    }

    /**
     * Leaves every reference field null and every int 0, for callers that fill the values later
     * through setters.
     */
    public LineDetailInfoBean() {
    }

    public NeedFilterTypeEnum getBeBoughtStatus() {
        return this.beBoughtStatus;
    }

    public Long getId() {
        return this.id;
    }

    public LineISPTypeEnum getIspType() {
        return this.ispType;
    }

    public LineCategoryEnum getLineCategory() {
        return this.lineCategory;
    }

    public Long getLineID() {
        return this.lineID;
    }

    public String getLineIP() {
        return this.lineIP;
    }

    public String getLineName() {
        return this.lineName;
    }

    public int getOpenVpnPort() {
        return this.openVpnPort;
    }

    public int getRegionCode() {
        return this.regionCode;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public LineSharedTypeEnum getSharedType() {
        return this.sharedType;
    }

    public LineStaticTypeEnum getStaticType() {
        return this.staticType;
    }

    public int getUpBandwidthLimit() {
        return this.upBandwidthLimit;
    }

    public NeedFilterTypeEnum getZombieStatus() {
        return this.zombieStatus;
    }

    public void setBeBoughtStatus(NeedFilterTypeEnum beBoughtStatus) {
        this.beBoughtStatus = beBoughtStatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIspType(LineISPTypeEnum ispType) {
        this.ispType = ispType;
    }

    public void setLineCategory(LineCategoryEnum lineCategory) {
        this.lineCategory = lineCategory;
    }

    public void setLineID(Long lineID) {
        this.lineID = lineID;
    }

    public void setLineIP(String lineIP) {
        this.lineIP = lineIP;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setOpenVpnPort(int openVpnPort) {
        this.openVpnPort = openVpnPort;
    }

    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSharedType(LineSharedTypeEnum sharedType) {
        this.sharedType = sharedType;
    }

    public void setStaticType(LineStaticTypeEnum staticType) {
        this.staticType = staticType;
    }

    public void setUpBandwidthLimit(int upBandwidthLimit) {
        this.upBandwidthLimit = upBandwidthLimit;
    }

    public void setZombieStatus(NeedFilterTypeEnum zombieStatus) {
        this.zombieStatus = zombieStatus;
    }

    /**
     * 为顺利使用自定义类型，实现转换为存储值及存储值转换为自定义类型的方法
     */
    public static class NeedFilterTypeEnumConvert {
        /**
         * Hands the stored integer to fromValue. The DAO calls this only after checking that the
         * column is not NULL, so from that path sourceValue is never null.
         */
        public NeedFilterTypeEnum convertToEntityProperty(Integer sourceValue) {
            return NeedFilterTypeEnum.fromValue(sourceValue);
        }

        /**
         * Dereferences the argument, so a null enum would throw NullPointerException. This is why
         * the DAO tests each enum field for null before calling.
         */
        public Integer convertToDatabaseValue(NeedFilterTypeEnum entityProperty) {
            return entityProperty.getValue();
        }
    }

    /**
     * 为顺利使用自定义类型，实现转换为存储值及存储值转换为自定义类型的方法
     */
    public static class LineISPTypeConvert {
        public LineISPTypeEnum convertToEntityProperty(Integer sourceValue) {
            return LineISPTypeEnum.fromValue(sourceValue);
        }

        /**
         * Same contract as the other converters: an enum goes in, its getValue integer comes out,
         * and null is not accepted.
         */
        public Integer convertToDatabaseValue(LineISPTypeEnum entityProperty) {
            return entityProperty.getValue();
        }
    }

    /**
     * 为顺利使用自定义类型，实现转换为存储值及存储值转换为自定义类型的方法
     */
    public static class LineCategoryTypeConvert {

        public LineCategoryEnum convertToEntityProperty(Integer sourceValue) {
            return LineCategoryEnum.fromValue(sourceValue);
        }

        /**
         * The integer returned here is what the DAO writes into the LINE_CATEGORY column.
         */
        public Integer convertToDatabaseValue(LineCategoryEnum entityProperty) {
            return entityProperty.getValue();
        }
    }

    /**
     * 为顺利使用自定义类型，实现转换为存储值及存储值转换为自定义类型的方法
     */
    public static class LineSharedTypeConvert {

        public LineSharedTypeEnum convertToEntityProperty(Integer sourceValue) {
            return LineSharedTypeEnum.fromValue(sourceValue);
        }

        public Integer convertToDatabaseValue(LineSharedTypeEnum entityProperty) {
            // Its value fills the SHARED_TYPE column. The reverse direction depends on
            // LineSharedTypeEnum.fromValue recognising that same integer.
            return entityProperty.getValue();
        }
    }

    /**
     * 为顺利使用自定义类型，实现转换为存储值及存储值转换为自定义类型的方法
     */
    public static class LineStaticTypeConvert {

        public LineStaticTypeEnum convertToEntityProperty(Integer sourceValue) {
            return LineStaticTypeEnum.fromValue(sourceValue);
        }

        public Integer convertToDatabaseValue(LineStaticTypeEnum entityProperty) {
            // Same two-way mapping for the STATIC_TYPE column.
            return entityProperty.getValue();
        }

    }

}
