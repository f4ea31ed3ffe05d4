/*
 * Drives the fee screens for one parent account through the app's test helpers, then checks what
 * the screens show and which screens they start. Each test opens the Fee tile afresh and reads
 * rows by index from the shown tab. As these tests use them, tab 0 holds accounts, 1 installments,
 * 2 due dates, 3 payments and 4 offers. A tap that starts a screen is followed by building that
 * activity from the queued intent. Every asserted amount comes from the served data, so the
 * expected strings change with it.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import com.dalbenia.velankannigroupofschools.activity.FeeActivity;
import com.dalbenia.velankannigroupofschools.activity.FeeDueDetailsActivity;
import com.dalbenia.velankannigroupofschools.activity.ImpressAccountActivity;
import com.dalbenia.velankannigroupofschools.activity.OfferFeeDueDetailsActivity;
import com.dalbenia.velankannigroupofschools.activity.SelectPaymentGateWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeeTest {

    @Test
    public void feeAccountsInstallmentsDueDatesPaymentsAndOffers() {
        Activity fee = TestApp.open("parent01", "Fee");
        assertTrue(fee instanceof FeeActivity);
        // The first row of the first tab is the tuition account, and its immediate-balance text
        // joins the due date and the amount with a newline.
        View tuition = TestApp.shownTab(fee, 0).getChildAt(0);
        assertEquals("Tuition Fee", TestApp.text(tuition, R.id.txv_fee_account_name));
        assertEquals("Rs.26000", TestApp.text(tuition, R.id.txv_fee_account_balance));
        assertEquals("Due(10-11-2026)\nRs.14000", TestApp.text(tuition, R.id.txv_immediate_balance));
        // Index 1 in the installment tab is the second row, and its balance matches the immediate
        // due shown on the account row.
        View term2 = TestApp.shownTab(fee, 1).getChildAt(1);
        assertEquals("Term 2", TestApp.text(term2, R.id.txv_installment));
        assertEquals("Rs.14000", TestApp.text(term2, R.id.txv_balance));
        assertEquals("10-11-2026", TestApp.text(TestApp.shownTab(fee, 2).getChildAt(1), R.id.txv_installment));
        View payment = TestApp.shownTab(fee, 3).getChildAt(0);
        assertEquals("SBI/445566/01-06-2026", TestApp.text(payment, R.id.bankdetails));
        assertTrue(TestApp.text(TestApp.shownTab(fee, 4).getChildAt(0), R.id.txv_offer_name).startsWith("Pay the rest of the year now: 5% off"));
    }

    @Test
    public void receiptIsSent() {
        Activity fee = TestApp.open("parent01", "Fee");
        // The receipt is sent asynchronously, so the toast is polled for. The first request
        // recorded under receiptRequests must then carry the receipt number.
        TestApp.shownTab(fee, 3).getChildAt(0).findViewById(R.id.send_email).performClick();
        assertTrue(TestApp.waitFor(() -> "The receipt R-1001 has been sent to anand.kumar@example.com".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("R-1001", TestApp.server().records("receiptRequests").get(0).getAsJsonObject().get("ReceiptNo").getAsString());
    }

    @Test
    public void ticksSetTheTotalAndTheGatewayAnswersUnpaid() {
        Activity fee = TestApp.open("parent01", "Fee");
        TestApp.shownTab(fee, 0).getChildAt(0).findViewById(R.id.txv_make_payment).performClick();
        // Tapping make payment only queues an intent, so the dues screen is built from that intent
        // here to receive the same extras.
        Intent dues = shadowOf(fee.getApplication()).getNextStartedActivity();
        FeeDueDetailsActivity pay = Robolectric.buildActivity(FeeDueDetailsActivity.class, dues).setup().get();
        ListView list = pay.findViewById(R.id.lst_dues);
        // Rows appear after an asynchronous load, so both dues are awaited before the total is
        // read.
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2));
        TextView total = pay.findViewById(R.id.txv_total);
        TestApp.idle();
        // Term 2 must be paid first: 12000 + 200 fine + 2000 lab fee + 18% GST on the lab fee.
        assertEquals("Total: Rs.14560 (GST Rs.360)", total.getText().toString());
        // The earliest unpaid installment's box is disabled, so that installment always stays in
        // the total.
        assertFalse("Term 2 must be paid, its tick can't be taken off", list.getChildAt(0).findViewById(R.id.feeDueCheck_cb).isEnabled());
        // Ticking the second due adds 12000 and no tax: 14560 + 12000 = 26560, while the GST part
        // stays at 360.
        list.getChildAt(1).findViewById(R.id.feeDueCheck_cb).performClick();
        TestApp.idle();
        assertEquals("Total: Rs.26560 (GST Rs.360)", total.getText().toString());

        pay.findViewById(R.id.btn_pay).performClick();
        // The gateway is started for a result. Building it and feeding its result code and intent
        // back to the dues screen replays the gateway's answer.
        ShadowActivity.IntentForResult gateway = shadowOf(pay).getNextStartedActivityForResult();
        Activity payment = Robolectric.buildActivity(SelectPaymentGateWayActivity.class, gateway.intent).setup().get();
        shadowOf(pay).receiveResult(gateway.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // The gateway ends without a completed payment, and the dues screen reports this as a
        // toast.
        assertEquals("The payment was not completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerDuesOpenWithTheDiscount() {
        Activity fee = TestApp.open("parent01", "Fee");
        TestApp.shownTab(fee, 4).getChildAt(0).findViewById(R.id.txv_offer_proceed).performClick();
        Intent offer = shadowOf(fee.getApplication()).getNextStartedActivity();
        // The offer's proceed control starts the offer subclass, held as a FeeDueDetailsActivity,
        // so it uses the same dues list and total views.
        assertEquals(OfferFeeDueDetailsActivity.class.getName(), offer.getComponent().getClassName());
        FeeDueDetailsActivity dues = Robolectric.buildActivity(OfferFeeDueDetailsActivity.class, offer).setup().get();
        ListView list = dues.findViewById(R.id.lst_dues);
        // The fine is not discounted, and GST is taken on the discounted lab fee: 18% of 1900 is
        // 342.
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2));
        // 5% off Term 2: 11400 + 200 fine + 1900 lab fee + 342 GST.
        assertEquals("Total: Rs.13842 (GST Rs.342)", ((TextView) dues.findViewById(R.id.txv_total)).getText().toString());
    }

    @Test
    public void impressAccountDepositsAndSpending() {
        Activity shown = TestApp.open("parent01", "Impress Account");
        assertTrue(shown instanceof ImpressAccountActivity);
        // The deposit amount is awaited before the screen is rebuilt, so the check after the
        // rebuild compares against a list that had loaded.
        assertTrue(TestApp.waitFor(() -> TestApp.find(shown, "Rs.2000") != null));
        // Turned, the screen is built again and its tabs keep their lists.
        Activity impress = TestApp.rebuild(shown);
        // After the rebuild the pager's adapter is set again asynchronously, so it is awaited
        // before rows are looked for.
        ViewPager pager = impress.findViewById(R.id.pager);
        assertTrue(TestApp.waitFor(() -> pager.getAdapter() != null));
        TestApp.idle();
        assertNotNull(TestApp.find(impress, "Rs.2000"));
        // Page 1 lists spending, found by its transaction number and by an amount with a decimal
        // part.
        pager.setCurrentItem(1);
        TestApp.idle();
        assertNotNull(TestApp.find(impress, "T-12"));
        assertNotNull(TestApp.find(impress, "Rs.350.5"));
    }
}
