/*
 * Holds one share target's label and icon resource id; the int constants give each target its own
 * code, from 10000 to 10006.
 */
package com.sysaren.linkme.lib.share.entity;

public class ShareItem {
    /**
     * 微信好友
     */
    public static final int WX = 10000;

    /**
     * 微信朋友圈
     */
    public static final int WXPYQ = 10001;
    /**
     * 天下通联系人
     */
    public static final int TXT = 10002;
    /**
     * 天下通朋友圈
     */
    public static final int PYQ = 10003;
    /**
     * qq
     */
    public static final int QQ = 10004;
    /**
     * qq空间
     */
    public static final int QQZONE = 10005;

    /**
     * 新浪微博
     */
    public static final int SINA = 10006;

    public String title;
    public int iconId;

    /**
     * Stores both values as given, with no check for null or validity.
     */
    public ShareItem(String title, int iconId) {
        this.title = title;
        this.iconId = iconId;
    }
}
