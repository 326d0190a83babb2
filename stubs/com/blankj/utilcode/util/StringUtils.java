// Stand-in for AndroidUtilCode (com.blankj.utilcode).
package com.blankj.utilcode.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }
}
