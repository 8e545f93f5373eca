/*
 * Runs every test against both workout activities. Each test opens a fully set-up screen with
 * Media recording playback and reads the private videoPaths by reflection. Time moves only by
 * idling the main looper for whole seconds, so every timer and posted task in the activity runs on
 * simulated time. The helpers answer the latest dialog or click a view, each followed by a
 * zero-second idle that runs what the action posted. Assertions read the countdown text, the
 * shadow VideoView, the last recorded media source and the next started intent.
 */
package com.zaltevik.QuemaGRASAdesdeCasa;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Drives both workout screens through their views, dialogs, menu and the main looper's clock. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WorkoutTest {

    /**
     * The {0} name labels each run with its activity class.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{{StartActivity.class},
                {com.zaltevik.Comoperderbarriga.StartActivity.class}});
    }

    private final Class<? extends AppCompatActivity> screen;
    private AppCompatActivity activity;
    private String[] videos;

    public WorkoutTest(Class<? extends AppCompatActivity> screen) {
        this.screen = screen;
    }

    @Before
    public void open() {
        Media.provide();
        activity = Robolectric.buildActivity(screen).setup().get();
        // Reading the field by name requires both activities to call their list videoPaths.
        videos = ReflectionHelpers.getField(activity, "videoPaths");
    }

    @Test
    public void readyDialogStartsTheFirstExerciseOrAsksToCancel() {
        assertEquals("¿Estás listo?", dialogTitle());
        answer(BUTTON_POSITIVE);
        assertEquals("1/30", text(R.id.exercice_number));
        // A delta of 1 accepts 59 to 61, so one tick of rounding does not fail the check.
        assertEquals(60, seconds(), 1);
        assertEquals(videos[0], video().getVideoURIString());
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());

        // Opens a fresh activity so a new ready dialog appears, and getLatestDialog then returns
        // that dialog.
        open();
        answer(BUTTON_NEGATIVE);
        assertEquals("Ooops", dialogTitle());
    }

    @Test
    public void cycleRunsThirtyExercisesWithBreaksThenTheSummary() {
        answer(BUTTON_POSITIVE);
        // Halfway through exercise 1.
        waitSeconds(30);
        int calories = Integer.parseInt(text(R.id.txt_calories));
        // Only a range is checked: the total after 30 s must be 3 to 6, and the next 20 s must add
        // another 3 to 6.
        assertTrue(calories >= 3 && calories <= 6);
        assertTrue(playedLast(R.raw.bueno));
        waitSeconds(20);
        int rise = Integer.parseInt(text(R.id.txt_calories)) - calories;
        assertTrue(rise >= 3 && rise <= 6);
        assertTrue(playedLast(R.raw.muy_bien));
        // At 57 s, before the 60 s countdown ends, the break cue plays and all four buttons lock.
        waitSeconds(7);
        assertTrue(playedLast(R.raw.take_break));
        assertButtonsEnabled(false);

        // At 61 s the break view has replaced the video and shows the first quote with a 20 s
        // countdown.
        waitSeconds(4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.break_Relative).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.videoView1).getVisibility());
        assertEquals(((String[]) ReflectionHelpers.getField(activity, "QUOTES"))[0], text(R.id.quote));
        assertEquals(20, seconds(), 1);
        assertButtonsEnabled(true);
        // At 78 s the restart cue plays and the buttons lock again.
        waitSeconds(17);
        assertTrue(playedLast(R.raw.lets_start_again));
        assertButtonsEnabled(false);

        // At 83 s exercise 2 is 2 s in, so one exercise plus its break spans 81 s, the 60 + 21
        // used below.
        waitSeconds(5);
        assertEquals("2/30", text(R.id.exercice_number));
        assertEquals(videos[1], video().getVideoURIString());
        assertEquals(View.GONE, activity.findViewById(R.id.break_Relative).getVisibility());
        assertButtonsEnabled(true);
        // From 2 s into exercise 2 to the middle of exercise 30, then past its end.
        waitSeconds(28 * (60 + 21) - 2 + 30);
        assertEquals("30/30", text(R.id.exercice_number));
        waitSeconds(31);
        assertSummaryOpened();
        // END is the shadow state after release(), so players that are never released would push
        // this count past two.
        assertTrue("each cue player is released when the next one of its kind plays",
                Media.PLAYERS.stream().filter(p -> shadowOf(p).getState() != END).count() <= 2);
    }

    @Test
    public void pauseStopsAndResumesTheCountdownAndVideoInExerciseAndBreak() {
        answer(BUTTON_POSITIVE);
        waitSeconds(5);
        int shown = pauseAndResume();
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        // Waiting one second less than the count shown at pause keeps exercise 1 running. This
        // shows that the 10 s pause added no progress.
        waitSeconds(shown - 1);
        assertEquals(View.GONE, activity.findViewById(R.id.break_Relative).getVisibility());
        // Goes past the countdown's end and the few seconds before the break view appears.
        waitSeconds(2 + 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.break_Relative).getVisibility());
        shown = pauseAndResume();
        // Does the same check in the break: exercise 1 is still shown a second before the resumed
        // break would end, and exercise 2 is shown two seconds later.
        waitSeconds(shown - 1);
        assertEquals("1/30", text(R.id.exercice_number));
        waitSeconds(2);
        assertEquals("2/30", text(R.id.exercice_number));
    }

    @Test
    public void previousStaysAtTheFirstAndNextPastTheLastOpensTheSummary() {
        answer(BUTTON_POSITIVE);
        waitSeconds(10);
        // On the first exercise, Previous keeps it and restarts the 60 s countdown, even though 10
        // s had passed.
        click(R.id.btnPrev);
        assertEquals("1/30", text(R.id.exercice_number));
        assertEquals(60, seconds(), 1);
        for (int n = 2; n <= 30; n++) {
            click(R.id.btnNext);
            assertEquals(n + "/30", text(R.id.exercice_number));
            assertEquals(videos[n - 1], video().getVideoURIString());
        }
        // From exercise 30, Previous goes to 29. Two Nexts then reach 30 and step past it, which
        // must open the summary.
        click(R.id.btnPrev);
        assertEquals("29/30", text(R.id.exercice_number));
        click(R.id.btnNext);
        click(R.id.btnNext);
        assertSummaryOpened();
    }

    @Test
    public void menuSilencesTheBreakClipsAndOpensTheRatePage() {
        answer(BUTTON_POSITIVE);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Runs the item's handler as a tap would, switching the break clips off.
        menu.performIdentifierAction(R.id.action_sound, 0);
        assertEquals(R.drawable.volume_off_ndicator,
                shadowOf(menu.findItem(R.id.action_sound).getIcon()).getCreatedFromResId());
        // 82 s covers exercise 1 and its whole break, when take_break and lets_start_again would
        // otherwise play.
        waitSeconds(60 + 21 + 1);
        assertFalse(Media.PLAYED.contains(raw(R.raw.take_break)));
        assertFalse(Media.PLAYED.contains(raw(R.raw.lets_start_again)));
        menu.performIdentifierAction(R.id.action_sound, 0);
        assertEquals(R.drawable.volume_up_ndicator,
                shadowOf(menu.findItem(R.id.action_sound).getIcon()).getCreatedFromResId());
        // Reaches 139 s in all, which is 58 s into exercise 2 (start 81 s), just after its break
        // cue at 57 s.
        waitSeconds(57);
        assertTrue(playedLast(R.raw.take_break));

        menu.performIdentifierAction(R.id.menu_rate, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.app_link)), rate.getData());
    }

    @Test
    public void backAsksBeforeCancellingAndYesStopsTheTimersAndOpensTheSummary() {
        answer(BUTTON_POSITIVE);
        activity.onBackPressed();
        assertEquals("Ooops", dialogTitle());
        // The count is read while the cancel dialog is open.
        int shown = seconds();
        answer(BUTTON_NEGATIVE);
        // After No the countdown must keep falling and the activity must stay open.
        waitSeconds(2);
        assertTrue(seconds() < shown);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        answer(BUTTON_POSITIVE);
        assertSummaryOpened();
        // After Yes the activity is only finishing, not destroyed, so a timer left running would
        // still change the text. A fixed value over 5 s shows the timer was cancelled.
        shown = seconds();
        waitSeconds(5);
        assertEquals(shown, seconds());
    }

    @Test
    public void adsLoadAndTheInterstitialShowsAtTheNamedExercises() {
        // The stub banner shows this text only after setup has run its posted load.
        assertEquals("Anuncio", text(R.id.adView));
        answer(BUTTON_POSITIVE);
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "interstitial");
        assertTrue(interstitial.isLoaded());
        // Clicks without idling, so the interstitial's posted close has not run yet and isLoaded
        // reflects only the show.
        activity.findViewById(R.id.btnNext).performClick();
        assertFalse("shown at exercise 2", interstitial.isLoaded());
        // Running the posted close lets the activity request a new ad. That load is posted too and
        // runs within the same idle.
        waitSeconds(0);
        assertTrue("a new one is requested after it closes", interstitial.isLoaded());
        click(R.id.btnNext);
        click(R.id.btnNext);
        click(R.id.btnNext);
        assertTrue("none at exercises 3 to 5", interstitial.isLoaded());
        // Next resets the countdown, so exercise 5 began at the last click. After 59 s, single
        // tasks are run one at a time to stop right as the break view appears, before a posted
        // close could reload the ad and hide the show.
        waitSeconds(59);
        while (activity.findViewById(R.id.break_Relative).getVisibility() != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse("shown in the break after exercise 5", interstitial.isLoaded());

        // Runs the pending close and reload, so the ad is loaded again before the screen is
        // cancelled.
        waitSeconds(0);
        activity.onBackPressed();
        answer(BUTTON_POSITIVE);
        // Calls the private method right after Yes, while the activity is finishing.
        ReflectionHelpers.callInstanceMethod(activity, "displayInterstitial",
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        assertTrue("none while the screen is closing", interstitial.isLoaded());
    }

    /**
     * Pauses and checks that the start and pause buttons swap and the video pauses. It then checks
     * that 10 s of idling leave the count unchanged, resumes, and returns the count shown at
     * pause.
     */
    private int pauseAndResume() {
        String shown = text(R.id.countTimer);
        click(R.id.btn_pause);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_start).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_pause).getVisibility());
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
        waitSeconds(10);
        assertEquals(shown, text(R.id.countTimer));
        click(R.id.btn_start);
        assertEquals(Integer.parseInt(shown), seconds(), 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pause).getVisibility());
        return Integer.parseInt(shown);
    }

    /**
     * Checks that the activity finished, started the summary with fade transitions, and that the
     * summary's first content child holds the finished title.
     */
    private void assertSummaryOpened() {
        assertTrue(activity.isFinishing());
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishExerciceActivity.class.getName(), summary.getComponent().getClassName());
        // The shadow records the ids passed to overridePendingTransition, so both fades must have
        // been requested.
        assertEquals(R.anim.fadein, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fadeout, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        FinishExerciceActivity finish = Robolectric.buildActivity(FinishExerciceActivity.class, summary).setup().get();
        ViewGroup content = finish.findViewById(android.R.id.content);
        assertEquals("¡Entrenamiento terminado!", ((TextView) content.getChildAt(0)).getText().toString());
    }

    private void assertButtonsEnabled(boolean enabled) {
        for (int id : new int[]{R.id.btn_start, R.id.btn_pause, R.id.btnNext, R.id.btnPrev}) {
            assertEquals(enabled, activity.findViewById(id).isEnabled());
        }
    }

    /**
     * alertTitle is the title view of the AppCompat AlertDialog, so this reads the title of the
     * most recent dialog.
     */
    private String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling for 0 s runs what the click posted without moving the clock.
        waitSeconds(0);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        waitSeconds(0);
    }

    private int seconds() {
        return Integer.parseInt(text(R.id.countTimer));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ShadowVideoView video() {
        return shadowOf((VideoView) activity.findViewById(R.id.videoView1));
    }

    /**
     * Equals a recorded source only if the activity set the clip with this exact android.resource
     * URI form.
     */
    private DataSource raw(int id) {
        return DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + id);
    }

    /**
     * Throws if nothing has played yet, since the index is then -1.
     */
    private boolean playedLast(int id) {
        return Media.PLAYED.get(Media.PLAYED.size() - 1).equals(raw(id));
    }

    /**
     * idleFor advances the looper's clock and runs every task that falls due, including tasks
     * posted during the wait.
     */
    private void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
