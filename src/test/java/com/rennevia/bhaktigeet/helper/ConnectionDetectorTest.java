/*
 * Checks ConnectionDetector against three active-network cases: connected, present but
 * disconnected, and absent.
 */
package com.rennevia.bhaktigeet.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectionDetectorTest {

    @Test
    public void connectedOnlyWithConnectedActiveNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectionDetector detector = new ConnectionDetector(app);
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Robolectric's default active network is connected, so the detector starts out true.
        assertTrue(detector.isConnectingToInternet());
        // A non-null info whose state is DISCONNECTED fails isConnected, giving false even though
        // a network is reported.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(detector.isConnectingToInternet());
        // With no active network at all, the null check gives false without calling isConnected.
        connectivity.setActiveNetworkInfo(null);
        assertFalse(detector.isConnectingToInternet());
    }
}
