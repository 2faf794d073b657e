// Stand-in for the AdMob SDK (see MobileAds): a loaded banner is a plain labelled view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Never checks the ad unit ID and reads the ad size only inside the posted task, whereas the
     * SDK's AdView throws at loadAd when either is unset.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.testNoFill) {
                adListener.onAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
                return;
            }
            TextView banner = new TextView(getContext());
            banner.setText("AdMob banner");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(0xFFFFD54F);
            removeAllViews();
            addView(banner, LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(getContext()));
            adListener.onAdLoaded();
        });
    }
}
