/*
 * Exercises the health, baseline measurement and health history screens for one parent account and
 * for both of its children. Entry dialogs are driven by four helpers. entryDialog taps an add or
 * edit control and waits for the dialog's spinner, type and choose fill in fields, and save
 * presses the save button, waits for a new AlertDialog, confirms it and returns its message. After
 * each save the list is read again through TestApp.loadedRows at its expected row count, so the
 * steps run in the order open, fill, save, then wait for the grown list. One test reads the
 * server's stored data back to check an uploaded attachment.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.dalbenia.velankannigroupofschools.activity.ProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HealthTest {

    /** Taps the control and returns the entry dialog it opens (once its types have come). */
    private static Dialog entryDialog(View control, int spinnerId) {
        control.performClick();
        // The latest dialog is looked up again on each poll, so the wait ends only when the
        // showing dialog already holds the spinner.
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(spinnerId) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** Saves the entry dialog with that button and confirms the stand-in's answer, which it returns. */
    private static String save(Dialog dialog, int saveId) {
        // The dialog showing before the save is remembered, so the wait below ends only on a
        // dialog opened by the save.
        Dialog before = ShadowDialog.getLatestDialog();
        dialog.findViewById(saveId).performClick();
        // The answer must be an androidx AlertDialog, so a toast or any other kind of dialog
        // leaves the wait to time out.
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) answer.findViewById(android.R.id.message)).getText().toString();
        // Confirming with the positive button dismisses the answer before the caller goes on.
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static void choose(Dialog dialog, int spinnerId, int position) {
        ((Spinner) dialog.findViewById(spinnerId)).setSelection(position);
        // Idling lets the spinner's selection listener run before the test types or saves.
        TestApp.idle();
    }

    @Test
    public void theHeaderAndTheBmiChestVisionAndDentalLists() {
        Activity health = TestApp.open("parent01", "Health");
        // The blood group arrives after a load, so it is awaited, and the other header fields are
        // then read directly.
        assertTrue(TestApp.waitFor(() -> "B+".contentEquals(((TextView) health.findViewById(R.id.txv_blood_group)).getText())));
        assertEquals("Arjun Anand", ((TextView) health.findViewById(R.id.txv_name)).getText().toString());
        assertEquals("2015-06-01", ((TextView) health.findViewById(R.id.txv_dob)).getText().toString());
        // Each measure's list is awaited at its expected count of two rows.
        List<View> bmi = TestApp.loadedRows(health, R.id.lst_bmi, 2);
        assertEquals("16.8", TestApp.text(bmi.get(0), R.id.txv_bmi));
        assertEquals("Underweight", TestApp.text(bmi.get(0), R.id.txv_bmi_desc));
        assertEquals("64", TestApp.text(TestApp.loadedRows(health, R.id.lst_chest_measurement, 2).get(0), R.id.txv_size));
        assertEquals("6/9", TestApp.text(TestApp.loadedRows(health, R.id.lst_vision, 2).get(0), R.id.txv_right));
        assertEquals("Needs brushing", TestApp.text(TestApp.loadedRows(health, R.id.lst_dental, 2).get(1), R.id.txv_size));

        // The second child's header is that child's own.
        ProfileActivity home = TestApp.home("parent01");
        // The child is switched on the home screen. The Health tile is tapped again only once the
        // home screen names the new child and has rebuilt the tile.
        TestApp.step(home, "tap:switch_child");
        TestApp.step(home, "tap:Diya Anand");
        assertTrue(TestApp.waitFor(() -> "Diya Anand".contentEquals(((TextView) home.findViewById(R.id.child_name)).getText())
                && TestApp.tile(home, "Health") != null));
        TestApp.tap(TestApp.byText(TestApp.tile(home, "Health"), "Health"));
        Activity diya = TestApp.next(home);
        // The new screen must show the second child's own blood group and birth date, not the
        // first child's.
        assertTrue(TestApp.waitFor(() -> "O+".contentEquals(((TextView) diya.findViewById(R.id.txv_blood_group)).getText())));
        assertEquals("2018-11-20", ((TextView) diya.findViewById(R.id.txv_dob)).getText().toString());
    }

    @Test
    public void medicalHistoryEntriesAreAddedEditedAndDeletedAndImmunizationsAdded() {
        Activity health = TestApp.open("parent01", "Health");
        // The medical history tab must be shown before its lists and add buttons are used.
        health.findViewById(R.id.txv_medical_history).performClick();
        TestApp.loadedRows(health, R.id.lst_past_medical_history, 1);

        Dialog past = entryDialog(health.findViewById(R.id.img_past_medical_history_add), R.id.spn_past_medical_history);
        assertEquals("Add Past Medical History", ((TextView) past.findViewById(R.id.txv_past_medical_history_header)).getText().toString());
        // With the observed-on field empty, save refuses with a toast and the dialog stays open.
        type(past, R.id.edt_past_medical_history_observed_on, "");
        type(past, R.id.edt_past_medical_history_comments, "Inhaler as needed");
        past.findViewById(R.id.btn_save_past_medical_history).performClick();
        assertEquals("Please select observed on", ShadowToast.getTextOfLatestToast());
        past.findViewById(R.id.edt_past_medical_history_observed_on).performClick();
        TestApp.idle();
        // The date field opens a DatePickerDialog. Months count from zero, so month 2 appears as
        // "Mar" in the field's day, short month, year format.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals("05 Mar 2024", ((EditText) past.findViewById(R.id.edt_past_medical_history_observed_on)).getText().toString());
        // The new row lands second, below the existing one. Since the spinner was left untouched,
        // the row takes its name from the spinner's default type.
        assertEquals("Saved successfully", save(past, R.id.btn_save_past_medical_history));
        View added = TestApp.loadedRows(health, R.id.lst_past_medical_history, 2).get(1);
        assertEquals("Asthma", TestApp.text(added, R.id.txv_past_medical_history_name));

        // Edit reopens the same dialog, filled with the row's current comment.
        Dialog edit = entryDialog(added.findViewById(R.id.img_edit), R.id.spn_past_medical_history);
        assertEquals("Inhaler as needed", ((EditText) edit.findViewById(R.id.edt_past_medical_history_comments)).getText().toString());
        type(edit, R.id.edt_past_medical_history_comments, "Inhaler before games");
        assertEquals("Updated successfully", save(edit, R.id.btn_save_past_medical_history));
        View edited = TestApp.loadedRows(health, R.id.lst_past_medical_history, 2).get(1);
        // The rows are read again on each poll because the list is redrawn after the update.
        assertTrue(TestApp.waitFor(() -> "Inhaler before games".equals(TestApp.text(
                TestApp.loadedRows(health, R.id.lst_past_medical_history, 2).get(1), R.id.txv_past_medical_history_comments))));

        // The row's delete control, which the row hides, asks first.
        edited.findViewById(R.id.img_delete).performClick();
        // The confirmation is itself an AlertDialog. save presses its button1, the positive
        // button, and returns the message of the result dialog that follows.
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deleted successfully", save(sure, android.R.id.button1));
        // After the delete the list is back to one row.
        TestApp.loadedRows(health, R.id.lst_past_medical_history, 1);

        Dialog clinical = entryDialog(health.findViewById(R.id.img_clinical_evaluation_add), R.id.spn_clinical_evaluations);
        // Position 1 of the evaluation types is Ears, which becomes the new row's name.
        choose(clinical, R.id.spn_clinical_evaluations, 1);
        type(clinical, R.id.edt_clinical_evaluations_comments, "Clear");
        assertEquals("Saved successfully", save(clinical, R.id.btn_save_clinical_evaluations));
        assertEquals("Ears", TestApp.text(TestApp.loadedRows(health, R.id.lst_clinical_evaluations, 2).get(1), R.id.txv_past_medical_history_name));

        // The allergy dialog uses the other-medical-history layout, and its default type becomes
        // the new row.
        Dialog allergy = entryDialog(health.findViewById(R.id.img_allergies_add), R.id.spn_other_medical_history);
        type(allergy, R.id.edt_other_medical_history_comments, "Carries an epipen");
        assertEquals("Saved successfully", save(allergy, R.id.btn_save_other_medical_history));
        assertEquals("Peanut allergy", TestApp.text(TestApp.loadedRows(health, R.id.lst_allergies, 2).get(1), R.id.txv_past_medical_history_name));

        // Immunizations are on their own tab, which must be shown first.
        health.findViewById(R.id.txv_health_immune).performClick();
        TestApp.loadedRows(health, R.id.lst_health_immunizations, 1);
        Dialog immunization = entryDialog(health.findViewById(R.id.img_health_immunizations_add), R.id.spn_health_immunizations);
        choose(immunization, R.id.spn_health_immunizations, 2);
        type(immunization, R.id.edt_health_immunizations_comments, "No reaction");
        immunization.findViewById(R.id.btn_save_health_immunizations).performClick();
        // Vaccine type is required, so the save is refused with a toast until a type is typed in.
        assertEquals("Please select vaccine type", ShadowToast.getTextOfLatestToast());
        type(immunization, R.id.edt_health_immunizations_vaccine_type, "Booster");
        assertEquals("Saved successfully", save(immunization, R.id.btn_save_health_immunizations));
        // Position 2 of the vaccine spinner is Typhoid.
        assertEquals("Typhoid", TestApp.text(TestApp.loadedRows(health, R.id.lst_health_immunizations, 2).get(1), R.id.txv_health_immunizations_name));
    }

    @Test
    public void aHealthIssueWithAnAttachedFileOpensItFromTheList() throws Exception {
        Activity health = TestApp.open("parent01", "Health");
        health.findViewById(R.id.txv_medical_history).performClick();
        TestApp.loadedRows(health, R.id.lst_health_issues, 1);
        Dialog issue = entryDialog(health.findViewById(R.id.img_health_issues_add), R.id.spn_health_issues);
        choose(issue, R.id.spn_health_issues, 1);
        type(issue, R.id.edt_health_issues_doctor, "Nurse Mary");
        type(issue, R.id.edt_health_issues_comments, "Ice pack on the knee");
        // The upload control offers a choice, and "Photos" starts a picker for a result.
        issue.findViewById(R.id.txv_upload_attachment).performClick();
        TestApp.idle();
        TestApp.tap(TestApp.find(health, "Photos"));
        ShadowActivity.IntentForResult browse = shadowOf(health).getNextStartedActivityForResult();
        // A small file beginning with a PDF header is written to the cache directory to serve as
        // the attachment.
        File report = new File(health.getCacheDir(), "report.pdf");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write("%PDF-1.4 injury report".getBytes());
        }
        ArrayList<String> paths = new ArrayList<>(List.of(report.getAbsolutePath()));
        // The picker's answer is replayed with result code 100 and the chosen paths under
        // "FilePaths", after which the dialog shows the file's name.
        shadowOf(health).receiveResult(browse.intent, 100, new Intent().putStringArrayListExtra("FilePaths", paths));
        assertEquals("report.pdf", ((TextView) issue.findViewById(R.id.txv_attached_file)).getText().toString());
        assertEquals("Health issue saved successfully", save(issue, R.id.btn_save_health_issues));

        View added = TestApp.loadedRows(health, R.id.lst_health_issues, 2).get(1);
        assertEquals("Injury", TestApp.text(added, R.id.txv_health_issues_type));
        // The attachment link opens PdfViewActivity with a URL extra equal to the FilePath the
        // server stored for the second health issue.
        added.findViewById(R.id.txv_health_issues_attachment).performClick();
        Intent viewer = shadowOf(health.getApplication()).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        JsonObject stored = TestApp.server().data().getAsJsonObject("health").getAsJsonObject("2001").getAsJsonArray("HealthIssues")
                .get(1).getAsJsonObject();
        assertEquals(viewer.getStringExtra("URL"), stored.get("FilePath").getAsString());
        // Reading the stored URL back proves that the uploaded bytes reached the server, not only
        // the file's name.
        try (java.io.InputStream file = new java.net.URL(stored.get("FilePath").getAsString()).openStream()) {
            assertTrue(new String(file.readAllBytes()).contains("injury report"));
        }
    }

    @Test
    public void baselineMeasurementsInCmAndInchesAndTheNoDataText() {
        Activity baseline = TestApp.open("parent01", "Baseline Measurements");
        TextView chest = baseline.findViewById(R.id.txv_chest_in_cm);
        // Chest in cm is awaited. Chest is also shown in inches, while the waist-in-inches row
        // stays hidden.
        assertTrue(TestApp.waitFor(() -> "66".contentEquals(chest.getText())));
        assertEquals(View.VISIBLE, baseline.findViewById(R.id.ll_chest_in_inches).getVisibility());
        assertEquals(View.GONE, baseline.findViewById(R.id.ll_waist_in_inches).getVisibility());
        // Shoe size is shown in inches.
        assertEquals("8.3", ((TextView) baseline.findViewById(R.id.txv_shoe_size_in_inches)).getText().toString());

        ProfileActivity home = TestApp.home("parent01");
        TestApp.step(home, "tap:switch_child");
        TestApp.step(home, "tap:Diya Anand");
        TestApp.waitFor(() -> "Diya Anand".contentEquals(((TextView) home.findViewById(R.id.child_name)).getText()));
        // Only this wait is asserted, and it also covers the child switch awaited just above.
        assertTrue(TestApp.waitFor(() -> TestApp.tile(home, "Baseline Measurements") != null));
        TestApp.tap(TestApp.byText(TestApp.tile(home, "Baseline Measurements"), "Baseline Measurements"));
        Activity none = TestApp.next(home);
        TestApp.settle();
        // The second child has no stored measurements, so the screen must show both no-data texts.
        assertTrue(TestApp.byText(none.getWindow().getDecorView(), "No uniform measurements are stored.") != null);
        assertTrue(TestApp.byText(none.getWindow().getDecorView(), "No shoe size is stored.") != null);
    }

    @Test
    public void checkUpRecordsAndTheHealthHistoryWithItsAttachment() {
        Activity health = TestApp.open("parent01", "Health");
        // The first options-menu item opens the health history screen.
        shadowOf(health).clickMenuItem(0);
        Activity history = TestApp.next(health);
        assertEquals("Health History", history.getTitle().toString());
        // Tab 0 lists check-ups and tab 1 history entries, and the first history entry carries one
        // attached file.
        View checkUp = TestApp.tabRows(history, 0).get(0);
        assertEquals("Term 1 check-up", TestApp.text(checkUp, R.id.txv_name));
        View entry = TestApp.tabRows(history, 1).get(0);
        assertEquals("Headache", TestApp.text(entry, R.id.txv_type));
        ListView files = entry.findViewById(R.id.listview_health_files);
        assertEquals(1, files.getAdapter().getCount());
    }
}
