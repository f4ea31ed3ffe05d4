package com.dalbenia.velankannigroupofschools.activity;

/**
 * An internal evaluation's result: the child's marks and grade in each subject, shown as an
 * objective test's are.
 */
public class IPEDetailActivity extends ObjectiveDetailActivity {
}
