// The stand-in's online exams part (see SchoolServer): the SOAP service that SoapObjectProvider
// calls (whose learning subjects LearningApi gives). A child's online exams, an open exam's questions with the answers saved so far, each
// answer kept as it is saved, the answers marked against the key when the exam is submitted, the
// subject-wise result and an exam's syllabus.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

class OnlineExamApi {
    private final SchoolServer server;
    private final LearningApi learning;

    OnlineExamApi(SchoolServer server, LearningApi learning) {
        this.server = server;
        this.learning = learning;
    }

    void register() {
        server.route("/soap", r -> {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(r.body().getBytes(StandardCharsets.UTF_8)))
                    .getElementsByTagNameNS("*", "Body").item(0);
            Element call = child(body);
            Map<String, String> params = new HashMap<>();
            for (Element e = child(call); e != null; e = next(e)) {
                params.put(e.getLocalName(), e.getTextContent());
            }
            try {
                return answer(call.getLocalName(), handle(call.getLocalName(), params));
            } catch (IllegalStateException e) {
                return new SchoolServer.Reply(500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                        + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                        + "<faultcode>soap:Server</faultcode><faultstring>" + escape(e.getMessage()) + "</faultstring>"
                        + "</soap:Fault></soap:Body></soap:Envelope>");
            }
        });
    }

    private String handle(String op, Map<String, String> params) {
        if (!server.text(server.school(), "SchoolApiKey").equals(params.get("apikey"))) {
            throw new IllegalStateException("Invalid API key");
        }
        switch (op) {
            case "GET_StudentOnlineExaminations": {
                JsonObject student = student(params);
                return server.text(student, "AcademicYearID").equals(params.get("AcademicYearID"))
                        ? exams(params).toString() : "[]";
            }
            case "GET_StudentOnlineExaminations_Questions_New":
                return questions(params).toString();
            case "Save_OnlineExaminationAnswers_New":
                return save(params);
            case "GET_StudentOnlineExaminations_Answers": {
                JsonElement result = results(params).get(params.get("OnlineExaminationID"));
                if (result == null) {
                    throw new IllegalStateException("The exam has no result yet");
                }
                return result.toString();
            }
            case "GetStudentDetails_Learning": {
                JsonObject student = student(params);
                return server.text(student, "AcademicYearID").equals(params.get("AcademicYearID"))
                        ? learning.subjects(student).toString() : "[]";
            }
            case "GET_OnlineExaminationSyllabus": {
                JsonElement syllabus = server.data().getAsJsonObject("onlineExamSyllabus").get(params.get("OnlineExaminationID"));
                return syllabus == null ? "[]" : syllabus.toString();
            }
            default:
                throw new IllegalStateException("Unknown operation " + op);
        }
    }

    private JsonObject student(Map<String, String> params) {
        JsonObject student = server.find("students", "StudentEnrollmentID", params.get("StudentEnrollmentID"));
        if (student == null) {
            throw new IllegalStateException("Unknown student");
        }
        return student;
    }

    private JsonArray exams(Map<String, String> params) {
        JsonElement exams = server.data().getAsJsonObject("onlineExams").get(server.text(student(params), "StudentEnrollmentID"));
        return exams == null ? new JsonArray() : exams.getAsJsonArray();
    }

    /** The student's exam of the request, which must be open. */
    private JsonObject openExam(Map<String, String> params) {
        for (JsonElement e : exams(params)) {
            JsonObject exam = e.getAsJsonObject();
            if (server.text(exam, "OnlineExaminationID").equals(params.get("OnlineExaminationID"))) {
                if (exam.get("IsValidExamDate").getAsInt() != 1) {
                    throw new IllegalStateException("The exam is not open");
                }
                return exam;
            }
        }
        throw new IllegalStateException("Unknown exam");
    }

    /** The answers the student has saved for the exam, by question id. */
    private JsonObject saved(Map<String, String> params) {
        JsonObject sheets = server.data().getAsJsonObject("onlineExamAnswers");
        String key = params.get("StudentEnrollmentID") + "-" + params.get("OnlineExaminationID");
        if (!sheets.has(key)) {
            sheets.add(key, new JsonObject());
        }
        return sheets.getAsJsonObject(key);
    }

    private JsonArray questions(Map<String, String> params) {
        openExam(params);
        JsonObject saved = saved(params);
        JsonArray questions = new JsonArray();
        for (JsonElement e : server.data().getAsJsonObject("onlineExamQuestions").getAsJsonArray(params.get("OnlineExaminationID"))) {
            JsonObject question = e.getAsJsonObject().deepCopy();
            String answer = saved.has(server.text(question, "OnlineExaminationQuestionID"))
                    ? saved.get(server.text(question, "OnlineExaminationQuestionID")).getAsString() : "";
            if (!unanswered(answer)) {
                int type = question.get("QuestionType").getAsInt();
                if (type == 2) {
                    JsonArray ticked = new JsonArray();
                    Arrays.stream(answer.split(",")).forEach(option -> ticked.add(Integer.parseInt(option)));
                    question.add("SelectedCheckboxPosList", ticked);
                } else if (type == 3) {
                    question.addProperty("InputOtpText", answer.replace(" ", ""));
                } else {
                    question.addProperty("SelectedAnswerNo", Integer.parseInt(answer));
                }
            }
            questions.add(question);
        }
        return questions;
    }

    private static boolean unanswered(String answer) {
        return answer.isEmpty() || answer.equals("0");
    }

    /** Keeps the answer line (segment~question~...~answer); on IsFinished=1 marks the exam. */
    private String save(Map<String, String> params) {
        JsonObject exam = openExam(params);
        String[] line = params.get("answersjson").split("~", -1);
        if (line.length != 8 || question(params, line[1]) == null) {
            throw new IllegalStateException("Unknown question");
        }
        saved(params).addProperty(line[1], line[7]);
        if (!"1".equals(params.get("IsFinished"))) {
            return "Answer saved";
        }
        JsonObject result = mark(params, exam);
        exam.addProperty("IsValidExamDate", -2);
        return "Exam submitted successfully. You scored " + result.get("TotalMarks").getAsDouble() + " out of " + result.get("TotalMax").getAsDouble() + ".";
    }

    private JsonObject question(Map<String, String> params, String questionId) {
        for (JsonElement e : server.data().getAsJsonObject("onlineExamQuestions").getAsJsonArray(params.get("OnlineExaminationID"))) {
            if (server.text(e.getAsJsonObject(), "OnlineExaminationQuestionID").equals(questionId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Marks the saved answers subject by subject (+Correct when right, -Wrong when given and wrong) and keeps the result. */
    private JsonObject mark(Map<String, String> params, JsonObject exam) {
        JsonObject saved = saved(params);
        Map<String, double[]> subjects = new LinkedHashMap<>();
        for (JsonElement e : server.data().getAsJsonObject("onlineExamQuestions").getAsJsonArray(params.get("OnlineExaminationID"))) {
            JsonObject question = e.getAsJsonObject();
            double[] marks = subjects.computeIfAbsent(server.text(question, "SubjectName"), s -> new double[2]);
            String id = server.text(question, "OnlineExaminationQuestionID");
            String answer = saved.has(id) ? saved.get(id).getAsString() : "";
            String key = server.text(question, "AnswerNo");
            boolean right = question.get("QuestionType").getAsInt() == 2
                    ? new TreeSet<>(Arrays.asList(answer.split(","))).equals(new TreeSet<>(Arrays.asList(key.split(","))))
                    : answer.equals(key);
            if (right) {
                marks[0] += question.get("CorrectAnsCarries").getAsDouble();
            } else if (!unanswered(answer)) {
                marks[0] -= question.get("WrongAnsCarries").getAsDouble();
            }
            marks[1] += question.get("CorrectAnsCarries").getAsDouble();
        }
        JsonObject result = new JsonObject();
        result.addProperty("ExamName", server.text(exam, "ExamName"));
        JsonArray bySubject = new JsonArray();
        double total = 0;
        double max = 0;
        for (Map.Entry<String, double[]> subject : subjects.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("SubjectName", subject.getKey());
            row.addProperty("SubjectTotalMarks", subject.getValue()[0]);
            row.addProperty("SubjectTotalMax", subject.getValue()[1]);
            row.addProperty("SubjectPercentage", 100 * subject.getValue()[0] / subject.getValue()[1]);
            row.addProperty("SubjectRank", rank(params, "SubjectWiseResults", subject.getKey(), subject.getValue()[0]));
            bySubject.add(row);
            total += subject.getValue()[0];
            max += subject.getValue()[1];
        }
        result.addProperty("TotalMarks", total);
        result.addProperty("TotalMax", max);
        result.addProperty("Percentage", 100 * total / max);
        result.addProperty("Rank", rank(params, null, null, total));
        result.add("SubjectWiseResults", bySubject);
        results(params).add(params.get("OnlineExaminationID"), result);
        return result;
    }

    /** 1 + the number of other students' results of the exam (or of its subject) with more marks. */
    private int rank(Map<String, String> params, String list, String subject, double marks) {
        int rank = 1;
        for (Map.Entry<String, JsonElement> student : server.data().getAsJsonObject("onlineExamResults").entrySet()) {
            JsonElement other = student.getValue().getAsJsonObject().get(params.get("OnlineExaminationID"));
            if (other == null || student.getKey().equals(params.get("StudentEnrollmentID"))) {
                continue;
            }
            if (list == null) {
                rank += other.getAsJsonObject().get("TotalMarks").getAsDouble() > marks ? 1 : 0;
                continue;
            }
            for (JsonElement row : other.getAsJsonObject().getAsJsonArray(list)) {
                if (server.text(row.getAsJsonObject(), "SubjectName").equals(subject)
                        && row.getAsJsonObject().get("SubjectTotalMarks").getAsDouble() > marks) {
                    rank++;
                }
            }
        }
        return rank;
    }

    private JsonObject results(Map<String, String> params) {
        JsonObject all = server.data().getAsJsonObject("onlineExamResults");
        String student = server.text(student(params), "StudentEnrollmentID");
        if (!all.has(student)) {
            all.add(student, new JsonObject());
        }
        return all.getAsJsonObject(student);
    }

    private static SchoolServer.Reply answer(String op, String result) {
        return new SchoolServer.Reply(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>" + escape(result) + "</" + op + "Result>"
                + "</" + op + "Response></soap:Body></soap:Envelope>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element child(Element parent) {
        Node node = parent.getFirstChild();
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private static Element next(Element element) {
        Node node = element.getNextSibling();
        while (node != null && !(node instanceof Element)) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
