/*
 * Robolectric tests of the install screen, reached by tapping Enter and then Next from the
 * launched app. They check that the bundled add-on is copied byte for byte to the app's external
 * files folder. They check that the install tap hands that copy to another app through a file
 * provider, and only when that app is installed. They also cover the full-screen instructions
 * dialog and how populateUnifiedNativeAdView treats a native ad with missing assets. tapInstall
 * gives the intent the tap started, or null when it started nothing.
 */
package com.lorlevia.FurnitureMod

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lorlevia.FurnitureMod.activity.InstallActivity
import com.lorlevia.FurnitureMod.helper.populateUnifiedNativeAdView
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InstallTest {
    private fun openInstallScreen(): InstallActivity =
        tapThrough(tapThrough(launchApp(), R.id.btnEnter), R.id.btnNext) as InstallActivity

    private fun tapInstall(install: InstallActivity): Intent? {
        install.findViewById<View>(R.id.btnInstall).performClick()
        return shadowOf(install).nextStartedActivity
    }

    @Test
    fun nextOpensInstallScreenWithCopiedAddOnAndNativeAd() {
        val install = openInstallScreen()

        val bundled = install.assets.open(ASSET_FILENAME).readBytes()
        assertArrayEquals(bundled, File(install.getExternalFilesDir(null), ASSET_FILENAME).readBytes())
        // Reads entry names until getNextEntry returns null; the copy must be a zip with a
        // manifest.json inside some folder.
        val entries = generateSequence(ZipInputStream(bundled.inputStream())::getNextEntry).map { it.name }
        assertTrue(entries.any { it.endsWith("/manifest.json") })

        // AdLoader fills every asset, icon included, so the headline text and a visible icon are
        // expected.
        val ad = install.findViewById<FrameLayout>(R.id.ad_frame).getChildAt(0) as UnifiedNativeAdView
        assertEquals("AdMob native ad", (ad.headlineView as TextView).text.toString())
        assertEquals(View.VISIBLE, ad.iconView.visibility)
    }

    @Test
    fun installWithoutMinecraftOnlySaysSo() {
        val install = openInstallScreen()
        assertNull(tapInstall(install))
        assertEquals("Minecraft PE Not Installed, please instal it from Google Play Store",
            ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun installHandsCopyToMinecraftAndRecopiesWhenMissing() {
        val install = openInstallScreen()
        // Robolectric's package manager knows no other apps, so this component is registered with
        // a launcher filter to make the target app count as installed.
        val minecraft = ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity")
        shadowOf(install.packageManager).apply {
            addActivityIfNotPresent(minecraft)
            addIntentFilterForActivity(minecraft,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }

        val view = tapInstall(install)!!
        assertEquals("Install Successfulley", ShadowToast.getTextOfLatestToast())
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content://com.lorlevia.FurnitureMod.fileprovider/files/FurnitureAddOn.mcaddon", view.dataString)
        // Flags are compared whole, so the hand-off must grant read access to the content URI and
        // carry no other flag.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags)

        val copy = File(install.getExternalFilesDir(null), ASSET_FILENAME)
        // With the copy deleted, one tap starts nothing but writes the copy again; the next tap
        // hands over the same URI.
        copy.delete()
        assertNull(tapInstall(install))
        assertTrue(copy.exists())
        assertEquals(view.data, tapInstall(install)!!.data)
    }

    @Test
    fun instructionsOpenFullScreen() {
        val install = openInstallScreen()
        install.findViewById<View>(R.id.btnInstructions).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.window!!.attributes.height)
        val url = shadowOf(dialog.findViewById<WebView>(R.id.wvInstructions)).lastLoadedUrl
        // Only the URL's end is checked; opening the asset then proves the page is bundled.
        assertTrue(url.endsWith("android_asset/instructions.html"))
        install.assets.open("instructions.html").close()
    }

    @Test
    fun nativeAdHidesAbsentAssets() {
        val install = openInstallScreen()
        val adView = install.layoutInflater.inflate(R.layout.native_ads_layout_medium, null) as UnifiedNativeAdView
        // An ad with only a headline shows which views hide absent assets.
        populateUnifiedNativeAdView(UnifiedNativeAd("Headline", null, null, null, null, null), adView)

        assertEquals("Headline", (adView.headlineView as TextView).text.toString())
        // Absent text assets and the rating become INVISIBLE and keep their space, while the
        // missing icon is GONE and takes none.
        for (absent in listOf(adView.bodyView, adView.callToActionView, adView.starRatingView, adView.advertiserView)) {
            assertEquals(View.INVISIBLE, absent.visibility)
        }
        assertEquals(View.GONE, adView.iconView.visibility)
        assertFalse(adView.iconView.isShown)
    }
}
