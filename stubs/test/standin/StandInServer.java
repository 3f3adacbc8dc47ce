/*
 * Serves JSON over a JDK HttpServer on a free loopback port, keeping users, passwords, tokens,
 * screenings and appointments in memory for the JVM's lifetime; start() runs it once and records
 * its base in menya.api so later calls reuse it. Every request goes through the synchronized
 * handle, one at a time, which calls route: locations and the open mobile routes answer first,
 * then the bearer token must map to a user's email or a 401 follows. Refused keeps its status,
 * JSON, argument and date-parse errors become 400, and both give {"ok": false, "error"} bodies; a
 * POST that creates a screening or appointment gets 201.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the screening service's server, which can't be had here: the mobile API and the
 * locations API of ../shared/design.md on 127.0.0.1, kept in memory, with the places from
 * stubs/test/locations.json. Tests and the start call start().
 */
public final class StandInServer {
    static final int SLOTS_PER_DAY = 3;
    static final String[] LEVELS = {"province", "district", "sector", "cell", "village"};
    // Each question with the answer that counts as a concern.
    static final String[][] QUESTIONS = {
        {"Does your child look at you when you call their name?", "no"},
        {"Does your child point to show you something interesting?", "no"},
        {"Does your child play pretend, such as feeding a doll?", "no"},
        {"Is your child upset by everyday noises?", "yes"},
        {"Does your child make unusual finger movements near their eyes?", "yes"},
        {"Does your child smile back when you smile at them?", "no"},
    };
    static final String[][] RESOURCES = {
        {"Early signs of autism", "Signs to watch for in young children: little eye contact, no answer to their name, few gestures, repeated movements.",
            "https://www.cdc.gov/autism/signs-symptoms/index.html"},
        {"Developmental milestones", "What most children do by each age in play, speech, learning and movement.",
            "https://www.cdc.gov/ncbddd/actearly/milestones/index.html"},
        {"Autism fact sheet", "What autism is, how common it is, and how families and communities can give support.",
            "https://www.who.int/news-room/fact-sheets/detail/autism-spectrum-disorders"},
    };

    private final JSONObject places;
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<JSONObject> screenings = new ArrayList<>();
    private final List<JSONObject> appointments = new ArrayList<>();

    private StandInServer(JSONObject places) {
        this.places = places;
    }

    /** Starts the server once for this JVM, points menya.api at it and returns that base. */
    public static synchronized String start() throws IOException, JSONException {
        String base = System.getProperty("menya.api");
        if (base == null) {
            StandInServer server = new StandInServer(new JSONObject(Files.readString(Path.of("stubs/test/locations.json"))));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", server::handle);
            http.start();
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/screening/mobile/";
            System.setProperty("menya.api", base);
        }
        return base;
    }

