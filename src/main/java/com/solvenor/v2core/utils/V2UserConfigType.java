package com.solvenor.v2core.utils;

/**
 * How the line server's account is used: SOCKS (4) or VMESS (1), the numbers V2ConfigBean's
 * configType and the line server's login "type" field carry. Any other number is NONE.
 */
public enum V2UserConfigType {

    NONE(0), SOCKS(4), VMESS(1);

    private final int value;

    V2UserConfigType(int value) {
        this.value = value;
    }

    /**
     * null or an unknown number gives NONE.
     */
    public static V2UserConfigType fromValue(Integer value) {
        if (value != null) {
            for (V2UserConfigType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
        }
        return NONE;
    }

    /**
     * null gives NONE's number.
     */
    public static int getValue(V2UserConfigType type) {
        return type == null ? NONE.value : type.value;
    }
}
