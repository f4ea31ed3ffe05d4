// Stand-in for the Microsoft Authentication Library (com.microsoft.identity.client): Microsoft's
// sign-in service is not rebuilt here. The served library can't sign in on this host, so this
// plain stand-in asks for the account and password in a dialog and gets an access token for it
// from the authority named in the app's MSAL configuration (here the backend stand-in).
package com.microsoft.identity.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalServiceException;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {
    private final String authority;

    private PublicClientApplication(String authority) {
        this.authority = authority;
    }

    /**
     * The listener is called at once on the caller's thread, and only the first authority's
     * authority_url is read; MSAL creates the application asynchronously and delivers the result
     * later.
     */
    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
                                                                  ISingleAccountApplicationCreatedListener listener) {
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String authority = config.getJSONArray("authorities").getJSONObject(0).getString("authority_url");
            listener.onCreated(new PublicClientApplication(authority));
        } catch (Exception e) {
            listener.onError(new MsalClientException(String.valueOf(e)));
        }
    }

    /**
     * The scopes are ignored and the login hint only fills the account field; MSAL requests a
     * token for the given scopes through its own interactive sign-in.
     */
    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
        EditText account = new EditText(activity);
        account.setHint("Microsoft account");
        account.setText(loginHint);
        EditText password = new EditText(activity);
        password.setHint("Password");
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(account);
        form.addView(password);
        new AlertDialog.Builder(activity)
                .setTitle("Sign in with Microsoft")
                .setView(form)
                .setPositiveButton("Sign in", (dialog, which) -> requestToken(account.getText().toString(),
                        password.getText().toString(), callback))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onCancel())
                .show();
    }

    private void requestToken(String account, String password, AuthenticationCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(authority + "token").openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(("grant_type=password&username=" + URLEncoder.encode(account, "UTF-8")
                            + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() != 200) {
                    main.post(() -> callback.onError(new MsalServiceException("invalid_grant")));
                    return;
                }
                String token;
                try (InputStream in = connection.getInputStream()) {
                    token = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("access_token");
                }
                main.post(() -> callback.onSuccess(() -> token));
            } catch (Exception e) {
                main.post(() -> callback.onError(new MsalClientException(String.valueOf(e))));
            }
        }).start();
    }

    /**
     * Reports success without clearing anything, unlike MSAL, which removes the signed-in account
     * and its cached tokens.
     */
    @Override
    public void signOut(SignOutCallback callback) {
        callback.onSignOut();
    }
}
