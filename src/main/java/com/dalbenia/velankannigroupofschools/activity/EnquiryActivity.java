/*
 * Builds an admission-enquiry screen in code as two ViewPager pages. One page is a form of
 * spinners and text fields; the other lists enquiries over a date range, with status counts. Every
 * server call is a blocking RestNetworkProvider method, which load runs on one background thread
 * before handing the parsed result back on the UI thread. The masters fetched at start fill the
 * spinners, and mItems keeps each spinner's JSON array so submit and showEnquiries can map a
 * selected position back to its ID.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.dalbenia.velankannigroupofschools.utils.RestNetworkProvider;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Admission enquiries: the enquiry form, filled from the school's masters, and the enquiries made
 * between two dates with the counts by status.
 */
public class EnquiryActivity extends AppCompatActivity {
    /**
     * Hints for the text fields; submit passes the fields to saveEnquiryFormDetails by index, and
     * indexes 5, 8 and 9 get the phone keypad.
     */
    private static final String[] TEXTS = {"Student name", "Date of birth (dd-MM-yyyy)", "Place of birth", "Mother tongue", "Father's name",
            "Father's mobile", "Father's e-mail", "Mother's name", "Mother's mobile", "Aadhaar number"};
    /**
     * Master keys, one spinner for each, in this order; index 3 is the states, and index 4 is
     * filled from the chosen state rather than by its key.
     */
    private static final String[] LISTS = {"AcademicYears", "Classes", "Genders", "States", "Districts", "Sources", "Religions",
            "Nationalities", "Countries"};
    /**
     * A single worker thread, so queued calls run one at a time in order; onDestroy shuts it down.
     */
    private final ExecutorService mNetwork = Executors.newSingleThreadExecutor();
    private final EditText[] mTexts = new EditText[TEXTS.length];
    private final Spinner[] mLists = new Spinner[LISTS.length];
    private final JSONArray[] mItems = new JSONArray[LISTS.length];
    private int mOrg, mBranch;
    private TextView mCounts;
    private ListView mEnquiries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Admission Enquiry");
        // A missing key parses as "0"; the stored value must be a decimal integer string, or
        // parseInt throws.
        mOrg = Integer.parseInt(Utility.getSharedPrefs(this).getString("orgnizationIdKey", "0"));
        mBranch = Integer.parseInt(Utility.getSharedPrefs(this).getString("BranchIdKey", "0"));

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LISTS.length; i++) {
            mLists[i] = new Spinner(this);
            form.addView(mLists[i]);
        }
        for (int i = 0; i < TEXTS.length; i++) {
            mTexts[i] = new EditText(this);
            mTexts[i].setHint(TEXTS[i]);
            mTexts[i].setInputType(i == 5 || i == 8 || i == 9 ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
            form.addView(mTexts[i]);
        }
        Button submit = new Button(this);
        submit.setText("Submit");
        submit.setOnClickListener(v -> submit());
        form.addView(submit);
        ScrollView formPage = new ScrollView(this);
        formPage.addView(form);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        GatePassActivity.addDateRange(this, list, '-', this::showEnquiries);
        mCounts = new TextView(this);
        list.addView(mCounts);
        mEnquiries = new ListView(this);
        list.addView(mEnquiries);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ListsPagerAdapter(formPage, list));
        StudentProfileDetailsActivity.setTabs(this, pager, "New Enquiry", "Enquiries");

        // The parse step also runs on the worker thread, so it makes the blocking form-details
        // call there and adds the years under "AcademicYears". A failure in either call ends as
        // the network notice.
        load(() -> RestNetworkProvider.getAcademicYearsForEnquiry(this, mOrg), years -> {
            JSONObject masters = new JSONObject(RestNetworkProvider.getEnquiryFormDetails(this, mOrg, mBranch));
            masters.put("AcademicYears", new JSONArray(years));
            return masters;
        }, this::showMasters);
    }

    /** Runs the blocking calls off the main thread; a missing answer shows the network notice. */
    private <T> void load(Supplier<String> call, Parse<T> parse, Consumer<T> show) {
        mNetwork.execute(() -> {
            T value = null;
            try {
                String answer = call.get();
                // Any exception, including a JSONException from parse, leaves value null, so show
                // is only ever given non-null results.
                value = answer == null ? null : parse.apply(answer);
            } catch (Exception e) {
                value = null;
            }
            T result = value;
            runOnUiThread(() -> {
                if (result == null) {
                    Utility.showAlertDialog(this);
                } else {
                    show.accept(result);
                }
            });
        });
    }

    /**
     * A parser that is allowed to throw JSONException, so JSONObject::new and JSONArray::new can
     * be passed directly.
     */
    interface Parse<T> {
        T apply(String answer) throws JSONException;
    }

    /**
     * Index 4 is skipped because the districts depend on the state. Picking a state fills them
     * from that state's "Districts" array, and the first state's districts are filled at once so
     * the list has entries before any pick.
     */
    private void showMasters(JSONObject masters) {
        for (int i = 0; i < LISTS.length; i++) {
            if (i != 4) {
                fill(i, masters.optJSONArray(LISTS[i]));
            }
        }
        mLists[3].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fill(4, mItems[3].optJSONObject(position).optJSONArray("Districts"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        JSONObject first = mItems[3].optJSONObject(0);
        fill(4, first == null ? null : first.optJSONArray("Districts"));
    }

    /**
     * A null array is stored as an empty one, so later lookups by position find nothing rather
     * than failing.
     */
    private void fill(int list, JSONArray items) {
        mItems[list] = items == null ? new JSONArray() : items;
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < mItems[list].length(); i++) {
            names.add(mItems[list].optJSONObject(i).optString("Name"));
        }
        mLists[list].setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    /**
     * Returns 0 when the list was never filled, when nothing is selected (position -1 gives no
     * object), or when the item has no "ID".
     */
    private int id(int list) {
        JSONObject item = mItems[list] == null ? null : mItems[list].optJSONObject(mLists[list].getSelectedItemPosition());
        return item == null ? 0 : item.optInt("ID");
    }

    private String name(int list) {
        return mLists[list].getSelectedItem() == null ? "" : mLists[list].getSelectedItem().toString();
    }

    private String text(int field) {
        return mTexts[field].getText().toString().trim();
    }

    /**
     * Every value is read here on the UI thread before load, since Android views belong to the UI
     * thread and the worker must not touch them. Arguments are chosen by index, e.g. ids[3] and
     * ids[4] are the state and district, and texts[5] is the father's mobile. On Status 1 only the
     * text fields are cleared.
     */
    private void submit() {
        int[] ids = new int[LISTS.length];
        String[] names = new String[LISTS.length];
        for (int i = 0; i < LISTS.length; i++) {
            ids[i] = id(i);
            names[i] = name(i);
        }
        String[] texts = new String[TEXTS.length];
        for (int i = 0; i < TEXTS.length; i++) {
            texts[i] = text(i);
        }
        load(() -> RestNetworkProvider.saveEnquiryFormDetails(this, mOrg, mBranch, ids[0], ids[3], ids[4], ids[5], names[4], names[5], texts[0],
                texts[2], texts[3], texts[4], texts[6], texts[7], texts[8], ids[1], names[1], ids[2], texts[1], ids[7], ids[8], texts[5], ids[6], texts[9]),
                JSONObject::new, saved -> {
                    Toast.makeText(this, saved.optString("Message"), Toast.LENGTH_SHORT).show();
                    if (saved.optInt("Status") == 1) {
                        for (EditText field : mTexts) {
                            field.setText("");
                        }
                    }
                });
    }

    /** The enquiries made between the two dates, and the counts by status. */
    private void showEnquiries(String from, String to) {
        // The academic year chosen on the form page filters both requests, and it is 0 before the
        // masters load; each answer fills its own view.
        int year = id(0);
        load(() -> RestNetworkProvider.getEnquiriesList(this, year, mOrg, mBranch, from, to, 0), JSONArray::new, enquiries -> {
            ArrayList<String> rows = new ArrayList<>();
            for (int i = 0; i < enquiries.length(); i++) {
                JSONObject enquiry = enquiries.optJSONObject(i);
                rows.add(enquiry.optString("StudentName") + ", " + enquiry.optString("Class") + " (" + enquiry.optString("Status")
                        + ", " + enquiry.optString("CreatedDate") + ")");
            }
            mEnquiries.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        });
        load(() -> RestNetworkProvider.getEnquiryViewCounts(this, year, mOrg, mBranch, 1), JSONArray::new, counts -> {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < counts.length(); i++) {
                // Entries are joined with " · ", e.g. two statuses give "A: 4 · B: 2".
                line.append(i == 0 ? "" : " · ").append(counts.optJSONObject(i).optString("Status")).append(": ")
                        .append(counts.optJSONObject(i).optInt("Count"));
            }
            mCounts.setText(line);
        });
    }

    @Override
    protected void onDestroy() {
        // Stops new work from being queued; a task that is already running still posts its result
        // through runOnUiThread.
        mNetwork.shutdown();
        super.onDestroy();
    }
}
