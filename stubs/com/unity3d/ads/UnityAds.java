// Stand-in for the Unity Ads SDK, which no registry here serves: no network and no real ads. Every
// placement is ready once initialized; a shown ad starts and completes at once. Call-backs come
// later on the main looper, as the SDK's do.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /**
     * The SDK's error enum has more values than these two.
     */
    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    /** Set only by tests: no placement is then ready. */
    public static boolean testNoFill = false;

    private static boolean initialized;
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(() -> initialized = true);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignores the placement ID; the SDK tells readiness per placement.
     */
    public static boolean isReady(String placementId) {
        return initialized && !testNoFill;
    }

    public static void show(Activity activity, String placementId) {
        boolean ready = isReady(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : listeners) {
                if (ready) {
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                } else {
                    listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
                }
            }
        });
    }
}
