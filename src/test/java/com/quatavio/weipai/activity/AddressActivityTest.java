/*
 * Drives AddressActivity under Robolectric. Helpers open the region picker, fill the text fields
 * and click, idling the main looper after each step so posted work finishes. The tests check the
 * shown region, the result code and JSON on success, and the toast shown for a missing field.
 * JUnit makes a new instance per test, so each test gets a fresh activity.
 */
package com.quatavio.weipai.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static android.os.Looper.getMainLooper;
import static com.quatavio.weipai.AppConst.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    AddressActivity activity = Robolectric.setupActivity(AddressActivity.class);

    /** Opens the region picker, turns the first two wheels as a user does and confirms. */
    void pick(int province, int city) {
        click(activity.mLLAddress);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        for (int i = 0; i < 2; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            wheel.setValue(i == 0 ? province : city);
            // NumberPicker.setValue does not fire the change listener, so the test calls it
            // itself, as a user's scroll would.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, wheel.getValue());
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    void fill(String name, String phone, String detail) {
        activity.mName.setText(name);
        activity.mPhone.setText(phone);
        activity.mTablet.setText(detail);
    }

    @Test
    public void pickedRegionAndFieldsReturnAsJson() {
        pick(0, 0);
        assertEquals("北京市 市辖区 东城区", activity.mAddress.getText().toString());
        pick(1, 1);
        // The third part is empty here, which leaves a trailing space after the city.
        assertEquals("香港 九龙 ", activity.mAddress.getText().toString());
        fill("张三", "13800138000", "弥敦道1号");
        click(activity.mFinsh);
        assertTrue(activity.isFinishing());
        // This is the result code that MainActivity.onActivityResult checks before passing the
        // address to the page.
        assertEquals(START_ADDRESS_ACTIVITY, shadowOf(activity).getResultCode());
        assertEquals("{\"userName\":\"张三\",\"telNumber\":\"13800138000\",\"provinceName\":\"香港\",\"cityName\":\"九龙\","
                        + "\"nationalCode\":\"810200\",\"postalCode\":\"\",\"detailInfo\":\"弥敦道1号\"}",
                shadowOf(activity).getResultIntent().getStringExtra(DATA_ADDRESS_ACTIVITY));
    }

    @Test
    public void finishStaysOpenOnTheFirstMissingField() {
        // Each row holds a name, a phone, a detail and the expected toast. 12345678901 fails as a
        // phone because its second digit is 2.
        String[][] cases = {{"", "13800138000", "x", "请输入收货人姓名"}, {"张三", "", "x", "请输入收货人电话"},
                {"张三", "12345678901", "x", "请输入收货人电话"}, {"张三", "13800138000", "x", "请输入地区信息"},
                {"张三", "13800138000", "", "请输入详细地址"}};
        for (String[] c : cases) {
            // Only the last row picks a region, so the fourth row still lacks one and the fifth
            // passes the region check and stops at the empty detail.
            if (c[2].isEmpty()) {
                pick(2, 1);
                assertEquals("广东省 深圳市 福田区", activity.mAddress.getText().toString());
            }
            fill(c[0], c[1], c[2]);
            click(activity.mFinsh);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
    }
}
