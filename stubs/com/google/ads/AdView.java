package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the AdMob ad view, which can't be had here: it shows how often it loaded.
 */
public class AdView extends TextView {
    public AdView(Context context, String publisherId) {
        super(context);
        _publisherId = publisherId;
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Only counts loads here, whereas AdMob's real view fetches an ad.
     */
    public void loadAd() {
        setText("Ad stand-in for " + _publisherId + ", load " + ++_loads);
    }

    protected String _publisherId;
    protected int _loads = 0;
}
