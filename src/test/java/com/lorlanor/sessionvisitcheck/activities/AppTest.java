package com.lorlanor.sessionvisitcheck.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.activities.MainActivity;
import com.lorlanor.sessionvisitcheck.activities.fragment.ScanFragment;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.VendorApiStub;

/** Runs each test against a fresh stubs/ server, as the README starts it, with the app in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * It is not final, so a test can stop it and bind its own server, which stopServer then stops.
     */
    protected HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Each test gets a fresh server, so check-ins made in one test never reach the next.
        server = VendorApiStub.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes at once without waiting for open exchanges, which frees the port for
        // the next test.
        server.stop(0);
    }

    /** The prefs as a login of Anna of Acme Events (stubs/vendor-data.tsv) leaves them. */
    protected static void loggedIn() {
        Prefs prefs = App.getInstance().getPrefs();
        prefs.setIsLogin(true);
        prefs.setUserID("1");
        prefs.setUserName("Anna Staff");
        prefs.setCompanyName("Acme Events");
        prefs.setSessionName("Keynote");
    }

    protected static MainActivity launch() {
        // setup() drives the activity through create, start and resume, so the login check and the
        // first dashboard have already run.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static Fragment show(MainActivity activity, int item) {
        Fragment fragment = showNow(activity, item);
        // Runs the tasks queued on the main looper, so work the fragment posted is done before the
        // caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Taps a bottom item and runs its transaction at once, before any network answer can be handed on. */
    protected static Fragment showNow(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        // commit() only queues the replace. This runs it now, so findFragmentById sees the new
        // fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Scans code on the scan screen, with the camera allowed, as the scanner hands it on after pausing itself. */
    protected static ScanFragment scan(MainActivity activity, String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanFragment scan = (ScanFragment) show(activity, R.id.navigation_scan);
        ((ZXingScannerView) scan.getView()).setResultHandler(null);
        scan.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        return scan;
    }

    /** Scans code and returns the alert's message. */
    protected static String checkIn(MainActivity activity, String code) throws InterruptedException {
        scan(activity, code);
        return alertMessage();
    }

    /** Runs the main looper until done holds, while the network calls answer on their own threads. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give about ten seconds before the assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The message of the showing alert, once one with a tvMessage shows. */
    protected static String alertMessage() throws InterruptedException {
        // The latest dialog may be closed, or may lack a tvMessage, so all three conditions are
        // checked on every round.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
    }
}
