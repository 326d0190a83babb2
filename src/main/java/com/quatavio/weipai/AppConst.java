/*
 * Holds app-wide constants. AddressActivity returns its address JSON under DATA_ADDRESS_ACTIVITY,
 * with START_ADDRESS_ACTIVITY as the result code.
 */
package com.quatavio.weipai;

public class AppConst {

    public static final String DATA_ADDRESS_ACTIVITY = "data_address_activity";


    public static final int START_ADDRESS_ACTIVITY = 0x1001;

    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;


    /**
     * From here on the fields are plain statics, not final, so any code can reassign them at run
     * time.
     */
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    public static String TENCENT_BUGLY_ID = "YOUR_TENCENT_BUGLY_ID";
    public static String WEIXIN_APP_PAY_ID = "YOUR_WEIXIN_APP_PAY_ID";
    public static String UM_CONFIGURE = "YOUR_UMENG_APP_KEY";

    public static String ACTIVITY_CONST_CODE = "code";
    public static String ACTIVITY_WEBVIEW_COOKIES = "Cookies";


    public static int MAX_IMG_NUMBER = 9;

}
