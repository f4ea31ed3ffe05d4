// Stand-in for the school's servers, which can't be had here: the REST API (service_url_api), the
// SOAP service (parent_app_service_url), the sign-in server (sso_url), the Microsoft sign-in and
// Graph addresses and the web pages the app opens. One JDK HTTP server on 127.0.0.1, its data
// seeded from seed.json beside this folder and kept in memory: it checks what it is sent and
// answers from, and into, that data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SchoolServer {
    public static final int PORT = 8089;
    private static SchoolServer running;

    private final HttpServer http;
    final JsonObject data;
    /** Access token -> user GUID, for the sign-in server and Graph. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Files the app uploaded, by their path under /files/. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** User id -> the one-time password last sent. */
    final Map<String, String> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A request: its path, its headers and its query and form parameters. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange;
        private final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath();
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            body = exchange.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** The request's body as text (a JSON request). */
        public String body() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String get(String name) {
            return params.getOrDefault(name, "");
        }

        /** The bytes of a multipart part (a file, or a text field). */
        public byte[] file(String name) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"" + name + "\"")) {
                    return part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            return null;
        }

        public String part(String name) {
            byte[] part = file(name);
            return part == null ? "" : new String(part, StandardCharsets.UTF_8);
        }

        /** The file name a multipart file part was sent under. */
        public String fileName(String name) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"" + name + "\"; filename=\"([^\"]*)\"").matcher(text);
            return m.find() ? m.group(1) : name;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /** An answer with its own status and type; handlers may also return a JsonElement (200, JSON). */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Request request) throws Exception;
    }

    private SchoolServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(seedFile().toPath())).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        new LoginApi(this).register();
        new HomeApi(this).register();
        new FeedApi(this).register();
        new CommsApi(this).register();
        new ConversationApi(this).register();
        new FeeApi(this).register();
        new ConcernApi(this).register();
        new SchoolDayApi(this).register();
        new RecordsApi(this).register();
        new TransportApi(this).register();
        new FormsApi(this).register();
        new EnquiryApi(this).register();
        new ExamApi(this).register();
        LearningApi learning = new LearningApi(this);
        learning.register();
        new OnlineExamApi(this, learning).register();
        new ContentApi(this).register();
        new HealthApi(this).register();
        new StoreApi(this).register();
        http.start();
    }

    /** Starts the stand-in once per JVM (tests share it). */
    public static synchronized SchoolServer start() throws IOException {
        if (running == null) {
            running = new SchoolServer(PORT);
        }
        return running;
    }

    /** Stops it, as if the school's servers were down. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("School server stand-in on http://127.0.0.1:" + PORT + "/");
    }

    static File seedFile() {
        File here = new File("stubs/server/seed.json");
        return here.exists() ? here : new File("../stubs/server/seed.json");
    }

    void route(String path, Handler handler) {
        http.createContext(path, exchange -> {
            Reply reply;
            try {
                Object answer = handler.handle(new Request(exchange));
                reply = answer == null ? new Reply(404, "application/json", "{\"Message\":\"Not found\"}")
                        : answer instanceof Reply ? (Reply) answer
                        : new Reply(200, "application/json; charset=utf-8", new Gson().toJson((JsonElement) answer));
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "text/plain", String.valueOf(e));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        });
    }

    // ---- data helpers shared by the APIs ----

    JsonObject school() {
        return data.getAsJsonObject("school");
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first record of the list whose field equals the value (as text, case ignored), or null. */
    public JsonObject find(String list, String field, String value) {
        return find(list(list), field, value);
    }

    /** The first of the records whose field equals the value (as text, case ignored), or null. */
    JsonObject find(JsonArray records, String field, String value) {
        for (JsonElement e : records) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equalsIgnoreCase(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first of the records that is the student's and whose field equals the value, or null. */
    JsonObject own(JsonArray records, String studentEnrollmentId, String field, String value) {
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            if (text(record, "StudentEnrollmentID").equals(studentEnrollmentId) && text(record, field).equals(value)) {
                return record;
            }
        }
        return null;
    }

    String text(JsonObject record, String field) {
        JsonElement f = record.get(field);
        return f == null || f.isJsonNull() ? "" : f.getAsString();
    }

    /** Whether the request carries the school's API key. */
    boolean authorized(Request request) {
        return text(school(), "SchoolApiKey").equals(request.get("apikey"));
    }

    /** The student of the request's StudentEnrollmentID, if the request is authorized. */
    JsonObject student(Request request) {
        return authorized(request) ? find("students", "StudentEnrollmentID", request.get("StudentEnrollmentID")) : null;
    }

    /** The request's student's record in a per-student map (profiles, notifications, ...). */
    JsonElement perStudent(Request request, String map) {
        JsonObject student = student(request);
        return student == null ? null : data.getAsJsonObject(map).get(text(student, "StudentEnrollmentID"));
    }

    JsonObject studentData(Request request) {
        JsonElement data = perStudent(request, "studentData");
        return data == null ? null : data.getAsJsonObject();
    }

    /** The student's unread count of that kind (Announcement, Diary, Event, Message, Assignments). */
    public int unread(String studentEnrollmentId, String kind) {
        return data.getAsJsonObject("studentData").getAsJsonObject(studentEnrollmentId)
                .getAsJsonObject("UnreadCounts").get(kind).getAsInt();
    }

    /** All the stand-in's data, as the app has left it. */
    public JsonObject data() {
        return data;
    }

    /** What the app has saved under that name (a list the stand-in keeps in memory). */
    public synchronized JsonArray records(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** Keeps the request's fields as a record of that name, if it is authorized; answers "1" or "0". */
    Reply save(Request request, String name, String... fields) {
        if (!authorized(request)) {
            return new Reply(200, "text/plain", "0");
        }
        JsonObject record = new JsonObject();
        for (String field : fields) {
            record.addProperty(field, request.get(field));
        }
        records(name).add(record);
        return new Reply(200, "text/plain", "1");
    }

    private int lastId = 100000;

    /** A new id for a record the app saves. */
    synchronized int nextId() {
        return ++lastId;
    }

    String issueToken(String userGuid) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userGuid);
        return token;
    }

    /** The user GUID of an "Authorization: Bearer <token>" header, or null. */
    String tokenUser(Request request) {
        String auth = request.header("Authorization");
        return auth == null ? null : tokens.get(auth.replaceFirst("^\\S+\\s+", ""));
    }

    /** The one-time password last sent to the user (what the parent reads on the phone). */
    public String lastOtp(String userId) {
        return otps.get(userId);
    }

    String newOtp(String userId) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(userId, otp);
        return otp;
    }

    /** The record's date field, read with that pattern (for example "dd-MM-yyyy"). */
    static Date date(JsonElement record, String field, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(record.getAsJsonObject().get(field).getAsString());
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The records sorted by their date field: oldest first, or newest first. */
    static JsonArray byDate(Iterable<JsonElement> records, String field, String pattern, boolean newestFirst) {
        List<JsonElement> sorted = new ArrayList<>();
        records.forEach(sorted::add);
        Comparator<JsonElement> oldestFirst = Comparator.comparing(e -> date(e, field, pattern));
        sorted.sort(newestFirst ? oldestFirst.reversed() : oldestFirst);
        JsonArray answer = new JsonArray();
        sorted.forEach(answer::add);
        return answer;
    }

    static JsonObject status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        answer.addProperty("Message", message);
        return answer;
    }

    static JsonObject status(int status, String message, JsonElement data) {
        JsonObject answer = status(status, message);
        answer.add("data", data);
        return answer;
    }
}
