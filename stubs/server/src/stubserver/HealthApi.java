// The stand-in's health part (see SchoolServer): the school's lists of health record types, the
// child's medical history (past history, clinical evaluations, allergies and current medication,
// health issues with an optional attached file) and immunizations, added, changed and deleted as
// the app asks; the check-up measurements (BMI, chest, vision, dental), the check-up records, the
// general health history, and the baseline uniform and shoe measurements.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

class HealthApi {
    /** One kind of health record: its list, its own id, its type's id and name, and the request fields it keeps. */
    private static class Kind {
        final String list, id, typeId, typeName, masters;
        final String[][] fields;

        Kind(String list, String id, String typeId, String typeName, String masters, String[][] fields) {
            this.list = list;
            this.id = id;
            this.typeId = typeId;
            this.typeName = typeName;
            this.masters = masters;
            this.fields = fields;
        }
    }

    private static final Kind PAST = new Kind("PastMedicalHistory", "StudentPastMedicalHistoryID", "PastMedicalHistoryID",
            "PastMedicalHistoryName", "PastMedicalHistory", new String[][]{{"ObservedDate", "Date"}, {"Comments", "Comments"}, {"HistoryAvailable", "IsHistoryAvailable"}});
    private static final Kind CLINICAL = new Kind("ClinicalEvaluations", "StudentClinicalEvaluationID", "ClinicalEvaluationID",
            "ClinicalEvaluationName", "ClinicalEvaluations", new String[][]{{"Comments", "Comments"}, {"IsAbnormal", "IsAbnormal"}});
    private static final Kind OTHER = new Kind("OtherMedicalHistory", "StudentOtherMedicalHistoryID", "OtherMedicalHistoryID",
            "OtherMedicalHistoryName", "OtherMedicalHistory", new String[][]{{"Date", "Date"}, {"Comments", "Comments"}});
    private static final Kind IMMUNIZATION = new Kind("Immunizations", "StudentHealthImmunizationID", "HealthImmunizationID",
            "ImmunizationName", "Immunizations", new String[][]{{"VaccinationDate", "Date"}, {"VaccineType", "VaccineType"}, {"Comments", "Comments"}});

    private final SchoolServer server;

    HealthApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/GetMedicalHistory", r -> {
            JsonObject health = health(r);
            if (health == null) {
                return null;
            }
            JsonObject history = new JsonObject();
            for (String list : new String[]{"PastMedicalHistory", "ClinicalEvaluations", "OtherMedicalHistory", "HealthIssues"}) {
                history.add(list, health.get(list));
            }
            return history;
        });
        server.route("/api/GetStudentHealthImmunizations", r -> part(r, "Immunizations"));
        server.route("/api/getHealthBMIDetails", r -> part(r, "CheckUps"));
        server.route("/api/GetStudentHealthDetails", r -> part(r, "CheckUpRecords"));
        server.route("/api/GetStudentGeneralHealthHistory", r -> part(r, "GeneralHistory"));
        server.route("/api/GetSchoolStoreStudentBaseLine", r -> part(r, "BaseLine"));
        for (String[] master : new String[][]{{"GetPastMedicalHistoryMaster", "PastMedicalHistory"}, {"GetStudentClinicalEvaluationsMaster", "ClinicalEvaluations"},
                {"GetStudentOtherMedicalHistoryMaster", "OtherMedicalHistory"}, {"GetStudentHealthImmunizationsMaster", "Immunizations"},
                {"GetTypesMedicalInformation", "HealthIssues"}}) {
            server.route("/api/" + master[0], r -> server.authorized(r) ? masters(master[1]) : null);
        }
        register(PAST, "SavePastMedicalHistory", "UpdatePastMedicalHistory", "DeletePastMedicalHistory");
        register(CLINICAL, "SaveStudentClinicalEvaluations", "UpdateStudentClinicalEvaluations", "DeleteStudentClinicalEvaluations");
        register(OTHER, "SaveStudentOtherMedicalHistory", "UpdateStudentOtherMedicalHistory", "DeleteStudentOtherMedicalHistory");
        register(IMMUNIZATION, "SaveStudentHealthImmunizations", "UpdateStudentHealthImmunizations", "DeleteStudentHealthImmunizations");
        server.route("/api/SaveMedicalHistory", r -> {
            JsonObject type = server.find(masters("HealthIssues"), "OrganisationMedicalHistoryID", r.part("MedicalHistoryMasterID"));
            JsonObject health = healthOf(r.part("apikey"), r.part("StudentEnrollmentID"));
            if (type == null || health == null) {
                return text("The health issue could not be saved");
            }
            JsonObject issue = new JsonObject();
            issue.addProperty("MedicalHistoryID", server.nextId());
            issue.add("StudentMedicalHistoryMasterID", type.get("StudentMedicalHistoryMasterID"));
            issue.add("StudentMedicalHistoryType", type.get("StudentMedicalHistoryType"));
            issue.addProperty("Date", r.part("ObservedDate"));
            issue.addProperty("DoctorName", r.part("DoctorName"));
            issue.addProperty("Comments", r.part("Comments"));
            issue.addProperty("FilePath", upload(r));
            health.getAsJsonArray("HealthIssues").add(issue);
            return text("Health issue saved successfully");
        });
        server.route("/api/UpdateMedicalHistory", r -> {
            JsonObject issue = record(r.part("apikey"), "HealthIssues", "MedicalHistoryID", r.part("MedicalHistoryID"));
            if (issue == null) {
                return text("The health issue could not be updated");
            }
            issue.addProperty("DoctorName", r.part("DoctorName"));
            issue.addProperty("Comments", r.part("Comments"));
            if (r.file("file1") != null) {
                issue.addProperty("FilePath", upload(r));
            }
            return text("Health issue updated successfully");
        });
        server.route("/api/DeleteMedicalHistory", r -> delete(r, "HealthIssues", "MedicalHistoryID"));
    }

    private void register(Kind kind, String save, String update, String delete) {
        server.route("/api/" + save, r -> {
            JsonObject health = healthOf(r.get("apikey"), r.get("StudentEnrollmentID"));
            JsonObject type = server.find(masters(kind.masters), kind.typeId, r.get(kind.typeId));
            if (health == null || type == null) {
                return text("The entry could not be saved");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty(kind.id, server.nextId());
            entry.addProperty("Date", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()));
            fill(kind, entry, type, r);
            health.getAsJsonArray(kind.list).add(entry);
            return text("Saved successfully");
        });
        server.route("/api/" + update, r -> {
            JsonObject entry = record(r.get("apikey"), kind.list, kind.id, r.get(kind.id));
            JsonObject type = server.find(masters(kind.masters), kind.typeId, r.get(kind.typeId));
            if (entry == null || type == null) {
                return text("The entry could not be updated");
            }
            fill(kind, entry, type, r);
            return text("Updated successfully");
        });
        server.route("/api/" + delete, r -> delete(r, kind.list, kind.id));
    }

    /** Sets the entry's type and the kind's fields from the request ("1"/"0" flags as booleans). */
    private void fill(Kind kind, JsonObject entry, JsonObject type, SchoolServer.Request r) {
        entry.add(kind.typeId, type.get(kind.typeId));
        entry.add(kind.typeName, type.get(kind.typeName));
        for (String[] field : kind.fields) {
            if (field[1].startsWith("Is")) {
                entry.addProperty(field[1], r.get(field[0]).equals("1"));
            } else {
                entry.addProperty(field[1], r.get(field[0]));
            }
        }
    }

    private SchoolServer.Reply delete(SchoolServer.Request r, String list, String id) {
        for (Map.Entry<String, JsonElement> student : server.data().getAsJsonObject("health").entrySet()) {
            JsonArray entries = student.getValue().getAsJsonObject().getAsJsonArray(list);
            for (int i = 0; server.authorized(r) && i < entries.size(); i++) {
                if (server.text(entries.get(i).getAsJsonObject(), id).equals(r.get(id))) {
                    entries.remove(i);
                    return text("Deleted successfully");
                }
            }
        }
        return text("The entry could not be deleted");
    }

    /** The child's entry of that list with that id, whichever child it is, if the key is the school's. */
    private JsonObject record(String apiKey, String list, String id, String value) {
        if (!server.text(server.school(), "SchoolApiKey").equals(apiKey)) {
            return null;
        }
        for (Map.Entry<String, JsonElement> student : server.data().getAsJsonObject("health").entrySet()) {
            JsonObject entry = server.find(student.getValue().getAsJsonObject().getAsJsonArray(list), id, value);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }

    /** Keeps the request's file1, if any, and answers its address ("" without one). */
    private String upload(SchoolServer.Request r) {
        if (r.file("file1") == null) {
            return "";
        }
        String path = "Health/" + server.nextId() + "-" + r.fileName("file1");
        server.uploads.put(path, r.file("file1"));
        return "http://127.0.0.1:" + SchoolServer.PORT + "/files/" + path;
    }

    /** The request's child's health record of that name, or null. */
    private JsonElement part(SchoolServer.Request r, String name) {
        JsonObject health = health(r);
        return health == null ? null : health.get(name);
    }

    private JsonObject health(SchoolServer.Request r) {
        return healthOf(r.get("apikey"), r.get("StudentEnrollmentID"));
    }

    private JsonObject healthOf(String apiKey, String studentEnrollmentId) {
        if (!server.text(server.school(), "SchoolApiKey").equals(apiKey)) {
            return null;
        }
        JsonElement health = server.data().getAsJsonObject("health").get(studentEnrollmentId);
        return health == null ? null : health.getAsJsonObject();
    }

    private JsonArray masters(String kind) {
        return server.data().getAsJsonObject("healthMasters").getAsJsonArray(kind);
    }

    private static SchoolServer.Reply text(String message) {
        return new SchoolServer.Reply(200, "text/plain; charset=utf-8", message);
    }
}
