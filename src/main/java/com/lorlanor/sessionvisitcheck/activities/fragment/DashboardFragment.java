/*
 * Shows the signed-in user's session check-in count and offers a logout button. The count text
 * starts hidden and is replaced by a fresh value fetched from the server using the stored company
 * name and user name. When the reply carries at least one entry, the first entry's count is saved
 * to preferences and shown. Logout clears the stored login flag, opens LoginActivity and finishes
 * the host activity.
 */
package com.lorlanor.sessionvisitcheck.activities.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.App;
import com.lorlanor.sessionvisitcheck.activities.activities.LoginActivity;
import com.lorlanor.sessionvisitcheck.activities.model.SessionCountResponse;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiClient;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiInterface;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment {

    MaterialButton btnDownloadPdf;
    MaterialButton btnLogout;
    TextView tvSessionCount;
    ProgressBar progressBar;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public DashboardFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnDownloadPdf = view.findViewById(R.id.btn_download_pdf);
        btnLogout = view.findViewById(R.id.btn_logout);
        tvSessionCount = view.findViewById(R.id.tv_session_count);
        progressBar = view.findViewById(R.id.progressBar);

        // The count text stays hidden until a successful reply with at least one entry makes it
        // visible.
        tvSessionCount.setVisibility(View.GONE);

        tvSessionCount.setText("Session Count :" + App.getInstance().getPrefs().getSessionCount());

        // Called after the view lookups, because the callback uses progressBar and tvSessionCount.
        getSessionCount();

        btnDownloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a short toast and does nothing else.
                Toast.makeText(getActivity(), "Yet to be implemented", Toast.LENGTH_SHORT).show();
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is cleared before LoginActivity starts. Finishing the host
                // activity removes it from the back stack, so Back does not return to the
                // dashboard.
                App.getInstance().getPrefs().setIsLogin(false);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    /**
     * Sends the company name and user name as text/plain parts and handles the reply on the main
     * thread.
     */
    private void getSessionCount() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        RequestBody companyName =
                RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getPrefs().getCompanyName());
        RequestBody userName =
                RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getPrefs().getUserName());

        Call<SessionCountResponse> call = apiService.getchecktotalsessionusers(
                companyName, userName);

        call.enqueue(new Callback<SessionCountResponse>() {
            @Override
            public void onResponse(Call<SessionCountResponse> call, Response<SessionCountResponse> response) {
                // The progress bar is hidden first, so it disappears on every HTTP reply,
                // including error codes.
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Guards against a null or empty message list, and only index 0 is read. For
                    // example, a reply with three entries shows the first entry's count, while an
                    // empty list leaves the text hidden.
                    if (response.body().getMessage() != null && response.body().getMessage().size() > 0) {
                        tvSessionCount.setVisibility(View.VISIBLE);
                        // The value is stored so the next dashboard opening starts from the latest
                        // known count.
                        App.getInstance().getPrefs().setSessionCount(response.body().getMessage().get(0).getSessionUsers());
                        tvSessionCount.setText("Session Checked-in Count :" + response.body().getMessage().get(0).getSessionUsers());
                    }
                }
            }

            @Override
            public void onFailure(Call<SessionCountResponse> call, Throwable t) {
                // The toast with the failure's message appears only while the fragment is
                // attached. The progress bar is hidden either way.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
