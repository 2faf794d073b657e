// Stand-in for the Unity Ads SDK (see com.unity3d.ads.UnityAds): a loaded banner is a plain
// labelled view, handed to the listener set at call-back time.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.unity3d.ads.UnityAds;

/**
 * Keeps only the most recent banner in a static field, so destroy detaches just that one; each
 * load is posted to the main thread and needs a listener set first.
 */
public final class UnityBanners {
    private static IUnityBannerListener listener;
    private static View banner;

    private UnityBanners() {
    }

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (!UnityAds.isReady(placementId)) {
                listener.onUnityBannerError(placementId + " is not ready");
                return;
            }
            TextView view = new TextView(activity);
            view.setText("Unity Ads banner");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xFF37474F);
            banner = view;
            listener.onUnityBannerLoaded(placementId, view);
        });
    }

    public static void destroy() {
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
