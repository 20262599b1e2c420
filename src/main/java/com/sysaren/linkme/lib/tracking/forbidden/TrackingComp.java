package com.sysaren.linkme.lib.tracking.forbidden;

import com.sysaren.linkme.immutable.log.Lg;
import com.sysaren.linkme.lib.tracking.IDataRecord;
import com.sysaren.linkme.lib.tracking.ILibTrackingContract;

/**
 * The analytics service is not part of this library: each record is written to the log.
 */
public final class TrackingComp implements ILibTrackingContract, IDataRecord {

    @Override
    public IDataRecord getDataRecord() {
        return this;
    }

    @Override
    public void recordAction(String type, String data) {
        Lg.i("record " + type + " " + data);
    }
}
