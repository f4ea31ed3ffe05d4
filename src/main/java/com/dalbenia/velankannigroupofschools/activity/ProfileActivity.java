/*
 * Drives the home screen after login. It loads the parent's children, picks the child saved under
 * studentEnrollmentIdKey or else the first, and writes that child's ids into shared preferences.
 * loadHome reads those ids back for a chain of requests: badge counts first, then the student
 * data, then the menus and favourites. Those last two lists are filtered against the student
 * data's inactive menus. The lists and dialogs report taps through moveToMenu and onSiblingClick,
 * which either open a feature, clear its badge, switch child or log out.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.FavouriteViewPagerAdapter;
import com.dalbenia.velankannigroupofschools.adapter.FavouriteViewPagerGrid;
import com.dalbenia.velankannigroupofschools.adapter.GridAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ModuleAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ModuleAdapter1;
import com.dalbenia.velankannigroupofschools.adapter.SiblingsListRecyclerAdapter;
import com.dalbenia.velankannigroupofschools.adapter.StickyHomeAdapter;
import com.dalbenia.velankannigroupofschools.adapter.favoriteGridAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.MoveToMenu;
import com.dalbenia.velankannigroupofschools.interfaces.SiblingsListener;
import com.dalbenia.velankannigroupofschools.model.MenuModelClass;
import com.dalbenia.velankannigroupofschools.model.ModuleModelClass;
import com.dalbenia.velankannigroupofschools.model.NotificationChannelModel;
import com.dalbenia.velankannigroupofschools.model.SiblingsModel;
import com.dalbenia.velankannigroupofschools.model.StudentInActiveMenusModel;
import com.dalbenia.velankannigroupofschools.model.StudentSpecificDataModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The home screen after a login: the school, the current child, the child's favourite menus and
 * the menus grouped by module, in the home style the school has chosen, and the app's own actions.
 * Menus open their features through moveToMenu.
 */
public class ProfileActivity extends AppCompatActivity implements MoveToMenu, SiblingsListener {
    /** The unread-count preference of each menu that has a badge. */
    private static final Map<String, String> BADGES = Map.of("announcements", "Announcement", "classdiary", "Diary",
            "gallery", "Event", "messages", "Message", "assignments", "Assignments");
    /**
     * The one preference store; selectChild writes the current child's ids here, and pref and the
     * badge logic read them back.
     */
    private SharedPreferences mSharedPref;
    private ApiInterface mApi;
    /**
     * Empty until GetStudentSiblings answers, so the switch-child dialog opened before then lists
     * no one.
     */
    private ArrayList<SiblingsModel> mChildren = new ArrayList<>();
    /**
     * The favourites as last loaded and filtered, shared by the home pager and the all-favourites
     * dialog.
     */
    private ArrayList<MenuModelClass> mFavourites = new ArrayList<>();
    /**
     * Null until GetStudentSpecificData answers; removeInactive relies on it being set, and logout
     * checks it.
     */
    private StudentSpecificDataModel mStudentData;
    /**
     * The last dialog shown, the child list or the favourites; onSiblingClick and moveToMenu both
     * dismiss it through this one field.
     */
    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        mSharedPref = Utility.getSharedPrefs(this);
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        // An empty title when the organisation name was never stored.
        setTitle(mSharedPref.getString("OrganisationNameKey", ""));
        Glide.with(this).load(mSharedPref.getString("BranchLogo", "")).into((ImageView) findViewById(R.id.school_logo));
        findViewById(R.id.switch_child).setOnClickListener(v -> showChildren());
        findViewById(R.id.all_favourites).setOnClickListener(v -> showAllFavourites());
        findViewById(R.id.notifications_button).setOnClickListener(v -> startActivity(new Intent(this, NotificationsActivity.class)));

