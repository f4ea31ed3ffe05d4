package com.dalbenia.velankannigroupofschools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

/**
 * What the tests share: idling the main looper, and driving a screen as a user does.
 */
public class TestApp {

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One user step: "type:view_id=text", "tap:view_id" or "back"; returns the screen now shown. */
    public static Activity step(Activity activity, String step) {
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("type:")) {
            String[] idText = step.substring(5).split("=", 2);
            ((EditText) activity.findViewById(id(activity, idText[0]))).setText(idText[1]);
        } else if (step.startsWith("tap:")) {
            activity.findViewById(id(activity, step.substring(4))).performClick();
        }
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return activity;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
