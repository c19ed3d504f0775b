/*
 * Receives the QbSdk callbacks for the X5 setup that IpProxyApplication starts, and both callbacks
 * do nothing with the result.
 */
package com.telbetix.marsip;

import com.tencent.smtt.sdk.QbSdk;

public class X5InitCallback implements QbSdk.PreInitCallback {
    private final IpProxyApplication application;

    public X5InitCallback(IpProxyApplication application) {
        this.application = application;
    }

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
    }
}
