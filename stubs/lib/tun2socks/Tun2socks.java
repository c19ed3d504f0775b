// Stand-in for the V2Ray mobile core (tun2socks AAR), which is not served: only what ArmVpnService uses.
package tun2socks;

import android.util.Log;

/**
 * Keeps the config it is started with and reports itself started and stopped. While started,
 * every packet the tun side gives to inputPacket is handed back to the tun side's
 * PacketFlow.writePacket; no traffic leaves the device.
 */
public class Tun2socks {

    public static final String TAG = "Tun2socks";

    /**
     * The last config given to startV2Ray; kept after stopV2Ray.
     */
    public static volatile byte[] config;
    public static volatile boolean running;
    public static volatile String localDNS;
    public static volatile PacketFlow packetFlow;
    public static volatile VpnService vpnService;

    private Tun2socks() {
    }

    public static void startV2Ray(PacketFlow flow, VpnService service, byte[] configBytes,
                                  String assetPath, String filesDir) throws Exception {
        if (flow == null || configBytes == null) {
            throw new Exception("tun2socks: no packet flow or config");
        }
        packetFlow = flow;
        vpnService = service;
        config = configBytes;
        running = true;
        Log.i(TAG, "started, config " + configBytes.length + " bytes");
    }

    public static void stopV2Ray() throws Exception {
        running = false;
        packetFlow = null;
        vpnService = null;
        Log.i(TAG, "stopped");
    }

    /**
     * A packet from the tun device; while started it goes back out through writePacket.
     */
    public static void inputPacket(byte[] packet) {
        PacketFlow flow = packetFlow;
        if (running && flow != null && packet != null) {
            flow.writePacket(packet);
        }
    }

    public static void setLocalDNS(String dns) {
        localDNS = dns;
    }

    /**
     * The stand-in does not touch the descriptor; it reports success for any valid one.
     */
    public static boolean setNonblock(long fd, boolean nonblock) {
        return fd >= 0;
    }
}
