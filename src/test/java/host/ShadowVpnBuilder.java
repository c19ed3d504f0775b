package host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's tun device, which Robolectric does not give. The builder keeps what the app asks
 * for, and establish() hands back the app's end of a device (a named pipe read and written through
 * one descriptor), or null while the app is not allowed to run a VPN, as Android does. Traffic
 * keeps reaching a real tun device, which is what ends a read the app is blocked in once it closes
 * the device: the host sends one packet then.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /** What the last device was built with. */
    public static final List<String> settings = new ArrayList<>();

    @RealObject
    public VpnService.Builder builder;

    public VpnService.Builder keep(String setting) {
        settings.add(setting);
        return builder;
    }

    @Implementation
    protected VpnService.Builder setSession(String session) {
        settings.clear();
        return keep("session " + session);
    }

    @Implementation
    protected VpnService.Builder setMtu(int mtu) {
        return keep("mtu " + mtu);
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return keep("address " + address + "/" + prefixLength);
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return keep("dns " + address);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return keep("route " + address + "/" + prefixLength);
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) {
        return keep("allowed " + packageName);
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        return keep("disallowed " + packageName);
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException, InterruptedException {
        if (VpnService.prepare(RuntimeEnvironment.getApplication()) != null) {
            return null;
        }
        File pipe = File.createTempFile("tun", null);
        pipe.delete();
        new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
        pipe.deleteOnExit();
        ParcelFileDescriptor tun = ParcelFileDescriptor.open(pipe, ParcelFileDescriptor.MODE_READ_WRITE);
        RandomAccessFile network = new RandomAccessFile(pipe, "rw");
        FileDescriptor appEnd = tun.getFileDescriptor();
        Thread traffic = new Thread(() -> {
            try {
                while (appEnd.valid()) {
                    Thread.sleep(50);
                }
                network.write(new byte[20]);
                network.close();
            } catch (Exception e) {
                // the device is gone
            }
        }, "tun traffic");
        traffic.setDaemon(true);
        traffic.start();
        return tun;
    }
}
