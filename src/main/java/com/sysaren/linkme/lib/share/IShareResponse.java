package com.sysaren.linkme.lib.share;

import android.webkit.WebView;

import com.sysaren.linkme.lib.share.entity.ResultType;
import com.sysaren.linkme.lib.share.entity.ShareType;
import com.sysaren.linkme.lib.share.forbidden.ShareComp;

/**
 * 分享结果
 */
public interface IShareResponse {

    /**
     * 注册一个webView
     */
    void registerWebView(WebView webView);

    /**
     * 注册一个webView
     *
     * @param methodName H5 回调的js函数名称
     */
    void registerWebView(WebView webView, String methodName);

    /**
     * 注册一个webView
     *
     * @param methodName H5 回调的js函数名称
     * @param extData    H5 回调的扩展字段
     */
    void registerWebView(WebView webView, String methodName, String extData);

    /**
     * 解除注册的webView
     */
    void unRegisterWebView();

    /**
     * 分享结果
     */
    void onResponseResult(ResultType result, ShareComp.ShareTo shareTo);

    /**
     * 设置错误信息
     */
    void setErrorMsg(String errorMsg);

    /**
     * 设置分享规则编号
     */
    void setRuleCode(String ruleCode);

    /**
     * 记录分享信息
     */
    void setShareInfo(ShareType shareType, String actionId);
}
