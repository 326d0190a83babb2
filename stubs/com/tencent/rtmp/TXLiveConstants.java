// Stand-in for Tencent LiteAV (com.tencent.rtmp).
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_WARNING_NET_BUSY = 1101;
}
