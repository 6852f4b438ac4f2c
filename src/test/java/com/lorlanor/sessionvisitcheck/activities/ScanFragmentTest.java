package com.lorlanor.sessionvisitcheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.activities.MainActivity;
import com.lorlanor.sessionvisitcheck.activities.fragment.ScanFragment;
import com.lorlanor.sessionvisitcheck.activities.model.DetailsbyCompanyNameResponse;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiClient;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiInterface;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ScanFragmentTest extends AppTest {

    @Test
    public void knownCodeIsCheckedInWithTheStaffUsersFields() throws InterruptedException, IOException {
        loggedIn();
        MainActivity main = launch();
        assertEquals("Checked in successfully", checkIn(main, "QR1001"));

        MediaType text = MediaType.parse("text/plain");
        List<DetailsbyCompanyNameResponse.Message> stored = ApiClient.getClient().create(ApiInterface.class)
                .getdetailsbyCompanyName(RequestBody.create(text, "Acme Events"), RequestBody.create(text, "Anna Staff"))
                .execute().body().getMessage();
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

    @Test
    public void withoutCameraItAsksOrSaysPermissionDenied() throws InterruptedException {
        loggedIn();
        MainActivity main = launch();
        show(main, R.id.navigation_scan);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(ScanFragment.MY_PERMISSIONS_REQUEST_CAMERA, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));

        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        show(main, R.id.navigation_dashboard);
        show(main, R.id.navigation_scan);
        assertEquals("Permission Denied", alertMessage());
    }
}
