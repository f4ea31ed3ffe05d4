/*
 * Hosts HealthInfoFragment in a FrameLayout created in code, forwards every activity result to
 * whatever fragment sits in that container, and adds one always-visible History item that opens
 * HealthHistoryActivity.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.fragment.HealthInfoFragment;

/**
 * The child's health screen (HealthInfoFragment). A file browsed for a health issue comes back to
 * this activity and is handed on to the fragment; the menu opens the health history.
 */
public class HealthInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id so the fragment transaction and later findFragmentById can
        // address it.
        container.setId(R.id.fl_health_container);
        setContentView(container);
        setTitle("Health");
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_health_container, new HealthInfoFragment()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on unfiltered, which is how a file browsed from the
        // fragment reaches it.
        getSupportFragmentManager().findFragmentById(R.id.fl_health_container).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("History").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not checked: any selection opens the history screen.
        startActivity(new Intent(this, HealthHistoryActivity.class));
        return true;
    }
}
