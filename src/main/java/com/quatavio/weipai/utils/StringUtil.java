/*
 * Small string checks that accept null.
 */
package com.quatavio.weipai.utils;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Only null and a zero-length string count as empty, so a string of spaces does not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    // A mainland mobile number: eleven digits, 1 then 3 to 9.
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Turns null into an empty string and returns any other value unchanged.
     */
    public static String getValue(String str) {
        return str == null ? "" : str;
    }
}
