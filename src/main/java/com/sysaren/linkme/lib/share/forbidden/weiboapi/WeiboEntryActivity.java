/*
 * Receives the share result that the Weibo client sends back and passes it to the shared
 * ShareResponseHandler, tagged with the sina target. onCreate builds the share API and handles the
 * launching intent when the activity is restored from saved state or when that intent carries a
 * result code. onNewIntent handles results that arrive while the activity already exists.
 * onResponse turns error codes 0, 1 and 2 into success, cancel and error and then finishes, and
 * onResume also finishes, so the page closes as soon as it is shown.
 */
package com.sysaren.linkme.lib.share.forbidden.weiboapi;

import android.content.Intent;
import android.os.Bundle;

import com.sysaren.linkme.immutable.log.Lg;
import com.sysaren.linkme.lib.share.R;
import com.sysaren.linkme.lib.share.entity.ResultType;
import com.sysaren.linkme.lib.share.forbidden.ShareComp;
import com.sysaren.linkme.lib.share.forbidden.ShareResponseHandler;
import com.sysaren.linkme.lib.widget.activity.BasicActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboResponse;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class WeiboEntryActivity extends BasicActivity implements IWeiboHandler.Response {

  private static final String logTag = WeiboEntryActivity.class.getSimpleName();
  private IWeiboShareAPI weiboShareApi;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_weibo_entry);

    // 创建微博分享接口实例
    weiboShareApi = WeiboShareSDK.createWeiboAPI(this,
        "YOUR_WEIBO_APP_KEY", true);

    // 当 Activity 被重新初始化时（该 Activity 处于后台时，可能会由于内存不足被杀掉了），
    // 需要调用 {@link IWeiboShareAPI#handleWeiboResponse} 来接收微博客户端返回的数据。
    if (savedInstanceState != null) {
      weiboShareApi.handleWeiboResponse(getIntent(), this);
    }

    Intent intent = getIntent();
    String weiboAppPackage = intent.getStringExtra("_weibo_appPackage");
    // -1 is the default returned when the extra is absent, so it marks an intent with no Weibo
    // result.
    int errcode = intent.getIntExtra("_weibo_resp_errcode", -1);
    String errStr = intent.getStringExtra("_weibo_resp_errstr");

    Lg.d(logTag + "，weibo_appPackage=" + weiboAppPackage + ",weibo_resp_errcode=" + errcode + ",weibo_resp_errstr=" + errStr);
    // The null check on savedInstanceState keeps a restored activity from handling the same intent
    // a second time, since the branch above already did.
    if (errcode != -1 && savedInstanceState == null) {
      weiboShareApi.handleWeiboResponse(intent, this);
    }
  }

  @Override
  protected void initComp() {
    navigationBar.hidden();
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initData() {

  }


  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Lg.d(logTag + " onNewIntent");
    // 在当前的 activity 中注册 handler 接受微博请求的返回
    weiboShareApi.handleWeiboResponse(intent, this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Results must be handled in onCreate or onNewIntent, which run before onResume, because the
    // page closes here.
    finish();// 直接关闭当前页面
  }

  // 微博接受微博请求返回的时候会执行该回调，所有的 response 请求结果均会从该回调接口返回
  @Override
  public void onResponse(BaseResponse baseResponse) {
    if (baseResponse != null) {
      // A code other than 0, 1 or 2 notifies nobody, and the activity just finishes.
      switch (baseResponse.errCode) {
        case 0:
          ShareResponseHandler.getInstance().onResponseResult(ResultType.type_success, ShareComp.ShareTo.sina);
          Lg.d("WeiboEntryActivity 分享成功，加金币");
          break;
        case 1:
          ShareResponseHandler.getInstance().onResponseResult(ResultType.type_cancel, ShareComp.ShareTo.sina);
          Lg.d("WeiboEntryActivity 取消分享，不加金币");
          break;
        case 2:
          // The message is stored before the error is reported so the handler can read it when
          // notified.
          ShareResponseHandler.getInstance().setErrorMsg(baseResponse.errMsg);
          ShareResponseHandler.getInstance().onResponseResult(ResultType.type_error, ShareComp.ShareTo.sina);
          Lg.d("WeiboEntryActivity 分享失败，不加金币" + baseResponse.errMsg);
          break;
      }
    }
    // Runs for a null response too, so the activity never stays open after a callback.
    finish();
  }
}
