/*
 * Drives the app by hand inside Robolectric. The launcher activity is found through the package
 * manager and built through its full lifecycle. Each step string is then passed to TestApp.step,
 * and the activity it returns becomes the current one. show() is called after launch and after
 * every step, numbering screens from 0. It dumps the visible texts, the latest showing dialog, the
 * latest toast and a PNG of the window.
 */
package com.dalbenia.velankannigroupofschools;


import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The app's start on its host, Robolectric (README: "Start"): starts the backend stand-in, launches
 * the launcher activity, then
 * follows the steps given in -Dsteps ("type:view_id=text", "tap:view_id", "back", separated by ";"),
 * printing each screen's texts and saving it as target/screen-N.png.
 * Not a test of its own: the default test run leaves it out (its name does not end in "Test").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestApp.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        // Takes the first activity that answers the launcher intent; if none does, get(0) throws
        // and the run stops.
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start).setup().get();
        // A launcher activity that finishes during setup is replaced by the activity TestApp.next
        // returns for it, so screen 0 shows that activity.
        if (activity.isFinishing()) {
            activity = TestApp.next(activity);
        }
        show(activity, 0);
        String steps = System.getProperty("steps", "");
        int n = 0;
        // An empty property yields no steps rather than one blank step; "tap:a; back" gives two
        // trimmed steps, and a trailing ";" adds none because split drops trailing empty strings.
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            activity = TestApp.step(activity, step.trim());
            show(activity, ++n);
        }
    }

    private static void show(Activity activity, int n) throws Exception {
        TestApp.settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + n + ": " + activity.getClass().getSimpleName());
        printTexts(root);
        // Only the newest dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  -- dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        System.out.println("  -- toast: " + ShadowToast.getTextOfLatestToast());
        // The image takes the decor view's laid-out size, and the target directory must already
        // exist or FileOutputStream throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes precedence over hint: an empty field with hint Name prints [Name], and an
            // empty view without a hint prints nothing.
            if (text.length() > 0 || hint != null) {
                System.out.println("  " + (text.length() > 0 ? text : "[" + hint + "]"));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
