// The stand-in's school day part (see SchoolServer): the class timetable, the attendance it gives
// (every timetabled period from 1 June of the academic year to today, less holidays and the
// child's absences), the school calendar, the work to record, the lunch menu of a month (a menu a
// weekday), PTM schedules with the parents' suggestions, and feedback ratings.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SchoolDayApi {
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private final SchoolServer server;

    SchoolDayApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/GetStudentTimeTable", r -> {
            JsonElement timetable = server.perStudent(r, "timetables");
            if (timetable == null) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.add("ClassTeacherName", timetable.getAsJsonObject().get("ClassTeacherName"));
            answer.add("roomdetails", timetable.getAsJsonObject().get("roomdetails"));
            JsonArray days = new JsonArray();
            JsonArray slots = new JsonArray();
            JsonArray times = timetable.getAsJsonObject().getAsJsonArray("Times");
            for (Map.Entry<String, JsonElement> day : timetable.getAsJsonObject().getAsJsonObject("Days").entrySet()) {
                JsonObject weekDay = new JsonObject();
                weekDay.addProperty("WeekDayNo", List.of(DAYS).indexOf(day.getKey()));
                weekDay.addProperty("WeekDayName", day.getKey());
                days.add(weekDay);
                for (int i = 0; i < day.getValue().getAsJsonArray().size(); i++) {
                    String[] subject = day.getValue().getAsJsonArray().get(i).getAsString().split("\\|");
                    JsonObject slot = weekDay.deepCopy();
                    slot.add("Duration", times.get(i));
                    slot.addProperty("IsBreak", subject.length == 1);
                    slot.addProperty("SubjectName", subject[0]);
                    slot.addProperty("StaffName", subject.length == 1 ? "" : subject[1]);
                    slots.add(slot);
                }
            }
            answer.add("WeekDayNames", days);
            answer.add("data", slots);
            return answer;
        });
        server.route("/api/GetConsolidatedAttendanceReport", r -> {
            Map<String, List<String[]>> days = attendance(r);
            if (days == null) {
                return null;
            }
            Map<String, int[]> subjects = new LinkedHashMap<>();
            int[] total = new int[2];
            for (List<String[]> periods : days.values()) {
                for (String[] period : periods) {
                    int[] counts = subjects.computeIfAbsent(period[1], s -> new int[2]);
                    int absent = "A".equals(period[2]) ? 1 : 0;
                    counts[0]++;
                    counts[1] += absent;
                    total[0]++;
                    total[1] += absent;
                }
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, int[]> subject : subjects.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("SubjectName", subject.getKey());
                row.addProperty("TotClass", subject.getValue()[0]);
                row.addProperty("TotPresent", subject.getValue()[0] - subject.getValue()[1]);
                row.addProperty("TotAbsent", subject.getValue()[1]);
                row.addProperty("GrTotclass", total[0]);
                row.addProperty("GrTotPresent", total[0] - total[1]);
                row.addProperty("GrTotAbsent", total[1]);
                answer.add(row);
            }
            return answer;
        });
        server.route("/api/GetDayWiseAttendanceReport", r -> {
            Map<String, List<String[]>> days = attendance(r);
            if (days == null) {
                return null;
            }
            JsonObject answer = new JsonObject();
            JsonArray periods = new JsonArray();
            JsonArray rows = new JsonArray();
            String month = String.format("-%02d-%s", Integer.parseInt(r.get("Month")), r.get("Year"));
            for (Map.Entry<String, List<String[]>> day : days.entrySet()) {
                if (!day.getKey().endsWith(month)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                JsonArray data = new JsonArray();
                int absent = 0;
                for (String[] period : day.getValue()) {
                    JsonObject cell = new JsonObject();
                    cell.addProperty("Periods", period[0]);
                    cell.addProperty("SubjectName", period[1]);
                    data.add(cell);
                    absent += "A".equals(period[2]) ? 1 : 0;
                    if (!periods.contains(cell.get("Periods"))) {
                        periods.add(period[0]);
                    }
                }
                int held = day.getValue().size();
                row.addProperty("AttendanceDateDisp", day.getKey());
                row.add("data", data);
                row.addProperty("ToatalClasses", held);
                row.addProperty("ToatalPresent", held - absent);
                row.addProperty("ToatalAbsent", absent);
                row.addProperty("PresentPercentage", 100.0 * (held - absent) / held);
                row.addProperty("AbsentPercentage", 100.0 * absent / held);
                rows.add(row);
            }
            answer.add("Periods", periods);
            answer.add("data", rows);
            return answer;
        });
        server.route("/api/GetCalendarEvents", r -> {
            if (server.student(r) == null) {
                return null;
            }
            return SchoolServer.byDate(server.list("calendarEvents"), "EventDate", "dd-MM-yyyy", false);
        });
        server.route("/api/GetWorkToRecord", r -> {
            JsonElement entries = server.perStudent(r, "wtr");
            if (entries == null) {
                return null;
            }
            return SchoolServer.byDate(entries.getAsJsonArray(), "MonthYear", "MMM yyyy", false);
        });
        server.route("/api/GetLunchMenu", r -> {
            if (server.student(r) == null) {
                return null;
            }
            JsonObject menus = server.data().getAsJsonObject("lunchMenu");
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(Integer.parseInt(r.get("Year")), Integer.parseInt(r.get("Month")) - 1, 1);
            JsonArray answer = new JsonArray();
            for (int month = day.get(Calendar.MONTH); day.get(Calendar.MONTH) == month; day.add(Calendar.DAY_OF_MONTH, 1)) {
                JsonElement menu = menus.get(DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
                if (menu != null) {
                    JsonObject lunch = new JsonObject();
                    lunch.addProperty("MenuID", new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()));
                    lunch.add("Message", menu);
                    lunch.addProperty("CreatedDate", new SimpleDateFormat("d MMM yyyy", Locale.US).format(day.getTime()));
                    answer.add(lunch);
                }
            }
            return answer;
        });
        server.route("/api/GetPTMSchedules", r -> server.perStudent(r, "ptm"));
        server.route("/api/SavePTMSuggestion", r -> {
            JsonElement schedules = server.perStudent(r, "ptm");
            String suggestion = r.get("ParentSuggestions") == null ? "" : r.get("ParentSuggestions").trim();
            for (JsonElement ptm : schedules == null ? new JsonArray() : schedules.getAsJsonArray()) {
                if (ptm.getAsJsonObject().get("PTMScheduleID").getAsString().equals(r.get("PTMScheduleID")) && !suggestion.isEmpty()) {
                    ptm.getAsJsonObject().addProperty("ParentSuggestions", suggestion);
                    return SchoolServer.status(1, "Your suggestion is saved");
                }
            }
            return SchoolServer.status(0, "The suggestion could not be saved");
        });
        server.route("/api/GetFeedbackRatings", r -> server.authorized(r) ? server.list("ratings") : null);
        server.route("/api/SaveParentFeedback", r -> {
            if (server.student(r) == null || server.find("ratings", "RatingID", r.get("RatingID")) == null) {
                return SchoolServer.status(0, "The feedback could not be sent");
            }
            server.save(r, "feedback", "StudentEnrollmentID", "UserID", "RatingID");
            return SchoolServer.status(1, "Thank you for your feedback");
        });
    }

    /**
     * The child's periods held this academic year, by day ("dd-MM-yyyy"), each as period name,
     * subject and "P" or "A"; null if the request is not the child's.
     */
    private Map<String, List<String[]>> attendance(SchoolServer.Request r) {
        JsonElement timetable = server.perStudent(r, "timetables");
        if (timetable == null) {
            return null;
        }
        JsonObject week = timetable.getAsJsonObject().getAsJsonObject("Days");
        List<String> absences = new ArrayList<>();
        server.data().getAsJsonObject("absences").getAsJsonArray(server.text(server.student(r), "StudentEnrollmentID"))
                .forEach(a -> absences.add(a.getAsString()));
        List<String> holidays = new ArrayList<>();
        for (JsonElement event : server.list("calendarEvents")) {
            if ("Holiday".equals(server.text(event.getAsJsonObject(), "EventType"))) {
                holidays.add(server.text(event.getAsJsonObject(), "EventDate"));
            }
        }
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(today.get(Calendar.YEAR) - (today.get(Calendar.MONTH) < Calendar.JUNE ? 1 : 0), Calendar.JUNE, 1);
        Map<String, List<String[]>> days = new LinkedHashMap<>();
        for (; !day.after(today); day.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(day.getTime());
            JsonElement subjects = week.get(DAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
            if (subjects == null || holidays.contains(date)) {
                continue;
            }
            List<String[]> periods = new ArrayList<>();
            for (JsonElement s : subjects.getAsJsonArray()) {
                String[] subject = s.getAsString().split("\\|");
                if (subject.length > 1) {
                    String period = "P" + (periods.size() + 1);
                    boolean absent = absences.contains(date) || absences.contains(date + "|" + period);
                    periods.add(new String[]{period, subject[0], absent ? "A" : "P"});
                }
            }
            days.put(date, periods);
        }
        return days;
    }
}
