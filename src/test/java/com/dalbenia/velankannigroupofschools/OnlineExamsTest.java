/*
 * Tests for the online exam screens: the state each exam card shows, answering questions in a
 * pager, submitting by hand or when the timer runs out, and the result and syllabus screens. card
 * scrolls the exams RecyclerView until a holder exists for a position, and start taps that card's
 * start button and returns the questions pager once it has an adapter. Each move to another page
 * saves the answer of the page just left, and moveTo waits until the stub server's stored answer
 * sheet holds that question, which answers reads back. Answer sheets live in the shared stub
 * server data, so a restarted exam shows what an earlier screen saved.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.OnlineExamQuestionsActivity;
import com.dalbenia.velankannigroupofschools.activity.OnlineExamResultActivity;
import com.dalbenia.velankannigroupofschools.activity.OnlineExamsActivity;
import com.dalbenia.velankannigroupofschools.activity.OnlineExamSyllabusActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnlineExamsTest {

    /** The card of the exams list at that position. */
    private static View card(Activity exams, int position) {
        RecyclerView list = TestApp.loadedList(exams);
        // scrollToPosition followed by idle makes the list bind a holder for that position;
        // findViewHolderForAdapterPosition returns null otherwise and the itemView access would
        // throw.
        list.scrollToPosition(position);
        TestApp.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the exam of that card and waits for its questions. */
    private static ViewPager start(Activity exams, int position) {
        card(exams, position).findViewById(R.id.txv_start_exam).performClick();
        // TestApp.next gives the activity started from the exams list, which must be the questions
        // screen.
        Activity questions = TestApp.next(exams);
        assertTrue(questions instanceof OnlineExamQuestionsActivity);
        ViewPager pager = questions.findViewById(R.id.pager);
        assertTrue(TestApp.waitFor(() -> pager.getAdapter() != null));
        return pager;
    }

    /** Moves to the page, which saves the answer of the page left, and waits for the save. */
    private static void moveTo(ViewPager pager, int page, String questionId) {
        pager.setCurrentItem(page);
        // The check accepts either exam 301 or exam 306, so one helper serves both the exam on
        // card 0 and the exam on card 1.
        assertTrue(TestApp.waitFor(() -> answers("301").has(questionId) || answers("306").has(questionId)));
    }

    private static JsonObject answers(String exam) {
        JsonObject sheets = TestApp.server().data().getAsJsonObject("onlineExamAnswers");
        // Sheets are keyed by 2001, a hyphen and the exam id, as in "2001-301"; an empty object is
        // returned when nothing is saved yet, so has() is simply false.
        return sheets.has("2001-" + exam) ? sheets.getAsJsonObject("2001-" + exam) : new JsonObject();
    }

    private static boolean checked(ViewPager pager, String tag) {
        // Tags such as "2_5" name option 5 on page 2; the cast needs the tagged view to be a
        // CompoundButton.
        return ((CompoundButton) pager.findViewWithTag(tag)).isChecked();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the TextView that an AlertDialog puts its message in.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void examsShowTheirStateAndExpandToTheirSubjects() {
        Activity exams = TestApp.open("parent01", "Online Exam");
        // Cards 3 to 6 show a result link, an expired due date, a not-started exam and a published
        // result, while card 0 is an exam that can still be started.
        assertTrue(card(exams, 3).findViewById(R.id.txv_view_results).isShown());
        assertEquals("Due Date Expired", TestApp.text(card(exams, 4), R.id.txv_due_date_expired));
        assertEquals("Exam Not Started", TestApp.text(card(exams, 5), R.id.txv_due_date_expired));
        assertEquals("Result Published as on 09/20/2026", TestApp.text(card(exams, 6), R.id.txv_due_date_expired));
        View open = card(exams, 0);
        assertEquals("Unit Test 3", TestApp.text(open, R.id.txv_exam_name));
        assertEquals("21 Dec 2026", TestApp.text(open, R.id.txv_date));
        assertTrue(open.findViewById(R.id.txv_start_exam).isShown());

        // The arrow toggles the subject list: the first tap shows it and the second tap hides it
        // again.
        open.findViewById(R.id.txv_arrow).performClick();
        ListView subjects = open.findViewById(R.id.lst_subjects);
        assertTrue(subjects.isShown());
        List<View> rows = TestApp.rows(subjects.getAdapter(), subjects);
        assertEquals("Maths", TestApp.text(rows.get(0), R.id.txv_subject_name));
        assertEquals("Exam Duration : 20 min", TestApp.text(rows.get(0), R.id.txv_exam_duration));
        assertEquals("Exam Timings : 10:20 AM - 10:30 AM", TestApp.text(rows.get(1), R.id.txv_exam_timing));
        open.findViewById(R.id.txv_arrow).performClick();
        assertFalse(subjects.isShown());
    }

    @Test
    public void eachAnswerIsSavedOnMovingOnAndShownOnComingBack() {
        Activity exams = TestApp.open("parent01", "Online Exam");
        ViewPager pager = start(exams, 0);
        assertEquals("Time Left : 29:59", ((TextView) pager.getRootView().findViewById(R.id.timer_tv)).getText().toString());
        pager.findViewWithTag("0_3").performClick();
        moveTo(pager, 1, "3011");
        pager.findViewWithTag("1_1").performClick();
        moveTo(pager, 2, "3012");
        // Options are ticked in the order 1, 5, 3, but the saved value is "1,3,5", in ascending
        // order whatever the click order.
        pager.findViewWithTag("2_1").performClick();
        pager.findViewWithTag("2_5").performClick();
        pager.findViewWithTag("2_3").performClick();
        moveTo(pager, 3, "3013");
        ((EditText) pager.findViewWithTag(3)).setText("134");
        moveTo(pager, 4, "3014");
        JsonObject saved = answers("301");
        assertEquals("3", saved.get("3011").getAsString());
        assertEquals("1", saved.get("3012").getAsString());
        assertEquals("1,3,5", saved.get("3013").getAsString());
        assertEquals("1 3 4", saved.get("3014").getAsString());

        ((Activity) pager.getContext()).finish();
        pager = start(exams, 0);
        assertTrue(checked(pager, "0_3"));
        assertTrue(checked(pager, "1_1"));
        assertFalse(checked(pager, "1_2"));
        // Page 2's option views exist only after the pager moves there and the main looper idles.
        pager.setCurrentItem(2);
        TestApp.idle();
        assertTrue(checked(pager, "2_1") && checked(pager, "2_3") && checked(pager, "2_5") && !checked(pager, "2_2"));
        assertEquals("134", ((EditText) pager.findViewWithTag(3)).getText().toString());
        // Going back saves the page that was left too.
        pager.findViewWithTag("2_5").performClick();
        pager.setCurrentItem(1);
        // Unticking option 5 turns the saved "1,3,5" into "1,3" once the page is left.
        assertTrue(TestApp.waitFor(() -> answers("301").get("3013").getAsString().equals("1,3")));
    }

    @Test
    public void submittingMarksTheAnswersAndOpensTheResult() {
        Activity exams = TestApp.open("parent01", "Online Exam");
        ViewPager pager = start(exams, 1);
        Activity questions = (Activity) pager.getContext();
        // Saving with nothing answered brings up the "attempt all" message and submits nothing.
        shadowOf(questions).clickMenuItem(R.id.action_save);
        assertEquals("Please attempt all questions to finish the exam.", message((AlertDialog) ShadowDialog.getLatestDialog()));

        pager.findViewWithTag("0_3").performClick();
        moveTo(pager, 1, "3061");
        pager.findViewWithTag("1_1").performClick();
        // With both questions answered, save asks for verification, and the dialog's positive
        // button sends the exam.
        shadowOf(questions).clickMenuItem(R.id.action_save);
        AlertDialog verify = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please verify all answers before submitting the exam.", message(verify));
        verify.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends only on a new AlertDialog, not the verify dialog still stored as latest,
        // so the score message is read from the right dialog.
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != verify && ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog submitted = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exam submitted successfully. You scored 1.0 out of 2.0.", message(submitted));
        submitted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity result = TestApp.next(questions);
        assertTrue(result instanceof OnlineExamResultActivity);
        List<View> rows = TestApp.loadedRows(result);
        assertTrue(TestApp.waitFor(() -> ((TextView) rows.get(0)).getText().length() > 0));
        // One mark of two gives 50%; this rank comes from the stub server's data for the exam.
        assertEquals("Total: 1/2\nPercentage: 50%\nRank: 1", ((TextView) rows.get(0)).getText().toString());
        assertEquals("English (1/2)", TestApp.text(rows.get(1), R.id.txv_subject_name));
        assertEquals("Percentage: 50%", TestApp.text(rows.get(1), R.id.txv_percentage));

        // A freshly built exams list now shows card 1's result link, because the exam was
        // submitted.
        Activity back = Robolectric.buildActivity(OnlineExamsActivity.class).setup().get();
        assertTrue(card(back, 1).findViewById(R.id.txv_view_results).isShown());
    }

    @Test
    public void aTimeBasedExamSubmitsItselfWhenTheTimeRunsOut() {
        Activity exams = TestApp.open("parent01", "Online Exam");
        ViewPager pager = start(exams, 2);
        pager.findViewWithTag("0_2").performClick();
        // Moving the main looper's clock on by 61 seconds is enough for card 2's timer to reach
        // zero and submit the exam with the single answer given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Time Left : 00:00", ((TextView) pager.getRootView().findViewById(R.id.timer_tv)).getText().toString());
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertEquals("Exam submitted successfully. You scored 1.0 out of 2.0.", message((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void aTimeBasedExamKeepsItsTimeLeftWhenTheScreenIsRebuilt() {
        Activity exams = TestApp.open("parent01", "Online Exam");
        card(exams, 0).findViewById(R.id.txv_start_exam).performClick();
        assertTrue(TestApp.waitFor(() -> shadowOf(exams).peekNextStartedActivity() != null));
        ActivityController<OnlineExamQuestionsActivity> questions =
                Robolectric.buildActivity(OnlineExamQuestionsActivity.class, shadowOf(exams).getNextStartedActivity()).setup();
        assertTrue(TestApp.waitFor(() -> ((ViewPager) questions.get().findViewById(R.id.pager)).getAdapter() != null));
        // 40 seconds pass before the screen is rebuilt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        questions.recreate();
        TextView timer = questions.get().findViewById(R.id.timer_tv);
        assertTrue(TestApp.waitFor(() -> timer.getText().length() > 0));
        // The timer text has fixed width with zero-padded digits, so string order matches time
        // order: an undisturbed 30:00 timer would read 29:20 after 40 seconds, which sorts before
        // "29:21", while a timer reset by the rebuild would not.
        assertTrue(timer.getText().toString(), timer.getText().toString().compareTo("Time Left : 29:21") < 0);
    }

    @Test
    public void aSubmittedExamsResultSubjectBySubject() {
        Activity exams = TestApp.open("parent01", "Online Exam");
        card(exams, 3).findViewById(R.id.txv_view_results).performClick();
        Activity result = TestApp.next(exams);
        assertEquals("Unit Test 2", result.getTitle().toString());
        List<View> rows = TestApp.loadedRows(result);
        // 15.5 of 20 gives 77.5%; the rank shown comes from the stub server's data.
        assertEquals("Total: 15.5/20\nPercentage: 77.5%\nRank: 4", ((TextView) rows.get(0)).getText().toString());
        assertEquals("Maths (8/10)", TestApp.text(rows.get(1), R.id.txv_subject_name));
        assertEquals("Rank: 3", TestApp.text(rows.get(1), R.id.txv_rank));
    }

    @Test
    public void theSyllabusSubjectBySubjectWithEachChaptersTopics() {
        Activity exams = TestApp.open("parent01", "Online Exam");
        card(exams, 0).findViewById(R.id.txv_syllabus).performClick();
        Activity syllabus = TestApp.next(exams);
        assertTrue(syllabus instanceof OnlineExamSyllabusActivity);
        List<View> subjects = TestApp.loadedRows(syllabus);
        assertEquals("Science", TestApp.text(subjects.get(1), R.id.txv_subject_name));
        ListView chapters = subjects.get(1).findViewById(R.id.lst_chapters);
        List<View> rows = TestApp.rows(chapters.getAdapter(), chapters);
        assertEquals("Living Things", TestApp.text(rows.get(0), R.id.txv_chapters));
        // Each chapter's topics are joined with a newline, one topic per line.
        assertEquals("Plants\nAnimals", TestApp.text(rows.get(0), R.id.txv_topics));
        // A chapter whose topics are still to come.
        assertEquals("Revision", TestApp.text(rows.get(2), R.id.txv_chapters));
        assertEquals("", TestApp.text(rows.get(2), R.id.txv_topics));
    }
}
