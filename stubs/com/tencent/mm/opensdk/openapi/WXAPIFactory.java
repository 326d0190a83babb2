// Stand-in for WeChat Pay (com.tencent.mm.opensdk): no WeChat client here, so no payment is ever made.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) { return req -> false; }
}
