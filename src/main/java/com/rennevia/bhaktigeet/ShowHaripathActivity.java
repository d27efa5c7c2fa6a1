/*
 * Shows a swipeable pager of abhang texts read from a bundled JSON asset, with a header giving the
 * current title and a counter of position over total. onCreate parses the asset into
 * SingleAbhangModel items, hands them to CustomPagerAdapter, jumps to the position passed in the
 * launching intent, then wires the arrow, share, rate and store buttons. The field
 * current_page_position is the shared cursor: swipes set it through the page-change listener, the
 * arrows move it and the share button reads it. Banner and interstitial ads are requested only
 * when ConnectionDetector reports a connection, and the interstitial is offered on back press.
 */
package com.rennevia.bhaktigeet;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevia.bhaktigeet.adapters.CustomPagerAdapter;
import com.rennevia.bhaktigeet.helper.ConnectionDetector;
import com.rennevia.bhaktigeet.helper.MarathiHelper;
import com.rennevia.bhaktigeet.modal.SingleAbhangModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowHaripathActivity extends AppCompatActivity {
  private ImageView imgLeft;
  private ImageView imgRight;
  private ImageView imgShare;
  private ImageView imgShareApp;
  private ImageView imgOtherApp;
  /**
   * Reused while parsing; after onCreate it holds the last item parsed.
   */
  SingleAbhangModel m;
  private TextView textAbhang;
  private TextView textType;

  String[] abhangs;
  private Context context = this;
  ConnectionDetector cd;

  JSONObject jo;
  JSONArray  ja;

  List<SingleAbhangModel> items;
  String jsonString;

  private InterstitialAd mInterstitialAd;
  private AdView mAdView;

  /**
   * Index of the page on screen, 0-based; starts from the intent extra "position" and is kept in
   * step with swipes by onPageSelected.
   */
  int current_page_position = 0;

  /**
   * Sized to the number of JSON entries, so titles.length equals items.size(); the right arrow
   * uses it as its upper bound.
   */
  String[] titles;
  String type;
  private ImageView imgRateApp;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the display awake while this screen is open.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getSupportActionBar().hide();
    setContentView(R.layout.activity_show_haripath);
    final ViewPager viewPager = findViewById(R.id.viewPager);
      textType = findViewById(R.id.textType);
      imgLeft = findViewById(R.id.imgLeft);
      imgRight = findViewById(R.id.imgRight);
      imgShare = findViewById(R.id.imgShare);
      imgShareApp = findViewById(R.id.imgShareApp);
      imgRateApp = findViewById(R.id.imgRateApp);
      imgOtherApp = findViewById(R.id.imgOtherApp);
      textAbhang = findViewById(R.id.textAbhang);

    try {
        // Each array element must carry string keys abhang and title; getString throws
        // JSONException on a missing key, which ends the loop early and leaves the pager without
        // an adapter.
        JSONArray js = new JSONArray(loadAbhang());
        titles = new String[js.length()];
        abhangs = new String[js.length()];
        items = new ArrayList<>();
        for (int i = 0; i < js.length(); i++) {
            JSONObject j = js.getJSONObject(i);
            m = new SingleAbhangModel();
            m.setAbhang(j.getString("abhang"));
            m.setTitle(j.getString("title"));
            items.add(m);
        }
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(this, items);
        viewPager.setAdapter(customPagerAdapter);
    } catch (JSONException e) {
        e.printStackTrace();
    }

      // Defaults to 0 when the launching intent has no position extra; a value outside 0 to
      // items.size()-1 would make items.get throw just below.
      current_page_position=getIntent().getIntExtra("position",0);
      Log.e("POS", String.valueOf(current_page_position));
      // This runs before the page-change listener is attached further down, so the title and
      // counter are filled in by hand right after it.
      viewPager.setCurrentItem(current_page_position);

      // Html.fromHtml with a flags argument exists only from API 24 (N); older devices use the
      // one-argument form. The same split repeats wherever the title is set.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          textType.setText(Html.fromHtml(items.get(current_page_position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
      } else {
          textType.setText(Html.fromHtml(items.get(current_page_position).getTitle()));
      }
      // The counter is 1-based: position 0 with 28 items reads 1 / 28, each number passed through
      // MarathiHelper.convertToMarathiNumber before display.
      textAbhang.setText("अभंग : "+ MarathiHelper.convertToMarathiNumber(String.valueOf(current_page_position + 1))+" / "+MarathiHelper.convertToMarathiNumber(String.valueOf(items.size())));

    imgShare.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shares the header title, the counter text and the full abhang of the current page,
            // all read at the moment of the tap.
            shareAbhang(textType.getText().toString(), textAbhang.getText().toString(), items.get(current_page_position).getAbhang());
        }
    });

    imgShareApp.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
            shareMyApp();
        }
    });

    imgOtherApp.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
            myOtherApp();
        }
    });

    imgRateApp.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
            rateMyApp();
        }
    });

          imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.getCurrentItem();
                Log.e("POSS", String.valueOf(current_page_position));
                // Moving left stops at index 0; at 0 the pager and title are set again to the
                // first page without changing the index.
                if (current_page_position>0){
                    current_page_position--;
                    // setCurrentItem also fires onPageSelected when the page actually changes,
                    // which refreshes the counter; the title is set here as well.
                    viewPager.setCurrentItem(current_page_position);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textType.setText(Html.fromHtml(items.get(current_page_position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        textType.setText(Html.fromHtml(items.get(current_page_position).getTitle()));
                    }
                }
                else if (current_page_position == 0){
                    viewPager.setCurrentItem(current_page_position);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textType.setText(Html.fromHtml(items.get(current_page_position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        textType.setText(Html.fromHtml(items.get(current_page_position).getTitle()));
                    }
                }

            }
        });

          imgRight.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  viewPager.getCurrentItem();
                  Log.e("POSSS", String.valueOf(current_page_position));
                  // Moving right stops at the last index, titles.length-1; with 28 entries,
                  // position 27 is the end and a tap there changes nothing.
                  if (current_page_position < titles.length-1){
                      current_page_position++;
                      viewPager.setCurrentItem(current_page_position);
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                          textType.setText(Html.fromHtml(items.get(current_page_position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
                      } else {
                          textType.setText(Html.fromHtml(items.get(current_page_position).getTitle()));
                      }
                  }

              }
          });

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
          // pos is the 1-based number shown in the counter.
          int pos = position+1;
          // Storing the selected index here keeps the arrows and the share button working from the
          // page actually on screen after a swipe.
          current_page_position = position;

          textAbhang.setText("अभंग : "+ MarathiHelper.convertToMarathiNumber(String.valueOf(pos))+" / "+MarathiHelper.convertToMarathiNumber(String.valueOf(items.size())));
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              textType.setText(Html.fromHtml(items.get(current_page_position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
          } else {
              textType.setText(Html.fromHtml(items.get(current_page_position).getTitle()));
          }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

      cd = new ConnectionDetector(context);
      mAdView = findViewById(R.id.adView);
      // The interstitial object is created in both branches so showInterstitial can query it; it
      // gets an ad unit and a request only when a connection is found.
      mInterstitialAd = new InterstitialAd(this);
      // With no connection no ad is requested and the banner is hidden.
      if(cd.isConnectingToInternet()) {
          mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
          AdRequest adRequestI = new AdRequest.Builder()
                  .build();
          mInterstitialAd.loadAd(adRequestI);
          mInterstitialAd.setAdListener(new AdListener() {
              @Override
              public void onAdLoaded() {
              }
          });

          mAdView.setVisibility(View.VISIBLE);
          AdRequest adRequest = new AdRequest.Builder().build();
          mAdView.setAdListener(new AdListener()  {
              @Override
              public void onAdLoaded() {
              }
              @Override
              public void onAdClosed() {
              }
              @Override
              public void onAdFailedToLoad(int errorCode) {
                  // A failed banner load hides the view so it takes no space in the layout.
                  mAdView.setVisibility(View.GONE);
              }
              @Override
              public void onAdLeftApplication() {
              }
              @Override
              public void onAdOpened() {
                  super.onAdOpened();
              }
          });
          mAdView.loadAd(adRequest);
      }
      else{
          mAdView.setVisibility(View.GONE);
      }
  }

    /**
     * Shows the interstitial only when one has finished loading; offline no request was made, so
     * nothing is shown.
     */
    private void showInterstitial() {
        // Show the ad if it's ready
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused, resumed and destroyed whatever the connection is at that moment.
        if (mAdView != null) {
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

  /**
   * Opens a store listing through the market scheme, falling back to the same listing on the web
   * store when no activity handles that scheme; a failure of the fallback is ignored.
   */
  public void rateMyApp() {
    Uri uri = Uri.parse("market://details?id=com.example.sampoornaharipath");
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    // The store opens as a new document in its own task, apart from this app's back stack.
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    try {
        startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.sampoornaharipath")));
        } catch (Exception e1) {
        }
    }
  }

  /**
   * Opens a store search results page in whatever app handles web links; any failure to start it
   * is swallowed.
   */
  public void myOtherApp() {
    try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=Example+Developer&c=apps")));
    } catch (Exception e) {
    }
  }

  /**
   * Sends a plain-text recommendation with a store link through the system chooser, so the user
   * picks the target app; failures are swallowed.
   */
  public void shareMyApp() {
    try {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
        String sAux = "\nLet me recommend you our पंचरत्न संपूर्ण हरिपाठ Android Application, Kindly install . Your feedback will be valuable to us\n\n\n\n"; 
        sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.sampoornaharipath\n\n";
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(i, "choose one"));
    } catch (Exception e) {
    }
  }

  public void shareAbhang(String type,String abhangnum,String abhang) {
    try {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
        // Message body: two blank lines, then the title, the counter line, a blank line and the
        // abhang text, followed by two blank lines.
        String sAux = "\n\n"+type+"\n"+abhangnum+"\n\n"+abhang+"\n\n";
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(i, "choose one"));
    } catch (Exception e) {
    }
  }

    @Override
    public void onBackPressed() {
        // The activity is finished by super.onBackPressed before the interstitial, if loaded, is
        // asked to show.
        super.onBackPressed();
        showInterstitial();
    }

    /**
     * Reads the whole abhang.json asset into a UTF-8 string: the buffer is sized from available()
     * and filled by one read. Returns null after printing the stack trace if the asset cannot be
     * opened or read.
     */
    public String loadAbhang() {
    String json = null;
    try {
        InputStream is = getAssets().open("abhang.json");
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        json = new String(buffer, "UTF-8");
    } catch (IOException ex) {
        ex.printStackTrace();
        return null;
    }
    return json;
}

}
