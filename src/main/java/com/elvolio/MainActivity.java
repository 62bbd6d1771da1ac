/*
 * Shows a portrait, title-less screen whose WebView displays HTML pages bundled in the app assets,
 * with a banner ad below and an interstitial ad between pages. Startup runs a five-second loader
 * page, then opens 1.html. Pages ask for navigation by calling buttonClick through the JavaScript
 * bridge, which sets the shared targetPage field. When the current page finishes loading, a
 * pending target either shows the loaded interstitial, whose callbacks then load the page, or
 * loads that numbered page directly. Links outside the assets go to other apps, and Back asks
 * before closing.
 */
package com.elvolio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends Activity {

    Context mContext;

    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView adView;
    private InterstitialAd interstitialAd;

    private WebView webView;
    private FrameLayout adContainerView;

    int targetPage = 0;
    /**
     * The static block below runs at class initialization, before these instance initializers. The
     * native library is therefore loaded before these native methods are called; calling them
     * without it would throw UnsatisfiedLinkError.
     */
    String banner_id = bannerAdUnit();
    String interstitial_id = interstitialAdUnit();
    // Loads the 'native-lib' library that provides the ad unit ids.
    static {
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        webView = findViewById(R.id.webView);
        // JavaScript must be enabled for the asset pages' scripts to run and for the bridge added
        // below to be callable.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The timer callbacks use adContainerView, which is assigned further down. This works
        // because the timer's first callback runs on the main looper only after onCreate returns.
        loadUrlWithCounter();
        // Page scripts reach this object as window.JSInterface, for example
        // JSInterface.buttonClick("4").
        webView.addJavascriptInterface(new JSInterface(this), "JSInterface");

        // The completion result is ignored, and ads are requested right away without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        adContainerView = findViewById(R.id.ad_view_container);
        // In this class only onCreate calls loadInterstitial. Once the single loaded ad has been
        // dismissed or has failed to show, the field stays null and later navigations load pages
        // directly.
        loadInterstitial();

        loadBanner();


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every new load clears the pending target. A nonzero targetPage therefore means
                // buttonClick ran after the current page started loading, and the next
                // onPageFinished acts on it.
                targetPage = 0;
            }


            @Override
            public void onPageFinished(final WebView view, String url) {

                // Showing a ready interstitial hands navigation to its callbacks. Without one, the
                // page loads here: targetPage 4 loads 4.html, and that load's onPageStarted resets
                // targetPage to 0, so its own finish does not navigate again.
                if (targetPage != 0) {

                    if(interstitialAd != null)
                        interstitialAd.show(MainActivity.this);
                    else
                        webView.loadUrl("file:///android_asset/" + targetPage + ".html");
                    }
                }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Asset URLs stay in the WebView, and returning false lets it load them. Any other
                // URL becomes an ACTION_VIEW intent. Returning true keeps the WebView from loading
                // it. If no app handles the intent, the exception is swallowed and nothing
                // happens.
                if(url.contains("android_asset"))
                    return false;
                else {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
            }
        });
    }


    public void loadUrlWithCounter() {
        // The countdown is 5000 ms with 1000 ms ticks. Each tick hides the banner container and
        // loads the loader page again, and the finish shows the container and opens 1.html.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                adContainerView.setVisibility(View.GONE);
                webView.loadUrl("file:///android_asset/loader/index.html");

            }

            @Override
            public void onFinish() {
                adContainerView.setVisibility(View.VISIBLE);
                webView.loadUrl("file:///android_asset/1.html");

            }
        }.start();
    }

    /**
     * The banner is placed in its container before its size is set and the load is requested. The
     * listener callbacks are all empty, so a failed load simply leaves the container blank.
     */
    private void loadBanner() {

        // Create the adView.
        adView = new AdView(this);
        adView.setAdUnitId(banner_id);


        // Attach the adView to its container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        adView.setAdSize(AdSize.BANNER);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Listen for ad events.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    public class JSInterface {
        JSInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void buttonClick(String pageName) {
            // A non-numeric pageName makes parseInt throw NumberFormatException, and targetPage
            // keeps its old value. Zero means no navigation.
            targetPage = Integer.parseInt(pageName);
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so Back only opens this dialog. The neutral button
        // dismisses it, and the positive button finishes the activity.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("Are you sure want to?").setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("Exit app", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create();

        dialog.show();

    }

    /**
     * Native method
     */
    public native String bannerAdUnit();

    /**
     * Native method
     */
    public native String interstitialAdUnit();

   /**
    * The load result arrives asynchronously. Until onAdLoaded stores the ad, onPageFinished sees
    * null and navigates without an ad.
    */
   public void loadInterstitial() {

    // Create the InterstitialAd and set it up.
    AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(this, interstitial_id, adRequest, new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The callback below is attached as soon as the ad is stored, before onPageFinished
            // can show it.
            MainActivity.this.interstitialAd = ad;

            interstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the field means this ad is shown at most once. The banner
                            // hidden during the ad is shown again. The page load started in
                            // onAdShowedFullScreenContent usually reset targetPage through
                            // onPageStarted, so this branch loads only a target that is still
                            // pending.
                            MainActivity.this.interstitialAd = null;
                            adView.setVisibility(View.VISIBLE);

                            // Load the WebView URL here
                            if (targetPage != 0) {
                                webView.loadUrl("file:///android_asset/" + targetPage + ".html");
                            }

                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show leaves the field null, so later clicks navigate
                            // without an ad; the clicked page loads now.
                            MainActivity.this.interstitialAd = null;
                            webView.loadUrl("file:///android_asset/" + targetPage + ".html");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            // Load the WebView URL here
                            if (targetPage != 0) {
                                // Loads the target page behind the ad so that it is ready when the
                                // ad is dismissed, while the banner is hidden under the
                                // full-screen ad.
                                webView.loadUrl("file:///android_asset/" + targetPage + ".html");
                            }
                            adView.setVisibility(View.GONE);
                        }
                    });
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Leaving the field null makes onPageFinished load target pages directly.
            MainActivity.this.interstitialAd = null;
        }
    });
}
}
