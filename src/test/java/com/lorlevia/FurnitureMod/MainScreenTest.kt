/*
 * Robolectric tests of the main screen: the privacy dialog at launch and the answer kept in Prefs,
 * the store links behind Rate and More, sharing, and the banner. Each launchApp call builds a new
 * activity in the same test application, so an answer saved at one launch is what the next launch
 * sees. ShadowDialog.getLatestDialog tells which dialog the newest launch opened, or shows that it
 * opened none.
 */
package com.lorlevia.FurnitureMod

import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.lorlevia.FurnitureMod.helper.Prefs
import com.lorlevia.FurnitureMod.helper.goShareApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @After
    fun fillAds() {
        MobileAds.testNoFill = false
    }

    private fun tap(dialog: Dialog, id: Int) = dialog.findViewById<View>(id).performClick()

    @Test
    fun privacyDialogShowsUntilAccepted() {
        val main = launchApp()
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing)
        val policy = first.findViewById<TextView>(R.id.tv_content)
        // The policy text must carry at least one URLSpan, that is a tappable link.
        assertTrue((policy.text as Spanned).getSpans(0, policy.text.length, URLSpan::class.java).isNotEmpty())

        // Declining closes the dialog but stores false, so the next launch asks again.
        tap(first, R.id.bt_decline)
        assertFalse(first.isShowing)
        assertFalse(Prefs(main).privacy_policy)

        launchApp()
        val second = ShadowDialog.getLatestDialog()
        // A new launch opens a new dialog rather than reusing the first.
        assertNotSame(first, second)
        tap(second, R.id.bt_accept)
        assertTrue(Prefs(main).privacy_policy)

        // Once accepted, a launch opens no dialog, so the latest one is still the accepted one.
        launchApp()
        assertSame(second, ShadowDialog.getLatestDialog())
    }

    @Test
    fun privacyButtonReopensDialogAndBackKeepsTheAnswer() {
        val main = launchApp()
        tap(ShadowDialog.getLatestDialog(), R.id.bt_accept)

        main.findViewById<View>(R.id.btnPrivacyPolicy).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Back only closes the dialog; the stored acceptance stays.
        dialog.onBackPressed()
        assertFalse(dialog.isShowing)
        assertTrue(Prefs(main).privacy_policy)
    }

    @Test
    fun rateAndMoreOpenStorePages() {
        val main = launchApp()
        main.findViewById<View>(R.id.btnRate).performClick()
        val rate = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.lorlevia.FurnitureMod", rate.dataString)

        main.findViewById<View>(R.id.btnMore).performClick()
        val more = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, more.action)
        // More takes its address from the play_next_apps string resource rather than a fixed link.
        assertEquals(main.getString(R.string.play_next_apps), more.dataString)
    }

    @Test
    fun shareSendsStoreLinkThroughChooser() {
        val main = launchApp()
        goShareApp(main)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual SEND intent as its EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Get Furniture Mod application on Google Play \n " +
            "https://play.google.com/store/apps/details?id=com.lorlevia.FurnitureMod",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun bannerContainerShowsOnlyOnceBannerLoads() {
        // The view with id adView is itself an AdView, and a loaded one holds its banner as the
        // first child.
        val container = launchApp().findViewById<AdView>(R.id.adView)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is AdView)

        // Under no-fill the next launch must hide that view as GONE.
        MobileAds.testNoFill = true
        assertEquals(View.GONE, launchApp().findViewById<AdView>(R.id.adView).visibility)
    }
}
