/*
 * Covers the conversation groups of parent01. It switches notifications for a group, for all
 * groups and for a topic. It filters and changes a group's topic list, likes and comments on a
 * topic, and posts a new topic with bold text and a picture. Notification choices and new topics
 * are checked in the server's stored data, where settings() reads the map for one enrollment and
 * topics are searched by title.
 */
package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.activities.GalleryAlbumsActivity;
import com.chinalwb.are.spans.AreImageSpan;
import com.dalbenia.velankannigroupofschools.activity.ConversationsActivity;
import com.dalbenia.velankannigroupofschools.activity.DetailedConversationActivity;
import com.dalbenia.velankannigroupofschools.activity.NewConversationActivity;
import com.dalbenia.velankannigroupofschools.activity.ViewGroupConversationsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    private static RecyclerView groups(Activity conversations) {
        RecyclerView groups = conversations.findViewById(R.id.groups_rv);
        // Waits until both groups are bound, since callers pick rows by child index.
        assertTrue(TestApp.waitFor(() -> groups.getAdapter() != null && groups.getChildCount() == 2));
        return groups;
    }

    private static JsonObject settings(String student) {
        // Null until that student's settings are first stored, which is why callers test for null
        // before has().
        return TestApp.server().data().getAsJsonObject("notificationSettings").getAsJsonObject(student);
    }

    /** Opens the conversations and the first group (Class 5-A Parents). */
    private static Activity group() {
        Activity conversations = TestApp.open("parent01", "Conversations");
        groups(conversations).getChildAt(0).findViewById(R.id.group_cv).performClick();
        Activity group = TestApp.next(conversations);
        ViewGroup topics = group.findViewById(R.id.lst_conversations);
        // Waits for at least one topic row, so tests start from a loaded group.
        assertTrue(TestApp.waitFor(() -> topics.getChildCount() > 0));
        return group;
    }

    @Test
    public void groupsAndTheirNotificationSwitches() {
        Activity conversations = TestApp.open("parent01", "Conversations");
        assertTrue(conversations instanceof ConversationsActivity);
        RecyclerView groups = groups(conversations);
        assertEquals("Class 5-A Parents", ((TextView) groups.getChildAt(0).findViewById(R.id.txv_group_name)).getText().toString());
        ((Switch) groups.getChildAt(1).findViewById(R.id.switch_notification)).setChecked(false);
        assertTrue(TestApp.waitFor(() -> settings("2001") != null && settings("2001").has("group:8")));
        assertEquals(false, settings("2001").get("group:8").getAsBoolean());
        ((Switch) conversations.findViewById(R.id.switch_notification)).setChecked(false);
        assertTrue(TestApp.waitFor(() -> settings("2001").has("group:0") && !settings("2001").get("group:0").getAsBoolean()));
    }

    @Test
    public void groupTopicsSearchMuteAndStaffPosts() {
        Activity group = group();
        assertTrue(group instanceof ViewGroupConversationsActivity);
        ViewGroup topics = group.findViewById(R.id.lst_conversations);
        assertEquals(2, topics.getChildCount());
        ((ViewGroupConversationsActivity) group).onQueryTextChange("exam");
        assertEquals(1, topics.getChildCount());
        // The topic's text as it was posted (HTML), shown formatted.
        TextView text = topics.getChildAt(0).findViewById(R.id.txv_desc);
        assertEquals("How do you help your child revise for the exams?", text.getText().toString().trim());
        // One StyleSpan shows the posted HTML was rendered with formatting rather than shown as
        // tags.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), StyleSpan.class).length);
        ((Switch) topics.getChildAt(0).findViewById(R.id.switch_notification)).setChecked(false);
        // The topic's switch is stored under topic:88 in the same per-student map.
        assertTrue(TestApp.waitFor(() -> settings("2001") != null && settings("2001").has("topic:88")
                && !settings("2001").get("topic:88").getAsBoolean()));
        group.findViewById(R.id.rbtn_staff_posts).performClick();
        // Choosing staff posts reloads the list, so the test waits for a staff topic to appear.
        assertTrue(TestApp.waitFor(() -> TestApp.byText(topics, "Science project") != null));
    }

    @Test
    public void topicLikesAndComments() {
        Activity group = group();
        ((ViewGroupConversationsActivity) group).onQueryTextChange("exam");
        ((ViewGroup) group.findViewById(R.id.lst_conversations)).getChildAt(0).findViewById(R.id.cv_main).performClick();
        Activity topic = TestApp.next(group);
        assertTrue(topic instanceof DetailedConversationActivity);
        TextView likes = topic.findViewById(R.id.txv_like_count);
        // The like count goes from 1 to 2 after the like button, and a posted comment makes 2
        // comments; each step waits for the server's answer.
        assertTrue(TestApp.waitFor(() -> "1 Likes".contentEquals(likes.getText())));
        topic.findViewById(R.id.btn_like).performClick();
        assertTrue(TestApp.waitFor(() -> "2 Likes".contentEquals(likes.getText())));
        TestApp.step(topic, "type:comment_edit=Thank you for the tips");
        topic.findViewById(R.id.btn_comment).performClick();
        TextView comments = topic.findViewById(R.id.txv_comments_count);
        assertTrue(TestApp.waitFor(() -> "2 Comments".contentEquals(comments.getText())));
        // Tapping the counts opens dialogs listing who liked and who commented, matched by name in
        // the latest dialog.
        likes.performClick();
        assertTrue(TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestApp.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Arjun Anand") != null));
        comments.performClick();
        assertTrue(TestApp.waitFor(() -> TestApp.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Diya Anand") != null));
    }

    @Test
    public void newTopicWithFormattedTextAndAPicture() throws Exception {
        Activity group = group();
        group.findViewById(R.id.new_conversion_fab).performClick();
        NewConversationActivity post = (NewConversationActivity) TestApp.next(group);
        TestApp.step(post, "type:topic_title=Class photo");
        AREditText description = post.findViewById(R.id.topic_description);
        description.setText("Lovely day");
        // Selecting characters 0 to 6, the word Lovely, before tapping B makes that range bold.
        description.setSelection(0, 6);
        TestApp.tap(TestApp.find(post, "B"));
        assertEquals(1, description.getText().getSpans(0, 6, StyleSpan.class).length);

        // The cursor is moved to the end so the picture goes after the text.
        description.setSelection(description.length());
        TestApp.tap(TestApp.find(post, "Image"));
        ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(GalleryAlbumsActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = new File(post.getCacheDir(), "class.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The picture is a small file in the cache dir, handed back like the other photo pickers:
        // result code 100 with its path under FilePaths.
        shadowOf(post).receiveResult(picker.intent, 100, new Intent().putStringArrayListExtra("FilePaths", paths));
        // The image span appears once the picture is uploaded, and its source is a URL on the
        // local server under files/Images.
        assertTrue(TestApp.waitFor(() -> description.getText().getSpans(0, description.length(), AreImageSpan.class).length == 1));
        String url = description.getText().getSpans(0, description.length(), AreImageSpan.class)[0].getSource();
        assertTrue(url.startsWith("http://127.0.0.1:8089/files/Images/"));

        post.findViewById(R.id.post_button).performClick();
        // Posting closes the screen once saved; the stored topics are then scanned by title, with
        // the last match winning.
        assertTrue(TestApp.waitFor(post::isFinishing));
        JsonObject saved = null;
        for (JsonElement t : TestApp.server().data().getAsJsonArray("conversationTopics")) {
            if (t.getAsJsonObject().get("SchoolConversationTopicName").getAsString().equals("Class photo")) {
                saved = t.getAsJsonObject();
            }
        }
        assertNotNull(saved);
        String html = saved.get("TopicDescription").getAsString();
        // The stored HTML must hold the bold word and an img tag with the same URL as the span;
        // html is the failure message.
        assertTrue(html, html.contains("<b>Lovely</b>") && html.contains("<img src=\"" + url + "\">"));
    }
}
