/*
 * Wraps one InitHttpResultBean in a public field that stays null until assigned.
 */
package com.telbetix.marsip.api.bean.initapi;

public class ServerInitResultBean {

    public InitHttpResultBean httpResultBean;

}
