// Stand-in for the V2Ray mobile core (tun2socks AAR), which is not served: only what ArmVpnService uses.
package tun2socks;

/**
 * Lets the core keep its own sockets out of the tunnel.
 */
public interface VpnService {

    boolean protect(long fd);
}
