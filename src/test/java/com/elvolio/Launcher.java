/*
 * Builds MainActivity under Robolectric, lets five seconds of the main looper's fake clock pass,
 * then prints the URL the WebView last loaded and the banner container's visibility, ad unit id
 * and text.
 */
package com.elvolio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: does the phone launcher's part, runs the loader and prints what the app shows. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted within five seconds of fake time; MainActivityTest expects the
        // loader to give way to 1.html and the banner to show by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        FrameLayout banner = activity.findViewById(R.id.ad_view_container);
        // Casts the container's first child, so this throws ClassCastException if that child is
        // not the AdView.
        AdView adView = (AdView) banner.getChildAt(0);
        System.out.println("Page shown: " + shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        System.out.println("Banner " + (banner.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", ad unit " + adView.getAdUnitId() + ", showing \"" + adView.getText() + "\"");
    }
}
