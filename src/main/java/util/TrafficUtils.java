package util;

import prefs.SpHelper;

public class TrafficUtils {
    /**
     * Keeps the remaining traffic the server last reported.
     */
    public static void saveTraffic(long remainTraffic) {
        SpHelper.getInstance("ip_proxy_sp").putLong("remainTraffic", remainTraffic);
    }
}
