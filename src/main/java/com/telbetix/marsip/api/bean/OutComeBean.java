/*
 * Holds an error number and message pair; errorNum starts at -1 and errorMessage as an empty
 * string until the setters change them.
 */
package com.telbetix.marsip.api.bean;

public class OutComeBean {

    private int errorNum = -1;
    private String errorMessage = "";

    public String getErrMsg() {
        return errorMessage;
    }

    public int getErrNum() {
        return errorNum;
    }

    public void setErrMsg(String errMsg) {
        errorMessage = errMsg;
    }

    public void setErrNum(int errNum) {
        errorNum = errNum;
    }
}
