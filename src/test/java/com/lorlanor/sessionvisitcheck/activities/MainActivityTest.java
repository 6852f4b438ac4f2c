/*
 * Checks where the launcher lands: a logged-out start passes straight to login, which fills its
 * fields from the saved email and password, and a logged-in start shows the dashboard and switches
 * fragments on each bottom item.
 */
package com.lorlanor.sessionvisitcheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.activities.LoginActivity;
import com.lorlanor.sessionvisitcheck.activities.activities.MainActivity;
import com.lorlanor.sessionvisitcheck.activities.fragment.AnalyticsFragment;
import com.lorlanor.sessionvisitcheck.activities.fragment.DashboardFragment;
import com.lorlanor.sessionvisitcheck.activities.fragment.ScanFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    /**
     * No login flag is set, so MainActivity must start LoginActivity and finish; its intent
     * carries no extras, so the filled fields show that login reads them from prefs itself.
     */
    @Test
    public void loggedOutLauncherOpensLoginWithSavedFields() {
        App.getInstance().getPrefs().setEmail("anna@acme.test");
        App.getInstance().getPrefs().setPassword("acme123");

        MainActivity main = launch();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("anna@acme.test", ((EditText) login.findViewById(R.id.et_email)).getText().toString());
        assertEquals("acme123", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void loggedInLauncherShowsDashboardAndNavigates() {
        loggedIn();
        MainActivity main = launch();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment);

        // show idles the looper, so each tap's commit has run before the container is read.
        assertTrue(show(main, R.id.navigation_scan) instanceof ScanFragment);
        assertTrue(show(main, R.id.navigation_analytics) instanceof AnalyticsFragment);
        assertTrue(show(main, R.id.navigation_dashboard) instanceof DashboardFragment);
    }
}
