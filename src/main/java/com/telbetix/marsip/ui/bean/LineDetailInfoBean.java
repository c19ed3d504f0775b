/*
 * Observable holder for one line's IP, name and port that data-binding layouts read through the
 * @Bindable getters. Each setter stores its value and then notifies observers with that property's
 * own id, so bound views refresh one field at a time.
 */
package com.telbetix.marsip.ui.bean;

import androidx.databinding.Bindable;
import androidx.databinding.BaseObservable;

/**
 * 类描述：线路详情
 */

public class LineDetailInfoBean extends BaseObservable {

    private String lineIp;
    private String lineName;
    private int linePort;

    public void setLineIp(String lineIp) {
        this.lineIp = lineIp;
        notifyPropertyChanged(10);
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
        notifyPropertyChanged(11);
    }

    public void setLinePort(int linePort) {
        this.linePort = linePort;
        notifyPropertyChanged(12);
    }

    @Bindable
    public String getLineIp() {
        return lineIp;
    }

    @Bindable
    public String getLineName() {
        return lineName;
    }

    @Bindable
    public int getLinePort() {
        return linePort;
    }
}
