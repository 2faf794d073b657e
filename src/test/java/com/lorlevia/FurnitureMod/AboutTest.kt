/*
 * Robolectric tests that follow the Enter tap to the about screen and call the interstitial
 * helpers directly, forcing no-fill through the static testNoFill switches of MobileAds and
 * UnityAds. The ad classes call back on the main looper, so tests idle it before checking anything
 * that depends on a load or a close. Results are read from the app's log under the tag LOG.
 * logged() returns and clears the lines since its last call, so a bare call throws away earlier
 * output.
 */
package com.lorlevia.FurnitureMod

import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.lorlevia.FurnitureMod.activity.MainActivity
import com.lorlevia.FurnitureMod.activity.WebviewActivity
import com.lorlevia.FurnitureMod.helper.initAdmobInterstitial
import com.lorlevia.FurnitureMod.helper.intervalCounter
import com.lorlevia.FurnitureMod.helper.showInterstitial
import com.unity3d.ads.UnityAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * The switches are static, so one left on would make loads fail in later tests.
     */
    @After
    fun fillAds() {
        MobileAds.testNoFill = false
        UnityAds.testNoFill = false
    }

    /** The app's own log lines since the last call. */
    private fun logged(): List<String> =
        ShadowLog.getLogsForTag("LOG").map { it.msg }.also { ShadowLog.clear() }

    @Test
    fun enterOpensAboutPageWithInterstitial() {
        val main = launchApp()
        logged()
        val about = tapThrough(main, R.id.btnEnter)

        assertTrue(about is WebviewActivity)
        assertTrue("Interstitial ads Show" in logged())
        assertEquals("file:///android_asset/about.html",
            shadowOf(about.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        about.assets.open("about.html").close()
    }

    @Test
    fun aboutBannerFallsBackToUnityOnlyWhenAdMobFails() {
        val about = tapThrough(launchApp(), R.id.btnEnter) as WebviewActivity
        val banner = about.findViewById<RelativeLayout>(R.id.lyBannerAds)
        assertTrue(banner.getChildAt(0) is AdView)
        // A Unity banner request must not displace a loaded AdMob banner; the idle lets the posted
        // Unity load run before the count is checked.
        about.initBannerUnity()
        ShadowLooper.idleMainLooper()
        assertEquals(1, banner.childCount)
        assertTrue(banner.getChildAt(0) is AdView)

        // Every AdMob load now fails, so a fresh about screen holds only the Unity banner, whose
        // view UnityBanners labels with this text.
        MobileAds.testNoFill = true
        val fallback = tapThrough(launchApp(), R.id.btnEnter).findViewById<RelativeLayout>(R.id.lyBannerAds)
        assertEquals(1, fallback.childCount)
        assertEquals("Unity Ads banner", (fallback.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun interstitialsAreThrottledAndFallBackToUnity() {
        val main = launchApp() as MainActivity
        logged()
        // At 1, a call only counts down to 0 and shows nothing.
        intervalCounter = 1
        showInterstitial(main)
        assertEquals(0, intervalCounter)
        assertTrue(logged().isEmpty())

        showInterstitial(main)
        // InterstitialAd clears its loaded flag on each show, so the second show needs this idle
        // to run the posted close call-back and any reload it brings.
        ShadowLooper.idleMainLooper()
        showInterstitial(main)
        assertEquals(2, logged().count { it == "Interstitial ads Show" })

        MobileAds.testNoFill = true
        initAdmobInterstitial(main)
        ShadowLooper.idleMainLooper()
        logged()
        showInterstitial(main)
        ShadowLooper.idleMainLooper()
        val unity = logged()
        assertTrue("Interstitial unity ads Show" in unity)
        assertTrue("onUnityAdsFinish video COMPLETED" in unity)

        // With both networks empty, only the not-loaded line is logged.
        UnityAds.testNoFill = true
        intervalCounter = 0
        showInterstitial(main)
        assertEquals(listOf("Interstitial ads not loaded"), logged())
        assertEquals(0, intervalCounter)
    }
}
