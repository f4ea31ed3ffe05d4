// The stand-in's feeds (see SchoolServer): announcements, the class diary of a date, assignments
// and their files, online assignments, gallery events and their photos, newest first; reading a
// feed clears its unread count. Also the file store the app downloads attachments from.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

class FeedApi {
    private final SchoolServer server;

    FeedApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/GetStudentAnnouncements", r -> read(r, "Announcement", newestFirst(server.perStudent(r, "announcements"), "Date")));
        server.route("/api/GetClassDiary", r -> {
            JsonElement diary = server.perStudent(r, "diary");
            JsonElement day = diary == null ? null : diary.getAsJsonObject().get(r.get("DiaryDate"));
            return read(r, "Diary", day == null ? new JsonArray() : day);
        });
        server.route("/api/GetStudentAssignments", r -> read(r, "Assignments", newestFirst(server.perStudent(r, "assignments"), "AssgnmentStart")));
        server.route("/api/GetStudentOnlineAssignments", r -> newestFirst(server.perStudent(r, "onlineAssignments"), "AssignmentDate"));
        server.route("/api/GetAssignmentFiles", r -> byId(r, "assignmentFiles", "AssignmentID"));
        server.route("/api/GetGalleryEvents", r -> read(r, "Event", server.student(r) == null ? null : newestFirst(server.list("events"), "CreatedDate")));
        server.route("/api/GetEventImages", r -> byId(r, "eventImages", "EventID"));
        server.route("/files/", r -> {
            byte[] upload = server.uploads.get(r.path.substring("/files/".length()));
            if (upload != null) {
                return new SchoolServer.Reply(200, "application/octet-stream", upload);
            }
            File file = new File(SchoolServer.seedFile().getParentFile(), "files/" + r.path.substring("/files/".length()));
            if (r.path.contains("..") || !file.isFile()) {
                return new SchoolServer.Reply(404, "text/plain", "Not found");
            }
            return new SchoolServer.Reply(200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        });
    }

    /** The files listed under the request's id, an empty list for an id without files. */
    private JsonElement byId(SchoolServer.Request r, String map, String idField) {
        if (!server.authorized(r)) {
            return null;
        }
        JsonElement files = server.data.getAsJsonObject(map).get(r.get(idField));
        return files == null ? new JsonArray() : files;
    }

    /** Answers the feed and marks it read for the request's student (its unread count becomes 0). */
    private JsonElement read(SchoolServer.Request r, String countKey, JsonElement feed) {
        JsonObject data = server.studentData(r);
        if (feed != null && data != null) {
            data.getAsJsonObject("UnreadCounts").addProperty(countKey, 0);
        }
        return feed;
    }

    private static JsonArray newestFirst(JsonElement records, String dateField) {
        return records == null ? null : SchoolServer.byDate(records.getAsJsonArray(), dateField, "dd-MM-yyyy", true);
    }
}
