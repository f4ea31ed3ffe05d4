/*
 * Builds three pager pages in code: today's pre-approved passes above a plain list of pickup
 * lines, the pending passes, and a date-range page whose From and To buttons fetch the passes
 * between the two picked dates. Each page's data comes from its own call for the enrolled student.
 * addDateRange is static and needs only an activity, a page and a separator, so it does not touch
 * this screen's fields.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.dalbenia.velankannigroupofschools.adapter.PendingGatePassRecyclerViewAdapter;
import com.dalbenia.velankannigroupofschools.fragment.DateRangeGatePassAdapter;
import com.dalbenia.velankannigroupofschools.model.PickupGatePassModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BiConsumer;

/**
 * The child's gate passes: today's pre-approved passes and pickups, the pending passes, and the
 * passes between two dates.
 */
public class GatePassActivity extends AppCompatActivity {
    private ApiInterface mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setTitle("Gate Pass");
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        int student = ApiClient.id(this, "studentEnrollmentIdKey");
        String apiKey = Utility.getSchoolApiKey(this);

        LinearLayout today = page();
        RecyclerView preApproved = list(today);
        ListView pickups = new ListView(this);
        today.addView(pickups);
        // Either part of the answer may be null; each null is replaced by an empty list so both
        // adapters still get set.
        ApiClient.enqueue(this, mApi.GetTodayStudentGatePasses(student, apiKey), passes -> {
            preApproved.setAdapter(new PendingGatePassRecyclerViewAdapter(this,
                    passes.getPreApprovedGatePasses() == null ? new ArrayList<>() : passes.getPreApprovedGatePasses()));
            ArrayList<String> picked = new ArrayList<>();
            for (PickupGatePassModel pickup : passes.getTodayPickups() == null ? new ArrayList<PickupGatePassModel>() : passes.getTodayPickups()) {
                // Each pickup becomes one text line naming who picked up, their relationship and
                // the time.
                picked.add("Picked up by " + pickup.getPickedUpBy() + " (" + pickup.getRelationship() + ") at " + pickup.getPickupTime());
            }
            pickups.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, picked));
        });

        LinearLayout pendingPage = page();
        RecyclerView pending = list(pendingPage);
        ApiClient.enqueue(this, mApi.GetPendingGatePasses(student, apiKey),
                passes -> pending.setAdapter(new PendingGatePassRecyclerViewAdapter(this, passes)));

        LinearLayout range = page();
        // The callback finds the results list as child 2: From is 0, To is 1, and list(range)
        // below adds the RecyclerView as 2. The lookup runs only after a date is picked, by which
        // time list(range) has run; moving that call above addDateRange would shift the index.
        addDateRange(this, range, '/', (from, to) -> ApiClient.enqueue(this, mApi.GetGatePassesByDateRange(student, from, to, apiKey),
                passes -> ((RecyclerView) range.getChildAt(2)).setAdapter(new DateRangeGatePassAdapter(this, passes))));
        list(range);

        ViewPager pager = findViewById(R.id.pager);
        // Page order here matches the tab titles given to setTabs.
        pager.setAdapter(new ListsPagerAdapter(today, pendingPage, range));
        StudentProfileDetailsActivity.setTabs(this, pager, "Today", "Pending", "By Date");
    }

    private LinearLayout page() {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        return page;
    }

    /**
     * A RecyclerView lays out nothing without a layout manager, so each list gets a vertical one
     * before it joins the page.
     */
    private RecyclerView list(LinearLayout page) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        page.addView(list);
        return list;
    }

    /**
     * Adds From and To buttons to the page, each picking a date (day, month and year joined by the
     * separator); once both are picked, and after each later pick, hands them on.
     */
    static void addDateRange(Activity activity, LinearLayout page, char separator, BiConsumer<String, String> onPicked) {
        // Kept in an array so each button's listener can read both buttons' current text.
        Button[] range = new Button[2];
        for (int i = 0; i < 2; i++) {
            range[i] = new Button(activity);
            range[i].setText(i == 0 ? "From" : "To");
            Button button = range[i];
            button.setOnClickListener(v -> {
                Calendar now = Calendar.getInstance();
                new DatePickerDialog(activity, (picker, year, month, day) -> {
                    // Calendar months start at 0, hence month + 1; day 5 of month index 0 becomes
                    // 05, the separator, 01, the separator and the year.
                    button.setText(String.format(Locale.US, "%02d%c%02d%c%d", day, separator, month + 1, separator, year));
                    String from = range[0].getText().toString();
                    String to = range[1].getText().toString();
                    // The starting labels From and To hold no separator, so the handoff waits
                    // until both are picked; after that every new pick hands both on again.
                    if (from.indexOf(separator) >= 0 && to.indexOf(separator) >= 0) {
                        onPicked.accept(from, to);
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
            });
            page.addView(range[i]);
        }
    }
}
