// Stand-in for Google Mobile Ads: the state of the ad service after it started.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
