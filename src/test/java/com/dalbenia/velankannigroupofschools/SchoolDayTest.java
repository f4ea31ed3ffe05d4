/*
 * Robolectric tests that sign in as a stub-server parent and walk through the school-day screens:
 * attendance, calendar events, work to record, timetable, lunch menu, PTM suggestions and
 * feedback. Each test opens a screen through TestApp, waits for the stub server's answer to fill a
 * list, grid, pager or table, then checks what the views show and, for suggestions and feedback,
 * what the server recorded. The attendance test adds absences to the server's data before opening
 * the screen, so that seeding must come first. The lunch menu test stops the server part way
 * through and calls TestApp.server() again in a finally block.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.AttendanceActivity;
import com.dalbenia.velankannigroupofschools.activity.DayWiseAttendanceActivity;
import com.dalbenia.velankannigroupofschools.activity.DetailEventActivity;
import com.dalbenia.velankannigroupofschools.activity.LunchMenuActivity;
import com.dalbenia.velankannigroupofschools.activity.ProfileActivity;
import com.dalbenia.velankannigroupofschools.fragment.DayFragment;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolDayTest {

    /**
     * Returns the text of the TextView at a row and column. A cast fails with ClassCastException
     * if the row is not a TableRow or the cell is not a TextView, and an index out of range gives
     * null from getChildAt and then a NullPointerException.
     */
    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    /** The table row whose first cell shows that text. */
    private static TableRow row(TableLayout table, String first) {
        // Scans rows from the top, header included, so if two rows start with the same text the
        // first one wins.
        for (int i = 0; i < table.getChildCount(); i++) {
            if (cell(table, i, 0).equals(first)) {
                return (TableRow) table.getChildAt(i);
            }
        }
        // Fails the test instead of returning null, so a missing date is reported by name.
        throw new AssertionError("no row " + first);
    }

    /** The event screen shows its one attachment. */
    /** The event's one file shows, downloads on a tap and then opens in a viewer. */
    private static void assertOneFile(Activity event, String name) {
        // The file list arrives asynchronously, and the grid has no adapter until it does.
        GridView files = event.findViewById(R.id.grid_files);
        assertTrue(TestApp.waitFor(() -> files.getAdapter() != null));
        assertEquals(1, files.getAdapter().getCount());
        // Builds the adapter's row views through TestApp.rows and takes the first, which is the
        // single file counted above.
        View download = TestApp.rows(files.getAdapter(), files).get(0).findViewById(R.id.download_image);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // The saved copy is expected in the app's storage directory under
        // MyClassBoard/Announcements. Its length is compared with the stub server's own copy so
        // the wait ends only when the download is complete, not just started.
        File saved = new File(Utility.getStorageDir(event) + "/MyClassBoard/Announcements/" + name);
        long size = new File("stubs/server/files/" + name).length();
        assertTrue(TestApp.waitFor(() -> saved.length() == size));
        // Runs pending main-thread work so the row knows the file is saved before the second tap.
        TestApp.idle();
        // A second tap on a downloaded file starts an ACTION_VIEW intent instead of downloading
        // again.
        download.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(event.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void attendanceEachSubjectsOwnCountsAndAMonthsDays() {
        // The child misses the first school day of this academic year's June, and its second period
        // the day after.
        Calendar day = Calendar.getInstance();
        // Moves to 1 June of the current academic year. Before June that is last year's June: in
        // March the year is last year's, while in August it is this year's.
        day.set(day.get(Calendar.YEAR) - (day.get(Calendar.MONTH) < Calendar.JUNE ? 1 : 0), Calendar.JUNE, 1);
        String[] missed = new String[2];
        // Steps forward one day at a time, skipping Saturdays and Sundays, until two weekdays are
        // collected. The increment also runs after the second hit, so day ends one day past it,
        // still in the same June.
        for (int i = 0; i < 2; day.add(Calendar.DAY_OF_MONTH, 1)) {
            if (day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                // Uses day-month-year with Locale.US so the digits match the first column of the
                // day table, whatever the device locale.
                missed[i++] = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(day.getTime());
            }
        }
        // Edits the stub server's live data under 2001 before the screen asks for it, so the
        // answer it serves includes both absences. The plain date is the full-day absence, and the
        // one suffixed with |P2 marks a single period, as the day rows checked below show.
        JsonArray absences = TestApp.server().data().getAsJsonObject("absences").getAsJsonArray("2001");
        absences.add(missed[0]);
        absences.add(missed[1] + "|P2");
        Activity attendance = TestApp.open("parent01", "Attendance");
        TableLayout subjects = attendance.findViewById(R.id.tl_attendance);
        assertTrue(TestApp.waitFor(() -> subjects.getChildCount() > 0));
        // Row 0 is the header and the last row holds the totals.
        int last = subjects.getChildCount() - 1;
        assertEquals("Subject Name", cell(subjects, 0, 0));
        assertEquals("Total", cell(subjects, last, 0));
        // For each of the first three count columns, the subject rows in between must add up to
        // the totals row.
        for (int column = 1; column <= 3; column++) {
            int sum = 0;
            for (int row = 1; row < last; row++) {
                sum += Integer.parseInt(cell(subjects, row, column));
            }
            assertEquals(Integer.parseInt(cell(subjects, last, column)), sum);
        }
        // With more than one subject counted, the first subject's figure must differ from the
        // total. This catches every subject simply showing the school-wide count.
        assertNotEquals(cell(subjects, 1, 1), cell(subjects, last, 1));

        ListView months = attendance.findViewById(R.id.months);
        // Twelve months are listed. The first opens June, matching an academic year that starts in
        // June.
        assertEquals(12, months.getAdapter().getCount());
        TestApp.tap(months.getChildAt(0));
        Activity june = TestApp.next(attendance);
        assertTrue(june instanceof DayWiseAttendanceActivity);
        // day is still inside June after the loop, so its year is the academic year's.
        assertEquals("June " + day.get(Calendar.YEAR), june.getTitle().toString());
        TableLayout days = june.findViewById(R.id.tl_attendance);
        assertTrue(TestApp.waitFor(() -> days.getChildCount() > 0));
        // In the header, index 3 is the third period's column and index 8 the absent percentage.
        assertEquals("P3", cell(days, 0, 3));
        assertEquals("Absent(%)", cell(days, 0, 8));
        // The full-day absence shows 3 in columns 4 and 6, with column 6 in red.
        TableRow absent = row(days, missed[0]);
        assertEquals("3", ((TextView) absent.getChildAt(4)).getText().toString());
        assertEquals("3", ((TextView) absent.getChildAt(6)).getText().toString());
        assertEquals(Color.RED, ((TextView) absent.getChildAt(6)).getCurrentTextColor());
        // The single-period absence shows 2 in column 5, and 66.67 in column 7, which is 2 ÷ 3 ×
        // 100 rounded to two places.
        TableRow partly = row(days, missed[1]);
        assertEquals("2", ((TextView) partly.getChildAt(5)).getText().toString());
        assertEquals("66.67", ((TextView) partly.getChildAt(7)).getText().toString());
    }

    @Test
    public void attendanceLeftBeforeItsAnswerArrives() {
        ProfileActivity home = TestApp.home("parent01");
        TestApp.tap(TestApp.byText(TestApp.tile(home, "Attendance"), "Attendance"));
        // Takes the intent the tile tap would have started, so the attendance screen can be driven
        // through its lifecycle by hand.
        Intent attendance = shadowOf(home).getNextStartedActivity();
        // Left as soon as it shows: the answer comes to a screen that is gone, and is dropped.
        Robolectric.buildActivity(AttendanceActivity.class, attendance).create().start().stop().destroy();
        // Runs the pending work, including the late server answer, after the screen is destroyed.
        // The test passes as long as nothing throws.
        TestApp.settle();
    }

    @Test
    public void calendarEventsAndAnEventsAttachment() {
        Activity calendar = TestApp.open("parent01", "Calendar");
        List<View> events = TestApp.loadedRows(calendar);
        assertEquals("Parents' Orientation", TestApp.text(events.get(0), R.id.heading));
        assertEquals("Holiday", TestApp.text(events.get(1), R.id.txv_event_type));
        // The holiday has no attachment, so its link is hidden. The first event's link opens its
        // detail screen.
        assertEquals(View.GONE, events.get(1).findViewById(R.id.attachment_tv).getVisibility());
        TestApp.tap(events.get(0).findViewById(R.id.attachment_tv));
        Activity event = TestApp.next(calendar);
        assertTrue(event instanceof DetailEventActivity);
        assertEquals("Parents' Orientation", event.getTitle().toString());
        assertOneFile(event, "circular.pdf");
    }

    @Test
    public void workToRecordMonthByMonthAndAnEntrysFile() {
        Activity wtr = TestApp.open("parent01", "Work To Record");
        List<View> entries = TestApp.loadedRows(wtr);
        // Three rows are checked to confirm the entries come back in month order.
        assertEquals("Jun 2026", TestApp.text(entries.get(0), R.id.month));
        assertEquals("Jul 2026", TestApp.text(entries.get(1), R.id.month));
        assertEquals("Nov 2026", TestApp.text(entries.get(2), R.id.month));
        TestApp.tap(entries.get(0).findViewById(R.id.filestatus_image));
        Activity entry = TestApp.next(wtr);
        assertEquals("Reading", entry.getTitle().toString());
        // The description is looked up from the screen's content root, and only its opening words
        // are compared.
        assertTrue(TestApp.text(entry.findViewById(android.R.id.content), R.id.txv_description).startsWith("Read chapter 1"));
        assertOneFile(entry, "homework.pdf");
    }

    @Test
    public void timetableDayByDayWithTheClassTeacherAndRoom() {
        AppCompatActivity timetable = (AppCompatActivity) TestApp.open("parent01", "Timetable");
        ViewPager pager = timetable.findViewById(R.id.pager);
        // The pager's adapter appears only once the timetable answer has arrived.
        assertTrue(TestApp.waitFor(() -> pager.getAdapter() != null));
        assertEquals("Class Teacher: Mrs. Lata Rao · Block A, Room 5", timetable.getSupportActionBar().getSubtitle().toString());
        // There are five pages, one per weekday, starting with Monday.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Monday", pager.getAdapter().getPageTitle(0).toString());
        // Idling lets the pager attach its first fragment before the fragment list is read.
        TestApp.idle();
        Fragment monday = timetable.getSupportFragmentManager().getFragments().get(0);
        assertTrue(monday instanceof DayFragment);
        ListView periods = (ListView) monday.getView();
        // Monday has four rows. The row at index 2 is the break, shown with its time range and no
        // teacher.
        assertEquals(4, periods.getAdapter().getCount());
        assertEquals("09:00-09:40  Maths - Mrs. Lata Rao", periods.getAdapter().getItem(0));
        assertEquals("10:20-10:40  Break", periods.getAdapter().getItem(2));
    }

    @Test
    public void lunchMenuOfTheMonthAlsoWithTheServerDown() {
        TestApp.open("parent01", "Lunch Menu");
        // The screen opened from the tile is not used after this. A second LunchMenuActivity is
        // set up directly, and its loaded rows are read.
        List<View> days = TestApp.loadedRows(Robolectric.setupActivity(LunchMenuActivity.class));
        View first = days.get(0);
        // The day column shows an ordinal day of the month, such as 1st or 22nd.
        assertTrue(TestApp.text(first, R.id.time_duration).matches("\\d+(st|nd|rd|th)"));
        boolean monday = false;
        // The day that carries this dish changes from month to month, so every row is checked for
        // it.
        for (View day : days) {
            monday |= TestApp.text(day, R.id.description_messages).equals("Rice, dal & curd");
        }
        assertTrue(monday);

        // With the server stopped, a fresh screen must fall back to the menu kept from the first
        // load. It announces this with a toast and shows the same number of days and the same
        // first entry.
        SchoolServer.stop();
        try {
            List<View> saved = TestApp.loadedRows(Robolectric.setupActivity(LunchMenuActivity.class));
            assertEquals("Showing the saved menu", ShadowToast.getTextOfLatestToast());
            assertEquals(days.size(), saved.size());
            assertEquals(TestApp.text(first, R.id.description_messages), TestApp.text(saved.get(0), R.id.description_messages));
        } finally {
            // Runs whether or not the offline assertions pass.
            TestApp.server();
        }
    }

    @Test
    public void ptmSchedulesAndANewSuggestion() {
        Activity ptm = TestApp.open("parent01", "PTM");
        RecyclerView list = ptm.findViewById(R.id.list);
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null));
        // Lays out the rows so findViewByPosition returns views instead of null.
        TestApp.idle();
        View term1 = list.getLayoutManager().findViewByPosition(0);
        assertEquals("More sports periods, please", TestApp.text(term1, R.id.txv_parent_sugg));
        // A schedule that already has a suggestion hides its add-suggestion control. The second
        // schedule's control is still there to tap.
        assertEquals(View.GONE, term1.findViewById(R.id.tv_parent_suggestion).getVisibility());

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_parent_suggestion).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty suggestion is refused with a toast, and the dialog stays open for another try.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Please enter your suggestion", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The dialog's text box is the first EditText under its decor view.
        TestApp.first(dialog.getWindow().getDecorView(), EditText.class).setText("Please share the science syllabus");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.waitFor(() -> "Your suggestion is saved".equals(ShadowToast.getTextOfLatestToast())));
        // Waits for row 1 to show the new text, which needs the list to refresh after the save.
        assertTrue(TestApp.waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null
                && "Please share the science syllabus".equals(TestApp.text(list.getLayoutManager().findViewByPosition(1), R.id.txv_parent_sugg))));
    }

    @Test
    public void feedbackIsOnePickedRatingSent() {
        Activity feedback = TestApp.open("parent03", "Feedback");
        ListView ratings = feedback.findViewById(R.id.ratings);
        assertTrue(TestApp.waitFor(() -> ratings.getAdapter() != null));
        TestApp.idle();
        // Sending before any rating is picked is refused with a toast.
        feedback.findViewById(R.id.btn_send).performClick();
        assertEquals("Please pick a rating", ShadowToast.getTextOfLatestToast());

        // Picking row 2 and then row 3 must leave only row 3 checked, so the screen keeps a single
        // choice.
        ratings.getChildAt(2).findViewById(R.id.ll).performClick();
        ratings.getChildAt(3).findViewById(R.id.ll).performClick();
        TestApp.idle();
        assertEquals(R.drawable.check_radio, shadowImage(ratings.getChildAt(3)));
        assertEquals(R.drawable.uncheck_radio, shadowImage(ratings.getChildAt(2)));
        feedback.findViewById(R.id.btn_send).performClick();
        assertTrue(TestApp.waitFor(feedback::isFinishing));
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        JsonArray sent = TestApp.server().records("feedback");
        // The last feedback record on the server carries the picked rating, row index 3, as
        // RatingID 4.
        assertEquals("4", sent.get(sent.size() - 1).getAsJsonObject().get("RatingID").getAsString());
    }

    /**
     * Returns the resource id the status image's drawable was created from, read through its
     * shadow, to tell the checked radio from the unchecked one.
     */
    private static int shadowImage(View row) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) row.findViewById(R.id.img_select_status)).getDrawable())
                .getCreatedFromResId();
    }
}
