package app.core;

/**
 * The server address and the preference keys. serverUrl names a host that the hosts of this machine
 * resolve; deviceId holds the device id once the splash screen has made it.
 */
public class AppConstants {
    public static String serverUrl = "http://service.example:3018/";
    public static String deviceId = "";

    public static final String deviceIdSaveKey = "deviceIdSaveKey";
    public static final String notLinkNoNetKey = "notLinkNoNetKey";
    public static final String actSwitchConnectKey = "actSwitchConnectKey";
    public static final String needToReListKey = "needToReListKey";
    public static final String connectTypeKey = "connectTypeKey";
    public static final String autoConnectKey = "autoConnectKey";
    public static final String cycleModelKey = "cycleModelKey";
    public static final String timingConnectKey = "timingConnectKey";
}
