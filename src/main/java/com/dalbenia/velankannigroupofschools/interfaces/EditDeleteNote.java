package com.dalbenia.velankannigroupofschools.interfaces;

/**
 * Saves a note of a topic as edited; an empty note deletes it.
 */
public interface EditDeleteNote {
    void editDeleteNote(int noteId, String note);
}
