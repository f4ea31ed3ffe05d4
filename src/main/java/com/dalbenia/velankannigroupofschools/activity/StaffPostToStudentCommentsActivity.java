package com.dalbenia.velankannigroupofschools.activity;

/**
 * A staff post of a conversation group with the students' comments; it takes comments only.
 */
public class StaffPostToStudentCommentsActivity extends DetailedConversationActivity {

    @Override
    protected boolean takesLikes() {
        return false;
    }
}
