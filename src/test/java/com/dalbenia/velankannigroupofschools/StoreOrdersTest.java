/*
 * Drives the store's order history from the home tile to the orders screen. It checks that each
 * order row leads to its items, its tracking and its payment, and that cancelling an order asks
 * for a reason. The orders screen opened at the start stays in use for the whole test, and its
 * shipped row and payment-pending row serve every action. Each action's next screen is launched
 * from that same activity through TestApp.next. Cancelling comes last because it changes the
 * second row's status, which the final assertion reads back from the list.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.activity.MySchoolStoreOrdersActivity;
import com.dalbenia.velankannigroupofschools.activity.MySchoolStoreOrdersItemsToPayActivity;
import com.dalbenia.velankannigroupofschools.activity.SelectPaymentGateWayActivity;
import com.dalbenia.velankannigroupofschools.activity.TrackOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class StoreOrdersTest {

    @Test
    public void ordersTheirItemsPayingCancellingAndTracking() {
        Activity store = TestApp.open("parent01", "School Store");
        // Menu item 3 of the store screen starts the orders screen, which the test builds itself
        // from the started intent.
        shadowOf(store).clickMenuItem(3);
        Intent ordersIntent = shadowOf(store).getNextStartedActivity();
        Activity orders = Robolectric.buildActivity(MySchoolStoreOrdersActivity.class, ordersIntent).setup().get();
        ListView list = TestApp.contentList(orders);
        // Rows come in the order the seeded orders are answered: row 0 is the shipped order and
        // row 1 awaits payment, as the next two assertions check.
        View shipped = TestApp.loadedRows(list).get(0);
        View unpaid = TestApp.loadedRows(list).get(1);
        assertEquals("Shipped", TestApp.text(shipped, R.id.txv_status));
        assertEquals("Confirmed / Payment Pending", TestApp.text(unpaid, R.id.txv_status));

        shipped.findViewById(R.id.txv_view_items).performClick();
        Activity items = TestApp.next(orders);
        ListView vendors = items.findViewById(R.id.lst_vendors);
        View vendor = TestApp.loadedRows(vendors).get(0);
        assertEquals("ABC Uniforms", TestApp.text(vendor, R.id.txv_vendor_name));
        // Items are nested two levels deep: a vendor row holds category rows, each of which holds
        // item rows drawn from its own inner list.
        View category = TestApp.loadedRows(vendor.findViewById(R.id.lst_item)).get(0);
        assertEquals("Shirts", TestApp.text(category, R.id.txv_cat_name));
        assertEquals("School Shirt", TestApp.text(TestApp.loadedRows(category.findViewById(R.id.lst_item)).get(0), R.id.txv_item_name));

        shipped.findViewById(R.id.txv_track).performClick();
        Activity track = TestApp.next(orders);
        assertTrue(track instanceof TrackOrderActivity);
        TextView events = (TextView) TestApp.first(track.findViewById(android.R.id.content), TextView.class);
        // The tracking events arrive in a network answer, so the looper is idled until the first
        // text view on the screen starts with the waybill's line.
        assertTrue(TestApp.waitFor(() -> events.getText().toString().startsWith("Waybill WB77001: In transit")));

        unpaid.findViewById(R.id.txv_pay_now).performClick();
        Activity toPay = TestApp.next(orders);
        assertTrue(toPay instanceof MySchoolStoreOrdersItemsToPayActivity);
        toPay.findViewById(R.id.btn_pay).performClick();
        Intent gateway = shadowOf(toPay).getNextStartedActivity();
        assertEquals(SelectPaymentGateWayActivity.class.getName(), gateway.getComponent().getClassName());
        // The amount travels as a string extra, so it is compared as the text form of a double.
        assertEquals("950.0", gateway.getStringExtra("payingAmount"));

        unpaid.findViewById(R.id.txv_cancel_order).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // Tapping cancel with an empty comment only raises a toast and leaves the dialog open, so
        // the same dialog is used again below.
        reason.findViewById(R.id.txv_cancel).performClick();
        assertEquals("Please enter reason", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.edt_comment)).setText("Ordered the wrong size");
        reason.findViewById(R.id.txv_cancel).performClick();
        assertTrue(TestApp.waitFor(() -> "Order SS902 is cancelled".equals(ShadowToast.getTextOfLatestToast())));
        // Row 1 is drawn afresh from the adapter, so its status reflects the list's data after the
        // cancel answer, not the row view captured earlier.
        assertTrue(TestApp.waitFor(() -> "Cancelled".equals(TestApp.text(TestApp.loadedRows(list).get(1), R.id.txv_status))));
    }
}
