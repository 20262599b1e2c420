/*
 * A POST request to the user share endpoint that sends ruleCode and jsessionid as request
 * parameters. The reply is parsed into ShareResponseResponse and delivered through the given
 * callback.
 */
package com.sysaren.linkme.lib.share.forbidden.protocol;

import com.sysaren.linkme.lib.bisnet.PARequest;
import com.sysaren.linkme.lib.net.IRequestCallBack;
import com.sysaren.linkme.lib.net.RequestParameter;

public class ShareResponseRequest extends PARequest<ShareResponseResponse> {

    @RequestParameter
    public String ruleCode;

    @RequestParameter
    public String jsessionid;


    public ShareResponseRequest(IRequestCallBack<ShareResponseResponse> callback) {
        super(ShareResponseResponse.class, callback);
    }

    @Override
    protected String getReqMethod() {
        return "POST";
    }

    @Override
    protected String getReqUrl() {
        // The address comes from Urls.getShareInfo, which appends the share path to the configured
        // UC base.
        return Urls.getShareInfo();
    }
}
