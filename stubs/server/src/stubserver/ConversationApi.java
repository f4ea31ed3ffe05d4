// The stand-in's conversations part (see SchoolServer): the groups of the child's parents and their
// student and staff topics, notification settings (all groups, a group, a topic), new topics,
// likes and comments, and the file store that pictures are uploaded to.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ConversationApi {
    private final SchoolServer server;

    ConversationApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/GetSchoolConversationGroups", r -> {
            if (server.student(r) == null) {
                return null;
            }
            String student = r.get("StudentEnrollmentID");
            JsonArray groups = new JsonArray();
            for (JsonElement g : server.list("conversationGroups")) {
                JsonObject group = g.getAsJsonObject();
                if (group.getAsJsonArray("Students").contains(new JsonPrimitive(student))) {
                    JsonObject answer = group.deepCopy();
                    answer.remove("Students");
                    answer.addProperty("NoOfPosts", topics(group.get("GroupId").getAsString(), false).size());
                    answer.addProperty("NoOfStaffPosts", topics(group.get("GroupId").getAsString(), true).size());
                    answer.addProperty("AllNotificationEnabled", enabled(student, "group", "0"));
                    answer.addProperty("NotificationEnabled", enabled(student, "group", group.get("GroupId").getAsString()));
                    groups.add(answer);
                }
            }
            return groups;
        });
        server.route("/api/SaveSchoolConversationNotificationSettings", r -> {
            if (server.student(r) == null) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            boolean topic = !"0".equals(r.get("SchoolConversationTopicID"));
            settings(r.get("StudentEnrollmentID")).addProperty((topic ? "topic" : "group") + ":"
                    + (topic ? r.get("SchoolConversationTopicID") : r.get("SchoolChatGroupID")), "1".equals(r.get("EnableNotifications")));
            return new SchoolServer.Reply(200, "text/plain", "1");
        });
        server.route("/api/GetSchoolConversationTopics", r -> topicList(r, false));
        server.route("/api/GetSchoolConversationStaffTopics", r -> topicList(r, true));
        server.route("/api/GetSchoolConversationTopicDetails", r -> {
            JsonObject topic = topic(r);
            return topic == null ? null : view(topic, r.get("StudentEnrollmentID"));
        });
        server.route("/api/SaveSchoolConversationTopic", r -> {
            JsonObject student = server.student(r);
            JsonObject parent = server.find("parents", "UserId", r.get("UserID"));
            if (student == null || parent == null || r.get("TopicName").trim().isEmpty()) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            JsonObject topic = new JsonObject();
            topic.addProperty("SchoolConversationTopicID", server.nextId());
            topic.addProperty("GroupId", Integer.parseInt(r.get("SchoolChatGroupID")));
            topic.addProperty("Staff", false);
            topic.addProperty("SchoolConversationTopicName", r.get("TopicName"));
            topic.addProperty("TopicDescription", r.get("TopicDescription"));
            topic.addProperty("Name", server.text(parent, "FatherName"));
            topic.addProperty("UserDetails", "Parent of " + server.text(student, "FullName"));
            topic.addProperty("Photo", "");
            topic.addProperty("CreatedDate", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date()));
            topic.addProperty("UserTypeID", 3);
            topic.add("Docs", new JsonArray());
            topic.add("Likes", new JsonArray());
            topic.add("Comments", new JsonArray());
            server.list("conversationTopics").add(topic);
            return new SchoolServer.Reply(200, "text/plain", "1");
        });
        server.route("/api/SaveSchoolConversationLike", r -> {
            JsonObject topic = topic(r);
            if (topic == null || server.student(r) == null) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            JsonArray likes = topic.getAsJsonArray("Likes");
            JsonElement like = liked(topic, r.get("StudentEnrollmentID"));
            if (like != null) {
                likes.remove(like);
            } else {
                JsonObject mine = new JsonObject();
                mine.addProperty("StudentEnrollmentID", r.get("StudentEnrollmentID"));
                mine.addProperty("CreatedDate", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date()));
                likes.add(mine);
            }
            return new SchoolServer.Reply(200, "text/plain", "1");
        });
        server.route("/api/SaveSchoolConversationComment", r -> {
            JsonObject topic = topic(r);
            if (topic == null || server.student(r) == null || r.get("Comment").isEmpty()) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("CommentID", server.nextId());
            comment.addProperty("StudentEnrollmentID", r.get("StudentEnrollmentID"));
            comment.addProperty("Comment", r.get("Comment"));
            comment.addProperty("CommentCreatedDate", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date()));
            topic.getAsJsonArray("Comments").add(comment);
            return new SchoolServer.Reply(200, "text/plain", "1");
        });
        server.route("/api/GetSchoolConversationLikes", r -> {
            JsonObject topic = topic(r);
            if (topic == null) {
                return null;
            }
            JsonArray likes = new JsonArray();
            for (JsonElement l : topic.getAsJsonArray("Likes")) {
                JsonObject like = l.getAsJsonObject().deepCopy();
                JsonObject student = server.find("students", "StudentEnrollmentID", like.get("StudentEnrollmentID").getAsString());
                for (String field : new String[]{"FullName", "ClassName", "Section", "PhotoUpload"}) {
                    like.add(field, student.get(field));
                }
                likes.add(like);
            }
            return likes;
        });
        server.route("/api/GetSchoolConversationComments", r -> {
            JsonObject topic = topic(r);
            if (topic == null) {
                return null;
            }
            JsonArray comments = new JsonArray();
            for (JsonElement c : topic.getAsJsonArray("Comments")) {
                JsonObject comment = c.getAsJsonObject().deepCopy();
                JsonObject student = server.find("students", "StudentEnrollmentID", comment.get("StudentEnrollmentID").getAsString());
                comment.add("StudentName", student.get("FullName"));
                comment.add("ClassName", student.get("ClassName"));
                comment.add("Section", student.get("Section"));
                comment.add("PhotoUpload", student.get("PhotoUpload"));
                comments.add(comment);
            }
            return comments;
        });
        server.route("/api/SaveFilesToCDN", r -> {
            if (!server.text(server.school(), "SchoolApiKey").equals(r.part("apikey"))) {
                return new SchoolServer.Reply(200, "text/plain", "");
            }
            String name = server.nextId() + "-" + r.fileName("file1");
            server.uploads.put(r.part("TargetFolder") + "/" + name, r.file("file1"));
            return new SchoolServer.Reply(200, "text/plain", "http://127.0.0.1:" + SchoolServer.PORT + "/files/"
                    + r.part("TargetFolder") + "/" + name);
        });
    }

    private JsonArray topics(String groupId, boolean staff) {
        JsonArray topics = new JsonArray();
        for (JsonElement t : server.list("conversationTopics")) {
            JsonObject topic = t.getAsJsonObject();
            if (topic.get("GroupId").getAsString().equals(groupId) && topic.get("Staff").getAsBoolean() == staff) {
                topics.add(topic);
            }
        }
        return topics;
    }

    private JsonElement topicList(SchoolServer.Request r, boolean staff) {
        if (server.student(r) == null) {
            return null;
        }
        JsonArray answer = new JsonArray();
        for (JsonElement t : topics(r.get("SchoolChatGroupID"), staff)) {
            answer.add(view(t.getAsJsonObject(), r.get("StudentEnrollmentID")));
        }
        return answer;
    }

    private JsonObject topic(SchoolServer.Request r) {
        return server.find("conversationTopics", "SchoolConversationTopicID", r.get("SchoolConversationTopicID"));
    }

    /** The topic as the child's parent sees it: counts, whether they liked it, their notification setting. */
    private JsonObject view(JsonObject topic, String student) {
        JsonObject view = topic.deepCopy();
        view.addProperty("NoOfLikes", topic.getAsJsonArray("Likes").size());
        view.addProperty("NoOfComments", topic.getAsJsonArray("Comments").size());
        view.addProperty("IsLiked", liked(topic, student) != null);
        view.addProperty("NotificationEnabled", enabled(student, "topic", topic.get("SchoolConversationTopicID").getAsString()));
        view.remove("Likes");
        view.remove("Comments");
        return view;
    }

    /** The child's parent's like of the topic, or null. */
    private JsonElement liked(JsonObject topic, String student) {
        for (JsonElement like : topic.getAsJsonArray("Likes")) {
            if (like.getAsJsonObject().get("StudentEnrollmentID").getAsString().equals(student)) {
                return like;
            }
        }
        return null;
    }

    private JsonObject settings(String student) {
        JsonObject all = server.data.getAsJsonObject("notificationSettings");
        if (!all.has(student)) {
            all.add(student, new JsonObject());
        }
        return all.getAsJsonObject(student);
    }

    /** A notification setting of the child's parent; on until they turn it off. */
    private boolean enabled(String student, String kind, String id) {
        JsonElement setting = settings(student).get(kind + ":" + id);
        return setting == null || setting.getAsBoolean();
    }
}
