/*
 * Implements the bus with one RxJava subject that serves as both the posting end and the
 * observable end.
 */
package com.sysaren.linkme.lib.bisbus.forbidden;

import com.sysaren.linkme.lib.bisbus.ILibBisBusContract;
import com.sysaren.linkme.lib.bisbus.entity.BusEvent;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Each posted event reaches every current subscriber, on the posting thread.
 */
public final class BisBusComp implements ILibBisBusContract {

    /**
     * SerializedSubject serializes onNext calls that come from several threads. PublishSubject
     * passes a subscriber only the events posted after it subscribes and replays none.
     */
    private final Subject<BusEvent, BusEvent> bus =
            new SerializedSubject<>(PublishSubject.<BusEvent>create());

    @Override
    public void post(BusEvent event) {
        bus.onNext(event);
    }

    @Override
    public Observable<BusEvent> toObservable() {
        return bus;
    }
}
