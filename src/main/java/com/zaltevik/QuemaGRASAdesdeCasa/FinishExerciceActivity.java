/*
 * Shows the activity_finish_exercice layout and nothing more; it never reads the intent or extras
 * that open it.
 */
package com.zaltevik.QuemaGRASAdesdeCasa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Summary screen that both workouts open when a session ends or is cancelled.
 */
public class FinishExerciceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_exercice);
    }
}
