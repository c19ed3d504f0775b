package com.solvenor.framework.netstat;

/**
 * Describe: 网络状态枚举类
 */
public enum NetWorkState {
    /**
     * WIFI
     */
    WIFI,
    /**
     * 移动网络
     */
    GPRS,
    /**
     * 没有网络
     */
    NONE,
    /**
     * 以太网
     */
    ETHERNET
}
