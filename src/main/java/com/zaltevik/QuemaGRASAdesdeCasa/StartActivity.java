/*
 * Runs a guided workout of 30 video exercises: each plays a looping clip under a 60-second
 * countdown, then a 21-second break shows a quote before the next clip. The flow starts in
 * onCreate, which sets up the arrays, views and ads and then asks for confirmation in areyouready.
 * From there the two inner timers drive everything: the exercise timer's onFinish opens the break
 * (restTimeView) or ends the session, and the break timer's onFinish advances Numero
 * (ExercisingView → setVideo). Shared fields (Numero, countDownName, state and the "yes"/"no" cue
 * gates) tie the timers, the buttons and the pause, next and previous handlers together.
 */
package com.zaltevik.QuemaGRASAdesdeCasa;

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

import java.util.Random;

/**
 * Hosts the session and holds all state that the inner timer classes read and write directly, so
 * they must stay non-static inner classes.
 */
public class StartActivity extends AppCompatActivity {


    /**
     * Seconds per exercise; multiplied by 1000 wherever a timer is built, because CountDownTimer
     * takes milliseconds.
     */
    final int ExerciseDuration = 60;
    final int restDuration = 21;
    public ProgressBar mprogressBar;
    public TextView TIME_VIEW;
    TextView QUOTE;
    TextView CALORIE;
    TextView exerciseNum;
    ImageButton btnPause;
    ImageButton btnStart;
    ImageButton btnNext;
    ImageButton btnPrev;
    VideoView mVideoView;
    /**
     * Break timer; null until the first break, which is why cancel calls on it are null-checked.
     */
    public MyCountDownTimerRest countRest;
    public CountDownTimer countStartExercise;
    MediaPlayer startNewExercise;
    MediaPlayer AreyouReadey;
    public String time;
    public String[] QUOTES;
    public int[] encourage;
    MediaPlayer mediaPlayerEncourage;
    MediaPlayer mediaPlayerRest;
    private AdView mAdView;
    RelativeLayout QuoteRelative;
    /**
     * Checked, together with the next five flags, before the interstitial is shown at specific
     * exercise numbers in restTimeView and setVideo.
     */
    boolean adsone = false;
    boolean adstwo = false;
    boolean adsNumberTwo = false;
    boolean adsNumberone = false;
    boolean adsNumberThree = false;
    boolean adsONoPEN = false;
    /**
     * The next three gates make each cue fire once: with 100 ms ticks, about ten onTick calls
     * report the same whole second, so a plain Time == 30 check would replay the clip up to ten
     * times.
     */
    String encouragedAtThirty = "no";
    String encouragedAtTen = "no";
    String announcedAtThree = "no";
    Uri videoUri;
    int Cal;
    /**
     * Zero-based index of the current exercise into videoPaths and QUOTES, 0 to 29; the counter
     * shows it as Numero + 1.
     */
    int Numero;
    private String testoneTwo = "yes";
    /**
     * Toggled from the toolbar menu and checked by restSound and letsStartAgain before their clips
     * play.
     */
    public String SoundActivated = "true";
    /**
     * "start" means the session is running and "pause" means pauseAction has stopped it;
     * pauseAction branches on this value.
     */
    String state = "start";
    String[] videoPaths;
    public int PROGRESS;
    final Context context = this;
    boolean testSound = true;
    /**
     * Written by each timer constructor, so it names whichever timer was built last; pauseAction
     * relies on this to pick which timer to cancel or rebuild.
     */
    String countDownName;
    /**
     * Position of the next clip in encourage; startEncourageSound wraps it back to 0.
     */
    public int INDICE_Encourage;
    InterstitialAd interstitial;
    /**
     * Cleared when the user cancels or the activity is destroyed, so displayInterstitial stops
     * showing ads over an exit.
     */
    boolean appNotClosed = true;
    public int id_motivation;
    public String isExercising = "no";
    String testleststart = "no";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String package_name = getApplicationContext( ).getPackageName( );
        String path = "android.resource://" + package_name + "/";

        // Exercise videos, addressed by their raw resource ids
        videoPaths = new String[]{
                path + "2131099664",
                path + "2131099666",
                path + "2131099667",
                path + "2131099670",
                path + "2131099669",
                path + "2131099681",
                path + "2131099680",
                path + "2131099665",
                path + "2131099654",
                path + "2131099653",
                path + "2131099663",
                path + "2131099648",
                path + "2131099649",
                path + "2131099657",
                path + "2131099658",
                path + "2131099662",
                path + "2131099661",
                path + "2131099683",
                path + "2131099682",
                path + "2131099660",
                path + "2131099659",
                path + "2131099656",
                path + "2131099655",
                path + "2131099668",
                path + "2131099686",
                path + "2131099687",
                path + "2131099679",
                path + "2131099678",
                path + "2131099684",
                path + "2131099685"
        };

