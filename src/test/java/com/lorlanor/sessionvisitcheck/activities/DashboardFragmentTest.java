/*
 * Checks the dashboard: the checked-in count it fetches, its download and logout buttons, and that
 * a failed count request survives the user leaving the screen.
 */
package com.lorlanor.sessionvisitcheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.activities.LoginActivity;
import com.lorlanor.sessionvisitcheck.activities.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DashboardFragmentTest extends AppTest {

    /**
     * Two different codes are checked in, and both the count line and the stored session count
     * read 2 once the view turns visible.
     */
    @Test
    public void showsTheServersCheckedInCount() throws InterruptedException {
        loggedIn();
        MainActivity main = launch();
        checkIn(main, "QR1001");
        checkIn(main, "QR1002");

        View dashboard = show(main, R.id.navigation_dashboard).getView();
        TextView count = dashboard.findViewById(R.id.tv_session_count);
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("Session Checked-in Count :2", count.getText().toString());
        assertEquals(2, App.getInstance().getPrefs().getSessionCount());

        dashboard.findViewById(R.id.btn_download_pdf).performClick();
        assertEquals("Yet to be implemented", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Stopping the server makes the dashboard's request fail; switching to analytics at once means
     * the failure arrives after the fragment was replaced, and its progress bar must still end up
     * GONE.
     */
    @Test
    public void leavingBeforeAFailedAnswerDoesNotCrash() throws InterruptedException {
        loggedIn();
        MainActivity main = launch();
        server.stop(0);
        View progressBar = showNow(main, R.id.navigation_dashboard).getView().findViewById(R.id.progressBar);
        showNow(main, R.id.navigation_analytics);
        waitFor(() -> progressBar.getVisibility() == View.GONE);
    }

    /**
     * launch leaves the dashboard in place, where the logout button sits; logging out clears the
     * login flag, opens login and finishes the main screen.
     */
    @Test
    public void logOutOpensLogin() {
        loggedIn();
        MainActivity main = launch();
        main.findViewById(R.id.btn_logout).performClick();

        assertFalse(App.getInstance().getPrefs().getIsLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