    /** A request refused with a status and a message. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            String method = exchange.getRequestMethod();
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? null : auth.replace("Bearer ", "");
            answer = route(method, exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()),
                    text.isEmpty() ? new JSONObject() : new JSONObject(text), token);
            status = method.equals("POST") && (answer.has("screening") || answer.has("appointment")) ? 201 : 200;
        } catch (Refused e) {
            status = e.status;
            answer = refusal(e.getMessage());
        } catch (JSONException | IllegalArgumentException | DateTimeParseException e) {
            status = 400;
            answer = refusal("Malformed request: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject refusal(String message) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ok", false).put("error", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    private JSONObject route(String method, String path, Map<String, String> query, JSONObject body, String token) throws JSONException {
        if (path.startsWith("/api/locations/")) {
            String parent = query.isEmpty() ? "" : query.values().iterator().next();
            JSONArray results = new JSONArray();
            for (JSONArray row : rows(path.substring("/api/locations/".length()).replace("/", ""))) {
                if (row.getString(2).equals(parent)) {
                    results.put(new JSONObject().put("code", row.getString(0)).put("name", row.getString(1)));
                }
            }
            return new JSONObject().put("results", results);
        }
        String route = method + " " + path.replace("/api/screening/mobile/", "");
        switch (route) {
            case "POST auth/register/":
                return register(body);
            case "POST auth/login/": {
                String email = body.optString("email").trim().toLowerCase(Locale.ROOT);
                if (!passwords.containsKey(email) || !passwords.get(email).equals(body.optString("password"))) {
                    throw new Refused(400, "Incorrect email or password.");
                }
                return session(users.get(email));
            }
            case "POST auth/google/": {
                String claims = new String(Base64.getUrlDecoder().decode(body.optString("id_token")), StandardCharsets.UTF_8);
                String email = new JSONObject(claims).getString("email").toLowerCase(Locale.ROOT);
                return session(users.containsKey(email) ? users.get(email) : addUser(email, email.split("@")[0], "", ""));
            }
            case "GET questions/": {
                JSONArray questions = new JSONArray();
                for (int i = 0; i < QUESTIONS.length; i++) {
                    questions.put(new JSONObject().put("id", i + 1).put("text", QUESTIONS[i][0]));
                }
                return new JSONObject().put("questions", questions);
            }
            case "GET config/": {
                JSONArray districts = new JSONArray();
                for (JSONArray row : rows("districts")) {
                    districts.put(new JSONObject().put("code", row.getString(0)).put("name", row.getString(1)));
                }
                return new JSONObject().put("districts", districts);
            }
            case "GET resources/":
                return new JSONObject().put("results", resources(null));
            case "POST assistant/":
                return assistant(body.optString("message").trim());
            default:
                break;
        }
        JSONObject user = users.get(tokens.get(token));
        if (user == null) {
            throw new Refused(401, "Please sign in again.");
        }
        String email = user.getString("email");
        switch (route) {
            case "POST auth/logout/":
                tokens.remove(token);
                return new JSONObject().put("ok", true);
            case "GET auth/me/":
                return new JSONObject().put("user", user);
            case "POST screenings/":
                return new JSONObject().put("screening", score(body, email));
            case "GET screenings/":
                return new JSONObject().put("results", own(screenings, email));
            case "GET appointments/availability/":
                return availability(query.get("district"), query.get("date"));
            case "POST appointments/":
                return new JSONObject().put("appointment", book(body, email));
            case "GET appointments/":
                return new JSONObject().put("results", own(appointments, email));
            default:
                break;
        }
        for (JSONObject screening : screenings) {
            if (route.equals("GET screenings/" + screening.getInt("id") + "/") && screening.getString("user").equals(email)) {
                return new JSONObject().put("screening", screening);
            }
        }
        throw new Refused(404, "Not found.");
    }

    private List<JSONArray> rows(String level) throws JSONException {
        JSONArray all = places.optJSONArray(level);
        if (all == null) {
            throw new Refused(404, "Not found.");
        }
        List<JSONArray> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            rows.add(all.getJSONArray(i));
        }
        return rows;
    }

    private String placeName(String level, String code) throws JSONException {
        for (JSONArray row : rows(level + "s")) {
            if (row.getString(0).equals(code)) {
                return row.getString(1);
            }
        }
        throw new Refused(400, "Unknown " + level + ".");
    }

    private static void require(JSONObject body, String... keys) {
        for (String key : keys) {
            if (body.optString(key).trim().isEmpty()) {
                throw new Refused(400, "Please fill in " + key.replace('_', ' ') + ".");
            }
        }
    }

    private JSONObject register(JSONObject body) throws JSONException {
        require(body, "first_name", "last_name", "email", "phone", "password");
        String email = body.getString("email").trim().toLowerCase(Locale.ROOT);
        if (users.containsKey(email)) {
            throw new Refused(400, "An account with this email already exists.");
        }
        passwords.put(email, body.getString("password"));
        return session(addUser(email, body.getString("first_name"), body.getString("last_name"), body.getString("phone")));
    }

    private JSONObject addUser(String email, String first, String last, String phone) throws JSONException {
        JSONObject user = new JSONObject().put("id", users.size() + 1).put("email", email)
                .put("first_name", first).put("last_name", last).put("phone", phone);
        users.put(email, user);
        return user;
    }

    private JSONObject session(JSONObject user) throws JSONException {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getString("email"));
        return new JSONObject().put("token", token).put("user", user);
    }

    private static JSONArray own(List<JSONObject> items, String email) {
        JSONArray own = new JSONArray();
        for (JSONObject item : items) {
            if (item.optString("user").equals(email)) {
                own.put(item);
            }
        }
        return own;
    }

    /** Scores the answers: each concern answer adds one; 0-1 is low, 2-3 medium, 4 or more high. */
    private JSONObject score(JSONObject body, String email) throws JSONException {
        require(body, "child_first_name", "child_last_name");
        JSONArray given = body.optJSONArray("answers");
        if (given == null || given.length() != QUESTIONS.length) {
            throw new Refused(400, "Please answer every question.");
        }
        int score = 0;
        JSONArray answers = new JSONArray();
        for (int i = 0; i < given.length(); i++) {
            int id = given.getJSONObject(i).getInt("question");
            String answer = given.getJSONObject(i).getString("answer");
            if (id < 1 || id > QUESTIONS.length || !answer.matches("yes|no")) {
                throw new Refused(400, "Unknown question or answer.");
            }
            score += answer.equals(QUESTIONS[id - 1][1]) ? 1 : 0;
            answers.put(new JSONObject().put("question", id).put("text", QUESTIONS[id - 1][0]).put("answer", answer));
        }
        JSONObject screening = new JSONObject(body.toString()).put("answers", answers).put("id", screenings.size() + 1)
                .put("user", email).put("created", LocalDate.now().toString()).put("score", score)
                .put("risk_level", score >= 4 ? "high" : score >= 2 ? "medium" : "low")
                .put("child_name", body.getString("child_first_name") + " " + body.getString("child_last_name"));
        for (String level : LEVELS) {
            screening.put(level + "_name", placeName(level, body.optString(level)));
        }
        screenings.add(screening);
        return screening;
    }

