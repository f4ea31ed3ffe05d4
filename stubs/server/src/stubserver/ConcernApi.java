// The stand-in's parent concerns part (see SchoolServer): the statuses, kinds and categories of
// concerns, the documents a fee plan change needs, the child's concerns by status, and new
// concerns (a service ticket with an optional file, or a fee plan change with its documents).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Answers the concern routes. New concerns go through raise, which appends to the per-student
 * arrays under data's concerns object, and GetParentConcerns reads those same arrays.
 */
class ConcernApi {
    private final SchoolServer server;

    ConcernApi(SchoolServer server) {
        this.server = server;
    }

    /**
     * The routes exist only after this runs. The lookups that need authorization answer null when
     * server.authorized refuses the request.
     */
    void register() {
        server.route("/api/GetParentConcernStatuses", r -> server.authorized(r) ? server.list("concernStatuses") : null);
        server.route("/api/GetConcernTypeCategories", r -> server.authorized(r) ? server.list("concernTypes") : null);
        server.route("/api/GetServiceRequestsNewOther", r -> {
            // Categories are given only when the request's student is found. They are filtered by
            // the ConcernTypeCategoryID sent, compared as text, and the stored elements are
            // returned, not copies.
            if (server.student(r) == null) {
                return null;
            }
            JsonArray categories = new JsonArray();
            for (JsonElement c : server.list("concernCategories")) {
                if (c.getAsJsonObject().get("ConcernTypeCategoryId").getAsString().equals(r.get("ConcernTypeCategoryID"))) {
                    categories.add(c);
                }
            }
            return categories;
        });
        server.route("/api/GetFinanceConcernAssignedDocuments", r -> server.authorized(r) ? server.list("financeDocuments") : null);
        server.route("/api/GetParentConcerns", r -> {
            JsonElement concerns = server.perStudent(r, "concerns");
            if (concerns == null) {
                return null;
            }
            JsonArray answer = new JsonArray();
            // Walks the array from the end, so the newest comes first, since raise appends. With
            // stored A, B, C whose StatusId values are 1, 2, 1 and a StatusID of 1, the answer is
            // C, A.
            for (int i = concerns.getAsJsonArray().size() - 1; i >= 0; i--) {
                JsonObject concern = concerns.getAsJsonArray().get(i).getAsJsonObject();
                if (concern.get("StatusId").getAsString().equals(r.get("StatusID"))) {
                    answer.add(concern);
                }
            }
            return answer;
        });
        server.route("/api/SaveFilesToCDNNew", r -> {
            // Uploads need the school's SchoolApiKey in the apikey part. A wrong key answers an
            // empty body with status 200, which is the same answer as a request with no files.
            if (!server.text(server.school(), "SchoolApiKey").equals(r.part("apikey"))) {
                return new SchoolServer.Reply(200, "text/plain", "");
            }
            StringBuilder paths = new StringBuilder();
            // Reads file1, file2 and so on until the first missing number, so a request with file1
            // and file3 but no file2 keeps only file1.
            for (int i = 1; r.file("file" + i) != null; i++) {
                // Each file is kept under UploadFrom, a new id and its name, and the paths are
                // joined with commas. For example, UploadFrom X with ids 7 and 8 gives
                // X/7-a.pdf,X/8-b.pdf.
                String path = r.part("UploadFrom") + "/" + server.nextId() + "-" + r.fileName("file" + i);
                server.uploads.put(path, r.file("file" + i));
                paths.append(i == 1 ? "" : ",").append(path);
            }
            return new SchoolServer.Reply(200, "text/plain", paths.toString());
        });
        server.route("/api/SaveServiceTicket", r -> {
            String file = "";
            // Only file1 is taken. It is stored before raise runs, so its path can go into the
            // concern's FileName; an empty FileName means no file.
            if (r.file("file1") != null) {
                file = "ParentConcerns/" + server.nextId() + "-" + r.fileName("file1");
                server.uploads.put(file, r.file("file1"));
            }
            // This route reads multipart parts, while SaveMonthlyFeePlanConcern reads fields with
            // r.get.
            return raise(r.part("apikey"), r.part("StudentEnrollmentID"), r.part("ServiceRequestID"), r.part("Message"), file);
        });
        server.route("/api/SaveMonthlyFeePlanConcern", r -> {
            for (JsonElement d : server.list("financeDocuments")) {
                JsonObject document = d.getAsJsonObject();
                // DocumentTypeID is a comma list of entries that start with id_, and the added
                // leading comma makes ,5_ match only an entry for id 5, not 15_. For example,
                // 3_x,5_y holds ids 3 and 5. The first mandatory document found missing ends the
                // request with status 0 and its name.
                if (document.get("IsMandatory").getAsBoolean() && !("," + r.get("DocumentTypeID")).contains("," + document.get("DocumentTypeID").getAsString() + "_")) {
                    return SchoolServer.status(0, "Please upload the " + document.get("DocumentDisplayName").getAsString());
                }
            }
            JsonObject answer = raise(r.get("apikey"), r.get("StudentEnrollmentID"), r.get("ServiceRequestID"),
                    r.get("Message") + " (documents " + r.get("DocumentTypeID") + ")", "");
            // On success, raise has appended the new concern last in the student's array, so index
            // size - 1 is that concern. The income fields are copied onto it as they were sent.
            if (answer.get("Status").getAsInt() == 1) {
                // The income details, as they were sent.
                JsonArray concerns = server.data.getAsJsonObject("concerns").getAsJsonArray(r.get("StudentEnrollmentID"));
                for (String field : new String[]{"FatherOccupation", "MotherOccupation", "CompanyName", "ContactNo", "EmailID", "Address",
                        "FatherGross", "FatherBasic", "FatherHRA", "FatherOtherAllowances", "FatherDeduction",
                        "MotherGross", "MotherBasic", "MotherHRA", "MotherAllowances", "MotherDeduction"}) {
                    concerns.get(concerns.size() - 1).getAsJsonObject().addProperty(field, r.get(field));
                }
            }
            return answer;
        });
    }

