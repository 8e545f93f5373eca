/*
 * Runs a 30-exercise timed workout: each exercise plays a looping video under a 60-second
 * countdown, then a 21-second break shows a quote, and the last exercise opens the finish screen.
 * Numero is the current zero-based exercise index and selects the video, the quote and the "n/30"
 * label. The exercise and rest timers hand control to each other through onFinish: restTimeView
 * starts a break, and ExercisingView advances Numero and starts the next exercise. countDownName
 * records which timer kind was last constructed, so pauseAction knows which one to cancel and
 * rebuild. The "yes"/"no" flags make each sound cue fire once per phase, and interstitial ads are
 * shown at fixed exercise indices.
 */
package com.zaltevik.Comoperderbarriga;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zaltevik.QuemaGRASAdesdeCasa.FinishExerciceActivity;

import java.util.Random;

public class StartActivity extends AppCompatActivity {
    /**
     * Break quotes; restTimeView picks one by the index of the exercise just completed.
     */
    public  String[] QUOTES;
    /**
     * mediaPlayerRest is shared by the break cue and the restart cue. It is released before each
     * new player is created, so only one of the two is held at a time.
     */
    MediaPlayer mediaPlayerRest, AreyouReadey;
    ImageButton btnStart, btnPause, btnNext, btnPrev;
    /**
     * Shows whole seconds remaining. pauseAction reads this text back to know where to resume.
     */
    public TextView TIME_VIEW;
    /**
     * The rest timer currently in use. It stays null until the first break begins, which is why
     * other methods check it before cancelling.
     */
    public  MyCountDownTimerRest countRest;
   /**
    * The exercise timer currently in use. It is replaced, not restarted, on resume, skip and each
    * new exercise.
    */
   public CountDownTimer countStartExercise;
    TextView CALORIE, exerciseNum,QUOTE;
    RelativeLayout QuoteRelative;
    private AdView mAdView;
    InterstitialAd interstitial;
    String [] videoPaths;
    VideoView mVideoView;
    Uri   videoUri;
    /**
     * Exercise and break lengths in seconds; the timers take milliseconds, so each is
     * multiplied by 1000.
     */
    final int ExerciseDuration =60;
    final int restDuration =21;
    /**
     * Text of TIME_VIEW captured on pause. Resume parses it, so only whole seconds survive: 42.7 s
     * left is shown as "42" and resumes as a 42000 ms timer.
     */
    public String time;
    /**
     * Encouragement clips, played in order by INDICE_Encourage and wrapping to the start after the
     * last entry. Two are played per exercise, so all 18 are used over nine exercises.
     */
    public   int[] encourage;
    MediaPlayer startNewExercise,mediaPlayerEncourage;
    /**
     * Each flag is checked before the interstitial at one particular exercise index.
     */
    boolean adsone=false, adstwo=false,adsNumberTwo=false,adsNumberone=false,adsNumberThree=false,adsONoPEN=false;
    /**
     * encouragedAtThirty, encouragedAtTen and announcedAtThree hold "yes" once their cue has fired
     * in the current phase. countDownName holds "exercise" or "rest" and is set by the timer
     * constructors.
     */
    String encouragedAtThirty="no", encouragedAtTen="no",announcedAtThree="no",countDownName;
    public int id_motivation = 0;
   public String isExercising ="no";
    /**
     * Running calorie total shown in CALORIE. updateCalorie adds to it twice per completed
     * exercise.
     */
    int Cal =0;
    String testleststart="no";
    /**
     * Zero-based exercise index, from 0 to 29.
     */
    int Numero=0;
    private String testoneTwo="yes";
    /**
     * Toggled by the sound menu item. It is checked before the break cue and the restart cue are
     * played.
     */
    public  String SoundActivated ="true";
    public ProgressBar mprogressBar;
    /**
     * "start" means the countdown is running and the pause button is shown. "pause" means the
     * countdown is stopped and the start button is shown.
     */
    String state ="start";
    public  int PROGRESS=0;
    final Context context = this;
    boolean testSound=true;
    public  int INDICE_Encourage=0;
    /**
     * Cleared when the user confirms leaving and in onDestroy, so no interstitial is shown after
     * that point.
     */
    boolean appNotClosed=true;

        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_start);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // The array order is the exercise order, and index equals Numero. Its 30 entries must
            // stay in step with QUOTES, the "/30" label and the Numero == 29 end check.
            videoPaths = new String[]{
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099664",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099666",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099667",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099670",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099669",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099681",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099680",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099665",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099654",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099653",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099663",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099648",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099649",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099657",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099658",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099662",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099661",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099683",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099682",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099660",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099659",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099656",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099655",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099668",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099686",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099687",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099679",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099678",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099684",
                    "android.resource://" + getApplicationContext().getPackageName() + "/" + "2131099685"
            };
            encourage = new int[]{
                    R.raw.bueno,
                    R.raw.muy_bien,
                    R.raw.bien_hecho,
                    R.raw.bravo,
                    R.raw.perfecto,
                    R.raw.impresionante,
                    R.raw.extraordinario,
                    R.raw.bueno,
                    R.raw.fabuloso,
                    R.raw.fantastico,
                    R.raw.gran_trabajo,
                    R.raw.eres_bueno,
                    R.raw.bueno,
                    R.raw.magistral,
                    R.raw.mantenerte_fuerte,
                    R.raw.maravilloso,
                    R.raw.gran_trabajo,
                    R.raw.sorprendente
            };
            QUOTES = new String[]{
                    "Nunca te rindas, porque estas en el lugar y momento en el que la marea dará la vuelta.-Harriet Beecher Stowe.",
                    "Simplemente no puedes superar a la persona que no se rinde.-Babe Ruth.",
                    "Los ganadores nunca se rinden y los perdedores nunca ganan.-Vince Lombardi.",
                    "La mayoría de cosas importantes del mundo han sido conseguidas por gente que siguieron intentándolo cuando no parecía haber esperanza.-Dale Carnegie.",
                    "Nunca mires hacia abajo. Nunca te rindas, te sientes y llores. Encuentra otra forma. Y no reces cuando llueve si no rezas cuando el sol brilla.-Richard M. Nixon.",
                    "Nunca, nunca, nunca te rindas-Winston Churchill.",
                    "A veces, la adversidad es lo que necesitas encarar para ser exitoso.-Zig Ziglar.",
                    "Nada puede ser peor que el miedo de que uno se ha rendido demasiado pronto y ha abandonado un esfuerzo que podría haber salvado el mundo.-Jane Addams.",
                    "Si realmente crees en lo que haces, trabaja duro, no te tomes nada personalmente y si algo bloquea una ruta, encuentra otra. Nunca te rindas.-Laurie Notaro.",
                    "La vida es como conducir una bicicleta. Para mantener el equilibrio, debes seguir adelante.-Albert Einstein.",
                    "Si lo intentas, fallas. No importa. Inténtalo de nuevo. Falla de nuevo. Falla mejor.-Samuel Beckett.",
                    "Levántate y levántate de nuevo hasta que los corderos se conviertan en leones.-Robin Hood.",
                    "Si te quedas atrás, corre más rápido. Nunca te rindas, nunca te rindas y levántate contra las barreras.-Jesse Jackson.",
                    "Si nunca te rindes, serás exitoso.-Dan O'Brien.",
                    "Nunca renuncies a algo de lo que no puedas estar sin pensar ni un día.-Winston Churchill.",
                    "La supervivencia se puede resumir en tres palabras; nunca te rindas. Ese es el corazón de la realidad. Sigue intentándolo.-Bear Grylls.",
                    "Nunca te rindas en lo que realmente quieres hacer. La persona con grandes sueños es más poderosa.-H. Jackson Brown, Jr..",
                    "No es que sea muy inteligente. Es simplemente que estoy más tiempo con los problemas.-Albert Einstein.",
                    "No estoy desanimado porque cada intento equivocado descartado es un paso adelante.-Thomas Edison.\n\n",
                    "Para triunfar, tu deseo de tener éxito debería ser mayor que tu miedo de fracasar.-Bill Cosby.",
                    "Nunca te rindas. Solo tienes una vida. Ve a por ella.-Richard E. Grant.",
                    "Cuando llegues al final de tu cuerda, ata un nudo y aguanta.-Franklin D. Roosevelt.",
                    "No importa lo lento que vayas mientras no te pares.-Confucio.",
                    "Tu victoria esta a la vuelta de la esquina. Nunca te rindas.-Nicki Minaj.",
                    "Nunca es tarde para ser lo que deberías haber sido.-George Eliot.",
                    "No te rindas. Hay muchos negados ahí fuera que intentarán desanimarte. No los escuches. El único que te puede hacer rendirte eres tú mismo.-Sidney Sheldon.",
                    "Nunca te rindas y no te preguntes por qué, porque no toda situación necesita una respuesta. Soy un firme creyente de no preocuparse por cualquier cosa que no se puede controlar.",
                    "Sueña siempre. Nunca te rindas.-Tony Oller.",
                    "No te desanimes. Es a menudo la última llave del manojo la que abre la puerta.-Autor desconocido.",
                    "No abandones. Nunca te rindas de intentar construir el mundo que puedes ver, incluso si otros no pueden verlo. Escucha solo a tus sueños. Es lo único que hace el sonido más dulce.-Simon Sinek."
            };
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Set the music stream volume
            // This sets an absolute volume index, not a percentage. The maximum index differs
            // between devices. Passing 0 as the flags shows no volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
            // Show the Up button in the action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("empezar a entrenar");
            btnPause = findViewById(R.id.btn_pause);
            btnStart = findViewById(R.id.btn_start);
            btnNext = findViewById(R.id.btnNext);
            btnPrev = findViewById(R.id.btnPrev);

            CALORIE = findViewById(R.id.txt_calories);
            QuoteRelative=findViewById(R.id.break_Relative);
            QuoteRelative.setVisibility(View.GONE);
            QUOTE=findViewById(R.id.quote);
            CALORIE.setText("0");
            exerciseNum = findViewById(R.id.exercice_number);
            // Numero is still 0 here, so the label reads "1/30" before anything starts.
            updateExerciceNumero();

            TIME_VIEW = findViewById(R.id.countTimer);
            // The first exercise timer is only built here. It starts when the user answers yes in
            // the areyouready dialog.
            countStartExercise = new MyCountDownTimer(ExerciseDuration * 1000, 100);

            ////////////Video Code
            mVideoView = findViewById(R.id.videoView1);

            mVideoView.setVisibility(View.VISIBLE);
            // The first exercise video is loaded now but does not play until the dialog is
            // confirmed.
            videoUri =  Uri.parse(videoPaths[0]);

            mVideoView.setVideoURI(videoUri);
            mAdView = findViewById(R.id.adView);
            // Requests the banner ad; onPause, onResume and onDestroy pause, resume and destroy
            // it.
            AdRequest adRequest= new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            interstitial= new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
            // Preloads an interstitial so one may already be loaded when the first ad index is
            // reached.
            requestNewInterstitial();
            interstitial.setAdListener(new AdListener(){
                @Override
                public void onAdClosed(){
                    // A shown interstitial cannot be shown again, so a fresh one is requested each
                    // time one is closed.
                    requestNewInterstitial();
                }
            });
            // Shows a dialog that cannot be dismissed, so the workout waits for an explicit yes or
            // no.
            areyouready();

        }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);
    }


    /**
     * Shows the interstitial only if it has finished loading and the user has not chosen to leave.
     * If it is not ready, the chance is skipped and not retried later.
     */
    public void displayInterstitial(boolean show) {
        if(interstitial.isLoaded()){
            if (appNotClosed == true) {
                interstitial.show();
            }
        }
    }
    /**
     * Countdown for a break. When it ends, control passes to ExercisingView, which starts the next
     * exercise.
     */
    public class MyCountDownTimerRest extends CountDownTimer {

        public MyCountDownTimerRest(long startTime, long interval) {
            // The 100 ms tick interval means several ticks fall within the same whole second. The
            // flag checks in onTick keep each cue from firing more than once.
            super(startTime, interval);
            // countDownName is set when the timer is built, not when it starts, so building a rest
            // timer is enough to make pauseAction treat the session as resting.
            countDownName = "rest";
        }

        @Override
        public void onFinish() {
            announcedAtThree="no";
            // Moves on to the next exercise; ExercisingView increments Numero.
            ExercisingView();

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so 2999 ms displays as 2. The value 3 is therefore seen
            // between 3999 and 3000 ms.
            int time = (int) (millisUntilFinished/1000);
            TIME_VIEW.setText("" + time);

            // letsStartAgain sets announcedAtThree to "yes", so the cue plays once per rest. The
            // buttons stay disabled until setVideo enables them again.
            if(time==3 && announcedAtThree=="no"){
                letsStartAgain();
                btnStart.setEnabled(false);
                btnPause.setEnabled(false);
                btnNext.setEnabled(false);
                btnPrev.setEnabled(false);
            }

        }
        /**
         * Runs the same phase change as a natural finish.
         */
        public void stopcount(){
            onFinish();
        }
    }

    // Countdown for an exercise
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
            // Marks the session as exercising, for pauseAction.
            countDownName = "exercise";
        }

        @Override
        public void onFinish() {
            // Numero runs 0..29, one per entry of videoPaths, so 29 is the last exercise. It goes
            // straight to the finish screen with no rest period, which is why restSound skips the
            // break sound at this index.
            if (Numero == 29) {
                finished();
            } else {
                // Starts the break that follows this exercise. The three flags are then reset so
                // the next exercise can fire all of its cues again.
                restTimeView();
                encouragedAtThirty = "no";
                encouragedAtTen = "no";
                announcedAtThree = "no";
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {

            int time = (int) (millisUntilFinished/1000);
            TIME_VIEW.setText("" + time);

            // At 30 s and again at 10 s, each exercise adds 3–6 calories and plays the next
            // encouragement clip, so one full exercise adds between 6 and 12 calories.
            if(time==30 && encouragedAtThirty=="no"){
                updateCalorie();
                encouragedAtThirty="yes";
                startEncourageSound();
            }
            if(time==10 && encouragedAtTen=="no"){
                updateCalorie();
                encouragedAtTen="yes";
               startEncourageSound();
            }
            // During the last three seconds all four buttons are disabled so the phase change
            // cannot be interrupted. restSound sets announcedAtThree to "yes", which stops this block
            // repeating. restTimeView or setVideo enables the buttons again.
            if(time==3 && announcedAtThree=="no"){
                restSound();
                btnStart.setEnabled(false);
                btnPause.setEnabled(false);
                btnNext.setEnabled(false);
                btnPrev.setEnabled(false);
            }



        }
        /**
         * Runs the exercise-end transition directly.
         */
        public void stopcount(){
            onFinish();
        }
    }


    /**
     * Begins the break after an exercise. It re-enables the buttons that were disabled three
     * seconds before the end, and sets state to running so the pause button works during the
     * break.
     */
    public void restTimeView(){
        btnPause.setVisibility(View.VISIBLE);
        state ="start";
       btnStart.setEnabled(true);
       btnPause.setEnabled(true);
       btnNext.setEnabled(true);
       btnPrev.setEnabled(true);
         mVideoView.setVisibility(View.GONE);
        QuoteRelative.setVisibility(View.VISIBLE);
        // QUOTES is indexed by the exercise just finished. Numero is at most 28 here, because 29
        // ends the workout.
        QUOTE.setText(QUOTES[Numero]);
        // Constructing this timer switches countDownName to "rest".
        countRest = new MyCountDownTimerRest(restDuration * 1000, 100);
         countRest.start();
        // Interstitials are attempted at the start of the breaks after exercise index 12 and
        // exercise index 4, if an ad is loaded.
        if( Numero==12 && adsone==false){
            displayInterstitial(adstwo);
        }
        if( Numero==4 && adstwo==false){
            displayInterstitial(adstwo);

        }
    }

    public void ExercisingView() {
        mVideoView.setVisibility(View.VISIBLE);
        QuoteRelative.setVisibility(View.GONE);
        // Numero is incremented before the timer and video are set up, so both use the new index.
        // For example, finishing the break after index 3 moves to index 4, and the label shows
        // "5/30".
        Numero++;
        startCountTimer();
        setVideo(Numero);

    }

    /**
     * The indice argument selects the video, while the ad checks and the label read Numero. Every
     * caller passes Numero, so the two agree.
     */
    public void setVideo(int indice) {

        // Interstitial ads at fixed exercise numbers
            if( Numero==17 && adsNumberone==false){
            displayInterstitial(adsNumberone);
        }
        if( Numero==26 && adsONoPEN==false){
            displayInterstitial(adsONoPEN);
        }
        if( Numero==12 && adsone==false){
            displayInterstitial(adsone);
        }
        if( Numero==1 && adsNumberTwo==false){
            displayInterstitial(adsNumberTwo);

        }
        if( Numero==5 && adsNumberThree==false){
            displayInterstitial(adsNumberThree);
        }
        // The exercise runs immediately, so start is hidden and pause is shown. state is set to
        // match.
        btnStart.setVisibility(View.GONE);
        btnStart.setEnabled(true);
        btnPause.setEnabled(true);
        btnNext.setEnabled(true);
        btnPrev.setEnabled(true);
        btnPause.setVisibility(View.VISIBLE);
        state ="start";
        //Set the new Url to URIView
        videoUri = Uri.parse(videoPaths[indice]);
        mVideoView.setVideoURI(videoUri);
        //Start the Video Player
        mVideoView.start();
        mVideoView.requestFocus();
        // Restarting on completion makes the clip loop for as long as the countdown lasts.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            //Handler for the loop construct...
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }

        });
        updateExerciceNumero();
    }

    public void startCountTimer() {
        // The old timer is cancelled before it is replaced, so two exercise countdowns never tick
        // at the same time.
        countStartExercise.cancel();
        countStartExercise = new MyCountDownTimer(ExerciseDuration * 1000, 100);
        countStartExercise.start();
    }

    public void restSound(){
        // The flag is set before the sound checks, so the onTick block stays one-shot even when
        // sound is off or this is the last exercise.
        announcedAtThree ="yes";
        if(Numero < videoPaths.length-1){
            if(SoundActivated == "true"){
                if (mediaPlayerRest != null) mediaPlayerRest.release();
                mediaPlayerRest= MediaPlayer.create(this,
                        R.raw.take_break);
                mediaPlayerRest.start();
            }
        }
    }
    public void startEncourageSound(){

            // The previous clip's player is released before a new one is created, so at most one
            // encouragement player is held.
            if (mediaPlayerEncourage != null) mediaPlayerEncourage.release();
            mediaPlayerEncourage = MediaPlayer.create(this, encourage[INDICE_Encourage]);
            mediaPlayerEncourage.start();
           // Wraps the index, so after clip 17 the next call plays clip 0.
           if(INDICE_Encourage==encourage.length-1){
               INDICE_Encourage=0;
           }else{
               INDICE_Encourage++;
           }
    }

    public void letsStartAgain(){
        // Set unconditionally, so the rest-timer block at three seconds runs once whether or not
        // sound is enabled.
        announcedAtThree="yes";
        if(SoundActivated == "true"){
            if (mediaPlayerRest != null) mediaPlayerRest.release();
            mediaPlayerRest= MediaPlayer.create(this,
                    R.raw.lets_start_again);
            mediaPlayerRest.start();
        }
    }

        public void finished(){

        // Both timers are cancelled first, so no tick or onFinish runs against this activity after
        // it has handed off to the finish screen.
        countStartExercise.cancel();
            if (countRest != null) countRest.cancel();
            Intent intent = new Intent(getBaseContext(),
                    FinishExerciceActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            // Closing this activity means Back from the finish screen does not return to the
            // workout.
            finish();
        }

    public void areyouready() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set title
        alertDialogBuilder.setTitle("¿Estás listo?");
        // set dialog message
        alertDialogBuilder.setMessage("Haga clic en el botón Sí para iniciar")
                .setCancelable(false)
                .setPositiveButton("SÍ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, start the exercise
                        // and its video
                        dialog.cancel();
                        // Starts the exercise timer built in onCreate and the video loaded there.
                        // Both run from index 0.
                        countStartExercise.start();
                        mVideoView.start();
                        mVideoView.requestFocus();
                        // Same looping listener as setVideo, because the first video is not
                        // started through setVideo.
                        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            //Handler for the loop construct...
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.start();
                            }

                        });
                        updateExerciceNumero();

                    }
                })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, ask whether
                                // to cancel the training
                                onBackPressed();

                            }
                        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
    public void cancel_app() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set title
        alertDialogBuilder.setTitle("Ooops");
        // set dialog message
        alertDialogBuilder.setMessage("¿Está seguro de que desea cancelar esta ").setCancelable(false)
                .setPositiveButton("SÍ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, close
                        // current activity

                        appNotClosed = false;
                        if (countRest != null) countRest.cancel();
                        if (countStartExercise != null) countStartExercise.cancel();
                        if (mAdView != null) {
                            mAdView.pause();
                        }
                           // Opens the finish screen, the same one reached by completing the
                           // workout.
                           finished();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }


    ///Buttons Management
    ////Pause Button
    public void pauseAction(View v) {
        // Toggles between pausing and resuming, based on state.
        if (state == "start") {
            // Saves the remaining seconds before cancelling, because a cancelled CountDownTimer
            // cannot be resumed.
            time = TIME_VIEW.getText().toString();
            // countDownName says which timer is running, so only that one is cancelled.
            if (countDownName == "exercise") {
                countStartExercise.cancel();
            }
            if (countDownName == "rest") {
                countRest.cancel();
            }
            pauseVideo();
            btnStart.setVisibility(View.VISIBLE);
            btnPause.setVisibility(View.GONE);
            state = "pause";
        } else {
            if (countDownName == "exercise") {
                // Resuming builds a new timer from the saved seconds. For example, pausing at "42"
                // during an exercise resumes with 42000 ms. The encouragement flags are kept, so
                // cues that already fired do not repeat. The new timer's constructor sets
                // countDownName to the same kind again.
                countStartExercise = new MyCountDownTimer(Integer.parseInt(time )* 1000, 100);
                countStartExercise.start();
            }
            if (countDownName == "rest") {
                countRest = new MyCountDownTimerRest(Integer.parseInt(time )* 1000, 100);
                countRest.start();

            }
            // The video is paused and resumed together with the countdown.
            startVideo();
            btnStart.setVisibility(View.GONE);
            btnPause.setVisibility(View.VISIBLE);
            state = "start";
        }

    }

    public void nextVideo(View v) {

        // The three cue flags are reset, so the new exercise gets its 30 s, 10 s and 3 s cues.
        announcedAtThree = "no";
        encouragedAtThirty = "no";
        encouragedAtTen = "no";
        Numero = Numero + 1;
        // Skipping past the last exercise (index 29) ends the workout instead of indexing past
        // videoPaths.
        if (Numero >= videoPaths.length) {
           finished();
        } else {
            // Both timers are cancelled because skipping can happen during a break as well as
            // during an exercise.
            countStartExercise.cancel();
            if (countRest != null) countRest.cancel();
            mVideoView.setVisibility(View.VISIBLE);
            QuoteRelative.setVisibility(View.GONE);
            setVideo(Numero);
            updateExerciceNumero();
            // The next exercise always starts from the full 60 seconds.
            countStartExercise = new MyCountDownTimer(ExerciseDuration * 1000, 100);
            countStartExercise.start();
        }
    }

    public void prevVideo(View v) {

        announcedAtThree = "no";
        encouragedAtThirty = "no";
        encouragedAtTen = "no";


        Numero = Numero - 1;
        // The index is clamped at 0, so pressing previous on the first exercise restarts it from
        // the beginning.
        if (Numero <= 0) {
            Numero = 0;
        }
        updateExerciceNumero();
        mVideoView.setVisibility(View.VISIBLE);
        QuoteRelative.setVisibility(View.GONE);
        // As in nextVideo, any running exercise or rest timer is stopped before the exercise
        // restarts with a full countdown.
        countStartExercise.cancel();

        if (countRest != null) countRest.cancel();
        setVideo(Numero);
        countStartExercise = new MyCountDownTimer(ExerciseDuration * 1000, 100);
        countStartExercise.start();
    }


    public void pauseVideo() {
        mVideoView.pause();

    }

    public void startVideo() {
        mVideoView.start();
    }

    public void updateCalorie() {
        Random rand = new Random();
        // nextInt(4) returns 0 to 3, so each call adds 3 to 6 calories.
        Cal += 3 + rand.nextInt(4);
        CALORIE.setText(""+Cal);
    }


    public void updateExerciceNumero() {
        // Shows the index as a one-based count, for example index 29 as "30/30".
        exerciseNum.setText((Numero+1) + "/30");
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated straight into the toolbar. Its clicks are forwarded to
        // onOptionsItemSelected, so both paths share one handler.
        Toolbar tb = findViewById(R.id.toolbar);
        tb.inflateMenu(R.menu.start);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem x) {
                return onOptionsItemSelected(x);
            }
        });
        return true ;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            // Toggles SoundActivated and swaps the icon to match the new state.
            case R.id.action_sound:
                if(SoundActivated == "true"){
                    item.setIcon(R.drawable.volume_off_ndicator);
                    SoundActivated ="false";
                }else{
                    item.setIcon(R.drawable.volume_up_ndicator);
                    SoundActivated ="true";

                }
                break;

            case R.id.menu_rate:
                // Opens the link held in the app_link string resource with any app that can handle
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_link))));
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the workout directly; it always asks for confirmation first.
        cancel_app();
    }
    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (mAdView != null) {
            // The banner ad is paused while the activity is not in the foreground, and onResume
            // resumes it.
            mAdView.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        // Stops interstitials, timers and players during teardown, so no callback or sound runs
        // after the activity is gone.
        appNotClosed = false;
        if (mAdView != null) { mAdView.destroy();    }
        if (countRest != null) countRest.cancel();
        if (countStartExercise != null) countStartExercise.cancel();
        if (mediaPlayerRest != null) mediaPlayerRest.release();
        if (mediaPlayerEncourage != null) mediaPlayerEncourage.release();
        super.onDestroy();

    }

}
