// The stand-in's examinations part (see SchoolServer): the child's next examinations, the terms,
// a term's results month by month, a month's analysis (each exam's total marks) and an exam's
// marks by subject.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ExamApi {
    private final SchoolServer server;

    ExamApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/GetUpcomingExams", r -> {
            JsonElement exams = server.perStudent(r, "upcomingExams");
            if (exams == null) {
                return null;
            }
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            List<JsonElement> next = new ArrayList<>();
            for (JsonElement exam : exams.getAsJsonArray()) {
                if (!date(exam.getAsJsonObject(), "date").before(today.getTime())) {
                    next.add(exam);
                }
            }
            next.sort((a, b) -> date(a.getAsJsonObject(), "date").compareTo(date(b.getAsJsonObject(), "date")));
            JsonArray answer = new JsonArray();
            next.forEach(answer::add);
            return new SchoolServer.Reply(200, "text/plain; charset=utf-8", answer.toString());
        });
        server.route("/api/GetExamTerms", r -> server.student(r) == null ? null : server.list("examTerms"));
        server.route("/api/GetExamResultsMonthWise", r -> {
            JsonElement exams = server.perStudent(r, "exams");
            if (exams == null) {
                return null;
            }
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonElement e : exams.getAsJsonArray()) {
                JsonObject exam = e.getAsJsonObject();
                if (!server.text(exam, "TermID").equals(r.get("TermID"))) {
                    continue;
                }
                Calendar held = Calendar.getInstance();
                held.setTime(date(exam, "ExamDate"));
                String name = new SimpleDateFormat("MMMM yyyy", Locale.US).format(held.getTime());
                JsonObject month = months.computeIfAbsent(name, n -> {
                    JsonObject m = new JsonObject();
                    m.addProperty("MonthName", n);
                    m.addProperty("Month", held.get(Calendar.MONTH) + 1);
                    m.addProperty("Year", held.get(Calendar.YEAR));
                    m.add("ExamList", new JsonArray());
                    return m;
                });
                JsonObject listed = exam.deepCopy();
                listed.remove("Subjects");
                month.getAsJsonArray("ExamList").add(listed);
            }
            JsonArray answer = new JsonArray();
            months.values().forEach(answer::add);
            return answer;
        });
        server.route("/api/GetExamAnalysis", r -> {
            JsonElement exams = server.perStudent(r, "exams");
            if (exams == null) {
                return null;
            }
            String month = String.format("-%02d-%s", Integer.parseInt(r.get("Month")), r.get("Year"));
            JsonArray answer = new JsonArray();
            for (JsonElement e : exams.getAsJsonArray()) {
                JsonObject exam = e.getAsJsonObject();
                if (server.text(exam, "ExamDate").endsWith(month)) {
                    double marks = 0;
                    double max = 0;
                    for (JsonElement s : exam.getAsJsonArray("Subjects")) {
                        marks += s.getAsJsonObject().get("Marks").getAsDouble();
                        max += s.getAsJsonObject().get("MaxMarks").getAsDouble();
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("ExamName", server.text(exam, "ExamName") + ": <b>" + Math.round(marks) + " / " + Math.round(max) + "</b>");
                    answer.add(row);
                }
            }
            return answer;
        });
        server.route("/api/GetExamSubjectMarks", r -> {
            JsonElement exams = server.perStudent(r, "exams");
            if (exams == null) {
                return null;
            }
            for (JsonElement e : exams.getAsJsonArray()) {
                if (server.text(e.getAsJsonObject(), "ExamId").equals(r.get("ExaminationID"))) {
                    return e.getAsJsonObject().get("Subjects");
                }
            }
            return new JsonArray();
        });
    }

    private static Date date(JsonObject record, String field) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(record.get(field).getAsString());
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
