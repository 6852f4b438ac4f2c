/*
 * Loads the visit records for the signed-in user's company and shows them as a list. Once the view
 * exists, the company name and user name are read from the app's stored preferences and sent as
 * plain-text parts in one Retrofit call. A successful reply fills a RecyclerView through
 * TableViewAdapter. The progress bar stays visible from the moment the request starts until the
 * callback runs, whatever the outcome.
 */
package com.lorlanor.sessionvisitcheck.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.App;
import com.lorlanor.sessionvisitcheck.activities.adapter.TableViewAdapter;
import com.lorlanor.sessionvisitcheck.activities.model.DetailsbyCompanyNameResponse;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiClient;
import com.lorlanor.sessionvisitcheck.activities.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnalyticsFragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;

    /**
     * Rebuilt as an empty list at the start of each getVisitDetails call. This same instance is
     * then handed to the adapter once the reply is added to it.
     */
    List<DetailsbyCompanyNameResponse.Message> visitsDataModals;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public AnalyticsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view lookups must happen before getVisitDetails, because the request's callback
        // reads recyclerView and progressBar.
        recyclerView = view.findViewById(R.id.recyclerViewDeliveryProductList);
        progressBar = view.findViewById(R.id.progressBar);
        getVisitDetails();
    }

    private void getVisitDetails() {
        progressBar.setVisibility(View.VISIBLE);
        visitsDataModals = new ArrayList<>();
        // Both values come from App's preferences and are sent as text/plain request bodies.
        RequestBody companyName = RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getPrefs().getCompanyName());
        RequestBody userName = RequestBody.create(MediaType.parse("text/plain"), App.getInstance().getPrefs().getUserName());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<DetailsbyCompanyNameResponse> call = apiService.getdetailsbyCompanyName(companyName, userName);
        // enqueue runs the request in the background. On Android, Retrofit delivers the callback
        // on the main thread, so touching views there is allowed.
        call.enqueue(new Callback<DetailsbyCompanyNameResponse>() {
            @Override
            public void onResponse(Call<DetailsbyCompanyNameResponse> call, Response<DetailsbyCompanyNameResponse> response) {
                System.out.println("response aaaa+ " + response.body());
                progressBar.setVisibility(View.GONE);
                // isSuccessful is true only for HTTP 2xx codes. Any other code falls through to
                // the toast branch.
                if (response.isSuccessful()) {
                    visitsDataModals.addAll(response.body().getMessage());

                    // The adapter and layout manager are attached only after a successful reply.
                    // On an error reply the RecyclerView keeps no adapter and shows nothing.
                    TableViewAdapter tableViewAdapter = new TableViewAdapter(visitsDataModals);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(tableViewAdapter);

                } else if (getActivity() != null) {
                    // Reached only when the fragment is still attached, since getActivity() was
                    // checked to be non-null just before.
                    Toast.makeText(getActivity(), getActivity().getString(R.string.alert_error), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DetailsbyCompanyNameResponse> call, Throwable t) {
                // A network or parsing failure only hides the progress bar. The list stays empty
                // and no message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
