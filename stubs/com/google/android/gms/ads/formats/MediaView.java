// Stand-in for the AdMob SDK (see com.google.android.gms.ads.MobileAds): the stand-in's native ads
// have no media, so this stays an empty frame.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
