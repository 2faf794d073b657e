/*
 * Sets up and shows ads from two networks, AdMob and Unity Ads, each switched on or off by an
 * imported constant flag. initAds must run before the others: it starts the AdMob SDK, creates the
 * shared interstitial and registers a Unity listener that only logs. The banner and native helpers
 * load into a container that the caller supplies, then show, hide or refill it when the ad
 * arrives. admobInterstitial and intervalCounter are file-level state shared by
 * initAdmobInterstitial and showInterstitial. showInterstitial limits how often ads appear and
 * falls back to a Unity placement when no AdMob interstitial is loaded.
 */
package com.lorlevia.FurnitureMod.helper

import android.app.Activity
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lorlevia.FurnitureMod.INTERSTITIAL_INTERVAL
import com.lorlevia.FurnitureMod.R
import com.lorlevia.FurnitureMod.SHOW_ADMOB_ADS
import com.lorlevia.FurnitureMod.SHOW_UNITY_ADS
import com.lorlevia.FurnitureMod.UNITY_ADS_TEST_MODE
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

/**
 * One interstitial is shared by every caller. It stays null until initAdmobInterstitial runs, so
 * the ?. calls in showInterstitial skip AdMob before then.
 */
var admobInterstitial: InterstitialAd? = null
/**
 * Counts how many more showInterstitial calls are skipped before the next ad may appear. It starts
 * at 0, so the first call can show an ad.
 */
var intervalCounter = 0
fun initAds(activity: Activity) {
    if (SHOW_ADMOB_ADS) {
        Log.d("LOG", "Init Start Ads")
        MobileAds.initialize(activity)
        initAdmobInterstitial(activity)
    } else {
        Log.d("LOG", "Admob disable")
    }

    if (SHOW_UNITY_ADS) {
        Log.d("LOG", "Init Unity Ads")
        // Unity is started with the game id from resources and the test-mode flag.
        // showInterstitial later checks readiness with UnityAds.isReady rather than through this
        // listener.
        UnityAds.initialize(
            activity,
            activity.getString(R.string.unityGameID),
            UNITY_ADS_TEST_MODE
        )

        // Every callback here only logs, so no state in this file depends on Unity events.
        UnityAds.addListener(object : IUnityAdsListener {
            override fun onUnityAdsReady(placementId: String) {
                Log.d("LOG", "onUnityAdsReady $placementId")
            }

            override fun onUnityAdsStart(placementId: String) {
                Log.d("LOG", "onUnityAdsStart $placementId")
            }

            override fun onUnityAdsFinish(placementId: String, finishState: UnityAds.FinishState) {
                if (finishState == UnityAds.FinishState.COMPLETED) {
                    Log.d("LOG", "onUnityAdsFinish $placementId COMPLETED")

                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                    Log.d("LOG", "onUnityAdsFinish $placementId SKIPPED")

                } else if (finishState == UnityAds.FinishState.ERROR) {
                    Log.d("LOG", "onUnityAdsFinish $placementId ERROR")

                }
            }

            override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {
                Log.d("LOG", "onUnityAdsError $message")

            }
        })

    } else {
        Log.d("LOG", "Unity Ads disable")
    }
}

fun initAdmobBanner(activity: Activity, ad_view_container: AdView) {

    if (SHOW_ADMOB_ADS) {
        val adView = AdView(activity)

        ad_view_container.addView(adView)

        adView.adUnitId = activity.getString(R.string.banner_ad_unit_id)
        // getAdSize reads adView.width, which is 0 for this newly created view because it has not
        // been laid out yet, so the full screen width is used.
        adView.adSize = getAdSize(activity, adView)
        adView.loadAd(AdRequest.Builder().build())

        // The container's visibility follows the load result: VISIBLE on success, and GONE on
        // failure so that no empty strip is left behind.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                ad_view_container.visibility = View.VISIBLE
                Log.d("LOG", "Adaptive ads loaded")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                ad_view_container.visibility = View.GONE
                Log.d("LOG", "Adaptive ads failed to load")
            }
        }
    } else {
        // With AdMob switched off, the container is collapsed so it takes no space.
        ad_view_container.visibility = View.GONE
    }
}

fun getAdSize(activity: Activity, adView: AdView): AdSize {
    // Determine the ad width to use for the adaptive banner.
    val windowManager = activity.windowManager
    val display = windowManager.defaultDisplay

    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)

    var widthPixels = adView.width.toFloat()
    val density = outMetrics.density

    // If the ad hasn't been laid out, default to the full screen width
    if (widthPixels == 0f) {
        widthPixels = outMetrics.widthPixels.toFloat()
    }

    // Converts pixels to dp, because the adaptive size API expects a width in dp. For example,
    // 1080 px at density 2.625 gives 411.43, which truncates to 411.
    val adWidth = (widthPixels / density).toInt()
    // Get adaptive ad size and return for setting on the ad view.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
}

fun initAdmobNative(activity: Activity, ad_frame: FrameLayout) {
    if (SHOW_ADMOB_ADS) {
        val builder =
            AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id))
        // Each loaded ad clears the frame before its view is added, so repeated loads never stack
        // ad views.
        builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {

                // The view is inflated with a null parent and only gets layout params from
                // ad_frame when addView attaches it.
                val adView = activity.layoutInflater
                    .inflate(
                        R.layout.native_ads_layout_medium,
                        null
                    ) as UnifiedNativeAdView
                populateUnifiedNativeAdView(ad, adView)
                ad_frame.removeAllViews()
                ad_frame.addView(adView)

            }
        })

        // Video assets in the native ad start with sound on.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        // A failure only logs, and ad_frame keeps whatever it already showed.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.d("LOG", "Failed to load native ad: $errorCode")
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }
}


fun initAdmobInterstitial(activity: Activity) {
    Log.d("LOG", "Init Admob Interstitial")

    // Calling this again replaces the previous interstitial and resets the throttle.
    intervalCounter = 0
    admobInterstitial = InterstitialAd(activity)
    admobInterstitial?.adUnitId = activity.getString(R.string.interstitial_ad_unit_id)
    admobInterstitial?.loadAd(AdRequest.Builder().build())
    admobInterstitial?.adListener = object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            Log.d("LOG", "Interstitial ads loaded")
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            Log.d("LOG", "Interstitial ads failed to load")
        }

        // A new ad is requested as soon as one closes, so the next showInterstitial call can find
        // it loaded. A failed load is only logged and not retried here.
        override fun onAdClosed() {
            super.onAdClosed()
            admobInterstitial?.loadAd(AdRequest.Builder().build())
        }
    }
}

fun showInterstitial(activity: Activity) {
    // Throttle example: if INTERSTITIAL_INTERVAL is 3, a successful show sets the counter to 3.
    // The next three calls only count it down to 0, and the fourth call tries again.
    if (intervalCounter <= 0) {
        if (admobInterstitial?.isLoaded == true) {
            admobInterstitial?.show()
            intervalCounter = INTERSTITIAL_INTERVAL
            Log.d("LOG", "Interstitial ads Show")
        } else {
            Log.d("LOG", "Interstitial ads not loaded")
            // This is the fallback when no AdMob ad is loaded. If the Unity placement is not ready
            // either, the counter stays at 0, so the very next call tries again.
            if (UnityAds.isReady(activity.getString(R.string.InterstitialPlacementId))) {
                Log.d("LOG", "Interstitial unity ads Show")
                UnityAds.show(activity, activity.getString(R.string.InterstitialPlacementId))
                intervalCounter = INTERSTITIAL_INTERVAL
            }
        }
    } else {
        intervalCounter--
    }
}
