package com.dalbenia.velankannigroupofschools.utils;

import android.content.Context;

import java.io.File;

/**
 * Files the app keeps for a while.
 */
public class FileUtils {

    /** Deletes the app's copy of a file the parent picked. */
    public static void deleteFile(Context context, String path) {
        new File(path).delete();
    }
}
