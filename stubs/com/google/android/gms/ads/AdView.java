// Stand-in for the Google Mobile Ads SDK's banner: a plain placeholder that shows once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private final Runnable show = new Runnable() {
        @Override
        public void run() {
            setBackgroundColor(Color.LTGRAY);
            setText("Anuncio");
        }
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Loads later, as the real banner does: the placeholder shows once the main looper runs. */
    public void loadAd(AdRequest request) {
        post(show);
    }

    /**
     * Does nothing here, while the SDK's banner pauses its own ad processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeCallbacks(show);
    }
}
