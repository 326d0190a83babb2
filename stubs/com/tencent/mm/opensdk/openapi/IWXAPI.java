// Stand-in for WeChat Pay (com.tencent.mm.opensdk).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean sendReq(PayReq req);
}
