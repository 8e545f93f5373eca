/*
 * Robolectric tests of navigation and video resources. Each launcher button must start the
 * expected screen, whose Up item is handled and whose declared parent is MainActivity. Every video
 * path of the first workout must name a raw mp4, and together they must use 30 distinct clips.
 */
package com.zaltevik.QuemaGRASAdesdeCasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.NavUtils;
import android.util.TypedValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Media.provide();
    }

    @Test
    public void launcherOpensEachScreenAndUpReturnsToIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.btn_quema_grasa, R.id.btn_perder_barriga, R.id.btn_preguntas};
        Class<?>[] screens = {StartActivity.class, com.zaltevik.Comoperderbarriga.StartActivity.class,
                QuestionAndResponse.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // The shadow keeps started intents in a queue and this takes the oldest, so each pass
            // reads the intent its own click produced.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());

            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            // clickMenuItem returns what the activity's menu handling returned, so true means the
            // screen consumed Up.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            // This reads the parent declared for the screen, not where the Up click actually went.
            assertEquals(MainActivity.class.getName(),
                    NavUtils.getParentActivityIntent(screen).getComponent().getClassName());
        }
    }

    @Test
    public void eachExerciseVideoIsItsOwnRawVideo() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).create().get();
        Resources resources = activity.getResources();
        Set<String> names = new HashSet<>();
        for (String uri : activity.videoPaths) {
            // The text after the last slash must be a numeric resource id, so ".../123" gives 123;
            // any other text makes parseInt throw.
            int id = Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1));
            TypedValue value = new TypedValue();
            // Passing true resolves references, so value.string holds the resource's file path.
            resources.getValue(id, value, true);
            assertEquals("raw", resources.getResourceTypeName(id));
            assertTrue(value.string.toString(), value.string.toString().endsWith(".mp4"));
            names.add(resources.getResourceEntryName(id));
        }
        // Counts distinct entry names, so it fails if two paths reuse one clip or if there are
        // fewer than 30 clips.
        assertEquals(30, names.size());
    }
}
