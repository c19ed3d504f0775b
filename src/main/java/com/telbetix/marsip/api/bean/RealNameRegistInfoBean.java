/*
 * Public-field holder with no logic; every String starts empty and both ints start at zero, so a
 * fresh instance has no null fields.
 */
package com.telbetix.marsip.api.bean;

public class RealNameRegistInfoBean {
    public String Name = "";
    public String Mobile = "";
    public String Password = "";
    public String SMSCode = "";
    public String Captcha = "";
    public String Ticket = "";
    public String CertName = "";
    public String CertNO = "";
    public int RealNameType = 0;
    public int SoftType = 0;
    public String BelongAgencyName = "";
}
