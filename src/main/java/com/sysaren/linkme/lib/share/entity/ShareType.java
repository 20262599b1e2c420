/*
 * Share destinations, used when share info is recorded through IShareResponse.setShareInfo.
 */
package com.sysaren.linkme.lib.share.entity;

/**
 * ShareTo
 */
public enum ShareType {
    WX,
    WXPYQ,
    TIANXIATONG,
    TXTPYQ,
    QQ,
    QZONE,
    SINAWB

}
