// The stand-in's records part (see SchoolServer): the child's discipline incidents and each one's
// code-of-conduct entries, the teachers' anecdotes and the certificates.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class RecordsApi {
    private final SchoolServer server;

    RecordsApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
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
    }
}