    /** No slots in the past or at weekends; SLOTS_PER_DAY a day in each district, less those booked. */
    private JSONObject availability(String district, String date) throws JSONException {
        placeName("district", district);
        LocalDate day = LocalDate.parse(date);
        int slots = day.isBefore(LocalDate.now()) || day.getDayOfWeek().getValue() > 5 ? 0 : SLOTS_PER_DAY;
        int booked = 0;
        for (JSONObject appointment : appointments) {
            booked += appointment.getString("district").equals(district) && appointment.getString("date").equals(date) ? 1 : 0;
        }
        return new JSONObject().put("date", date).put("slots", slots).put("available", Math.max(0, slots - booked));
    }

    private JSONObject book(JSONObject body, String email) throws JSONException {
        require(body, "district", "date", "child_name", "phone");
        String district = body.getString("district");
        if (availability(district, body.getString("date")).getInt("available") == 0) {
            throw new Refused(400, "No free slot on that day. Please pick another date.");
        }
        JSONObject appointment = new JSONObject(body.toString()).put("id", appointments.size() + 1).put("user", email)
                .put("district_name", placeName("district", district)).put("status", "requested");
        appointments.add(appointment);
        return appointment;
    }

    /** The resources whose title or summary holds one of the words; all of them for null. */
    private static JSONArray resources(List<String> words) throws JSONException {
        JSONArray results = new JSONArray();
        for (int i = 0; i < RESOURCES.length; i++) {
            String text = (RESOURCES[i][0] + " " + RESOURCES[i][1]).toLowerCase(Locale.ROOT);
            if (words == null || words.stream().anyMatch(text::contains)) {
                results.put(new JSONObject().put("id", i + 1).put("title", RESOURCES[i][0])
                        .put("summary", RESOURCES[i][1]).put("url", RESOURCES[i][2]));
            }
        }
        return results;
    }

    /** Answers from the resources that share a word of five letters or more with the message. */
    private static JSONObject assistant(String message) throws JSONException {
        if (message.isEmpty()) {
            throw new Refused(400, "Please type a question.");
        }
        List<String> words = new ArrayList<>();
        for (String word : message.toLowerCase(Locale.ROOT).split("[^\\p{L}]+")) {
            if (word.length() >= 5) {
                words.add(word);
            }
        }
        JSONArray found = resources(words);
        StringBuilder reply = new StringBuilder(found.length() == 0
                ? "I could not find a resource about that. Please reach our team from the Support screen."
                : "These resources may help:");
        for (int i = 0; i < found.length(); i++) {
            reply.append(' ').append(found.getJSONObject(i).getString("title")).append(" (")
                    .append(found.getJSONObject(i).getString("url")).append(')').append(i + 1 < found.length() ? ';' : '.');
        }
        return new JSONObject().put("reply", reply.toString());
    }
}
