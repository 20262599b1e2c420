package com.sysaren.linkme.lib.tracking;

/**
 * 埋点记录
 */
public interface IDataRecord {

    /**
     * @param type one of {@link com.sysaren.linkme.lib.tracking.entity.DataRecordType.Actions}
     */
    void recordAction(String type, String data);
}
