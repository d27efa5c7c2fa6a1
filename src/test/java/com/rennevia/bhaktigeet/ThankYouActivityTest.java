/*
 * Checks that ThankYouActivity hides its action bar, keeps the screen on, and finishes on its own
 * after about four seconds.
 */
package com.rennevia.bhaktigeet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThankYouActivityTest {

    @Test
    public void startsKeepingScreenOnAndFinishesAfterFourSeconds() throws Exception {
        ThankYouActivity activity = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertFalse(activity.isFinishing());
        // Waits 4500 ms of real time, half a second past the four named, before expecting the
        // finish.
        Thread.sleep(4500);
        assertTrue(activity.isFinishing());
    }
}
