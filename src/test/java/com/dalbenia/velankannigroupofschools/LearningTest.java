/*
 * Walks the learning section against the test server: the subject grid, a subject's tabbed screen,
 * a chapter's topic contents, and the notes a parent keeps on a topic. The helpers chain the
 * navigation. subject opens Learning and taps a card. chapter starts a chapter from the first tab
 * and builds its topics screen from the captured intent. back pauses and resumes that screen so it
 * shows what changed. Lists fill after loading, so tests wait through waitFor or loadedRows before
 * touching rows. Recorded actions are checked against the server's stored records.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dalbenia.velankannigroupofschools.activity.EditLearningNoteActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningAudioActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningChapterTopicsActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningLinkActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningSubjectChaptersActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningTopicDataActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoWebViewActivity;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    /** Opens Learning and the subject card at that position: the subject's screen. */
    private static Activity subject(int position) {
        Activity learning = TestApp.open("parent01", "Learning");
        // The grid is reached as the first child of the content root, not looked up by id.
        GridView grid = (GridView) ((ViewGroup) learning.findViewById(android.R.id.content)).getChildAt(0);
        // The adapter only exists once the subjects have loaded, so rows can't be read before this
        // wait.
        assertTrue(TestApp.waitFor(() -> grid.getAdapter() != null));
        // The click goes to the card view cv inside the row, which is where the tests tap
        // throughout this file.
        TestApp.rows(grid.getAdapter(), grid).get(position).findViewById(R.id.cv).performClick();
        Activity subject = TestApp.next(learning);
        assertTrue(subject instanceof LearningSubjectChaptersActivity);
        return subject;
    }

    /** Taps the row's card and returns the screen it starts. */
    private static Intent tap(Activity screen, View row) {
        row.findViewById(R.id.cv).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Starts the chapter at that position of the subject: its topics screen. */
    private static ActivityController<LearningChapterTopicsActivity> chapter(Activity subject, int position) {
        // A chapter starts from its txv_start label (Start Reading or Revise Again), not from its
        // card.
        TestApp.tabRows(subject, 0).get(position).findViewById(R.id.txv_start).performClick();
        // The topics screen is built by hand from the started intent. The controller is returned
        // so that back can later pause and resume it.
        return Robolectric.buildActivity(LearningChapterTopicsActivity.class, shadowOf(subject).getNextStartedActivity()).setup();
    }

    /** Comes back to the screen from the one it started. */
    private static void back(ActivityController<?> screen) {
        // A pause followed by a resume is what returning from a started screen does to this one.
        // The tests rely on the resume to see new notes and view marks.
        screen.pause().resume();
    }

    @Test
    public void subjectsWithTheirCountsAndASubjectsChaptersVideosFilesAudiosAndLinks() {
        Activity learning = TestApp.open("parent01", "Learning");
        GridView grid = (GridView) ((ViewGroup) learning.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(TestApp.waitFor(() -> grid.getAdapter() != null));
        List<View> cards = TestApp.rows(grid.getAdapter(), grid);
        // The trailing space is part of the subject text as the card shows it.
        assertEquals("Mathematics ", TestApp.text(cards.get(0), R.id.txv_subject));
        assertEquals("3 Chapters", TestApp.text(cards.get(0), R.id.txv_chapters_count));
        assertEquals("120 Questions", TestApp.text(cards.get(0), R.id.txv_questions_count));
        // A subject without chapters opens nothing.
        cards.get(2).findViewById(R.id.cv).performClick();
        // The third subject has no chapters, so tapping it must start nothing at all.
        assertNull(shadowOf(learning).getNextStartedActivity());

        cards.get(0).findViewById(R.id.cv).performClick();
        Activity maths = TestApp.next(learning);
        // Tab indices, as the checks below use them: 0 chapters, 1 videos, 2 files, 3 audios, 4
        // links.
        List<View> chapters = TestApp.tabRows(maths, 0);
        // A fully read chapter offers Revise Again at 100%. A chapter with 0 of its 1 topics read
        // still offers Start Reading.
        assertEquals("Revise Again", TestApp.text(chapters.get(1), R.id.txv_start));
        assertEquals("100%", TestApp.text(chapters.get(1), R.id.txv_percentage));
        assertEquals("0/1 Topics", TestApp.text(chapters.get(2), R.id.txv_topic_count));
        assertEquals("Start Reading", TestApp.text(chapters.get(2), R.id.txv_start));
        assertEquals("Fractions-Halves and Quarters", TestApp.text(TestApp.tabRows(maths, 1).get(0), R.id.txv_chapter_topic));
        assertEquals("Fractions worksheet.pdf", TestApp.text(TestApp.tabRows(maths, 2).get(0), R.id.txv_topic));
        assertEquals("Angles rhyme.mp3", TestApp.text(TestApp.tabRows(maths, 3).get(0), R.id.txv_topic));
        // The links tab holds two entries, and the last test tells them apart by how each one
        // opens.
        assertEquals(2, TestApp.tabRows(maths, 4).size());
    }

    @Test
    public void aTopicsNotesVideoFileAndLinkOpenAndThenShowAsViewed() {
        ActivityController<LearningChapterTopicsActivity> screen = chapter(subject(0), 0);
        Activity topics = screen.get();
        // This chapter has four contents, in the order notes, video, file, link.
        List<View> contents = TestApp.loadedRows(topics, R.id.lst_contents, 4);
        Intent notes = tap(topics, contents.get(0));
        assertEquals(LearningTopicDataActivity.class.getName(), notes.getComponent().getClassName());
        // Unlike the other three contents, the notes screen is actually created here, and the four
        // view records checked below include its one.
        Robolectric.buildActivity(LearningTopicDataActivity.class, notes).setup();
        assertEquals(LearningVideoActivity.class.getName(), tap(topics, contents.get(1)).getComponent().getClassName());
        assertEquals(PdfViewActivity.class.getName(), tap(topics, contents.get(2)).getComponent().getClassName());
        Intent link = tap(topics, contents.get(3));
        assertEquals(LearningLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://www.mathsisfun.com/fractions.html", link.getStringExtra("Path"));

        // Counts view records with ID in 5101..5104, the range the test takes as this chapter's
        // four contents. At least four are required, so extra or repeated records don't fail the
        // check.
        assertTrue(TestApp.waitFor(() -> {
            int views = 0;
            for (JsonElement log : TestApp.server().records("learningViews")) {
                int id = log.getAsJsonObject().get("ID").getAsInt();
                views += id >= 5101 && id <= 5104 ? 1 : 0;
            }
            return views >= 4;
        }));
        // Returning to the topics screen is what should bring in the Last Viewed lines.
        back(screen);
        ListView list = topics.findViewById(R.id.lst_contents);
        // The wait uses the fourth row as the sign that the refresh has landed. Only after that is
        // every row checked.
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null
                && TestApp.text(TestApp.rows(list.getAdapter(), list).get(3), R.id.txv_details).startsWith("Last Viewed : ")));
        for (View row : TestApp.rows(list.getAdapter(), list)) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.txv_details).getVisibility());
        }
    }

    @Test
    public void aNoteIsWrittenEditedAndDeletedAndEmptyingOneDeletesIt() {
        // This uses the second subject's first chapter, with three contents, so its notes list
        // starts empty for the counts below.
        ActivityController<LearningChapterTopicsActivity> screen = chapter(subject(1), 0);
        Activity topics = screen.get();
        TestApp.loadedRows(topics, R.id.lst_contents, 3);
        topics.findViewById(R.id.btn_add_note).performClick();
        Activity add = TestApp.next(topics);
        // The same editor serves both add and edit; the title is what tells the two apart.
        assertEquals("Add Note", add.getTitle().toString());
        ((EditText) add.findViewById(R.id.edt_note)).setText("Leaves make food");
        add.findViewById(R.id.btn_save).performClick();
        // Saving finishes the editor only after it has run its save, so the test waits for
        // finishing before going back.
        assertTrue(TestApp.waitFor(add::isFinishing));
        // Resuming the topics screen between the two adds lets the first note show before the
        // second is written.
        back(screen);
        topics.findViewById(R.id.btn_add_note).performClick();
        Activity second = TestApp.next(topics);
        ((EditText) second.findViewById(R.id.edt_note)).setText("Roots hold the plant");
        second.findViewById(R.id.btn_save).performClick();
        assertTrue(TestApp.waitFor(second::isFinishing));
        back(screen);

        // Rows come in the order the notes were added, so the first is the note edited next.
        List<View> notes = TestApp.loadedRows(topics, R.id.lst_notes, 2);
        notes.get(0).findViewById(R.id.img_edit).performClick();
        Activity edit = TestApp.next(topics);
        assertEquals("Edit Note", edit.getTitle().toString());
        EditText text = edit.findViewById(R.id.edt_note);
        // The note is compared after trimming, so surrounding whitespace in the loaded text
        // doesn't matter.
        assertEquals("Leaves make food", text.getText().toString().trim());
        text.setText("Leaves make food from sunlight");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(TestApp.waitFor(edit::isFinishing));
        // The edit is checked in the server's stored notes, not just in the list.
        assertTrue(TestApp.server().records("learningNotes").toString().contains("Leaves make food from sunlight"));

        // The bin asks first; emptying a note in the editor deletes it too.
        back(screen);
        TestApp.loadedRows(topics, R.id.lst_notes, 2).get(0).findViewById(R.id.img_delete).performClick();
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the bin's dialog deletes the first note, which leaves one.
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The remaining note takes the second deletion path: it is opened and emptied.
        TestApp.loadedRows(topics, R.id.lst_notes, 1).get(0).findViewById(R.id.img_edit).performClick();
        Activity empty = TestApp.next(topics);
        ((EditText) empty.findViewById(R.id.edt_note)).setText("");
        empty.findViewById(R.id.btn_save).performClick();
        assertTrue(TestApp.waitFor(empty::isFinishing));
        back(screen);
        // Zero rows are expected, so the emptied note was deleted rather than saved blank.
        TestApp.loadedRows(topics, R.id.lst_notes, 0);
    }

    @Test
    public void aSubjectsVideosAudioFileAndLinksOpenTheWayTheyAreSent() {
        // A browser is installed for the link that leaves the app as a view intent.
        TestApp.installBrowser();
        Activity maths = subject(0);
        Intent youtube = tap(maths, TestApp.tabRows(maths, 1).get(0));
        assertEquals(LearningVideoActivity.class.getName(), youtube.getComponent().getClassName());
        // The first video is a watch-page URL, so it goes to LearningVideoActivity under the
        // VIDEO_URL extra.
        assertEquals("https://www.youtube.com/watch?v=fr4ct10n5", youtube.getStringExtra("VIDEO_URL"));
        Intent hosted = tap(maths, TestApp.tabRows(maths, 1).get(1));
        assertEquals(LearningVideoWebViewActivity.class.getName(), hosted.getComponent().getClassName());
        // The second video is a file on the test server, so it goes to the web-view player under
        // the URL extra instead.
        assertEquals("http://127.0.0.1:8089/files/fractions.mp4", hosted.getStringExtra("URL"));
        assertEquals(LearningAudioActivity.class.getName(), tap(maths, TestApp.tabRows(maths, 3).get(0)).getComponent().getClassName());
        assertEquals(PdfViewActivity.class.getName(), tap(maths, TestApp.tabRows(maths, 2).get(0)).getComponent().getClassName());
        assertEquals(LearningLinkActivity.class.getName(), tap(maths, TestApp.tabRows(maths, 4).get(0)).getComponent().getClassName());
        // The second link is sent out as a plain ACTION_VIEW intent rather than opened in
        // LearningLinkActivity like the first.
        Intent outside = tap(maths, TestApp.tabRows(maths, 4).get(1));
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Angle", outside.getDataString());
    }
}
