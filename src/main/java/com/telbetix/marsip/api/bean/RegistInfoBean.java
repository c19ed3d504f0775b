/*
 * Public-field holder; its three Strings start empty and softBrandType starts at zero.
 */
package com.telbetix.marsip.api.bean;

public class RegistInfoBean {
    public String userName = "";
    public String procPassword = "";
    public String phoneNo = "";
    public int softBrandType = 0;
}
