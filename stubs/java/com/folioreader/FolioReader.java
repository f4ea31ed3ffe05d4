// Stand-in for the FolioReader epub reader (com.folioreader), which no registry here serves:
// opens an epub file in FolioActivity. The app context comes from FolioReader.AppContext, a
// provider the manifest declares, as the library's own manifest would.
package com.folioreader;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public class FolioReader {
    public static final String EXTRA_BOOK_PATH = "com.folioreader.BOOK_PATH";
    private static FolioReader singleton;
    private static Context context;

    public static synchronized FolioReader get() {
        if (singleton == null) {
            singleton = new FolioReader();
        }
        return singleton;
    }

    public FolioReader openBook(String path) {
        context.startActivity(new Intent(context, FolioActivity.class)
                .putExtra(EXTRA_BOOK_PATH, path).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return this;
    }

    /** Keeps the application context for openBook. */
    public static class AppContext extends ContentProvider {
        @Override
        public boolean onCreate() {
            context = getContext().getApplicationContext();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
