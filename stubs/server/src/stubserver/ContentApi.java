// The stand-in's part for the outside content services the school's server passes on (see
// SchoolServer): Wizenoze subjects, units and query results for the child's class, DesignMate
// course packs for the child's grade with the licences paid for (none is seeded: the payment
// gateway never pays), their subjects and topic videos (a pack's demo videos need no licence),
// the live webinars with the child's registrations, and the child's Google Classroom
// announcements and assignments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

/**
 * Answers the content routes from lists that SchoolServer holds. Licences come from
 * designMateLicences and registrations from webinarRegistrations, both matched to a student
 * through server.own.
 */
class ContentApi {
    private final SchoolServer server;

    ContentApi(SchoolServer server) {
        this.server = server;
    }

    /**
     * The routes exist only after this runs. Most handlers answer null unless server.student finds
     * the request's student.
     */
    void register() {
        server.route("/api/GetWizenozeSubjects", r -> {
            JsonObject student = server.student(r);
            if (student == null) {
                return null;
            }
            JsonArray subjects = new JsonArray();
            for (JsonElement s : server.list("wizenozeSubjects")) {
                // Subjects match the student's ClassID as text. Each one is copied and its Units
                // removed, so the stored subject keeps its Units for GetWizenozeSubjectChapters.
                if (server.text(s.getAsJsonObject(), "ClassID").equals(server.text(student, "ClassID"))) {
                    JsonObject subject = s.getAsJsonObject().deepCopy();
                    subject.remove("Units");
                    subjects.add(subject);
                }
            }
            return subjects;
        });
        server.route("/api/GetWizenozeSubjectChapters", r -> {
            // Units are given only when the request is authorized, the SubjectID is known and the
            // subject's ServiceApi equals the request's ServerApi field; the keys are spelled as
            // they stand.
            JsonObject subject = server.authorized(r) ? server.find("wizenozeSubjects", "SubjectID", r.get("SubjectID")) : null;
            return subject == null || !server.text(subject, "ServiceApi").equals(r.get("ServerApi")) ? null : subject.get("Units");
        });
        // An unknown QueryID gives null, as JsonObject.get does for a missing key.
        server.route("/api/GetWizenozeQueryResults", r -> server.authorized(r) ? server.data().getAsJsonObject("wizenozeResults").get(r.get("QueryID")) : null);
        server.route("/api/GetDesignMateCoursePacks", r -> {
            JsonObject student = server.student(r);
            if (student == null) {
                return null;
            }
            JsonArray packs = new JsonArray();
            for (JsonElement p : server.list("designMatePacks")) {
                // Each pack of the student's class is listed, merged with the student's licence
                // for it when one exists.
                if (server.text(p.getAsJsonObject(), "ClassID").equals(server.text(student, "ClassID"))) {
                    packs.add(withLicence(p.getAsJsonObject(), licence(student, server.text(p.getAsJsonObject(), "CoursePackId"))));
                }
            }
            return packs;
        });
        server.route("/api/GetDesignMatePayments", r -> {
            JsonObject student = server.student(r);
            if (student == null) {
                return null;
            }
            JsonArray payments = new JsonArray();
            for (JsonElement l : server.list("designMateLicences")) {
                // Lists every licence of the student, merged with its pack. Each licence must name
                // a pack in designMatePacks, or find gives null and withLicence throws.
                if (server.text(l.getAsJsonObject(), "StudentEnrollmentID").equals(server.text(student, "StudentEnrollmentID"))) {
                    payments.add(withLicence(server.find("designMatePacks", "CoursePackId", server.text(l.getAsJsonObject(), "CoursePackId")), l.getAsJsonObject()));
                }
            }
            return payments;
        });
        server.route("/api/GetDesignMateSubjects", r -> {
            JsonObject pack = licensedPack(r);
            if (pack == null) {
                return null;
            }
            JsonArray subjects = new JsonArray();
            for (JsonElement s : pack.getAsJsonArray("SubjectsList")) {
                JsonObject subject = s.getAsJsonObject().deepCopy();
                // Each subject copy swaps its Topics array for TopicsCount, so three topics give
                // 3. A subject without Topics makes remove give null, and this line throws.
                subject.addProperty("TopicsCount", subject.remove("Topics").getAsJsonArray().size());
                subjects.add(subject);
            }
            return subjects;
        });
        server.route("/api/GetDesignMateTopics", r -> {
            // Only the text true, in any letter case, turns demo on. A missing or different IsDemo
            // takes the licensed path.
            boolean demo = Boolean.parseBoolean(r.get("IsDemo"));
            // A demo needs only a known student and pack, with no licence. Otherwise, licensedPack
            // must accept the request's licence.
            JsonObject pack = demo ? (server.student(r) == null ? null : server.find("designMatePacks", "CoursePackId", r.get("CoursePackId"))) : licensedPack(r);
            if (pack == null) {
                return null;
            }
            JsonArray topics = new JsonArray();
            for (JsonElement s : pack.getAsJsonArray("SubjectsList")) {
                for (JsonElement t : s.getAsJsonObject().getAsJsonArray("Topics")) {
                    // In demo mode, the IsDemo topics of every subject are given and SubjectID is
                    // ignored. In licensed mode, all the topics of the requested SubjectID are
                    // given.
                    if (demo ? t.getAsJsonObject().get("IsDemo").getAsBoolean() : server.text(s.getAsJsonObject(), "SubjectID").equals(r.get("SubjectID"))) {
                        topics.add(t);
                    }
                }
            }
            return topics;
        });
        server.route("/api/GetMcbLiveWebinors", r -> {
            JsonObject student = server.student(r);
            if (student == null) {
                return null;
            }
            JsonArray webinors = new JsonArray();
            for (JsonElement w : server.list("webinars")) {
                JsonObject webinor = w.getAsJsonObject().deepCopy();
                boolean registered = registration(student, server.text(webinor, "WebinorID")) != null;
                // Expired (status 2) takes precedence over registered, so a past webinar the child
                // registered for shows 2. A future one shows 1 when registered and 0 otherwise.
                boolean expired = SchoolServer.date(webinor, "Date", "dd-MM-yyyy HH:mm").before(new Date());
                webinor.addProperty("RegisterStatus", expired ? 2 : registered ? 1 : 0);
                webinors.add(webinor);
            }
            return webinors;
        });
        server.route("/api/SaveMcbLiveWebinorRegistration", r -> {
            JsonObject student = server.student(r);
            JsonObject webinor = server.find("webinars", "WebinorID", r.get("WebinorID"));
            // Answers text 0 for an unknown student, an unknown webinar or a webinar already past,
            // and 1 otherwise.
            if (student == null || webinor == null || SchoolServer.date(webinor, "Date", "dd-MM-yyyy HH:mm").before(new Date())) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            // The registration is added only when none exists, so a repeated request keeps a
            // single one and still answers 1.
            if (registration(student, r.get("WebinorID")) == null) {
                JsonObject registration = new JsonObject();
                registration.addProperty("StudentEnrollmentID", server.text(student, "StudentEnrollmentID"));
                registration.addProperty("WebinorID", r.get("WebinorID"));
                server.list("webinarRegistrations").add(registration);
            }
            return new SchoolServer.Reply(200, "text/plain", "1");
        });
        server.route("/api/GetGoogleClassRoomAnnouncements", r -> classroom(r, "Announcements"));
        server.route("/api/GetGoogleClassRoomAssignments", r -> classroom(r, "Assignments"));
    }

