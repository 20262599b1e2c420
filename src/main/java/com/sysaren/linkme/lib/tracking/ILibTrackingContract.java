/*
 * Entry point for analytics recording: getDataRecord() returns the recorder. Factory creates one
 * TrackingComp lazily under a lock, so every getSingleInstance() caller shares it.
 */
package com.sysaren.linkme.lib.tracking;

import android.support.annotation.Keep;

import com.sysaren.linkme.lib.tracking.forbidden.TrackingComp;

public interface ILibTrackingContract {

    IDataRecord getDataRecord();

    @Keep
    class Factory {
        private static final Object lock = new Object();
        /**
         * Only read or written while holding lock.
         */
        private static ILibTrackingContract instance;

        public static ILibTrackingContract getSingleInstance() {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TrackingComp();
                }
                return instance;
            }
        }
    }
}
