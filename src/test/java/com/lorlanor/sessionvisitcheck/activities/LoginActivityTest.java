/*
 * Drives the login screen through its email and password fields against the test server's staff
 * accounts, checking what a good login saves and that each bad input is refused with an alert.
 */
package com.lorlanor.sessionvisitcheck.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.activities.LoginActivity;
import com.lorlanor.sessionvisitcheck.activities.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTest {

    private LoginActivity login;

    @Before
    public void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and taps login; the outcome can arrive later, so callers wait for an alert
     * or a started activity.
     */
    private void logIn(String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * The login answer comes asynchronously, so the test waits for a queued activity start before
     * asserting; every account field and the typed password end up in prefs.
     */
    @Test
    public void knownAccountSavesPrefsAndOpensMainScreen() throws InterruptedException {
        logIn("anna@acme.test", "acme123");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        Prefs prefs = App.getInstance().getPrefs();
        assertEquals(true, prefs.getIsLogin());
        assertEquals("anna@acme.test", prefs.getEmail());
        assertEquals("1", prefs.getUserID());
        assertEquals("Anna Staff", prefs.getUserName());
        assertEquals("Acme Events", prefs.getCompanyName());
        assertEquals("acme123", prefs.getPassword());
        assertEquals("Keynote", prefs.getSessionName());
    }

    /**
     * Tries in turn an email that is not an address, an empty password and a wrong password; none
     * may set the login flag or start another screen.
     */
    @Test
    public void badEmailEmptyPasswordAndWrongPasswordAreRefused() throws InterruptedException {
        logIn("anna", "acme123");
        assertEquals("Enter Email", alertMessage());
        logIn("anna@acme.test", "");
        assertEquals("Enter Password", alertMessage());
        logIn("anna@acme.test", "wrong");
        assertEquals("Username or password invalid", alertMessage());
        assertEquals(false, App.getInstance().getPrefs().getIsLogin());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
