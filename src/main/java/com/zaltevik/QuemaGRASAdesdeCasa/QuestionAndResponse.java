/*
 * Shows a screen of nutrition questions with fixed Spanish answer texts and loads a full-screen
 * interstitial ad that appears as soon as it finishes loading. onCreate sets up the toolbar and
 * answer views, starts the ad load and registers a listener that calls displayInterstitial.
 * displayInterstitial shows the ad only while the appNotClosed flag is true, and the back, stop
 * and destroy callbacks clear that flag, so an ad that loads after the user has left is not shown.
 */
package com.zaltevik.QuemaGRASAdesdeCasa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class QuestionAndResponse extends AppCompatActivity {

    /**
     * Created in onCreate and read by displayInterstitial; it is null until onCreate runs.
     */
    InterstitialAd interstitial;
    /**
     * Starts true, and the shown code only ever sets it to false, so after the first stop the ad
     * is not shown for the rest of this activity instance.
     */
    boolean appNotClosed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_and_response);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Preguntas y respuestas");

        // Ten slots are allocated but only six are filled below; the rest stay null, so setText
        // may only use the indices assigned here.
        TextView [] answerViews = new TextView[10];

        answerViews[0]=findViewById(R.id.a1);
        answerViews[1]=findViewById(R.id.a2);
        answerViews[3]=findViewById(R.id.a4);
        answerViews[4]=findViewById(R.id.a5);
        answerViews[5]=findViewById(R.id.a6);
        answerViews[6]=findViewById(R.id.a7);

        // Entry i feeds answerViews[i], which is bound to layout id a(i+1). For example, answers[3]
        // goes to a4.
        String [] answers = new String[]{"Los carbohidratos son una parte fundamental de la alimentación porque son los que nos aportan toda la energía necesaria para funcionar a lo largo del día. Por lo tanto, los nutricionistas recuerdan que no se debe prescindir de ellos, si no moderar las cantidades que se ingieren.\n",
                "Durante  algunos años se había creído que la manteca de almendras era bastante más ligera que la mantequilla tradicional y que por lo tanto podría ser una alternativa más sana.\nSin embargo, los nutricionistas afirman que la materia grasa que contiene la manteca de almendras es casi idéntica, salgo que las grasas de la segunda al ser de origen animal serán más sanas. ",
                "Durante  algunos años se había creído que la manteca de almendras era bastante más ligera que la mantequilla tradicional y que por lo tanto podría ser una alternativa más sana.\nSin embargo, los nutricionistas afirman que la materia grasa que contiene la manteca de almendras es casi idéntica, salgo que las grasas de la segunda al ser de origen animal serán más sanas. ",
                "Existe la creencia de que cocinar con sal gorda es más sano que utilizar la sal fina, sin embargo los nutricionistas afirman que esta idea no tiene ningún tipo de rigor científico.",
                "Parece que por internet circulan ciertos rumores sobre que si en un determinado momento estamos teniendo malos hábitos podemos recuperarnos en 21 días.\nSin embargo, esto no es más que un bulo según afirman los nutricionistas, ya que además de no haber ninguna ley establecida, lo cierto es que cada cuerpo es distinto y experimenta este tipo de procesos de manera diferente. ",
                "Esta es una de las creencias más extendidas. Aunque ciertamente no tiene ningún rigor científico, hay muchas personas que piensan que si no hacen ejercicio físico su masa muscular se puede transformar en tejido adiposo, es decir en grasa. Los nutricionistas afirman rotundamente de que esto es completamente falso. ",
                "Sí, se puede afirmar que el aceite de oliva es más sano que la mantequilla, ya que las grasas que contiene son de tipo vegetal. Sin embargo,  esto no quiere decir que el aceite engorde menos, ya que ambos tienen prácticamente el mismo porcentaje de grasas."};
        // Each call uses the same index on both arrays, pairing answers[i] with answerViews[i].
        answerViews[0].setText(answers[0]);
        answerViews[1].setText(answers[1]);
        answerViews[3].setText(answers[3]);
        answerViews[4].setText(answers[4]);
        answerViews[5].setText(answers[5]);
        answerViews[6].setText(answers[6]);
        //Display ADS
        interstitial = new InterstitialAd(QuestionAndResponse.this);
        // The ad unit id is read from a string resource, so it can change without editing this
        // code.
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        interstitial.loadAd(adRequestInterstitial);
        interstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Runs whenever loading completes, which may be after the user has left, so the
                // flag check lives in displayInterstitial rather than here.
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // Both conditions must hold: show is only called on a fully loaded ad while the screen is
        // still in use.
        if (interstitial.isLoaded() && appNotClosed) {
            interstitial.show();
        }
    }
    @Override
    public void onBackPressed() {

        // Cleared before super.onBackPressed so that a load completing while the activity finishes
        // does not show the ad.
        appNotClosed = false;
        super.onBackPressed();

    }
    @Override
    protected void onStop() {

        // Stopping also covers leaving by the home button or switching apps, not only pressing
        // back.
        appNotClosed = false;
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Cleared again here in case destruction happens without an earlier back press or stop
        // having run.
        appNotClosed = false;
        super.onDestroy();
    }

}
