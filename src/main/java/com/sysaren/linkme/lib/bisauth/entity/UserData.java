/*
 * A plain holder with a single public string field, jsessionid.
 */
package com.sysaren.linkme.lib.bisauth.entity;

import android.support.annotation.Keep;

/**
 * The signed-in user.
 */
@Keep
public class UserData {
    public String jsessionid;
}
