/*
 * Six line kinds, dynamic, static and exclusive, each as a mix-dial or a plain line, tagged with
 * ints 0 to 5, each with a fixed display label.
 */
package com.telbetix.marsip.ui.route;

public enum LineTypeEnum {
    DYNAMIC_MIX_DIAL(0), DYNAMIC_LINE(1),
    STATIC_MIX_DIAL(2), STATIC_LINE(3),
    EXCLUSIVE_MIX_DIAL(4), EXCLUSIVE_LINE(5);

    private int value;
    LineTypeEnum(int lineType) {
        value = lineType;
    }

    /**
     * Builds a new array in declaration order on every call, so a caller can change it without
     * touching the enum.
     */
    public static LineTypeEnum[] allTypes() {
        return new LineTypeEnum[] {DYNAMIC_MIX_DIAL, DYNAMIC_LINE, STATIC_MIX_DIAL, STATIC_LINE, EXCLUSIVE_MIX_DIAL, EXCLUSIVE_LINE};
    }

    /**
     * Every constant has its own case, so the trailing empty string is reached only through
     * default; a null argument throws NullPointerException at the switch.
     */
    public static String getDisplayName(LineTypeEnum lineType) {
        switch (lineType) {
            case DYNAMIC_MIX_DIAL:
                return "动态混拨";
            case DYNAMIC_LINE:
                return "动态线路";
            case STATIC_LINE:
                return "静态线路";
            case STATIC_MIX_DIAL:
                return "静态混拨";
            case EXCLUSIVE_LINE:
                return "独享线路";
            case EXCLUSIVE_MIX_DIAL:
                return "独享混拨";
            default:break;
        }
        return "";
    }

}
