/*
 * String constants that name analytics actions, passed as the type argument of
 * IDataRecord.recordAction. Neither class can be instantiated.
 */
package com.sysaren.linkme.lib.tracking.entity;

public final class DataRecordType {

    private DataRecordType() {
    }

    public static final class Actions {
        /**
         * 分享到某个应用
         */
        public static final String WIFI_SHARE_TO = "WIFI_SHARE_TO";
        /**
         * 分享结果
         */
        public static final String WIFI_SHARE_RESULT = "WIFI_SHARE_RESULT";

        private Actions() {
        }
    }
}
