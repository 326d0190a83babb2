/*
 * Hosts the H5 pages in a WebView and answers requests that reach it as EventBus events. onCreate
 * enables JavaScript, exposes the bridge object, loads the home page and registers for events.
 * Each handler does native work, such as picking an address, uploading a file, reading the network
 * type or starting a WeChat payment, and reports back through callback. Results of started
 * activities return through onActivityResult and reach the page the same way.
 */
package com.quatavio.weipai.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.quatavio.weipai.AppConst;
import com.quatavio.weipai.R;
import com.quatavio.weipai.dialog.ShareDialog;
import com.quatavio.weipai.event.AddressEvent;
import com.quatavio.weipai.event.NetworkTypeEvent;
import com.quatavio.weipai.event.RefreshEvent;
import com.quatavio.weipai.event.ShowOptionMenuEvent;
import com.quatavio.weipai.event.UploadImageEvent;
import com.quatavio.weipai.event.WCPayRequestEvent;
import com.quatavio.weipai.utils.StringUtil;
import com.quatavio.weipai.web.JSInterface4Global;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import static com.quatavio.weipai.AppConst.DATA_ADDRESS_ACTIVITY;
import static com.quatavio.weipai.AppConst.REQUEST_CODE_SELECT;
import static com.quatavio.weipai.AppConst.START_ADDRESS_ACTIVITY;

/**
 * Hosts the H5 pages with JSInterface4Global as "weipai" and answers its events.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.web_view)
    public WebView mWebView;
    @BindView(R.id.tv_share)
    public TextView mShare;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bind = ButterKnife.bind(this);
        // JavaScript must be on, and the interface added, before loadUrl, so the page's first
        // scripts can see the weipai object.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new JSInterface4Global(this, mWebView), "weipai");
        mWebView.loadUrl(getString(R.string.home_url));
        // Registered last, so no event reaches a handler before the web view is ready. onDestroy
        // unregisters first, before the web view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mWebView.destroy();
        bind.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.tv_share)
    public void onClick(View view) {
        ShareDialog shareDialog = new ShareDialog(this, false);
        shareDialog.setDialogAttribute(this, Gravity.BOTTOM);
        shareDialog.show();
    }

    /**
     * Builds a call such as chooseImageCallback({...}) from the method name and the raw JSON, so
     * json must be a valid JavaScript expression. The result of the call is ignored, and this must
     * run on the UI thread.
     */
    private void callback(String bridgeMethod, String json) {
        mWebView.evaluateJavascript(bridgeMethod + "Callback(" + json + ")", null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        startActivityForResult(new Intent(this, AddressActivity.class), START_ADDRESS_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result with no data is not reported to the page.
        if (data == null) {
            return;
        }
        // The address screen is recognised by its result code, START_ADDRESS_ACTIVITY, not by its
        // request code; the address JSON comes under DATA_ADDRESS_ACTIVITY.
        if (resultCode == START_ADDRESS_ACTIVITY) {
            callback("openAddress", data.getStringExtra(DATA_ADDRESS_ACTIVITY));
        } else if (requestCode == REQUEST_CODE_SELECT && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            JSONArray localIds = new JSONArray();
            for (ImageItem item : (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)) {
                localIds.add("yxLocalFile://" + item.path);
            }
            callback("chooseImage", new JSONObject().fluentPut("localIds", localIds).toJSONString());
        }
    }

    // Off the main thread.
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUploadImageEvent(UploadImageEvent event) {
        File file = new File(event.getPath());
        try {
            // The bucket and file name are each URL-encoded into the query, and a null bucket
            // becomes empty. Example: bucket img with file /x/a b.jpg gives
            // ?bucket=img&name=a+b.jpg.
            URL url = new URL(getString(R.string.upload_url) + "?bucket=" + URLEncoder.encode(StringUtil.getValue(event.getBucketName()), "UTF-8")
                    + "&name=" + URLEncoder.encode(file.getName(), "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The file body is streamed raw in 8 KB chunks, and both streams close before the
            // response is read.
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // The first line of the response becomes serverId. Any failure, including an empty
            // body, is only logged, and the page then gets no callback.
            final String json = new JSONObject().fluentPut("serverId", new Scanner(conn.getInputStream(), "UTF-8").nextLine()).toJSONString();
            // The web view may only be touched on the UI thread, so the callback is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback("uploadImage", json);
                }
            });
        } catch (Exception e) {
            Log.e("uploadImage", file.toString(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkTypeEvent(NetworkTypeEvent event) {
        callback("getNetworkType", new JSONObject().fluentPut("networkType", networkType()).toJSONString());
    }

    /**
     * Returns none when there is no connection or it is not connected, and wifi for any other
     * non-mobile type. For mobile it returns 4g for LTE, 2g for the five listed subtypes and 3g
     * for any other subtype. Example: EDGE gives 2g and HSPA gives 3g.
     */
    private String networkType() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "wifi";
        }
        int subtype = info.getSubtype();
        return subtype == TelephonyManager.NETWORK_TYPE_LTE ? "4g" : Arrays.asList(TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN).contains(subtype) ? "2g" : "3g";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWCPayRequestEvent(WCPayRequestEvent event) {
        // Page keys map onto PayReq, with package going to packageValue and paySign to sign, and a
        // missing key leaves its field null.
        JSONObject json = JSONObject.parseObject(event.getJson());
        PayReq req = new PayReq();
        req.appId = json.getString("appId");
        req.partnerId = json.getString("partnerId");
        req.prepayId = json.getString("prepayId");
        req.nonceStr = json.getString("nonceStr");
        req.timeStamp = json.getString("timeStamp");
        req.packageValue = json.getString("package");
        req.sign = json.getString("paySign");
        // Only a rejected send is answered here. After a successful send this method tells the
        // page nothing.
        if (!WXAPIFactory.createWXAPI(this, AppConst.WEIXIN_APP_PAY_ID).sendReq(req)) {
            callback("getBrandWCPayRequest", "{\"err_msg\":\"get_brand_wcpay_request:fail\"}");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowOptionMenuEvent(ShowOptionMenuEvent event) {
        mShare.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        mWebView.reload();
    }
}