        // The click handler below goes by position, so this order, the icon array and the branches
        // must change together.
        String[] actions = {"Change Password", "Privacy Policy", "Logout"};
        GridView actionsGrid = findViewById(R.id.app_actions);
        actionsGrid.setAdapter(new GridAdapter(this, actions, new int[]{android.R.drawable.ic_lock_lock,
                android.R.drawable.ic_menu_info_details, android.R.drawable.ic_lock_power_off}));
        actionsGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                startActivity(new Intent(this, ChangePasswordActivity.class));
            } else if (position == 1) {
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("URL", getString(R.string.mcb_privacy_url)).putExtra("Title", "Privacy Policy"));
            } else {
                // Position 2, and any later position, logs out.
                logout();
            }
        });
        loadChildren();
    }

    /**
     * Shorthand for ApiClient.id with this activity; the int ids it gives are what the requests in
     * this class take.
     */
    private int pref(String key) {
        return ApiClient.id(this, key);
    }

    /**
     * The first step of the chain; nothing else loads until a child is chosen here.
     */
    private void loadChildren() {
        ApiClient.enqueue(this, mApi.GetStudentSiblings(pref("UseridKey"), Utility.getSchoolApiKey(this)), children -> {
            mChildren = children;
            String current = mSharedPref.getString("studentEnrollmentIdKey", "");
            // With no saved match the first child is used; with an empty list child stays null and
            // the home is never loaded.
            SiblingsModel child = children.isEmpty() ? null : children.get(0);
            // The loop does not stop at a match, so if two children share the saved id the later
            // one wins. Example: saved "12", ids 10 and 12, gives the second child.
            for (SiblingsModel c : children) {
                if (c.getStudentEnrollmentId().equals(current)) {
                    child = c;
                }
            }
            if (child != null) {
                selectChild(child);
            }
        });
    }

    /** Makes the child the current one: every per-student preference, then the child's home. */
    private void selectChild(SiblingsModel child) {
        // Every key the rest of the app reads for the current student is written in one commit,
        // before loadHome reads studentEnrollmentIdKey and academicyearIdKey back through pref. If
        // Color.parseColor cannot read the primary colour it throws before commit, and none of
        // these keys is saved.
        mSharedPref.edit()
                .putString("studentEnrollmentIdKey", child.getStudentEnrollmentId())
                .putString("ClassidKey", child.getClassId())
                .putString("academicyearIdKey", child.getAcademicYearId())
                .putString("BranchIdKey", child.getBranchId())
                .putString("BranchSectionIDKey", child.getBranchSectionId())
                .putString("LocIdKey", child.getLocId())
                .putString("StudentGUID", child.getStudentGUID())
                .putString("BranchGUID", child.getBranchGUID())
                .putString("OrgGUID", child.getOrgGUID())
                .putString("ProfilePicPath", child.getPhotoUpload())
                .putString("Name", child.getFullName())
                .putString("Parent_address", child.getParentAddress())
                .putInt("ThemeIdKey", child.getThemeId())
                .putInt("primary_color", Color.parseColor(child.getPrimaryColor()))
                .commit();
        ((TextView) findViewById(R.id.child_name)).setText(child.getFullName());
        ((TextView) findViewById(R.id.child_class)).setText(child.getClassName() + " - " + child.getSection());
        // Shows the nopicture drawable when the photo cannot be loaded.
        Glide.with(this).load(child.getPhotoUpload()).error(R.drawable.nopicture).into((ImageView) findViewById(R.id.child_photo));
        loadHome();
    }

    /**
     * The requests are nested, not parallel, because each later step needs what the earlier one
     * stored.
     */
    private void loadHome() {
        int student = pref("studentEnrollmentIdKey");
        int organisation = pref("orgnizationIdKey");
        String apiKey = Utility.getSchoolApiKey(this);
        ApiClient.enqueue(this, mApi.GetNotificationCounts(student, apiKey), counts -> {
            // The counts are saved under the preference names that BADGES maps menu names to, so
            // moveToMenu can clear them.
            mSharedPref.edit().putInt("Announcement", counts.getAnnouncement()).putInt("Diary", counts.getDiary())
                    .putInt("Event", counts.getEvent()).putInt("Message", counts.getMessage())
                    .putInt("Assignments", counts.getAssignments()).commit();
            // This must answer before the menus and favourites are requested, because
            // removeInactive reads mStudentData.
            ApiClient.enqueue(this, mApi.GetStudentSpecificData(student, organisation, apiKey), data -> {
                mStudentData = data;
                subscribeChannels(student, data.getSubscribeChannels(), true);
                subscribeChannels(student, data.getUnsubscribeChannels(), false);
                // Requested only now, so that mStudentData is set when the filter runs; the menus
                // and favourites then load side by side.
                ApiClient.enqueue(this, mApi.GetStudentMenus(organisation, mSharedPref.getInt("MainUserTypeId", 0), student,
                        pref("academicyearIdKey"), apiKey), modules -> {
                    for (ModuleModelClass module : modules) {
                        removeInactive(module.getMenus());
                    }
                    showMenus(modules);
                });
                ApiClient.enqueue(this, mApi.GetFavouriteMenus(pref("UseridKey"), student, apiKey), favourites -> {
                    mFavourites = removeInactive(favourites);
                    ViewPager pager = findViewById(R.id.favourites_pager);
                    // Theme 2 gets the grid pager; any other theme, including the default 1 when
                    // unset, gets the plain pager.
                    pager.setAdapter(mSharedPref.getInt("ThemeIdKey", 1) == 2
                            ? new FavouriteViewPagerGrid(this, this, mFavourites, this)
                            : new FavouriteViewPagerAdapter(this, this, mFavourites, this));
                });
            });
        });
    }

    /**
     * Null or empty lists do nothing; otherwise the same channels go to both Firebase and Ably, so
     * each subscription change is mirrored in both.
     */
    private void subscribeChannels(int student, ArrayList<NotificationChannelModel> channels, boolean subscribe) {
        if (channels == null || channels.isEmpty()) {
            return;
        }
        if (subscribe) {
            Utility.subscribeFirebaseChannel(this, this, student, channels);
            Utility.subscribeAblyChannel(this, this, student, channels);
        } else {
            Utility.unsubscribeFirebaseChannel(this, this, student, channels);
            Utility.unsubscribeAblyChannel(this, this, student, channels);
        }
    }

    /** Drops the menus that are not assigned to the current child. */
    private ArrayList<MenuModelClass> removeInactive(ArrayList<MenuModelClass> menus) {
        // Names are compared in lower case, so an inactive "Fee" removes menus named "fee" or
        // "FEE".
        Set<String> inactive = new HashSet<>();
        if (mStudentData.getInActiveMenus() != null) {
            for (StudentInActiveMenusModel menu : mStudentData.getInActiveMenus()) {
                inactive.add(menu.getMenuName().toLowerCase());
            }
        }
        // The list is filtered in place and the same list is returned, so callers may keep either
        // reference.
        menus.removeIf(menu -> inactive.contains(menu.getMenuName().toLowerCase()));
        return menus;
    }

    /** Home style by ThemeIdKey: 2 is the grid style, 3 the plain list, any other the sticky list. */
    private void showMenus(ArrayList<ModuleModelClass> modules) {
        int theme = mSharedPref.getInt("ThemeIdKey", 1);
        StickyListHeadersListView sticky = findViewById(R.id.sticky_menus);
        ListView list = findViewById(R.id.module_list);
        // Themes 2 and 3 share the plain ListView and differ only in adapter; exactly one of the
        // two lists is visible at a time.
        sticky.setVisibility(theme == 2 || theme == 3 ? View.GONE : View.VISIBLE);
        list.setVisibility(theme == 2 || theme == 3 ? View.VISIBLE : View.GONE);
        if (theme == 2) {
            list.setAdapter(new ModuleAdapter1(this, this, modules, this));
        } else if (theme == 3) {
            list.setAdapter(new ModuleAdapter(this, this, modules, this));
        } else {
            sticky.setAdapter(new StickyHomeAdapter(this, this, modules, this));
        }
    }

    private void showAllFavourites() {
        GridView grid = new GridView(this);
        // Three columns; the dialog is kept in mDialog so a tap on a tile, which arrives at
        // moveToMenu, can close it.
        grid.setNumColumns(3);
        grid.setAdapter(new favoriteGridAdapter(this, this, mFavourites, this));
        mDialog = new AlertDialog.Builder(this).setTitle("Favourites").setView(grid).show();
    }

    private void showChildren() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SiblingsListRecyclerAdapter(this, mChildren, this));
        mDialog = new AlertDialog.Builder(this).setTitle("Switch Child").setView(list).show();
    }

    @Override
    public void onSiblingClick(SiblingsModel sibling) {
        // mDialog here is the child-list dialog showChildren just opened; selectChild then saves
        // the sibling and reloads the whole home.
        mDialog.dismiss();
        selectChild(sibling);
    }

    @Override
    public void moveToMenu(MenuModelClass menu) {
        // A tap may come from the favourites dialog or from the home itself; only an open dialog
        // is dismissed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // A menu with a URL always opens as a web page and returns here, so its badge is never
        // cleared.
        if (Utility.isStringHasValue(menu.getMenuURL())) {
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("URL", Utility.formURL(this, menu.getMenuURL())).putExtra("Title", menu.getMenuTitle()));
            return;
        }
        // The switch below matches only lower-case names, so "ClassDiary" and "classdiary" open
        // the same screen.
        String name = menu.getMenuName().toLowerCase();
        // Opening a feature reads its news: its tile's badge goes.
        String badge = BADGES.get(name);
        // Clears only a positive count. Example: "Announcements" with 4 unread sets Announcement
        // to 0, then redraws the lists.
        if (badge != null && mSharedPref.getInt(badge, 0) > 0) {
            mSharedPref.edit().putInt(badge, 0).commit();
            refreshBadges();
        }
        switch (name) {
            case "announcements":
                startActivity(new Intent(this, AnnouncementsActivity.class));
                break;
            case "classdiary":
                startActivity(new Intent(this, ClassDiaryActivity.class));
                break;
            case "assignments":
                startActivity(new Intent(this, AssignmentsActivity.class));
                break;
            case "gallery":
                startActivity(new Intent(this, GalleryActivity.class));
                break;
            case "messages":
                startActivity(new Intent(this, MessagesActivity.class));
                break;
            case "conversations":
                startActivity(new Intent(this, ConversationsActivity.class));
                break;
            case "fee":
                startActivity(new Intent(this, FeeActivity.class));
                break;
            case "impressaccount":
                startActivity(new Intent(this, ImpressAccountActivity.class));
                break;
            case "parentconcerns":
                startActivity(new Intent(this, ParentConcernsActivity.class));
                break;
            case "handbook":
                startActivity(new Intent(this, HandBookActivity.class));
                break;
            case "library":
                startActivity(new Intent(this, LibraryActivity.class));
                break;
            case "digitallibrary":
                startActivity(new Intent(this, DigitalLibraryActivity.class));
                break;
            case "attendance":
                startActivity(new Intent(this, AttendanceActivity.class));
                break;
            case "calendar":
                startActivity(new Intent(this, CalendarActivity.class));
                break;
            case "wtr":
                startActivity(new Intent(this, WTRActivity.class));
                break;
            case "timetable":
                startActivity(new Intent(this, TimeTableActivity.class));
                break;
            case "lunchmenu":
                startActivity(new Intent(this, LunchMenuActivity.class));
                break;
            case "ptm":
                startActivity(new Intent(this, PTMActivity.class));
                break;
            case "feedback":
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case "discipline":
                startActivity(new Intent(this, DisciplineActivity.class));
                break;
            case "anecdotal":
                startActivity(new Intent(this, AnecdotalActivity.class));
                break;
            case "certificates":
                startActivity(new Intent(this, CertificatesActivity.class));
                break;
            case "gatepass":
                startActivity(new Intent(this, GatePassActivity.class));
                break;
            case "transport":
                startActivity(new Intent(this, TransportActivity.class));
                break;
            case "forms":
                startActivity(new Intent(this, DynamicFormsActivity.class));
                break;
            case "enquiry":
                startActivity(new Intent(this, EnquiryActivity.class));
                break;
            case "examination":
                startActivity(new Intent(this, ExamResultsActivity.class));
                break;
            case "summativeexam":
                startActivity(new Intent(this, SummativeExamsActivity.class));
                break;
            case "onlineexam":
                startActivity(new Intent(this, OnlineExamsActivity.class));
                break;
            case "learning":
                startActivity(new Intent(this, LearningSubjectsActivity.class));
                break;
            case "wizenoze":
                startActivity(new Intent(this, WizenozeSubjectsActivity.class));
                break;
            case "designmate":
                startActivity(new Intent(this, DesignMateCoursePacksActivity.class));
                break;
            case "webinars":
                startActivity(new Intent(this, McbLiveWebinorsActivity.class));
                break;
            case "googleclassroom":
                startActivity(new Intent(this, GoogleClassRoomsActivity.class));
                break;
            case "health":
                startActivity(new Intent(this, HealthInfoActivity.class));
                break;
            case "schoolstore":
                startActivity(new Intent(this, SchoolStoreActivity.class));
                break;
            case "baselinemeasurements":
                startActivity(new Intent(this, BaseLineMeasurementsActivity.class));
                break;
            case "profile":
                startActivity(new Intent(this, StudentProfileDetailsActivity.class));
                break;
            case "notifications":
                startActivity(new Intent(this, NotificationsActivity.class));
                break;
            case "logout":
                logout();
                break;
            default:
                // Any name without a case here shows a toast and opens nothing.
                Toast.makeText(this, menu.getMenuTitle() + " is not available yet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks each list that already has an adapter to redraw its rows after a badge count was
     * cleared.
     */
    private void refreshBadges() {
        StickyListHeadersListView sticky = findViewById(R.id.sticky_menus);
        ListView list = findViewById(R.id.module_list);
        if (sticky.getAdapter() != null) {
            ((BaseAdapter) sticky.getAdapter()).notifyDataSetChanged();
        }
        if (list.getAdapter() != null) {
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Unsubscribes only from the channels the loaded student data listed; if that data never
     * arrived, that step is skipped.
     */
    private void logout() {
        Utility.LogoutStudent(this);
        if (mStudentData != null) {
            subscribeChannels(pref("studentEnrollmentIdKey"), mStudentData.getSubscribeChannels(), false);
        }
        Utility.deactivateAbly(this);
        mSharedPref.edit().putBoolean("isloggedin", false).putBoolean("IsValidUser", false)
                .remove("user_guid_key").remove("OAuthToken").commit();
        // The new-task and clear-task flags drop every screen behind the login, so Back cannot
        // return to the home.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
