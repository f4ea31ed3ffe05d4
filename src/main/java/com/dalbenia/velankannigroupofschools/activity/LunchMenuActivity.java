/*
 * Shows the lunch menu for the current month, fetched from the server and copied into the local
 * MyClassBoardDB table. A good answer replaces the saved rows for this user, student, month and
 * year, then displays the fresh list. A failed call or a missing body reads those same saved rows
 * back instead. The user and student strings from shared preferences, plus the month and year
 * strings, form the key shared by the delete, the inserts and the read.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.DB.MyClassBoardDB;
import com.dalbenia.velankannigroupofschools.adapter.LunchMenuAdapter;
import com.dalbenia.velankannigroupofschools.model.LunchMenuModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This month's lunch, day by day (kept on the phone, so it shows without the server too).
 */
public class LunchMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle("Lunch Menu");
        String user = Utility.getSharedPrefs(this).getString("UseridKey", "");
        String student = Utility.getSharedPrefs(this).getString("studentEnrollmentIdKey", "");
        Calendar today = Calendar.getInstance();
        // Calendar months start at 0, so January becomes "1" and December "12". The same strings
        // are parsed back to ints for the request and kept as text for the database key.
        String month = String.valueOf(today.get(Calendar.MONTH) + 1);
        String year = String.valueOf(today.get(Calendar.YEAR));
        MyClassBoardDB db = new MyClassBoardDB(this);
        ApiClient.getClient1(this).create(ApiInterface.class).GetLunchMenu(ApiClient.id(this, "studentEnrollmentIdKey"),
                Integer.parseInt(month), Integer.parseInt(year), Utility.getSchoolApiKey(this)).enqueue(new Callback<ArrayList<LunchMenuModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LunchMenuModel>> call, Response<ArrayList<LunchMenuModel>> response) {
                // A response without a body, as an error status gives, is handled as a failure so
                // that the saved menu is shown.
                if (response.body() == null) {
                    // onFailure is called with a null Throwable; it does not read it.
                    onFailure(call, null);
                    return;
                }
                // The old rows are deleted before inserting, so repeated loads do not pile up
                // copies; the object the delete returns is closed at once.
                db.deleteMenuTable(user, student, month, year).close();
                for (LunchMenuModel menu : response.body()) {
                    // Each row is stored under the type "Lunch", keyed by the same month and year
                    // that the fallback read uses.
                    db.addMenuData(menu.getMenuID(), "Lunch", menu.getMessage(), menu.getCreatedDate(), user, student, month, year);
                }
                list.setAdapter(new LunchMenuAdapter(LunchMenuActivity.this, response.body()));
            }

            @Override
            public void onFailure(Call<ArrayList<LunchMenuModel>> call, Throwable t) {
                ArrayList<LunchMenuModel> saved = new ArrayList<>();
                // try-with-resources closes the cursor even if a column lookup throws;
                // getColumnIndexOrThrow throws when a column is missing.
                try (Cursor cursor = db.getMenuDataBasedOnId(user, student, month, year)) {
                    while (cursor.moveToNext()) {
                        saved.add(new LunchMenuModel(cursor.getString(cursor.getColumnIndexOrThrow(MyClassBoardDB.KEY_MENU_ID)),
                                cursor.getString(cursor.getColumnIndexOrThrow(MyClassBoardDB.KEY_MENU_DESCRIPTION)),
                                cursor.getString(cursor.getColumnIndexOrThrow(MyClassBoardDB.KEY_MENU_DURATION))));
                    }
                }
                // The toast shows on every fallback, even when no rows were saved and the list
                // comes out empty.
                Toast.makeText(LunchMenuActivity.this, "Showing the saved menu", Toast.LENGTH_SHORT).show();
                list.setAdapter(new LunchMenuAdapter(LunchMenuActivity.this, saved));
            }
        });
    }
}
