/*
 * Runs the school store's front page: a grid of categories of items sold singly and a list of kits
 * for the child's class by academic year. The kit display settings are requested first and saved
 * to shared preferences. The kit list is requested only after those settings arrive, so
 * mCatWiseSale is already set before any kit can be tapped. Taps on kits come back through buyKit,
 * and the options menu opens notifications, addresses or orders.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreAcademicYearWiseKitsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreCatsAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.BuyKits;
import com.dalbenia.velankannigroupofschools.model.KitWiseModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The school store: its categories of items sold on their own, and the kits of the child's class
 * for each academic year. The kit display settings are kept where the kit lists read them.
 */
public class SchoolStoreActivity extends AppCompatActivity implements BuyKits {
    /**
     * Item ids for the options menu; onOptionsItemSelected maps them back to screens.
     */
    private static final int NOTIFICATIONS = 1, ADDRESSES = 2, ORDERS = 3;
    /**
     * True when uniforms or books are sold category by category; false until the settings answer.
     */
    private boolean mCatWiseSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store);
        setTitle("School Store");
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        int student = ApiClient.id(this, "studentEnrollmentIdKey");
        ApiClient.enqueue(this, api.GetSchoolStoreCategories(student, Utility.getSchoolApiKey(this)),
                cats -> ((GridView) findViewById(R.id.grd_cats)).setAdapter(new SchoolStoreCatsAdapter(this, cats)));
        // ShowMRP, ShowItemPrice and ShowGST are saved with apply, so the write to disk happens in
        // the background.
        ApiClient.enqueue(this, api.GetSchoolStoreKitDisplaySettings(student, Utility.getSchoolApiKey(this)), settings -> {
            Utility.getSharedPrefs(this).edit().putBoolean("ShowMRP", settings.isShowMRP()).putBoolean("ShowItemPrice", settings.isShowItemPrice())
                    .putBoolean("ShowGST", settings.isShowGST()).apply();
            mCatWiseSale = settings.isUniformCatWiseSale() || settings.isBooksCatWiseSale();
            // Nested in the settings callback so that the kit list, and with it every buyKit call,
            // comes after mCatWiseSale is set.
            ApiClient.enqueue(this, api.GetSchoolStoreAcademicYearWiseKits(student, Utility.getSchoolApiKey(this)),
                    kits -> ((ListView) findViewById(R.id.lst_kits)).setAdapter(new SchoolStoreAcademicYearWiseKitsAdapter(this, kits, this)));
        });
    }

    /** A kit not bought opens its items (category by category when the school sells kits so); a bought one, the orders. */
    @Override
    public void buyKit(int academicYearId, int classId, KitWiseModelClass kit) {
        // Only an IsPurchased value of exactly 1 counts as bought; any other value goes down the
        // not-bought path.
        Class<?> next = kit.getIsPurchased() == 1 ? MySchoolStoreOrdersActivity.class
                : mCatWiseSale ? SchoolStoreKitCatsActivity.class : SchoolStoreKitCatWiseItemsActivity.class;
        // Every target gets the same five extras, whichever of the three screens was chosen.
        startActivity(new Intent(this, next).putExtra("AcademicYearId", academicYearId).putExtra("ClassId", classId)
                .putExtra("SchoolStoreItemGroupId", kit.getSchoolStoreItemGroupId()).putExtra("SchoolStoreItemGroupName", kit.getKitName())
                .putExtra("AssignedLevel", kit.getAssignedLevel()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, NOTIFICATIONS, Menu.NONE, "Notifications");
        menu.add(Menu.NONE, ADDRESSES, Menu.NONE, "Addresses");
        menu.add(Menu.NONE, ORDERS, Menu.NONE, "My Orders");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than ADDRESSES or ORDERS opens the notifications screen.
        startActivity(new Intent(this, item.getItemId() == ADDRESSES ? DeliveryAddressesActivity.class
                : item.getItemId() == ORDERS ? MySchoolStoreOrdersActivity.class : SchoolStoreNotificationsActivity.class));
        return true;
    }
}
