package com.dalbenia.velankannigroupofschools.interfaces;

import com.dalbenia.velankannigroupofschools.model.PTMModel;

/**
 * A parent-teacher meeting whose "add suggestion" was tapped.
 */
public interface PTMListener {
    void onPTMClick(PTMModel ptm);
}
