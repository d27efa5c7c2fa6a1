/*
 * Shows a thank-you screen that closes itself after four seconds, offering a full-screen ad first
 * when a connection is present. onCreate requests the interstitial only when ConnectionDetector
 * reports connectivity, and its listener shows it as soon as it loads. A Timer finishes the
 * activity 4000 ms after creation whether or not an ad appeared.
 */
package com.rennevia.bhaktigeet;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.rennevia.bhaktigeet.helper.ConnectionDetector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class ThankYouActivity extends AppCompatActivity {

    ConnectionDetector cd;
    Context context = this;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_thank_you);

        cd = new ConnectionDetector(context);
        if(cd.isConnectingToInternet()) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestI = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequestI);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        }

        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override public void run() {
                finish();
            }};
        // The delay is in milliseconds, so the screen closes after four seconds; the task runs on
        // the Timer's own thread.
        timer.schedule(timerTask, 4000);
    }

    /**
     * Called only from onAdLoaded, so mInterstitialAd is set whenever it runs; if the ad reports
     * not loaded, the activity finishes at once instead of waiting for the timer.
     */
    private void showInterstitial() {
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else{
            finish();
        }
    }
}
