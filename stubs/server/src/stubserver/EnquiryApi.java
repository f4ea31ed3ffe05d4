// The stand-in's admission enquiry part (see SchoolServer), the school service the enquiry screens
// call: the form's masters, the academic years, new enquiries, the enquiries between two dates and
// their counts by status.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

class EnquiryApi {
    private static final String[][] REQUIRED = {{"StudentName", "student name"}, {"DOB", "date of birth"}, {"FatherName", "father's name"},
            {"FatherMobile", "father's mobile"}};
    private final SchoolServer server;

    EnquiryApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/school/GetMastersForEnquiryNew", r -> school(r.get("OrganisationID"), r.get("BranchID"))
                ? server.data().get("enquiryMasters") : null);
        server.route("/school/GetAcademicYearsForEnquiry", r -> school(r.get("OrganisationID"), server.text(server.school(), "BranchID"))
                ? server.list("enquiryYears") : null);
        server.route("/school/SaveEnquiryDetails", r -> {
            JsonObject enquiry = JsonParser.parseString(r.body()).getAsJsonObject();
            if (!school(enquiry.get("OrganisationID").getAsString(), enquiry.get("BranchID").getAsString())) {
                return SchoolServer.status(0, "Unknown school");
            }
            for (String[] field : REQUIRED) {
                if (server.text(enquiry, field[0]).trim().isEmpty()) {
                    return SchoolServer.status(0, "Please fill the " + field[1]);
                }
            }
            int id = server.nextId();
            enquiry.addProperty("EnquiryID", id);
            enquiry.addProperty("StatusID", 1);
            enquiry.addProperty("Status", "New");
            enquiry.addProperty("CreatedDate", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
            server.records("enquiries").add(enquiry);
            return SchoolServer.status(1, "Thank you, your enquiry number is ENQ-" + id);
        });
        server.route("/school/GetEnquiriesList", r -> {
            JsonArray answer = new JsonArray();
            for (JsonObject enquiry : between(r)) {
                if ("0".equals(r.get("StatusID")) || server.text(enquiry, "StatusID").equals(r.get("StatusID"))) {
                    answer.add(enquiry);
                }
            }
            return answer;
        });
        server.route("/school/GET_EnrollmentReviewCounts", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement status : server.list("enquiryStatuses")) {
                counts.put(status.getAsString(), 0);
            }
            for (JsonObject enquiry : between(r)) {
                counts.merge(server.text(enquiry, "Status"), 1, Integer::sum);
            }
            JsonArray answer = new JsonArray();
            counts.forEach((status, count) -> {
                JsonObject row = new JsonObject();
                row.addProperty("Status", status);
                row.addProperty("Count", count);
                answer.add(row);
            });
            return answer;
        });
    }

    private boolean school(String org, String branch) {
        return server.text(server.school(), "OrganisationID").equals(org) && server.text(server.school(), "BranchID").equals(branch);
    }

    /** The school's enquiries of the academic year, made between FromDate and ToDate when they are given. */
    private java.util.List<JsonObject> between(SchoolServer.Request r) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Date from = r.get("FromDate").isEmpty() ? new Date(0) : format.parse(r.get("FromDate"));
        Date to = r.get("ToDate").isEmpty() ? new Date(Long.MAX_VALUE) : format.parse(r.get("ToDate"));
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : server.records("enquiries")) {
            JsonObject enquiry = e.getAsJsonObject();
            Date made = SchoolServer.date(enquiry, "CreatedDate", "dd-MM-yyyy");
            if (school(r.get("OrganisationID"), r.get("BranchID")) && server.text(enquiry, "AcademicYearID").equals(r.get("AcademicYearID"))
                    && !made.before(from) && !made.after(to)) {
                found.add(enquiry);
            }
        }
        return found;
    }
}
