/*
 * Shows a login form that is prefilled with the email and password kept in the app's Prefs. On a
 * click it checks the email first and then the password. If both pass, it sends the trimmed values
 * and a fixed role of "EndUser" as three text/plain parts in one Retrofit call and shows a
 * progress dialog until the call ends. The response counts as a login only when its body has a
 * non-empty email. In that case the user's details are written to Prefs and MainActivity is
 * started. Otherwise an alert is shown, and a network failure only closes the dialog.
 */
package com.lorlanor.sessionvisitcheck.activities.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.App;
import com.lorlanor.sessionvisitcheck.activities.model.LoginResponse;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiClient;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiInterface;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * A new dialog is created on each accepted click, and the callbacks dismiss that dialog.
     */
    private ProgressDialog pgDialog;

    EditText et_email, et_password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        et_email = findViewById(R.id.et_email);
        et_password = findViewById(R.id.et_password);

        // Prefills from the last successful login. Both values come from the App singleton's
        // Prefs.
        et_email.setText(App.getInstance().getPrefs().getEmail());
        et_password.setText(App.getInstance().getPrefs().getPassword());
    }

    /**
     * Public and takes a View, so it can serve as a click handler. The keyboard is hidden first so
     * it does not cover the alert or progress dialog.
     */
    public void loginClick(View v){
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_password.getWindowToken(), 0);

        // isValidEmail also rejects empty text, so a blank email gets "Enter Email" before the
        // password is ever checked.
        if (!isValidEmail(et_email.getText().toString())) {
            showAlert("Enter Email");
        } else if (TextUtils.isEmpty(et_password.getText().toString())) {
            showAlert("Enter Password");
        } else {
            pgDialog = new ProgressDialog(LoginActivity.this);
            pgDialog.setMessage("Loading...");
            pgDialog.show();
            // A service proxy is built from ApiClient's Retrofit instance on every click.
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            Call<LoginResponse> call = apiService.printdesklogin(
                    RequestBody.create(MediaType.parse("text/plain"), et_email.getText().toString().trim()),
                    RequestBody.create(MediaType.parse("text/plain"), et_password.getText().toString().trim()),
                    RequestBody.create(MediaType.parse("text/plain"), "EndUser")
            );
            // Runs asynchronously. On Android, Retrofit delivers these callbacks on the main
            // thread, so the views and dialogs can be touched directly.
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    System.out.println("response aaaa+ " + response.body());
                    pgDialog.dismiss();
                    // Success requires a non-null body whose getSemail is not empty. An HTTP error
                    // with no body falls through to the alert.
                    if (response.body() != null && !TextUtils.isEmpty(response.body().getSemail())) {

                        // Each setter commits on its own, so seven commits run on the main thread
                        // before MainActivity starts.
                        App.getInstance().getPrefs().setIsLogin(true);
                        // The stored email and password are the untrimmed field text, while the
                        // request was sent with trimmed values.
                        App.getInstance().getPrefs().setEmail(et_email.getText().toString());
                        App.getInstance().getPrefs().setUserID(String.valueOf(response.body().getSlid()));
                        App.getInstance().getPrefs().setUserName(response.body().getSname());
                        App.getInstance().getPrefs().setCompanyName(response.body().getScompanyname());
                        App.getInstance().getPrefs().setPassword(et_password.getText().toString());
                        App.getInstance().getPrefs().setSessionName(response.body().getSessionname());

                        // finish is not called, so this activity stays on the back stack under
                        // MainActivity.
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);

                    } else {
                        pgDialog.dismiss();
                        showAlert("Username or password invalid");
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // Only the dialog is closed. No message is shown, so the form simply becomes
                    // usable again.
                    pgDialog.dismiss();
                }
            });
        }
    }

    /**
     * Inflates the alert_scan_failure layout into a dialog, puts the message in its text view and
     * makes its submit button close the dialog.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_scan_failure, null);
        builder.setView(dialogView);


        MaterialButton submit = dialogView.findViewById(R.id.submit);
        AppCompatTextView tvMessage = dialogView.findViewById(R.id.tvMessage);

        tvMessage.setText(message);
        AlertDialog finalAlertDialog = builder.create();
        finalAlertDialog.show();
        // Set after show. The lambda captures the final dialog reference, which is why the local
        // variable is final.
        submit.setOnClickListener(v -> {
            if (finalAlertDialog != null) {
                finalAlertDialog.dismiss();
            }
        });
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
