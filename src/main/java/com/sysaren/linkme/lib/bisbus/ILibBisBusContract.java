/*
 * Defines the app-wide event bus: post() publishes a BusEvent, and toObservable() gives the stream
 * of those events. Factory creates one BisBusComp lazily under a lock, so every caller of
 * getSingleInstance() shares the same bus.
 */
package com.sysaren.linkme.lib.bisbus;

import android.support.annotation.Keep;

import com.sysaren.linkme.lib.bisbus.entity.BusEvent;
import com.sysaren.linkme.lib.bisbus.forbidden.BisBusComp;

import rx.Observable;

/**
 * The app bus.
 */
public interface ILibBisBusContract {

    void post(BusEvent event);

    Observable<BusEvent> toObservable();

    @Keep
    class Factory {
        private static final Object lock = new Object();
        /**
         * Only read or written while holding lock.
         */
        private static ILibBisBusContract instance;

        public static ILibBisBusContract getSingleInstance() {
            synchronized (lock) {
                if (instance == null) {
                    instance = new BisBusComp();
                }
                return instance;
            }
        }
    }
}
