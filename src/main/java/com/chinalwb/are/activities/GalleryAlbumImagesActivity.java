/*
 * Shows every image in one gallery album as a grid and lets the user pick up to a limit, then
 * hands the picked file paths back to the caller. onCreate reads the album name and the
 * multi-select flag, then loads matching images from MediaStore into entryList, which is shared
 * with ImagesAdapter. Each tap flips an entry's selected flag, updates its tick overlay and keeps
 * selectedItems in step. The title and the OK menu item follow the selection count. Choosing OK
 * returns the paths with result code 100, which GalleryAlbumsActivity passes on to its own caller.
 */
package com.chinalwb.are.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.chinalwb.are.R;
import com.chinalwb.are.adapters.ImagesAdapter;
import com.chinalwb.are.models.BucketEntry;

import java.io.File;
import java.util.ArrayList;

public class GalleryAlbumImagesActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener {

    private static final String TAG = GalleryAlbumImagesActivity.class
            .getCanonicalName();
    private GridView gridView;
    private ImagesAdapter adapter;
    private ArrayList<BucketEntry> entryList;
    /**
     * Set to the most recently created instance in onCreate.
     */
    public static Activity mActivityObj;
    /**
     * Upper bound on selectedItems.size(), fixed in onCreate: 5 when multiple selection is
     * allowed, otherwise 1.
     */
    private int maxCount = 0;
    private String bucketName;
    private boolean allowMultiple;
    private MenuItem sendOkItem;
    /**
     * Selected image paths in the order they were tapped; this list is the one returned under
     * "FilePaths".
     */
    private ArrayList<String> selectedItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_gallery_more_images);
        Intent intent = getIntent();
        bucketName = intent.getStringExtra("BUCKET_NAME");
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);
        mActivityObj = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tap Picture to Select");
        selectedItems = new ArrayList<String>();
        allowMultiple = getIntent().getBooleanExtra("ALLOW_MULTIPLE", false);

        if (allowMultiple)
            maxCount = 5;
        else
            maxCount = 1;
        getGalleryImages();
    }

    private void getGalleryImages() {
        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                + " = ?";
        // Matches by album display name rather than id, newest first, so grid position i is the
        // i-th newest image in that album.
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                selection, new String[]{String.valueOf(bucketName)},
                MediaStore.Images.Media.DATE_TAKEN + " DESC");

        entryList = new ArrayList<BucketEntry>();
        BucketEntry entry;

        // An empty result skips the loop and leaves entryList empty, so the grid shows nothing.
        if (cursor.moveToFirst()) {
            int imagePath = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                entry = new BucketEntry();

                entry.setImagePath(cursor.getString(imagePath));

                entryList.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        adapter = new ImagesAdapter(getApplicationContext(), entryList);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // The tick overlay inside the tapped cell; ImagesAdapter restores it from isSelected when
        // cells are recycled, so the flag and the view must change together.
        View tickLayout = v.findViewById(R.id.tick_mark_layout);
        if (entryList.get(position).isSelected()) {
            tickLayout.setVisibility(View.GONE);
            entryList.get(position).setSelected(false);
            tickLayout.setPadding(0, 0, 0, 0);
            // Removes by path equality, so the first matching path is dropped.
            selectedItems.remove(entryList.get(position).getImagePath());
        } else if (selectedItems.size() < maxCount) {
            String path = entryList.get(position).getImagePath();
            tickLayout.setVisibility(View.VISIBLE);
            entryList.get(position).setSelected(true);
            // Same padding that ImagesAdapter applies to selected cells, so redrawn cells look the
            // same.
            tickLayout.setPadding(80, 80, 80, 80);
            selectedItems.add(path);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Error");
            builder.setMessage("You can't select more than " + maxCount + " Images")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        // Runs after every branch, including the refused one, so the title and OK visibility
        // always match the current count.
        if (selectedItems.size() >= 1) {
            getSupportActionBar().setTitle(selectedItems.size() + " Selected");
            sendOkItem.setVisible(true);
        } else {
            getSupportActionBar().setTitle("Tap Picture to Select");
            sendOkItem.setVisible(false);
        }
    }

    /**
     * Adds each file's size in whole kilobytes, truncated, to maxBytes; for files of 1500 and 3000
     * bytes the sum is 1 + 2 = 3, then 3 + maxBytes.
     */
    private long getOverAllFileSize(int maxBytes) {
        long length = 0;
        for (String path : selectedItems) {
            File file = new File(path);
            length += (Integer.parseInt(String.valueOf(file.length() / 1024)));
        }

        return (length + maxBytes);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemId == R.id.action_ok) {

            if (selectedItems.size() > 0) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("FilePaths", selectedItems);
                // Result code 100 is the value GalleryAlbumsActivity's onActivityResult checks
                // before relaying the paths.
                setResult(100, intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Add at least one photo", Toast.LENGTH_LONG).show();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_ok, menu);

        if (menu != null) {
            sendOkItem = menu.findItem(R.id.action_ok);
            // The menu can be built after taps have already happened, so visibility is set from
            // the current selection count instead of always hidden.
            if (sendOkItem != null && selectedItems.size() >= 1) {
                sendOkItem.setVisible(true);
            } else {

                sendOkItem.setVisible(false);
            }
        }
        return true;

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
