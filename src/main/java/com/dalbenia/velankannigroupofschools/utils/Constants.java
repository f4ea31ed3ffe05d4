package com.dalbenia.velankannigroupofschools.utils;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.InputMethodManager;
import android.graphics.Bitmap;

import com.dalbenia.velankannigroupofschools.adapter.DetailAdapter;

/**
 * Shared dialogs of the app.
 */
public class Constants {

    /** File extensions (lower case) of the attachments that open as pictures, audio or video. */
    public static final String[] imageExtensions = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};
    public static final String[] audioExtensions = {"mp3", "wma", "aac", "wav", "flac", "m4a", "ogg"};
    public static final String[] videoExtensions = {"mp4", "m4v", "3gp", "wmv", "mov", "webm", "mkv", "avi", "flv", "mpg", "mpeg"};

    /** The blurred look of an attachment that is not downloaded yet. */
    public static Bitmap applyGaussianBlur(Bitmap src) {
        return DetailAdapter.applyGaussianBlur(src);
    }

    /** Hides the on-screen keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Makes the links (web, mail, phone) in the text view's text, now and as it is set again, open on a tap. */
    public static void addLinkify(TextView textView, String text) {
        textView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The network error notice; its OK closes the screen. */
    public static void showAlertDialog(Activity activity) {
        Utility.showAlertDialog(activity);
    }
}
