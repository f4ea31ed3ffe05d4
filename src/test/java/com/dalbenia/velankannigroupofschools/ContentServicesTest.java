/*
 * Walks the learning content screens signed in as parent01. One path goes through a subject
 * browser, down through units, sub-topics, queries and results to a web page. Others cover course
 * packs (a demo, a purchase, and a paid pack's subjects and topics), a webinar list, and classroom
 * announcements and assignments. Screens a click opens are followed with TestApp.next. Pages left
 * to other apps, or not under test, are checked only through the intent their click started.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.DesignMateSubjectsActivity;
import com.dalbenia.velankannigroupofschools.activity.DesignMateTopicsActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoWebViewActivity;
import com.dalbenia.velankannigroupofschools.activity.SelectPaymentGateWayActivity;
import com.dalbenia.velankannigroupofschools.activity.WebviewWizenozeActivity;
import com.dalbenia.velankannigroupofschools.activity.WizenozeQueriesActivity;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentServicesTest {

    @Test
    public void aWizenozeSubjectUnitSubTopicQueryAndResult() {
        Activity subjects = TestApp.open("parent01", "Wizenoze");
        RecyclerView grid = TestApp.loadedList(subjects);
        // Clicks the first subject's card; the units screen it opens must be titled with that
        // subject.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wizenoze_sub_ll).performClick();
        Activity units = TestApp.next(subjects);
        assertEquals("Science", units.getTitle().toString());
        List<View> unitRows = TestApp.loadedRows(units);
        unitRows.get(0).findViewById(R.id.unit_cv).performClick();
        // Opening a unit shows its sub-topics in a ListView of the same activity, not in a new
        // screen.
        ListView list = TestApp.contentList(units);
        List<View> children = TestApp.rows(list.getAdapter(), list);
        assertEquals("Food chains", TestApp.text(children.get(0), R.id.txv_wizenoze_childrens));
        children.get(0).findViewById(R.id.children_cv).performClick();
        Activity queries = TestApp.next(units);
        assertTrue(queries instanceof WizenozeQueriesActivity);
        List<View> queryRows = TestApp.loadedRows(queries);
        // Two query rows appear; only the first is followed to its results, which are titled with
        // the query's text.
        assertEquals(2, queryRows.size());
        queryRows.get(0).findViewById(R.id.queries_cv).performClick();
        Activity results = TestApp.next(queries);
        assertEquals("food chain for kids", results.getTitle().toString());
        TestApp.loadedRows(results).get(0).findViewById(R.id.topic_cv).performClick();
        Activity page = TestApp.next(results);
        assertTrue(page instanceof WebviewWizenozeActivity);
        WebView web = TestApp.first(page.getWindow().getDecorView(), WebView.class);
        // The shadow WebView records the last URL handed to it, which must be the chosen result's
        // link.
        assertEquals("https://www.bbc.co.uk/bitesize/topics/zbnnb9q", shadowOf(web).getLastLoadedUrl());
        // Back shows the units again.
        units.onBackPressed();
        assertEquals(2, TestApp.contentList(units).getAdapter().getCount());
    }

    @Test
    public void designMatePacksDemoBuyingUnpaidAndABoughtPacksSubjectsAndTopics() {
        Activity packs = TestApp.open("parent01", "DesignMate");
        // Tab 0 lists every pack with its price; the first pack's demo opens its topics screen.
        List<View> rows = TestApp.tabRows(packs, 0);
        assertEquals("Rs.1180", TestApp.text(rows.get(0), R.id.txv_amount));
        rows.get(0).findViewById(R.id.txv_view_demo).performClick();
        Activity demo = TestApp.next(packs);
        assertTrue(demo instanceof DesignMateTopicsActivity);
        List<View> demos = TestApp.loadedRows(demo);
        assertEquals(2, demos.size());
        // Item 1 of the demo topics starts a video page, checked only by the started class.
        TestApp.contentList(demo).performItemClick(demos.get(1), 1, 1);
        assertEquals(LearningVideoWebViewActivity.class.getName(), shadowOf(demo).getNextStartedActivity().getComponent().getClassName());

        rows.get(1).findViewById(R.id.txv_buy).performClick();
        assertEquals(SelectPaymentGateWayActivity.class.getName(), shadowOf(packs).getNextStartedActivity().getComponent().getClassName());
        // The bought tab stays empty while nothing is paid.
        assertEquals(0, TestApp.tabRows(packs, 1).size());

        // The one exception: the test marks the half-yearly pack paid at the stand-in.
        JsonObject licence = new JsonObject();
        // The fields mirror a paid licence record; after adding it, the screen is opened again so
        // the packs and licences are fetched anew.
        licence.addProperty("StudentEnrollmentID", "2001");
        licence.addProperty("CoursePackId", 42);
        licence.addProperty("DesignmateLicenseId", 77);
        licence.addProperty("ActivationDate", "17-Dec-2026");
        licence.addProperty("ExpiryDate", "15-Jun-2027");
        licence.addProperty("McbTransactionId", "MCB12345");
        licence.addProperty("PaidAmount", 708.0);
        licence.addProperty("PaidDate", "17-Dec-2026");
        TestApp.server().data().getAsJsonArray("designMateLicences").add(licence);
        Activity again = TestApp.open("parent01", "DesignMate");
        // The bought tab now lists the licence with its transaction id.
        assertEquals("MCB12345", TestApp.text(TestApp.tabRows(again, 1).get(0), R.id.txv_transaction_id));
        // The second pack in tab 0 now offers Watch now, which opens its subjects.
        TestApp.tabRows(again, 0).get(1).findViewById(R.id.txv_watch_now).performClick();
        Activity subjects = TestApp.next(again);
        assertTrue(subjects instanceof DesignMateSubjectsActivity);
        List<View> subjectRows = TestApp.loadedRows(subjects);
        assertEquals("2 Topics", TestApp.text(subjectRows.get(0), R.id.txv_topic_count));
        // Clicking the first subject, with 2 topics, opens a topics list titled by subject whose
        // adapter items are plain strings.
        TestApp.contentList(subjects).performItemClick(subjectRows.get(0), 0, 0);
        Activity topics = TestApp.next(subjects);
        assertEquals("Maths", topics.getTitle().toString());
        assertEquals("Measuring length", TestApp.contentList(topics).getAdapter().getItem(1));
    }

    @Test
    public void webinarsRegisterJoinAndExpired() {
        // Called before any link is opened, since the join and view-more clicks fire intents with
        // web URLs.
        TestApp.installBrowser();
        Activity webinars = TestApp.open("parent01", "Webinars");
        ListView list = TestApp.contentList(webinars);
        // The rows are tried in reverse: position 2 is expired and only toasts, 1 starts its
        // meeting link, and 0 asks in a dialog before registering.
        list.performItemClick(null, 2, 2);
        assertEquals("Expired", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 1, 1);
        Intent join = shadowOf(webinars).getNextStartedActivity();
        assertEquals("https://meet.jit.si/VelankanniWebinar2", join.getDataString());

        list.performItemClick(null, 0, 0);
        AlertDialog register = (AlertDialog) ShadowDialog.getLatestDialog();
        register.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Registration finishes after the dialog, so the test polls until row 0's status reads
        // Registered.
        assertTrue(TestApp.waitFor(() -> "Registered".equals(TestApp.text(TestApp.rows(list.getAdapter(), list).get(0), R.id.txv_status))));
    }

    @Test
    public void classroomAnnouncementsAndAssignmentsOpenTheirLinks() {
        TestApp.installBrowser();
        Activity classroom = TestApp.open("parent01", "Google Classroom");
        ViewPager pager = classroom.findViewById(R.id.pager);
        // Both pages come straight from the adapter, so the assignments list can be checked for an
        // adapter before its tab is shown.
        RecyclerView announcements = (RecyclerView) ((ListsPagerAdapter) pager.getAdapter()).getPage(0);
        RecyclerView assignments = (RecyclerView) ((ListsPagerAdapter) pager.getAdapter()).getPage(1);
        assertTrue(TestApp.waitFor(() -> announcements.getAdapter() != null && assignments.getAdapter() != null));
        // Idles so the RecyclerView lays out its rows, because findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        TestApp.idle();
        View first = announcements.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Test on Friday", TestApp.text(first, R.id.txv_title));
        first.findViewById(R.id.txv_view_more).performClick();
        assertEquals("https://classroom.google.com/c/NTA1/p/MTE", shadowOf(classroom).getNextStartedActivity().getDataString());
        pager.setCurrentItem(1);
        // Showing tab 1 and idling lays out the assignment rows in the same way.
        TestApp.idle();
        View worksheet = assignments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Topic Name : Fractions", TestApp.text(worksheet, R.id.txv_topic));
        worksheet.findViewById(R.id.txv_view_more).performClick();
        assertEquals("https://classroom.google.com/c/NTA1/a/MjE/details", shadowOf(classroom).getNextStartedActivity().getDataString());
    }
}
