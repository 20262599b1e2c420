/*
 * Controls a share popup: showing and hiding it, setting the title, content, link and image it
 * shares, or sending content straight to WeChat, QQ or QZone.
 */
package com.sysaren.linkme.lib.share;

import android.os.Bundle;

/**
 * Shares Manager
 */
public interface IShareApps {

    void display();

    void dismiss();

    void setShareMsg(String desc);

    void setShareMsg(String title, String url);

    void setShareMsg(String title, String content, String url);

    void setShareMsg(String title, String content, String url, String imgUrl);

    void doShareWX(String title, String content, String url, boolean pyq, String imgUrl);

    void doShareQQ(Bundle params);

    void doShareQZone(Bundle params);
}
