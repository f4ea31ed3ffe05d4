/*
 * Runs the login screen, which signs a user in with a typed username and password, a Google or
 * Microsoft account, or saved credentials unlocked by biometrics, and also opens a QR scanner. A
 * typed login goes through a network check, a username lookup, an SSO password-grant token, the
 * SSO userinfo call and a final parent-login request. The Google and Microsoft paths turn an email
 * address into a user GUID and join that same final request through loadSSOLoginData. One shared
 * progress spinner is shown at the start of a chain and dismissed at whichever step ends it. The
 * SharedPreferences keys written here carry the session, the remember-me flag and the stored
 * credentials to later screens.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.LoggedInDevicesAdapter;
import com.dalbenia.velankannigroupofschools.model.GmailLoginModel;
import com.dalbenia.velankannigroupofschools.model.GmailLoginResponse;
import com.dalbenia.velankannigroupofschools.model.LoggedInDevicesModel;
import com.dalbenia.velankannigroupofschools.model.LoginModel;
import com.dalbenia.velankannigroupofschools.model.LoginResponse;
import com.dalbenia.velankannigroupofschools.model.UserNameCheckDataModel;
import com.dalbenia.velankannigroupofschools.model.UserNameCheckModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.AppConstants;
import com.dalbenia.velankannigroupofschools.utils.Constants;
import com.dalbenia.velankannigroupofschools.utils.DrawableClickListener;
import com.dalbenia.velankannigroupofschools.utils.MSGraphRequestWrapper;
import com.dalbenia.velankannigroupofschools.utils.NonScrollListView;
import com.dalbenia.velankannigroupofschools.utils.SmartTextView;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import retrofit2.Call;
import retrofit2.Callback;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DrawableClickListener, BiometricCallback, LoggedInDevicesAdapter.LoggedInDevices {
    /**
     * Log tag used by the sign-in and Graph callbacks.
     */
    private String TAG = LoginActivity.class.getName();
    private ConnectivityManager conMgr;
    private EditText mUsernameET, mPasswordET;
    private Button mLoginTextView;
    private TextView mForgotPWTextView, mForgotUsername;
    private Typeface typeface;
    /**
     * The device id is read once in onCreate and sent as device_id at login; playstoreURL is built
     * in setUpUI and opened by the forced-upgrade dialog.
     */
    private String deviceid = null, playstoreURL = "";
    private String packageName = "";
    private SharedPreferences mSharedPref;
    private SharedPreferences.Editor mEditor;
    private String regId;
    private TextView scanTv, privacy;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled from the package manager and Build in onCreate and setUpUI, then sent with the
     * parent-login request.
     */
    private String versionName = "", deviceName = "", deviceMan = "";
    /**
     * Built in onCreate as "Android,<manufacturer>,<model>" and sent as device_type in
     * getLoginData.
     */
    private String mAboutdeviceTotal = "";
    private String username, password;
    /**
     * Mirrors the "flaglogin" preference behind the remember-me checkbox; it decides whether a
     * typed password is written to "passwordkey" and whether the fields are prefilled.
     */
    private boolean mFlagLogin = false;
    /**
     * Loaded from the "isloggedin" preference, which moveToNextPage sets to true after a non-OTP
     * login.
     */
    private boolean mIsLoggedin = false;
    /**
     * The application context, kept statically for the MSAL client, the SSO URL lookup, the
     * location check and network checks that run from callbacks.
     */
    private static Context context;
    private int branchId = 0;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to the Play services error dialog that checkPlayServices shows.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * mDialogAlert is the fee alert whose OK button leads to FeeActivity; dialog holds the most
     * recent scan-result popup; mLoggedInDevicesDialog hosts the device list.
     */
    private Dialog mDialogAlert, dialog, mLoggedInDevicesDialog;
    private TextView mDialogeAlertYes;
    private TextView mAlertText;
    private NonScrollListView mDevices;
    /**
     * Set to this activity in onCreate and handed to LoggedInDevicesAdapter, so delete taps in the
     * list come back to deleteDevice.
     */
    private LoggedInDevicesAdapter.LoggedInDevices loggedInDevices;
    /**
     * Static reference to the latest instance, used to build dialogs and the biometric prompt from
     * asynchronous callbacks.
     */
    public static Activity mActivityObj;
    private TransparentProgressDialog mProgressbar;
    private CheckBox checkb;
    /**
     * Request code that sends the Google sign-in result to handleSignInResult; the scanner uses
     * 100 instead.
     */
    private static final int RC_SIGN_IN = 200;
    private BiometricManager mBiometricManager;
    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private ImageView gmailLogin;
    GoogleSignInClient mGoogleSignInClient;
    private ImageView microsoftLogin;
    /**
     * Graph scope requested at Microsoft sign-in so that callGraphAPI can read the profile's mail
     * field.
     */
    private static final String[] SCOPES = {"User.Read"};
    /**
     * Stays null until the asynchronous MSAL creation in onCreate succeeds, so the Microsoft
     * button checks it before use.
     */
    private ISingleAccountPublicClientApplication mSingleAccountApp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setUpUI, which looks up its views.
        setContentView(R.layout.activity_login);
        // Stored separately so the device adapter built in GetLoggedInDevices receives this
        // activity as its callback.
        loggedInDevices = (LoginActivity.this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        deviceid = Utility.getDeviceId(LoginActivity.this);
        // Mode 0 is MODE_PRIVATE; mEditor is reused by every method that writes a setting.
        mSharedPref = getSharedPreferences("", 0);
        mEditor = mSharedPref.edit();
        context = getApplicationContext();
        // The push registration id saved under "RegisterId" is sent as device_token at login; it
        // defaults to an empty string when absent.
        regId = mSharedPref.getString("RegisterId", "");
        deviceName = Build.MODEL;
        deviceMan = android.os.Build.MANUFACTURER;
        mAboutdeviceTotal = "Android" + "," + deviceMan + "," + deviceName;
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        mActivityObj = this;

        // Both flags are read before setUpUI because setUpUI uses mFlagLogin to decide whether to
        // prefill the credential fields.
        mFlagLogin = mSharedPref.getBoolean("flaglogin", mFlagLogin);
        mIsLoggedin = mSharedPref.getBoolean("isloggedin", mIsLoggedin);

        // Google login
        GoogleSignInOptions gso =new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Google sign-in client that asks for the account email, which loadEmailId later sends to
        // the server.
        mGoogleSignInClient = GoogleSignIn.getClient(LoginActivity.this,gso);
        // Microsoft login

        PublicClientApplication.createSingleAccountPublicClientApplication(context,
                R.raw.auth_config_single_account, new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    // Creation is asynchronous: until onCreated runs, or when onError runs
                    // instead, mSingleAccountApp stays null and the Microsoft button only shows a
                    // failure toast.
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        mSingleAccountApp = application;
                    }

                    @Override
                    public void onError(MsalException exception) {
                        Log.e(TAG, "Microsoft sign-in client creation failed", exception);
                    }
                });
        // Built here because onResume, which runs after onCreate, calls connect on this client.
        buildGoogleApiClient();
        // Runs last so the typeface and mFlagLogin read above are ready when the views are
        // configured.
        setUpUI();

    }

    private void setUpUI() {
        // Builds the fee alert once; its OK view is wired to onClick, which closes it and opens
        // FeeActivity.
        mDialogAlert = new Dialog(this, R.style.Theme_Dialog);
        WindowManager.LayoutParams lp = mDialogAlert.getWindow().getAttributes();
        lp.dimAmount = 5.0f;
        mDialogAlert.getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is what makes the dimAmount set above take effect on the window behind
        // the dialog.
        mDialogAlert.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialogAlert.setContentView(R.layout.dialog_alert);
        mDialogAlert.setCanceledOnTouchOutside(true);
        mAlertText = (TextView) mDialogAlert.findViewById(R.id.alert_text);
        mDialogeAlertYes = (TextView) mDialogAlert.findViewById(R.id.ok_alert_dialog);
        // Every clickable view in this screen shares the single onClick dispatcher, which tells
        // them apart by identity.
        mDialogeAlertYes.setOnClickListener(this);
        mUsernameET = (EditText) findViewById(R.id.username_edit);
        mPasswordET = (EditText) findViewById(R.id.password_edit);
        scanTv = (TextView) findViewById(R.id.scan_text_view);
        privacy = (TextView) findViewById(R.id.privacy);
        mLoginTextView = (Button) findViewById(R.id.login_textview);
        mForgotPWTextView = (TextView) findViewById(R.id.forgot_password_textview);
        mForgotUsername = (TextView) findViewById(R.id.forgot_username_textview);
        checkb=findViewById(R.id.checkb);
        gmailLogin=findViewById(R.id.sign_in_button);
        microsoftLogin=findViewById(R.id.microsoft_button);
        microsoftLogin.setOnClickListener(this);

        mUsernameET.setTypeface(typeface);
        mPasswordET.setTypeface(typeface);
        mLoginTextView.setTypeface(typeface);
        mForgotPWTextView.setTypeface(null, Typeface.BOLD);
        mForgotUsername.setTypeface(null, Typeface.BOLD);

        // OR-ing in UNDERLINE_TEXT_FLAG keeps any paint flags already set on the link-style views.
        scanTv.setPaintFlags(scanTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacy.setPaintFlags(privacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        scanTv.setOnClickListener(this);
        privacy.setOnClickListener(this);
        mLoginTextView.setOnClickListener(this);
        mForgotPWTextView.setOnClickListener(this);
        mForgotUsername.setOnClickListener(this);
        gmailLogin.setOnClickListener(this);

        // One spinner instance shared by every network chain; each step checks isShowing before
        // showing or dismissing it.
        mProgressbar = new TransparentProgressDialog(LoginActivity.this, R.drawable.spinner_loading_imag);
        // The listener is attached before setChecked below, so the initial setChecked call can
        // already write "flaglogin" back through onCheckedChanged.
        checkb.setOnCheckedChangeListener(this);

        // packageName and versionName are sent with the parent-login request; a lookup failure
        // only prints the trace and leaves both empty.
        try {
            packageName = getApplicationContext().getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
            playstoreURL = "https://play.google.com/store/apps/details?id=" + packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
       // With remember-me on, the stored credentials refill the fields; otherwise the fields are
       // cleared.
       if(mFlagLogin){
           String username = mSharedPref.getString("usernamekey", "");
           String password = mSharedPref.getString("passwordkey", "");
           mUsernameET.setText(username);
           mPasswordET.setText(password);
       }else{
           mUsernameET.setText("");
           mPasswordET.setText("");
       }
       // An absent "flaglogin" defaults to checked. On first run mFlagLogin was read as false, so
       // no prefill happens, then this call fires onCheckedChanged, which stores true and sets
       // mFlagLogin to true.
       checkb.setChecked(mSharedPref.getBoolean("flaglogin", true));
    }


    /**
     * Offers biometric unlock only when both stored credentials are non-empty and "IsValidUser" is
     * true, which moveToNextPage sets after a login that needs no OTP.
     */
    private void checkCanShowBiometricDialog() {
        String userNameKey = mSharedPref.getString("usernamekey", "");
        String passwordKey = mSharedPref.getString("passwordkey", "");
        boolean isIsValidUser = mSharedPref.getBoolean("IsValidUser", false);

        if (((userNameKey != null) && (passwordKey != null)) &&
                ((userNameKey.length() > 0) && (passwordKey.length() > 0)) && isIsValidUser) {
            showBiometricDialog();
        }
    }

    private void showBiometricDialog() {
        // Built on mActivityObj with title, subtitle, description and negative-button text from
        // string resources.
        mBiometricManager = new BiometricManager.BiometricBuilder(mActivityObj)
                .setTitle(getString(R.string.biometric_title))
                .setSubtitle(getString(R.string.biometric_subtitle))
                .setDescription(getString(R.string.biometric_description))
                .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                .build();

        //start authentication
        mBiometricManager.authenticate(this);
    }

    /**
     * The unsupported, unavailable and failure callbacks that are left empty do nothing, so the
     * user stays on the form and can type credentials.
     */
    @Override
    public void onBiometricAuthenticationNotSupported() {

    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {

    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        // Shown when the biometric permission is missing; no prompt follows.
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_permission_not_granted) , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        // Shows the library's own error text.
        Toast.makeText(getApplicationContext(), error , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenticationCancelled() {
        // Cancelling the dialog also stops the running authentication in the manager built by
        // showBiometricDialog.
        mBiometricManager.cancelAuthentication();
    }

    @Override
    public void onAuthenticationSuccessful() {
        // Both values fall back to empty strings, but checkCanShowBiometricDialog only opens the
        // prompt when they are non-empty.
        String userNameKey = mSharedPref.getString("usernamekey", "");
        String passwordKey = mSharedPref.getString("passwordkey", "");

        // Writes the same values back before logging in, so the stored pair is committed when the
        // chain starts.
        mEditor.putString("usernamekey", userNameKey);
        mEditor.putString("passwordkey", passwordKey);
        mEditor.commit();

        // The true flag marks a biometric login and is passed along the chain down to getSSOToken.
        checkUserID(userNameKey, passwordKey, true);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

    }

    @Override
    public void onSdkVersionNotSupported() {

    }

    /**
     * Location client used only by the scan flow through Utility.locationChecker; onResume
     * connects it and onStop disconnects it.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onClick(View v) {
        // The login button starts the username-and-password chain through checkUserID.
        if (v == mLoginTextView) {
            username = mUsernameET.getText().toString();
            // All spaces are removed from both fields, so " jo hn " becomes "john" before it is
            // checked or sent.
            username = username.replace(" ", "");

            password = mPasswordET.getText().toString();
            password = password.replace(" ", "");

            // After replace the strings cannot be null, so the length test decides: an empty field
            // shows a toast and sends nothing.
            if (username != null && username.length() > 0 && !username.equals("")) {
                if (password != null && password.length() > 0 && !password.equals("")) {
                    // The username is always stored; the password is stored only when remember-me
                    // is on and removed otherwise, so a later launch cannot prefill it.
                    mEditor.putString("usernamekey", username);
                    if (mFlagLogin) {
                        mEditor.putString("passwordkey", password);
                    } else {
                        mEditor.remove("passwordkey");
                    }
                    mEditor.commit();

                    checkUserID(username, password, false);
                } else {
                    Toast.makeText(getApplicationContext(), "Enter Password", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Enter Username", Toast.LENGTH_SHORT).show();
            }

        } else if (v == mDialogeAlertYes) {
            if (mDialogAlert != null && mDialogAlert.isShowing()) {
                mDialogAlert.dismiss();
                Intent i = new Intent(LoginActivity.this, FeeActivity.class);
                i.putExtra("IS_FEE_DUE", true);
                startActivity(i);
                finish();
            }
        } else if (v == scanTv) {
            // Camera access must be granted at run time from API 23, so the scanner opens directly
            // only on older versions.
            if (Build.VERSION.SDK_INT >= 23) {
                requestCameraPermission();
            } else {
                openScanner();
            }
        }else if(v==privacy){
            // The privacy link opens the URL from resources inside the in-app WebViewActivity.
            String url=getResources().getString(R.string.mcb_privacy_url);
            Intent lIntent = new Intent(LoginActivity.this, WebViewActivity.class);
            lIntent.putExtra("URL", url);
            lIntent.putExtra("Title", "Privacy Policy");
            startActivity(lIntent);
        }else if (v == mForgotPWTextView) {
            Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
            // Custom slide animations are passed as activity options only where
            // makeCustomAnimation exists, from API 16.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.right_in, R.anim.left_out).toBundle();
                startActivity(intent, bundle);
            } else {
                startActivity(intent);
            }
        } else if (v == mForgotUsername) {
            Intent intent = new Intent(LoginActivity.this, ForgotUsernameActivity.class);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.right_in, R.anim.left_out).toBundle();
                startActivity(intent, bundle);
            } else {
                startActivity(intent);
            }
        }else if(v==gmailLogin){
            // Signing out of the Google client first clears the cached account, so getSignInIntent
            // offers the account chooser again; signIn runs in the completion listener.
            signOut();
        }else if(v==microsoftLogin){
            // The MSAL client may not have been created yet, or its creation may have failed.
            if (mSingleAccountApp == null) {
                Toast.makeText(LoginActivity.this, "SignIn Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            signInMicrosoft();
        }
    }
    /**
     * Interactive sign-in with no login hint; the result goes to the callback from
     * getAuthInteractiveCallback.
     */
    private void signInMicrosoft() {
        mSingleAccountApp.signIn(this, null, SCOPES, getAuthInteractiveCallback());
    }
    /**
     * Success passes the token to the Graph call; failures are split by MSAL exception type.
     */
    private AuthenticationCallback getAuthInteractiveCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                Log.d(TAG, "Token_SignIN received");
                callGraphAPI(authenticationResult);
            }

            @Override
            public void onError(MsalException exception) {
                // A client-side MSAL error signs the current account out, and microSoftSignOut
                // starts the sign-in again when that completes.
                if (exception instanceof MsalClientException) {
                    microSoftSignOut();
                } else if (exception instanceof MsalServiceException) {
                    // A service-side error only shows a toast; cancellation is ignored.
                    Toast.makeText(LoginActivity.this,"SignIn Failed",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {

            }
        };
    }
    /**
     * Reads the signed-in profile with the access token and passes its "mail" field to the same
     * email lookup the Google path uses.
     */
    private void callGraphAPI(final IAuthenticationResult authenticationResult) {
        MSGraphRequestWrapper.callGraphAPIUsingVolley(
                context,
                authenticationResult.getAccessToken(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "Response: " + response.toString());
                        try {
                            // getString throws when "mail" is absent, which lands in the catch
                            // block and shows the failure toast.
                            String email = response.getString("mail");
                            loadEmailId(email);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "SignIn Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A Graph request error is only logged; no message reaches the user.
                        Log.d(TAG, "Error: " + error.toString());
                    }
                });

    }
    /**
     * onSignOut calls signInMicrosoft again, so a sign-out is always followed by a new interactive
     * sign-in; a sign-out error does nothing.
     */
    private void microSoftSignOut() {
        /**
         * Removes the signed-in account, then signs in again.
         */
        mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {

            @Override
            public void onSignOut() {
                signInMicrosoft();
            }

            @Override
            public void onError(MsalException exception) {

            }
        });
    }

    /**
     * The sign-in intent is started only after sign-out completes, whether or not the sign-out
     * succeeded.
     */
    private void signOut() {
        mGoogleSignInClient.signOut().addOnCompleteListener(this,new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                signIn();
            }
        });
    }
    private void signIn() {
        // The result returns to onActivityResult under RC_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }
    private void openScanner() {
        Intent intent = new Intent(getApplicationContext(), MCBScannerActivity.class);
        // Request code 100 is matched in onActivityResult to read the scanned barcode.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scanner result carrying CommonStatusCodes.SUCCESS with data is processed; any
        // other scanner outcome is ignored.
        if (requestCode == 100 && resultCode == CommonStatusCodes.SUCCESS) {
            if (data != null) {
                // The scanner returns a Barcode under "ScanValue", and its displayValue is the
                // scanned text.
                Barcode barcode = data.getParcelableExtra("ScanValue");
                String Scan_Data = barcode.displayValue;

                if (Scan_Data != null && Scan_Data.length() > 0) {
                    // Scans containing "GetSchoolsByGPS" have their placeholders filled: "@WEBURL"
                    // becomes the pay-online URL from resources and "@ORGID" becomes the text
                    // "OrganisationId".
                    if (Scan_Data.contains("GetSchoolsByGPS")) {
                        String payOnlineUrl = context.getResources().getString(R.string.payonline_url);
                        Scan_Data = Scan_Data.replace("@ORGID", "OrganisationId");
                        Scan_Data = Scan_Data.replace("@WEBURL", payOnlineUrl);

                        // The page opens only when GPS is on; otherwise, if Play services are
                        // usable, the user is asked to turn location on, and the scan must be
                        // repeated afterwards.
                        if (isLocationEnabled()) {
                            redirectToWebPage(Scan_Data);
                        } else {
                            if (checkPlayServices()) {
                                Utility.locationChecker(mGoogleApiClient, this);
                            } else {
                                Toast.makeText(getApplicationContext(), "Location not supported in this device", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Other scans open as a web page only if they contain
                        // "schoolportal.example"; anything else is shown as text in a dialog.
                        if (Scan_Data.contains("schoolportal.example")) {
                            redirectToWebPage(Scan_Data);
                        } else {
                            showScanDialog(Scan_Data);
                        }
                    }
                }
            }
        }else if (requestCode == RC_SIGN_IN) {
            // getSignedInAccountFromIntent also covers a cancelled chooser, which comes back as a
            // failed task and throws ApiException in handleSignInResult.
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, and the catch logs its status
            // code and shows a retry toast.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            loadEmailId(account.getEmail());
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            Toast.makeText(this, "SignIn Failed,Please try again", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shared entry point for both Google and Microsoft emails; without a network it only shows a
     * toast.
     */
    private void loadEmailId(String email) {
        if (Utility.hasNetworkConnection(context)) {
            getEmailData(email);
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }
    private void getEmailData(String email) {
        // The spinner is shown only if not already showing, because it is one dialog shared by the
        // whole chain.
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put("EmailID", email);
        loginMap.put("apikey", "YOUR_API_KEY");

        ApiInterface apiInterface = ApiClient.getClientWithStaticHeader(getApplicationContext()).create(ApiInterface.class);
        // Asks the server which user owns this email address; the reply carries the user GUID.
        Call<GmailLoginResponse> call = apiInterface.parentEmailID(loginMap);
        call.enqueue(new Callback<GmailLoginResponse>() {
            @Override
            public void onResponse(Call<GmailLoginResponse> call, retrofit2.Response<GmailLoginResponse> response) {
                // The spinner is closed on every response, so the loadSSOLoginData step that
                // follows runs without it.
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                if (response != null && response.body() != null) {
                    GmailLoginResponse loginResponse = response.body();
                    int status = loginResponse.getStatus();
                    String responseMessage = loginResponse.getMessage();

                    // Status 0 shows the server's message, status 1 with data continues to the
                    // parent login with the returned GUID, and any other status does nothing more.
                    if (status == 0) {
                        Toast.makeText(getApplicationContext(), responseMessage, Toast.LENGTH_SHORT).show();
                    } else if (status == 1) {
                        GmailLoginModel data = loginResponse.getData();
                        if (data != null) {
                            String userGuid = data.getUserGUID();
                            loadSSOLoginData(userGuid);
                        }
                    }
                } else {
                    // The spinner was already closed above; a missing body shows the generic
                    // alert.
                    if (mProgressbar != null && mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                    Utility.showAlertDialog(LoginActivity.this);
                }
            }

            @Override
            public void onFailure(Call<GmailLoginResponse> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                // Transport failures, such as no response or an unparseable body, show the same
                // generic alert.
                Utility.showAlertDialog(LoginActivity.this);
            }
        });
    }
    /**
     * Opens the scanned URL in WebViewActivity with an empty title.
     */
    private void redirectToWebPage(String Scan_Data) {
        Intent mIntent = new Intent(getApplicationContext(), WebViewActivity.class);
        mIntent.putExtra("URL", Scan_Data);
        mIntent.putExtra("Title", "");
        startActivity(mIntent);
    }

    /**
     * Returns true only when Play services report SUCCESS; a user-recoverable problem also shows
     * Google's resolution dialog, but false is returned either way.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Each call creates a new dialog and stores it in the dialog field, so the OK button closes
     * the most recent one.
     */
    private void showScanDialog(String Scan_Data) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.scan_dialog);
        dialog.setCancelable(true);
        SmartTextView scan_tv = (SmartTextView) dialog.findViewById(R.id.scan_data_tv);
        // SmartTextView shows the scanned text; the concatenation passes it as a String.
        scan_tv.setSmartText("" + Scan_Data);
        Button okbtn = (Button) dialog.findViewById(R.id.buttonOk);
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Exceptions from show are printed and swallowed, so a failed display does not crash the
        // screen.
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a tap on the right-hand drawable does anything: it opens SchoolSelectionActivity with
     * request code 1.
     */
    @Override
    public void onClick(DrawableClickListener.DrawablePosition target) {
        switch (target) {
            case RIGHT:
                Intent schoolSelectionIntent = new Intent(LoginActivity.this, SchoolSelectionActivity.class);
                startActivityForResult(schoolSelectionIntent, 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void deleteDevice(final LoggedInDevicesModel model) {
        // The dialog is built on mActivityObj using MyDialogTheme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mActivityObj, R.style.MyDialogTheme));
        builder.setMessage("Are you sure, you want to delete");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The device list dialog is closed before the delete starts; a successful delete
                // runs getLoggedInDevices, which shows the list again.
                if (mLoggedInDevicesDialog != null && mLoggedInDevicesDialog.isShowing()) {
                    mLoggedInDevicesDialog.dismiss();
                }
                deleteLoggedInDevice(model);
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // NO only closes the confirmation and leaves the device in place.
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * First step of the typed and biometric logins: it checks for an active connected network, and
     * without one it only shows a toast, leaving the spinner untouched.
     */
    private void checkUserID(String username, String password, boolean fingerPrintValidation) {
        conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            loadUserName(username, password, fingerPrintValidation);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadUserName(String mUsername, String mPassword, boolean fingerPrintValidation) {
        // The spinner shown here stays up through the later SSO steps until a step dismisses it.
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        String OrgkeyGet = mSharedPref.getString("OrganisationId", "0");
        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put("UserName", mUsername);
        // The organisation id is sent as a fixed value rather than the stored OrganisationId
        // preference.
        loginMap.put("OrganisationID", String.valueOf(63));
        loginMap.put("apikey", "YOUR_API_KEY");

        ApiInterface apiInterface = ApiClient.getClientWithStaticHeader(getApplicationContext()).create(ApiInterface.class);
        // Checks the typed name on the server; on status 1 the server's own spelling of the
        // username is used for the token request.
        Call<UserNameCheckModelClass> call = apiInterface.checkUserName(loginMap);
        call.enqueue(new Callback<UserNameCheckModelClass>() {
            @Override
            public void onResponse(Call<UserNameCheckModelClass> call, retrofit2.Response<UserNameCheckModelClass> response) {
                if (response != null && response.body() != null) {
                    UserNameCheckModelClass userNameCheckModelClass = response.body();
                    int status = userNameCheckModelClass.getStatus();
                    String message = userNameCheckModelClass.getMessage();

                    if (status == 1) {
                        UserNameCheckDataModel data = userNameCheckModelClass.getData();
                        if (data != null) {
                            String username = data.getmUserName();
                            // The password typed or stored earlier is paired with the username
                            // returned by the server, and the spinner is left showing for the next
                            // step.
                            loadLoginData(username, mPassword, fingerPrintValidation);
                        }
                    } else {
                        // Any non-1 status ends the chain: the spinner closes and the server's
                        // message is shown.
                        if (mProgressbar != null && mProgressbar.isShowing()) {
                            mProgressbar.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (mProgressbar != null && mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                    Utility.showAlertDialog(LoginActivity.this);
                }
            }

            @Override
            public void onFailure(Call<UserNameCheckModelClass> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(LoginActivity.this);
            }
        });
    }

    /**
     * Repeats the network check before the SSO token request, because this runs later, after the
     * username lookup returns.
     */
    private void loadLoginData(String username, String password, boolean fingerPrintValidation) {
        conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            getSSOToken(username, password, fingerPrintValidation);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /** Closes the spinner and shows the failure alert on the main thread. */
    private void showLoginFailure() {
        // The work is posted with runOnUiThread because the OkHttp callbacks that call this run on
        // a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(LoginActivity.mActivityObj);
            }
        });
    }

    /**
     * Requests an OAuth2 token with the password grant; on success getUserInfo exchanges it for
     * the user's GUID, and an HTTP error is reported as bad credentials.
     */
    private void getSSOToken(String username, String password, boolean fingerPrintValidation) {
        OkHttpClient client = new OkHttpClient();

        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
        // Credentials are form-encoded so characters like '&' or '+' stay part of the value
        RequestBody body = RequestBody.create(mediaType, "grant_type=password&username=Corp13Schools-" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&scope=openid+profile");
        // The token endpoint is the SSO base from AppConstants.getSsoUrl followed by
        // "connect/token".
        Request request = new Request.Builder()
                .url(AppConstants.getSsoUrl(context) + "connect/token")
                .post(body)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build();

        // OkHttp runs these callbacks on a worker thread, so all view and dialog work below is
        // posted to the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                call.cancel();
                showLoginFailure();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on the worker thread and only parsed on the UI thread;
                    // it can be read only once.
                    final String myResponse = response.body().string();

                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(myResponse);

                                // getString throws when either field is absent, which goes to the
                                // failure path and closes the spinner with the alert.
                                String access_token = json.getString("access_token");
                                String token_type = json.getString("token_type");

                                getUserInfo(access_token, token_type);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showLoginFailure();
                            }
                        }
                    });
                } else {
                    // The body is not read on this path, so closing the response releases its
                    // connection; the user sees only the invalid-credentials toast.
                    response.close();
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressbar != null && mProgressbar.isShowing()) {
                                mProgressbar.dismiss();
                            }
                            Toast.makeText(LoginActivity.this, "Invalid Username or Password", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * The Authorization header is "<token_type> <access_token>", for example "Bearer abc123",
     * taken unchanged from the token response.
     */
    private void getUserInfo(String accessToken, String tokenType) {
        OkHttpClient client1 = new OkHttpClient();
        Request request1 = new Request.Builder()
                .header("Authorization", tokenType + " " + accessToken)
                .url(AppConstants.getSsoUrl(context) + "connect/userinfo")
                .build();
        client1.newCall(request1).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                call.cancel();
                showLoginFailure();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String getGUIDJson = response.body().string();
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(getGUIDJson);
                                // The "sub" claim is used as the user GUID for the parent-login
                                // request.
                                String userGuid = json.getString("sub");
                                loadSSOLoginData(userGuid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-success userinfo reply only closes the spinner; no message is shown.
                    if (mProgressbar != null && mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Join point for all three sign-in methods: typed credentials reach it from getUserInfo, and
     * Google and Microsoft reach it from getEmailData.
     */
    private void loadSSOLoginData(String mUserGUID) {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            getLoginData(mUserGUID);
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Final login request, carrying the GUID with device, push-token and app-version details; its
     * reply decides between an error, a forced upgrade and a saved session.
     */
    private void getLoginData(final String mUserGUID) {
        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put("UserGUID", mUserGUID);
        loginMap.put("OrganisationID", String.valueOf(63));
        loginMap.put("device_type", mAboutdeviceTotal);
        loginMap.put("device_id", deviceid);
        // A null push id is sent as an empty device_token.
        if (regId != null) {
            loginMap.put("device_token", regId);
        } else {
            loginMap.put("device_token", "");
        }
        loginMap.put("usercurrentversion", versionName);
        loginMap.put("packagename", packageName);
        loginMap.put("apikey", "YOUR_API_KEY");

        ApiInterface apiInterface = ApiClient.getClientWithStaticHeader(getApplicationContext()).create(ApiInterface.class);
        Call<LoginResponse> call = apiInterface.GetParentLogin(loginMap);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, retrofit2.Response<LoginResponse> response) {
                // The spinner closes on any response, including those that go on to open another
                // screen.
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                if (response != null && response.body() != null) {
                    LoginResponse loginResponse = response.body();
                    int status = loginResponse.getStatus();
                    String responseMessage = loginResponse.getMessage();

                    // Status 0 shows the server message, -1 forces an upgrade, and every other
                    // status that carries data saves the session and moves on.
                    if (status == 0) {
                        Toast.makeText(getApplicationContext(), responseMessage, Toast.LENGTH_SHORT).show();
                    } else if (status == -1) {
                        // The upgrade dialog cannot be cancelled; OK opens the Play Store page,
                        // and the login screen finishes whether or not the store could open.
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(LoginActivity.this, R.style.MyDialogTheme));
                        builder.setMessage("There is newer version of this application available, click OK to upgrade now?. If your play store not showing any update please clear cache of play store and check again.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(playstoreURL));
                                        // resolveActivity checks that some app can handle the
                                        // store link before it is started, which avoids
                                        // ActivityNotFoundException.
                                        if (i.resolveActivity(getPackageManager()) != null) {
                                            startActivity(i);
                                        }
                                        finish();
                                    }
                                })
                                // Set other dialog properties
                                .setCancelable(false);
                        // Create the AlertDialog object and show it
                        builder.create().show();
                    } else {
                        LoginModel loginModelDataObj = loginResponse.getData();

                        if (loginModelDataObj != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_name", loginModelDataObj.getUsername());
                            // Records a login event in Firebase Analytics with the server-side
                            // username.
                            mFirebaseAnalytics.logEvent("EVENT_USER_LOGIN", bundle);

                            String ablyApiKey = loginModelDataObj.getAblyApiKey();
                            // A missing key is stored as an empty string, so the "AblyApiKey"
                            // preference always holds a string after login.
                            if (ablyApiKey == null) {
                                ablyApiKey = "";
                            }

                            mEditor.putString("AblyApiKey", ablyApiKey);
                            mEditor.putString("user_guid_key", mUserGUID);
                            // Replaces the stored username with the server's copy; the user and
                            // enrollment ids are each stored under two keys, the working key and a
                            // "main_" copy.
                            mEditor.putString("usernamekey", loginModelDataObj.getUsername());
                            mEditor.putString("UseridKey", String.valueOf(loginModelDataObj.getUserId()));
                            mEditor.putString("studentEnrollmentIdKey", String.valueOf(loginModelDataObj.getStudentEnrollmentId()));
                            mEditor.putString("main_user_id", String.valueOf(loginModelDataObj.getUserId()));
                            mEditor.putString("main_student_enrollment_id", String.valueOf(loginModelDataObj.getStudentEnrollmentId()));
                            mEditor.putString("OrganisationNameKey", loginModelDataObj.getOrgName());
                            mEditor.putString("BranchLogo", String.valueOf(loginModelDataObj.getBranchLogoPath()));
                            mEditor.putString("OAuthToken", loginModelDataObj.getoAuthToken());
                            mEditor.putString("SchoolApiKey", loginModelDataObj.getSchoolApiKey());

                            int organisationId = loginModelDataObj.getOrgId();
                            int userTypeId = loginModelDataObj.getUserTypeId();
                            boolean isOTPSecurityEnabled = loginModelDataObj.isOTPSecurityEnabled();
                            boolean maskEmail = loginModelDataObj.isMaskEmail();
                            boolean maskMobile = loginModelDataObj.isMaskMobile();

                            // The organisation id is stored both as an int and as a string, under
                            // different keys.
                            mEditor.putInt("MainOrganisationId", organisationId);
                            mEditor.putString("orgnizationIdKey", String.valueOf(organisationId));
                            mEditor.putInt("MainUserTypeId", userTypeId);
                            mEditor.putBoolean("MaskEmail", maskEmail);
                            mEditor.putBoolean("MaskMobile", maskMobile);
                            // commit writes synchronously, so the next activity reads these values
                            // after they are saved.
                            mEditor.commit();

                            int changePassword = loginModelDataObj.getIsChangePassword();
                            loginModelDataObj.getLastDate();

                            // Status 2 first shows the server's HTML message in a non-cancellable
                            // alert and continues only when OK is tapped; other statuses continue
                            // at once.
                            if (status == 2) {
                                new AlertDialog.Builder(LoginActivity.mActivityObj)
                                        .setMessage(Html.fromHtml(responseMessage))
                                        .setCancelable(false)
                                        .setTitle("Alert")
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                // The captured locals are effectively final, so the
                                                // anonymous listener can pass them to
                                                // moveToNextPage.
                                                moveToNextPage(isOTPSecurityEnabled, changePassword, loginModelDataObj, organisationId, maskEmail, maskMobile);
                                            }
                                        }).show();
                            } else {
                                moveToNextPage(isOTPSecurityEnabled, changePassword, loginModelDataObj, organisationId, maskEmail, maskMobile);
                            }
                        }
                    }
                } else {
                    // A missing body shows the generic alert; the spinner was already closed
                    // above.
                    Utility.showAlertDialog(LoginActivity.mActivityObj);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Dialogs are shown only if the latest activity instance is not finishing, because
                // a dialog needs a live window.
                if (!LoginActivity.mActivityObj.isFinishing()) {
                    if (mProgressbar != null && mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                    Utility.showAlertDialog(LoginActivity.mActivityObj);
                }
            }
        });
    }

    /**
     * Routes a completed login: OTP-protected accounts go to parent-contact selection, and others
     * are marked logged in and sent to password change or the profile.
     */
    private void moveToNextPage(boolean isOTPSecurityEnabled, int changePassword, LoginModel loginModelDataObj, int orgId, boolean maskEmail, boolean maskMobile) {
        if (isOTPSecurityEnabled) {
            // Clearing IsValidUser stops checkCanShowBiometricDialog from offering biometric login
            // until a login without OTP succeeds.
            mEditor.putBoolean("IsValidUser", false);
            mEditor.commit();
            // Parent contact details and the mask flags travel as extras, so the next screen does
            // not need to read the preferences for them.
            Intent i = new Intent(getApplicationContext(), ParentDetailsSelectionForLoginActivity.class);
            i.putExtra("FatherName", loginModelDataObj.getFatherName());
            i.putExtra("FatherPhone", loginModelDataObj.getFatherPhone());
            i.putExtra("FatherEmail", loginModelDataObj.getFatherEmail());
            i.putExtra("MotherName", loginModelDataObj.getMotherName());
            i.putExtra("MotherPhone", loginModelDataObj.getMotherPhone());
            i.putExtra("MotherEmail", loginModelDataObj.getMotherEmail());
            i.putExtra("UserId", loginModelDataObj.getUserId());
            i.putExtra("StudentEnrollmentId", loginModelDataObj.getStudentEnrollmentId());
            i.putExtra("OrgId", orgId);
            i.putExtra("IsChangePassword", changePassword);
            i.putExtra("MaskEmail", maskEmail);
            i.putExtra("MaskMobile", maskMobile);
            startActivity(i);
            finish();
        } else {
            // These flags drive the next launch: isloggedin, biometric eligibility, and whether
            // credentials are prefilled.
            mEditor.putBoolean("isloggedin", true);
            mEditor.putBoolean("IsValidUser", true);
            mEditor.putBoolean("flaglogin", mFlagLogin);

            mEditor.commit();

            // A value of 1 forces the change-password screen behind a dialog that cannot be
            // cancelled; any other value opens ProfileActivity.
            if (changePassword == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Your password has expired. Please set a new password.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(getApplicationContext(), ChangePasswordActivity.class);
                                startActivity(i);
                                finish();
                            }
                        })
                        .setCancelable(false);
                // Create the AlertDialog object and show it
                builder.create().show();
            } else {
                Intent i = new Intent(LoginActivity.this, ProfileActivity.class);
                startActivity(i);
                // finish removes the login screen from the back stack after each navigation.
                finish();
            }
        }
    }

    /**
     * Loads the logged-in device list on a background task after a network check; without a
     * network it only shows a toast.
     */
    public void getLoggedInDevices() {
        conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            new GetLoggedInDevices().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same network check as getLoggedInDevices before the delete task runs.
     */
    public void deleteLoggedInDevice(LoggedInDevicesModel model) {
        conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            new DeleteLoggedInDevice(model).execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is written and read straight back, so mFlagLogin always matches the stored
        // preference that the next login click reads.
        mEditor.putBoolean("flaglogin", isChecked);
        mEditor.commit();
        mFlagLogin = mSharedPref.getBoolean("flaglogin",mFlagLogin);
    }

    /**
     * Background delete task; onPostExecute reloads the device list when soapObject carries a
     * result property, and shows an alert otherwise.
     */
    public class DeleteLoggedInDevice extends AsyncTask<String, String, String> {
        SoapObject soapObject;
        LoggedInDevicesModel model;

        public DeleteLoggedInDevice(LoggedInDevicesModel model) {
            this.model = model;
        }

        @Override
        protected void onPreExecute() {
            // The spinner is shown before the background work, and onPostExecute closes it.
            mProgressbar.show();
        }

        @Override
        protected void onPostExecute(String result) {
            if (mProgressbar != null && mProgressbar.isShowing()) {
                mProgressbar.dismiss();
            }
            if (soapObject != null) {
                try {
                    if (soapObject.getProperty("Get_Student_SiblingAccountsResult") != null) {
                        String getresponse = soapObject.getProperty("Get_Student_SiblingAccountsResult").toString();
                        // A result property counts as success and triggers a fresh device-list
                        // load, which shows the list dialog again.
                        getLoggedInDevices();
                    } else {
                        Constants.showAlertDialog(LoginActivity.this);
                    }

                } catch (Exception e) {
                    // Any exception while reading the result shows a toast and closes the login
                    // screen.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Constants.showAlertDialog(LoginActivity.this);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Background task that reads the device list from soapObject, parses it and shows it in
     * mLoggedInDevicesDialog.
     */
    public class GetLoggedInDevices extends AsyncTask<String, String, String> {
        SoapObject soapObject;

        @Override
        protected void onPreExecute() {
            mProgressbar.show();
        }

        @Override
        protected void onPostExecute(String result) {
            if (mProgressbar != null && mProgressbar.isShowing()) {
                mProgressbar.dismiss();
            }
            if (soapObject != null) {
                try {
                    if (soapObject.getProperty("Get_Student_SiblingAccountsResult") != null) {
                        String getresponse = soapObject.getProperty("Get_Student_SiblingAccountsResult").toString();
                        // The anonymous TypeToken subclass keeps the generic list type, which Gson
                        // needs to build LoggedInDevicesModel items instead of generic maps.
                        Type listtype = new TypeToken<ArrayList<LoggedInDevicesModel>>() {
                        }.getType();
                        ArrayList<LoggedInDevicesModel> devicesModelArrayList = new Gson().fromJson(getresponse, listtype);
                        // Passing loggedInDevices, which is this activity, sends per-row delete
                        // taps back to deleteDevice.
                        LoggedInDevicesAdapter loggedInDevicesAdapter = new LoggedInDevicesAdapter(getApplicationContext(), devicesModelArrayList, loggedInDevices);
                        mDevices.setAdapter(loggedInDevicesAdapter);
                        // The dialog is shown only if not already visible, so a reload after a
                        // delete reuses the same dialog.
                        if (mLoggedInDevicesDialog != null && !mLoggedInDevicesDialog.isShowing()) {
                            mLoggedInDevicesDialog.show();
                        }
                    } else {
                        Constants.showAlertDialog(LoginActivity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Constants.showAlertDialog(LoginActivity.this);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connected on every resume and disconnected in onStop, so the client is live only while
        // the screen is visible.
        mGoogleApiClient.connect();
        // Names this screen for Firebase Analytics screen tracking.
        mFirebaseAnalytics.setCurrentScreen(this, "PAGE_LOGIN", null);
    }

    /**
     * Requests the camera permission when it is missing; if it is already granted the scanner
     * opens at once.
     */
    private void requestCameraPermission() {
        List<String> permissions = new ArrayList<>();

        String message = "";

        if (!addPermission(permissions, Manifest.permission.CAMERA)) {
            message = message + ", Camera";
        }

        // The list is non-empty exactly when the camera permission is not yet granted.
        if (permissions.size() > 0) {
            requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        } else {
            openScanner();
        }
    }

    /**
     * Adds the permission to the list whenever it is not granted; returns false only when it is
     * missing and no rationale should be shown, as on a first request.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ActivityCompat.checkSelfPermission(LoginActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                Map<String, Integer> perms = new HashMap<>();
                // CAMERA is seeded as granted, so if the result arrays are empty the check below
                // passes and the scanner opens.
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                // Real results overwrite the seed; grantResults matches permissions index by
                // index.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                // The stored Integer is unboxed and compared with PERMISSION_GRANTED.
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    openScanner();

                } else {
                    // When a rationale is due the permission is asked for again right away; the
                    // denial toast is shown in both cases.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        requestCameraPermission();
                    }
                    Toast.makeText(this, "Camera Permission is Denied", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                // Other request codes are passed on to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStop() {
        // Disconnecting here pairs with the connect call in onResume.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

        // The shared spinner is closed, so it is not left attached to the window after the screen
        // stops.
        if (mProgressbar != null && mProgressbar.isShowing()) {
            mProgressbar.dismiss();
        }

        super.onStop();
    }

    /**
     * Each provider query is wrapped so an exception leaves that flag false; only the GPS
     * provider's state is returned.
     */
    private boolean isLocationEnabled() {
        LocationManager lm = null;
        boolean gps_enabled = false;
        boolean network_enabled = false;

        lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        return gps_enabled;
    }

}
