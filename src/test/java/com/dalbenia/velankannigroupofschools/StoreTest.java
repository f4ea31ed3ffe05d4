/*
 * Exercises the school store's browsing and cart: the category and kit listings, choosing colour
 * and size in item rows, changing cart quantities, an item's detail, a kit purchase and the bill's
 * totals. Most tests reach a category screen through category, which waits until the screen's cart
 * count is filled so that a late answer can't undo later taps. Cart changes are checked both on
 * screen and in the server's storeCart records through inCart, and answered holds the next tap
 * until no progress dialog is open. The kit purchase test trims the server's purchase and order
 * arrays back in a finally block.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.ImageZoomInAndOutActivity;
import com.dalbenia.velankannigroupofschools.activity.ProfileActivity;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreBillSummaryActivity;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreIndividualItemDetailActivity;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreKitCatVendorWiseItemsActivity;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreKitCatsActivity;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** Picks the row of the open choice dialog and confirms it (after the dialog's one-second guard). */
    private static void choose(int position) {
        // Takes the latest dialog, so this must run right after the tap that opens the choice
        // list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = dialog.findViewById(R.id.lstv_items);
        // No row view is passed; the position also serves as the row id.
        choices.performItemClick(null, position, position);
        // Two seconds of looper time outlast the one-second guard, so the OK tap that follows is
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog.findViewById(R.id.txv_ok).performClick();
    }

    /** The quantity the stand-in's cart holds of that size's item id (0 when none). */
    /**
     * No request of the screen's is still under way (its progress dialog is closed): a tap before
     * then would take its quantity from the cart as an earlier, late answer leaves it.
     */
    private static boolean answered() {
        // Every dialog shown is scanned, not just the latest, since another dialog may sit on top
        // of a progress dialog that is still open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TransparentProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the quantity of the first storeCart record whose ItemID matches and whose
     * StudentEnrollmentID is "2001", or 0 when none matches; after one add of item 1111 it gives
     * 1.
     */
    private static int inCart(int itemId) {
        for (JsonElement line : TestApp.server().records("storeCart")) {
            if (line.getAsJsonObject().get("ItemID").getAsInt() == itemId && line.getAsJsonObject().get("StudentEnrollmentID").getAsString().equals("2001")) {
                return line.getAsJsonObject().get("Quantity").getAsInt();
            }
        }
        return 0;
    }

    /**
     * Taps the card of each grid row whose category name matches, then launches the screen that
     * the store screen started.
     */
    private static Activity category(Activity store, String name) {
        GridView cats = store.findViewById(R.id.grd_cats);
        for (View card : TestApp.loadedRows(cats)) {
            if (TestApp.text(card, R.id.txv_kit_cat_name).equals(name)) {
                card.findViewById(R.id.cv).performClick();
            }
        }
        Activity category = TestApp.next(store);
        // The screen has its cart (a later answer would set the count back).
        assertTrue(TestApp.waitFor(() -> ((TextView) category.findViewById(R.id.txv_cartcount)).length() > 0));
        return category;
    }

    /** The first item row shown on the category screen's page. */
    private static View firstItem(Activity category) {
        ViewPager pager = category.findViewById(R.id.pager);
        // The pager's grid is built after the items' answer, so the wait requires a grid with at
        // least one child before child 0 is taken.
        assertTrue(TestApp.waitFor(() -> TestApp.first(pager, GridView.class) != null && TestApp.first(pager, GridView.class).getChildCount() > 0));
        return TestApp.first(pager, GridView.class).getChildAt(0);
    }

    /** The shown dialog that holds the view with that id. */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns null when no showing dialog holds the id, so callers wait for a non-null
            // result first.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theCategoriesAndTheKitsOfEachYear() {
        Activity store = TestApp.open("parent01", "School Store");
        // The first category card shows its item count in the formatted text, e.g. two items read
        // "(2 items)".
        assertEquals("(2 items)", TestApp.text(TestApp.loadedRows(store.findViewById(R.id.grd_cats)).get(0), R.id.txv_items_count));
        List<View> years = TestApp.loadedRows(store.findViewById(R.id.lst_kits));
        // Kits are grouped by year: each year row holds its own inner kit list, while a year with
        // no kits shows only a message.
        List<View> kits = TestApp.loadedRows(years.get(0).findViewById(R.id.lst_kits));
        assertEquals("Kit Price: Rs.1200", TestApp.text(kits.get(0), R.id.txv_kit_price));
        // The first kit, not yet bought, offers Buy; the second offers View Items.
        assertEquals("Buy", TestApp.text(kits.get(0), R.id.txv_buy));
        assertEquals("View Items", TestApp.text(kits.get(1), R.id.txv_buy));
        assertEquals("Kits are not yet published for 2027-28", TestApp.text(years.get(1), R.id.txv_message));
    }

    @Test
    public void aCategorysItemsArePickedInTheirRowsAndKeptInTheCart() {
        Activity uniforms = category(TestApp.open("parent01", "School Store"), "Uniforms");
        assertTrue(TestApp.waitFor(() -> ((ViewPager) uniforms.findViewById(R.id.pager)).getAdapter() != null));
        // The Uniforms category spreads its items over two pages.
        assertEquals(2, ((ViewPager) uniforms.findViewById(R.id.pager)).getAdapter().getCount());
        firstItem(uniforms).findViewById(R.id.rl_colour).performClick();
        // Choosing colour row 1 redraws the row with that colour's size and price, so the row is
        // fetched again after idling.
        choose(1);
        TestApp.idle();
        View shirt = firstItem(uniforms);
        assertEquals("Blue", TestApp.text(shirt, R.id.txv_colour));
        assertEquals("30", TestApp.text(shirt, R.id.txv_size));
        assertEquals("Rs.480", TestApp.text(shirt, R.id.txv_item_price));

        TextView count = uniforms.findViewById(R.id.txv_cartcount);
        shirt.findViewById(R.id.txv_add_to_cart).performClick();
        // Waiting on answered too keeps the plus tap below from acting on a quantity that a late
        // answer leaves behind.
        assertTrue(TestApp.waitFor(() -> inCart(1111) == 1 && "1".contentEquals(count.getText()) && answered()));
        firstItem(uniforms).findViewById(R.id.img_plus).performClick();
        assertTrue(TestApp.waitFor(() -> inCart(1111) == 2 && "2".equals(TestApp.text(firstItem(uniforms), R.id.txv_quantity)) && answered()));

        // As a grid, the rows show the cart as it is now.
        GridView grid = TestApp.first(uniforms.findViewById(R.id.pager), GridView.class);
        // The view-mode toggle sits in the grid's parent, on the same page as the grid.
        TextView mode = ((View) grid.getParent()).findViewById(R.id.txv_view_mode);
        mode.performClick();
        // A short idle lets the mode switch take effect before the label and the column count are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("List view", mode.getText().toString());
        assertEquals(2, grid.getNumColumns());
        // After the switch the row's quantity still matches the cart's 2.
        assertEquals("2", TestApp.text(firstItem(uniforms), R.id.txv_quantity));
        firstItem(uniforms).findViewById(R.id.img_minus).performClick();
        assertTrue(TestApp.waitFor(() -> inCart(1111) == 1 && answered()));
        firstItem(uniforms).findViewById(R.id.img_minus).performClick();
        // Decrementing from 1 takes the line out, so inCart falls to 0 and the count reads "0".
        assertTrue(TestApp.waitFor(() -> inCart(1111) == 0 && "0".contentEquals(count.getText())));
    }

    @Test
    public void aCategorysPagesKeepTheirItemsWhenTheScreenIsRebuilt() {
        Activity shown = category(TestApp.open("parent01", "School Store"), "Uniforms");
        // Waits for the first page's items so that the pages exist before the screen is rebuilt.
        firstItem(shown);
        // Turned while the school's server is down: the pages are the ones the system restores,
        // which the screen shows again once its items come.
        SchoolServer.stop();
        try {
            Activity uniforms = TestApp.rebuild(shown);
            // Idles for about a second, long enough for the failing request to finish.
            TestApp.settle();
            GridView items = TestApp.first(uniforms.findViewById(R.id.pager), GridView.class);
            assertEquals("School Shirt", TestApp.text(TestApp.rows(items.getAdapter(), items).get(0), R.id.txv_item_name));
        } finally {
            // Calling server() starts the server again, so later tests find it running.
            TestApp.server();
        }
    }

    @Test
    public void anItemsDetailItsSizeChartAndOnToTheBill() {
        Activity shoes = category(TestApp.open("parent01", "School Store"), "Shoes");
        firstItem(shoes).findViewById(R.id.rl_img_item).performClick();
        Activity detail = TestApp.next(shoes);
        assertTrue(detail instanceof SchoolStoreIndividualItemDetailActivity);
        // The title is set from an answer, so the test waits for it before reading the item name.
        assertTrue(TestApp.waitFor(() -> "Shoes".contentEquals(((androidx.appcompat.app.AppCompatActivity) detail).getSupportActionBar().getTitle())));
        assertEquals("Black Shoes", ((TextView) detail.findViewById(R.id.txv_item_name)).getText().toString());

        detail.findViewById(R.id.txv_size_chart).performClick();
        // The size chart's dialog is found by its chart container, since other dialogs may be
        // shown too.
        assertTrue(TestApp.waitFor(() -> dialogWith(R.id.ll_size_chart) != null));
        Dialog chart = dialogWith(R.id.ll_size_chart);
        assertEquals("8.3 (10-07-2026)", ((TextView) chart.findViewById(R.id.txv_shoe_size_in_inches)).getText().toString());
        assertTrue(((ViewGroup) chart.findViewById(R.id.ll_size_chart)).getChildCount() > 0);
        // Dismissing the chart lets the later taps reach the detail screen.
        chart.dismiss();

        detail.findViewById(R.id.img_item).performClick();
        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageZoomInAndOutActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/photo4.png", zoom.getStringExtra("ImagePath"));

        detail.findViewById(R.id.txv_add_to_cart).performClick();
        assertTrue(TestApp.waitFor(() -> inCart(2101) == 1 && "1".contentEquals(((TextView) detail.findViewById(R.id.txv_cartcount)).getText())));
        detail.findViewById(R.id.txv_proceed).performClick();
        Intent bill = shadowOf(detail).getNextStartedActivity();
        assertEquals(SchoolStoreBillSummaryActivity.class.getName(), bill.getComponent().getClassName());
        // The default of true makes the check fail if the extra is missing.
        assertEquals(false, bill.getBooleanExtra("IsKit", true));
        // Taking the item out again returns the cart to empty, as the wait on inCart confirms.
        detail.findViewById(R.id.img_minus).performClick();
        assertTrue(TestApp.waitFor(() -> inCart(2101) == 0));
    }

    @Test
    public void aKitsItemsByCategoryWithTheirSizesAndOnToTheBill() {
        Activity store = TestApp.open("parent01", "School Store");
        // Buy on the first kit of the first year opens that kit's screen.
        TestApp.loadedRows(TestApp.loadedRows(store.findViewById(R.id.lst_kits)).get(0).findViewById(R.id.lst_kits)).get(0).findViewById(R.id.txv_buy).performClick();
        Activity kit = TestApp.next(store);
        assertEquals("Class 5 Uniform Kit", kit.getTitle().toString());
        List<View> uniform = TestApp.loadedRows(TestApp.loadedRows(kit.findViewById(R.id.lst_items)).get(0).findViewById(R.id.lst_item));
        View shirt = uniform.get(0);
        View tie = uniform.get(1);
        TextView count = kit.findViewById(R.id.txv_cartcount);
        // One item starts selected, so the count reads 1 before any choice is made.
        assertEquals("1", count.getText().toString());
        assertEquals("GST: Rs.45", TestApp.text(shirt, R.id.txv_gst));

        kit.findViewById(R.id.txv_proceed).performClick();
        // Proceeding while a sized item has no size chosen stops with an alert that names the
        // item.
        assertEquals("Please select the size of School Shirt", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        shirt.findViewById(R.id.rl_size).performClick();
        choose(1);
        assertEquals("30", TestApp.text(shirt, R.id.txv_size));
        // Checking the tie raises the count from 1 to 2.
        tie.findViewById(R.id.img_check).performClick();
        assertEquals("2", count.getText().toString());

        kit.findViewById(R.id.txv_proceed).performClick();
        Activity bill = TestApp.next(kit);
        assertTrue(bill instanceof SchoolStoreBillSummaryActivity);
        // Both selected items, the sized shirt and the tie, are passed on to the bill.
        assertEquals(2, bill.getIntent().getParcelableArrayListExtra("SelectedItems").size());

        // Ordered cash on delivery, the kit is bought: the kits list offers its items, not payment.
        StoreAddressTest.deliverToOffice(bill);
        ((CheckBox) bill.findViewById(R.id.chk_cash_on_delivery)).setChecked(true);
        // These arrays are the server's live data, so their sizes are saved before the order is
        // placed and anything added after them is removed at the end.
        JsonArray purchases = TestApp.server().data().getAsJsonArray("storeKitPurchases");
        JsonArray orders = TestApp.server().records("storeOrders");
        int before = purchases.size();
        int ordersBefore = orders.size();
        bill.findViewById(R.id.btn_place_order).performClick();
        try {
            // One new kit purchase record shows that the order reached the server.
            assertTrue(TestApp.waitFor(() -> purchases.size() == before + 1));
            Activity again = TestApp.open("parent01", "School Store");
            // A freshly opened store screen now offers View Items for the bought kit.
            assertEquals("View Items", TestApp.text(TestApp.loadedRows(TestApp.loadedRows(again.findViewById(R.id.lst_kits)).get(0)
                    .findViewById(R.id.lst_kits)).get(0), R.id.txv_buy));
        } finally {
            // Entries are removed at the saved index until the size is back to what it was,
            // leaving the seeded data as it was.
            while (purchases.size() > before) {
                purchases.remove(before);
            }
            while (orders.size() > ordersBefore) {
                orders.remove(ordersBefore);
            }
        }
    }

    @Test
    public void aKitBoughtCategoryWiseThenByVendorAndTheStoresNotifications() {
        ProfileActivity home = TestApp.home("parent01");
        // The second child is picked through the home screen's switcher, and the test waits until
        // the home screen shows that child before opening the store.
        TestApp.step(home, "tap:switch_child");
        TestApp.step(home, "tap:Diya Anand");
        assertTrue(TestApp.waitFor(() -> "Diya Anand".contentEquals(((TextView) home.findViewById(R.id.child_name)).getText())));
        assertTrue(TestApp.waitFor(() -> TestApp.tile(home, "School Store") != null));
        TestApp.tap(TestApp.byText(TestApp.tile(home, "School Store"), "School Store"));
        Activity store = TestApp.next(home);
        TestApp.loadedRows(TestApp.loadedRows(store.findViewById(R.id.lst_kits)).get(0).findViewById(R.id.lst_kits)).get(0).findViewById(R.id.txv_buy).performClick();
        Activity categories = TestApp.next(store);
        assertTrue(categories instanceof SchoolStoreKitCatsActivity);
        // The categories grid has no id; it is the content view's first child.
        GridView grid = (GridView) ((ViewGroup) categories.findViewById(android.R.id.content)).getChildAt(0);
        List<View> cats = TestApp.loadedRows(grid);
        // The second category is marked as already bought for this child.
        assertEquals("Already Purchased", TestApp.text(cats.get(1), R.id.txv_purchased));
        cats.get(0).findViewById(R.id.cv).performClick();
        Activity vendors = TestApp.next(categories);
        assertTrue(vendors instanceof SchoolStoreKitCatVendorWiseItemsActivity);
        List<View> byVendor = TestApp.loadedRows(vendors.findViewById(R.id.lst_items));
        assertEquals("ABC Uniforms", TestApp.text(byVendor.get(0), R.id.txv_cat_name));
        assertEquals("XYZ Hosiery", TestApp.text(byVendor.get(1), R.id.txv_cat_name));
        View frock = TestApp.loadedRows(byVendor.get(0).findViewById(R.id.lst_item)).get(0);
        frock.findViewById(R.id.rl_size).performClick();
        // Choosing size row 0 gives the bill line "Size: 22", with a quantity of 2.
        choose(0);
        vendors.findViewById(R.id.txv_proceed).performClick();
        Activity bill = TestApp.next(vendors);
        View line = TestApp.loadedRows(bill.findViewById(R.id.lst_items)).get(0);
        assertEquals("School Frock X 2", TestApp.text(line, R.id.txv_item_name));
        assertEquals("Size: 22", TestApp.text(line, R.id.txv_size));

        // Menu item 1 of the store screen opens its notifications.
        shadowOf(store).clickMenuItem(1);
        Activity notifications = TestApp.next(store);
        ListView notes = notifications.findViewById(R.id.lst_notifications);
        assertTrue(TestApp.waitFor(() -> notes.getChildCount() > 0));
        // A short idle after the rows appear lets the list finish drawing before the first row is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Winter uniforms are now in stock.", TestApp.text(notes.getChildAt(0), R.id.txv_message));
    }

    @Test
    public void theBillOfTheCartWithItsTotalsAndALineTakenOut() {
        Activity uniforms = category(TestApp.open("parent01", "School Store"), "Uniforms");
        firstItem(uniforms).findViewById(R.id.txv_add_to_cart).performClick();
        assertTrue(TestApp.waitFor(() -> inCart(1101) == 1 && "1".contentEquals(((TextView) uniforms.findViewById(R.id.txv_cartcount)).getText())));
        uniforms.findViewById(R.id.txv_proceed).performClick();
        Activity bill = TestApp.next(uniforms);
        TextView totals = bill.findViewById(R.id.txv_totals);
        // For one shirt the totals are Rs.450 plus GST Rs.22.5 plus delivery Rs.50, which gives
        // Rs.522.5.
        assertTrue(TestApp.waitFor(() -> totals.getText().toString().equals("Items: Rs.450\nGST: Rs.22.5\nDelivery charges: Rs.50\nTotal: Rs.522.5")));
        View line = TestApp.loadedRows(bill.findViewById(R.id.lst_items)).get(0);
        assertEquals("School Shirt", TestApp.text(line, R.id.txv_item_name));
        line.findViewById(R.id.img_delete).performClick();
        // With the only line deleted, the total falls to the delivery charge alone, Rs.50.
        assertTrue(TestApp.waitFor(() -> inCart(1101) == 0 && totals.getText().toString().endsWith("Total: Rs.50")));
    }
}
