/*
 * Helpers shared by all the tests, plus a start test. launchApp and tapThrough both build the
 * activity that an intent names through Robolectric's setup. Tests therefore reach each screen
 * through the launcher entry and the intents the app itself starts, never by naming a class.
 * shownTexts collects the text of visible TextViews depth first, in child order.
 */
package com.lorlevia.FurnitureMod

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the app from the manifest's launcher entry, as the launcher does. */
fun launchApp(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // Fails at once if the manifest gives this package no launcher entry.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activity = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() runs create, start, post-create, resume and visible, so the screen and its launch
    // dialog exist on return.
    return Robolectric.buildActivity(activity, intent).setup().get()
}

/** Starts the activity that the tap on [buttonId] asks for, as Android would. */
fun tapThrough(from: Activity, buttonId: Int): Activity {
    from.findViewById<View>(buttonId).performClick()
    // Also removes the intent from the shadow's queue; a tap that started nothing gives null and
    // fails the next line.
    val intent = shadowOf(from).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val activity = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(activity, intent).setup().get()
}

/** The texts that the user sees under [view]. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Also the README's start command: prints what the main screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherEntryOpensMainScreen() {
        val main = launchApp()
        val screen = shownTexts(main.window.decorView)
        val dialog = shownTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        println("${main.javaClass.simpleName} shows: $screen\nover it, a dialog: $dialog")

        assertEquals(listOf("Enter", "Rate", "More apps", "Privacy policy", "AdMob banner", "Furniture Mod"), screen)
        assertTrue(dialog.containsAll(listOf("Accept", "Decline")))
    }
}
