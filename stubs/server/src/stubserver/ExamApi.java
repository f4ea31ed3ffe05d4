// The stand-in's examinations part (see SchoolServer): the child's next examinations, the terms,
// a term's results month by month, a month's analysis (each exam's total marks), an exam's marks
// by subject, and the summative exams: their question papers, the answer sheets handed in (files
// uploaded to SaveFilesToCDNNew first) and the corrected sheets.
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
        registerSummative();
        server.route("/api/GetUpcomingExams", r -> {
            JsonElement exams = server.perStudent(r, "upcomingExams");
            if (exams == null) {
                return null;
            }
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            List<JsonElement> next = new ArrayList<>();
            for (JsonElement exam : exams.getAsJsonArray()) {
                if (!date(exam, "date").before(today.getTime())) {
                    next.add(exam);
                }
            }
            return new SchoolServer.Reply(200, "text/plain; charset=utf-8", SchoolServer.byDate(next, "date", "dd-MM-yyyy", false).toString());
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

    private static Date date(JsonElement record, String field) {
        return SchoolServer.date(record, field, "dd-MM-yyyy");
    }

    private void registerSummative() {
        server.route("/api/GetSummativeExams", r -> {
            JsonElement exams = server.perStudent(r, "summativeExams");
            if (exams == null) {
                return null;
            }
            JsonArray answer = new JsonArray();
            for (JsonElement e : exams.getAsJsonArray()) {
                JsonObject exam = e.getAsJsonObject().deepCopy();
                exam.remove("QuestionPaper");
                exam.remove("AnswerFiles");
                answer.add(exam);
            }
            return answer;
        });
        server.route("/api/GetSummativeQuestionPaper", r -> {
            JsonObject exam = summative(r);
            return exam == null ? null : new SchoolServer.Reply(200, "text/plain", server.text(exam, "QuestionPaper"));
        });
        server.route("/api/GetSummativeAnswerFiles", r -> {
            JsonObject exam = summative(r);
            return exam == null ? null : exam.get("AnswerFiles");
        });
        server.route("/api/SaveSummativeAnswerSheets", r -> {
            JsonObject exam = summative(r);
            if (exam == null || exam.get("Status").getAsInt() != 0 || exam.get("IsUpload").getAsInt() != 1 || r.get("FilePaths").isEmpty()) {
                return SchoolServer.status(0, "The answer sheets could not be handed in");
            }
            for (String path : r.get("FilePaths").split(",")) {
                JsonObject file = new JsonObject();
                file.addProperty("FileName", path.substring(path.indexOf('-', path.lastIndexOf('/')) + 1));
                file.addProperty("FilePath", "http://127.0.0.1:" + SchoolServer.PORT + "/files/" + path);
                file.addProperty("TeacherRemarks", "");
                file.addProperty("TeacherCorrectionFilePath", "");
                exam.getAsJsonArray("AnswerFiles").add(file);
            }
            exam.addProperty("IsUpload", 0);
            exam.addProperty("IsExamDone", 1);
            exam.addProperty("Status", 1);
            return SchoolServer.status(1, "Your answer sheets are handed in");
        });
    }

    /** The request's summative exam of the child, or null. */
    private JsonObject summative(SchoolServer.Request r) {
        JsonElement exams = server.perStudent(r, "summativeExams");
        for (JsonElement e : exams == null ? new JsonArray() : exams.getAsJsonArray()) {
            if (server.text(e.getAsJsonObject(), "OnlineSummativeExaminationID").equals(r.get("OnlineSummativeExaminationID"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
