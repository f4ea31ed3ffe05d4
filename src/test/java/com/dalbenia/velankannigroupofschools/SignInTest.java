/*
 * Robolectric tests of the login screen against the stub server, covering Google sign-in and a
 * second account button. Before each test the server is fetched and a fresh LoginActivity is set
 * up. googleSignIn stands in for the account picker: it takes the activity the button started for
 * a result and returns an OK result carrying the chosen account, after which the screen looks up
 * the e-mail. A registered parent moves on to ProfileActivity with the user id saved, and an
 * unknown e-mail gets a toast.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;

import com.dalbenia.velankannigroupofschools.activity.LoginActivity;
import com.dalbenia.velankannigroupofschools.activity.ProfileActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private LoginActivity login;

    @Before
    public void start() {
        // Called before the screen is created, so the stub server is in place when it starts.
        TestApp.server();
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    /** Taps the Google button and answers for Google's sign-in screen with the account chosen. */
    private void googleSignIn(String email) {
        TestApp.step(login, "tap:sign_in_button");
        // The sign-in intent may start after a delay, so the test waits for it before taking it.
        TestApp.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // The result carries a success status and an account built from the e-mail, under the
        // extra keys the sign-in result is read from.
        Intent result = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new Account(email, "com.google")))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void googleAccountOfAParentLogsIn() {
        googleSignIn("anand.kumar@example.com");
        assertTrue(TestApp.next(login) instanceof ProfileActivity);
        // The parent's user id ends up under UseridKey in shared preferences.
        assertEquals("101", login.getSharedPreferences("", 0).getString("UseridKey", ""));
    }

    @Test
    public void unknownGoogleAccountIsTold() {
        googleSignIn("someone@example.com");
        // The lookup answer comes later, so the test waits for any toast before checking its text.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This e-mail is not registered with the school", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void microsoftAccountOfAParentLogsIn() {
        // Each step is an action:target string that TestApp.step carries out. The last step
        // returns the screen that follows.
        TestApp.step(login, "tap:microsoft_button");
        TestApp.step(login, "type:Microsoft account=anand.kumar@example.com");
        TestApp.step(login, "type:Password=Ms@12345");
        assertTrue(TestApp.step(login, "tap:Sign in") instanceof ProfileActivity);
    }
}
