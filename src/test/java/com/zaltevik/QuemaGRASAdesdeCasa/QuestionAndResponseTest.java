/*
 * Checks the Q&A screen in Robolectric. After a full setup, six answer views start with fixed
 * Spanish openings and the interstitial ad has already been used up. When the screen is left by
 * Back, or stopped right after creation, the ad still loads but is never shown.
 */
package com.zaltevik.QuemaGRASAdesdeCasa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuestionAndResponseTest {

    @Test
    public void showsTheSixAnswersAndTheInterstitialOnceLoaded() {
        QuestionAndResponse activity = Robolectric.setupActivity(QuestionAndResponse.class);
        String[] starts = {"Los carbohidratos", "Durante", "Existe la creencia", "Parece que", "Esta es una",
                "Sí, se puede"};
        // Each id pairs with the starts entry at the same index, and a3 is not among the ids
        // checked.
        int[] answers = {R.id.a1, R.id.a2, R.id.a4, R.id.a5, R.id.a6, R.id.a7};
        for (int i = 0; i < answers.length; i++) {
            assertTrue(((TextView) activity.findViewById(answers[i])).getText().toString().startsWith(starts[i]));
        }
        // The stub ad loads through a posted task, so this needs setup to have run the main
        // looper; only then can the load and the show both have happened.
        assertFalse("shown, so used up", activity.interstitial.isLoaded());
    }

    @Test
    public void noInterstitialOnceTheScreenIsLeftByBackOrStop() {
        ActivityController<QuestionAndResponse> back = Robolectric.buildActivity(QuestionAndResponse.class).create();
        back.get().onBackPressed();
        ActivityController<QuestionAndResponse> stop = Robolectric.buildActivity(QuestionAndResponse.class).create();
        stop.start().stop();
        // Runs any posted ad loads, so an ad that was never shown reads as loaded rather than
        // still pending.
        shadowOf(Looper.getMainLooper()).idle();
        for (InterstitialAd interstitial : new InterstitialAd[]{back.get().interstitial, stop.get().interstitial}) {
            assertTrue("loaded and not shown", interstitial.isLoaded());
        }
    }
}
