/*
 * Robolectric tests of the school store's delivery addresses and order placement against the stub
 * server. One test chooses an address for the bill by passing the address list's result back by
 * hand. It then adds an address whose locality suggestion fills the pin code, city and state, and
 * edits and deletes that address from the manage screen, checking each change in the server's
 * storeAddresses data. The other test builds a bill with the first uniform item in the cart and
 * the Office address chosen, then places one cash-on-delivery order and one online order. It
 * checks the server's storeOrders records and the payment gateway intent. Address lists get a
 * pause before each tap, because taps close together are dropped.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.AddDeliveryAddressActivity;
import com.dalbenia.velankannigroupofschools.activity.DeliveryAddressListActivity;
import com.dalbenia.velankannigroupofschools.activity.DeliveryAddressesActivity;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreBillSummaryActivity;
import com.dalbenia.velankannigroupofschools.activity.SelectPaymentGateWayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoreAddressTest {

    /** The address list's row of the title, once the list is loaded, scrolled to. */
    private static View row(Activity screen, String title) {
        ListView list = screen.findViewById(R.id.lst_address);
        // Waits until the adapter exists and at least one row is laid out.
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0));
        int position = 0;
        // Builds adapter views off screen to find the title's position, since the row may not be
        // laid out yet.
        while (TestApp.byText(list.getAdapter().getView(position, null, list), title) == null) {
            position++;
        }
        // After scrolling, the list needs a short idle to lay out. Child indexes count from the
        // first visible position, so that offset is subtracted.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static JsonObject stored(String title) {
        // Reads the stub server's live address data. Returns null when no address has the title,
        // which the delete check relies on.
        for (JsonElement a : TestApp.server().data().getAsJsonArray("storeAddresses")) {
            if (a.getAsJsonObject().get("AddressTitle").getAsString().equals(title)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** Waits a second, as the list's taps within a second of each other are dropped. */
    private static void pause() {
        // Two seconds of main-looper time clear the one-second window between taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void anAddressIsChosenForTheBillAddedWithASuggestedLocalityEditedAndDeleted() {
        Activity store = TestApp.open("parent01", "School Store");
        // The bill screen is built directly. The store screen opened above is used later for its
        // menu.
        Activity bill = Robolectric.buildActivity(SchoolStoreBillSummaryActivity.class).setup().get();
        bill.findViewById(R.id.txv_choose_address).performClick();
        // Choosing an address starts the list for a result. The test builds that list from the
        // same intent and hands its result back to the bill by hand.
        ShadowActivity.IntentForResult choose = shadowOf(bill).getNextStartedActivityForResult();
        Activity list = Robolectric.buildActivity(DeliveryAddressListActivity.class, choose.intent).setup().get();
        pause();
        row(list, "Home").findViewById(R.id.txv_deliverthiaddress).performClick();
        // Picking an address must finish the list straight away.
        assertTrue(list.isFinishing());
        // The bill then shows the chosen address's name, street, city and pin code on one line.
        shadowOf(bill).receiveResult(choose.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("Deliver to: Anand Kumar, 12 Church Road, Bengaluru 560038", ((TextView) bill.findViewById(R.id.txv_address)).getText().toString());

        // A list built without the bill's intent is used for adding a new address.
        Activity addresses = Robolectric.buildActivity(DeliveryAddressListActivity.class).setup().get();
        pause();
        addresses.findViewById(R.id.rl_new_address).performClick();
        Activity add = TestApp.next(addresses);
        assertTrue(add instanceof AddDeliveryAddressActivity);
        ((EditText) add.findViewById(R.id.edt_title)).setText("Grandparents");
        ((EditText) add.findViewById(R.id.edt_mobile)).setText("9876500099");
        ((EditText) add.findViewById(R.id.edt_address1)).setText("7 Temple Street");
        AutoCompleteTextView locality = add.findViewById(R.id.actv_locality);
        locality.setText("Anna");
        // Typing part of a locality fetches suggestions, and exactly one must come back.
        assertTrue(TestApp.waitFor(() -> locality.getAdapter().getCount() == 1));
        assertEquals("Anna Nagar, Chennai, Tamil Nadu, India", locality.getAdapter().getItem(0).toString());
        // Sets the text without filtering again, then calls the item listener directly, as a tap
        // on the suggestion would. That is what fills the pin code and city.
        locality.setText(locality.getAdapter().getItem(0).toString(), false);
        locality.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertTrue(TestApp.waitFor(() -> "600040".contentEquals(((EditText) add.findViewById(R.id.edt_pincode)).getText())));
        assertEquals("Chennai", ((EditText) add.findViewById(R.id.edt_city)).getText().toString());
        add.findViewById(R.id.btn_save).performClick();
        // Save is refused while the first name is empty.
        assertEquals("Please enter the first name", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_first_name)).setText("Lakshmi");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(TestApp.waitFor(add::isFinishing));
        // The state was never typed, so it can only have reached the server from the suggestion.
        assertEquals("Tamil Nadu", stored("Grandparents").get("StateName").getAsString());

        // The store's options menu item with id 2 opens the address management screen.
        shadowOf(store).clickMenuItem(2);
        Activity managed = TestApp.next(store);
        assertTrue(managed instanceof DeliveryAddressesActivity);
        pause();
        row(managed, "Grandparents").findViewById(R.id.img_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's first item edits the address and the second deletes it. Its listener is
        // called directly.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Activity edit = TestApp.next(managed);
        // The edit screen is filled from the saved address, including the city and state that came
        // from the suggestion.
        assertEquals("Lakshmi", ((EditText) edit.findViewById(R.id.edt_first_name)).getText().toString());
        assertEquals("Chennai", ((EditText) edit.findViewById(R.id.edt_city)).getText().toString());
        assertEquals("Tamil Nadu", ((EditText) edit.findViewById(R.id.edt_state)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_mobile)).setText("9876500100");
        edit.findViewById(R.id.btn_save).performClick();
        // No toast is checked here. The server data is polled until the new mobile number shows
        // up.
        assertTrue(TestApp.waitFor(() -> stored("Grandparents").get("MobileNo").getAsString().equals("9876500100")));

        // Another pause, because the last tap on this list may still fall inside the window.
        pause();
        row(managed, "Grandparents").findViewById(R.id.img_menu).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete?", ((TextView) sure.findViewById(android.R.id.message)).getText().toString());
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the removal from the server and the confirming toast.
        assertTrue(TestApp.waitFor(() -> stored("Grandparents") == null && "Address deleted".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The bill of the cart with the uniform shirt in it, its address chosen as the parent would. */
    private static Activity billWithAddress() {
        Activity store = TestApp.open("parent01", "School Store");
        GridView cats = store.findViewById(R.id.grd_cats);
        assertTrue(TestApp.waitFor(() -> cats.getAdapter() != null));
        // Opens the first store category.
        TestApp.rows(cats.getAdapter(), cats).get(0).findViewById(R.id.cv).performClick();
        Activity uniforms = TestApp.next(store);
        ViewPager pager = uniforms.findViewById(R.id.pager);
        // Waits for the first page's grid to exist and hold items.
        assertTrue(TestApp.waitFor(() -> TestApp.first(pager, GridView.class) != null && TestApp.first(pager, GridView.class).getChildCount() > 0));
        TextView count = uniforms.findViewById(R.id.txv_cartcount);
        // The screen has its cart (a later answer would set the count back).
        assertTrue(TestApp.waitFor(() -> "0".contentEquals(count.getText())));
        TestApp.first(pager, GridView.class).getChildAt(0).findViewById(R.id.txv_add_to_cart).performClick();
        // The count must go from 0 to 1 before proceeding, which shows the item reached the cart.
        assertTrue(TestApp.waitFor(() -> "1".contentEquals(count.getText())));
        uniforms.findViewById(R.id.txv_proceed).performClick();
        Activity bill = TestApp.next(uniforms);
        // The bill has its cart (placed before, the order would have no items).
        ListView lines = bill.findViewById(R.id.lst_items);
        assertTrue(TestApp.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0));
        deliverToOffice(bill);
        return bill;
    }

    /** Chooses the "Office" address on the bill, as the parent does. */
    static void deliverToOffice(Activity bill) {
        bill.findViewById(R.id.txv_choose_address).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(bill).getNextStartedActivityForResult();
        // The address list is built from the bill's own request and its result passed back by
        // hand, as in the address test.
        Activity list = Robolectric.buildActivity(DeliveryAddressListActivity.class, choose.intent).setup().get();
        pause();
        row(list, "Office").findViewById(R.id.txv_deliverthiaddress).performClick();
        shadowOf(bill).receiveResult(choose.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Clears whatever the bill started after taking the address. Later, the first started
        // activity the caller peeks at is then what placing the order starts.
        shadowOf(bill).getNextStartedActivity();
    }

    private static JsonObject lastOrder() {
        // The server's last storeOrders record is the newest order. This throws if the list is
        // empty.
        JsonArray orders = TestApp.server().records("storeOrders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void anOrderIsPlacedCashOnDeliveryOrGoesToTheGatewayAndStaysUnpaid() {
        Activity bill = billWithAddress();
        ((CheckBox) bill.findViewById(R.id.chk_cash_on_delivery)).setChecked(true);
        // Counts the orders first, so the wait can tell when exactly one new order has been
        // recorded.
        int before = TestApp.server().records("storeOrders").size();
        bill.findViewById(R.id.btn_place_order).performClick();
        assertTrue(TestApp.waitFor(() -> TestApp.server().records("storeOrders").size() == before + 1));
        // The confirmation may be either the platform AlertDialog or the AppCompat one, so both
        // types are accepted.
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                || ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertEquals("Cash On Delivery", lastOrder().get("PaymentTypeText").getAsString());
        // The sale total is compared as a double to within 0.001. The same amount is later sent to
        // the gateway as the string 522.5.
        assertEquals(522.5, lastOrder().get("SaleTotal").getAsDouble(), 0.001);
        // The shirt's line under its vendor and category, as the store's items have them.
        JsonObject vendor = lastOrder().getAsJsonArray("Vendors").get(0).getAsJsonObject();
        assertEquals("ABC Uniforms", vendor.get("VendorName").getAsString());
        JsonObject category = vendor.getAsJsonArray("venderCats").get(0).getAsJsonObject();
        assertEquals("Shirts", category.get("SchoolStoreCategoryName").getAsString());
        assertEquals("White", category.getAsJsonArray("venderitems").get(0).getAsJsonObject().get("Colour").getAsString());

        // A second bill is left without cash on delivery checked, so placing it goes to the
        // payment gateway.
        Activity online = billWithAddress();
        online.findViewById(R.id.btn_place_order).performClick();
        // Takes the started intent only once one appears. gateway stays null if nothing starts in
        // time.
        Intent gateway = TestApp.waitFor(() -> shadowOf(online).peekNextStartedActivity() != null) ? shadowOf(online).getNextStartedActivity() : null;
        assertEquals(SelectPaymentGateWayActivity.class.getName(), gateway.getComponent().getClassName());
        assertEquals("522.5", gateway.getStringExtra("payingAmount"));
        // The order is recorded before payment, with PaymentModeID 0 while it is still unpaid.
        assertEquals(0, lastOrder().get("PaymentModeID").getAsInt());
    }
}
