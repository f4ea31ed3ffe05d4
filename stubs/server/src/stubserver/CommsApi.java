// The stand-in's messages part (see SchoolServer): the school's messages and SMS, the child's
// teachers with unread counts, the chat with a teacher and replies to it, the handbook, the
// digital library of a class and the library books issued to a child.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Answers the messages routes. Several handlers change the objects they get from server.list, so a
 * read flag or a reply shows in later answers that read the same objects.
 */
class CommsApi {
    private final SchoolServer server;

    CommsApi(SchoolServer server) {
        this.server = server;
    }

    /**
     * The routes exist only after this runs. Each call hands a path and its handler to
     * server.route, and a handler returns JSON, a Reply or null.
     */
    void register() {
        // Reading the messages resets the Message unread count to 0, but only when both the
        // messages and the student's data are found. The data must hold an UnreadCounts object, or
        // this line throws.
        server.route("/api/GetStudentMessages", r -> {
            JsonElement messages = server.perStudent(r, "messages");
            JsonObject data = server.studentData(r);
            if (messages != null && data != null) {
                data.getAsJsonObject("UnreadCounts").addProperty("Message", 0);
            }
            return messages;
        });
        server.route("/api/GetSMSMessages", r -> server.perStudent(r, "sms"));
        server.route("/api/GetStudentStaff", r -> {
            JsonElement ids = server.perStudent(r, "studentStaff");
            // A parent is looked up only when the student has staff ids. UserID must name a parent
            // whose Students array holds StudentEnrollmentID as a JSON string, because a
            // JsonPrimitive string never equals a numeric one.
            JsonObject parent = ids == null ? null : server.find("parents", "UserId", r.get("UserID"));
            if (parent == null || !parent.getAsJsonArray("Students").contains(new JsonPrimitive(r.get("StudentEnrollmentID")))) {
                return null;
            }
            JsonArray staff = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                // The record is copied so that the MessageCount added below stays out of the
                // stored staff record. A staff id with no record makes find give null, and then
                // this line throws.
                JsonObject teacher = server.find("staff", "StaffUserId", id.getAsString()).deepCopy();
                int unread = 0;
                // Counts the thread's messages whose Read is false. For example, flags false,
                // true, false give MessageCount "2", which is sent as a string.
                for (JsonElement m : thread(parent.get("UserId").getAsString(), id.getAsString())) {
                    unread += !m.getAsJsonObject().get("Read").getAsBoolean() ? 1 : 0;
                }
                teacher.addProperty("MessageCount", String.valueOf(unread));
                staff.add(teacher);
            }
            return staff;
        });
        server.route("/api/GetInBoxMessages", r -> {
            // Every message of the thread is marked read before it is answered, so the teacher's
            // MessageCount in GetStudentStaff drops to 0. When there is no thread, the empty array
            // has nothing to mark.
            if (!server.authorized(r)) {
                return null;
            }
            JsonArray messages = thread(r.get("UserID"), r.get("StaffUserID"));
            messages.forEach(m -> m.getAsJsonObject().addProperty("Read", true));
            return messages;
        });
        server.route("/api/ReplyMessage", r -> {
            JsonObject original = null;
            JsonArray thread = null;
            // Scans every thread without stopping, so when a MessageID repeats under the same
            // UserId, the last match is the one replied to. This request spells the key UserId,
            // not UserID as the inbox route does.
            for (JsonElement t : server.list("threads")) {
                for (JsonElement m : t.getAsJsonObject().getAsJsonArray("Messages")) {
                    if (m.getAsJsonObject().get("MessageID").getAsString().equals(r.get("MessageID"))
                            && t.getAsJsonObject().get("UserID").getAsString().equals(r.get("UserId"))) {
                        original = m.getAsJsonObject();
                        thread = t.getAsJsonObject().getAsJsonArray("Messages");
                    }
                }
            }
            // A refusal answers plain text 0 and success answers 1, with status 200 either way. A
            // message of only spaces counts as empty.
            if (!server.authorized(r) || original == null || r.get("Message").trim().isEmpty()) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            JsonObject parent = server.find("parents", "UserId", r.get("UserId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("MessageID", server.nextId());
            reply.addProperty("Subject", r.get("Subject"));
            reply.addProperty("Message", r.get("Message"));
            // CreatedDate holds the day, the short month name, the year and the 24-hour time, with
            // US month names.
            reply.addProperty("CreatedDate", new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US).format(new Date()));
            reply.addProperty("MessageFrom", server.text(parent, "FatherName"));
            reply.addProperty("From", server.text(parent, "FatherName"));
            // The reply goes back to whoever sent the original. It keeps the original's id and
            // text so the app can show what it answers.
            reply.add("To", original.get("From"));
            reply.add("FromId", parent.get("UserId"));
            reply.addProperty("IsReply", true);
            reply.add("ReplyOrForwardedMessageID", original.get("MessageID"));
            reply.add("ReplyMessage", original.get("Message"));
            reply.addProperty("FilePath", "");
            reply.addProperty("FileName", "");
            // Stored as read, so the parent's own reply never adds to the unread count.
            reply.addProperty("Read", true);
            // Appended to the matched thread's Messages, so the next GetInBoxMessages for that
            // teacher lists it last.
            thread.add(reply);
            return new SchoolServer.Reply(200, "text/plain", "1");
        });
        server.route("/api/GetHandBookDetails", r -> server.authorized(r) ? server.list("handbook") : null);
        server.route("/api/GetDigitalLibraryDocuments", r -> {
            // An unauthorized request gets null. An authorized one for a ClassID with no entry
            // under digitalLibrary gets an empty array instead.
            JsonElement books = server.authorized(r) ? server.data.getAsJsonObject("digitalLibrary").get(r.get("ClassID")) : null;
            return books == null && server.authorized(r) ? new JsonArray() : books;
        });
        server.route("/api/GetStudentLibraryBooks", r -> server.perStudent(r, "libraryBooks"));
    }

    /** The messages between the parent and the teacher, oldest first. */
    private JsonArray thread(String userId, String staffUserId) {
        // Returns the stored Messages array of the first thread that matches both ids, so a caller
        // that changes it changes the kept thread. When none matches, the fresh empty array is
        // kept nowhere.
        for (JsonElement t : server.list("threads")) {
            JsonObject thread = t.getAsJsonObject();
            if (thread.get("UserID").getAsString().equals(userId) && thread.get("StaffUserID").getAsString().equals(staffUserId)) {
                return thread.getAsJsonArray("Messages");
            }
        }
        return new JsonArray();
    }
}
