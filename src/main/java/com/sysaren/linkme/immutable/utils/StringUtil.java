/*
 * Treats null and the empty string alike as empty.
 */
package com.sysaren.linkme.immutable.utils;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
