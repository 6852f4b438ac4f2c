/*
 * Sends a logged-out start to the login screen, and otherwise hosts three bottom-navigation
 * screens in one container. Each tap builds a new fragment and replaces the current one; the
 * dashboard goes in first only on a fresh start.
 */
package com.lorlanor.sessionvisitcheck.activities.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.App;
import com.lorlanor.sessionvisitcheck.activities.fragment.AnalyticsFragment;
import com.lorlanor.sessionvisitcheck.activities.fragment.DashboardFragment;
import com.lorlanor.sessionvisitcheck.activities.fragment.ScanFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView means a logged-out start inflates no layout, and finish
        // takes this activity off the task.
        if (!App.getInstance().getPrefs().getIsLogin()) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_scan:
                    return loadFragment(new ScanFragment());
                case R.id.navigation_analytics:
                    return loadFragment(new AnalyticsFragment());
                default:
                    return loadFragment(new DashboardFragment());
            }
        });
        // On recreation the fragment manager restores the last shown fragment, so adding one again
        // here would replace it.
        if (savedInstanceState == null) {
            loadFragment(new DashboardFragment());
        }
    }

    private boolean loadFragment(Fragment fragment) {
        // The commit runs on a later main-looper pass, not at once; returning true shows the
        // tapped item as selected.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        return true;
    }
}
