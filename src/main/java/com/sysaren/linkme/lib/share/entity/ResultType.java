/*
 * Outcome of one share attempt, passed to IShareResponse.onResponseResult.
 */
package com.sysaren.linkme.lib.share.entity;

/**
 * 分享结果类型
 */
public enum ResultType {
    type_success,
    type_error,
    type_cancel
}
