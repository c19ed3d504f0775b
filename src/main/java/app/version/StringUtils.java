/*
 * Account-format validation and a string reversal that moves the leading '=' characters to the
 * end.
 */
package app.version;

public class StringUtils {

    /**
     * Valid only when the account is non-empty, 6 to 20 long as util.StringUtils.length reports,
     * and made solely of letters, digits or underscores (Java's \w).
     */
    public static boolean isValidAccount(String account) {
        boolean result = true;
        if (util.StringUtils.isEmpty(account))
            result = false;
        else {
            int length = util.StringUtils.length(account);
            if (length > 20 || length < 6) {
                result = false;
            } else {
                boolean isAccount = account.matches("\\w+");
                if (!isAccount) {
                    result = false;
                }
            }
        }
        return result;
    }


    /**
     * 反转字符串，然后把开头的 '=' 依次移到末尾
     */
    public static String reverseWithPadding(String src) {
        if (util.StringUtils.isEmpty(src))
            return null;

        StringBuilder sb = new StringBuilder(src);
        src = sb.reverse().toString(); // 反转

        String res = src;
        // Example: "ab==" reverses to "==ba", and two passes give "ba=="; the length never
        // changes, so an all-'=' string stops at the loop bound.
        for (int i = 0; i < res.length(); i++) {
            if (res.charAt(0) != '=') {
                break;
            }
            res = res.substring(1);
            res += "=";
        }
        return res;
    }
}
