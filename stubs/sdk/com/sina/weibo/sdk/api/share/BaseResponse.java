// Stand-in for the Weibo SDK (not served by any registry here): a reply of the Weibo client.
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {
    public int errCode;
    public String errMsg;
}
