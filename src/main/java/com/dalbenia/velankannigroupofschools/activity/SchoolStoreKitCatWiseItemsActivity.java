/*
 * Shows a kit's items grouped by category and holds the logic the kit screens share. setUp sets
 * the layout, the mode switch and the proceed button. proceed flattens the groups' item lists,
 * checks them and opens the bill summary as a kit sale. The vendor-wise screen reuses both. The
 * choices live on the item objects, so the count and proceed read them directly from the lists.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.SchoolStoreKitCatWiseItemsAdapter;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsCatsModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A kit's items, category by category ("SchoolStoreItemGroupId"): the items chosen are kept on the
 * items themselves; the count follows them, and proceeding takes them to the bill.
 */
public class SchoolStoreKitCatWiseItemsActivity extends AppCompatActivity {
    /**
     * Static handle to the live screen, reset in onDestroy only while it still points here.
     */
    public static SchoolStoreKitCatWiseItemsActivity myActivity;
    /**
     * Starts empty, so proceeding before the answer arrives finds no items and shows the "Please
     * select items" dialog.
     */
    private ArrayList<SchoolStoreItemsCatsModelClass> mCategories = new ArrayList<>();
    private TextView mCartCount;
    private boolean mIsList = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;
        // The supplier reads the field each time it is called, so proceed sees the list that
        // replaces it when the answer arrives.
        setUp(this, "SchoolStoreItemGroupName", isList -> {
            mIsList = isList;
            show();
        }, () -> mCategories, SchoolStoreItemsCatsModelClass::getSchoolStoreItems);
        mCartCount = findViewById(R.id.txv_cartcount);
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        // A missing SchoolStoreItemGroupId extra is sent as 0.
        ApiClient.enqueue(this, api.GetSchoolStoreKitItems(ApiClient.id(this, "studentEnrollmentIdKey"),
                getIntent().getIntExtra("SchoolStoreItemGroupId", 0), Utility.getSchoolApiKey(this)), categories -> {
            mCategories = categories;
            show();
        });
    }

    /**
     * The academic year comes from this screen's Intent and is 0 when the extra is absent.
     */
    private void show() {
        ((ListView) findViewById(R.id.lst_items)).setAdapter(new SchoolStoreKitCatWiseItemsAdapter(this, this, mCategories, mIsList,
                getIntent().getIntExtra("AcademicYearId", 0)));
        updateCartCount();
    }

    @Override
    protected void onDestroy() {
        if (myActivity == this) {
            myActivity = null;
        }
        super.onDestroy();
    }

    /**
     * The count is derived from the selection state on the categories' items.
     */
    public void updateCartCount() {
        Utility.updateCartCount(mCategories, mCartCount);
    }

    /**
     * Lays out a kit screen under the title in that extra: its list/grid switch tells show whether
     * the items now go in a list, and proceeding takes the items of each of the screen's groups.
     */
    static <T> void setUp(AppCompatActivity activity, String titleExtra, Consumer<Boolean> show, Supplier<List<T>> groups,
                          Function<T, ArrayList<SchoolStoreItemsModelClass>> items) {
        // The content view must be set before any findViewById call below can find the switch and
        // buttons.
        activity.setContentView(R.layout.activity_school_store_kit_items);
        activity.setTitle(activity.getIntent().getStringExtra(titleExtra));
        TextView mode = activity.findViewById(R.id.txv_view_mode);
        mode.setOnClickListener(v -> {
            // The label names the mode a tap switches to. "Grid view" makes isList false, relabels
            // the switch "List view" and shows a grid; any other text switches to a list and
            // relabels it "Grid view".
            boolean isList = !"Grid view".contentEquals(mode.getText());
            mode.setText(isList ? "Grid view" : "List view");
            show.accept(isList);
        });
        activity.findViewById(R.id.txv_proceed).setOnClickListener(v -> {
            // The supplier is called at click time, giving one list per group in the groups'
            // order.
            ArrayList<ArrayList<SchoolStoreItemsModelClass>> lists = new ArrayList<>();
            for (T group : groups.get()) {
                lists.add(items.apply(group));
            }
            // The screen's own Intent is passed on so that proceed can copy the kit's extras from
            // it.
            proceed(activity, lists, activity.getIntent());
        });
    }

    /**
     * Takes the kit items chosen (those ticked and those the kit doesn't let go of) to the bill,
     * once each that comes in sizes has its size.
     */
    static void proceed(AppCompatActivity activity, ArrayList<ArrayList<SchoolStoreItemsModelClass>> itemLists, Intent kit) {
        // Items are collected from all groups in order. An item counts if it is ticked or if its
        // IsEnableItemSelection is 0, which means the kit always includes it.
        ArrayList<SchoolStoreItemsModelClass> items = new ArrayList<>();
        for (ArrayList<SchoolStoreItemsModelClass> list : itemLists) {
            for (SchoolStoreItemsModelClass item : list) {
                if (item.isSelected() || item.getIsEnableItemSelection() == 0) {
                    items.add(item);
                }
            }
        }
        // With nothing chosen, the user sees the dialog and the bill is not opened.
        if (items.isEmpty()) {
            Utility.showInfoDialog(activity, "Please select items");
            return;
        }
        // Only the first gender-specific item without a size is reported. For example, with two
        // such items unsized, the dialog names only the first.
        for (SchoolStoreItemsModelClass item : items) {
            if (item.isGenderSpecific() && !Utility.isStringHasValue(item.getSelectedSize())) {
                Utility.showInfoDialog(activity, "Please select the size of " + item.getItemName());
                return;
            }
        }
        // IsKit true and SaleTypeId 1 mark a kit sale. Absent extras such as
        // SchoolStoreSubCategoryId go through as 0, and the chosen items travel as a parcelable
        // list.
        activity.startActivity(new Intent(activity, SchoolStoreBillSummaryActivity.class).putExtra("IsKit", true)
                .putExtra("AcademicYearId", kit.getIntExtra("AcademicYearId", 0)).putExtra("ClassId", kit.getIntExtra("ClassId", 0))
                .putExtra("SaleTypeId", 1).putExtra("SchoolStoreItemGroupId", kit.getIntExtra("SchoolStoreItemGroupId", 0))
                .putExtra("SchoolStoreSubCategoryId", kit.getIntExtra("SchoolStoreSubCategoryId", 0))
                .putParcelableArrayListExtra("SelectedItems", items));
    }
}