        // One quote per break, picked by Numero in restTimeView; there are 30 entries, matching
        // videoPaths.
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


        // Cue clips played in order by startEncourageSound, two per full exercise; repeated
        // entries simply play again.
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
                R.raw.sorprendente,
        };
        // Sets the music stream to absolute volume index 10 with flags 0, so no system volume UI
        // appears; media clips and cues use this stream.
        AudioManager audioManager;
        audioManager = (AudioManager)
                getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                10, 0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.setTitle("empezar a entrenar");
        btnPause = findViewById(R.id.btn_pause);
        btnStart = findViewById(R.id.btn_start);
        btnNext = findViewById(R.id.btnNext);
        btnPrev = findViewById(R.id.btnPrev);
        CALORIE = findViewById(R.id.txt_calories);
        QuoteRelative = findViewById(R.id.break_Relative);
        // The quote panel stays hidden until the first break swaps it in for the video.
        QuoteRelative.setVisibility(View.GONE);

        QUOTE = findViewById(R.id.quote);
        CALORIE.setText("" + 0);
        exerciseNum = findViewById(R.id.exercice_number);
        // Numero is still its default 0 here, so the counter starts at "1/30".
        updateExerciceNumero();
        TIME_VIEW = findViewById(R.id.countTimer);

        // Built here but not started; the dialog's yes button starts it. Its constructor sets
        // countDownName to "exercise".
        countStartExercise = new MyCountDownTimer((ExerciseDuration * 1000), 100);

        mVideoView = findViewById(R.id.videoView1);
        mVideoView.setVisibility(View.VISIBLE);


        // Loads the first clip without starting it, so playback and the countdown begin together
        // once the user confirms.
        videoUri = Uri.parse(videoPaths[0]);
        mVideoView.setVideoURI(videoUri);

        mAdView = findViewById(R.id.adView);
       AdRequest adRequest = new AdRequest.Builder().build();
       mAdView.loadAd(adRequest);

        // The listener requests a new interstitial each time one closes, so a loaded ad can be
        // ready for the next trigger.
        interstitial= new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        requestNewInterstitial();

        interstitial.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                requestNewInterstitial();
            }
        });

        // The dialog is not cancelable, so nothing starts until the user answers it.
        areyouready();

    }

    private void requestNewInterstitial() {
        AdRequest adRequest=  new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
    /**
     * Shows the interstitial only if one has finished loading and the session is still open;
     * otherwise it does nothing and does not retry.
     */
    public  void displayInterstitial(boolean show)
    {

        if(interstitial.isLoaded() && appNotClosed)
        {
            interstitial.show();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }


        /**
         * Runs when an exercise timer ends with exercises still left. It re-enables the buttons
         * disabled at the 3-second mark, swaps the video for the quote panel and starts the break
         * timer.
         */
        public void restTimeView()
    {
        btnPause.setVisibility(View.VISIBLE);
        state = "start";
        btnStart.setEnabled(true);
        btnPause.setEnabled(true);
        btnNext.setEnabled(true);
        btnPrev.setEnabled(true);
        mVideoView.setVisibility(View.GONE);
        QuoteRelative.setVisibility(View.VISIBLE);
        // Numero is at most 28 here, since the last exercise ends the session instead of reaching
        // a break, so QUOTES needs at least 29 entries.
        QUOTE.setText(QUOTES[Numero]);
        // Constructing this timer sets countDownName to "rest", which is what pauseAction checks
        // during a break.
        countRest = new MyCountDownTimerRest((restDuration * 1000), 100);
        countRest.start();
        // Interstitial triggers for breaks after exercise index 4 or 12.
        if (Numero == 12 && !adsone)
        {
            displayInterstitial(adstwo);
        }
        if (Numero == 4 && !adstwo)
        {
            displayInterstitial(adstwo);
        }
    }

    /**
     * Called when a break ends. Numero is advanced before the timer and video restart so both show
     * the next exercise; for example, after the break that follows 1/30, Numero becomes 1, video
     * index 1 loads and the counter reads 2/30.
     */
    public void ExercisingView()
    {
        mVideoView.setVisibility(View.VISIBLE);
        QuoteRelative.setVisibility(View.GONE);
        Numero++;
        startCountTimer();
        setVideo(Numero);
    }

    /**
     * Every caller passes Numero as indice, so the ad checks on Numero line up with the clip being
     * loaded; the interstitial can appear at exercise indices 1, 5, 12, 17 and 26.
     */
    public void setVideo(int indice)
    {

            if (Numero == 17 && !adsNumberone)
            {
                displayInterstitial(adsNumberone);
            }
            if (Numero == 26 && !adsONoPEN)
            {
                displayInterstitial(adsONoPEN);
            }
            if (Numero == 12 && !adsone)
            {
                displayInterstitial(adsone);
            }
            if (Numero == 1 && !adsNumberTwo)
            {
                displayInterstitial(adsNumberTwo);
            }
            if (Numero == 5 && !adsNumberThree)
            {
                displayInterstitial(adsNumberThree);
            }

        // Puts the controls in the running state and re-enables the buttons that the 3-second cue
        // of either timer disabled.
        btnStart.setVisibility(View.GONE);
        btnStart.setEnabled(true);
        btnPause.setEnabled(true);
        btnNext.setEnabled(true);
        btnPrev.setEnabled(true);
            btnPause.setVisibility(View.VISIBLE);
            state = "start";
            videoUri = Uri.parse(videoPaths[indice]);
            mVideoView.setVideoURI(videoUri);
            mVideoView.start();
            mVideoView.requestFocus();
            // Restarting on completion loops the clip for the whole countdown, whatever the clip's
            // length.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                }
            });
            updateExerciceNumero();

    }


    /**
     * Cancels the running exercise timer before replacing it, so two exercise countdowns never
     * tick at once; constructing the new one also resets countDownName to "exercise".
     */
    public void startCountTimer()
    {
        countStartExercise.cancel();
        countStartExercise = new MyCountDownTimer((ExerciseDuration * 1000), 100);
        countStartExercise.start();
    }

    /**
     * Announces the break during the last seconds of an exercise; setting announcedAtThree first
     * makes the cue one-shot even when sound is off.
     */
    public void restSound()
    {

            announcedAtThree = "yes";
            // No break announcement before the last exercise, index videoPaths.length - 1, because
            // that one ends the session instead of starting a break.
            if (Numero < videoPaths.length-1 && SoundActivated == "true")
            {
                // Releases the previous cue player before creating the next, so only one
                // rest/restart clip player is held at a time.
                if (mediaPlayerRest != null) {mediaPlayerRest.release();}
                mediaPlayerRest = MediaPlayer.create(this, R.raw.take_break);
                mediaPlayerRest.start();
            }

    }
    /**
     * Plays the next clip in encourage, then advances the index with wraparound: after index 17,
     * the last of 18 entries, it returns to 0.
     */
    public void startEncourageSound()
    {

        if (mediaPlayerEncourage != null) {mediaPlayerEncourage.release();}
        mediaPlayerEncourage = MediaPlayer.create(this, encourage[INDICE_Encourage]);
        mediaPlayerEncourage.start();
        if (INDICE_Encourage == encourage.length-1) {
            INDICE_Encourage = 0;
        } else {
            INDICE_Encourage++;
        }

    }


    /**
     * The start-of-exercise cue, played three seconds before a break ends; it shares
     * mediaPlayerRest with restSound.
     */
    public void letsStartAgain()
    {

            announcedAtThree = "yes";
            if (SoundActivated == "true")
            {
                if (mediaPlayerRest != null) {mediaPlayerRest.release();}
                mediaPlayerRest = MediaPlayer.create(this, R.raw.lets_start_again);
                mediaPlayerRest.start();
            }

    }

    /**
     * Both timers are cancelled before leaving, so no pending onTick or onFinish touches this
     * activity after finish(); then the summary screen opens with a fade.
     */
    public void finished()
    {

                countStartExercise.cancel();
                if (countRest != null) {
                    countRest.cancel();
                }

                Intent intent = new Intent(getBaseContext(), FinishExerciceActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                finish();

        }




    /**
     * Asks for confirmation before the session starts. Yes starts the exercise timer created in
     * onCreate together with the first clip; No goes through onBackPressed, which opens the cancel
     * confirmation rather than leaving at once.
     */
    public void areyouready()
    {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                alertDialogBuilder.setTitle("¿Estás listo?");

                alertDialogBuilder
                        .setMessage("Haga clic en el botón Sí para iniciar")
                        .setCancelable(false)
                        .setPositiveButton("SÍ", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                countStartExercise.start();
                                mVideoView.start();
                                mVideoView.requestFocus();
                                mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.start();
                                    }
                                });
                                updateExerciceNumero();

                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       onBackPressed();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();

        }

    /**
     * Confirms quitting. On yes, appNotClosed is cleared before anything else so no ad check shows
     * an interstitial during teardown; the timers are cancelled and the banner paused, then
     * finished() leaves. On no, the session keeps running.
     */
    public void cancel_app()
    {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                // set title
                alertDialogBuilder.setTitle("Ooops");

                // set dialog message
                alertDialogBuilder
                        .setMessage("¿Está seguro de que desea cancelar esta ")
                        .setCancelable(false)
                        .setPositiveButton("SÍ",new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,int id) {

                                appNotClosed = false;
                                 if (countRest != null) {countRest.cancel();}
                                if (countStartExercise != null) {countStartExercise.cancel();}
                                if (mAdView  != null)
                                {
                                    mAdView.pause();
                                }
                                finished();

                            }
                        }).setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        dialog.cancel();
                    }
                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();

            }



    /**
     * Break countdown; its callbacks update the shared time view and cue flags and hand control
     * back to the exercise flow.
     */
    public class MyCountDownTimerRest extends CountDownTimer {

        public MyCountDownTimerRest(long startTime, long interval) {
            super(startTime, interval);
            countDownName = "rest";
        }
        @Override
        public void onFinish() {

            // Clears the gate so the next exercise timer can play its break announcement at its
            // own 3-second mark.
            announcedAtThree = "no";
           ExercisingView();
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: for example, 3950 ms left gives 3, so about ten ticks in
            // a row report the same second.
            int Time = (int) (millisUntilFinished / 1000);
            TIME_VIEW.setText("" + Time);

            // The exercise timer's onFinish resets announcedAtThree to "no", so this check can fire
            // once during the break; letsStartAgain sets it back to "yes".
            if (Time == 3 && announcedAtThree == "no") {
                letsStartAgain();
                // Locks the controls for the last three seconds of the break; setVideo unlocks
                // them when the next exercise starts.
                btnStart.setEnabled(false);
                btnPause.setEnabled(false);
                btnNext.setEnabled(false);
                btnPrev.setEnabled(false);
            }
        }

        /**
         * Ends the break early by calling onFinish directly, which runs the same transition as a
         * natural end.
         */
        public void stopcount()
        {
            onFinish();
        }

    }



    /**
     * Exercise countdown; it fires the cues at 30, 10 and 3 seconds left and decides at its end
     * between a break and the end of the session.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
            countDownName = "exercise";
        }
        @Override
        public void onFinish() {

            // Index 29 is the last of the 30 exercises, so it ends the session with no break.
            if (Numero == 29) {
                finished();
            } else {
                restTimeView();
                // Resets the 30- and 10-second gates so the next exercise's encouragement cues can
                // fire.
                encouragedAtThirty = "no";
                encouragedAtTen = "no";
                announcedAtThree = "no";

            }
        }
        @Override
        public void onTick(long millisUntilFinished) {
            int Time = (int) (millisUntilFinished / 1000);
            TIME_VIEW.setText("" + Time);

            // Each gate keeps its cue to a single firing across the roughly ten ticks of that
            // second; both cues also add calories, so a full exercise adds calories twice.
            if (Time == 30 && encouragedAtThirty == "no") {
                updateCalorie();
                encouragedAtThirty = "yes";
                startEncourageSound();
            }

            if (Time == 10 && encouragedAtTen == "no") {
                updateCalorie();
                encouragedAtTen = "yes";
                startEncourageSound();

            }

            // restSound sets announcedAtThree to "yes", which keeps this from firing again on the
            // remaining ticks of second 3; the buttons stay disabled until restTimeView or
            // setVideo enables them again.
            if (Time == 3 && announcedAtThree == "no")
            {
                restSound();
                btnStart.setEnabled(false);
                btnPause.setEnabled(false);
                btnNext.setEnabled(false);
                btnPrev.setEnabled(false);
            }

        }
        public void stopcount()
        {
            onFinish();
        }
    }
    /**
     * Pausing saves the displayed whole seconds, cancels whichever timer countDownName names and
     * pauses the video. Resuming builds a new timer of that many seconds; for example, pausing at
     * display 42 (42000–42999 ms left) resumes from exactly 42000 ms, dropping the fraction.
     */
    public void pauseAction(View v)
    {

            if(state =="start") {
                time = TIME_VIEW.getText().toString();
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
            }
            else
            {
                                if (countDownName == "exercise") {
                                    // The new timer's constructor sets countDownName to the same
                                    // value, so the pause/resume pairing stays consistent.
                                    countStartExercise = new MyCountDownTimer(Integer.parseInt(time) * 1000, 100);
                                    countStartExercise.start();
                               }
                                if (countDownName == "rest") {
                                    countRest = new MyCountDownTimerRest(Integer.parseInt(time) * 1000, 100);
                                    countRest.start();
                                }

                startVideo();
                btnStart.setVisibility(View.GONE);
                btnPause.setVisibility(View.VISIBLE);
                state = "start";
            }


        }

    /**
     * Skips ahead: clears all cue gates and advances Numero; stepping past index 29 ends the
     * session (29 → 30 ≥ 30). Otherwise both timers are cancelled, so skipping during a break goes
     * straight into the next exercise with a fresh 60-second countdown.
     */
    public void nextVideo(View v) {

                announcedAtThree = "no";
                encouragedAtThirty = "no";
                encouragedAtTen = "no";
                Numero++;
                if (Numero >= videoPaths.length)
                {
                    finished();
                }else {
                    countStartExercise.cancel();
                    if (countRest != null) {
                        countRest.cancel();
                    }
                    mVideoView.setVisibility(View.VISIBLE);
                    QuoteRelative.setVisibility(View.GONE);
                    setVideo(Numero);
                    updateExerciceNumero();
                    countStartExercise = new MyCountDownTimer((ExerciseDuration * 1000), 100);
                    countStartExercise.start();
                }

        }

    /**
     * Steps back one exercise, clamping at 0, so pressing it on the first exercise restarts that
     * exercise. During a break, Numero still holds the exercise just finished, so this goes to the
     * one before it.
     */
    public void prevVideo(View v) {

                announcedAtThree = "no";
                encouragedAtThirty = "no";
                encouragedAtTen = "no";
                Numero--;
                if (Numero <= 0) {
                    Numero = 0;
                }
                updateExerciceNumero();
                mVideoView.setVisibility(View.VISIBLE);
                QuoteRelative.setVisibility(View.GONE);
                countStartExercise.cancel();
                if (countRest != null) {
                    countRest.cancel();
                }

                setVideo(Numero);
                countStartExercise = new MyCountDownTimer((ExerciseDuration * 1000), 100);
                countStartExercise.start();
            }


   public void pauseVideo()
   {
       mVideoView.pause();
   }

    public void startVideo()
    {
        mVideoView.start();
    }

    /**
     * nextInt(4) returns 0–3, so each call adds 3 to 6 to the running total.
     */
    public void updateCalorie()
    {
        Random rand = new Random();
        Cal = Cal + 3 + rand.nextInt((6 - 3) + 1);
        CALORIE.setText("" + Cal);
    }

    public void updateExerciceNumero()
    {
        // Evaluates left to right with integer addition first: Numero 0 gives 1 + "/" + "30", that
        // is "1/30".
        exerciseNum.setText(Numero + 1 + "/" + "30");
    }


    /**
     * Inflates the menu into the toolbar itself rather than into the passed menu, and routes
     * toolbar clicks back through onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Toolbar tb = findViewById(R.id.toolbar);
        tb.inflateMenu(R.menu.start);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });

        return true;
    }

    /**
     * The sound item flips SoundActivated and swaps its icon to match; the rate item opens the
     * app_link URL with ACTION_VIEW. All items then pass to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case  R.id.action_sound:
                if (SoundActivated == "true") {

                    item.setIcon(R.drawable.volume_off_ndicator);
                    SoundActivated = "false";

                }
                else
                {
                    item.setIcon(R.drawable.volume_up_ndicator);
                    SoundActivated = "true";
                }
        break;
            case R.id.menu_rate:
                 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_link))));
                break;
            default:
        break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Back shows the cancel confirmation instead of leaving, so the timers and players are stopped
     * through cancel_app and finished().
     */
    @Override
    public void onBackPressed()
    {
        cancel_app();
    }

    /**
     * Pauses the banner while the activity is not in the foreground; onResume resumes it.
     */
    @Override
    public void onPause() {
        if (mAdView  != null)
        {
            mAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView  != null)
        {
            mAdView.resume();
        }
    }

    /**
     * Clears appNotClosed, destroys the banner, cancels both timers so their callbacks don't run
     * against a destroyed activity, and releases both cue players.
     */
    @Override
    public void onDestroy()
    {
        appNotClosed = false;
        if (mAdView != null) {mAdView.destroy();}
        if (countRest != null) {countRest.cancel();}
        if (countStartExercise != null) {countStartExercise.cancel();}
        if (mediaPlayerRest != null) {mediaPlayerRest.release();}
        if (mediaPlayerEncourage != null) {mediaPlayerEncourage.release();}

        super.onDestroy();
    }

}