    /** Keeps a new open concern of the child's parents and answers its reference. */
    JsonObject raise(String apiKey, String student, String categoryId, String message, String file) {
        // Gives status 0 when the key differs from the school's, no category has that
        // ServiceRequestId, or the student has no concerns array. A student's array is never
        // created here.
        JsonObject category = server.find("concernCategories", "ServiceRequestId", categoryId);
        JsonElement concerns = server.data.getAsJsonObject("concerns").get(student);
        if (!server.text(server.school(), "SchoolApiKey").equals(apiKey) || category == null || concerns == null) {
            return SchoolServer.status(0, "The concern could not be raised");
        }
        // The type is found through the category's ConcernTypeCategoryId. A category with no
        // matching type makes the type.get calls below throw.
        JsonObject type = server.find("concernTypes", "ConcernTypeCategoryId", category.get("ConcernTypeCategoryId").getAsString());
        int id = server.nextId();
        JsonObject concern = new JsonObject();
        concern.addProperty("ServiceRequestTicketId", id);
        // The ticket number is the new id after SR-, so id 42 gives SR-42, which the answer's
        // message repeats.
        concern.addProperty("TicketNumber", "SR-" + id);
        // A new concern gets StatusId 1 and Status Open, so it is listed under StatusID 1 in
        // GetParentConcerns.
        concern.addProperty("StatusId", 1);
        concern.addProperty("Status", "Open");
        // CreatedDate is written as day, month and year separated by dashes.
        concern.addProperty("CreatedDate", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
        concern.add("ConcernTypeCategory", type.get("ConcernTypeCategory"));
        concern.add("ServiceName", category.get("ServiceName"));
        concern.addProperty("Message", message);
        concern.addProperty("FileName", file);
        concern.addProperty("Remarks", "");
        concern.addProperty("IsSatisfied", false);
        concern.addProperty("IsZonal", false);
        concern.add("Type", type.get("ConcernTypeCategory"));
        // The concern goes into the stored array itself, so later listings include it.
        concerns.getAsJsonArray().add(concern);
        return SchoolServer.status(1, "Your concern is registered with reference SR-" + id);
    }
}
