/*
 * Three line space tags carrying the ints 0, 2 and 3, with lookup from an int.
 */
package com.telbetix.marsip.ui.route.apple;

public enum LineSpaceTag {

    STATIC_SPACE(0), DYNAMIC_SPACE(2), DEDICATE_SPACE(3);

    private final int value;

    LineSpaceTag(int space) {
        value = space;
    }

    /**
     * Any other value, for example 1 or -5, falls back to STATIC_SPACE instead of returning null.
     */
    public static LineSpaceTag fromValue(int value) {
        switch (value) {
            case 0:
                return STATIC_SPACE;
            case 2:
                return DYNAMIC_SPACE;
            case 3:
                return DEDICATE_SPACE;
            default:
                break;
        }
        return STATIC_SPACE;
    }

    public static LineSpaceTag[] allSpaces() {
        return new LineSpaceTag[] {STATIC_SPACE, DYNAMIC_SPACE, DEDICATE_SPACE};
    }

}
