// Stand-in for the AdMob SDK (see MobileAds): the call-backs that the app overrides.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdListener, this has no onAdOpened or onAdClicked.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
