// The stand-in's forms part (see SchoolServer): the school's forms for a child, whether each is
// sent, a sent form's answers, and the web page that fills a form and sends it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class FormsApi {
    private final SchoolServer server;

    FormsApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/GetDynamicForms", r -> {
            JsonElement entries = server.perStudent(r, "formEntries");
            if (entries == null) {
                return null;
            }
            JsonArray answer = new JsonArray();
            for (JsonElement f : server.list("forms")) {
                JsonObject form = f.getAsJsonObject().deepCopy();
                JsonElement entry = entries.getAsJsonObject().get(server.text(form, "FormId"));
                form.remove("Fields");
                form.addProperty("IsFilled", entry == null ? 0 : 1);
                form.addProperty("EntryDate", entry == null ? "" : server.text(entry.getAsJsonObject(), "EntryDate"));
                answer.add(form);
            }
            return answer;
        });
        server.route("/api/GetDynamicFormEntry", r -> {
            JsonElement entries = server.perStudent(r, "formEntries");
            JsonElement entry = entries == null ? null : entries.getAsJsonObject().get(r.get("FormId"));
            return entries == null ? null : entry == null ? new JsonArray() : entry.getAsJsonObject().get("Answers");
        });
        server.route("/web/forms/", r -> {
            JsonObject form = server.find("forms", "FormId", r.get("FormId"));
            JsonElement entries = server.data().getAsJsonObject("formEntries").get(String.valueOf(r.get("StudentEnrollmentID")));
            if (form == null || entries == null) {
                return new SchoolServer.Reply(404, "text/plain", "No such form");
            }
            JsonArray fields = form.getAsJsonArray("Fields");
            if (r.path.endsWith("/fill")) {
                StringBuilder page = new StringBuilder("<html><body><h1>" + server.text(form, "FormName")
                        + "</h1><form method=\"post\" action=\"/web/forms/sent\">");
                page.append("<input type=\"hidden\" name=\"FormId\" value=\"").append(r.get("FormId")).append("\">");
                page.append("<input type=\"hidden\" name=\"StudentEnrollmentID\" value=\"").append(r.get("StudentEnrollmentID")).append("\">");
                for (int i = 0; i < fields.size(); i++) {
                    page.append("<p><label>").append(server.text(fields.get(i).getAsJsonObject(), "ColumnName"))
                            .append(" <input name=\"Field").append(i).append("\" required></label></p>");
                }
                return new SchoolServer.Reply(200, "text/html; charset=utf-8", page.append("<button>Send</button></form></body></html>").toString());
            }
            JsonArray answers = new JsonArray();
            for (int i = 0; i < fields.size(); i++) {
                String value = r.get("Field" + i);
                if (value == null || value.trim().isEmpty()) {
                    return new SchoolServer.Reply(400, "text/html; charset=utf-8", "<html><body>Please answer every question</body></html>");
                }
                JsonObject answer = fields.get(i).getAsJsonObject().deepCopy();
                answer.addProperty("ColumnData", value.trim());
                answers.add(answer);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("EntryDate", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
            entry.add("Answers", answers);
            entries.getAsJsonObject().add(r.get("FormId"), entry);
            return new SchoolServer.Reply(200, "text/html; charset=utf-8", "<html><body>Thank you, the form is sent.</body></html>");
        });
    }
}
