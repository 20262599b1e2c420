/*
 * Builds addresses for the share feature; getShareInfo appends the user-share path to the UC base
 * URL from PAWifiConfig, and ShareResponseRequest posts to that address.
 */
package com.sysaren.linkme.lib.share.forbidden.protocol;

import android.text.TextUtils;

import com.sysaren.linkme.immutable.PAWifiConfig;

public class Urls {

    /**
     * 获取H5分享地址
     * @param appID 应用ID
     * @return 网址
     */
    public static String getAppShareUrl(String appID) {

        if (appID != null && !TextUtils.isEmpty(appID) && !"layabox".equals(appID)) {
        }

        return "http://share.example";
    }

    public static String getShareInfo() {
        return PAWifiConfig.getUcUrl() + "/ucSession/v2/userShare";
    }
}
