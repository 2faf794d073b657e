/*
 * Shows a bundled about page with a banner that falls back from AdMob to Unity Ads, and opens
 * InstallActivity from its Next button with an interstitial request. When SHOW_ADMOB_ADS is set,
 * an adaptive AdMob banner is added to lyBannerAds; if it fails to load, the container is cleared
 * and a Unity banner is requested instead, and with the flag off Unity is used directly.
 * isAdmobBannerLoaded is shared by both paths and keeps the Unity path from replacing an AdMob
 * banner that has loaded.
 */
package com.lorlevia.FurnitureMod.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.lorlevia.FurnitureMod.SHOW_ADMOB_ADS
import com.lorlevia.FurnitureMod.R
import com.lorlevia.FurnitureMod.helper.getAdSize
import com.lorlevia.FurnitureMod.helper.showInterstitial
import com.unity3d.services.banners.IUnityBannerListener
import com.unity3d.services.banners.UnityBanners

class WebviewActivity : AppCompatActivity() {

    /**
     * Changed only by the AdMob listener; initBannerUnity does nothing while it is true.
     */
    var isAdmobBannerLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val btnNext = findViewById<Button>(R.id.btnNext)
        btnNext.setOnClickListener {
            val intent = Intent(this, InstallActivity::class.java)
            startActivity(intent)
            showInterstitial(this)
        }
        val wvAbout = findViewById<WebView>(R.id.webView)
        wvAbout.loadUrl("file:///android_asset/about.html")

        initBannerAdmob()
    }

    fun initBannerAdmob() {
        if (SHOW_ADMOB_ADS) {
            val mAdView = AdView(this@WebviewActivity)
            findViewById<RelativeLayout>(R.id.lyBannerAds).addView(mAdView)
            mAdView.adUnitId = getString(R.string.banner_ad_unit_id)
            // Unit id and size are both set before loadAd, since an AdView needs them to make a
            // request.
            mAdView.setAdSize(getAdSize(this@WebviewActivity, mAdView))

            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)

            mAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    isAdmobBannerLoaded = true
                    Log.d("LOG", "Adaptive ads loaded")
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    isAdmobBannerLoaded = false
                    // The failed AdMob view is removed so the container is empty for the Unity
                    // banner.
                    findViewById<RelativeLayout>(R.id.lyBannerAds).removeAllViews()
                    initBannerUnity()
                    Log.d("LOG", "Adaptive ads failed to load")
                }
            }
        } else {
            initBannerUnity()
        }
    }

    fun initBannerUnity() {
        if (!isAdmobBannerLoaded) {
            findViewById<RelativeLayout>(R.id.lyBannerAds).removeAllViews()

            // Any earlier Unity banner is destroyed before a new placement is loaded.
            UnityBanners.destroy()
            UnityBanners.loadBanner(this, getString(R.string.BannerPlacementId))

            UnityBanners.setBannerListener(object : IUnityBannerListener {
                override fun onUnityBannerLoaded(placementId: String, view: View) {
                    Log.d("LOG", "onUnityBannerLoaded $placementId")
                    var lyBanners = findViewById<RelativeLayout>(R.id.lyBannerAds)
                    // Adding only into an empty container keeps a repeated loaded callback from
                    // stacking a second banner.
                    if (lyBanners.childCount == 0) {
                        findViewById<RelativeLayout>(R.id.lyBannerAds)
                            .addView(view)
                    }
                }

                override fun onUnityBannerUnloaded(placementId: String) {
                    Log.d("LOG", "onUnityBannerUnloaded $placementId")
                }

                override fun onUnityBannerShow(placementId: String) {
                    Log.d("LOG", "onUnityBannerShow $placementId")
                }

                override fun onUnityBannerClick(placementId: String) {
                    Log.d("LOG", "onUnityBannerClick $placementId")
                }

                override fun onUnityBannerHide(placementId: String) {
                    Log.d("LOG", "onUnityBannerHide $placementId")
                }

                override fun onUnityBannerError(message: String) {
                    Log.d("LOG", "onUnityBannerError $message")
                }
            })
        }
    }
}
