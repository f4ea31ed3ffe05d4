/*
 * Tests for the record screens: discipline incidents, anecdotes, certificates, gate passes,
 * transport, forms and admission enquiries, each opened as a seeded parent against the local stub
 * server. Several screens build their pages inside a ListsPagerAdapter, and the tests reach each
 * control by its child index within a page, so the page layouts' child order is part of what these
 * tests rely on. row binds a RecyclerView row outside layout, pick drives a DatePickerDialog, and
 * fetch requests the school's form page over HTTP the way the form's web view would. Requests and
 * enquiries sent here are written to the stub server, and the tests read them back from its
 * records.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.DisciplineDetailActivity;
import com.dalbenia.velankannigroupofschools.activity.DynamicFormsActivity;
import com.dalbenia.velankannigroupofschools.activity.ParentConcernsActivity;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.dalbenia.velankannigroupofschools.activity.ViewFileFromUrlActivity;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.dalbenia.velankannigroupofschools.activity.WebViewActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Test
    public void disciplineIncidentsAndAnIncidentsDetails() {
        Activity discipline = TestApp.open("parent01", "Discipline");
        RecyclerView incidents = TestApp.loadedList(discipline);
        // The incident list shows two items, and its first card leads to the detail screen for
        // that incident.
        assertEquals(2, incidents.getAdapter().getItemCount());
        View uniform = incidents.getLayoutManager().findViewByPosition(0);
        assertEquals("Uniform", TestApp.text(uniform, R.id.title_tv));
        uniform.findViewById(R.id.view_details_bt).performClick();
        Activity detail = TestApp.next(discipline);
        assertTrue(detail instanceof DisciplineDetailActivity);
        assertEquals("Uniform", detail.getTitle().toString());
        RecyclerView entries = TestApp.loadedList(detail);
        assertEquals(2, entries.getAdapter().getItemCount());
        View first = entries.getLayoutManager().findViewByPosition(0);
        // The first entry's date carries a time, while the second entry's date has none and its
        // remarks row is gone.
        assertEquals("02-12-2026 02:05 PM", TestApp.text(first, R.id.date_tv));
        assertEquals("Warned; the card is to be worn daily", TestApp.text(first, R.id.desc_tv));
        View second = entries.getLayoutManager().findViewByPosition(1);
        assertEquals("02-12-2026", TestApp.text(second, R.id.date_tv));
        assertEquals(View.GONE, second.findViewById(R.id.remarks_ll).getVisibility());
    }

    @Test
    public void teachersAnecdotes() {
        Activity anecdotal = TestApp.open("parent01", "Anecdotal");
        List<View> anecdotes = TestApp.loadedRows(anecdotal);
        assertEquals(2, anecdotes.size());
        assertEquals("Helped a classmate", TestApp.text(anecdotes.get(0), R.id.txv_anecdote_name));
        assertEquals("By Mrs. Lata Rao at 07-12-2026", TestApp.text(anecdotes.get(0), R.id.txv_details));
    }

    @Test
    public void certificatesOpenAsPictureOrDocument() {
        Activity certificates = TestApp.open("parent01", "Certificates");
        RecyclerView list = TestApp.loadedList(certificates);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.txv_view).performClick();
        Intent picture = shadowOf(certificates.getApplication()).getNextStartedActivity();
        // A picture certificate opens in WebViewActivity with the title and file passed as extras.
        assertEquals(WebViewActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("Sports Certificate", picture.getStringExtra("Title"));
        assertEquals("http://127.0.0.1:8089/files/photo4.png", picture.getStringExtra("URL"));
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.txv_view).performClick();
        Intent document = shadowOf(certificates.getApplication()).getNextStartedActivity();
        // A document certificate goes out as a plain ACTION_VIEW intent with the file as its data.
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertEquals("http://127.0.0.1:8089/files/circular.pdf", document.getDataString());
    }

    @Test
    public void gatePassesOfTodayPendingAndBetweenTwoDates() {
        // The seed's pass approved for today, and the pickup on it.
        Activity gatePass = TestApp.open("parent01", "Gate Pass");
        ViewPager pager = gatePass.findViewById(R.id.pager);
        ListsPagerAdapter pages = (ListsPagerAdapter) pager.getAdapter();
        // getPage returns the page view the adapter built; on today's page child 0 is the
        // approved-pass list and child 1 is the pickup list.
        ViewGroup today0 = (ViewGroup) pages.getPage(0);
        RecyclerView approved = (RecyclerView) today0.getChildAt(0);
        ListView pickups = (ListView) today0.getChildAt(1);
        assertTrue(TestApp.waitFor(() -> approved.getAdapter() != null && pickups.getAdapter() != null));
        assertEquals(1, approved.getAdapter().getItemCount());
        // The pickup adapter's items are plain strings, so a row's text is compared directly.
        assertEquals("Picked up by Suresh (Uncle) at 01:05 PM", pickups.getAdapter().getItem(0));
        // The row is bound directly because the page may not have been laid out.
        View shown = row(approved, 0);
        assertEquals("GP-118", TestApp.text(shown, R.id.gate_pass_id));
        assertEquals("Suresh (Uncle)", TestApp.text(shown, R.id.going_with_tv));

        RecyclerView pending = (RecyclerView) ((ViewGroup) pages.getPage(1)).getChildAt(0);
        assertTrue(TestApp.waitFor(() -> pending.getAdapter() != null));
        View dental = row(pending, 0);
        assertEquals("GP-112", TestApp.text(dental, R.id.gate_pass_id));
        // A pending pass shows "--NA--" where the name of whoever gave permission would go.
        assertEquals("--NA--", TestApp.text(dental, R.id.permission_given_by_tv));

        ViewGroup range = (ViewGroup) pages.getPage(2);
        // The range page's children are the start button, the end button and then the result list;
        // months count from 0, so 10 and 11 are the eleventh and twelfth months.
        pick(range.getChildAt(0), 2026, 10, 1);
        pick(range.getChildAt(1), 2026, 11, 10);
        RecyclerView between = (RecyclerView) range.getChildAt(2);
        assertTrue(TestApp.waitFor(() -> between.getAdapter() != null));
        assertEquals(2, between.getAdapter().getItemCount());
        assertEquals("Doctor visit", TestApp.text(row(between, 0), R.id.reason_tv));
        assertEquals("GP-107", TestApp.text(row(between, 1), R.id.gate_pass_id_tv));
    }

    /** The list's row at that position, drawn as the list would. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The unchecked cast lets the adapter's generic holder type be used for both calls below.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creating and binding a holder directly gives the row's views without the list laying it
        // out, so positions that are off-screen can be read as well.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the date button and sets that date (month from 0) in its calendar. */
    private static void pick(View button, int year, int month, int day) {
        button.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate sets the picker, and the positive button passes the date to the listener;
        // idle then runs whatever the listener posted.
        dialog.updateDate(year, month, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    @Test
    public void busDriverAndStopsTrackingAndAStopChangeRequest() {
        Activity transport = TestApp.open("parent04", "Transport");
        // The bus line is filled asynchronously, so the test waits until it starts with "Bus "
        // before reading it.
        assertTrue(TestApp.waitFor(() -> TestApp.text(transport.getWindow().getDecorView(), R.id.txv_bus).startsWith("Bus ")));
        assertEquals("Bus KA 01 F 6789, Route 5", TestApp.text(transport.getWindow().getDecorView(), R.id.txv_bus));
        assertEquals("Pickup: MG Road at 07:55 AM", TestApp.text(transport.getWindow().getDecorView(), R.id.txv_pickup));
        // The drop line is waited for separately, because it can arrive after the bus and pickup
        // lines.
        assertTrue(TestApp.waitFor(() -> "Drop: Lake View at 01:10 PM".equals(TestApp.text(transport.getWindow().getDecorView(), R.id.txv_drop))));
        transport.findViewById(R.id.btn_call).performClick();
        // The call button starts an intent whose data is a tel: URI for the driver's number.
        assertEquals("tel:9845067890", shadowOf(transport).getNextStartedActivity().getDataString());
        transport.findViewById(R.id.btn_track).performClick();
        Intent track = shadowOf(transport).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/track/KA01F6789", track.getStringExtra("URL"));

        View changeStop = transport.findViewById(R.id.btn_change_stop);
        // The change-stop button gets its click listener only once the route data has loaded, so
        // the test waits for it before clicking.
        assertTrue(TestApp.waitFor(changeStop::hasOnClickListeners));
        changeStop.performClick();
        // TestApp.first returns the first ExpandableListView in the dialog's view tree, which
        // lists the routes as groups and their stops as children.
        ExpandableListView routes = TestApp.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ExpandableListView.class);
        assertEquals(2, routes.getExpandableListAdapter().getGroupCount());
        // getChildView builds the view for child 1 of group 0, and clicking it directly stands for
        // choosing that pickup stop.
        routes.getExpandableListAdapter().getChildView(0, 1, true, null, routes).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Your request is registered as SR-")));
        ListView requests = transport.findViewById(R.id.requests);
        assertTrue(TestApp.waitFor(() -> requests.getAdapter() != null && requests.getAdapter().getCount() == 1));
        // Removing the toast's fixed prefix leaves the request number that begins with SR-, and
        // that number must begin the new request row.
        String ticket = ShadowToast.getTextOfLatestToast().replace("Your request is registered as ", "");
        assertTrue(((String) requests.getAdapter().getItem(0)).startsWith(ticket + ": Route 4, pickup at Gandhi Nagar from "));

        // The drop stop, through the same concern.
        transport.findViewById(R.id.btn_change_drop).performClick();
        routes = TestApp.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ExpandableListView.class);
        // Child 1 of group 1 is the stop chosen as the new drop point.
        routes.getExpandableListAdapter().getChildView(1, 1, true, null, routes).performClick();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("From the next school day, the drop will be at Lake View (Route 5).",
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.waitFor(() -> requests.getAdapter().getCount() == 2));
        assertTrue(((String) requests.getAdapter().getItem(1)).contains(": Route 5, drop at Lake View from "));
        // Tapping a request row opens the parent concerns screen.
        TestApp.tap(requests.getChildAt(0));
        assertEquals(ParentConcernsActivity.class.getName(), shadowOf(transport).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPendingFormFilledAndSentAndASentFormsAnswers() throws Exception {
        Activity forms = TestApp.open("parent01", "Forms");
        List<View> rows = TestApp.loadedRows(forms);
        // Row 0 is a pending form that shows a fill button, and row 1 is a form already sent.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.txv_fill_form).getVisibility());
        assertEquals("Form filled on 05-12-2026", TestApp.text(rows.get(1), R.id.txv_entry_date));

        rows.get(1).findViewById(R.id.txv_view_form).performClick();
        Activity sent = TestApp.next(forms);
        assertEquals("Medical Form", sent.getTitle().toString());
        List<View> fields = TestApp.loadedRows(sent);
        assertEquals("B+", TestApp.text(fields.get(0), R.id.txv_column_value));
        // Field 1's picture opens ViewFileFromUrlActivity, while field 2's file opens
        // PdfViewActivity.
        fields.get(1).findViewById(R.id.img).performClick();
        Intent picture = shadowOf(sent).getNextStartedActivity();
        assertEquals(ViewFileFromUrlActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/photo2.png", picture.getStringExtra("URL"));
        fields.get(2).findViewById(R.id.img).performClick();
        assertEquals(PdfViewActivity.class.getName(), shadowOf(sent).getNextStartedActivity().getComponent().getClassName());

        rows.get(0).findViewById(R.id.txv_fill_form).performClick();
        Activity fill = TestApp.next(forms);
        WebView web = fill.findViewById(R.id.webview);
        // getLastLoadedUrl gives the page the web view was told to load, with the form and
        // enrollment ids in its query.
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8089/web/forms/fill?FormId=3&StudentEnrollmentID=2001", page);
        // The school's page, as the web view shows it and sends it.
        assertTrue(fetch(page, null).contains("Emergency contact"));
        // The fields are posted straight to the sent page, and onPageFinished for that page is
        // what makes the fill screen finish.
        fetch("http://127.0.0.1:8089/web/forms/sent", "FormId=3&StudentEnrollmentID=2001&Field0=Anand+Kumar&Field1=9845000101");
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1:8089/web/forms/sent");
        assertTrue(fill.isFinishing());
        // Once it is sent, a freshly built forms list shows the view button on the first form.
        Activity again = Robolectric.setupActivity(DynamicFormsActivity.class);
        View consent = TestApp.loadedRows(again).get(0);
        assertEquals(View.VISIBLE, consent.findViewById(R.id.txv_view_form).getVisibility());
    }

    /** What a browser gets for the page (posting the form's fields, if any). */
    private static String fetch(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A null form means a plain GET; asking for output makes HttpURLConnection send a POST
        // carrying the URL-encoded fields.
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The status must be 200 before the body is read, so a failed request fails here rather
        // than when the stream is read.
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void anAdmissionEnquirySentAndTheEnquiriesWithTheirCounts() {
        Activity enquiry = TestApp.open("parent01", "Admission Enquiry");
        ListsPagerAdapter pages = (ListsPagerAdapter) ((ViewPager) enquiry.findViewById(R.id.pager)).getAdapter();
        // In the form the children are, by index, 0 the academic year, 1 the class, 3 the state
        // and 4 the district spinner.
        ViewGroup form = (ViewGroup) ((ViewGroup) pages.getPage(0)).getChildAt(0);
        Spinner states = (Spinner) form.getChildAt(3);
        Spinner districts = (Spinner) form.getChildAt(4);
        // The district spinner's adapter is set asynchronously, so the test waits for it before
        // changing the state.
        assertTrue(TestApp.waitFor(() -> districts.getAdapter() != null));
        assertEquals("2026-2027", ((Spinner) form.getChildAt(0)).getSelectedItem());
        states.setSelection(1);
        // Choosing state 1 reloads the districts, and the wait ends once the first district is the
        // one expected for that state.
        assertTrue(TestApp.waitFor(() -> "Chennai".equals(districts.getAdapter().getItem(0))));
        ((Spinner) form.getChildAt(1)).setSelection(4);

        TestApp.tap(TestApp.find(enquiry, "Submit"));
        // Submitting with the name empty is refused with a toast, and no enquiry is sent.
        assertTrue(TestApp.waitFor(() -> "Please fill the student name".equals(ShadowToast.getTextOfLatestToast())));
        // step with "type:hint=value" types the value into the field whose hint is given.
        TestApp.step(enquiry, "type:Student name=Asha K");
        TestApp.step(enquiry, "type:Date of birth (dd-MM-yyyy)=01-06-2021");
        TestApp.step(enquiry, "type:Father's name=Kiran K");
        TestApp.step(enquiry, "type:Father's mobile=9876543210");
        TestApp.tap(TestApp.find(enquiry, "Submit"));
        assertTrue(TestApp.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Thank you, your enquiry number is ENQ-")));
        JsonArray enquiries = TestApp.server().records("enquiries");
        // The newest server record is the enquiry just sent; class index 4 is stored as "Class 5"
        // and the district as its City.
        JsonObject sent = enquiries.get(enquiries.size() - 1).getAsJsonObject();
        assertEquals("Class 5", sent.get("Class").getAsString());
        assertEquals("Chennai", sent.get("City").getAsString());

        ViewGroup list = (ViewGroup) pages.getPage(1);
        Calendar today = Calendar.getInstance();
        pick(list.getChildAt(0), 2026, 10, 1);
        // The range runs from month 10 up to today, so it takes in the enquiry just sent, and that
        // enquiry is item 2 of the three rows.
        pick(list.getChildAt(1), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        ListView made = (ListView) list.getChildAt(3);
        assertTrue(TestApp.waitFor(() -> made.getAdapter() != null && made.getAdapter().getCount() == 3));
        assertTrue(((String) made.getAdapter().getItem(2)).startsWith("Asha K, Class 5 (New, "));
        TextView counts = (TextView) list.getChildAt(2);
        assertTrue(TestApp.waitFor(() -> counts.getText().length() > 0));
        // The counts line tallies the listed enquiries by status, one in each of the three
        // statuses.
        assertEquals("New: 1 · Contacted: 1 · Admitted: 1", counts.getText().toString());
    }
}
