/*
 * Lists the child's parent-teacher meetings and acts as the PTMListener for their rows. A tap on a
 * meeting opens a dialog for a suggestion. Once it is saved, the server's message is shown and the
 * list is fetched again.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.PTMAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.PTMListener;
import com.dalbenia.velankannigroupofschools.model.PTMModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The child's parent-teacher meetings; the parent adds a suggestion for one that has none.
 */
public class PTMActivity extends AppCompatActivity implements PTMListener {
    /**
     * Built once in onCreate and shared by the list fetch and the suggestion save.
     */
    private ApiInterface mApi;
    private RecyclerView mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("PTM");
        mList = findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        // Must follow the creation of mApi and the layout manager, since load uses both.
        load();
    }

    /**
     * Replaces the adapter with the server's current list; called again after a save so the row
     * shows its new state.
     */
    private void load() {
        ApiClient.enqueue(this, mApi.GetPTMSchedules(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                schedules -> mList.setAdapter(new PTMAdapter(this, this, schedules)));
    }

    /**
     * Called from PTMAdapter, which was given this activity as its listener.
     */
    @Override
    public void onPTMClick(PTMModel ptm) {
        EditText suggestion = new EditText(this);
        suggestion.setHint("Your suggestion");
        // The Submit button gets a null listener, so it is wired after show(). getButton returns
        // the button only once the dialog is shown, and this way the dialog does not close by
        // itself when the text is empty.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(ptm.getPTMScheduleDetails()).setView(suggestion)
                .setPositiveButton("Submit", null).setNegativeButton("Cancel", null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = suggestion.getText().toString().trim();
            // The dialog stays open, so the parent can type a suggestion and submit again.
            if (text.isEmpty()) {
                Toast.makeText(this, "Please enter your suggestion", Toast.LENGTH_SHORT).show();
                return;
            }
            // Closed before the request, so a second tap cannot send the same suggestion twice.
            dialog.dismiss();
            ApiClient.enqueue(this, mApi.SavePTMSuggestion(ApiClient.id(this, "studentEnrollmentIdKey"), ptm.getPTMScheduleID(), text,
                    Utility.getSchoolApiKey(this)), saved -> {
                // The server's message is shown whatever the outcome, and the list is reloaded
                // either way.
                Toast.makeText(this, saved.getMessage(), Toast.LENGTH_SHORT).show();
                load();
            });
        });
    }
}
