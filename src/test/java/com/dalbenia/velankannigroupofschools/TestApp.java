package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.activity.ProfileActivity;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.SchoolServer;

/**
 * What the tests share: the backend stand-in, idling the main looper until answers arrive, and
 * driving a screen as a user does.
 */
public class TestApp {

    private static Application started;

    /**
     * Starts the backend stand-in, once per test JVM, and does the platform's part at the app's
     * start, once per test: creates the content providers that the manifest declares.
     */
    public static SchoolServer server() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            if (app != started) {
                started = app;
                // A new process on a device: nothing of Firebase's or the file provider's from an
                // earlier test.
                FirebaseApp.clearInstancesForTest();
                Field paths = FileProvider.class.getDeclaredField("sCache");
                paths.setAccessible(true);
                ((Map<?, ?>) paths.get(null)).clear();
                for (String[] cache : new String[][]{{"TopicsStore", "clearCaches"}, {"FirebaseMessaging", "clearStoreForTest"}}) {
                    Method clear = Class.forName("com.google.firebase.messaging." + cache[0]).getDeclaredMethod(cache[1]);
                    clear.setAccessible(true);
                    clear.invoke(null);
                }
                for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                        PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                    Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
                }
            }
            return SchoolServer.start();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs the seeded parent in, leaving the preferences as LoginActivity does. */
    public static void signIn(String userName) {
        JsonObject parent = server().find("parents", "UserName", userName);
        String student = parent.getAsJsonArray("Students").get(0).getAsString();
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit()
                .putString("usernamekey", userName)
                .putString("passwordkey", parent.get("Password").getAsString())
                .putString("UseridKey", parent.get("UserId").getAsString())
                .putString("studentEnrollmentIdKey", student)
                .putString("main_user_id", parent.get("UserId").getAsString())
                .putString("main_student_enrollment_id", student)
                .putString("user_guid_key", parent.get("UserGUID").getAsString())
                .putString("OrganisationNameKey", "Velankanni Group of Schools")
                .putString("orgnizationIdKey", "63")
                .putString("SchoolApiKey", "school-api-key-63")
                .putInt("MainOrganisationId", 63)
                .putInt("MainUserTypeId", 3)
                .putBoolean("isloggedin", true)
                .putBoolean("IsValidUser", true)
                .commit();
    }

    /** Signs the parent in and opens the home screen, loaded. */
    public static ProfileActivity home(String parent) {
        server();
        signIn(parent);
        ProfileActivity home = Robolectric.setupActivity(ProfileActivity.class);
        waitFor(() -> ((ViewPager) home.findViewById(R.id.favourites_pager)).getAdapter() != null && modules(home) != null);
        return home;
    }

    /** The home screen's module list, in the style shown. */
    public static Adapter modules(ProfileActivity home) {
        StickyListHeadersListView sticky = home.findViewById(R.id.sticky_menus);
        ListView list = home.findViewById(R.id.module_list);
        return sticky.getVisibility() == View.VISIBLE ? sticky.getAdapter() : list.getAdapter();
    }

    /** The home tile with that title, as its module's grid draws it, or null. */
    public static View tile(ProfileActivity home, String title) {
        ListView parent = home.findViewById(R.id.module_list);
        for (View row : rows(modules(home), parent)) {
            GridView grid = row.findViewById(R.id.grd_menus);
            for (View cell : rows(grid.getAdapter(), grid)) {
                if (byText(cell, title) != null) {
                    return cell;
                }
            }
        }
        return null;
    }

    /** Signs the parent in and opens the home tile with that title: the screen it starts. */
    public static Activity open(String parent, String title) {
        ProfileActivity home = home(parent);
        tap(byText(tile(home, title), title));
        return next(home);
    }

    /** A web browser on the device, for links the app hands to one. */
    public static void installBrowser() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        ComponentName component = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (a network answer has arrived), for 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 200);
    }

    /** Gives the screen a second for its network answers to arrive. */
    public static void settle() {
        waitFor(() -> false, 20);
    }

    private static boolean waitFor(BooleanSupplier condition, int rounds) {
        for (int i = 0; i < rounds; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new WeakHashMap<>();

    /** The screen that next() launched, rebuilt as the system does on a configuration change. */
    public static Activity rebuild(Activity screen) {
        ActivityController<? extends Activity> controller = SCREENS.remove(screen);
        controller.recreate();
        SCREENS.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen that the activity started last, launched as the system would. */
    public static Activity next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next).setup();
            SCREENS.put(screen.get(), screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One user step: "type:view=text", "tap:view" or "back", where view is a view id's name or a
     * text or hint shown in the open dialog or on the screen. Returns the screen shown after it.
     */
    /** The screens the steps have left open behind the current one, the latest first. */
    private static final Deque<Activity> BEHIND = new ArrayDeque<>();

    public static Activity step(Activity activity, String step) {
        Toast toast = ShadowToast.getLatestToast();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (step.equals("back")) {
            activity.onBackPressed();
            idle();
            return shown(activity);
        } else if (step.startsWith("type:")) {
            String[] viewText = step.substring(5).split("=", 2);
            ((EditText) find(activity, viewText[0])).setText(viewText[1]);
            return activity;
        } else if (step.startsWith("tap:")) {
            tap(find(activity, step.substring(4)));
        }
        // Gives a network answer up to 2 s to arrive: a next screen, a message or a dialog.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != toast
                || (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof TransparentProgressDialog)), 40);
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return shown(activity);
        }
        BEHIND.push(activity);
        return next(activity);
    }

    /** The screen on top: this one, or if it has closed, the one behind it that is still open. */
    private static Activity shown(Activity activity) {
        Activity shown = activity;
        while (shown.isFinishing() && !BEHIND.isEmpty()) {
            shown = BEHIND.pop();
        }
        return shown;
    }

    /** Taps the view, or the nearest ancestor that takes taps: a clickable view or a list's row. */
    public static void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /** Every row a list adapter makes, drawn as the list would. */
    public static List<View> rows(Adapter adapter, ViewGroup parent) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, parent));
        }
        return rows;
    }

    /** A view by id name, else by its text or hint: in the open dialog first, then on the screen. */
    public static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id != 0 && activity.findViewById(id) != null) {
            return activity.findViewById(id);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? byText(dialog.getWindow().getDecorView(), name) : null;
        found = found != null ? found : byText(activity.getWindow().getDecorView(), name);
        // Not on screen: the user scrolls the screen's list down to it.
        List<ListView> lists = new ArrayList<>();
        shownLists(activity.getWindow().getDecorView(), lists);
        for (ListView list : lists) {
            found = found != null ? found : inRows(list, name);
        }
        return found;
    }

    /** The view showing that text in the list's rows, drawn as the list would, grids in them too. */
    private static View inRows(View view, String text) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            for (View row : rows(((AdapterView<?>) view).getAdapter(), (ViewGroup) view)) {
                View found = byText(row, text) != null ? byText(row, text) : inRows(row, text);
                if (found != null) {
                    return found;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && !(view instanceof AdapterView) && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = inRows(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void shownLists(View view, List<ListView> lists) {
        if (view instanceof ListView && view.isShown()) {
            lists.add((ListView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownLists(((ViewGroup) view).getChildAt(i), lists);
        }
    }

    /** The screen's list (id "list") once its answer has come and its rows are drawn. */
    public static RecyclerView loadedList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        idle();
        return list;
    }

    /** The first view of that type in the tree, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list that makes up the screen, once its answer has come. */
    public static ListView contentList(Activity activity) {
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        return list;
    }

    /** The rows of the list that makes up the screen, once its answer has come, drawn as the list would. */
    public static List<View> loadedRows(Activity activity) {
        return loadedRows(contentList(activity));
    }

    /** The rows of the list once its answer has come, drawn as the list would. */
    public static List<View> loadedRows(AdapterView<?> list) {
        assertTrue(waitFor(() -> list.getAdapter() != null));
        return rows(list.getAdapter(), list);
    }

    /** The rows of the screen's list with that id once it holds that many. */
    public static List<View> loadedRows(Activity screen, int listId, int count) {
        AdapterView<?> list = screen.findViewById(listId);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count));
        return rows(list.getAdapter(), list);
    }

    /** The screen's tab (a list in a ListsPagerAdapter), shown and loaded. */
    public static ListView shownTab(Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        ListView list = (ListView) ((ListsPagerAdapter) pager.getAdapter()).getPage(tab);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        idle();
        return list;
    }

    /** The rows of the screen's tab (a list in a ListsPagerAdapter), once loaded. */
    public static List<View> tabRows(Activity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.pager);
        return loadedRows((ListView) ((ListsPagerAdapter) pager.getAdapter()).getPage(tab));
    }

    /** The text of the row's view with that id. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
