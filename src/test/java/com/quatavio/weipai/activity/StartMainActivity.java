/*
 * Launches MainActivity as the launcher would and prints, with no assertions, each visible text
 * view in its screen and then the URL its web view last loaded.
 */
package com.quatavio.weipai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and prints what its screen shows:
 * mvn -B test -Dtest=StartMainActivity
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainActivity {

    @Test
    public void start() {
        // setupActivity takes the activity through create, start and resume before anything is
        // printed.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        print(activity.findViewById(android.R.id.content));
        System.out.println("WebView: " + shadowOf((android.webkit.WebView) activity.mWebView.getView()).getLastLoadedUrl());
    }

    /**
     * Walks the tree depth first, parent before children. Only TextViews that are shown print,
     * which also covers subclasses such as Button.
     */
    private void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
