/*
 * Serializable tree node for a region: its name and code, a list of child regions, and the
 * expended and isParent flags.
 */
package com.telbetix.marsip.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：树结构数据
 */

public class RegionBean implements Serializable {
    public String regionName;
    public String regionCode;
    public List<RegionBean> childList;
    public boolean expended;
    public boolean isParent;
}
