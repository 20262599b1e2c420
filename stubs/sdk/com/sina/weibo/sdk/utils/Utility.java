// Stand-in for the Weibo SDK (not served by any registry here).
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    /** A fresh unique id. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
