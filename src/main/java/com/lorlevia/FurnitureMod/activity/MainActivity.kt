/*
 * Home screen that starts the ad SDKs, loads a banner and routes its buttons to the about screen,
 * rating, another app and the privacy policy dialog. The privacy dialog also opens by itself on
 * launch while Prefs reports privacy_policy as false.
 */
package com.lorlevia.FurnitureMod.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.lorlevia.FurnitureMod.R
import com.lorlevia.FurnitureMod.helper.Prefs
import com.lorlevia.FurnitureMod.helper.dialogPrivacyPolicy
import com.lorlevia.FurnitureMod.helper.goNextApp
import com.lorlevia.FurnitureMod.helper.goRateApp
import com.lorlevia.FurnitureMod.helper.initAds
import com.lorlevia.FurnitureMod.helper.initAdmobBanner
import com.lorlevia.FurnitureMod.helper.showInterstitial

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Log.d("LOG", "Start App")

        initAds(this)
        var adView = findViewById<AdView>(R.id.adView)
        initAdmobBanner(this, adView)

        // Prefs is read on every onCreate, so the dialog comes back on each launch until the flag
        // turns true.
        if (!Prefs(this).privacy_policy) {
            dialogPrivacyPolicy(this)
        }

        val btnEnter = findViewById<Button>(R.id.btnEnter)
        btnEnter.setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            startActivity(intent)
            // showInterstitial is called after startActivity has already queued WebviewActivity,
            // so navigation happens whether or not an ad shows.
            showInterstitial(this)
        }
        val btnRate = findViewById<Button>(R.id.btnRate)
        btnRate.setOnClickListener {
            goRateApp(this)
        }
        val btnNextApp = findViewById<Button>(R.id.btnMore)
        btnNextApp.setOnClickListener {
            goNextApp(this)
        }
        val btnPrivacyPolicy = findViewById<Button>(R.id.btnPrivacyPolicy)
        btnPrivacyPolicy.setOnClickListener {
            dialogPrivacyPolicy(this)
        }

    }
}
