/*
 * Checks the examination screens of parent01. It covers the upcoming list and month-by-month
 * results per term, with each month's analysis and each exam's subject marks. It also covers the
 * summative exam list: its paper, its corrected and handed-in answer sheets, and the upload of a
 * new sheet. Detail screens opened by clicks are followed with TestApp.next, and several of their
 * rows are plain strings read from the adapter.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalbenia.velankannigroupofschools.activity.ExamAnalysisActivity;
import com.dalbenia.velankannigroupofschools.activity.IPEDetailActivity;
import com.dalbenia.velankannigroupofschools.activity.ObjectiveDetailActivity;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamsTest {

    @Test
    public void nextExaminationsAtMostThree() {
        Activity exams = TestApp.open("parent01", "Examination");
        ListView upcoming = exams.findViewById(R.id.lst_upcoming);
        assertTrue(TestApp.waitFor(() -> upcoming.getAdapter() != null));
        List<View> rows = TestApp.rows(upcoming.getAdapter(), upcoming);
        // Exactly three upcoming rows are expected, and the first is checked for its name and date
        // text.
        assertEquals(3, rows.size());
        assertEquals("Term 2 Maths", TestApp.text(rows.get(0), R.id.examination_name));
        assertEquals("12-03-2027", TestApp.text(rows.get(0), R.id.date_text));
    }

    @Test
    public void resultsMonthByMonthAMonthsAnalysisAndAnExamsSubjectMarks() {
        Activity exams = TestApp.open("parent01", "Examination");
        ListView months = exams.findViewById(R.id.lst_months);
        assertTrue(TestApp.waitFor(() -> months.getAdapter() != null));
        List<View> term1 = TestApp.rows(months.getAdapter(), months);
        assertEquals(2, term1.size());
        assertEquals("July 2026", TestApp.text(term1.get(0), R.id.txv_month_name));
        // Each month row holds its own ListView of that month's exams.
        ListView july = term1.get(0).findViewById(R.id.lst_exams);
        assertEquals(2, july.getAdapter().getCount());

        // The month's chart icon opens the analysis, whose rows read name: marks / maximum.
        term1.get(0).findViewById(R.id.img_chart).performClick();
        Activity analysis = TestApp.next(exams);
        assertTrue(analysis instanceof ExamAnalysisActivity);
        List<View> marks = TestApp.loadedRows(analysis);
        assertEquals("Unit Test 1: 50 / 60", TestApp.text(marks.get(0), R.id.exam_name));
        assertEquals("Unit Test 2: 35 / 40", TestApp.text(marks.get(1), R.id.exam_name));

        // The first July exam is an objective exam; its detail screen is titled by the exam and
        // lists subject: marks / maximum (grade).
        TestApp.rows(july.getAdapter(), july).get(0).findViewById(R.id.cv).performClick();
        Activity detail = TestApp.next(exams);
        assertTrue(detail instanceof ObjectiveDetailActivity);
        assertEquals("Unit Test 1", detail.getTitle().toString());
        assertEquals("Maths: 18 / 20 (A)", TestApp.contentList(detail).getAdapter().getItem(0));

        // Term 2's exams are internal evaluations, picked from the term list.
        exams.findViewById(R.id.btn_term).performClick();
        // The term list is the ListView inside the latest dialog; picking item 1 reloads the
        // months, which drop to one.
        ListView terms = TestApp.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("Term 2", TestApp.text(TestApp.rows(terms.getAdapter(), terms).get(1), R.id.txv_term_name));
        terms.performItemClick(null, 1, 1);
        assertTrue(TestApp.waitFor(() -> months.getAdapter().getCount() == 1));
        ListView november = TestApp.rows(months.getAdapter(), months).get(0).findViewById(R.id.lst_exams);
        TestApp.rows(november.getAdapter(), november).get(0).findViewById(R.id.cv).performClick();
        Activity evaluation = TestApp.next(exams);
        // Term 2's exam opens a different detail screen for internal evaluations, with rows in the
        // same form.
        assertTrue(evaluation instanceof IPEDetailActivity);
        assertEquals("Science: 9 / 10 (A+)", TestApp.contentList(evaluation).getAdapter().getItem(0));
    }

    @Test
    public void summativeExamsPaperAnswerSheetsHandedInAndCorrected() throws Exception {
        Activity summative = TestApp.open("parent01", "Summative Exam");
        RecyclerView list = TestApp.loadedList(summative);
        // findViewByPosition gives null for rows not laid out, so the list is taken after
        // TestApp.loadedList has loaded it.
        View maths = list.getLayoutManager().findViewByPosition(0);
        View english = list.getLayoutManager().findViewByPosition(1);
        // An unsubmitted exam offers upload and hides results; a corrected one shows its marks.
        assertEquals(View.VISIBLE, maths.findViewById(R.id.txv_upload_answers).getVisibility());
        assertEquals(View.GONE, maths.findViewById(R.id.txv_view_results).getVisibility());
        assertEquals("Marks: 68", TestApp.text(english, R.id.txv_marks));

        maths.findViewById(R.id.txv_view_question_paper).performClick();
        // The paper opens after a load, so the test peeks, which does not consume the intent,
        // until one is started.
        assertTrue(TestApp.waitFor(() -> shadowOf(summative).peekNextStartedActivity() != null));
        Intent paper = shadowOf(summative).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/worksheet.pdf", paper.getStringExtra("URL"));

        english.findViewById(R.id.txv_view_results).performClick();
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ListView sheets = TestApp.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Each answer sheet item is its file name, a newline, then the remarks.
        assertEquals("english-1.png\nRemarks: Good answers; work on handwriting", sheets.getAdapter().getItem(0));
        sheets.performItemClick(null, 0, 0);
        assertEquals("http://127.0.0.1:8089/files/photo4.png", shadowOf(summative).getNextStartedActivity().getStringExtra("URL"));
        // Dismissed so that the later dialog checks see the next dialog and not this one.
        ShadowDialog.getLatestDialog().dismiss();

        maths.findViewById(R.id.txv_upload_answers).performClick();
        // The page is written after the click but before idling, and is returned through the photo
        // picker with result code 100 and its path under FilePaths.
        File page = new File(summative.getCacheDir(), "maths-sheet-1.png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write("an answer sheet".getBytes());
        }
        TestApp.idle();
        TestApp.tap(TestApp.find(summative, "Photos"));
        ShadowActivity.IntentForResult photos = shadowOf(summative).getNextStartedActivityForResult();
        shadowOf(summative).receiveResult(photos.intent, 100, new Intent().putStringArrayListExtra("FilePaths", new ArrayList<>(List.of(page.getPath()))));
        assertTrue(TestApp.waitFor(() -> "Your answer sheets are handed in".equals(ShadowToast.getTextOfLatestToast())));
        // Handed in, the sheets are there to open.
        assertTrue(TestApp.waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null
                && list.getLayoutManager().findViewByPosition(0).findViewById(R.id.txv_view_results).getVisibility() == View.VISIBLE));
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.txv_view_results).performClick();
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ListView handedIn = TestApp.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The handed-in sheet is listed first, by its file name.
        assertTrue(handedIn.getAdapter().getItem(0).toString().startsWith("maths-sheet-1.png\n"));
    }
}
