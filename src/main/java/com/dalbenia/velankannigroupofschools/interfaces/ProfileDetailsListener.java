package com.dalbenia.velankannigroupofschools.interfaces;

import com.dalbenia.velankannigroupofschools.model.StudentInfoModel;

/**
 * The remove action of a child linked to the account.
 */
public interface ProfileDetailsListener {
    void onProfileClickListener(StudentInfoModel student);
}
