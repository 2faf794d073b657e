// Stand-in for the AdMob SDK (see com.google.android.gms.ads.MobileAds): a native ad's assets, any
// of which but the headline may be absent (null).
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final NativeAd.Image icon;
    private final Double starRating;
    private final String advertiser;

    /**
     * The SDK's class is abstract and has more members, such as price, store and destroy; this one
     * is built directly.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, NativeAd.Image icon,
            Double starRating, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.starRating = starRating;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
