// Stand-in for the V2Ray mobile core (tun2socks AAR), which is not served: only what ArmVpnService uses.
package tun2socks;

/**
 * The tun side: the core hands each packet bound for the device to writePacket.
 */
public interface PacketFlow {

    void writePacket(byte[] packet);
}
