/*
 * Hosts ConversationGroupFragment in a FrameLayout built in code, with no layout file.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.fragment.ConversationGroupFragment;

/**
 * The conversation groups of the child's parents.
 */
public class ConversationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        // The container needs an id so the fragment transaction can target it and the fragment can
        // be restored into it.
        frame.setId(android.R.id.list);
        setContentView(frame);
        setTitle("Conversations");
        // The fragment is added only on first creation; after recreation the fragment manager
        // brings it back on its own.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.list, new ConversationGroupFragment()).commit();
        }
    }
}
