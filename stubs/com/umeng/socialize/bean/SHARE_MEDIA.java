// Stand-in for UMeng share (com.umeng.socialize).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE }
