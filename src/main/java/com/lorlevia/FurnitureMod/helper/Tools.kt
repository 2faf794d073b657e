/*
 * Helpers that pass work to other apps through intents: sharing a store link as plain text,
 * opening a store or other URL in a viewer, and showing a privacy-policy dialog whose buttons save
 * the choice through Prefs. goRateApp and goNextApp open their URLs through shareIntentForUrl,
 * while goShareApp goes through shareString.
 */
package com.lorlevia.FurnitureMod.helper

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.lorlevia.FurnitureMod.R

fun goShareApp(context: Context) {
    val resources = context.resources
    // The store link is built from the package name, so every build shares its own listing.
    shareString(
        context,
        (("Get " + resources?.getString(R.string.app_name)
                ) + " application on Google Play \n https://play.google.com/store/apps/details?id=" + context.packageName)
    )
}

fun goRateApp(context: Context) {
    shareIntentForUrl(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
}

fun shareIntentForUrl(context: Context, url: String) {
    Log.d("LOG", "Open URL $url")
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // Both branches set NO_HISTORY and MULTIPLE_TASK. They differ only in the deprecated document
    // or task-reset flag chosen for the SDK level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        @Suppress("DEPRECATION")
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    } else {
        @Suppress("DEPRECATION")
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    }
    context.startActivity(intent)
}

fun shareString(context: Context, string: String) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, string)
    shareIntent.type = "text/plain"
    // createChooser shows the system picker with this title every time, even when the user has set
    // a default sharing app.
    context.startActivity(Intent.createChooser(shareIntent, "Share using..."))
}


fun dialogPrivacyPolicy(context: Context) {
    // The handlers capture this Prefs instance. Accept stores true and Decline stores false, while
    // closing the dialog with back leaves the stored value unchanged.
    val prefs = Prefs(context)

    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_privacy_policy)
    dialog.setCancelable(true)
    // lp copies the window's current attributes and then overrides only the width and height. It
    // is applied after show(), below.
    val lp = WindowManager.LayoutParams()
    val window = dialog.window
    lp.copyFrom(window?.attributes)
    lp.width = WindowManager.LayoutParams.MATCH_PARENT
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT

    val content = dialog.findViewById<TextView>(R.id.tv_content)
    // Makes links inside the policy text clickable.
    content.movementMethod = LinkMovementMethod.getInstance()

    val btAccept = dialog.findViewById<Button>(R.id.bt_accept)
    btAccept.setOnClickListener {
        prefs.privacy_policy = true
        dialog.dismiss()
    }

    val btDecline = dialog.findViewById<Button>(R.id.bt_decline)
    btDecline.setOnClickListener {
        prefs.privacy_policy = false
        dialog.dismiss()
    }
    dialog.show()
    // From here the dialog spans the full screen width and its height wraps its content.
    window?.attributes = lp
}

fun goNextApp(context: Context) {
    // Opens the URL held in the play_next_apps string resource, with the same intent flags as
    // goRateApp.
    shareIntentForUrl(context, context.getString(R.string.play_next_apps))
}
