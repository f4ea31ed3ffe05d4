/*
 * Opens one subject from the JSON list of subjects it receives. It shows a horizontal strip of all
 * subjects, centred on this one, above a five-tab pager. The chapters tab is filled from the
 * subject object itself. The videos, files, audios and links tabs are fetched by content type in
 * onResume, each into its own ListView in mLists. Choosing a chapter starts the topics screen with
 * mSubjectGuid and that chapter's id and name.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.HSSubjectsAdapter;
import com.dalbenia.velankannigroupofschools.adapter.LearningChaptersAdapter;
import com.dalbenia.velankannigroupofschools.adapter.LearningSubjectFilesAdapter;
import com.dalbenia.velankannigroupofschools.adapter.LearningSubjectLinksAdapter;
import com.dalbenia.velankannigroupofschools.adapter.LearningSubjectVideosAdapter;
import com.dalbenia.velankannigroupofschools.adapter.ListsPagerAdapter;
import com.dalbenia.velankannigroupofschools.model.LearningChapterModelClass;
import com.dalbenia.velankannigroupofschools.model.LearningContentModel;
import com.dalbenia.velankannigroupofschools.model.LearningSubjectsModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.SubjectsHorizontalScrollview;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * One learning subject ("SubjectPos" of the "SubjectsJson" subjects): the strip of all subjects,
 * then its chapters with their progress, and its videos, files, audios and links.
 */
public class LearningSubjectChaptersActivity extends AppCompatActivity implements LearningChaptersAdapter.ViewTopics {
    /**
     * One list per tab, in tab order: 0 chapters, 1 videos, 2 files, 3 audios, 4 links. The length
     * matches the five titles given to setTabs.
     */
    private final ListView[] mLists = new ListView[5];
    private ApiInterface mApi;
    private String mSubjectGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_subject_chapters);
        String json = getIntent().getStringExtra("SubjectsJson");
        int position = getIntent().getIntExtra("SubjectPos", 0);
        // The same JSON string is parsed here and also handed, unparsed, to the strip's adapter.
        ArrayList<LearningSubjectsModelClass> subjects = new Gson().fromJson(json, new TypeToken<ArrayList<LearningSubjectsModelClass>>() {}.getType());
        // SubjectPos defaults to 0; a position past the end of the list throws here.
        LearningSubjectsModelClass subject = subjects.get(position);
        mSubjectGuid = subject.getSubjectGuid();
        setTitle(subject.getSubjectName());
        SubjectsHorizontalScrollview strip = findViewById(R.id.hsv);
        strip.setAdapter(this, new HSSubjectsAdapter(this, R.layout.grid_item_learning_subjects, subjects, json));
        // Centring is posted so that it runs after the strip has been laid out.
        strip.post(() -> strip.setCenter(position));
        for (int i = 0; i < mLists.length; i++) {
            mLists[i] = new ListView(this);
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ListsPagerAdapter(mLists));
        StudentProfileDetailsActivity.setTabs(this, pager, "Chapters", "Videos", "Files", "Audios", "Links");
        mLists[0].setAdapter(new LearningChaptersAdapter(this, this, subject.getChapters(), subject.getSubjectName(), this));
        // The client is created before onResume, the first method that uses it.
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
    }

    /** Loads the contents on every return, as their view counts change. */
    @Override
    protected void onResume() {
        super.onResume();
        // Each call pairs a server content type with a tab: type 2 goes to tab 1, 3 to tab 2, 6 to
        // tab 3 and 4 to tab 4. Files and audios share one adapter class, told apart by the type
        // passed to it.
        load(2, 1, videos -> new LearningSubjectVideosAdapter(this, videos, mSubjectGuid));
        load(3, 2, files -> new LearningSubjectFilesAdapter(this, files, mSubjectGuid, 3));
        load(6, 3, audios -> new LearningSubjectFilesAdapter(this, audios, mSubjectGuid, 6));
        load(4, 4, links -> new LearningSubjectLinksAdapter(this, links, mSubjectGuid));
    }

    /**
     * Fetches the subject's contents of one type. On an answer, the given function builds the
     * adapter for the list at index tab, and that adapter replaces whatever the list had before.
     */
    private void load(int contentType, int tab, Function<ArrayList<LearningContentModel>, ListAdapter> adapter) {
        ApiClient.enqueue(this, mApi.GetLearningSubjectContents(ApiClient.id(this, "studentEnrollmentIdKey"), mSubjectGuid, contentType,
                Utility.getSchoolApiKey(this)), contents -> mLists[tab].setAdapter(adapter.apply(contents)));
    }

    @Override
    public void viewTopics(LearningChapterModelClass chapter, int chapterPosition) {
        startActivity(new Intent(this, LearningChapterTopicsActivity.class).putExtra("SubjectGUID", mSubjectGuid)
                .putExtra("ChapterId", chapter.getChapterId()).putExtra("ChapterName", chapter.getChapterName()));
    }
}
