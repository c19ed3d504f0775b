/*
 * Immutable result that pairs an error number and message with a user name and password; all four
 * are set once in the constructor and only read afterwards.
 */
package com.telbetix.marsip.ui.bean;

public class ResultBean {

    private String userName;
    private String passWord;
    private int errorNum;
    private String errorMsg;

    /**
     * The arguments come in the order errorNum, errorMsg, userName, passWord, which differs from
     * the field order.
     */
    public ResultBean(int errorNum,String errorMsg,String userName,String passWord) {
        this.errorNum = errorNum;
        this.errorMsg = errorMsg;
        this.userName = userName;
        this.passWord = passWord;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getUserName() {
        return userName;
    }
}
