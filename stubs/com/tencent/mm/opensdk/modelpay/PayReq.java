// Stand-in for WeChat Pay (com.tencent.mm.opensdk).
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;
}
