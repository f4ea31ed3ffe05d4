package com.dalbenia.velankannigroupofschools.utils;

import android.app.Activity;

/**
 * Shared dialogs of the app.
 */
public class Constants {

    /** The network error notice; its OK closes the screen. */
    public static void showAlertDialog(Activity activity) {
        Utility.showAlertDialog(activity);
    }
}
