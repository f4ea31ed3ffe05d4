/*
 * Checks the login screen's secondary paths. One is a scanned code, whose text is shown in a
 * dialog with tappable contacts or, when it is a portal address, opened in the in-app web screen.
 * The others are the privacy page and the forgot-password and forgot-username requests answered by
 * the test server. Camera permission is granted before the login screen starts. scan plays the
 * round trip by hand: it builds the scanner from the intent the login requested, types into it,
 * and hands the scanner's result back to the login.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.activity.ForgotPasswordActivity;
import com.dalbenia.velankannigroupofschools.activity.ForgotUsernameActivity;
import com.dalbenia.velankannigroupofschools.activity.LoginActivity;
import com.dalbenia.velankannigroupofschools.activity.MCBScannerActivity;
import com.dalbenia.velankannigroupofschools.activity.WebViewActivity;
import com.dalbenia.velankannigroupofschools.utils.SmartTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginLinksTest {
    private LoginActivity login;

    @Before
    public void start() {
        // The test server is started before the login screen exists.
        TestApp.server();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    /** Scans a code: the scanner screen opens for a result, and its answer goes back to the login. */
    private void scan(String text) {
        TestApp.step(login, "tap:scan_text_view");
        // The scanner is started for a result, so the request is taken from the result queue, not
        // the plain started-activity queue.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Activity scanner = Robolectric.buildActivity(MCBScannerActivity.class, request.intent).setup().get();
        TestApp.step(scanner, "type:scan_text=" + text);
        TestApp.step(scanner, "tap:scan_button");
        // The scanner's result code and intent are handed back to the login as the answer to its
        // own request; what the login shows next depends on them.
        shadowOf(login).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scannedTextShowsWithItsLinksTappable() {
        scan("Call 9876543210 or mail office@example.com");
        Dialog dialog = ShadowDialog.getLatestDialog();
        SmartTextView text = dialog.findViewById(R.id.scan_data_tv);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The phone number and the mail address each become one clickable span.
        assertEquals(2, links.length);
        // The spans come back with the mail address first, so index 0 starts a mailto intent.
        links[0].onClick(text);
        // The intent is read from the application's shadow rather than the login's, because that
        // is where the span's start shows up.
        Intent mail = shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals("mailto:office@example.com", mail.getDataString());
    }

    @Test
    public void scannedPortalLinkOpensInTheApp() {
        scan("https://portal.schoolportal.example/fees");
        // A portal address isn't shown in the dialog; it opens straight in WebViewActivity with
        // the scanned URL unchanged.
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.schoolportal.example/fees", web.getStringExtra("URL"));
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        Activity web = TestApp.step(login, "tap:privacy");
        assertEquals("Privacy Policy", web.getTitle().toString());
        // The web view is the first child of the content root. Its shadow records the last URL
        // loaded, which must be the privacy string resource.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(login.getString(R.string.mcb_privacy_url), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void forgotPasswordAsksTheSchool() {
        Activity forgot = TestApp.step(login, "tap:forgot_password_textview");
        assertTrue(forgot instanceof ForgotPasswordActivity);
        TestApp.step(forgot, "type:forgot_edit=parent01");
        TestApp.step(forgot, "tap:forgot_submit");
        // The server's reply arrives asynchronously, and the result view stays empty until it
        // does.
        TestApp.waitFor(() -> ((TextView) forgot.findViewById(R.id.forgot_result)).length() > 0);
        assertEquals("A link to reset your password has been sent to your registered e-mail address",
                ((TextView) forgot.findViewById(R.id.forgot_result)).getText().toString());
    }

    @Test
    public void forgotUsernameAsksTheSchool() {
        Activity forgot = TestApp.step(login, "tap:forgot_username_textview");
        assertTrue(forgot instanceof ForgotUsernameActivity);
        // A number that no parent is registered with; the reply repeats it back in the message.
        TestApp.step(forgot, "type:forgot_edit=0000000000");
        TestApp.step(forgot, "tap:forgot_submit");
        TestApp.waitFor(() -> ((TextView) forgot.findViewById(R.id.forgot_result)).length() > 0);
        assertEquals("No parent is registered with 0000000000",
                ((TextView) forgot.findViewById(R.id.forgot_result)).getText().toString());
    }
}
