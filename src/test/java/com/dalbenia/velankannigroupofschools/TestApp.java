package com.dalbenia.velankannigroupofschools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.SchoolServer;

/**
 * What the tests share: the backend stand-in, idling the main looper until answers arrive, and
 * driving a screen as a user does.
 */
public class TestApp {

    /** Starts the backend stand-in, once per test JVM. */
    public static SchoolServer server() {
        try {
            return SchoolServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (a network answer has arrived), for 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 200);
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

    /** The screen that the activity started last, launched as the system would. */
    public static Activity next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One user step: "type:view=text", "tap:view" or "back", where view is a view id's name or a
     * text or hint shown in the open dialog or on the screen. Returns the screen shown after it.
     */
    public static Activity step(Activity activity, String step) {
        Toast toast = ShadowToast.getLatestToast();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("type:")) {
            String[] viewText = step.substring(5).split("=", 2);
            ((EditText) find(activity, viewText[0])).setText(viewText[1]);
            return activity;
        } else if (step.startsWith("tap:")) {
            find(activity, step.substring(4)).performClick();
        }
        // Gives a network answer up to 2 s to arrive: a next screen, a message or a dialog.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != toast
                || (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof TransparentProgressDialog)), 40);
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent() != null ? next(activity) : activity;
    }

    /** A view by id name, else by its text or hint: in the open dialog first, then on the screen. */
    public static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id != 0 && activity.findViewById(id) != null) {
            return activity.findViewById(id);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? byText(dialog.getWindow().getDecorView(), name) : null;
        return found != null ? found : byText(activity.getWindow().getDecorView(), name);
    }

    private static View byText(View view, String text) {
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
