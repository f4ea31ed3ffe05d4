// The stand-in's transport part (see SchoolServer): the child's bus, the school's routes and
// stops, the bus's live position page, and requests to change the pickup or the drop stop (each
// raised as a "Bus stop change" concern, whose status the concerns show).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class TransportApi {
    private static final String STOP_CHANGE = "21";
    private final SchoolServer server;

    TransportApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/GetStudentTransportDetails", r -> server.perStudent(r, "transports"));
        server.route("/api/GetBusRoutes", r -> server.authorized(r) ? server.list("busRoutes") : null);
        server.route("/api/GetTransportServiceRequests", r -> server.perStudent(r, "transportRequests"));
        server.route("/api/SaveTransportServiceRequest", r -> {
            JsonElement requests = server.perStudent(r, "transportRequests");
            JsonObject route = server.find("busRoutes", "BusRouteID", r.get("RouteID"));
            boolean drop = !"0".equals(r.get("DropID"));
            String kind = drop ? "Drop" : "PickUp";
            JsonObject stop = null;
            for (JsonElement s : route == null ? new JsonArray() : route.getAsJsonArray("Stops")) {
                if (server.text(s.getAsJsonObject(), "BusRouteStopID").equals(r.get(kind + "ID"))) {
                    stop = s.getAsJsonObject();
                }
            }
            if (requests == null || stop == null) {
                return SchoolServer.status(0, "The request could not be made");
            }
            String student = r.get("StudentEnrollmentID");
            String place = server.text(stop, "BusPickupPlace");
            new ConcernApi(server).raise(r.get("apikey"), student, STOP_CHANGE,
                    "Change the " + (drop ? "drop" : "pickup") + " to " + place + " (" + server.text(route, "BusRouteName") + ")", "");
            JsonArray concerns = server.data().getAsJsonObject("concerns").getAsJsonArray(student);
            JsonObject concern = concerns.get(concerns.size() - 1).getAsJsonObject();
            Calendar from = Calendar.getInstance();
            from.add(Calendar.DAY_OF_MONTH, 1);
            JsonObject request = new JsonObject();
            request.add("ServiceRequestTicketID", concern.get("ServiceRequestTicketId"));
            request.addProperty("ServiceRequestTransportRequestID", server.nextId());
            request.addProperty("StudentEnrollmentID", Long.parseLong(student));
            request.add("RouteID", route.get("BusRouteID"));
            request.add("RouteName", route.get("BusRouteName"));
            request.add(kind + "ID", stop.get("BusRouteStopID"));
            request.addProperty(kind + "Point", place);
            request.add("CreatedDate", concern.get("CreatedDate"));
            request.addProperty("AvailDate", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(from.getTime()));
            requests.getAsJsonArray().add(request);
            return SchoolServer.status(1, "Your request is registered as " + server.text(concern, "TicketNumber"));
        });
        server.route("/track/", r -> {
            JsonObject bus = null;
            for (java.util.Map.Entry<String, JsonElement> transports : server.data().getAsJsonObject("transports").entrySet()) {
                for (JsonElement t : transports.getValue().getAsJsonArray()) {
                    if (server.text(t.getAsJsonObject(), "BusNumber").replace(" ", "").equals(r.path.substring("/track/".length()))) {
                        bus = t.getAsJsonObject();
                    }
                }
            }
            return bus == null ? new SchoolServer.Reply(404, "text/plain", "No such bus")
                    : new SchoolServer.Reply(200, "text/html; charset=utf-8", "<html><body><h1>Bus " + server.text(bus, "BusNumber")
                    + "</h1><p>Now at " + server.text(bus, "Latitude") + ", " + server.text(bus, "Longitude") + ", near "
                    + server.text(bus, "NearestLandmark") + "</p></body></html>");
        });
    }
}
