/*
 * Drives MainActivity under Robolectric by calling the JavaScript bridge object it registers on
 * its web view, the way the page would, then finishing each round trip and checking the script the
 * activity evaluates back into the page. JUnit builds a new test instance for each test method, so
 * the field initializers give each test its own resumed activity, web view shadow and bridge, and
 * tearDown destroys that activity. A call that opens another screen is finished by taking the
 * started intent and feeding a result back with receiveResult. A call that goes over the network
 * talks to UploadServer on the loopback address and is polled with await until its answer reaches
 * the main looper.
 */
package com.quatavio.weipai.activity;

import android.app.Dialog;
import android.content.*;
import android.net.*;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.quatavio.weipai.R;
import com.quatavio.weipai.dialog.ShareDialog;
import com.quatavio.weipai.event.UploadImageEvent;
import com.quatavio.weipai.web.JSInterface4Global;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import upload.UploadServer;

import static android.os.Looper.getMainLooper;
import static com.quatavio.weipai.AppConst.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Each bridge call as the page makes it, answered by MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Gives each test a fresh folder that JUnit deletes after the test, for upload sources and
     * server storage.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * setup() takes the activity through create, start and resume, so the web view and its bridge
     * already exist when the next lines read them.
     */
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    /**
     * The shadow records the last evaluated script and the reload count, which is where every test
     * reads the activity's answer to the page.
     */
    ShadowWebView web = shadowOf((android.webkit.WebView) activity.mWebView.getView());
    /**
     * The bridge is whatever MainActivity registered under the name "weipai"; the cast fails here
     * if it registered another type.
     */
    JSInterface4Global bridge = (JSInterface4Global) web.getJavascriptInterface("weipai");

    @After
    public void tearDown() {
        // Destroying the activity keeps it from outliving its test.
        controller.destroy();
    }

    /** Runs the main looper until the page is answered or an activity is started. */
    Object await(boolean started) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
            Object done = started ? shadowOf(activity).getNextStartedActivity() : web.getLastEvaluatedJavascript();
            if (done != null) {
                return done;
            }
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void openAddressHandsTheAddressToThePage() {
        bridge.openAddress();
        // getNextStartedActivity takes the intent off the recorded list, so a later call only sees
        // newer starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), started.getComponent().getClassName());
        // The result goes in under the request code START_ADDRESS_ACTIVITY, and its JSON,
        // non-ASCII name included, must reach openAddressCallback unchanged.
        shadowOf(activity).receiveResult(started, START_ADDRESS_ACTIVITY, new Intent().putExtra(DATA_ADDRESS_ACTIVITY, "{\"userName\":\"张三\"}"));
        assertEquals("openAddressCallback({\"userName\":\"张三\"})", web.getLastEvaluatedJavascript());
    }

    @Test
    public void chooseImageOpensThePickerAndHandsBackLocalIds() {
        // A count of 0 leaves the picker at 9, while a count of 2 sets the limit to 2.
        bridge.chooseImage("{\"count\":0}");
        assertEquals(9, ImagePicker.getInstance().getSelectLimit());
        bridge.chooseImage("{\"count\":2}");
        assertEquals(2, ImagePicker.getInstance().getSelectLimit());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lzy.imagepicker.ui.ImageGridActivity", started.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = "/sdcard/a.jpg";
        shadowOf(activity).receiveResult(started, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
        assertEquals("chooseImageCallback({\"localIds\":[\"yxLocalFile:///sdcard/a.jpg\"]})", web.getLastEvaluatedJavascript());
    }

    @Test
    public void uploadImagePostsTheFileAndHandsBackItsUrl() throws Exception {
        File stored = tmp.newFolder();
        // The port is fixed at 8090 because the expected serverId below names it, so this test
        // needs that port to be free.
        HttpServer server = UploadServer.start(8090, stored);
        try {
            File file = tmp.newFile("a.jpg");
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            // The localId carries the file's absolute path and "goods" as the bucket, so the
            // server stores the file as goods/a.jpg under the stored folder.
            bridge.uploadImage("{\"localId\":\"yxLocalFile://" + file + "\",\"bucketName\":\"goods\"}");
            // The upload finishes off the main thread, so the answer is awaited rather than read
            // at once.
            assertEquals("uploadImageCallback({\"serverId\":\"http://127.0.0.1:8090/files/goods/a.jpg\"})", await(false));
            // A length of 3 shows that all of the written bytes reached the server.
            assertEquals(3, new File(stored, "goods/a.jpg").length());
        } finally {
            // Stopping the server in finally frees port 8090 even when an assertion fails.
            server.stop(0);
        }
    }

    public static class Uploads extends ArrayList<UploadImageEvent> {
        @Subscribe
        public void on(UploadImageEvent event) {
            add(event);
        }
    }

    @Test
    public void emptyRequestsDoNothing() {
        Uploads uploads = new Uploads();
        // The subscriber is registered only around the call, so only events posted during it are
        // counted.
        EventBus.getDefault().register(uploads);
        bridge.uploadImage("{\"localId\":\"\",\"bucketName\":\"goods\"}");
        EventBus.getDefault().unregister(uploads);
        assertTrue(uploads.isEmpty());
        bridge.previewImage("{\"urls\":[],\"current\":\"a\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The sheet is built directly with nothing given to share. Its WeChat entry leaves it
        // open, while a click on rl_all closes it.
        ShareDialog sheet = new ShareDialog(activity, true);
        sheet.show();
        sheet.findViewById(R.id.tv_weixin).performClick();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.rl_all).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void previewImageOpensThePagerAtTheCurrentImage() {
        bridge.previewImage("{\"urls\":[\"a\",\"b\",\"c\"],\"current\":\"b\"}");
        // The pager is built from the very intent MainActivity started, so it reads the extras the
        // activity put there. Here "b" is at index 1 of three URLs.
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(1, pager.mPager.getCurrentItem());
        assertEquals(3, pager.mPager.getAdapter().getCount());
        // A request without current still opens the pager.
        bridge.previewImage("{\"urls\":[\"a\"]}");
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void networkTypeFollowsTheActiveConnection() {
        // type and subtype: wifi; mobile GPRS, UMTS and LTE
        int[][] networks = {{1, 0}, {0, 1}, {0, 3}, {0, 13}};
        String[] expected = {"wifi", "2g", "3g", "4g"};
        // Each pair goes to newInstance as the network type and subtype of a connected network.
        // For example, {0, 13} must answer "4g".
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        for (int i = 0; i < 4; i++) {
            cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, networks[i][0], networks[i][1], true, NetworkInfo.State.CONNECTED));
            bridge.getNetworkType();
            assertEquals("getNetworkTypeCallback({\"networkType\":\"" + expected[i] + "\"})", web.getLastEvaluatedJavascript());
        }
        // With no active network, the answer names "none".
        cm.setActiveNetworkInfo(null);
        bridge.getNetworkType();
        assertTrue(web.getLastEvaluatedJavascript().contains("\"none\""));
    }

    @Test
    public void payRequestIsAnsweredUnpaid() {
        bridge.getBrandWCPayRequest("{\"appId\":\"wx1\",\"package\":\"prepay_id=1\",\"paySign\":\"s\"}");
        assertEquals("getBrandWCPayRequestCallback({\"err_msg\":\"get_brand_wcpay_request:fail\"})", web.getLastEvaluatedJavascript());
    }

    @Test
    public void optionMenuTogglesTheShareEntryWhoseSheetSharesTheLinkOrRefreshes() {
        // The share data is set before the menu is shown, and the sheet later shares that title
        // and link.
        bridge.onMenuShareAppMessage("{\"title\":\"拍品\",\"link\":\"u1\"}");
        bridge.showOptionMenu();
        assertEquals(View.VISIBLE, activity.mShare.getVisibility());
        activity.mShare.performClick();
        // The sheet's show is run by idling the main looper before the latest dialog is read.
        shadowOf(getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_weixin).performClick();
        // The toast carries the share error, built from the platform WEIXIN and the page's title
        // and link, "拍品 u1".
        assertEquals("分享失败未安装微信，无法分享到 WEIXIN：拍品 u1", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        activity.mShare.performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refresh).performClick();
        // The refresh entry must reload the web view exactly once.
        assertEquals(1, web.getReloadInvocations());
        bridge.hideOptionMenu();
        assertEquals(View.GONE, activity.mShare.getVisibility());
    }

    @Test
    public void pictureShareSendsBothImagesWithTheTitle() throws Exception {
        File dir = tmp.newFolder();
        new File(dir, "g").mkdir();
        Files.write(new File(dir, "g/a.jpg").toPath(), new byte[]{1});
        Files.write(new File(dir, "g/b.jpg").toPath(), new byte[]{2});
        // Port 0 takes any free port, so the base URL is built from the port the server actually
        // got.
        HttpServer server = UploadServer.start(0, dir);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/g/";
        // Registers WeChat's timeline activity with the package manager so that the share intent
        // has a target to resolve.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        try {
            // The call runs on its own thread and is joined, as a real WebView delivers bridge
            // calls off the main thread. The sheet it raises then shows when the main looper is
            // idled.
            Thread page = new Thread(() -> bridge.onH5ShareWX("{\"images\":[\"" + base + "a.jpg\",\"" + base + "b.jpg\"],\"title\":\"拍品\"}"));
            page.start();
            page.join();
            shadowOf(getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_pyq).performClick();
            // The images are fetched before the send intent starts, so the start is awaited rather
            // than read at once.
            Intent sent = (Intent) await(true);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
            assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
            assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
            assertEquals("拍品", sent.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            server.stop(0);
        }
    }
}
