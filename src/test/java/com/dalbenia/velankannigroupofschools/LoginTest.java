/*
 * Exercises login against the test server. It covers the launcher route through the splash, a
 * password login and the session it stores, rejected input, and the server's other answers: a
 * school alert, an upgrade request, OTP contact selection and an expired password. logIn types
 * both fields and taps Login, returning the screen that step yields, so most tests assert on that
 * screen, a dialog or a toast. The remember-me and password-change tests create fresh login
 * screens to see what is prefilled or accepted.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalbenia.velankannigroupofschools.activity.ChangePasswordActivity;
import com.dalbenia.velankannigroupofschools.activity.LoginActivity;
import com.dalbenia.velankannigroupofschools.activity.ParentDetailsSelectionForLoginActivity;
import com.dalbenia.velankannigroupofschools.activity.ProfileActivity;
import com.dalbenia.velankannigroupofschools.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void start() {
        // The server must be running before the login screen is created.
        TestApp.server();
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    /**
     * Returns the screen the tap leads to; on success that is the next screen.
     */
    private Activity logIn(String username, String password) {
        TestApp.step(login, "type:username_edit=" + username);
        TestApp.step(login, "type:password_edit=" + password);
        return TestApp.step(login, "tap:login_textview");
    }

    private void assertToast(String text) {
        // Toasts may be posted after the server replies, so it waits first. The assertion after it
        // still fails with the expected text if the wait times out.
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launcherOpensTheLoginForm() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(login.getPackageName());
        // Resolves which activity the manifest gives the launcher category, so the app is shown to
        // start at the splash, not at login.
        String start = login.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), start);
        assertTrue(TestApp.next(splash) instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.username_edit).isShown());
        assertTrue(login.findViewById(R.id.password_edit).isShown());
        assertEquals("Login", ((TextView) login.findViewById(R.id.login_textview)).getText().toString());
    }

    @Test
    public void passwordLoginOpensHomeAndKeepsTheAccount() {
        // A username typed with a space is still accepted.
        assertTrue(logIn("parent 01", "Pass@123") instanceof ProfileActivity);
        SharedPreferences prefs = login.getSharedPreferences("", 0);
        assertEquals("101", prefs.getString("UseridKey", ""));
        assertEquals("2001", prefs.getString("studentEnrollmentIdKey", ""));
        assertEquals("school-api-key-63", prefs.getString("SchoolApiKey", ""));
        // The session keys and the logged-in flag are what later launches and the home screen
        // read.
        assertTrue(prefs.getBoolean("isloggedin", false));
    }

    @Test
    public void loginRejectsBadInput() {
        // The four attempts run in this order: empty username, empty password, unknown user, wrong
        // password. Each gives its own toast.
        logIn("", "x");
        assertToast("Enter Username");
        logIn("parent01", "");
        assertToast("Enter Password");
        logIn("nobody", "x");
        assertToast("Username does not exist");
        logIn("parent01", "wrong");
        assertToast("Invalid Username or Password");
        // None of the four attempts started a screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void statusTwoShowsTheSchoolsAlertFirst() {
        // This account's reply carries a school message, which must be acknowledged before home
        // opens.
        logIn("parent02", "Pass@234");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Fees for Term 2 are due on 15 January.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertTrue(TestApp.step(login, "tap:Ok") instanceof ProfileActivity);
    }

    @Test
    public void statusMinusOneAsksForAnUpgrade() {
        logIn("parent03", "Pass@345");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(android.R.id.message)).getText().toString()
                .startsWith("There is newer version of this application available"));
        // With an upgrade request no screen starts, so the user stays on the login form.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void otpSecurityAsksForACodeSentToTheChosenContact() {
        Activity otp = logIn("parent04", "Pass@456");
        // OTP security returns a contact selection screen instead of home.
        assertTrue(otp instanceof ParentDetailsSelectionForLoginActivity);
        // MaskMobile is off and MaskEmail on for this parent.
        TestApp.find(otp, "Joseph Mathew: 9812345678");
        // The email contact is the masked one, so the tap matches its masked text.
        TestApp.step(otp, "tap:Joseph Mathew: joXXXXXXXXXXX@example.com");
        TestApp.step(otp, "tap:send_otp_button");
        // The code field is enabled only after the code has been sent.
        TestApp.waitFor(() -> otp.findViewById(R.id.otp_edit).isEnabled());
        // The code is taken from the server, which keeps the last one it issued for the value
        // passed.
        TestApp.step(otp, "type:otp_edit=" + TestApp.server().lastOtp("104"));
        assertTrue(TestApp.step(otp, "tap:verify_otp_button") instanceof ProfileActivity);
    }

    @Test
    public void expiredPasswordIsChangedAndTheNewOneLogsIn() {
        logIn("parent05", "Pass@567");
        assertEquals("Your password has expired. Please set a new password.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The dialog's OK leads to the change-password form instead of home.
        Activity change = TestApp.step(login, "tap:OK");
        assertTrue(change instanceof ChangePasswordActivity);
        TestApp.step(change, "type:new_password_edit=New@5678");
        TestApp.step(change, "type:confirm_password_edit=New@5678");
        assertTrue(TestApp.step(change, "tap:change_password_button") instanceof ProfileActivity);

        // A fresh login screen checks that the change stuck: the old password fails and the new
        // one logs in.
        login = Robolectric.setupActivity(LoginActivity.class);
        logIn("parent05", "Pass@567");
        assertToast("Invalid Username or Password");
        assertTrue(logIn("parent05", "New@5678") instanceof ProfileActivity);
    }

    @Test
    public void rememberMeFillsTheNextLogin() {
        // A successful login with the remember box ticked stores both fields, and the next login
        // screen is prefilled with them.
        logIn("parent01", "Pass@123");
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("parent01", ((EditText) again.findViewById(R.id.username_edit)).getText().toString());
        assertEquals("Pass@123", ((EditText) again.findViewById(R.id.password_edit)).getText().toString());

        ((CheckBox) again.findViewById(R.id.checkb)).setChecked(false);
        login = again;
        assertTrue(logIn("parent01", "Pass@123") instanceof ProfileActivity);
        assertEquals("", login.getSharedPreferences("", 0).getString("passwordkey", ""));
        LoginActivity third = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("", ((EditText) third.findViewById(R.id.username_edit)).getText().toString());
        assertEquals(false, ((CheckBox) third.findViewById(R.id.checkb)).isChecked());
    }

    @Test
    public void noNetworkAndServerDown() {
        ConnectivityManager connectivity = login.getSystemService(ConnectivityManager.class);
        // With no active network, the app reports it as a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        logIn("parent01", "Pass@123");
        assertToast("Check your Network Connection");

        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        // With a connected network but the server stopped, the failure shows as the app's dialog
        // with txv_ok. The finally block calls the server helper again so the server isn't left
        // stopped.
        SchoolServer.stop();
        try {
            logIn("parent01", "Pass@123");
            assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.txv_ok) != null));
        } finally {
            TestApp.server();
        }
    }
}
