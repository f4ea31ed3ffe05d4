package com.dalbenia.velankannigroupofschools.interfaces;

import java.util.ArrayList;

/**
 * The files the parent picked to attach, as paths on the phone.
 */
public interface OnImageCapturedInterface {
    void onFileCaptured(ArrayList<String> filePaths);
}
