/*
 * Lists the device's image albums, one tile per MediaStore bucket with its newest photo as the
 * preview, and passes the user's picks back to its caller. Tapping a tile opens
 * GalleryAlbumImagesActivity for that album with request code 100, forwarding the multi-select
 * flag. When that screen returns result 100, the "FilePaths" list is copied into a new result with
 * the same code and this screen finishes. bucketList is both the adapter's data and the lookup for
 * tapped positions.
 */
package com.chinalwb.are.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.chinalwb.are.R;
import com.chinalwb.are.adapters.GalleryAdapter;
import com.chinalwb.are.models.BucketEntry;

import java.util.ArrayList;
import java.util.HashSet;

public class GalleryAlbumsActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener {

    private GridView galleryGridView;
    private GalleryAdapter adapter;
    /**
     * Index i matches grid position i, which onItemClick relies on.
     */
    private ArrayList<BucketEntry> bucketList = null;
    private static final String TAG = GalleryAlbumsActivity.class
            .getCanonicalName();
    public static Activity mActivityObj;
    /**
     * Only read here to forward to the images screen, which uses it to pick its selection limit.
     */
    private boolean allowMultiple;
    /**
     * Orders images newest first, so the first row seen for each bucket is its newest photo and
     * albums come out ordered by their newest photo.
     */
    private static final String BUCKET_ORDER_BY = "datetaken DESC";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridview);
        galleryGridView = (GridView) findViewById(R.id.gridView);
        galleryGridView.setOnItemClickListener(this);
        mActivityObj = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Mobile Gallery");
        allowMultiple = getIntent().getBooleanExtra("ALLOW_MULTIPLE", false);

        getGalleryImages();
    }

    private void getGalleryImages() {
        String[] columns = {MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATA};
        // No selection: every row is returned, and rows are reduced to one per bucket id below.
        // managedQuery hands the cursor's lifecycle to the activity, so it is not closed here.
        Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, BUCKET_ORDER_BY);
        bucketList = new ArrayList<BucketEntry>();
        // Bucket ids already given a tile; only the first row per id is kept.
        HashSet<String> seenBuckets = new HashSet<String>();
        BucketEntry entry;
        if (cursor.moveToFirst()) {
            int bucketName = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dateTaken = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int bucketId = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int samplePhotoPath = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                entry = new BucketEntry();
                String bucketName1 = cursor.getString(bucketName);
                String dateTaken1 = cursor.getString(dateTaken);
                // The path of the newest image in this bucket; it becomes the album's preview.
                String samplePath = cursor.getString(samplePhotoPath);
                String id = cursor.getString(bucketId);
                // add returns false for an id already present; continue in a do-while jumps to
                // moveToNext, so the loop still advances. With rows A (newest), B, A, the tiles
                // are A then B, and A shows its newest photo.
                if (!seenBuckets.add(id)) {
                    continue;
                }
                entry.setBucketName(bucketName1);
                entry.setBucketId(id);
                entry.setImagePath(samplePath);
                entry.setDateTaken(dateTaken1);
                bucketList.add(entry);
            } while (cursor.moveToNext());
        }

        // The layout id passed here is the activity's own grid layout.
        adapter = new GalleryAdapter(getApplicationContext(),
                R.layout.activity_gridview, bucketList);
        galleryGridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        Intent intent = new Intent(GalleryAlbumsActivity.this,
                GalleryAlbumImagesActivity.class);
        // position indexes bucketList directly, since the adapter was built from that list.
        BucketEntry selectedItem = bucketList.get(position);
        String bucketName = selectedItem.getBucketName();
        String bucktId = selectedItem.getBucketId();
        intent.putExtra("BUCKET_NAME", bucketName);
        intent.putExtra("BUCKET_ID", bucktId);
        intent.putExtra("ALLOW_MULTIPLE", allowMultiple);
        // Request code 100 is the one onActivityResult matches.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back or cancel from the images screen yields a different result code, so this screen
        // stays open; a null Intent is also ignored.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                ArrayList<String> filePaths = data.getStringArrayListExtra("FilePaths");
                Intent intent = new Intent();
                intent.putStringArrayListExtra("FilePaths", filePaths);
                setResult(100, intent);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
