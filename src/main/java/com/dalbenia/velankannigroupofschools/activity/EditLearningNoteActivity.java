/*
 * Edits a topic note in an AREditText with its rich-text toolbar. An existing note arrives as HTML
 * in "note" and is parsed into the editor. Save converts the text back to HTML and sends it, with
 * the subject, chapter, topic and note ids from the extras, to SaveLearningTopicNote. The answer
 * "1" means saved and closes the screen; any other answer only shows a toast and leaves the text
 * in place to retry.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * Writes a new note on a topic ("noteId" 0) or edits one ("note"), in rich text. Saving an
 * emptied note deletes it.
 */
public class EditLearningNoteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_learning_note);
        setTitle(getIntent().getStringExtra("title"));
        AREditText note = findViewById(R.id.edt_note);
        Utility.initToolbar((IARE_Toolbar) findViewById(R.id.are_toolbar), note, true);
        // Without this extra the editor starts empty, which is the new-note case.
        if (getIntent().getStringExtra("note") != null) {
            note.setText(Html.fromHtml(getIntent().getStringExtra("note")));
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // Text that is blank after trimming is sent as an empty string instead of converted
            // HTML; otherwise the untrimmed text is converted with its styles.
            String html = note.getText().toString().trim().isEmpty() ? "" : Html.toHtml(note.getText());
            ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
            ApiClient.enqueue(this, api.SaveLearningTopicNote(ApiClient.id(this, "studentEnrollmentIdKey"),
                    getIntent().getStringExtra("subjectGUID"), getIntent().getIntExtra("chapterId", 0),
                    getIntent().getIntExtra("topicId", 0), getIntent().getIntExtra("noteId", 0), html,
                    Utility.getSchoolApiKey(this)), saved -> {
                Toast.makeText(this, "1".equals(saved) ? "Note saved" : "The note could not be saved", Toast.LENGTH_SHORT).show();
                if ("1".equals(saved)) {
                    finish();
                }
            });
        });
    }
}
