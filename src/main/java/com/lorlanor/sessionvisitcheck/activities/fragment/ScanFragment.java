/*
 * A camera QR-code scanner for session check-in. The fragment's entire view is a ZXingScannerView.
 * Camera permission is requested when the view is created, and the camera runs between onResume
 * and onPause. Each decoded code reaches handleResult, which checks the code with the server. On a
 * match, addscandeskinfo posts a scan record built from the reply plus stored user data, then
 * shows a success or failure dialog. The shared pgDialog and alertDialog fields carry the dialogs
 * across these callbacks. resumeCameraPreview is called when a dialog is dismissed or a request
 * fails, so the next code can be scanned.
 */
package com.lorlanor.sessionvisitcheck.activities.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.zxing.Result;
import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.App;
import com.lorlanor.sessionvisitcheck.activities.model.AddscandeskinfoRespose;
import com.lorlanor.sessionvisitcheck.activities.model.CheckQrcodeResponse;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiClient;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiInterface;

import java.text.DateFormat;
import java.util.Date;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanFragment extends Fragment implements ZXingScannerView.ResultHandler {

    /**
     * Created in onCreateView and returned as the fragment's view. onResume and onPause start and
     * stop its camera.
     */
    private ZXingScannerView mScannerView;
    /**
     * Holds the most recent dialog from showAlert, showFailureAlert or showDialog. handleResult
     * dismisses it if it is still open before starting a new check.
     */
    AlertDialog alertDialog = null;
    /**
     * Replaced with a new instance at the start of each request. Callbacks dismiss whichever
     * instance the field points to when they run.
     */
    private ProgressDialog pgDialog;

    /**
     * Request code passed to ActivityCompat.requestPermissions with the host activity. The
     * permission result is therefore delivered to that activity.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // No layout is inflated; the scanner view itself is the whole UI.
        mScannerView = new ZXingScannerView(getActivity());
        return mScannerView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Acts only when CAMERA is not yet granted. When it is granted nothing happens here, and
        // the camera starts in onResume.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {
                // Tell the user the camera permission was denied, then ask for it again.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Reuses the scan-success dialog layout with its message replaced by a permission
                // notice.
                View dialogView = getLayoutInflater().inflate(R.layout.alert_scan_success, null);
                builder.setView(dialogView);
                MaterialButton btnYes = dialogView.findViewById(R.id.submit);
                AppCompatTextView tvMessage = dialogView.findViewById(R.id.tvMessage);
                tvMessage.setText("Permission Denied");

                // Kept in a local variable so the button's listener can close this particular
                // dialog.
                AlertDialog finalAlertDialog = builder.create();
                finalAlertDialog.show();

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalAlertDialog != null) {
                            finalAlertDialog.dismiss();
                        }
                        // The permission is requested again only after the user closes the notice
                        // with its button.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST_CAMERA);
                    }
                });

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);

                // MY_PERMISSIONS_REQUEST_CAMERA is an
                // app-defined int constant. The callback method gets the
                // result of the request.
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment as the result handler on every resume, before starting the
        // camera, so decoded codes reach handleResult.
        if (mScannerView != null) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        // Closes a result dialog left open from the previous scan before the new check begins.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        pgDialog = new ProgressDialog(getActivity());
        pgDialog.setMessage("Loading...");
        pgDialog.show();
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // The decoded QR text is sent unchanged as a text/plain part.
        RequestBody qrCodeValue =
                RequestBody.create(MediaType.parse("text/plain"), rawResult.getText());

        Call<CheckQrcodeResponse> call = apiService.checkqrcode(
                qrCodeValue);

        call.enqueue(new Callback<CheckQrcodeResponse>() {
            @Override
            public void onResponse(Call<CheckQrcodeResponse> call, Response<CheckQrcodeResponse> response) {
                System.out.println("response aaaa+ " + response.body());
                // On a 2xx reply the progress dialog stays open. It is dismissed only when the
                // addscandeskinfo call answers.
                if (response.isSuccessful()) {
                    addscandeskinfo(response.body());
                } else if (getActivity() != null) {
                    pgDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    View dialogView = getLayoutInflater().inflate(R.layout.alert_scan_failure, null);
                    builder.setView(dialogView);
                    MaterialButton btnYes = dialogView.findViewById(R.id.submit);
                    AppCompatTextView tvMessage = dialogView.findViewById(R.id.tvMessage);
                    tvMessage.setText("Data not available for this scan, Rejected/Not Allowed");
                    AlertDialog finalAlertDialog = builder.create();
                    // The dismiss listener resumes scanning however the dialog is closed, whether
                    // by the button or by back or an outside tap.
                    finalAlertDialog.setOnDismissListener(dialog -> mScannerView.resumeCameraPreview(ScanFragment.this));
                    finalAlertDialog.show();

                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (finalAlertDialog != null) {
                                finalAlertDialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CheckQrcodeResponse> call, Throwable t) {
                // If the fragment is detached, this returns without touching the progress dialog
                // or the scanner.
                if (getActivity() == null) {
                    return;
                }
                pgDialog.dismiss();
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                // Scanning resumes right after the toast, with no dialog to close.
                mScannerView.resumeCameraPreview(ScanFragment.this);
            }
        });
    }

    /**
     * Shows a confirmation dialog for a given code. On confirm, it sends that code to the same
     * check endpoint that handleResult uses. Unlike handleResult, none of its paths resume the
     * camera preview.
     */
    private void showDialog(String result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.alert_scan_complete, null);
        builder.setView(dialogView);
        MaterialButton btnNo = dialogView.findViewById(R.id.submit);
        MaterialButton btnYes = dialogView.findViewById(R.id.submit);
        alertDialog = builder.create();
        alertDialog.show();

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        // Closes the confirmation dialog first, then opens a new progress dialog for the check
        // request.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                pgDialog = new ProgressDialog(getActivity());
                pgDialog.setMessage("Loading...");
                pgDialog.show();
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                RequestBody qrCodeValue =
                        RequestBody.create(MediaType.parse("text/plain"), result);

                Call<CheckQrcodeResponse> call = apiService.checkqrcode(
                        qrCodeValue);

                call.enqueue(new Callback<CheckQrcodeResponse>() {
                    @Override
                    public void onResponse(Call<CheckQrcodeResponse> call, Response<CheckQrcodeResponse> response) {
                        System.out.println("response aaaa+ " + response.body());
                        if (response.isSuccessful()) {
                            // A 2xx reply opens another progress dialog whose text reads
                            // "SUCCESS..." instead of showing a result dialog.
                            pgDialog = new ProgressDialog(getActivity());
                            pgDialog.setMessage("SUCCESS...");
                            pgDialog.show();
                        } else {
                            // An error code dismisses the progress dialog and shows the success
                            // layout carrying the rejection message.
                            pgDialog.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            View dialogView = getLayoutInflater().inflate(R.layout.alert_scan_success, null);
                            builder.setView(dialogView);
                            MaterialButton btnYes = dialogView.findViewById(R.id.submit);
                            AppCompatTextView tvMessage = dialogView.findViewById(R.id.tvMessage);
                            tvMessage.setText("Data not available for this scan, Rejected/Not Allowed");
                            AlertDialog finalAlertDialog = builder.create();
                            finalAlertDialog.show();

                            btnYes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (finalAlertDialog != null) {
                                        finalAlertDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckQrcodeResponse> call, Throwable t) {
                        // A network failure dismisses the progress dialog and shows the failure's
                        // message as a toast.
                        pgDialog.dismiss();
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

    }


    /**
     * Builds twenty text/plain parts and posts them as one scan record. The parts come from the
     * check reply's attendee fields, fixed values, the current time, and the user, company and
     * session stored in preferences. When the reply arrives, the progress dialog is closed and a
     * success or failure dialog follows.
     */
    private void addscandeskinfo(CheckQrcodeResponse checkQrcodeResponse) {
        // Device-local current time, formatted in the default locale's date-time style. The exact
        // text therefore varies with the device's locale settings.
        String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // Every value passes through isEmptyCheck, so a null or empty field is sent as "-" rather
        // than an empty part.
        RequestBody organization = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getOrganization()));
        RequestBody ticketClass = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getTicketClass()));
        // The active flag is always sent as "true".
        RequestBody active = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck("true"));
        RequestBody fullName = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getFullName()));
        RequestBody createTime = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(currentDateTimeString));
        RequestBody QRcode = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getBarcode()));
        RequestBody firstName = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getFirstName()));
        RequestBody lastName = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getLastName()));
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getEmail()));
        RequestBody designation = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getDesignation()));
        RequestBody reprint = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getReprint()));
        RequestBody reprint_time = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getReprintTime()));
        RequestBody cLogo = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getCLogo()));
        RequestBody event_name = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getEventName()));
        RequestBody print_by = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(checkQrcodeResponse.getPrintBy()));
        // User ID, user name, company name and session name come from stored preferences, not from
        // the scanned attendee's data.
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(App.getInstance().getPrefs().getUserID()));
        RequestBody print_access_by = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(App.getInstance().getPrefs().getUserName()));
        RequestBody company_name = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(App.getInstance().getPrefs().getCompanyName()));
        // This part is always "-", without calling isEmptyCheck.
        RequestBody registered_at_the_door = RequestBody.create(MediaType.parse("text/plain"), "-");
        RequestBody session_name = RequestBody.create(MediaType.parse("text/plain"), isEmptyCheck(App.getInstance().getPrefs().getSessionName()));

        // Arguments are positional, so this order must match the parameter order of
        // ApiInterface.addscandeskinfo. Note that cLogo is passed before designation, unlike the
        // order in which the parts were built above.
        Call<AddscandeskinfoRespose> call = apiService.addscandeskinfo(
                organization,
                ticketClass,
                active,
                fullName,
                createTime,
                QRcode,
                firstName,
                lastName,
                email,
                cLogo,
                designation,
                reprint,
                reprint_time,
                event_name,
                print_by,
                user_id,
                print_access_by,
                company_name,
                registered_at_the_door,
                session_name);

        call.enqueue(new Callback<AddscandeskinfoRespose>() {
            @Override
            public void onResponse(Call<AddscandeskinfoRespose> call, Response<AddscandeskinfoRespose> response) {
                // If the fragment is detached, this returns before any dialog work, so the
                // progress dialog is left as it is.
                if (getActivity() == null) {
                    return;
                }
                // A 2xx reply leads to the success dialog and any other code to the failure
                // dialog. Both dialogs resume scanning when dismissed.
                if (response.isSuccessful()) {
                    pgDialog.dismiss();
                    pgDialog.hide();
                    showAlert();
                } else {
                    pgDialog.dismiss();
                    pgDialog.hide();
                    showFailureAlert();
                }
            }

            @Override
            public void onFailure(Call<AddscandeskinfoRespose> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                pgDialog.dismiss();
                pgDialog.hide();
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                // After a network failure the user sees the error toast, and scanning resumes
                // without any dialog.
                mScannerView.resumeCameraPreview(ScanFragment.this);

            }
        });
    }

    /**
     * TextUtils.isEmpty is true for both null and "". For example, null becomes "-", "" becomes
     * "-", and " " stays " " because whitespace is not empty.
     */
    private String isEmptyCheck(String value) {
        if (TextUtils.isEmpty(value)) {
            return "-";
        } else {
            return value;
        }
    }

    /**
     * Stored in alertDialog so the next handleResult can close it if it is still open. Closing it
     * resumes the camera preview.
     */
    private void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.alert_scan_success, null);
        builder.setView(dialogView);
        MaterialButton btnYes = dialogView.findViewById(R.id.submit);
        alertDialog = builder.create();
        // Resumes scanning on any dismissal, including the button path below.
        alertDialog.setOnDismissListener(dialog -> mScannerView.resumeCameraPreview(this));
        alertDialog.show();

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as showAlert but with the failure layout. Dismissing it also resumes scanning.
     */
    private void showFailureAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.alert_scan_failure, null);
        builder.setView(dialogView);
        MaterialButton btnYes = dialogView.findViewById(R.id.submit);
        alertDialog = builder.create();
        alertDialog.setOnDismissListener(dialog -> mScannerView.resumeCameraPreview(this));
        alertDialog.show();

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera when the fragment pauses. onResume starts it again and re-registers
        // the handler.
        mScannerView.stopCamera();
    }


}
