package com.dalbenia.velankannigroupofschools.utils;

import android.content.Context;

import com.dalbenia.velankannigroupofschools.R;

/**
 * Server addresses, read from the app's string settings.
 */
public class AppConstants {

    /** Base URL of the school's plain REST service, ending with "/". */
    public static String getSchoolServiceUrl(Context context) {
        return context.getString(R.string.school_service_url);
    }

    /** URL of the parent app's SOAP service. */
    public static String getParentAppServiceUrl(Context context) {
        return context.getString(R.string.parent_app_service_url);
    }

    /** Base URL of the sign-in server, ending with "/". */
    public static String getSsoUrl(Context context) {
        return context.getString(R.string.sso_url);
    }
}
