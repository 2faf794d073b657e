/*
 * Compile-time constants naming the bundled add-on asset and switching ad networks.
 */
package com.lorlevia.FurnitureMod

const val ASSET_FILENAME = "FurnitureAddOn.mcaddon"

const val SHOW_UNITY_ADS = true
const val SHOW_ADMOB_ADS = true

const val UNITY_ADS_TEST_MODE = false

const val INTERSTITIAL_INTERVAL = 0
