/*
 * Shows a two-item dialog for choosing where an attachment comes from. Photos start the gallery
 * albums activity from the host activity with request code 100, so that result reaches the host's
 * onActivityResult. Documents go through the system document picker; the picked file is copied
 * into the cache directory, its path is appended to the shared files list and the whole list goes
 * to the listener.
 */
package com.dalbenia.velankannigroupofschools.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;

import com.chinalwb.are.activities.GalleryAlbumsActivity;
import com.dalbenia.velankannigroupofschools.interfaces.OnImageCapturedInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Asks where to attach a file from: the phone's photos (the gallery picker, whose paths reach the
 * screen's onActivityResult) or a document (copied into the app's files and handed to the
 * listener).
 */
public class FileUploadFragmentDialog extends DialogFragment {
    /**
     * The caller's list, appended to in place, so each document picked adds one path to it.
     */
    private final ArrayList<String> files;
    private final OnImageCapturedInterface listener;

    public FileUploadFragmentDialog() {
        this(new ArrayList<>(), false, null);
    }

    public FileUploadFragmentDialog(ArrayList<String> files, boolean allowMultiple, OnImageCapturedInterface listener) {
        this.files = files;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("Attach a file")
                .setItems(new String[]{"Photos", "Documents"}, (dialog, which) -> {
                    if (which == 0) {
                        requireActivity().startActivityForResult(new Intent(requireActivity(), GalleryAlbumsActivity.class), 100);
                    } else {
                        // Asked through the activity, as this dialog is gone once an item is tapped.
                        Context context = requireActivity();
                        requireActivity().getActivityResultRegistry().register("FileUploadFragmentDialog",
                                new ActivityResultContracts.OpenDocument(), uri -> attach(context, uri)).launch(new String[]{"*/*"});
                    }
                })
                .create();
    }

    private void attach(Context context, Uri uri) {
        if (uri != null) {
            // new File(...).getName() keeps only the last part of the name, so the copy lands
            // directly in the cache directory; a file of the same name there is overwritten.
            File copy = new File(context.getCacheDir(), new File(name(context, uri)).getName());
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                in.transferTo(out);
                files.add(copy.getAbsolutePath());
                listener.onFileCaptured(files);
            } catch (Exception e) {
                Toast.makeText(context, "File not supported!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String name(Context context, Uri uri) {
        // The display name is the only column asked for; with no cursor or no row, the Uri's last
        // path segment is used.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }
}
