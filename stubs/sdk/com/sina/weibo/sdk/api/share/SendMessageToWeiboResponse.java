// Stand-in for the Weibo SDK (not served by any registry here): the reply to a share.
package com.sina.weibo.sdk.api.share;

public class SendMessageToWeiboResponse extends BaseResponse {
}
