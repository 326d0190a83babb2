/*
 * Exercises LiveActivity, AddLotsActivity, the comments adapter and CustomScrollView under
 * Robolectric. Each test gets a fresh LiveActivity that has already been through setup. click
 * presses a view by id and idles the main looper so posted work runs before the checks.
 */
package com.quatavio.weipai.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quatavio.weipai.R;
import com.quatavio.weipai.adapter.RVCommentsAdapter;
import com.quatavio.weipai.utils.SPUtil;
import com.quatavio.weipai.view.CustomScrollView;
import com.tencent.rtmp.TXLiveConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class).setup();
    LiveActivity live = controller.get();

    void click(int id) {
        live.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void eachControlDoesItsPartUntilDestroyed() {
        // The capture view's first child is a text label, and its text is expected to change after
        // the camera switch click.
        TextView preview = (TextView) live.mCaptureView.getChildAt(0);
        assertEquals("相机预览（前置）", preview.getText());
        click(R.id.iv_switch);
        assertEquals("相机预览（后置）", preview.getText());
        click(R.id.tv_editor);
        assertTrue(live.mTitle.isEnabled());
        click(R.id.tv_save);
        assertFalse(live.mTitle.isEnabled());
        // Goods starts hidden while comments and the icon bar start shown, so one click each gives
        // VISIBLE, GONE and GONE.
        click(R.id.iv_goods);
        assertEquals(VISIBLE, live.mLots.getVisibility());
        click(R.id.iv_comments);
        assertEquals(GONE, live.mRVComments.getVisibility());
        click(R.id.iv_full_screen);
        assertEquals(GONE, live.mLlIcon.getVisibility());
        // Three clicks start, pause and resume, so the pause icon is shown, hidden and then shown
        // again.
        for (boolean pushing : new boolean[]{true, false, true}) {
            click(R.id.fl_start);
            assertEquals(pushing ? VISIBLE : GONE, live.mPause.getVisibility());
            assertEquals(pushing ? GONE : VISIBLE, live.mStart.getVisibility());
        }
        live.onPushEvent(TXLiveConstants.PUSH_WARNING_NET_BUSY, null);
        assertEquals(VISIBLE, live.mNetBusy.getVisibility());
        // The failure toast expected after pressing the dialog's pyq button quotes the title and
        // link saved in this pyq entry.
        SPUtil.put(live, "pyq", "{\"title\":\"直播\",\"link\":\"u2\"}");
        click(R.id.tv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pyq).performClick();
        assertEquals("分享失败未安装微信，无法分享到 WEIXIN_CIRCLE：直播 u2", ShadowToast.getTextOfLatestToast());
        // Destroy unbinds the views, which nulls mCaptureView, and stops the pusher.
        controller.destroy();
        assertNull(live.mCaptureView);
        assertFalse(live.mPusher.isPushing());
    }

    @Test
    public void commentsListShowsOneRowPerComment() {
        live.mRVComments.setAdapter(new RVCommentsAdapter(Arrays.asList("a", "b", "c")));
        // Idling lets the RecyclerView lay out one row per item, so three items give three
        // children.
        shadowOf(getMainLooper()).idle();
        assertEquals(3, live.mRVComments.getChildCount());
    }

    @Test
    public void addLotsBindsAndUnbinds() {
        ActivityController<AddLotsActivity> lots = Robolectric.buildActivity(AddLotsActivity.class).setup();
        assertNotNull(lots.get().mLots.getLayoutManager());
        lots.destroy();
        // unbind nulls the bound field, which shows onDestroy released the binding.
        assertNull(lots.get().mLots);
    }

    @Test
    public void scrollViewScrollsStepByStepAndIgnoresTouchesMeanwhile() {
        CustomScrollView scroll = new CustomScrollView(live);
        View content = new View(live);
        content.setMinimumHeight(2000);
        scroll.addView(content);
        // Laid out at 100 by 100 over 2000-pixel content, so there is room to scroll 300.
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        scroll.measure(size, size);
        scroll.layout(0, 0, 100, 100);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(scroll.onTouchEvent(down));
        scroll.autoScroll(300);
        // The loop polls for at most two seconds and counts each rejected touch. It stops once at
        // least one touch was rejected and a later one is accepted.
        int ignored = 0;
        // Touches are ignored while the scroll runs, and taken again once it ends.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end && (ignored == 0 || !scroll.onTouchEvent(down)); ) {
            ignored += scroll.onTouchEvent(down) ? 0 : 1;
        }
        assertTrue(ignored > 0);
        // Idling finishes any scroll work left on the main looper before the final position of 300
        // is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(300, scroll.getScrollY());
    }
}
