/*
 * Robolectric tests that open the parent app's messages, chat, handbook and library screens
 * against a local stub school server, then read the rendered rows and the intents those screens
 * start. Each test opens a screen through TestApp with a parent user name and a feature title,
 * waits for the asynchronous load with TestApp.waitFor, and calls TestApp.idle so rows are laid
 * out before they are read. Two tests call SchoolServer.stop part-way through to check what a
 * freshly built MessagesActivity shows without the server, and both call TestApp.server() in a
 * finally block so that call runs even when an offline assertion fails. The helper loaded gives
 * the handbook and digital library tests a RecyclerView whose adapter is already set.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.dalbenia.velankannigroupofschools.activity.ChatActivity;
import com.dalbenia.velankannigroupofschools.activity.MessagesActivity;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.dalbenia.velankannigroupofschools.activity.ViewFileFromUrlActivity;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.folioreader.FolioActivity;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void schoolMessagesShowAndStayReadableOffline() {
        Activity messages = TestApp.open("parent01", "Messages");
        assertTrue(messages instanceof MessagesActivity);
        // Tab 0 holds the school's messages; the other tests in this class read tab 1 for SMS and
        // tab 2 for the teachers' chats.
        ListView list = TestApp.shownTab(messages, 0);
        assertEquals("PTM on Saturday (Principal)", ((TextView) list.getChildAt(0).findViewById(R.id.txv_subject)).getText().toString());
        list.getChildAt(0).findViewById(R.id.txv_view_attachment).performClick();
        // getNextStartedActivity takes the intent started by the attachment tap off the
        // application's queue, so each intent is read once.
        Intent attachment = shadowOf(messages.getApplication()).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), attachment.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/circular.pdf", attachment.getStringExtra("URL"));

        // A new MessagesActivity built after the stop cannot reach the server, so the two rows
        // counted below must come from what the first, online load stored on the device.
        SchoolServer.stop();
        try {
            Activity offline = Robolectric.setupActivity(MessagesActivity.class);
            ListView saved = TestApp.shownTab(offline, 0);
            assertEquals("Showing the saved messages", ShadowToast.getTextOfLatestToast());
            assertEquals(2, saved.getAdapter().getCount());
        } finally {
            TestApp.server();
        }
    }

    @Test
    public void messagesAreSavedAfterTheAppUpgradesAnOlderDatabase() {
        // The database file is created by hand at user version 7, with a Messages table and a
        // LunchMenu table that each have a single column, before the app ever opens it.
        SQLiteDatabase older = RuntimeEnvironment.getApplication().openOrCreateDatabase("MCBVelankanni", 0, null);
        older.execSQL("CREATE TABLE Messages(Message_id TEXT)");
        older.execSQL("CREATE TABLE LunchMenu(Menu_id TEXT)");
        older.setVersion(7);
        // The handle is closed so the app opens the file itself during the online open on the next
        // line.
        older.close();
        TestApp.open("parent01", "Messages");
        SchoolServer.stop();
        try {
            // With the server stopped, these two rows can only come from the tables the app wrote
            // to after opening the hand-made file.
            assertEquals(2, TestApp.shownTab(Robolectric.setupActivity(MessagesActivity.class), 0).getAdapter().getCount());
        } finally {
            TestApp.server();
        }
    }

    @Test
    public void smsTheSchoolSent() {
        ListView sms = TestApp.shownTab(TestApp.open("parent01", "Messages"), 1);
        assertEquals(2, sms.getAdapter().getCount());
        assertEquals("16-12-2026 08:00", ((TextView) sms.getChildAt(0).findViewById(R.id.time_duration)).getText().toString());
    }

    @Test
    public void teachersChatReplyAndRefresh() {
        // The child's other parent has no unread messages from the teacher: the counts are the signed-in parent's.
        assertEquals(View.INVISIBLE, TestApp.shownTab(TestApp.open("parent02", "Messages"), 2).getChildAt(0)
                .findViewById(R.id.message_count).getVisibility());
        Activity messages = TestApp.open("parent01", "Messages");
        ListView teachers = TestApp.shownTab(messages, 2);
        // parent01 has two unread messages from the first teacher, and the badge shows that count
        // as text.
        assertEquals("2", ((TextView) teachers.getChildAt(0).findViewById(R.id.message_count)).getText().toString());
        TestApp.tap(teachers.getChildAt(0));
        Activity chat = TestApp.next(messages);
        assertTrue(chat instanceof ChatActivity);
        PullToRefreshListView thread = chat.findViewById(R.id.chat_list);
        ListView bubbles = thread.getRefreshableView();
        // waitFor polls until the thread's adapter is set and both bubbles are laid out, because
        // the reply button read next belongs to the second bubble.
        assertTrue(TestApp.waitFor(() -> bubbles.getAdapter() != null && bubbles.getChildCount() == 2));

        bubbles.getChildAt(1).findViewById(R.id.reply_chat).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        // Sending with an empty reply box shows the "Enter Message" toast; the thread count stays
        // at two until the filled reply is sent.
        reply.findViewById(R.id.enter_chat_reply).performClick();
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        ((TextView) reply.findViewById(R.id.chat_edit_text_reply)).setText("He will bring it tomorrow.");
        reply.findViewById(R.id.enter_chat_reply).performClick();
        assertTrue(TestApp.waitFor(() -> bubbles.getAdapter().getCount() == 3));
        // idle lays out the new third row before byText searches the list's children for the
        // reply.
        TestApp.idle();
        assertNotNull(TestApp.byText(bubbles, "He will bring it tomorrow."));

        // After a pull-to-refresh the count must still be three, so reloading the thread neither
        // drops the reply nor adds it a second time.
        thread.setRefreshing();
        assertTrue(TestApp.waitFor(() -> bubbles.getAdapter().getCount() == 3));
        // Reading the chat read the teacher's messages.
        assertEquals(View.INVISIBLE, TestApp.shownTab(Robolectric.setupActivity(MessagesActivity.class), 2).getChildAt(0)
                .findViewById(R.id.message_count).getVisibility());
    }

    @Test
    public void chatAttachmentOpensInTheApp() {
        Activity messages = TestApp.open("parent01", "Messages");
        // Row 1 is the second teacher, whose thread holds a single bubble with a file attached.
        TestApp.tap(TestApp.shownTab(messages, 2).getChildAt(1));
        Activity chat = TestApp.next(messages);
        ListView bubbles = ((PullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView();
        assertTrue(TestApp.waitFor(() -> bubbles.getChildCount() == 1));
        bubbles.getChildAt(0).findViewById(R.id.detail_event_imageview_listitem).performClick();
        Intent file = shadowOf(chat.getApplication()).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/files/worksheet.pdf", file.getStringExtra("URL"));
    }

    /**
     * Waits until the list's adapter is set, then idles so rows are laid out; findViewByPosition
     * returns null for a position that has not been laid out yet.
     */
    private static RecyclerView loaded(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        assertTrue(TestApp.waitFor(() -> list.getAdapter() != null));
        TestApp.idle();
        return list;
    }

    @Test
    public void handbookFilesDownloadOpenAndPlay() {
        Activity handbook = TestApp.open("parent01", "Handbook");
        View rules = loaded(handbook).getLayoutManager().findViewByPosition(0);
        assertEquals("School Rules", ((TextView) rules.findViewById(R.id.txv_subject)).getText().toString());
        View file = ((ViewGroup) rules.findViewById(R.id.lst_dairy_attachments)).getChildAt(0);
        // The first tap downloads the file into the HandBook folder under the app's storage
        // directory; the wait below ends once the file reaches its full 49 bytes.
        file.findViewById(R.id.cv_files).performClick();
        File saved = new File(Utility.getStorageDir(handbook) + "/MyClassBoard/HandBook/school-rules.txt");
        assertTrue(TestApp.waitFor(() -> saved.length() == 49));
        TestApp.idle();
        // The second tap, with the file now saved, starts a viewing intent instead of downloading
        // again.
        file.findViewById(R.id.cv_files).performClick();
        Intent view = shadowOf(handbook.getApplication()).getNextStartedActivity();
        // The intent is matched through the package manager, so the assertion checks which
        // activity resolves it rather than an explicit component.
        assertEquals(ViewFileFromUrlActivity.class.getName(), handbook.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        View video = ((ViewGroup) rules.findViewById(R.id.lst_dairy_video_attachments)).getChildAt(0);
        // The play tap makes the player visible and gives it a media source pointing at the video
        // on the stub server.
        video.findViewById(R.id.img_play).performClick();
        SimpleExoPlayerView player = video.findViewById(R.id.exoplayer);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("http://127.0.0.1:8089/files/fractions.mp4", player.getPlayer().getMediaSource().getUri().toString());
    }

    @Test
    public void digitalLibraryBookAndItsAttachment() {
        Activity library = TestApp.open("parent01", "Digital Library");
        View book = loaded(library).getLayoutManager().findViewByPosition(0);
        assertEquals("The Thirsty Crow", ((TextView) book.findViewById(R.id.txv_book_name)).getText().toString());
        TestApp.installBrowser();
        book.findViewById(R.id.txv_view_book).performClick();
        // The book link goes out as an intent whose data string is the book's web page, and a
        // browser is registered just before the tap.
        assertEquals("http://127.0.0.1:8089/web/thirsty-crow", shadowOf(library.getApplication()).getNextStartedActivity().getDataString());
        View epub = ((ViewGroup) book.findViewById(R.id.lst_attachments)).getChildAt(0);
        epub.findViewById(R.id.cv_files).performClick();
        // The epub is downloaded into the same HandBook folder as handbook files; once it exists,
        // the second tap opens it in the reader activity.
        assertTrue(TestApp.waitFor(() -> new File(Utility.getStorageDir(library) + "/MyClassBoard/HandBook/story.epub").exists()));
        TestApp.idle();
        epub.findViewById(R.id.cv_files).performClick();
        assertEquals(FolioActivity.class.getName(), shadowOf(library.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void libraryBooksIssuedToTheChild() {
        Activity library = TestApp.open("parent01", "Library");
        ListView books = library.findViewById(R.id.list1);
        // The list of issued books is filled asynchronously, so the count is read only after the
        // adapter is set and the rows are laid out.
        assertTrue(TestApp.waitFor(() -> books.getAdapter() != null));
        TestApp.idle();
        assertEquals(2, books.getAdapter().getCount());
        assertNotNull(TestApp.byText(books, "Panchatantra Tales"));
    }
}
