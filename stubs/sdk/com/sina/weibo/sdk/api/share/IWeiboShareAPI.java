// Stand-in for the Weibo SDK (not served by any registry here).
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {

    /**
     * @return whether the Intent carried a Weibo reply
     */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
