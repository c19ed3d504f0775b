/*
 * Callbacks through which the VPN manager reports service preparation, connection progress and
 * authentication results.
 */
package app.vpn;

import android.content.Intent;

public interface VpnCallback {

    void onStarted();

    void onConnecting();

    void onConnected(String server);

    void onNotConnected(String server);

    void onDisconnected(String server);

    void onAuthFailed();


    void onPrepareVpn(Intent intent);
}
