// The stand-in's records part (see SchoolServer): the child's discipline incidents and each one's
// code-of-conduct entries, the teachers' anecdotes, the certificates, and the gate passes (today's
// approved ones and pickups, the pending ones, and those between two dates).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RecordsApi {
    private final SchoolServer server;

    RecordsApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        // Seeded passes and pickups dated "today" fall on the day the stand-in runs.
        String day = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        for (String kind : new String[]{"gatePasses", "pickups"}) {
            for (java.util.Map.Entry<String, JsonElement> child : server.data().getAsJsonObject(kind).entrySet()) {
                for (JsonElement record : child.getValue().getAsJsonArray()) {
                    if ("today".equals(server.text(record.getAsJsonObject(), "Date"))) {
                        record.getAsJsonObject().addProperty("Date", day);
                    }
                }
            }
        }
        server.route("/api/GetStudentDisciplines", r -> server.perStudent(r, "disciplines"));
        server.route("/api/GetDisciplineDetails", r -> {
            JsonElement incidents = server.perStudent(r, "disciplines");
            if (incidents == null) {
                return null;
            }
            for (JsonElement incident : incidents.getAsJsonArray()) {
                JsonObject record = incident.getAsJsonObject();
                if (server.text(record, "CocMainID").equals(r.get("CocMainID")) && server.text(record, "TransactionID").equals(r.get("TransactionID"))) {
                    return record.get("Entries");
                }
            }
            return new JsonArray();
        });
        server.route("/api/GetStudentAnecdotes", r -> server.perStudent(r, "anecdotes"));
        server.route("/api/GetStudentCertificates", r -> server.perStudent(r, "certificates"));
        server.route("/api/GetTodayStudentGatePasses", r -> {
            JsonElement passes = server.perStudent(r, "gatePasses");
            if (passes == null) {
                return null;
            }
            String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
            JsonObject answer = new JsonObject();
            answer.add("PreApprovedGatePasses", select(passes, p -> "Approved".equals(server.text(p, "Status")) && today.equals(server.text(p, "Date"))));
            answer.add("TodayPickups", select(server.perStudent(r, "pickups"), p -> today.equals(server.text(p, "Date"))));
            return answer;
        });
        server.route("/api/GetPendingGatePasses", r -> {
            JsonElement passes = server.perStudent(r, "gatePasses");
            return passes == null ? null : select(passes, p -> "Pending".equals(server.text(p, "Status")));
        });
        server.route("/api/GetGatePassesByDateRange", r -> {
            JsonElement passes = server.perStudent(r, "gatePasses");
            if (passes == null) {
                return null;
            }
            Date from = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(r.get("FromDate"));
            Date to = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(r.get("ToDate"));
            return select(passes, p -> {
                Date date = SchoolServer.date(p, "Date", "dd-MM-yyyy");
                return !date.before(from) && !date.after(to);
            });
        });
    }

    private static JsonArray select(JsonElement records, java.util.function.Predicate<JsonObject> wanted) {
        JsonArray answer = new JsonArray();
        for (JsonElement record : records.getAsJsonArray()) {
            if (wanted.test(record.getAsJsonObject())) {
                answer.add(record);
            }
        }
        return answer;
    }
}
