/*
 * Drives ShowHaripathActivity under Robolectric through its pager, arrow, share, rate, other-apps
 * and back controls and its ad banner, over three entries as each counter shows. Tests build the
 * activity with a position extra through start, or build it bare. click presses a view and returns
 * the intent it started, sentText unwraps a share chooser, and assertPage compares the shown title
 * and Devanagari counter.
 */
package com.rennevia.bhaktigeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rennevia.bhaktigeet.helper.MarathiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShowHaripathActivityTest {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.sampoornaharipath";

    private final Application app = RuntimeEnvironment.getApplication();

    private ShowHaripathActivity start(int position) {
        Intent intent = new Intent(app, ShowHaripathActivity.class).putExtra("position", position);
        // setup runs create, start and resume and makes the activity visible, so views and
        // listeners are ready before any click.
        return Robolectric.buildActivity(ShowHaripathActivity.class, intent).setup().get();
    }

    private static void assertPage(Activity activity, String title, String counter) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.textType)).getText().toString());
        assertEquals(counter, ((TextView) activity.findViewById(R.id.textAbhang)).getText().toString());
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity hands back and consumes the oldest started intent, or null if the
        // click started none, so the arrow test can ignore the result.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails unless the intent is a chooser wrapping an ACTION_SEND, then returns the text carried
     * by that send intent.
     */
    private static String sentText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void launcherActivityStartsAtFirstEntry() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent, which carries no position
        // extra, so this shows the start used when none is given: entry one of three.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertPage(Robolectric.buildActivity(launcher, launch).setup().get(), "अभंग पहिला", "अभंग : १ / ३");
    }

    @Test
    public void opensAtIntentPositionWithMarathiCounter() {
        assertPage(start(1), "अभंग दुसरा", "अभंग : २ / ३");
        assertEquals("१०२४", MarathiHelper.convertToMarathiNumber("1024"));
    }

    @Test
    public void arrowsMoveOnePageAndStopAtEitherEnd() {
        ShowHaripathActivity activity = start(0);
        // Left on the first page changes nothing, so the first entry stays shown.
        click(activity, R.id.imgLeft);
        assertPage(activity, "अभंग पहिला", "अभंग : १ / ३");
        click(activity, R.id.imgRight);
        assertPage(activity, "अभंग दुसरा", "अभंग : २ / ३");
        click(activity, R.id.imgRight);
        // From the second page, the first right reaches the third entry and this second right is
        // ignored at the end.
        click(activity, R.id.imgRight);
        assertPage(activity, "अभंग तिसरा", "अभंग : ३ / ३");
        click(activity, R.id.imgLeft);
        assertPage(activity, "अभंग दुसरा", "अभंग : २ / ३");
    }

    @Test
    public void swipeUpdatesPageAndArrowsContinueFromIt() {
        ShowHaripathActivity activity = start(0);
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        // Setting the pager item directly acts as a swipe: the labels must follow it, and the left
        // arrow must step back from it, ending on item 1.
        viewPager.setCurrentItem(2);
        assertPage(activity, "अभंग तिसरा", "अभंग : ३ / ३");
        click(activity, R.id.imgLeft);
        assertPage(activity, "अभंग दुसरा", "अभंग : २ / ३");
        assertEquals(1, viewPager.getCurrentItem());
    }

    @Test
    public void shareAbhangSendsTitleCounterAndText() {
        String text = sentText(click(start(1), R.id.imgShare));
        assertTrue(text, text.contains("अभंग दुसरा") && text.contains("अभंग : २ / ३") && text.contains("वारीच्या वाटेने चालती पाऊले"));
    }

    @Test
    public void shareAppSendsStoreLink() {
        assertTrue(sentText(click(start(0), R.id.imgShareApp)).contains(STORE_PAGE));
    }

    @Test
    public void rateAppOpensMarketAndFallsBackToStorePage() {
        ShowHaripathActivity activity = start(0);
        Intent market = click(activity, R.id.imgRateApp);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Robolectric does not check whether a started intent resolves unless told to, so the
        // first click is recorded with its market URI.
        assertEquals("market://details?id=com.example.sampoornaharipath", market.getDataString());

        // With checks on, an intent that no activity resolves is refused, so the market intent
        // fails and the second click must return the store page, which has the only resolver.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        assertEquals(STORE_PAGE, click(activity, R.id.imgRateApp).getDataString());
    }

    @Test
    public void otherAppsOpensStoreSearch() {
        Intent search = click(start(0), R.id.imgOtherApp);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("https://play.google.com/store/search?q=Example+Developer&c=apps", search.getDataString());
    }

    @Test
    public void backFinishesScreen() {
        ShowHaripathActivity activity = start(0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineHidesBannerAtOnce() {
        // A null active network makes the activity see the device as offline before create runs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<ShowHaripathActivity> controller = Robolectric.buildActivity(ShowHaripathActivity.class).create();
        assertEquals(View.GONE, controller.get().findViewById(R.id.adView).getVisibility());
        // The lifecycle then runs through repeated pause and resume to destroy, which must not
        // throw while the banner is hidden.
        controller.start().resume().pause().resume().pause().stop().destroy();
    }

    @Test
    public void onlineShowsBannerAndHidesItWhenNoAdComes() {
        ActivityController<ShowHaripathActivity> controller = Robolectric.buildActivity(ShowHaripathActivity.class).create();
        View adView = controller.get().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        // loadAd posts its failure callback to the view, so it runs only once the view is attached
        // and the looper idles, which visible brings about; the banner must then be gone.
        controller.start().resume().visible();
        assertEquals(View.GONE, adView.getVisibility());
        controller.pause().resume().pause().stop().destroy();
    }
}
