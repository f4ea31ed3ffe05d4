/*
 * Tests for the tabbed profile and notifications screens: the child's details across the profile
 * tabs, removing a linked child after a confirmation, and notifications that are still listed
 * after the screen is rebuilt. open returns the screen only once its pager has an adapter, and tab
 * moves the pager and idles so the new page's views exist before TestApp.find searches them by
 * text. The removal test reads the stub server's parent record afterwards to check that the change
 * reached the server.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.NotificationsActivity;
import com.dalbenia.velankannigroupofschools.activity.StudentProfileDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Opens the home feature and waits for its tabs. */
    private Activity open(String parent, String title) {
        Activity feature = TestApp.open(parent, title);
        ViewPager pager = feature.findViewById(R.id.pager);
        assertTrue(TestApp.waitFor(() -> pager.getAdapter() != null));
        return feature;
    }

    private static void tab(Activity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
        TestApp.idle();
    }

    @Test
    public void profileTabsShowTheChildsDetails() {
        Activity profile = open("parent01", "Profile");
        assertTrue(profile instanceof StudentProfileDetailsActivity);
        TabLayout tabs = profile.findViewById(R.id.tabs);
        assertEquals("Academic", tabs.getTabAt(2).getText().toString());
        assertNotNull(TestApp.find(profile, "Name: Arjun Anand"));
        tab(profile, 2);
        assertNotNull(TestApp.find(profile, "Second Language"));
        assertNotNull(TestApp.find(profile, " Class Leader"));
    }

    @Test
    public void removingALinkedChildAsksThenDropsIt() {
        Activity profile = open("parent02", "Profile");
        tab(profile, 1);
        assertTrue(TestApp.waitFor(() -> TestApp.find(profile, "Diya Anand") != null));
        // Climbing three parents from the name's TextView to the ListView depends on how deeply
        // each row's layout nests that text.
        ListView children = (ListView) TestApp.find(profile, "Diya Anand").getParent().getParent().getParent();
        assertEquals(2, children.getCount());
        // The first child's delete icon is hidden, and only the second row's icon is tapped.
        assertEquals(View.GONE, children.getChildAt(0).findViewById(R.id.img_delete).getVisibility());
        children.getChildAt(1).findViewById(R.id.img_delete).performClick();
        // step with "tap:Yes" answers the confirmation that the delete icon brings up.
        TestApp.step(profile, "tap:Yes");
        assertTrue(TestApp.waitFor(() -> children.getAdapter().getCount() == 1));
        // The server's record for parent02 is left with one student after the removal.
        assertEquals(1, TestApp.server().find("parents", "UserName", "parent02").getAsJsonArray("Students").size());
    }

    @Test
    public void notificationsListByCategory() {
        Activity shown = open("parent01", "Notifications");
        assertTrue(TestApp.waitFor(() -> TestApp.find(shown, "Annual Day\nAnnual Day is on 20 December at 5 pm.\n10-12-2026") != null));
        // Turned, the screen is built again and its tabs keep their notifications.
        Activity notifications = TestApp.rebuild(shown);
        // The rebuilt screen loads its pager again, so the check waits for the new adapter before
        // reading tabs.
        assertTrue(TestApp.waitFor(() -> ((ViewPager) notifications.findViewById(R.id.pager)).getAdapter() != null));
        assertTrue(notifications instanceof NotificationsActivity);
        assertEquals("Transport", ((TabLayout) notifications.findViewById(R.id.tabs)).getTabAt(2).getText().toString());
        assertNotNull(TestApp.find(notifications, "Annual Day\nAnnual Day is on 20 December at 5 pm.\n10-12-2026"));
        tab(notifications, 2);
        assertNotNull(TestApp.find(notifications, "Bus delay\nRoute 4 is running 15 minutes late.\n16-12-2026"));
    }
}
