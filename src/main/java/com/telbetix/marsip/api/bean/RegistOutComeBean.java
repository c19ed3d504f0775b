/*
 * Stores a code and a message behind error-named accessors; code starts at -1 and msg starts empty
 * until set.
 */
package com.telbetix.marsip.api.bean;

public class RegistOutComeBean {

  private int code = -1;
  private String msg = "";

  public String getErrMsg() {
    return msg;
  }

  public int getErrNum() {
    return code;
  }

  public void setErrMsg(String errMsg) {
    msg = errMsg;
  }

  public void setErrNum(int errNum) {
    code = errNum;
  }
}
