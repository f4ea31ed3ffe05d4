/*
 * Checks the announcements, class diary, assignments and gallery screens for one parent account,
 * including how attached files are downloaded into app storage and then opened. A download is
 * confirmed by polling the file's size or existence under Utility.getStorageDir. A second tap on
 * the same control is then expected to open the file instead of fetching it again. Rows of grids
 * and lists are reached through TestApp helpers, and each new screen is built from the intent the
 * previous one started. One test edits the served data in place and restores it in a finally
 * block, so the added entries are removed even when an assertion fails.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.AnnouncementsActivity;
import com.dalbenia.velankannigroupofschools.activity.DetailAnnouncementActivity;
import com.dalbenia.velankannigroupofschools.activity.DetailAssignmentActivity;
import com.dalbenia.velankannigroupofschools.activity.DetailEventActivity;
import com.dalbenia.velankannigroupofschools.activity.ImageZoomInAndOutActivity;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.folioreader.FolioActivity;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /** The download (or open) button of the row showing that file, in a grid drawn as the screen does. */
    private static View downloadButton(Adapter files, ViewGroup parent, int position) {
        // The row comes from TestApp.rows with the grid given as parent, and the button is looked
        // up by id inside that row.
        return TestApp.rows(files, parent).get(position).findViewById(R.id.download_image);
    }

    private static File downloaded(Activity activity, String path) {
        // Callers pass paths that begin with a slash because they are joined to the storage
        // directory by plain string concatenation.
        return new File(Utility.getStorageDir(activity) + path);
    }

    @Test
    public void announcementsShowNewestFirstWithTheirPictures() {
        Activity announcements = TestApp.open("parent01", "Announcements");
        assertTrue(announcements instanceof AnnouncementsActivity);
        RecyclerView list = TestApp.loadedList(announcements);
        // There are three announcements, and position 0 must be the newest.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Winter Holidays", ((TextView) first.findViewById(R.id.txv_heading)).getText().toString());
        // The second announcement's collage shows 4 tiles, and the last tile overlays a "+1"
        // count.
        RecyclerView collage = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.rv_pictures);
        assertEquals(4, collage.getAdapter().getItemCount());
        TextView more = collage.getLayoutManager().findViewByPosition(3).findViewById(R.id.tvCount);
        assertEquals("+1", more.getText().toString());
        assertEquals(View.VISIBLE, more.getVisibility());
        // Opening the tile read the news: no badge at home, none from the school either.
        assertEquals(0, announcements.getSharedPreferences("", 0).getInt("Announcement", -1));
        assertEquals(0, TestApp.server().unread("2001", "Announcement"));
    }

    @Test
    public void announcementFileDownloadsThenOpensInTheApp() {
        Activity announcements = TestApp.open("parent01", "Announcements");
        RecyclerView list = TestApp.loadedList(announcements);
        // Tapping the second announcement opens its detail, whose grid holds seven files.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Activity detail = TestApp.next(announcements);
        assertTrue(detail instanceof DetailAnnouncementActivity);
        GridView grid = detail.findViewById(R.id.grid_files);
        assertEquals(7, grid.getAdapter().getCount());
        // Position 5 is the circular pdf. The first tap downloads it, and the wait checks for all
        // 590 bytes so that a partly written file does not pass.
        downloadButton(grid.getAdapter(), grid, 5).performClick();
        File pdf = downloaded(detail, "/MyClassBoard/Announcements/circular.pdf");
        assertTrue(TestApp.waitFor(() -> pdf.length() == 590));
        TestApp.idle();
        // With the file now on disk, the same button starts a view intent instead of a download.
        downloadButton(grid.getAdapter(), grid, 5).performClick();
        Intent view = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Resolving the intent through the package manager shows that the app's own
        // PdfViewActivity handles the pdf type.
        assertEquals(PdfViewActivity.class.getName(),
                detail.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Activity viewer = Robolectric.buildActivity(PdfViewActivity.class, view).setup().get();
        // The viewer's page container is reached by position under the content view, as the first
        // child of the first child.
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Once a child appears, the viewer has finished reading, and the check below rules out its
        // error text.
        assertTrue(TestApp.waitFor(() -> pages.getChildCount() > 0));
        // The viewer read the file it was handed; drawing its pages needs the device's PDF
        // renderer, which this host lacks.
        assertNull(TestApp.byText(pages, "This PDF can't be opened."));
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() {
        Activity announcements = TestApp.open("parent01", "Announcements");
        // The newest announcement's first file is one the server cannot supply.
        TestApp.loadedList(announcements).getLayoutManager().findViewByPosition(0).performClick();
        Activity detail = TestApp.next(announcements);
        GridView grid = detail.findViewById(R.id.grid_files);
        downloadButton(grid.getAdapter(), grid, 0).performClick();
        assertTrue(TestApp.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast())));
        // A failed download must remove whatever it began writing.
        assertFalse(downloaded(detail, "/MyClassBoard/Announcements/holiday-circular.pdf").exists());
    }

    /**
     * A file whose name would land outside its download folder is refused there, and a file of
     * that name beside the folder is kept: in the class diary's files and in a gallery event.
     */
    @Test
    public void aDownloadNamedOutsideItsFolderFailsAndKeepsTheFileThere() throws Exception {
        // The injected entry names its file with a parent-directory step, and its URL points at a
        // file the server lacks.
        JsonObject outside = new JsonObject();
        outside.addProperty("FilePath", "http://127.0.0.1:8089/files/missing.pdf");
        outside.addProperty("FileName", "../kept.pdf");
        // Both lists are edited inside the server's live data, so the diary and gallery screens
        // opened below load the extra entry.
        JsonArray diaryFiles = TestApp.server().data().getAsJsonObject("diary").getAsJsonObject("2001")
                .getAsJsonArray("16-12-2026").get(0).getAsJsonObject().getAsJsonArray("ClassWorkFileList");
        JsonArray photos = TestApp.server().data().getAsJsonObject("eventImages").getAsJsonArray("E1");
        diaryFiles.add(outside);
        photos.add(outside);
        try {
            Activity diary = TestApp.open("parent01", "Class Diary");
            // Diary files go under MyClassBoard/ClassDiary and gallery photos under
            // Myclassboard/Myclassboard Images, so "../kept.pdf" would land in each parent folder.
            // Each parent folder therefore gets its own kept.pdf.
            File kept = downloaded(diary, "/MyClassBoard/kept.pdf");
            File keptPhoto = downloaded(diary, "/Myclassboard/kept.pdf");
            for (File file : new File[]{kept, keptPhoto}) {
                file.getParentFile().mkdirs();
                // createNewFile must return true, so neither file existed before this test.
                assertTrue(file.createNewFile());
            }
            ListView files = diaryOf(diary, 16).getLayoutManager().findViewByPosition(0).findViewById(R.id.lst_class_work_dairy_attachments);
            // Row 1 of the class-work attachments is the injected entry, placed after the file the
            // date already listed.
            TestApp.rows(files.getAdapter(), files).get(1).findViewById(R.id.cv_files).performClick();
            assertTrue(TestApp.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast())));
            // The refused download leaves the file that was already there in place.
            assertTrue(kept.exists());

            // The toast is reset so the earlier "Download failed" cannot satisfy the next wait.
            ShadowToast.reset();
            Activity gallery = TestApp.open("parent01", "Gallery");
            ListView events = gallery.findViewById(R.id.list1);
            assertTrue(TestApp.waitFor(() -> events.getAdapter() != null));
            TestApp.idle();
            TestApp.tap(events.getChildAt(1));
            GridView grid = TestApp.next(gallery).findViewById(R.id.grid_files);
            assertTrue(TestApp.waitFor(() -> grid.getAdapter() != null));
            // Position 2 in this event's grid is the injected photo.
            downloadButton(grid.getAdapter(), grid, 2).performClick();
            assertTrue(TestApp.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(keptPhoto.exists());
        } finally {
            // Removing the same objects that were added restores the served lists to their earlier
            // contents.
            diaryFiles.remove(outside);
            photos.remove(outside);
        }
    }

    /** Opens the class diary and picks the date in its date picker. */
    private static RecyclerView diaryOf(Activity diary, int day) {
        // Tapping the date label opens a DatePickerDialog. The picker counts months from zero, so
        // 11 is the twelfth month, which is why the label is checked for the day followed by
        // "-12".
        diary.findViewById(R.id.txv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = diary.findViewById(R.id.list);
        // Both the new date in the label and a non-empty list are required, since the list of the
        // previous date could still be showing.
        TestApp.waitFor(() -> ((TextView) diary.findViewById(R.id.txv_date)).getText().toString().startsWith(day + "-12")
                && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TestApp.idle();
        return list;
    }

    @Test
    public void classDiaryOfAChosenDateWithItsLinks() {
        Activity diary = TestApp.open("parent01", "Class Diary");
        RecyclerView list = diaryOf(diary, 16);
        // The chosen day has two diary entries, and the first is Maths.
        assertEquals(2, list.getAdapter().getItemCount());
        View maths = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Maths", ((TextView) maths.findViewById(R.id.txv_subject)).getText().toString());
        WebView homeWork = maths.findViewById(R.id.txv_home_work);
        // A browser is installed so that the link resolves to an activity. The web view client is
        // then called directly with the link, and the started intent must carry that same URL.
        TestApp.installBrowser();
        shadowOf(homeWork).getWebViewClient().shouldOverrideUrlLoading(homeWork, "http://127.0.0.1:8089/web/worksheet");
        assertEquals("http://127.0.0.1:8089/web/worksheet", shadowOf(diary.getApplication()).getNextStartedActivity().getDataString());
        diary.findViewById(R.id.btn_files).performClick();
        // The files button opens a dialog whose custom area holds the grid as its first child,
        // listing five files.
        GridView files = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals(5, files.getAdapter().getCount());
        // The second row has no view until it is scrolled in. It has no homework, so its homework
        // block is hidden.
        list.scrollToPosition(1);
        TestApp.idle();
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_home_work).getVisibility());
    }

    @Test
    public void diaryAttachmentsOpenInReaderPlayerAndAudioDialog() {
        Activity diary = TestApp.open("parent01", "Class Diary");
        View maths = diaryOf(diary, 16).getLayoutManager().findViewByPosition(0);
        ListView files = maths.findViewById(R.id.lst_home_work_dairy_attachments);
        // The first homework attachment is an epub and the second an audio file.
        View epub = files.getChildAt(0);
        epub.findViewById(R.id.cv_files).performClick();
        File book = downloaded(diary, "/MyClassBoard/ClassDiary/story.epub");
        // Wholly written, not only begun.
        long size = new File("stubs/server/files/story.epub").length();
        // The size comes from the server's copy of the book, so the wait ends only once the
        // download matches it.
        assertTrue(TestApp.waitFor(() -> book.length() == size));
        TestApp.idle();
        // A second tap opens the downloaded book in the FolioReader activity instead of
        // downloading it again.
        epub.findViewById(R.id.cv_files).performClick();
        Intent reader = shadowOf(diary.getApplication()).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), reader.getComponent().getClassName());
        WebView pages = (WebView) ((ViewGroup) Robolectric.buildActivity(FolioActivity.class, reader).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        // The reader loads the book's markup into a web view, and that markup must contain the
        // story's heading and opening lines.
        assertTrue(shadowOf(pages).getLastLoadDataWithBaseURL().data.contains("<h1>The Thirsty Crow</h1><p>A crow was thirsty.</p><p>It dropped"));

        View audio = files.getChildAt(1);
        audio.findViewById(R.id.cv_files).performClick();
        File rhyme = downloaded(diary, "/MyClassBoard/ClassDiary/rhyme.mp3");
        // For audio only the file's existence is awaited. The media info registered below gives
        // the shadow player a 3000 ms duration and no preparation delay, so it can prepare this
        // path.
        assertTrue(TestApp.waitFor(rhyme::exists));
        // Robolectric's player plays only what it is told of.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rhyme.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        TestApp.idle();
        // The second tap opens a player dialog titled with the attachment's name.
        audio.findViewById(R.id.cv_files).performClick();
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        assertEquals("Rhyme recitation", ((TextView) player.findViewById(R.id.txv_file_name)).getText().toString());

        View video = ((ListView) maths.findViewById(R.id.lst_home_work_dairy_video_attachments)).getChildAt(0);
        // Videos sit in their own list. Tapping play shows the ExoPlayer view, whose media source
        // must be the served file's URL, so the video is streamed rather than downloaded first.
        video.findViewById(R.id.img_play).performClick();
        SimpleExoPlayerView playerView = video.findViewById(R.id.exoplayer);
        assertEquals(View.VISIBLE, playerView.getVisibility());
        assertEquals("http://127.0.0.1:8089/files/fractions.mp4", playerView.getPlayer().getMediaSource().getUri().toString());
    }

    @Test
    public void assignmentsInTwoTabsAndTheirDetail() {
        Activity assignments = TestApp.open("parent01", "Assignments");
        ViewPager pager = assignments.findViewById(R.id.pager);
        // The first tab's row text puts the title, the subject with its due date, and the
        // submission state on three lines.
        assertTrue(TestApp.waitFor(() -> TestApp.find(assignments, "Quiz on Plants\nScience · due 20-12-2026\nNot submitted") != null));
        pager.setCurrentItem(1);
        assertTrue(TestApp.waitFor(() -> TestApp.find(assignments, "Fractions Practice") != null));
        // The list is reached as the grandparent of the found text view, so this lookup depends on
        // how the row's layout is nested.
        ListView offline = (ListView) TestApp.find(assignments, "Fractions Practice").getParent().getParent();
        assertEquals("Essay on Monsoon", ((TextView) offline.getChildAt(1).findViewById(R.id.heading_assignments)).getText().toString());
        offline.getChildAt(1).findViewById(R.id.txv_view_more).performClick();
        Activity detail = TestApp.next(assignments);
        assertTrue(detail instanceof DetailAssignmentActivity);
        // The detail screen takes the assignment heading as its title, and its single file loads
        // asynchronously.
        assertEquals("Essay on Monsoon", detail.getTitle().toString());
        GridView files = detail.findViewById(R.id.grid_files);
        assertTrue(TestApp.waitFor(() -> files.getAdapter() != null && files.getAdapter().getCount() == 1));
    }

    @Test
    public void galleryEventPhotosDownloadAndOpenFullSize() {
        Activity gallery = TestApp.open("parent01", "Gallery");
        ListView events = gallery.findViewById(R.id.list1);
        assertTrue(TestApp.waitFor(() -> events.getAdapter() != null));
        TestApp.idle();
        // The rehearsal event is listed first, and the second event is the one opened.
        assertEquals("Annual Day Rehearsal", ((TextView) events.getChildAt(0).findViewById(R.id.heading_messages)).getText().toString());
        TestApp.tap(events.getChildAt(1));
        Activity event = TestApp.next(gallery);
        assertTrue(event instanceof DetailEventActivity);
        assertEquals("Sports Day", event.getTitle().toString());
        GridView photos = event.findViewById(R.id.grid_files);
        assertTrue(TestApp.waitFor(() -> photos.getAdapter() != null));
        // The rows are built once and reused for both taps, so the tap after the download goes to
        // the same row views.
        List<View> rows = TestApp.rows(photos.getAdapter(), photos);
        rows.get(0).findViewById(R.id.download_image).performClick();
        // Gallery photos are saved under a folder cased differently from the announcement and
        // diary folders.
        File photo = downloaded(event, "/Myclassboard/Myclassboard Images/photo2.png");
        // 178 bytes is the full size of the served photo, so the wait ends only once the whole
        // photo is written.
        assertTrue(TestApp.waitFor(() -> photo.length() == 178));
        TestApp.idle();
        // Tapping the picture itself, not the download button, opens it full size.
        rows.get(0).findViewById(R.id.detail_event_imageview_listitem).performClick();
        Intent view = shadowOf(event).getNextStartedActivity();
        assertEquals(ImageZoomInAndOutActivity.class.getName(), event.getPackageManager().resolveActivity(view, 0).activityInfo.name);
    }
}