    private JsonElement classroom(SchoolServer.Request r, String list) {
        // Gives null when perStudent finds no classroom for the student or the classroom has no
        // list of that name.
        JsonElement classroom = server.perStudent(r, "classroom");
        return classroom == null ? null : classroom.getAsJsonObject().get(list);
    }

    /** The student's licence for the pack, or null. */
    private JsonObject licence(JsonObject student, String coursePackId) {
        return server.own(server.list("designMateLicences"), server.text(student, "StudentEnrollmentID"), "CoursePackId", coursePackId);
    }

    /** The request's pack, if its licence is the student's licence for it. */
    private JsonObject licensedPack(SchoolServer.Request r) {
        JsonObject student = server.student(r);
        // Both the CoursePackId and the DesignmateLicenseId must match the student's licence, so a
        // licence id belonging to another pack or student gives null.
        JsonObject licence = student == null ? null : licence(student, r.get("CoursePackId"));
        return licence == null || !server.text(licence, "DesignmateLicenseId").equals(r.get("DesignmateLicenseId")) ? null
                : server.find("designMatePacks", "CoursePackId", r.get("CoursePackId"));
    }

    /** The pack as the app lists it, with the licence's fields when it is bought. */
    private JsonObject withLicence(JsonObject pack, JsonObject licence) {
        // Works on a copy so that removing SubjectsList leaves the stored pack whole. Licence
        // fields overwrite pack fields with the same name.
        JsonObject row = pack.deepCopy();
        row.remove("SubjectsList");
        if (licence != null) {
            licence.entrySet().forEach(field -> row.add(field.getKey(), field.getValue()));
        }
        return row;
    }

    private JsonObject registration(JsonObject student, String webinorId) {
        // The student's registration for the webinar, as server.own finds it in
        // webinarRegistrations.
        return server.own(server.list("webinarRegistrations"), server.text(student, "StudentEnrollmentID"), "WebinorID", webinorId);
    }
}
