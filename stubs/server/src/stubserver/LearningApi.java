// The stand-in's learning part (see SchoolServer): the subjects of the child's class with their
// chapters and the child's reading progress (GetStudentDetails_Learning, over SOAP), a subject's
// videos, files, audios and links, a chapter's topics and a topic's contents, the child's own
// notes, and the view logs, whose count and latest time show what the child has viewed. A topic
// counts as read once any of its contents has been viewed.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class LearningApi {
    private static final List<String> AUDIO = Arrays.asList("mp3", "wma", "aac", "wav", "flac", "m4a", "ogg");
    private final SchoolServer server;

    LearningApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        viewLog("SaveVideoViewLog", "VideoLinkID", 2);
        viewLog("SaveFileViewLog", "SubjectFileID", 3);
        viewLog("SaveLinkViewLog", "SubjectLinkID", 4);
        viewLog("SaveNoteViewLog", "SubjectTopicsNoteID", 1);
        server.route("/api/GetLearningSubjectContents", r -> {
            JsonObject student = server.student(r);
            JsonObject subject = subject(r.get("SubjectGUID"));
            if (student == null || subject == null) {
                return null;
            }
            int type = Integer.parseInt(r.get("ContentType"));
            JsonArray answer = new JsonArray();
            for (JsonElement c : subject.getAsJsonArray("Chapters")) {
                JsonObject chapter = c.getAsJsonObject();
                for (JsonElement t : chapter.getAsJsonArray("Topics")) {
                    JsonObject topic = t.getAsJsonObject();
                    for (JsonElement e : topic.getAsJsonArray("Contents")) {
                        JsonObject content = e.getAsJsonObject();
                        String path = server.text(content, content.has("Link") ? "Link" : content.has("VideoUrl") ? "VideoUrl" : "FilePath");
                        boolean audio = AUDIO.contains(path.substring(path.lastIndexOf('.') + 1).toLowerCase());
                        int kind = content.get("Type").getAsInt() == 3 && audio ? 6 : content.get("Type").getAsInt();
                        if (kind != type) {
                            continue;
                        }
                        JsonObject row = new JsonObject();
                        row.add("ChapterID", chapter.get("ChapterID"));
                        row.add("TopicID", topic.get("TopicID"));
                        row.add("ID", content.get("ID"));
                        row.addProperty("FilePath", path);
                        row.addProperty("FileName", server.text(content, content.has("LinkDescription") ? "LinkDescription"
                                : content.has("VideoTitle") ? "VideoTitle" : "FileName"));
                        row.add("Chapter", chapter.get("ChapterName"));
                        row.add("Topic", topic.get("TopicName"));
                        row.addProperty("ViewCount", views(student, content).size());
                        answer.add(row);
                    }
                }
            }
            return answer;
        });
        server.route("/api/GetLearningChapterTopics", r -> {
            JsonObject chapter = server.authorized(r) ? chapter(r) : null;
            if (chapter == null) {
                return null;
            }
            JsonArray topics = new JsonArray();
            for (JsonElement t : chapter.getAsJsonArray("Topics")) {
                JsonObject topic = t.getAsJsonObject().deepCopy();
                topic.remove("Contents");
                topics.add(topic);
            }
            return topics;
        });
        server.route("/api/GetLearningTopicContents", r -> {
            JsonObject student = server.student(r);
            JsonObject topic = student == null ? null : topic(r);
            if (topic == null) {
                return null;
            }
            JsonArray contents = new JsonArray();
            for (JsonElement e : topic.getAsJsonArray("Contents")) {
                JsonObject content = e.getAsJsonObject().deepCopy();
                List<JsonElement> views = views(student, content);
                content.addProperty("LastViewed", views.isEmpty() ? ""
                        : new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US).format(new Date(views.get(views.size() - 1).getAsJsonObject().get("Time").getAsLong())));
                contents.add(content);
            }
            return contents;
        });
        server.route("/api/GetLearningTopicNotes", r -> {
            if (server.student(r) == null) {
                return null;
            }
            JsonArray notes = new JsonArray();
            for (JsonElement note : server.records("learningNotes")) {
                if (sameTopic(note.getAsJsonObject(), r)) {
                    JsonObject row = new JsonObject();
                    row.add("NoteID", note.getAsJsonObject().get("NoteID"));
                    row.add("Note", note.getAsJsonObject().get("Note"));
                    notes.add(row);
                }
            }
            return notes;
        });
        server.route("/api/SaveLearningTopicNote", r -> {
            if (server.student(r) == null || topic(r) == null) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            JsonArray notes = server.records("learningNotes");
            if (r.get("NoteID").equals("0")) {
                if (r.get("Note").isEmpty()) {
                    return new SchoolServer.Reply(200, "text/plain", "0");
                }
                JsonObject note = new JsonObject();
                note.addProperty("NoteID", server.nextId());
                for (String field : new String[]{"StudentEnrollmentID", "SubjectGUID", "ChapterID", "TopicID", "Note"}) {
                    note.addProperty(field, r.get(field));
                }
                notes.add(note);
                return new SchoolServer.Reply(200, "text/plain", "1");
            }
            for (int i = 0; i < notes.size(); i++) {
                JsonObject note = notes.get(i).getAsJsonObject();
                if (server.text(note, "NoteID").equals(r.get("NoteID")) && sameTopic(note, r)) {
                    if (r.get("Note").isEmpty()) {
                        notes.remove(i);
                    } else {
                        note.addProperty("Note", r.get("Note"));
                    }
                    return new SchoolServer.Reply(200, "text/plain", "1");
                }
            }
            return new SchoolServer.Reply(200, "text/plain", "0");
        });
    }

    /** The subjects of the student's class, each chapter with its counts and the student's progress. */
    JsonArray subjects(JsonObject student) {
        JsonArray answer = new JsonArray();
        JsonElement subjects = server.data().getAsJsonObject("learningSubjects").get(server.text(student, "ClassID"));
        for (JsonElement s : subjects == null ? new JsonArray() : subjects.getAsJsonArray()) {
            JsonObject subject = s.getAsJsonObject().deepCopy();
            JsonArray chapters = new JsonArray();
            for (JsonElement c : subject.getAsJsonArray("Chapters")) {
                JsonObject chapter = c.getAsJsonObject();
                int read = 0;
                int[] counts = new int[5];
                for (JsonElement t : chapter.getAsJsonArray("Topics")) {
                    boolean viewed = false;
                    for (JsonElement content : t.getAsJsonObject().getAsJsonArray("Contents")) {
                        counts[content.getAsJsonObject().get("Type").getAsInt()]++;
                        viewed |= !views(student, content.getAsJsonObject()).isEmpty();
                    }
                    read += viewed ? 1 : 0;
                }
                JsonObject row = new JsonObject();
                row.add("ChapterID", chapter.get("ChapterID"));
                row.add("ChapterName", chapter.get("ChapterName"));
                int topics = chapter.getAsJsonArray("Topics").size();
                row.addProperty("TopicsCount", topics);
                row.addProperty("ReadTopicsCount", read);
                row.addProperty("ReadPercentage", topics == 0 ? 0 : 100.0 * read / topics);
                row.addProperty("VideoCount", counts[2]);
                row.addProperty("FilesCount", counts[3]);
                row.addProperty("LinksCount", counts[4]);
                chapters.add(row);
            }
            subject.add("Chapters", chapters);
            subject.addProperty("ChaptersCount", chapters.size());
            answer.add(subject);
        }
        return answer;
    }

    /** Logs a view of the student's content of that type (its id under idField). */
    private void viewLog(String name, String idField, int type) {
        server.route("/api/" + name, r -> {
            JsonObject student = server.student(r);
            JsonObject content = student == null ? null : content(r, r.get(idField));
            if (content == null || content.get("Type").getAsInt() != type) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            JsonObject log = new JsonObject();
            log.addProperty("StudentEnrollmentID", server.text(student, "StudentEnrollmentID"));
            log.add("ID", content.get("ID"));
            log.addProperty("IsEnd", r.get("IsEnd"));
            log.addProperty("Time", System.currentTimeMillis());
            server.records("learningViews").add(log);
            return new SchoolServer.Reply(200, "text/plain", "1");
        });
    }

    /** The student's views of the content (its logs that are not an end), oldest first. */
    private List<JsonElement> views(JsonObject student, JsonObject content) {
        List<JsonElement> views = new java.util.ArrayList<>();
        for (JsonElement log : server.records("learningViews")) {
            JsonObject l = log.getAsJsonObject();
            if (server.text(l, "StudentEnrollmentID").equals(server.text(student, "StudentEnrollmentID"))
                    && server.text(l, "ID").equals(server.text(content, "ID")) && server.text(l, "IsEnd").equals("0")) {
                views.add(log);
            }
        }
        return views;
    }

    private boolean sameTopic(JsonObject note, SchoolServer.Request r) {
        for (String field : new String[]{"StudentEnrollmentID", "SubjectGUID", "ChapterID", "TopicID"}) {
            if (!server.text(note, field).equals(r.get(field))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject subject(String guid) {
        for (java.util.Map.Entry<String, JsonElement> subjects : server.data().getAsJsonObject("learningSubjects").entrySet()) {
            for (JsonElement subject : subjects.getValue().getAsJsonArray()) {
                if (server.text(subject.getAsJsonObject(), "SubjectGUID").equals(guid)) {
                    return subject.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject chapter(SchoolServer.Request r) {
        JsonObject subject = subject(r.get("SubjectGUID"));
        return subject == null ? null : server.find(subject.getAsJsonArray("Chapters"), "ChapterID", r.get("ChapterID"));
    }

    private JsonObject topic(SchoolServer.Request r) {
        JsonObject chapter = chapter(r);
        return chapter == null ? null : server.find(chapter.getAsJsonArray("Topics"), "TopicID", r.get("TopicID"));
    }

    private JsonObject content(SchoolServer.Request r, String id) {
        JsonObject topic = topic(r);
        return topic == null ? null : server.find(topic.getAsJsonArray("Contents"), "ID", id);
    }
}
