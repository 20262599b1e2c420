package com.sysaren.linkme.lib.bisbus.entity;

import android.os.Bundle;

/**
 * An event on the app bus: an id and its extra data.
 */
public class BusEvent {
    private final int id;
    private final Bundle extra;

    public BusEvent(int id, Bundle extra) {
        this.id = id;
        this.extra = extra;
    }

    public int getId() {
        return id;
    }

    public Bundle getExtra() {
        return extra;
    }
}
