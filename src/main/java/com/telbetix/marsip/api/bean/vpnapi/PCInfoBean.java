/*
 * Describes one region entry by code and name, together with its parent's code and name and a line
 * count. Every field is public and also has a getter and setter, so both access paths read and
 * write the same state.
 */
package com.telbetix.marsip.api.bean.vpnapi;

public class PCInfoBean {

    public int code = 0;
    public String name = "";
    public String parentName = "";
    public int parentCode = 0;
    public int lineCount = 0;

    public int getCode() {
        return code;
    }

    public int getLineCount() {
        return lineCount;
    }

    public String getName() {
        return name;
    }

    public int getParentCode() {
        return parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(int parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
