/*
 * Checks the parent concerns screens end to end in Robolectric. concerns() opens them as parent01
 * and waits for the first tab's tickets. form() walks the raise dialogs into the fee concern form,
 * after which tests type, pick files through the picker result and submit. Outcomes are read both
 * from the views and from the server's stored data, where lastConcern() returns the newest concern
 * saved for enrollment 2001.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.ParentConcernsActivity;
import com.dalbenia.velankannigroupofschools.activity.ParentConcernsDetailsActivity;
import com.dalbenia.velankannigroupofschools.activity.SubmitFeeConcernActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConcernsTest {

    private static Activity concerns() {
        Activity concerns = TestApp.open("parent01", "Parent Concerns");
        ViewPager pager = concerns.findViewById(R.id.pager);
        // Waits for both the pager adapter and a known ticket row, so callers start from a screen
        // whose first tab has loaded.
        assertTrue(TestApp.waitFor(() -> pager.getAdapter() != null && TestApp.find(concerns, "SR-0057") != null));
        return concerns;
    }

    /** Raises a finance concern: its kind, then its category, in the concerns screen's dialogs. */
    private static SubmitFeeConcernActivity form(Activity concerns, String category) {
        concerns.findViewById(R.id.btn_raise).performClick();
        assertTrue(TestApp.waitFor(() -> inDialog("Finance") != null));
        TestApp.tap(inDialog("Finance"));
        assertTrue(TestApp.waitFor(() -> inDialog(category) != null));
        TestApp.tap(inDialog(category));
        // The category tap starts the form; the cast throws ClassCastException if another screen
        // was started instead.
        SubmitFeeConcernActivity form = (SubmitFeeConcernActivity) TestApp.next(concerns);
        Spinner categories = form.findViewById(R.id.spn_concern_categories);
        // Three categories, with a preselected item equal to the dialog's choice, show that the
        // form took the category passed in.
        assertTrue(TestApp.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3));
        assertEquals(category, categories.getSelectedItem().toString());
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            if (category.equals(categories.getAdapter().getItem(i).toString())) {
                // As a user's choice: the spinner tells its listener once. (Robolectric's
                // setSelection(int) tells it at once and again when the choice is laid out, and
                // the second fetch of the documents would then clear a file chosen meanwhile.)
                categories.setSelection(i, false);
            }
        }
        // Lets the work set off by the selection finish before the caller types or attaches
        // anything.
        TestApp.idle();
        return form;
    }

    private static android.view.View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog exists or the latest one was dismissed, so waitFor keeps polling
        // until the wanted dialog shows the text.
        return dialog == null || !dialog.isShowing() ? null : TestApp.byText(dialog.getWindow().getDecorView(), text);
    }

    private static File file(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The tests vary only the file name, whose extension the form checks, as the refused
            // receipt.exe shows.
            out.write("a scanned page".getBytes());
        }
        return file;
    }

    private static JsonObject lastConcern() {
        JsonArray all = TestApp.server().data().getAsJsonObject("concerns").getAsJsonArray("2001");
        // Throws if the list for 2001 is missing or empty.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void concernsByStatusWithTheSchoolsAnswer() {
        // Turned, the screen is built again and each tab keeps its status.
        Activity concerns = TestApp.rebuild(concerns());
        // The rebuilt activity is waited on again before its pager is used.
        assertTrue(TestApp.waitFor(() -> TestApp.find(concerns, "SR-0057") != null));
        assertTrue(concerns instanceof ParentConcernsActivity);
        ViewPager pager = concerns.findViewById(R.id.pager);
        // Swiped to the last tab and back before its concerns come: they come to a tab that is gone.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        // Lets the answers to the quick tab changes arrive before tab 2 is chosen again for real.
        TestApp.settle();
        pager.setCurrentItem(2);
        assertTrue(TestApp.waitFor(() -> TestApp.find(concerns, "SR-0042") != null));
        ViewGroup row = (ViewGroup) TestApp.find(concerns, "SR-0042").getParent();
        row.findViewById(R.id.txv_view_details).performClick();
        Intent details = shadowOf(concerns.getApplication()).getNextStartedActivity();
        // Started intents come out in order; others are skipped until the one for the wanted
        // ticket, and details is null if it never came.
        while (details != null && !"SR-0042".equals(details.getStringExtra("TicketNumber"))) {
            details = shadowOf(concerns.getApplication()).getNextStartedActivity();
        }
        // Robolectric records started activities without creating them, so the details screen is
        // built here from the captured intent.
        Activity concern = org.robolectric.Robolectric.buildActivity(ParentConcernsDetailsActivity.class, details).setup().get();
        assertTrue(((TextView) concern.findViewById(R.id.txv_description)).getText().toString()
                .endsWith("School's answer: The receipt was sent to your e-mail."));
    }

    @Test
    public void aConcernWithARefusedFileIsRaisedWithoutIt() throws Exception {
        SubmitFeeConcernActivity form = form(concerns(), "Receipt not received");
        // Steps use AppStart's "type:view_id=text" form.
        TestApp.step(form, "type:edt_details_of_concern=Paid on 10 November, no receipt.");
        // Picked from the phone's documents: the picker answers once the choice dialog is gone.
        form.findViewById(R.id.txv_attach_file).performClick();
        // Idles so the choice dialog is showing before Documents is looked up.
        TestApp.idle();
        TestApp.tap(TestApp.find(form, "Documents"));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The picker answers with a file Uri whose .exe extension the form refuses, so the toast
        // must name the allowed types.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(form, "receipt.exe"))));
        assertEquals("Only files with extension .doc.docx,.pdf,.jpg,.png, .heic, .heif are allowed", ShadowToast.getTextOfLatestToast());
        // The form still submits without the file; the OK dialog appearing marks the save as done.
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestApp.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK") != null));
        assertEquals("Paid on 10 November, no receipt.", lastConcern().get("Message").getAsString());
        assertEquals("", lastConcern().get("FileName").getAsString());
        TestApp.step(form, "tap:OK");
        // Tapping OK in the dialog closes the form.
        assertTrue(form.isFinishing());
        // Back on the concerns screen, the new concern is under Open.
        String ticket = lastConcern().get("TicketNumber").getAsString();
        // A freshly set-up concerns screen loads from the server, so the new ticket showing there
        // proves it was stored.
        Activity concerns = org.robolectric.Robolectric.setupActivity(ParentConcernsActivity.class);
        assertTrue(TestApp.waitFor(() -> TestApp.find(concerns, ticket) != null));
    }

    @Test
    public void feePlanChangeNeedsItsRequiredDocument() throws Exception {
        SubmitFeeConcernActivity form = form(concerns(), "Change Monthly Fee Plan");
        ViewGroup documents = form.findViewById(R.id.attachments_main_ll);
        // This category adds two document rows, which must exist before the first is used.
        assertTrue(TestApp.waitFor(() -> documents.getChildCount() == 2));
        TestApp.step(form, "type:father_occupation_et=Engineer");
        TestApp.step(form, "type:remarks_any_et=Lost my job in May");
        form.findViewById(R.id.btn_submit).performClick();
        // Submitting without the first document is refused with a toast, so nothing is saved yet.
        assertEquals("Please Upload Salary slip", ShadowToast.getTextOfLatestToast());

        documents.getChildAt(0).findViewById(R.id.choose_tv).performClick();
        TestApp.idle();
        TestApp.tap(TestApp.find(form, "Photos"));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file(form, "salary-slip.jpg").getAbsolutePath());
        // The photo picker answers with result code 100 and the paths under FilePaths, not with a
        // Uri.
        shadowOf(form).receiveResult(picker.intent, 100, new Intent().putStringArrayListExtra("FilePaths", paths));
        assertTrue(TestApp.waitFor(() -> "salary-slip.jpg".contentEquals(
                ((TextView) documents.getChildAt(0).findViewById(R.id.selected_doc_name_tv)).getText())));
        form.findViewById(R.id.btn_submit).performClick();
        // Polls until the newest saved concern has this service name; its Message then holds the
        // uploaded document's path.
        assertTrue(TestApp.waitFor(() -> lastConcern().get("ServiceName").getAsString().equals("Change Monthly Fee Plan")));
        assertTrue(lastConcern().get("Message").getAsString().contains("4_ParentConcerns/"));
        assertEquals("Engineer", lastConcern().get("FatherOccupation").getAsString());
    }
}
