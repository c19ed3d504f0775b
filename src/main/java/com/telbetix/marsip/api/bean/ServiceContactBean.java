/*
 * Getter/setter holder for seven contact strings: four numbered keFu slots plus qq, tel and
 * wxCode. No field has an initializer, so each getter returns null until its setter runs, and
 * callers must handle null. Setters store the argument as given, with no checks.
 */
package com.telbetix.marsip.api.bean;

public class ServiceContactBean {
    /**
     * The four keFu fields are separate slots numbered 0 to 3; nothing ties them to an array or
     * enforces an order among them.
     */
    private String keFu0;
    private String keFu1;
    private String keFu2;
    private String keFu3;
    private String qq;
    private String tel;
    private String wxCode;


    public String getKeFu0() {
        return keFu0;
    }

    public void setKeFu0(String keFu0) {
        this.keFu0 = keFu0;
    }


    public String getKeFu1() {
        return keFu1;
    }

    public void setKeFu1(String keFu1) {
        this.keFu1 = keFu1;
    }


    public String getKeFu2() {
        return keFu2;
    }

    public void setKeFu2(String keFu2) {
        this.keFu2 = keFu2;
    }


    public String getKeFu3() {
        return keFu3;
    }

    public void setKeFu3(String keFu3) {
        this.keFu3 = keFu3;
    }


    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }


    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }


    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

}
