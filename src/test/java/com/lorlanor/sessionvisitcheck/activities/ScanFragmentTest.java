/*
 * Checks the scan screen: a known code is checked in with the logged-in staff user's fields, an
 * unknown one is rejected, the camera permission is asked for or explained, and leaving
 * mid-request does not crash. The check-in test reads the server's stored rows back through the
 * app's own Retrofit interface.
 */
package com.lorlanor.sessionvisitcheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.activities.MainActivity;
import com.lorlanor.sessionvisitcheck.activities.fragment.ScanFragment;
import com.lorlanor.sessionvisitcheck.activities.model.DetailsbyCompanyNameResponse;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiClient;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiInterface;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ScanFragmentTest extends AppTest {

    @Test
    public void knownCodeIsCheckedInWithTheStaffUsersFields() throws Exception {
        loggedIn();
        MainActivity main = launch();
        ScanFragment scan = scan(main, "QR1001");
        assertEquals("Checked in successfully", alertMessage());
        // The scanner stays paused while the badge may still be in view, until the alert is dismissed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(resultHandler(scan));
        // Tapping the alert's submit button must give the scanner the fragment itself as handler
        // again.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(scan, resultHandler(scan));

        // Called synchronously on the test thread, with company and user name as text parts, so
        // the main-looper callback executor plays no part here.
        MediaType text = MediaType.parse("text/plain");
        List<DetailsbyCompanyNameResponse.Message> stored = ApiClient.getClient().create(ApiInterface.class)
                .getdetailsbyCompanyName(RequestBody.create(text, "Acme Events"), RequestBody.create(text, "Anna Staff"))
                .execute().body().getMessage();
        // One stored row, holding the scanned code, the attendee's full name, and the staff user's
        // ID and session set by loggedIn.
        assertEquals(1, stored.size());
        assertEquals("QR1001", stored.get(0).getBarcode());
        assertEquals("Carla Diaz", stored.get(0).getFullName());
        assertEquals("1", stored.get(0).getUserID());
        assertEquals("Keynote", stored.get(0).getSessionName());
    }

    @Test
    public void unknownCodeIsRejected() throws InterruptedException {
        loggedIn();
        MainActivity main = launch();
        assertEquals("Data not available for this scan, Rejected/Not Allowed", checkIn(main, "QR9999"));
    }

    /**
     * scan would grant the camera, so this test uses show and sees the first showing request
     * CAMERA with the fragment's request code.
     */
    @Test
    public void withoutCameraItAsksOrSaysPermissionDenied() throws InterruptedException {
        loggedIn();
        MainActivity main = launch();
        show(main, R.id.navigation_scan);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(ScanFragment.MY_PERMISSIONS_REQUEST_CAMERA, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));

        // With a rationale due, the next showing gives the Permission Denied alert, and its submit
        // button makes a new request with the same code.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        show(main, R.id.navigation_dashboard);
        show(main, R.id.navigation_scan);
        assertEquals("Permission Denied", alertMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());
        assertEquals(ScanFragment.MY_PERMISSIONS_REQUEST_CAMERA, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    /**
     * The stopped server makes the check-in call fail; the looper then runs for at least a second
     * after leaving, so the callback lands after the fragment was replaced, and the test fails if
     * anything throws.
     */
    @Test
    public void leavingWhileACodeIsCheckedDoesNotCrash() throws InterruptedException {
        loggedIn();
        MainActivity main = launch();
        server.stop(0);
        scan(main, "QR1001");
        showNow(main, R.id.navigation_dashboard);
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);
    }

    /** The handler that the scanner hands its next decoded code to; null while it is paused. */
    private static Object resultHandler(ScanFragment scan) throws ReflectiveOperationException {
        // The field is private in ZXingScannerView, so it is read by reflection from the
        // fragment's view, which is the scanner itself, as scan casts it.
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        return handler.get(scan.getView());
    }
}
