/*
 * Robolectric tests of MainActivity that drive the WebView by calling the page's JavaScript
 * interface and the WebViewClient callbacks by hand, then check the loaded URL, the banner,
 * dialogs and started intents. Each test gets a fresh activity from launch(). Ad loads in the
 * stubs answer through tasks posted to the main looper, so tests drain it with idle() before
 * asserting on anything an ad callback changes.
 */
package com.elvolio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String ASSETS = "file:///android_asset/";
    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;
    private MainActivity.JSInterface page;
    private FrameLayout container;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webView);
        client = shadowOf(webView).getWebViewClient();
        // The object the activity registered with the WebView under the name "JSInterface", which
        // is what page scripts call.
        page = (MainActivity.JSInterface) shadowOf(webView).getJavascriptInterface("JSInterface");
        container = activity.findViewById(R.id.ad_view_container);
    }

    private String shown() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Mimics a button press on the page: the click, then the page-finished callback for the
     * current URL, then the posted tasks, in that order.
     */
    private void click(String pageName) {
        page.buttonClick(pageName);
        client.onPageFinished(webView, shown());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheLoaderForFiveSecondsThenTheFirstPage() {
        assertEquals(ASSETS + "loader/index.html", shown());
        assertEquals(View.GONE, container.getVisibility());
        // The loader page and the hidden container are checked before any fake time passes; only
        // after five seconds do 1.html and the visible container appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ASSETS + "1.html", shown());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void loadsTheBannerWithTheNativeLibrarysUnitIds() {
        assertEquals("ca-app-pub-3940256099942544/6300978111", ((AdView) container.getChildAt(0)).getAdUnitId());
        assertEquals("ca-app-pub-3940256099942544/1033173712", activity.interstitial_id);
    }

    @Test
    public void clicksNavigateDirectlyWhenTheInterstitialFailedToLoad() {
        // An empty unit id makes the stub's load fail; reloading replaces the interstitial loaded
        // during setup, and idle() delivers that failure.
        activity.interstitial_id = "";
        activity.loadInterstitial();
        idle();
        click("2");
        assertEquals(ASSETS + "2.html", shown());
        // With no interstitial loaded the click navigates without opening any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Page 0 is expected to be ignored, so 2.html stays.
        click("0");
        assertEquals(ASSETS + "2.html", shown());
        page.buttonClick("3");
        // "three" is not a number, so the click throws; the earlier click on "3" is expected to
        // survive it and load on the next page finish.
        assertThrows(NumberFormatException.class, () -> click("three"));
        client.onPageFinished(webView, shown());
        assertEquals(ASSETS + "3.html", shown());
        page.buttonClick("1");
        // A page start between a click and its finish is expected to drop that click, so 3.html
        // stays.
        client.onPageStarted(webView, shown(), null);
        client.onPageFinished(webView, shown());
        assertEquals(ASSETS + "3.html", shown());
    }

    @Test
    public void showsTheInterstitialOnTheFirstClickOnly() {
        // The first click both opens the interstitial dialog and loads 2.html behind it, while the
        // banner's AdView is hidden.
        click("2");
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(ASSETS + "2.html", shown());
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());

        // Dismissing the dialog fires the ad's dismiss callback, after which the banner is
        // expected to be visible again.
        ad.dismiss();
        idle();
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        click("3");
        assertEquals(ASSETS + "3.html", shown());
        // The same dialog still being the latest one means the second click opened no new
        // interstitial.
        assertEquals(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void opensOutsideLinksInAnotherApp() {
        // True means the WebView does not load the link itself; the activity hands it to an
        // ACTION_VIEW intent, while asset URLs return false and stay in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.wikipedia.org/"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.wikipedia.org/", intent.getDataString());
        assertFalse(client.shouldOverrideUrlLoading(webView, ASSETS + "2.html"));
    }

    @Test
    public void asksBeforeExitingOnBack() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to?", shadowOf(dialog).getMessage());
        // The neutral button only closes the dialog; the positive button below finishes the
        // activity.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
