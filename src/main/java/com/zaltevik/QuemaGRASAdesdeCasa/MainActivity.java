/*
 * Shows the activity_main layout. Each public method takes a View, so a layout can name it as a
 * click handler, and starts one screen with an explicit intent while this activity stays beneath
 * it.
 */
package com.zaltevik.QuemaGRASAdesdeCasa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher: opens the two workouts and the Q&A screen, whose Up arrows return here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openQuemaGrasa(View v) {
        startActivity(new Intent(this, StartActivity.class));
    }

    public void openPerderBarriga(View v) {
        // The name is fully qualified because this package has its own StartActivity with the same
        // simple name.
        startActivity(new Intent(this, com.zaltevik.Comoperderbarriga.StartActivity.class));
    }

    public void openQuestionAndResponse(View v) {
        startActivity(new Intent(this, QuestionAndResponse.class));
    }
}
