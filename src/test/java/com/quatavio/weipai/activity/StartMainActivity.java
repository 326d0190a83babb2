package com.quatavio.weipai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does and prints what the screen shows:
 * mvn -B test -Dtest=StartMainActivity
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainActivity {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        print(activity.getWindow().getDecorView(), "");
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String what = view.getClass().getSimpleName();
        if (view instanceof TextView) {
            what += " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof WebView) {
            what += " showing " + shadowOf((android.webkit.WebView) ((WebView) view).getView()).getLastLoadedUrl();
        }
        System.out.println(indent + what);
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
