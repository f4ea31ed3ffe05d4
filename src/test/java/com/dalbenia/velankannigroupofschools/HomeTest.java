/*
 * Drives a logged-in parent's home screen under Robolectric. Each test starts from the screen that
 * TestApp builds for one account, then reads views, taps tiles and grid items, and checks which
 * screen starts or which preferences change. Tiles are found by their title text. Session state is
 * read from the same preferences store the app writes. The child-switch and logout tests depend on
 * asynchronous work, so they poll until the screen or the server record shows the result.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.ChangePasswordActivity;
import com.dalbenia.velankannigroupofschools.activity.ClassDiaryActivity;
import com.dalbenia.velankannigroupofschools.adapter.ModuleAdapter1;
import com.dalbenia.velankannigroupofschools.activity.LoginActivity;
import com.dalbenia.velankannigroupofschools.activity.ProfileActivity;
import com.dalbenia.velankannigroupofschools.activity.SplashActivity;
import com.dalbenia.velankannigroupofschools.activity.StudentProfileDetailsActivity;
import com.dalbenia.velankannigroupofschools.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Rebuilt before every test by start, so no tile clicks or preference writes carry over
     * between tests.
     */
    private ProfileActivity home;

    @Before
    public void start() {
        // Every expected value below comes from this account's data on the test server: the names,
        // the module count, the unread counts and the second child.
        home = TestApp.home("parent01");
    }

    /**
     * Yields null when no tile has that title, and the absence checks rely on that.
     */
    private View tile(String title) {
        return TestApp.tile(home, title);
    }

    /**
     * The store the app keeps its session keys and counters in. Mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences prefs() {
        return home.getSharedPreferences("", 0);
    }

    @Test
    public void homeShowsTheChildsMenusAndFavourites() {
        assertEquals("Arjun Anand", ((TextView) home.findViewById(R.id.child_name)).getText().toString());
        assertEquals("Velankanni Group of Schools", home.getTitle().toString());
        // Five modules are shown for this child. Transport is left out because it isn't assigned,
        // and Staff lives on another screen, as the two null checks state.
        assertEquals(5, TestApp.modules(home).getCount());
        assertNotNull(tile("Announcements"));
        assertNull("transport is not assigned to this child", tile("Transport"));
        assertNull("the staff list is the Messages screen's Teachers tab", tile("Staff"));
        // The favourites pager holds two pages for this account.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.favourites_pager)).getAdapter().getCount());
    }

    @Test
    public void tilesShowUnreadCounts() {
        // The counter is checked in preferences first, so a badge mismatch can be told apart from
        // a missing count.
        assertEquals(3, prefs().getInt("Announcement", 0));
        TextView badge = tile("Announcements").findViewById(R.id.badge_notification_tv);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // A tile with no unread items hides its badge entirely rather than showing 0.
        assertEquals(View.GONE, tile("Gallery").findViewById(R.id.badge_notification_tv).getVisibility());
    }

    @Test
    public void tilesOpenTheirFeatures() {
        // The click goes to the main_ll view inside the tile, not to the tile's root view.
        tile("Profile").findViewById(R.id.main_ll).performClick();
        assertEquals(StudentProfileDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tile("Pay Online").findViewById(R.id.main_ll).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The payment page URL reaches WebViewActivity through the URL extra and carries the
        // session's OrgID and StudentGUID as query parameters.
        assertEquals("http://127.0.0.1:8089/web/payonline?OrgID=63&StudentGUID=5e1d0000-2001-4000-8000-000000002001",
                web.getStringExtra("URL"));
    }

    @Test
    public void allFavouritesOpenAsTilesDo() {
        TestApp.step(home, "tap:all_favourites");
        // The favourites list opens as a dialog, so its entries are searched in the dialog
        // window's decor view, not in the activity.
        Dialog favourites = ShadowDialog.getLatestDialog();
        assertNotNull(TestApp.byText(favourites.getWindow().getDecorView(), "Timetable"));
        assertTrue(TestApp.step(home, "tap:Class Diary") instanceof ClassDiaryActivity);
        // Tapping an entry must also dismiss the dialog, not just start the screen.
        assertFalse(favourites.isShowing());
    }

    @Test
    public void appActionsGrid() {
        GridView actions = home.findViewById(R.id.app_actions);
        // The grid positions checked here and in the logout test are 0 for change password, 1 for
        // the privacy page and 2 for logout.
        actions.performItemClick(null, 0, 0);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        actions.performItemClick(null, 1, 1);
        // The privacy entry hands the same string resource the login screen's privacy link uses to
        // the web screen.
        assertEquals(home.getString(R.string.mcb_privacy_url), shadowOf(home).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void switchingChildRewritesTheStudentAndReloads() {
        TestApp.step(home, "tap:switch_child");
        // The second child is picked from the list opened by the switch control.
        TestApp.step(home, "tap:Diya Anand");
        // The reload is asynchronous, so the test waits for the name and then for the adapter
        // class to change before it reads any preference.
        TestApp.waitFor(() -> "Diya Anand".contentEquals(((TextView) home.findViewById(R.id.child_name)).getText()));
        TestApp.waitFor(() -> TestApp.modules(home) instanceof ModuleAdapter1);
        // The per-student keys are overwritten in place with the second child's values.
        assertEquals("2002", prefs().getString("studentEnrollmentIdKey", ""));
        assertEquals("2", prefs().getString("ClassidKey", ""));
        assertEquals("22", prefs().getString("BranchSectionIDKey", ""));
        assertEquals("5e1d0000-2002-4000-8000-000000002002", prefs().getString("StudentGUID", ""));
        // main_student_enrollment_id keeps the first child's enrollment ID, so the account's main
        // student is still known after a switch.
        assertEquals("2001", prefs().getString("main_student_enrollment_id", ""));
        assertEquals(2, prefs().getInt("ThemeIdKey", 0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.module_list).getVisibility());
        // The second child's module set differs: Transport appears and Online Exam is gone.
        assertNotNull(tile("Transport"));
        assertNull(tile("Online Exam"));
        // The channels went to Firebase messaging, which queues them until Google's service answers.
        assertEquals("S!ORG63_CLASS5A,U!ORG63_CLASS4A,S!ORG63_CLASS2B,", home.getSharedPreferences(
                "com.google.android.gms.appid", 0).getString("topic_operation_queue", ""));
    }

    @Test
    public void logoutReturnsToLogin() {
        ((GridView) home.findViewById(R.id.app_actions)).performItemClick(null, 2, 2);
        // Logout is position 2 of the actions grid, and it leads straight to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The read defaults to true, so a missing key fails the check just as an unchanged true
        // flag would.
        assertFalse(prefs().getBoolean("isloggedin", true));
        // The server side of logout arrives later, so the test polls until the parent's record
        // carries LoggedOut.
        assertTrue(TestApp.waitFor(() -> TestApp.server().find("parents", "UserName", "parent01").has("LoggedOut")));
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // A fresh splash screen goes to login because the stored session flag is now off.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
