// Stand-in for the AdMob SDK (see com.google.android.gms.ads.MobileAds): holds the image asset type.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private NativeAd() {
    }

    /**
     * The SDK's Image is abstract and also gives a URI and a scale.
     */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
