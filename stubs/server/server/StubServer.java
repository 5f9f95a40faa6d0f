/*
 * A small working stand-in for the festival app's web service, its image hosts and its web pages
 * (app-host.example, events.example, media-host.example, festival.example), which cannot be had.
 * It keeps its state in memory: accounts and passwords, the OTPs it "e-mails" (held here, see
 * otpFor, and printed to stdout), profiles and uploaded images, push tokens, the feed, surveys and
 * their answers, treasure-hunt questions and submissions, incidents with media, follows, spam
 * marks, reviews, alerts with their counter and emergency contacts. It starts from seed.json next
 * to this class; what the app writes changes what it reads next.
 *
 * The app reaches it through the JVM's proxy setting, not a code change: with
 * http.proxyHost=127.0.0.1 and http.proxyPort=<port>, every http:// request arrives here with its
 * original absolute path and Host header. Routes: POST /web_service/<endpoint> (form, JSON or
 * multipart) -> {"status", "message", "data"}; GET /images/<name> (any host); GET /terms.php,
 * /pointtable.php, /aboutus.php (any host).
 *
 * On its own (test classes and resources built, gson on the class path):
 *   java -cp target/test-classes:<gson-2.8.5.jar> server.StubServer 8080
 *   curl -x http://127.0.0.1:8080 -d 'email=demo@festival.example&password=demo1234' \
 *       http://app-host.example/web_service/login.php
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

    /** Media and nested profile images are sent as full URLs on this host. */
    private static final String IMAGE_URL = "http://app-host.example/images/";
    private static final int PAGE_SIZE = 10;
    /** An open incident older than this is overdue. */
    private static final long OVERDUE_MILLIS = 48L * 3600 * 1000;
    private static final String[] USER_KEYS = {"user_id", "fullname", "email", "mobile", "gender", "birthday",
            "college_name", "studing_year", "profile_image"};
    private static final String[] INCIDENT_KEYS = {"complainId", "type", "status", "victimName", "description",
            "address", "latitude", "longitude", "incidentDate", "createdAt", "age", "gender", "height", "complexion",
            "contactName", "contactMobile"};
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, String> imageTypes = new ConcurrentHashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private final Random random = new SecureRandom();

    // The rest is guarded by this. Rows are JsonObjects with the wire keys plus private ones
    // (password, verified, user_id of the owner, followers, spamBy, helpfulBy, media names).
    private final List<String> colleges = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();       // e-mail (lower case) -> OTP not yet used
    private final Map<String, String> lastOtps = new HashMap<>();   // e-mail (lower case) -> last OTP issued
    private final Map<String, String> tokens = new HashMap<>();     // user_id -> push token
    private final List<JsonObject> feed = new ArrayList<>();
    private final List<JsonObject> surveys = new ArrayList<>();
    private final Map<String, Map<String, String>> surveyAnswers = new HashMap<>(); // survey id -> user_id -> option
    private final List<JsonObject> questions = new ArrayList<>();
    private final Map<String, Set<String>> solved = new LinkedHashMap<>();         // user_id -> treasure ids
    private final List<JsonObject> incidents = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<JsonObject> alerts = new ArrayList<>();
    private final Map<String, Integer> badges = new HashMap<>();                  // user_id -> unread alerts
    private final List<JsonObject> contacts = new ArrayList<>();
    private final List<JsonObject> collegePoints = new ArrayList<>();
    private int nextId = 1000;

    private StubServer(int port) throws IOException {
        loadSeed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            System.out.println("[stub] listening on 127.0.0.1:" + server.port());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last OTP "e-mailed" to that address, or null. */
    public synchronized String otpFor(String email) {
        return lastOtps.get(email == null ? "" : email.trim().toLowerCase(Locale.ROOT));
    }

    /** The push token notify.php recorded for the user, or null. */
    public synchronized String tokenFor(String userId) {
        return tokens.get(userId);
    }

    /** The user's unread alert counter (Notification/clearNotificatonBadge sets it to 0). */
    public synchronized int badgeFor(String userId) {
        return badges.getOrDefault(userId, 0);
    }

    /** Empties the feed: dashboard.php then answers an empty list. */
    public synchronized void clearFeed() {
        feed.clear();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("[stub] run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port()
                + "; demo account demo@festival.example / demo1234");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null)
            host = ex.getRequestURI().getHost();
        try {
            if (path.startsWith("/web_service/")) {
                api(ex, host, path);
            } else if (path.startsWith("/images/")) {
                String name = path.substring("/images/".length());
                byte[] data = images.get(name);
                System.out.println("[stub] " + ex.getRequestMethod() + " " + host + path + " -> "
                        + (data == null ? "404" : data.length + " bytes"));
                if (data == null)
                    send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                else
                    send(ex, 200, imageTypes.getOrDefault(name, "image/png"), data);
            } else if (path.equals("/terms.php") || path.equals("/aboutus.php") || path.equals("/pointtable.php")) {
                System.out.println("[stub] " + ex.getRequestMethod() + " " + host + path);
                String page = path.equals("/pointtable.php") ? pointTable() : pages.get(path.substring(1, path.length() - 4));
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                System.out.println("[stub] " + ex.getRequestMethod() + " " + host + path + " -> 404");
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String host, String path) throws IOException {
        String endpoint = path.substring("/web_service/".length());
        Req r = Req.read(ex);
        JsonObject res;
        synchronized (this) {
            res = call(endpoint, r);
        }
        StringBuilder line = new StringBuilder("[stub] ").append(ex.getRequestMethod()).append(' ').append(host)
                .append(path);
        r.fields.forEach((k, v) -> {
            if (!k.toLowerCase(Locale.ROOT).contains("password"))
                line.append(' ').append(k).append('=').append(shorten(String.join(",", v)));
        });
        for (Part p : r.files)
            line.append(' ').append(p.name).append("=<").append(p.filename).append(", ").append(p.data.length)
                    .append(" bytes>");
        if (res == null) {
            System.out.println(line.append(" -> 404"));
            send(ex, 404, "application/json; charset=utf-8",
                    "{\"status\":0,\"message\":\"Unknown endpoint\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        System.out.println(line.append(" -> ").append(res.get("status")).append(' ').append(res.get("message")));
        send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String shorten(String s) {
        return s.length() > 60 ? s.substring(0, 57) + "..." : s;
    }

    private JsonObject call(String endpoint, Req r) {
        String viewer = r.get("userId");
        switch (endpoint) {
            case "login.php": return login(r);
            case "register.php": return register(r);
            case "college_list.php": return collegeList();
            case "verifyRegistrationCode.php": return verifyCode(r);
            case "resendVerificationCode.php": return sendCode(r, r.get("otpFor"));
            case "forgotpassword.php": return sendCode(r, "forgot_password");
            case "updateUserProfile.php": return updateProfile(r);
            case "notify.php": return registerDevice(r);
            case "User/changeMobile": return changeEmail(r);
            case "User/setPassword": return setPassword(r);
            case "User/logout": return logout(r);
            case "User/updateLocation": return updateLocation(r);
            case "User/getContactList": return contactList(r);
            case "User/addContact": return addContact(r);
            case "User/deleteContact": return contacts.removeIf(c -> s(c, "contactId").equals(r.get("contactId")))
                    ? ok("Contact deleted", new JsonObject()) : fail("Contact not found");
            case "dashboard.php": return dashboard();
            case "getPendingSurvay.php": return pendingSurveys(r);
            case "submitSurvay.php": return submitSurvey(r);
            case "getTreasureHunt.php": return treasureHunt();
            case "submitTreasureHunt.php": return submitTreasureHunt(r);
            case "Complain/getListForDashboard": return incidentPage(r, false, i -> s(i, "status").equals("open")
                    && Arrays.asList("", "all", s(i, "type")).contains(r.get("type")) && !has(i, "spamBy", viewer), "createdAt", true);
            case "Complain/getMyList": return incidentPage(r, true, i -> s(i, "user_id").equals(viewer), "createdAt", true);
            case "Complain/getFollowingList": return incidentPage(r, true, i -> has(i, "followers", viewer), "createdAt", true);
            case "Complain/getListForMyReview": return incidentPage(r, true, i -> reviewedBy(i, viewer), "createdAt", true);
            case "Complain/getOverdueList": return incidentPage(r, false, i -> s(i, "status").equals("open")
                    && millis(s(i, "createdAt")) < System.currentTimeMillis() - OVERDUE_MILLIS, "createdAt", false);
            case "Complain/getRecentClosureList": return incidentPage(r, false, i -> s(i, "status").equals("close"), "closedAt", true);
            case "Complain/getDetail": return incident(r.get("complainId")) == null ? fail("Report not found")
                    : ok("Report detail", incidentJson(incident(r.get("complainId")), viewer));
            case "Complain/changeStatus": return changeIncidentStatus(r);
            case "Complain/changeFollowStatus": return flag(incident(r.get("complainId")), "followers", viewer,
                    r.get("isFollow"), "Report not found", "You are following this report", "You stopped following this report");
            case "Complain/changeSpamStatus": return flag(incident(r.get("complainId")), "spamBy", viewer,
                    r.get("isSpam"), "Report not found", "The report is marked as spam", "The spam mark is removed");
            case "Complain/save": return saveIncident(r);
            case "Review/getListForComplain": return incidentReviews(r);
            case "Review/save": return saveReview(r);
            case "Review/delete": return reviews.removeIf(x -> s(x, "reviewId").equals(r.get("reviewId")))
                    ? ok("Your response is deleted", new JsonObject()) : fail("Response not found");
            case "Review/changeHelpfulStatus": return changeHelpful(r);
            case "Review/changeSpamStatus": return flag(review(r.get("reviewId")), "spamBy", viewer, r.get("isSpam"),
                    "Response not found", "The response is marked as spam", "The spam mark is removed");
            case "Notification/getMyList": return alertList(r);
            case "Notification/clearNotificatonBadge": return clearBadge(r);
            default: return null;
        }
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        return o;
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject login(Req r) {
        String email = r.get("email"), password = r.raw("password");
        if (email.isEmpty() || password.isEmpty())
            return fail("Please enter your e-mail address and password");
        JsonObject u = userByEmail(email);
        if (u == null)
            return fail("No account is registered with this e-mail address");
        if (!s(u, "password").equals(password))
            return fail("Incorrect password");
        if (!u.get("verified").getAsBoolean())
            return fail("Please verify your e-mail address with the code we sent you before logging in");
        JsonArray data = new JsonArray();
        data.add(userJson(u));
        return ok("Login successful", data);
    }

    private JsonObject register(Req r) {
        String name = r.get("fullname"), email = r.get("email"), password = r.raw("password");
        if (name.isEmpty())
            return fail("Full name is required");
        if (email.isEmpty())
            return fail("E-mail address is required");
        if (password.isEmpty())
            return fail("Password is required");
        if (!EMAIL.matcher(email).matches())
            return fail("Please enter a valid e-mail address");
        if (userByEmail(email) != null)
            return fail("An account with this e-mail address already exists");
        Part image = r.file("image");
        if (image != null && imageType(image.data) == null)
            return fail("The profile image must be a PNG, JPEG, GIF or WebP picture");
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(nextId++));
        u.addProperty("password", password);
        u.addProperty("verified", false);
        u.addProperty("profile_image", image == null ? "" : storeImage("profile", image));
        for (String k : new String[]{"fullname", "email", "mobile", "gender", "birthday", "college_name", "studing_year"})
            u.addProperty(k, r.get(k));
        users.put(s(u, "user_id"), u);
        sendOtp(email, "register");
        return ok("Registration successful. We have sent a verification code to " + email, new JsonObject());
    }

    private JsonObject collegeList() {
        JsonArray data = new JsonArray();
        for (int i = 0; i < colleges.size(); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("college_id", String.valueOf(i + 1));
            c.addProperty("college_name", colleges.get(i));
            data.add(c);
        }
        return ok("College list", data);
    }

    private JsonObject verifyCode(Req r) {
        String email = r.get("email"), code = r.get("verification_code");
        if (email.isEmpty() || code.isEmpty())
            return fail("Please enter the verification code");
        JsonObject u = userByEmail(email);
        if (u == null)
            return fail("No account is registered with this e-mail address");
        String key = email.toLowerCase(Locale.ROOT);
        if (!code.equals(otps.get(key)))
            return fail("Invalid OTP");
        otps.remove(key);
        // The code proves the address, whatever the flow (register, splash, forgot_password, ...).
        u.addProperty("verified", true);
        JsonObject data = new JsonObject();
        data.addProperty("userId", s(u, "user_id"));
        return ok("Verification successful", data);
    }

    /** Resend and forgot password: a new OTP to a known address. */
    private JsonObject sendCode(Req r, String purpose) {
        String email = r.get("email");
        if (email.isEmpty())
            return fail("E-mail address is required");
        if (userByEmail(email) == null)
            return fail("No account is registered with this e-mail address");
        sendOtp(email, purpose);
        return ok("We have sent a verification code to " + email, new JsonObject());
    }

    private JsonObject setPassword(Req r) {
        JsonObject u = users.get(r.get("userId"));
        if (u == null)
            return fail("User not found");
        if (r.raw("password").isEmpty())
            return fail("Password is required");
        u.addProperty("password", r.raw("password"));
        return ok("Your password has been changed", new JsonObject());
    }

    private JsonObject updateProfile(Req r) {
        JsonObject u = users.get(r.get("user_id"));
        if (u == null)
            return fail("User not found");
        String name = r.get("fullname"), email = r.get("email");
        if (name.isEmpty())
            return fail("Full name is required");
        if (!EMAIL.matcher(email).matches())
            return fail("Please enter a valid e-mail address");
        JsonObject other = userByEmail(email);
        if (other != null && other != u)
            return fail("An account with this e-mail address already exists");
        Part image = r.file("image");
        if (image != null && imageType(image.data) == null)
            return fail("The profile image must be a PNG, JPEG, GIF or WebP picture");
        for (String k : new String[]{"fullname", "email", "mobile", "gender", "birthday", "college_name", "studing_year"})
            if (r.fields.containsKey(k))
                u.addProperty(k, r.get(k));
        if (!r.raw("password").isEmpty())
            u.addProperty("password", r.raw("password"));
        if (image != null)
            u.addProperty("profile_image", storeImage("profile", image));
        return ok("Your profile has been updated", userJson(u));
    }

    private JsonObject registerDevice(Req r) {
        String userId = r.get("user_id"), token = r.get("device_id");
        if (users.get(userId) == null)
            return fail("User not found");
        if (token.isEmpty())
            return fail("Device token is required");
        tokens.put(userId, token);
        return ok("Device registered", new JsonObject());
    }

    /**
     * "mobile" carries the new e-mail address. A just-registered account is "0" on the device (its
     * real id arrives with verification), so the stand-in's rule is: userId "0" means the newest
     * account that is not verified yet.
     */
    private JsonObject changeEmail(Req r) {
        String userId = r.get("userId"), email = r.get("mobile");
        JsonObject u = null;
        if ("0".equals(userId)) {
            for (JsonObject x : users.values())
                if (!x.get("verified").getAsBoolean())
                    u = x;
        } else {
            u = users.get(userId);
        }
        if (u == null)
            return fail("User not found");
        if (!EMAIL.matcher(email).matches())
            return fail("Please enter a valid e-mail address");
        JsonObject other = userByEmail(email);
        if (other != null && other != u)
            return fail("An account with this e-mail address already exists");
        otps.remove(s(u, "email").toLowerCase(Locale.ROOT));
        u.addProperty("email", email);
        sendOtp(email, "change_email");
        return ok("We have sent a verification code to " + email, new JsonObject());
    }

    private JsonObject logout(Req r) {
        // Logging out always succeeds; it forgets the user's push token.
        tokens.remove(r.get("userId"));
        return ok("Logged out", new JsonObject());
    }

    private JsonObject updateLocation(Req r) {
        JsonObject u = users.get(r.get("userId"));
        if (u == null)
            return fail("User not found");
        for (String k : new String[]{"latitude", "longitude", "address"})
            u.addProperty(k, r.get(k));
        return ok("Location updated", new JsonObject());
    }

    private void sendOtp(String email, String purpose) {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        String key = email.trim().toLowerCase(Locale.ROOT);
        otps.put(key, otp);
        lastOtps.put(key, otp);
        System.out.println("[stub] e-mail to " + email + ": your verification code is " + otp + " (" + purpose + ")");
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : users.values())
            if (s(u, "email").equalsIgnoreCase(email.trim()))
                return u;
        return null;
    }

    private static JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : USER_KEYS)
            o.addProperty(k, s(u, k));
        return o;
    }

    /** The poster of an incident or review, as the list adapters read it (full image URL). */
    private JsonObject posterJson(String userId) {
        JsonObject u = users.get(userId), o = new JsonObject();
        o.addProperty("user_id", u == null ? "" : userId);
        o.addProperty("fullname", u == null ? "" : s(u, "fullname"));
        o.addProperty("mobile", u == null ? "" : s(u, "mobile"));
        o.addProperty("profile_image", u == null || s(u, "profile_image").isEmpty() ? "" : IMAGE_URL + s(u, "profile_image"));
        return o;
    }

    // ---------------------------------------------------------------- contacts

    private JsonObject contactList(Req r) {
        String userId = r.get("userId");
        if (users.get(userId) == null)
            return fail("User not found");
        JsonArray list = new JsonArray();
        for (JsonObject c : contacts)
            if (s(c, "user_id").equals(userId))
                list.add(pick(c, "contactId", "name", "mobile", "type"));
        JsonObject data = new JsonObject();
        data.addProperty("hasMoreRecords", false);
        data.add("contactList", list);
        return ok("Contact list", data);
    }

    private JsonObject addContact(Req r) {
        String userId = r.get("userId"), name = r.get("name"), mobile = r.get("mobile");
        if (users.get(userId) == null)
            return fail("User not found");
        if (name.isEmpty() || mobile.isEmpty())
            return fail("Name and mobile number are required");
        for (JsonObject c : contacts)
            if (s(c, "user_id").equals(userId) && s(c, "mobile").equals(mobile))
                return fail("This number is already in your emergency contacts");
        JsonObject c = new JsonObject();
        c.addProperty("contactId", String.valueOf(nextId++));
        c.addProperty("user_id", userId);
        c.addProperty("name", name);
        c.addProperty("mobile", mobile);
        c.addProperty("type", "personal");
        contacts.add(c);
        return ok("Contact added", pick(c, "contactId", "name", "mobile", "type"));
    }

    // ---------------------------------------------------------------- feed, surveys, treasure hunt

    private JsonObject dashboard() {
        JsonArray data = new JsonArray();
        feed.forEach(item -> data.add(item.deepCopy()));
        return ok("Dashboard", data);
    }

    private JsonObject pendingSurveys(Req r) {
        String userId = r.get("userid");
        JsonArray data = new JsonArray();
        for (JsonObject survey : surveys)
            if (!surveyAnswers.get(s(survey, "remain_id")).containsKey(userId))
                data.add(survey.deepCopy());
        return ok("Pending surveys", data);
    }

    private JsonObject submitSurvey(Req r) {
        String userId = r.get("user_id"), option = r.get("selected_option");
        Map<String, String> answers = surveyAnswers.get(r.get("survay_id"));
        if (users.get(userId) == null)
            return fail("User not found");
        if (answers == null)
            return fail("Survey not found");
        if (!Arrays.asList("1", "2", "3", "4").contains(option))
            return fail("Please choose one of the options");
        if (answers.containsKey(userId))
            return fail("You have already answered this survey");
        answers.put(userId, option);
        return ok("Thank you for your answer!", new JsonObject());
    }

    private JsonObject treasureHunt() {
        JsonArray data = new JsonArray();
        questions.forEach(q -> data.add(q.deepCopy()));
        return ok("Treasure hunt", data);
    }

    private JsonObject submitTreasureHunt(Req r) {
        String userId = r.get("user_id");
        if (users.get(userId) == null)
            return fail("User not found");
        Set<String> known = questions.stream().map(q -> s(q, "treasure_id")).collect(Collectors.toSet());
        Set<String> ids = new HashSet<>();
        for (String id : r.get("answer_list").split(","))
            if (!id.trim().isEmpty())
                ids.add(id.trim());
        if (ids.isEmpty())
            return fail("Solve at least one clue before submitting");
        if (!known.containsAll(ids))
            return fail("Unknown clue in the answer list");
        solved.computeIfAbsent(userId, k -> new HashSet<>()).addAll(ids);
        return ok("Your answers are recorded: " + solved.get(userId).size() + " of " + questions.size()
                + " clues solved", new JsonObject());
    }

    // ---------------------------------------------------------------- incidents

    /** One page of incidents that pass the filter, as the viewer sees them; "mine" lists need a known user. */
    private JsonObject incidentPage(Req r, boolean mine, Predicate<JsonObject> filter, String timeKey,
                                    boolean newestFirst) {
        String viewer = r.get("userId");
        if (mine && users.get(viewer) == null)
            return fail("User not found");
        return page(r, "complainList", sorted(incidents, filter, timeKey, newestFirst), i -> incidentJson(i, viewer));
    }

    private boolean reviewedBy(JsonObject i, String userId) {
        return reviews.stream().anyMatch(x -> s(x, "user_id").equals(userId) && s(x, "complainId").equals(s(i, "complainId")));
    }

    private JsonObject changeIncidentStatus(Req r) {
        String userId = r.get("userId"), status = r.get("status");
        JsonObject i = incident(r.get("complainId"));
        if (i == null)
            return fail("Report not found");
        if (!s(i, "user_id").equals(userId))
            return fail("Only the person who posted the report can change its status");
        if (!status.equals("open") && !status.equals("close"))
            return fail("Invalid status");
        if (!s(i, "status").equals(status) && status.equals("close")) {
            i.addProperty("closedAt", now());
            alert(followersOf(i, userId), "The report about " + s(i, "victimName") + " was closed", firstMedia(i));
        }
        i.addProperty("status", status);
        return ok(status.equals("close") ? "The report is closed" : "The report is open again", new JsonObject());
    }

    private JsonObject saveIncident(Req r) {
        String userId = r.get("userId"), id = r.get("complainId"), type = r.get("type");
        if (users.get(userId) == null)
            return fail("User not found");
        JsonObject i = id.isEmpty() ? null : incident(id);
        if (!id.isEmpty() && i == null)
            return fail("Report not found");
        if (i != null && !s(i, "user_id").equals(userId))
            return fail("Only the person who posted the report can edit it");
        if (r.get("victimName").isEmpty() || r.get("description").isEmpty())
            return fail("Name and description are required");
        if (!type.equals("lost") && !type.equals("found"))
            return fail("Type must be lost or found");
        String date = r.get("incidentDate").isEmpty() ? now() : serverTime(r.get("incidentDate"));
        if (date == null)
            return fail("Invalid incident date");
        for (Part p : r.files("media"))
            if (imageType(p.data) == null)
                return fail("Only PNG, JPEG, GIF or WebP pictures can be attached");
        if (i == null) {
            i = new JsonObject();
            i.addProperty("complainId", String.valueOf(nextId++));
            i.addProperty("user_id", userId);
            i.addProperty("status", "open");
            i.addProperty("createdAt", now());
            i.add("media", new JsonArray());
            i.add("followers", new JsonArray());
            i.add("spamBy", new JsonArray());
            incidents.add(i);
        }
        for (String k : new String[]{"type", "victimName", "description", "address", "contactName", "contactMobile",
                "age", "gender", "height", "complexion", "latitude", "longitude"})
            i.addProperty(k, r.get(k));
        i.addProperty("incidentDate", date);
        List<String> deleted = Arrays.asList(r.get("deleteMediaIds").split(","));
        JsonArray media = i.getAsJsonArray("media");
        for (int k = media.size() - 1; k >= 0; k--)
            if (deleted.contains(s(media.get(k).getAsJsonObject(), "mediaId")))
                media.remove(k);
        for (Part p : r.files("media"))
            media.add(mediaRow(storeImage("complain", p)));
        return ok(id.isEmpty() ? "Your report is posted" : "Your report is updated", incidentJson(i, userId));
    }

    private JsonObject incidentJson(JsonObject i, String viewer) {
        JsonObject o = pick(i, INCIDENT_KEYS);
        for (String k : new String[]{"latitude", "longitude"})
            if (s(i, k).isEmpty())
                o.addProperty(k, "0");
        o.add("media", mediaJson(i));
        o.add("user", posterJson(s(i, "user_id")));
        List<JsonObject> rs = sorted(reviews, x -> s(x, "complainId").equals(s(i, "complainId")), "createdAt", true);
        o.addProperty("totalReview", String.valueOf(rs.size()));
        o.addProperty("totalFollower", String.valueOf(i.getAsJsonArray("followers").size()));
        o.addProperty("isFollow", has(i, "followers", viewer) ? "1" : "0");
        // The list adapters read lastReview on every row: without a response it is an empty object.
        o.add("lastReview", rs.isEmpty() ? new JsonObject() : reviewJson(rs.get(0), viewer));
        return o;
    }

    private JsonObject incident(String id) {
        for (JsonObject i : incidents)
            if (s(i, "complainId").equals(id))
                return i;
        return null;
    }

    private List<String> followersOf(JsonObject i, String except) {
        List<String> list = new ArrayList<>();
        i.getAsJsonArray("followers").forEach(e -> list.add(e.getAsString()));
        list.remove(except);
        return list;
    }

    private static String firstMedia(JsonObject row) {
        JsonArray media = row.getAsJsonArray("media");
        return media.size() == 0 ? "" : s(media.get(0).getAsJsonObject(), "name");
    }

    // ---------------------------------------------------------------- reviews

    private JsonObject incidentReviews(Req r) {
        String viewer = r.get("userId"), id = r.get("complainId");
        if (incident(id) == null)
            return fail("Report not found");
        return page(r, "reviewList", sorted(reviews, x -> s(x, "complainId").equals(id) && !has(x, "spamBy", viewer),
                "createdAt", true), x -> reviewJson(x, viewer));
    }

    private JsonObject saveReview(Req r) {
        String userId = r.get("userId");
        JsonObject u = users.get(userId), i = incident(r.get("complainId"));
        if (u == null)
            return fail("User not found");
        if (i == null)
            return fail("Report not found");
        if (r.get("description").isEmpty())
            return fail("Please write your response");
        String date = r.get("reviewDate").isEmpty() ? now() : serverTime(r.get("reviewDate"));
        if (date == null)
            return fail("Invalid response date");
        for (Part p : r.files("media"))
            if (imageType(p.data) == null)
                return fail("Only PNG, JPEG, GIF or WebP pictures can be attached");
        JsonObject x = new JsonObject();
        x.addProperty("reviewId", String.valueOf(nextId++));
        x.addProperty("complainId", s(i, "complainId"));
        x.addProperty("user_id", userId);
        for (String k : new String[]{"description", "address", "latitude", "longitude", "contactName", "contactMobile"})
            x.addProperty(k, r.get(k));
        x.addProperty("reviewDate", date);
        x.addProperty("createdAt", now());
        JsonArray media = new JsonArray();
        for (Part p : r.files("media"))
            media.add(mediaRow(storeImage("review", p)));
        x.add("media", media);
        x.add("helpfulBy", new JsonArray());
        x.add("spamBy", new JsonArray());
        reviews.add(x);
        List<String> notify = followersOf(i, userId);
        if (!s(i, "user_id").equals(userId) && !notify.contains(s(i, "user_id")))
            notify.add(s(i, "user_id"));
        alert(notify, s(u, "fullname") + " responded to the report about " + s(i, "victimName"), firstMedia(i));
        return ok("Your response is posted", reviewJson(x, userId));
    }

    private JsonObject changeHelpful(Req r) {
        JsonObject x = review(r.get("reviewId"));
        if (x != null && s(x, "user_id").equals(r.get("userId")))
            return fail("You cannot mark your own response as helpful");
        return flag(x, "helpfulBy", r.get("userId"), r.get("isHelpful"),
                "Response not found", "Marked as helpful", "The helpful mark is removed");
    }

    private JsonObject reviewJson(JsonObject x, String viewer) {
        JsonObject o = pick(x, "reviewId", "complainId", "description", "address", "reviewDate", "createdAt",
                "latitude", "longitude");
        for (String k : new String[]{"latitude", "longitude"})
            if (s(x, k).isEmpty())
                o.addProperty(k, "0");
        boolean mine = has(x, "helpfulBy", viewer);
        o.addProperty("isHelpfulByMe", mine ? "1" : "0");
        o.addProperty("isHelpfulByOther", x.getAsJsonArray("helpfulBy").size() > (mine ? 1 : 0) ? "1" : "0");
        o.add("media", mediaJson(x));
        o.add("user", posterJson(s(x, "user_id")));
        return o;
    }

    private JsonObject review(String id) {
        for (JsonObject x : reviews)
            if (s(x, "reviewId").equals(id))
                return x;
        return null;
    }

    // ---------------------------------------------------------------- alerts

    private JsonObject alertList(Req r) {
        String viewer = r.get("userId");
        if (users.get(viewer) == null)
            return fail("User not found");
        return page(r, "notificationList", sorted(alerts, a -> s(a, "user_id").equals(viewer), "createdAt", true), a -> {
            JsonObject o = pick(a, "message", "createdAt"), other = new JsonObject();
            other.addProperty("mediaUrl", s(a, "media").isEmpty() ? "" : IMAGE_URL + s(a, "media"));
            o.add("otherParam", other);
            return o;
        });
    }

    private JsonObject clearBadge(Req r) {
        if (users.get(r.get("userId")) == null)
            return fail("User not found");
        badges.put(r.get("userId"), 0);
        return ok("Badge cleared", new JsonObject());
    }

    private void alert(List<String> userIds, String message, String media) {
        for (String userId : userIds) {
            JsonObject a = new JsonObject();
            a.addProperty("user_id", userId);
            a.addProperty("message", message);
            a.addProperty("createdAt", now());
            a.addProperty("media", media);
            alerts.add(a);
            badges.merge(userId, 1, Integer::sum);
            System.out.println("[stub] push to user " + userId + " (token " + tokens.get(userId) + "): " + message);
        }
    }

    // ---------------------------------------------------------------- shared helpers

    /** A "1"/"0" mark of one user on a row (follow, spam, helpful). */
    private static JsonObject flag(JsonObject row, String key, String userId, String value, String missing,
                                   String on, String off) {
        if (row == null)
            return fail(missing);
        if (userId.isEmpty())
            return fail("User not found");
        if (!value.equals("1") && !value.equals("0"))
            return fail("Invalid value");
        JsonArray set = row.getAsJsonArray(key);
        set.remove(new JsonPrimitive(userId));
        if (value.equals("1"))
            set.add(userId);
        return ok(value.equals("1") ? on : off, new JsonObject());
    }

    private static boolean has(JsonObject row, String key, String userId) {
        return row.getAsJsonArray(key).contains(new JsonPrimitive(userId));
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, Predicate<JsonObject> filter, String timeKey,
                                           boolean newestFirst) {
        Comparator<JsonObject> byTime = Comparator.comparing(row -> s(row, timeKey));
        return rows.stream().filter(filter).sorted(newestFirst ? byTime.reversed() : byTime)
                .collect(Collectors.toList());
    }

    private static JsonObject page(Req r, String key, List<JsonObject> rows, Function<JsonObject, JsonObject> render) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.get("pageNumber")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE), to = Math.min(rows.size(), from + PAGE_SIZE);
        JsonArray list = new JsonArray();
        rows.subList(from, to).forEach(row -> list.add(render.apply(row)));
        JsonObject data = new JsonObject();
        data.addProperty("hasMoreRecords", to < rows.size());
        data.add(key, list);
        return ok(list.size() == 0 ? "No records found" : "Records found", data);
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys)
            o.addProperty(k, s(row, k));
        return o;
    }

    private static String s(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private JsonObject mediaRow(String name) {
        JsonObject m = new JsonObject();
        m.addProperty("mediaId", String.valueOf(nextId++));
        m.addProperty("name", name);
        return m;
    }

    private static JsonArray mediaJson(JsonObject row) {
        JsonArray list = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("media")) {
            JsonObject m = new JsonObject();
            m.addProperty("mediaId", s(e.getAsJsonObject(), "mediaId"));
            m.addProperty("mediaUrl", IMAGE_URL + s(e.getAsJsonObject(), "name"));
            list.add(m);
        }
        return list;
    }

    private String storeImage(String folder, Part p) {
        String type = imageType(p.data);
        String name = folder + "/" + (nextId++) + "." + type.substring("image/".length()).replace("jpeg", "jpg");
        images.put(name, p.data);
        imageTypes.put(name, type);
        return name;
    }

    /** The picture's type from its first bytes, or null when it is not a picture. */
    private static String imageType(byte[] d) {
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G')
            return "image/png";
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8)
            return "image/jpeg";
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F')
            return "image/gif";
        if (d.length > 12 && d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' && d[8] == 'W' && d[9] == 'E'
                && d[10] == 'B' && d[11] == 'P')
            return "image/webp";
        return null;
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        return f;
    }

    private static String now() {
        return format("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String hoursAgo(JsonObject row, String key) {
        long hours = row.has(key) ? row.get(key).getAsLong() : 0;
        return format("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600 * 1000));
    }

    /** The client's "yyyy-MM-dd HH:mm" (or with seconds) as the server's "yyyy-MM-dd HH:mm:ss"; null if invalid. */
    private static String serverTime(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return format("yyyy-MM-dd HH:mm:ss").format(format(pattern).parse(text));
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static long millis(String time) {
        try {
            return format("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private synchronized String pointTable() {
        StringBuilder html = new StringBuilder("<h1>Point table</h1><table border=\"1\" cellpadding=\"4\">"
                + "<tr><th>College</th><th>Points</th></tr>");
        for (JsonObject c : collegePoints)
            html.append("<tr><td>").append(escape(s(c, "college_name"))).append("</td><td>").append(s(c, "points"))
                    .append("</td></tr>");
        html.append("</table><h2>Treasure hunt</h2><table border=\"1\" cellpadding=\"4\">"
                + "<tr><th>Name</th><th>College</th><th>Clues solved</th></tr>");
        solved.entrySet().stream().sorted((x, y) -> y.getValue().size() - x.getValue().size()).forEach(e -> {
            JsonObject u = users.getOrDefault(e.getKey(), new JsonObject());
            html.append("<tr><td>").append(escape(s(u, "fullname"))).append("</td><td>")
                    .append(escape(s(u, "college_name"))).append("</td><td>").append(e.getValue().size())
                    .append("</td></tr>");
        });
        return wrap("Point table", html.append("</table>").toString());
    }

    private static String wrap(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null)
                throw new IOException("server/seed.json is not on the class path");
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        seed.getAsJsonArray("colleges").forEach(c -> colleges.add(c.getAsString()));
        for (JsonObject u : rows(seed, "users"))
            users.put(s(u, "user_id"), u);
        feed.addAll(rows(seed, "feed"));
        for (JsonObject survey : rows(seed, "surveys")) {
            survey.addProperty("type", "survay");
            surveys.add(survey);
            surveyAnswers.put(s(survey, "remain_id"), new HashMap<>());
        }
        questions.addAll(rows(seed, "treasure_hunt"));
        for (JsonObject i : rows(seed, "incidents")) {
            i.addProperty("createdAt", hoursAgo(i, "hoursAgo"));
            i.addProperty("incidentDate", hoursAgo(i, "hoursAgo"));
            if (i.has("closedHoursAgo"))
                i.addProperty("closedAt", hoursAgo(i, "closedHoursAgo"));
            seedMedia(i);
            i.add("spamBy", new JsonArray());
            incidents.add(i);
        }
        for (JsonObject x : rows(seed, "reviews")) {
            x.addProperty("createdAt", hoursAgo(x, "hoursAgo"));
            x.addProperty("reviewDate", hoursAgo(x, "hoursAgo"));
            seedMedia(x);
            x.add("spamBy", new JsonArray());
            reviews.add(x);
        }
        for (JsonObject a : rows(seed, "alerts")) {
            a.addProperty("createdAt", hoursAgo(a, "hoursAgo"));
            alerts.add(a);
            badges.merge(s(a, "user_id"), 1, Integer::sum);
        }
        contacts.addAll(rows(seed, "contacts"));
        collegePoints.addAll(rows(seed, "college_points"));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            images.put(e.getKey(), png(Integer.parseInt(e.getValue().getAsString(), 16)));
            imageTypes.put(e.getKey(), "image/png");
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet())
            pages.put(e.getKey(), wrap(s(e.getValue().getAsJsonObject(), "title"), s(e.getValue().getAsJsonObject(), "body")));
    }

    private static List<JsonObject> rows(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private void seedMedia(JsonObject row) {
        JsonArray media = new JsonArray();
        row.getAsJsonArray("media").forEach(name -> media.add(mediaRow(name.getAsString())));
        row.add("media", media);
    }

    /** A 16 x 16 PNG of one colour, the placeholder for every seeded picture. */
    private static byte[] png(int rgb) throws IOException {
        int size = 16;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++)
                    z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- request bodies

    /** One uploaded file of a multipart body. */
    static final class Part {
        final String name, filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    /** The fields (query, form, JSON or multipart text parts) and files of one request. */
    static final class Req {
        final Map<String, List<String>> fields = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();

        /** The field trimmed, "" when absent. */
        String get(String key) {
            return raw(key).trim();
        }

        String raw(String key) {
            List<String> values = fields.get(key);
            return values == null || values.isEmpty() ? "" : values.get(0);
        }

        Part file(String name) {
            List<Part> list = files(name);
            return list.isEmpty() ? null : list.get(0);
        }

        List<Part> files(String name) {
            return files.stream().filter(p -> p.name.equals(name)).collect(Collectors.toList());
        }

        void add(String key, String value) {
            if (key.endsWith("[]"))
                key = key.substring(0, key.length() - 2);
            fields.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            byte[] body = ex.getRequestBody().readAllBytes();
            r.form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            String lower = type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(type);
                if (m.find())
                    r.multipart(body, m.group(1) != null ? m.group(1) : m.group(2));
            } else if (lower.startsWith("application/json")) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty())
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonArray())
                            e.getValue().getAsJsonArray().forEach(v -> r.add(e.getKey(), text(v)));
                        else
                            r.add(e.getKey(), text(e.getValue()));
                    }
            } else {
                r.form(new String(body, StandardCharsets.UTF_8));
            }
            return r;
        }

        private static String text(JsonElement v) {
            return v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }

        private void form(String text) {
            if (text == null || text.isEmpty())
                return;
            for (String pair : text.split("&")) {
                if (pair.isEmpty())
                    continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                    break;
                int headersEnd = indexOf(body, blank, start);
                int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + blank.length);
                if (next < 0)
                    break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
                byte[] data = Arrays.copyOfRange(body, headersEnd + blank.length, Math.max(end, headersEnd + blank.length));
                Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (file.find()) {
                        if (data.length > 0)
                            files.add(new Part(name.group(1), file.group(1), data));
                    } else {
                        add(name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++)
                    if (data[i + j] != pattern[j])
                        continue outer;
                return i;
            }
            return -1;
        }
    }
}
