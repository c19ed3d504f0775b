package util;

public class TimeUtil {
    /**
     * Seconds since the epoch.
     */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * A span of seconds as days, hours and minutes.
     */
    public static String formatTime(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        return days + "天" + hours + "小时" + minutes + "分";
    }
}
