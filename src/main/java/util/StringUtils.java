package util;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static int length(CharSequence text) {
        return text == null ? 0 : text.length();
    }

    /**
     * Anything but printable ASCII (spaces and Chinese characters among them) is illegal.
     */
    public static boolean containsIllegalChars(String text) {
        return text != null && !text.matches("[\\x21-\\x7e]*");
    }
}
