// Stand-in for the Google Mobile Ads SDK 19.x view com.google.android.gms.ads.formats.MediaView (not served here).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad media is ever shown, so the scale type changes nothing. */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
