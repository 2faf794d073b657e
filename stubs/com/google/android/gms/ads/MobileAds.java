// Stand-in for the AdMob SDK, which no registry here serves: no network and no real ads. Loads
// call back later on the main looper, as the SDK does; by default every load fills.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Set only by tests: every AdMob load then fails with no fill. */
    public static boolean testNoFill = false;

    /**
     * The SDK keeps this code, also 3, in AdRequest.
     */
    static final int ERROR_CODE_NO_FILL = 3;

    public static void initialize(Context context) {
        // The stand-in has nothing to set up.
    }
}
