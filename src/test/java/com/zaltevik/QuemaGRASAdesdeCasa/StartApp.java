/*
 * Builds the launch intent, or one naming the class given by -Dactivity, loads that class by
 * reflection and drives it through a full Robolectric setup while Media records playback. It then
 * draws the decor view into an ARGB bitmap at the window's laid-out size and saves it as a PNG
 * named after the activity's simple name.
 */
package com.zaltevik.QuemaGRASAdesdeCasa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, not part of the test run: starts the manifest's launcher activity
 * (or the one named by -Dactivity) in Robolectric and writes its window to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Media.provide();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (System.getProperty("activity") != null) {
            // The property must be a fully qualified class name, since setClassName keeps it as
            // given and Class.forName loads it below.
            intent = new Intent().setClassName(context, System.getProperty("activity"));
        }
        // Throws ClassNotFoundException for an unknown name and ClassCastException if the class is
        // not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();

        View window = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so this depends on the layout pass that
        // setup() drives.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getName() + "; its window is in " + file);
    }
}
