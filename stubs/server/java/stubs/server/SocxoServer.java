/*
 * A stand-in for the app's backend, for tests and local runs (the real one can't be had). It
 * answers https://<tenant host>/api/2.3/... over TLS on 127.0.0.1:443 with the key in
 * target/stub-server.p12, from the data in stubs/server/data.json: it checks credentials, issues
 * random access tokens, answers 401 to a missing or unknown token, and keeps what the app changes
 * in memory until reset() or a restart. No mail goes out: the OTPs it would mail are written to
 * its log and kept for lastOtp(email). It also answers YouTube's resumable video upload (that
 * host is mapped here too).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SocxoServer {

    private static final String DATA_FILE = "stubs/server/data.json";
    private static final String API = "/api/2.3";
    private static final Pattern CATEGORY_BLURBS = Pattern.compile("/company/(\\d+)/blurbs");
    private static final Pattern SOCIAL_ACTION = Pattern.compile("/socialmedia/(Facebook|Twitter|LinkedIn)/(shorten|savepostdata|post|schedule)");
    private static final Pattern APP_SHORTEN = Pattern.compile("/socialmedia/(?!(?:Facebook|Twitter|LinkedIn)/)(\\w+)/shorten");
    private static final long USER_BLURB_BASE = 100000; // userBlurbId = userId * base + blurb id
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpsServer server;
    private static ExecutorService executor;
    private static JsonObject data;
    private static final Map<String, String> tokens = new HashMap<>();   // access token -> email
    private static final Map<String, String> otps = new HashMap<>();     // email -> last OTP
    private static final Set<String> otpVerified = new HashSet<>();

    private static class Reply {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[stub-server] listening on https://127.0.0.1:443" + API);
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        reset();
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "stubserver").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stub-server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", SocxoServer::handle);
        server.createContext("/upload/youtube/v3/videos", SocxoServer::youTubeUpload);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Reloads data.json and forgets tokens and OTPs. */
    public static synchronized void reset() throws IOException {
        try (Reader reader = new FileReader(DATA_FILE)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement user : data.getAsJsonArray("users")) // an account connected some days ago: its date from today
            for (JsonElement account : user.getAsJsonObject().getAsJsonArray("connectedAccounts"))
                if (account.getAsJsonObject().has("connectedDaysAgo"))
                    account.getAsJsonObject().addProperty("tokenCreatedOn", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            .format(LocalDateTime.now(ZoneOffset.UTC).minusDays(account.getAsJsonObject().remove("connectedDaysAgo").getAsLong())));
        tokens.clear();
        otps.clear();
        otpVerified.clear();
    }

    /** The last OTP made for this email (null if none), as written to the log. */
    public static synchronized String lastOtp(String email) {
        return otps.get(email.toLowerCase());
    }

    /** Changes a user's password now, as the web app or an admin would (no app screen does it). */
    public static synchronized void setPassword(String email, String password) {
        user(email).addProperty("password", password);
        user(email).addProperty("passwordUpdatedDate", now());
    }

    /** Unpublishes a blurb now, as an admin would: it leaves the lists and joins the unpublish list. */
    public static synchronized void unpublish(int blurbId) {
        blurb(blurbId).addProperty("unpublishedDate", now());
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = pairs(ex.getRequestURI().getRawQuery());
            String body = read(ex.getRequestBody());
            synchronized (SocxoServer.class) {
                reply = path.startsWith(API + "/")
                        ? route(ex.getRequestMethod(), path.substring(API.length()), query, body, ex.getRequestHeaders().getFirst("Authorization"))
                        : signInServices(ex.getRequestMethod(), path, query, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, message(1001, "Server error: " + e, ex.getRequestURI().getPath()));
        }
        System.out.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Reply route(String method, String path, Map<String, String> query, String body, String authorization) {
        switch (method + " " + path) {
            case "POST /tenant/validate": return tenantValidate(json(body));
            case "POST /oauth/login": return login(pairs(body));
            case "POST /account/sendOTP": return sendOtp(json(body));
            case "POST /account/validateOtp": return validateOtp(json(body));
            case "POST /account/register": return register(json(body));
            case "POST /account/forgotPassword": return forgotPassword(pairs(body), path);
        }
        String token = authorization == null ? "" : authorization.replaceFirst("(?i)^Bearer\\s*", "");
        JsonObject user = tokens.containsKey(token) ? user(tokens.get(token)) : null;
        if (user == null) return new Reply(401, message(401, "Authorization has been denied for this request.", path));
        switch (method + " " + path) {
            case "POST /oauth/logoff": tokens.remove(token); devices(user, json(body)); return ok(path);
            case "POST /notification/register": devices(user, json(body)).add(json(body)); return new Reply(200, message(1000, "Device registered", path));
            case "GET /tenant/appsettings": return appSettings(user, path);
            case "GET /tenant/appslist": return with(path, "providers", tenant().get("providers"));
            case "GET /tenant/MobileAppVersion": return with(path, "appPlatform", tenant().get("appPlatform"));
            case "GET /user/profile": return with(path, "user", profile(user));
            case "GET /user/settings": return with(path, "settings", settings(user));
            case "GET /user/settings/getschedulesettings": return with(path, "scheduleSettings", scheduleSettings(user));
            case "POST /user/GDPR": return with(path, "id", user.get("gdprId"));
            case "POST /user/GDPRUpdateStatus": return gdprAccept(user, path);
            case "GET /company/categories": return categories(path);
            case "GET /company/blurbs": return blurbs(user, null, query, path);
            case "GET /company/pinnedBlurbs": return pinned(user, path);
            case "GET /company/blurbs/poststatus": return postStatus(user, query.get("ids"), path);
            case "GET /socialmedia/schedule/count": return with(path, "count", GSON.toJsonTree(scheduledCount(user)));
            case "GET /Blurb/UnPublishBlurbList/blurbdate": return unpublished(query.get("blurbDate"), path);
            case "POST /Blurb/InAppReading": return inAppReading(user, json(body), path);
            case "GET /blurbs/preview": return preview(query.get("url"), path);
            case "POST /company/blurbs/suggest": return suggest(user, json(body), path);
            case "GET /user/contacts": return with(path, "contact", user.has("contacts") ? user.get("contacts") : new JsonArray());
            case "POST /socialmedia/gmail/post": return shareByEmail(user, json(body), path);
            case "POST /socialmedia/externalpost": return externalPost(user, json(body), path);
            case "POST /account/changepassword": return changePassword(user, json(body), path);
            case "POST /company/video/uploaded": return videoUploaded(user, json(body), path);
        }
        Reply reply = profileRoutes(method, path, query, body, user);
        if (reply == null) reply = settingsRoutes(method, path, body, user);
        if (reply != null) return reply;
        Matcher m = CATEGORY_BLURBS.matcher(path);
        if (method.equals("GET") && m.matches()) return blurbs(user, m.group(1), query, path);
        if (method.equals("POST") && path.equals("/company/blurbs/bookmark")) return bookmark(user, json(body), path);
        m = SOCIAL_ACTION.matcher(path);
        if (method.equals("POST") && m.matches()) return socialAction(user, m.group(1).toLowerCase(), m.group(2), json(body), path);
        m = APP_SHORTEN.matcher(path);
        if (method.equals("POST") && m.matches()) return shortenForApp(user, m.group(1), json(body), path);
        return new Reply(404, message(1002, "No such endpoint", path));
    }

    // ---- tenant and account

    private static Reply tenantValidate(JsonObject request) {
        JsonObject tenant = tenant();
        if (!string(tenant, "domainName").equalsIgnoreCase(string(request, "DomainName")))
            return new Reply(200, message(1002, "The domain name is not registered", "/tenant/validate"));
        JsonObject out = new JsonObject();
        for (String key : new String[]{"name", "isActivated", "country", "timezone", "organization", "domainName", "companyURL", "companyLogo", "isADFSAuthentication", "passwordComplexity"})
            out.add(key, tenant.get(key));
        out.add("userEmail", tenant.get("supportEmail"));
        return with("/tenant/validate", "tenant", out);
    }

    private static Reply login(Map<String, String> form) {
        JsonObject out = new JsonObject();
        if (!"password".equals(form.get("grant_type"))) {
            out.addProperty("error", "unsupported_grant_type");
            return new Reply(400, out);
        }
        JsonObject user = user(form.get("username"));
        if (user == null || !registered(user) || !string(user, "password").equals(form.get("password"))) {
            out.addProperty("error", "invalid_grant");
            out.addProperty("error_description", "The username or password is incorrect.");
            return new Reply(400, out);
        }
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, string(user, "email").toLowerCase());
        long expiresIn = 14 * 24 * 3600;
        Instant issued = Instant.now();
        out.addProperty("access_token", token);
        out.addProperty("token_type", "bearer");
        out.addProperty("expires_in", expiresIn);
        out.addProperty("userName", string(user, "email"));
        out.addProperty("userId", String.valueOf(user.get("userId").getAsInt()));
        out.addProperty(".issued", DateTimeFormatter.RFC_1123_DATE_TIME.format(issued.atOffset(ZoneOffset.UTC)));
        out.addProperty(".expires", DateTimeFormatter.RFC_1123_DATE_TIME.format(issued.plusSeconds(expiresIn).atOffset(ZoneOffset.UTC)));
        return new Reply(200, out);
    }

    private static Reply sendOtp(JsonObject request) {
        JsonObject user = user(string(request, "email"));
        JsonObject out = message(user == null ? 1002 : 1000, user == null ? "This email is not invited" : registered(user) ? "This email is already registered" : "OTP sent", "/account/sendOTP");
        out.addProperty("userExists", user != null);
        out.addProperty("isregistered", user != null && registered(user));
        if (user != null && !registered(user)) {
            String email = string(user, "email").toLowerCase();
            String otp = String.format("%06d", RANDOM.nextInt(1000000));
            otps.put(email, otp);
            otpVerified.remove(email);
            System.out.println("[stub-server] OTP for " + email + ": " + otp);
        }
        return new Reply(200, out);
    }

    private static Reply validateOtp(JsonObject request) {
        String email = string(request, "email").toLowerCase();
        boolean valid = otps.containsKey(email) && otps.get(email).equals(string(request, "otp"));
        if (valid) otpVerified.add(email);
        JsonObject out = message(valid ? 1000 : 1002, valid ? "OTP verified" : "Invalid OTP", "/account/validateOtp");
        out.addProperty("otpValidity", valid);
        return new Reply(200, out);
    }

    private static Reply register(JsonObject request) {
        String email = string(request, "email").toLowerCase();
        JsonObject user = user(email);
        boolean ok = user != null && !registered(user) && otpVerified.contains(email) && !string(request, "password").isEmpty();
        if (ok) {
            String name = string(request, "fullName").trim();
            user.addProperty("password", string(request, "password"));
            user.addProperty("displayName", name);
            user.addProperty("firstName", name.split("\\s+")[0]);
            user.addProperty("phoneNumber", string(request, "phoneNumber"));
            user.addProperty("createdDate", now());
            otpVerified.remove(email);
            otps.remove(email);
        }
        JsonObject out = message(ok ? 1000 : 1002, ok ? "Registered" : "Registration is not allowed for this email", "/account/register");
        out.addProperty("isregistered", ok);
        if (ok) {
            out.addProperty("email", string(user, "email"));
            out.addProperty("password", string(user, "password"));
        }
        return new Reply(200, out);
    }

    private static Reply forgotPassword(Map<String, String> form, String path) {
        JsonObject user = user(form.get("email"));
        if (user == null || !registered(user))
            return new Reply(200, message(1002, "The email id did not match our records", path));
        System.out.println("[stub-server] password reset instructions for " + string(user, "email"));
        return new Reply(200, message(1000, "Password reset instructions have been sent to " + string(user, "email"), path));
    }

    private static Reply appSettings(JsonObject user, String path) {
        JsonObject tenant = tenant();
        JsonObject out = ok(path).body;
        for (String key : new String[]{"appKeys", "appConfigurations", "redirectionConfig", "supportEmail", "youTubeAccounts"})
            out.add(key, tenant.get(key));
        out.addProperty("isYouTubeAccountConnected", tenant.getAsJsonArray("youTubeAccounts").size() > 0);
        JsonArray roles = new JsonArray();
        roles.add(user.get("roleName"));
        out.add("roles", roles);
        JsonObject passwords = tenant.getAsJsonObject("passwordConfiguration").deepCopy();
        String updated = user.has("passwordUpdatedDate") ? string(user, "passwordUpdatedDate") : string(user, "createdDate");
        boolean expired = passwords.get("isPasswordExpiryEnabled").getAsBoolean()
                && instant(updated).plusSeconds(passwords.get("passwordExpiryDays").getAsLong() * 86400).isBefore(Instant.now());
        passwords.addProperty("passwordUpdatedDate", updated);
        passwords.addProperty("isPasswordExpired", expired);
        passwords.addProperty("showPasswordUpdate", expired);
        passwords.addProperty("isPasswordComplexityChanged", instant(string(passwords, "passwordComplexityChangeDate")).isAfter(instant(updated)));
        passwords.addProperty("hasNoUserPasswordComplexitySet", false);
        out.add("passwordConfiguration", passwords);
        return new Reply(200, out);
    }

    // ---- user

    private static JsonObject profile(JsonObject user) {
        JsonObject out = user.deepCopy();
        for (String key : new String[]{"password", "phoneNumber", "bookmarks", "socialMediaPosts", "gdprId", "scheduleSettings", "devices"})
            out.remove(key);
        for (Map.Entry<String, JsonElement> stat : stats(user).entrySet()) out.add(stat.getKey(), stat.getValue());
        out.add("company", tenant().get("organization"));
        out.add("appConfigurations", tenant().get("appConfigurations"));
        out.add("timezone", timezone(string(user, "timezoneId")));
        connections(user, out);
        return out;
    }

    /** The user's push devices, less the one this request names (by DeviceId). */
    private static JsonArray devices(JsonObject user, JsonObject request) {
        if (!user.has("devices")) user.add("devices", new JsonArray());
        JsonArray devices = user.getAsJsonArray("devices");
        for (int i = devices.size() - 1; i >= 0; i--)
            if (string(devices.get(i).getAsJsonObject(), "DeviceId").equals(string(request, "DeviceId"))) devices.remove(i);
        return devices;
    }

    private static JsonObject settings(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("appConfigurations", tenant().get("appConfigurations"));
        out.add("featureToggles", tenant().get("featureToggles"));
        out.add("scheduleSettings", scheduleSettings(user));
        for (String key : new String[]{"scheduleInterval", "connectedAccounts", "digestMailEnabled", "timezoneId"})
            out.add(key, user.get(key));
        out.add("timezone", timezone(string(user, "timezoneId")));
        connections(user, out);
        return out;
    }

    private static JsonObject scheduleSettings(JsonObject user) {
        JsonObject out = user.getAsJsonObject("scheduleSettings").deepCopy();
        out.add("userId", user.get("userId"));
        return out;
    }

    private static void connections(JsonObject user, JsonObject out) {
        for (String provider : new String[]{"Twitter", "Facebook", "LinkedIn"}) {
            out.addProperty("is" + provider + "Connected", connected(user, provider));
        }
    }

    private static boolean connected(JsonObject user, String provider) {
        for (JsonElement account : user.getAsJsonArray("connectedAccounts"))
            if (provider.equalsIgnoreCase(string(account.getAsJsonObject(), "provider"))) return true;
        return false;
    }

    private static JsonElement timezone(String id) {
        for (JsonElement zone : data.getAsJsonArray("timezones"))
            if (string(zone.getAsJsonObject(), "Id").equals(id)) return zone;
        return null;
    }

    private static Reply gdprAccept(JsonObject user, String path) {
        if (user.get("gdprId").getAsInt() == 0) {
            int max = 0;
            for (JsonElement other : data.getAsJsonArray("users"))
                max = Math.max(max, other.getAsJsonObject().get("gdprId").getAsInt());
            user.addProperty("gdprId", max + 1);
        }
        return with(path, "id", user.get("gdprId"));
    }

    // ---- categories and blurbs

    private static Reply categories(String path) {
        JsonArray out = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            JsonObject c = category.getAsJsonObject();
            if (c.get("isArchived").getAsBoolean()) continue;
            c = c.deepCopy();
            c.addProperty("categoryId", String.valueOf(c.get("categoryId").getAsInt()));
            c.addProperty("selected", false);
            out.add(c);
        }
        return with(path, "categories", out);
    }

    /** Newest first, pinned ones left out. With sinceId: isPrevious=True pages back to older blurbs, False gives the newer ones nearest to it. */
    private static Reply blurbs(JsonObject user, String categoryId, Map<String, String> query, String path) {
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 10;
        boolean previous = !"false".equalsIgnoreCase(query.get("isPrevious"));
        String since = query.get("sinceId");
        long sinceId = since == null || !since.matches("\\d+") ? -1 : Long.parseLong(since);
        String search = query.containsKey("search") ? query.get("search").toLowerCase() : "";
        boolean bookmarkedOnly = "true".equalsIgnoreCase(query.get("bookMarked"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject blurb : visibleBlurbs()) {
            long userBlurbId = userBlurbId(user, blurb);
            if (blurb.has("isPinned") && blurb.get("isPinned").getAsBoolean()) continue; // shown by /company/pinnedBlurbs only
            if (categoryId != null && !categoryId.equals(string(blurb, "categoryId"))) continue;
            if (bookmarkedOnly && !bookmarked(user, blurb)) continue;
            if (!bookmarkedOnly && !query.containsKey("search") && blurb.has("isPinned") && blurb.get("isPinned").getAsBoolean()) continue; // the feed leaves pinned blurbs to /company/pinnedBlurbs
            if (!(string(blurb, "title") + " " + string(blurb, "description") + " " + string(blurb, "tagTitles")).toLowerCase().contains(search)) continue;
            if (sinceId >= 0 && (previous ? userBlurbId >= sinceId : userBlurbId <= sinceId)) continue;
            matching.add(blurb);
        }
        List<JsonObject> page = sinceId >= 0 && !previous
                ? matching.subList(Math.max(0, matching.size() - count), matching.size())
                : matching.subList(0, Math.min(count, matching.size()));
        JsonArray blurbs = new JsonArray();
        for (JsonObject blurb : page) blurbs.add(blurbJson(user, blurb));
        JsonObject out = ok(path).body;
        out.add("blurbs", blurbs);
        out.addProperty("count", page.size());
        if (!page.isEmpty()) {
            out.add("next", sinceIdObject(userBlurbId(user, page.get(0))));
            out.add("previous", sinceIdObject(userBlurbId(user, page.get(page.size() - 1))));
        }
        return new Reply(200, out);
    }

    private static Reply pinned(JsonObject user, String path) {
        JsonArray out = new JsonArray();
        for (JsonObject blurb : visibleBlurbs())
            if (blurb.has("isPinned") && blurb.get("isPinned").getAsBoolean()) out.add(blurbJson(user, blurb));
        return with(path, "pinnedBlurbs", out);
    }

    private static Reply postStatus(JsonObject user, String ids, String path) {
        JsonArray out = new JsonArray();
        for (String id : (ids == null ? "" : ids).split(",")) {
            id = id.trim();
            if (!id.matches("\\d+") || Long.parseLong(id) / USER_BLURB_BASE != user.get("userId").getAsLong()) continue;
            JsonObject blurb = blurb((int) (Long.parseLong(id) % USER_BLURB_BASE));
            if (blurb != null) out.add(blurbJson(user, blurb));
        }
        return with(path, "blurbs", out);
    }

    private static int scheduledCount(JsonObject user) {
        int count = 0;
        for (JsonElement post : user.getAsJsonArray("socialMediaPosts")) {
            JsonObject blurb = blurb(post.getAsJsonObject().get("blurbId").getAsInt());
            if ("false".equals(string(post.getAsJsonObject(), "posted")) && blurb != null && !blurb.has("unpublishedDate")) count++;
        }
        return count;
    }

    private static Reply unpublished(String blurbDate, String path) {
        Instant since = blurbDate == null || blurbDate.isEmpty() ? Instant.EPOCH : instant(blurbDate);
        JsonArray ids = new JsonArray();
        for (JsonElement blurb : data.getAsJsonArray("blurbs")) {
            JsonObject b = blurb.getAsJsonObject();
            if (b.has("unpublishedDate") && instant(string(b, "unpublishedDate")).isAfter(since)) ids.add(b.get("id"));
        }
        return with(path, "blurbDetails", ids);
    }

    /** Approved by now and not unpublished, newest first (data.json lists blurbs oldest first). */
    private static List<JsonObject> visibleBlurbs() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement blurb : data.getAsJsonArray("blurbs")) {
            JsonObject b = blurb.getAsJsonObject();
            if (!b.has("unpublishedDate") && !instant(string(b, "approvedDate")).isAfter(Instant.now())) out.add(0, b);
        }
        return out;
    }

    private static JsonObject blurbJson(JsonObject user, JsonObject blurb) {
        JsonObject out = new JsonObject();
        int id = blurb.get("id").getAsInt();
        String type = string(blurb, "type");
        out.addProperty("userBlurbId", String.valueOf(userBlurbId(user, blurb)));
        out.addProperty("blurbId", String.valueOf(id));
        out.addProperty("categoryId", string(blurb, "categoryId"));
        for (JsonElement category : data.getAsJsonArray("categories"))
            if (string(category.getAsJsonObject(), "categoryId").equals(string(blurb, "categoryId")))
                out.add("categoryName", category.getAsJsonObject().get("name"));
        out.addProperty("contentSourceType", "External".equals(string(blurb, "source")) ? 2 : 1);
        out.add("contentSourceTypeString", blurb.get("source"));
        out.addProperty("isArchived", false);
        out.addProperty("contentType", type.equals("text") ? 1 : type.equals("image") ? 2 : type.equals("video") ? 3 : 4);
        out.addProperty("contentTypeString", type.equals("text") ? "TEXT" : type.equals("image") ? "IMAGE" : type.equals("video") ? "YOUTUBE_VIDEO" : "BLURB");
        for (String key : new String[]{"title", "description", "url", "imageUrl", "youTubeVideoId", "approvedDate", "expiryDate", "tagTitles", "author", "comment"})
            if (blurb.has(key)) out.add(key, blurb.get(key));
        out.add("publishedDate", blurb.get("approvedDate"));
        out.add("originalUrl", blurb.get("url"));
        out.addProperty("bookMarked", bookmarked(user, blurb));
        out.addProperty("isPinned", blurb.has("isPinned") && blurb.get("isPinned").getAsBoolean());
        out.addProperty("isShareable", true);
        JsonArray posts = new JsonArray();
        for (JsonElement post : user.getAsJsonArray("socialMediaPosts"))
            if (post.getAsJsonObject().get("blurbId").getAsInt() == id) {
                JsonObject p = post.getAsJsonObject().deepCopy();
                p.remove("blurbId");
                if (p.has("comment")) out.add("comment", p.get("comment")); // the user's own words with the blurb
                posts.add(p);
            }
        out.add("socialMeadiaPost", posts);
        return out;
    }

    private static boolean bookmarked(JsonObject user, JsonObject blurb) {
        return user.getAsJsonArray("bookmarks").contains(blurb.get("id"));
    }

    private static long userBlurbId(JsonObject user, JsonObject blurb) {
        return user.get("userId").getAsLong() * USER_BLURB_BASE + blurb.get("id").getAsLong();
    }

    private static JsonObject blurb(int id) {
        for (JsonElement blurb : data.getAsJsonArray("blurbs"))
            if (blurb.getAsJsonObject().get("id").getAsInt() == id) return blurb.getAsJsonObject();
        return null;
    }

    private static JsonObject sinceIdObject(long id) {
        JsonObject out = new JsonObject();
        out.addProperty("sinceId", String.valueOf(id));
        return out;
    }

    // ---- bookmarks, sharing and the scheduler

    /** Posts every scheduled post whose time has come, as the backend's scheduler does on its rounds. */
    public static synchronized void runScheduler() {
        for (JsonElement user : data.getAsJsonArray("users"))
            for (JsonElement post : user.getAsJsonObject().getAsJsonArray("socialMediaPosts"))
                if (!instant(string(post.getAsJsonObject(), "time")).isAfter(Instant.now())) post.getAsJsonObject().addProperty("posted", "true");
    }

    /** Approves a waiting blurb now, as an admin would: it joins the lists as the newest. */
    public static synchronized void approve(int blurbId) {
        blurb(blurbId).addProperty("approvedDate", now());
    }

    private static JsonObject userBlurb(JsonObject user, JsonObject request) {
        String id = string(request, "UserBlurbId");
        if (!id.matches("\\d+") || Long.parseLong(id) / USER_BLURB_BASE != user.get("userId").getAsLong()) return null;
        JsonObject blurb = blurb((int) (Long.parseLong(id) % USER_BLURB_BASE));
        return blurb == null || !visibleBlurbs().contains(blurb) ? null : blurb;
    }

    private static Reply bookmark(JsonObject user, JsonObject request, String path) {
        JsonObject blurb = userBlurb(user, request);
        if (blurb == null) return new Reply(404, message(1002, "No such blurb", path));
        JsonArray bookmarks = user.getAsJsonArray("bookmarks");
        bookmarks.remove(blurb.get("id"));
        if (request.has("bookMarked") && request.get("bookMarked").getAsBoolean()) bookmarks.add(blurb.get("id"));
        return with(path, "blurbs", blurbJson(user, blurb));
    }

    /** provider is lower case; action is shorten, savepostdata (a share the app made itself), post or schedule. */
    private static Reply socialAction(JsonObject user, String provider, String action, JsonObject request, String path) {
        JsonObject blurb = userBlurb(user, request);
        if (blurb == null) return new Reply(404, message(1002, "No such blurb", path));
        if (!connected(user, provider)) return new Reply(400, message(1003, "Your " + provider + " account is not connected", path));
        if (action.equals("shorten")) {
            String url = string(blurb, "url") + (string(blurb, "url").contains("?") ? "&" : "?") + "utm_source=" + provider + "&utm_medium=social&utm_content=" + string(request, "UserBlurbId");
            JsonObject out = with(path, "shortenUrl", new JsonPrimitive("https://" + string(tenant(), "domainName") + "/s/" + Long.toString(Long.parseLong(string(request, "UserBlurbId")), 36) + provider.charAt(0))).body;
            out.addProperty("utmReplacedUrl", url);
            return new Reply(200, out);
        }
        JsonArray posts = user.getAsJsonArray("socialMediaPosts");
        for (JsonElement post : posts)
            if (post.getAsJsonObject().get("blurbId").equals(blurb.get("id")) && provider.equals(string(post.getAsJsonObject(), "provider")))
                return new Reply(409, message(1009, "This blurb is already " + ("true".equals(string(post.getAsJsonObject(), "posted")) ? "posted" : "scheduled") + " to " + provider, path));
        JsonObject post = new JsonObject();
        post.add("blurbId", blurb.get("id"));
        post.addProperty("provider", provider);
        if (request.has("Comment")) post.add("comment", request.get("Comment"));
        String time = now();
        if (action.equals("schedule")) {
            time = string(request, "ExpectedTime");
            if (time.isEmpty()) { // the next free slot: the provider's interval after the later of now and its last pending post
                Instant last = Instant.now();
                for (JsonElement other : posts)
                    if (provider.equals(string(other.getAsJsonObject(), "provider")) && "false".equals(string(other.getAsJsonObject(), "posted")) && instant(string(other.getAsJsonObject(), "time")).isAfter(last))
                        last = instant(string(other.getAsJsonObject(), "time"));
                String key = provider.equals("linkedin") ? "linkedInScheduleInterval" : "twitterScheduleInterval";
                time = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(last.plusSeconds(user.getAsJsonObject("scheduleSettings").get(key).getAsLong() * 60).atOffset(ZoneOffset.UTC));
            }
            post.addProperty("scheduledTime", time);
        }
        post.addProperty("time", time);
        post.addProperty("posted", String.valueOf(!action.equals("schedule")));
        posts.add(post);
        Reply reply = with(path, "blurb", blurbJson(user, blurb));
        if (action.equals("schedule")) {
            JsonObject schedule = new JsonObject();
            schedule.addProperty("expectedTime", time);
            schedule.addProperty("provider", provider);
            schedule.addProperty("userBlurbId", string(request, "UserBlurbId"));
            for (String key : new String[]{"title", "description", "url", "imageUrl"})
                if (blurb.has(key)) schedule.add(key, blurb.get(key));
            reply.body.add("schedule", schedule);
        }
        return reply;
    }

    // ---- reading in app, previews and suggestions, sharing by email and to other apps

    /** Stops a user's blurb suggestions now, as an admin would: the next suggestion gets 1012. */
    public static synchronized void stopSuggestions(String email) {
        user(email).addProperty("canSuggest", false);
    }

    /** The blurb's stored article text; 404 when the stand-in has none for it. */
    private static Reply inAppReading(JsonObject user, JsonObject request, String path) {
        String id = string(request, "BlurbId");
        JsonObject blurb = id.matches("\\d+") ? blurb(Integer.parseInt(id)) : null;
        if (blurb == null || !visibleBlurbs().contains(blurb) || !blurb.has("content"))
            return new Reply(404, message(1002, "No in-app content for this blurb", path));
        JsonObject content = new JsonObject();
        content.add("title", blurb.get("title"));
        content.add("content", blurb.get("content"));
        Reply reply = with(path, "blurbContent", content);
        reply.body.add("socialmediapost", blurbJson(user, blurb).get("socialMeadiaPost"));
        return reply;
    }

    /** Title, description and image of a page the stand-in knows (data.json "pages", or a blurb's page). */
    private static Reply preview(String url, String path) {
        List<JsonObject> known = new ArrayList<>();
        for (JsonElement page : data.getAsJsonArray("pages")) known.add(page.getAsJsonObject());
        known.addAll(visibleBlurbs());
        for (JsonObject page : known)
            if (string(page, "url").equalsIgnoreCase(url)) {
                JsonObject out = new JsonObject();
                for (String key : new String[]{"title", "description", "url", "imageUrl"})
                    if (page.has(key)) out.add(key, page.get(key));
                return with(path, "blurb", out);
            }
        return new Reply(200, message(1002, "No preview found for " + url, path));
    }

    /** 1012 when the user may not suggest; 409 when a blurb or a suggestion already has the URL; else kept as pending. */
    private static Reply suggest(JsonObject user, JsonObject request, String path) {
        if (user.has("canSuggest") && !user.get("canSuggest").getAsBoolean())
            return new Reply(200, message(1012, "Suggestions are not available for this account", path));
        JsonArray suggestions = data.getAsJsonArray("suggestedBlurbs");
        String url = string(request, "Url");
        List<JsonElement> taken = new ArrayList<>();
        data.getAsJsonArray("blurbs").forEach(taken::add);
        suggestions.forEach(taken::add);
        for (JsonElement other : taken)
            if (!url.isEmpty() && url.equalsIgnoreCase(string(other.getAsJsonObject(), "url")))
                return new Reply(409, message(1009, "A blurb with this URL already exists", path));
        int id = 100;
        for (JsonElement other : suggestions) id = Math.max(id, other.getAsJsonObject().get("suggestedBlurbId").getAsInt());
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("suggestedBlurbId", id + 1);
        suggestion.add("userId", user.get("userId"));
        suggestion.addProperty("status", "PENDING");
        suggestion.addProperty("contentTypeString", !url.isEmpty() ? "BLURB" : request.has("ImageData") ? "IMAGE" : "TEXT");
        for (String key : new String[]{"Title", "Description", "Url", "ImageUrl", "Comment", "CategoryId"})
            if (request.has(key)) suggestion.add(Character.toLowerCase(key.charAt(0)) + key.substring(1), request.get(key));
        suggestion.addProperty("createdDate", now());
        suggestions.add(suggestion);
        return with(path, "suggestedBlurbId", suggestion.get("suggestedBlurbId"));
    }

    // ---- video upload: YouTube's resumable upload (its upload host is mapped here), then the app's record of it

    /**
     * POST ?uploadType=resumable with the video's metadata opens a session at the Location it
     * answers; PUTs of Content-Range chunks fill it (308 with the Range held until the last byte),
     * then the video gets a new id. Signed with a tenant YouTube account's token.
     */
    private static void youTubeUpload(HttpExchange ex) throws IOException {
        InputStream in = "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding")) ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
        Map<String, String> query = pairs(ex.getRequestURI().getRawQuery());
        JsonObject out = new JsonObject();
        int code = 200;
        synchronized (SocxoServer.class) {
            if (!data.has("youTubeUploads")) data.add("youTubeUploads", new JsonObject());
            JsonObject uploads = data.getAsJsonObject("youTubeUploads");
            JsonObject account = null;
            for (JsonElement a : tenant().getAsJsonArray("youTubeAccounts"))
                if (("Bearer " + string(a.getAsJsonObject(), "token")).equals(ex.getRequestHeaders().getFirst("Authorization"))) account = a.getAsJsonObject();
            JsonObject upload = uploads.getAsJsonObject(String.valueOf(query.get("upload_id")));
            String range = String.valueOf(ex.getRequestHeaders().getFirst("Content-Range"));
            Matcher m = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)").matcher(range);
            // Google's APIs report an error as an object under "error" that holds a code, a
            // message and an errors list. Here "error" is a plain string, both for an unknown
            // token and for a request that is not part of an upload.
            if (account == null) {
                code = 401;
                out.addProperty("error", "Invalid Credentials");
            } else if (ex.getRequestMethod().equals("POST") && "resumable".equals(query.get("uploadType"))) {
                // YouTube needs a part parameter on this request and returns only the parts it
                // names. Here that parameter is not read, so the finished video gives back all the
                // metadata that was posted, with an id and a channel added.
                byte[] id = new byte[8];
                RANDOM.nextBytes(id);
                upload = new JsonObject();
                upload.add("video", json(body.toString("UTF-8")));
                upload.getAsJsonObject("video").addProperty("id", Base64.getUrlEncoder().withoutPadding().encodeToString(id));
                upload.add("channelId", account.get("providerUserId"));
                upload.addProperty("length", Long.parseLong(ex.getRequestHeaders().getFirst("X-Upload-Content-Length")));
                upload.addProperty("received", 0);
                // The session's upload_id is the new video's id itself. YouTube issues a separate
                // opaque upload_id and gives the video id in its final answer.
                uploads.add(string(upload.getAsJsonObject("video"), "id"), upload);
                ex.getResponseHeaders().set("Location", "https://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath()
                        + "?uploadType=resumable&upload_id=" + string(upload.getAsJsonObject("video"), "id"));
            } else if (ex.getRequestMethod().equals("PUT") && upload != null && m.matches() && Long.parseLong(m.group(1)) == upload.get("received").getAsLong()) {
                upload.addProperty("received", upload.get("received").getAsLong() + body.size());
                if (upload.get("received").getAsLong() < upload.get("length").getAsLong()) {
                    code = 308;
                    ex.getResponseHeaders().set("Range", "bytes=0-" + (upload.get("received").getAsLong() - 1));
                } else {
                    out = upload.getAsJsonObject("video");
                    out.addProperty("kind", "youtube#video");
                    out.getAsJsonObject("snippet").add("channelId", upload.get("channelId"));
                }
            } else {
                code = 400;
                out.addProperty("error", "Not a resumable upload request");
            }
        }
        System.out.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, code == 308 ? -1 : bytes.length);
        try (OutputStream response = ex.getResponseBody()) {
            if (code != 308) response.write(bytes);
        }
    }

    /** A video uploaded to the tenant's channel becomes the user's pending suggestion of it. */
    private static Reply videoUploaded(JsonObject user, JsonObject request, String path) {
        if (user.has("canSuggest") && !user.get("canSuggest").getAsBoolean())
            return new Reply(200, message(1012, "Suggestions are not available for this account", path));
        JsonObject upload = data.has("youTubeUploads") ? data.getAsJsonObject("youTubeUploads").getAsJsonObject(string(request, "VideoId")) : null;
        if (upload == null || upload.get("received").getAsLong() < upload.get("length").getAsLong() || !string(upload, "channelId").equals(string(request, "ChannelId")))
            return new Reply(404, message(1002, "No such video on the channel", path));
        JsonArray suggestions = data.getAsJsonArray("suggestedBlurbs");
        int id = 100;
        for (JsonElement other : suggestions) id = Math.max(id, other.getAsJsonObject().get("suggestedBlurbId").getAsInt());
        JsonObject snippet = upload.getAsJsonObject("video").getAsJsonObject("snippet");
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("suggestedBlurbId", id + 1);
        suggestion.add("userId", user.get("userId"));
        suggestion.addProperty("status", "PENDING");
        suggestion.add("title", snippet.get("title"));
        suggestion.add("description", snippet.get("description"));
        suggestion.addProperty("url", "https://www.youtube.com/watch?v=" + string(request, "VideoId"));
        suggestion.add("comment", request.get("Comment"));
        suggestion.addProperty("createdDate", now());
        suggestions.add(suggestion);
        return with(path, "suggestedBlurbId", suggestion.get("suggestedBlurbId"));
    }

    /** Up to 10 valid addresses; no mail goes out: it is logged and the share is kept as a posted "gmail" post. */
    private static Reply shareByEmail(JsonObject user, JsonObject request, String path) {
        JsonObject blurb = userBlurb(user, request);
        String[] to = string(request, "ToEmailList").split("\\s*,\\s*");
        if (blurb == null) return new Reply(404, message(1002, "No such blurb", path));
        if (to.length > 10) return new Reply(400, message(1002, "At most 10 email addresses are allowed", path));
        for (String address : to)
            if (!address.matches("[^@\\s,]+@[^@\\s,]+\\.[^@\\s,]+")) return new Reply(400, message(1002, "Invalid email address: " + address, path));
        System.out.println("[stub-server] mail from " + string(user, "email") + " to " + String.join(", ", to) + ": " + string(request, "EmailSubject"));
        JsonObject post = addPost(user, blurb, "gmail", request);
        post.addProperty("to", String.join(",", to));
        Reply reply = with(path, "blurb", blurbJson(user, blurb));
        reply.body.add("post", post);
        return reply;
    }

    /** A share through another app (Provider), kept as a posted post of that provider with its short URL. */
    private static Reply externalPost(JsonObject user, JsonObject request, String path) {
        JsonObject blurb = userBlurb(user, request);
        if (blurb == null || string(request, "Provider").isEmpty()) return new Reply(400, message(1002, "A blurb and a provider are required", path));
        addPost(user, blurb, string(request, "Provider"), request).addProperty("shortenedUrl", string(request, "ShortenedUrl"));
        return with(path, "blurb", blurbJson(user, blurb));
    }

    /** The blurb's short link for another app ("others" for the system's share sheet and the clipboard). */
    private static Reply shortenForApp(JsonObject user, String app, JsonObject request, String path) {
        JsonObject blurb = userBlurb(user, request);
        if (blurb == null) return new Reply(404, message(1002, "No such blurb", path));
        Reply reply = with(path, "shortenUrl", new JsonPrimitive("https://" + string(tenant(), "domainName") + "/s/" + Long.toString(userBlurbId(user, blurb), 36) + app.toLowerCase().charAt(0)));
        reply.body.addProperty("utmReplacedUrl", string(blurb, "url") + (string(blurb, "url").contains("?") ? "&" : "?") + "utm_source=" + app + "&utm_medium=social");
        return reply;
    }

    private static JsonObject addPost(JsonObject user, JsonObject blurb, String provider, JsonObject request) {
        JsonObject post = new JsonObject();
        post.add("blurbId", blurb.get("id"));
        post.addProperty("provider", provider);
        if (request.has("Comment")) post.add("comment", request.get("Comment"));
        post.addProperty("time", now());
        post.addProperty("posted", "true");
        user.getAsJsonArray("socialMediaPosts").add(post);
        return post;
    }

    // ---- profile, points history, my blurbs, badges, leaderboard, analytics, rewards, polls, invites, schedules

    private static final Pattern REWARD_ACTION = Pattern.compile("/user/reward/(\\d+)/(redeem|cancel)");
    private static final Pattern POLL_VOTE = Pattern.compile("/polls/userPoll/(\\d+)");
    private static final Pattern SCHEDULED_POST = Pattern.compile("/socialmedia/(\\w+)/(post|schedule|unschedule)");
    private static final DateTimeFormatter WHEN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]XX");
    /** Badge criterion type -> the progress counter it is checked against. */
    private static final Map<String, String> CRITERIA = new HashMap<>();
    static {
        String[] pairs = {"Points", "userPoints", "FacebookLikes", "totalFacebookLikes", "FacebookShares", "totalFacebookShares",
                "TwitterFavorites", "totalFavorites", "TwitterShares", "totalTwitterShares", "TwitterReTweets", "totalRetweets", "LinkedInShares", "totalLinkedInShares"};
        for (int i = 0; i < pairs.length; i += 2) CRITERIA.put(pairs[i], pairs[i + 1]);
    }

    private static Reply profileRoutes(String method, String path, Map<String, String> query, String body, JsonObject user) {
        switch (method + " " + path) {
            case "POST /user/profile/fullname": return fullName(user, body.trim(), path);
            case "POST /user/profile/image": return profileImage(user, body, path);
            case "GET /leaderboard/advocates": return leaderboard(query, path);
            case "GET /user/points/history": return pointsHistory(user, query, path);
            case "GET /company/myblurbs": return myBlurbs(user, query, path);
            case "POST /company/myblurbs/update": return changeMyBlurb(user, json(body), "SuggestedBlurbId", path);
            case "POST /company/myblurbs/delete": return changeMyBlurb(user, json(body), "suggestedBlurbId", path);
            case "GET /user/badges/earned": return with(path, "userbadges", badges(user, true));
            case "GET /user/badges": return with(path, "userbadges", badges(user, false));
            case "GET /socialmedia/refinedanalytics": return analytics(user, query, path);
            case "GET /user/rewards": return rewards(path);
            case "GET /user/redemption": return redemptions(user, path);
            case "GET /polls/livePolls": return with(path, "livePolls", livePolls(user));
            case "POST /user/suggest/": return suggestUser(user, json(body), path);
            case "GET /socialmedia/schedule": return with(path, "schedules", schedules(user));
            case "GET /user/badges/earned/userId":
                JsonObject other = null;
                for (JsonElement u : data.getAsJsonArray("users"))
                    if (string(u.getAsJsonObject(), "userId").equals(query.get("userId")) && registered(u.getAsJsonObject())) other = u.getAsJsonObject();
                return other == null ? new Reply(404, message(1002, "No such user", path)) : with(path, "userbadges", badges(other, true));
        }
        Matcher m = REWARD_ACTION.matcher(path);
        if (method.equals("POST") && m.matches()) return rewardAction(user, Integer.parseInt(m.group(1)), m.group(2).equals("redeem"), path);
        m = POLL_VOTE.matcher(path);
        if (method.equals("POST") && m.matches()) return vote(user, Integer.parseInt(m.group(1)), query.get("pollId"), path);
        m = SCHEDULED_POST.matcher(path);
        return method.equals("POST") && m.matches() ? scheduledPost(user, m.group(1).toLowerCase(), m.group(2), json(body), path) : null;
    }

    private static Reply fullName(JsonObject user, String name, String path) {
        if (name.isEmpty()) return new Reply(400, message(1002, "The name cannot be blank", path));
        user.addProperty("displayName", name);
        user.addProperty("firstName", name.split("\\s+")[0]);
        return ok(path);
    }

    /** Takes the multipart part named "file" (an image); the user's picture becomes a new URL named after it. */
    private static Reply profileImage(JsonObject user, String body, String path) {
        Matcher m = Pattern.compile("name=\"file\"; filename=\"[^\"]*?(\\.\\w+)?\"\r\nContent-Type: image/\\S+\r\n\r\n").matcher(body);
        if (!m.find() || body.indexOf("\r\n--", m.end()) <= m.end()) return new Reply(400, message(1002, "The upload holds no image", path));
        String url = "https://" + string(tenant(), "domainName") + "/media/users/" + string(user, "userId") + "-" + System.currentTimeMillis() + (m.group(1) == null ? "" : m.group(1));
        user.addProperty("pictureUrl", url);
        Reply reply = ok(path);
        reply.body.addProperty("imageuri", url);
        return reply;
    }

    private static List<JsonObject> all(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> mine(JsonObject user, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : all(key)) if (e.get("userId").equals(user.get("userId"))) out.add(e);
        return out;
    }

    private static Instant when(String time) {
        return OffsetDateTime.parse(time, WHEN).toInstant();
    }

    private static String iso(Instant time) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(time.atOffset(ZoneOffset.UTC));
    }

    private static List<JsonObject> posted(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement post : user.getAsJsonArray("socialMediaPosts"))
            if ("true".equals(string(post.getAsJsonObject(), "posted"))) out.add(post.getAsJsonObject());
        return out;
    }

    private static JsonObject historyEntry(JsonObject user, int type, String id, String time, String propertiesKey, JsonObject properties) {
        JsonObject out = new JsonObject();
        out.addProperty("_id", id);
        out.addProperty("actionType", type);
        out.addProperty("actionTypeString", propertiesKey.replace("Properties", ""));
        out.addProperty("time", time);
        out.addProperty("date", time.substring(0, 10));
        out.add("userId", user.get("userId"));
        properties.add("userId", user.get("userId"));
        out.add(propertiesKey, properties);
        return out;
    }

    /** The user's point history, newest first: connected accounts, approved suggestions, posts and their engagements, at the tenant's rates. */
    private static List<JsonObject> history(JsonObject user) {
        JsonObject rates = tenant().getAsJsonObject("pointRates");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement account : user.getAsJsonArray("connectedAccounts")) {
            JsonObject p = new JsonObject();
            p.add("provider", account.getAsJsonObject().get("provider"));
            p.add("points", rates.get("connection"));
            out.add(historyEntry(user, 0, "connection-" + string(p, "provider"), string(account.getAsJsonObject(), "tokenCreatedOn"), "accountConnectionProperties", p));
        }
        for (JsonObject s : mine(user, "suggestedBlurbs")) {
            if (!"APPROVED".equalsIgnoreCase(string(s, "status"))) continue;
            JsonObject p = new JsonObject(), suggested = new JsonObject();
            for (String key : new String[]{"title", "imageUrl", "comment"}) if (s.has(key)) suggested.add(key, s.get(key));
            p.add("points", rates.get("approval"));
            p.add("approvedDate", s.get("approvedDate"));
            p.add("suggestedBlurb", suggested);
            out.add(historyEntry(user, 2, "approval-" + string(s, "suggestedBlurbId"), string(s, "approvedDate"), "suggestedBlurbApprovalProperties", p));
        }
        for (JsonObject post : posted(user)) {
            JsonObject blurb = blurb(post.get("blurbId").getAsInt()), inbox = new JsonObject(), userPost = new JsonObject(), p = new JsonObject();
            for (String key : new String[]{"title", "imageUrl", "url"}) if (blurb.has(key)) inbox.add(key, blurb.get(key));
            inbox.add("comment", post.get("comment"));
            inbox.addProperty("userBlurbId", String.valueOf(userBlurbId(user, blurb)));
            userPost.add("provider", post.get("provider"));
            userPost.add("userBlurbInbox", inbox);
            String id = post.get("blurbId") + "-" + string(post, "provider");
            p.add("provider", post.get("provider"));
            p.add("points", rates.get("share"));
            p.addProperty("isDirectShare", false);
            p.addProperty("scheduledPost", post.has("scheduledTime"));
            p.add("userPost", userPost);
            out.add(historyEntry(user, 3, "share-" + id, string(post, "time"), "socialMediaShareProperties", p));
            JsonObject engagements = post.has("engagements") ? post.getAsJsonObject("engagements") : new JsonObject(), analytics = new JsonObject();
            int reach = 0, points = 0;
            for (String[] key : new String[][]{{"reshares", "shareCount"}, {"likes", "likeCount"}, {"comments", "commentCount"}, {"retweets", "retweetCount"}, {"favorites", "favoriteCount"}}) {
                int n = engagements.has(key[0]) ? engagements.get(key[0]).getAsInt() : 0;
                analytics.addProperty(key[1], n);
                reach += n;
                points += n * rates.get(key[0]).getAsInt();
            }
            if (reach == 0) continue;
            analytics.addProperty("totalReach", reach);
            p = new JsonObject();
            p.add("provider", post.get("provider"));
            p.addProperty("points", points);
            p.add("userPost", userPost);
            p.add("granularAnalytics", analytics);
            out.add(historyEntry(user, 5, "engagement-" + id, string(post, "time"), "socialMediaEngagementsProperties", p));
        }
        out.sort((a, b) -> when(string(b, "time")).compareTo(when(string(a, "time"))));
        return out;
    }

    private static int points(JsonObject user) {
        int points = 0;
        for (JsonObject entry : history(user))
            for (Map.Entry<String, JsonElement> e : entry.entrySet())
                if (e.getKey().endsWith("Properties")) points += e.getValue().getAsJsonObject().get("points").getAsInt();
        return points;
    }

    /** Earned points less the points held by pending and approved redemptions. */
    private static int rewardPoints(JsonObject user) {
        int points = points(user);
        for (JsonObject r : mine(user, "redemptions")) if (active(r)) points -= r.get("rewardPoints").getAsInt();
        return points;
    }

    private static boolean active(JsonObject redemption) {
        return "Pending".equals(string(redemption, "status")) || "Approved".equals(string(redemption, "status"));
    }

    /** The counters badge criteria are checked against. */
    private static JsonObject progress(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : CRITERIA.values()) out.addProperty(key, 0);
        for (JsonObject post : posted(user)) {
            String provider = string(post, "provider"), shares = "total" + (provider.equals("linkedin") ? "LinkedIn" : provider.substring(0, 1).toUpperCase() + provider.substring(1)) + "Shares";
            if (out.has(shares)) out.addProperty(shares, out.get(shares).getAsInt() + 1);
            JsonObject engagements = post.has("engagements") ? post.getAsJsonObject("engagements") : new JsonObject();
            for (String[] pair : new String[][]{{"facebook", "likes", "totalFacebookLikes"}, {"twitter", "retweets", "totalRetweets"}, {"twitter", "favorites", "totalFavorites"}})
                if (provider.equals(pair[0]) && engagements.has(pair[1])) out.addProperty(pair[2], out.get(pair[2]).getAsInt() + engagements.get(pair[1]).getAsInt());
        }
        out.addProperty("userPoints", points(user));
        return out;
    }

    /** Earned badges (name and image), or the ones still to earn with their criteria, pre-badge and the user's progress. */
    private static JsonArray badges(JsonObject user, boolean earned) {
        JsonObject progress = progress(user);
        Set<String> earnedIds = new HashSet<>();
        JsonArray out = new JsonArray();
        for (JsonObject badge : all("badges")) { // a pre-qualifying badge is listed before the badges that need it
            boolean met = string(badge, "preQualifyingBadgeId").equals("0") || earnedIds.contains(string(badge, "preQualifyingBadgeId"));
            for (JsonElement c : badge.getAsJsonArray("criterias"))
                met &= progress.get(CRITERIA.get(string(c.getAsJsonObject(), "type"))).getAsInt() >= c.getAsJsonObject().get("qualificationRequirement").getAsInt();
            if (met) earnedIds.add(string(badge, "badgeId"));
            if (met != earned) continue;
            JsonObject b = badge.deepCopy();
            if (!earned) {
                JsonArray pre = new JsonArray(), points = new JsonArray();
                for (JsonObject p : all("badges"))
                    if (string(p, "badgeId").equals(string(badge, "preQualifyingBadgeId"))) {
                        JsonObject preBadge = new JsonObject();
                        preBadge.add("preQualifyingBadgeId", p.get("badgeId"));
                        preBadge.add("preBadgeName", p.get("name"));
                        preBadge.add("imageUrl", p.get("imageUrl"));
                        pre.add(preBadge);
                    }
                points.add(progress);
                b.add("preBadges", pre);
                b.add("userPoint", points);
            }
            out.add(b);
        }
        return out;
    }

    /** Rank among registered users by points, shares, engagements and earned badges. */
    private static JsonObject stats(JsonObject user) {
        JsonObject out = new JsonObject(), total = new JsonObject();
        int points = points(user), rank = 1, engagements = 0, approved = 0;
        for (JsonObject other : all("users")) if (registered(other) && points(other) > points) rank++;
        for (JsonObject post : posted(user))
            if (post.has("engagements")) for (Map.Entry<String, JsonElement> e : post.getAsJsonObject("engagements").entrySet()) engagements += e.getValue().getAsInt();
        for (JsonObject s : mine(user, "suggestedBlurbs")) if ("APPROVED".equalsIgnoreCase(string(s, "status"))) approved++;
        out.addProperty("rank", String.valueOf(rank));
        out.addProperty("userPoints", points);
        out.addProperty("rewardPoints", rewardPoints(user));
        out.addProperty("totalShares", posted(user).size());
        total.addProperty("total", posted(user).size());
        out.add("shares", total);
        out.addProperty("totalEngagement", engagements);
        total = new JsonObject();
        total.addProperty("total", engagements);
        out.add("engagements", total);
        out.addProperty("earnedBadgeCount", badges(user, true).size());
        out.addProperty("totalSuggestedBlurbsApproved", approved);
        return out;
    }

    private static Reply leaderboard(Map<String, String> query, String path) {
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 50;
        String search = query.containsKey("search") ? query.get("search").toLowerCase() : "";
        List<JsonObject> advocates = new ArrayList<>();
        for (JsonObject user : all("users")) {
            if (!registered(user) || !string(user, "displayName").toLowerCase().contains(search)) continue;
            JsonObject a = stats(user), u = new JsonObject();
            for (String key : new String[]{"displayName", "pictureUrl", "roleName"}) u.add(key, user.get(key));
            a.add("user", u);
            a.add("userId", user.get("userId"));
            a.add("score", a.get("userPoints"));
            advocates.add(a);
        }
        advocates.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject a : advocates.subList(0, Math.min(count, advocates.size()))) out.add(a);
        return with(path, "topAdvocates", out);
    }

    /** Pages back from sinceId (the _id of the last entry shown) with isPrevious=true, forward with false. */
    private static Reply pointsHistory(JsonObject user, Map<String, String> query, String path) {
        List<JsonObject> all = history(user);
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 10, since = -1;
        for (int i = 0; i < all.size(); i++) if (string(all.get(i), "_id").equals(query.get("sinceId"))) since = i;
        boolean previous = !"false".equalsIgnoreCase(query.get("isPrevious"));
        int from = previous ? since + 1 : Math.max(0, since - count), to = previous ? Math.min(all.size(), from + count) : Math.max(0, since);
        JsonArray page = new JsonArray();
        for (JsonObject entry : all.subList(from, to)) page.add(entry);
        return with(path, "userPointHistory", page);
    }

    /** Newest first; with sinceId (a suggestedBlurbId) the older ones follow it. */
    private static Reply myBlurbs(JsonObject user, Map<String, String> query, String path) {
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 10;
        int since = query.containsKey("sinceId") ? Integer.parseInt(query.get("sinceId")) : Integer.MAX_VALUE;
        List<JsonObject> list = mine(user, "suggestedBlurbs");
        list.sort((a, b) -> b.get("suggestedBlurbId").getAsInt() - a.get("suggestedBlurbId").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject s : list) {
            if (s.get("suggestedBlurbId").getAsInt() >= since || out.size() == count) continue;
            JsonObject b = s.deepCopy();
            String url = string(s, "url");
            b.addProperty("contentTypeString", url.contains("youtube.com/") || url.contains("youtu.be/") ? "YOUTUBE_VIDEO" : !url.isEmpty() ? "BLURB"
                    : s.has("imageUrl") || s.has("hasImageData") && s.get("hasImageData").getAsBoolean() ? "IMAGE" : "TEXT");
            b.add("statusString", s.get("status"));
            b.add("publishedDate", s.get("createdDate"));
            b.add("userScreenName", user.get("displayName"));
            b.add("userPictureUrl", user.get("pictureUrl"));
            out.add(b);
        }
        return with(path, "myBlurbs", out);
    }

    /** Updates (Title, Comment, Description) or, asked by suggestedBlurbId, deletes a suggestion still pending review. */
    private static Reply changeMyBlurb(JsonObject user, JsonObject request, String idKey, String path) {
        for (JsonObject s : mine(user, "suggestedBlurbs")) {
            if (!string(s, "suggestedBlurbId").equals(string(request, idKey))) continue;
            if (!"PENDING".equalsIgnoreCase(string(s, "status"))) return new Reply(409, message(1009, "This blurb has already been reviewed", path));
            if (idKey.equals("suggestedBlurbId")) data.getAsJsonArray("suggestedBlurbs").remove(s);
            for (String key : new String[]{"Title", "Comment", "Description"})
                if (request.has(key)) s.add(key.toLowerCase(), request.get(key));
            return ok(path);
        }
        return new Reply(404, message(1002, "No such blurb", path));
    }

    /** Shares and engagements of the posts made from start to end (yyyy-MM-dd, both days whole, in the user's time zone). */
    private static Reply analytics(JsonObject user, Map<String, String> query, String path) {
        String offset = string(timezone(string(user, "timezoneId")).getAsJsonObject(), "BaseUtcOffset"); // "05:30:00", "-05:00:00"
        ZoneOffset zone = ZoneOffset.of((offset.startsWith("-") ? "-" : "+") + offset.replace("-", "").substring(0, 5));
        Instant start = LocalDate.parse(query.get("start")).atStartOfDay().toInstant(zone), end = LocalDate.parse(query.get("end")).plusDays(1).atStartOfDay().toInstant(zone);
        if (!start.isBefore(end)) return new Reply(400, message(1002, "The start date is after the end date", path));
        JsonObject shares = new JsonObject(), engagements = new JsonObject(), out = new JsonObject();
        shares.addProperty("total", 0);
        for (String provider : new String[]{"facebook", "twitter", "linkedIn"}) {
            shares.addProperty(provider, 0);
            JsonObject e = new JsonObject();
            for (String key : provider.equals("twitter") ? new String[]{"total", "retweets", "favorites"} : new String[]{"total", "likes", "comments", "reshares"}) e.addProperty(key, 0);
            engagements.add(provider, e);
        }
        for (JsonObject post : posted(user)) {
            Instant time = when(string(post, "time"));
            String provider = string(post, "provider").replace("linkedin", "linkedIn");
            if (time.isBefore(start) || !time.isBefore(end) || !shares.has(provider)) continue;
            shares.addProperty("total", shares.get("total").getAsInt() + 1);
            shares.addProperty(provider, shares.get(provider).getAsInt() + 1);
            JsonObject e = engagements.getAsJsonObject(provider);
            if (post.has("engagements")) for (Map.Entry<String, JsonElement> n : post.getAsJsonObject("engagements").entrySet()) {
                e.addProperty(n.getKey(), e.get(n.getKey()).getAsInt() + n.getValue().getAsInt());
                e.addProperty("total", e.get("total").getAsInt() + n.getValue().getAsInt());
            }
        }
        out.add("totalShares", shares);
        out.add("totalEngagements", engagements);
        return with(path, "refinedAnalytics", out);
    }

    private static int remaining(JsonObject reward) {
        int left = reward.get("stock").getAsInt();
        for (JsonObject r : all("redemptions")) if (active(r) && r.get("rewardId").equals(reward.get("rewardId"))) left--;
        return left;
    }

    private static Reply rewards(String path) {
        JsonArray out = new JsonArray();
        for (JsonObject reward : all("rewards")) {
            if (when(string(reward, "expiryDate")).isBefore(Instant.now())) continue;
            JsonObject r = reward.deepCopy();
            r.remove("stock");
            r.addProperty("remainingRewards", remaining(reward));
            out.add(r);
        }
        return with(path, "rewards", out);
    }

    private static JsonObject redemptionJson(JsonObject redemption) {
        JsonObject out = redemption.deepCopy();
        for (JsonObject reward : all("rewards"))
            if (reward.get("rewardId").equals(redemption.get("rewardId"))) {
                out.add("rewardName", reward.get("name"));
                out.add("pictureUrl", reward.get("imageUrl"));
            }
        return out;
    }

    private static Reply redemptions(JsonObject user, String path) {
        JsonArray out = new JsonArray();
        for (JsonObject r : mine(user, "redemptions")) out.add(redemptionJson(r));
        return with(path, "redemptions", out);
    }

    /** Redeem takes a reward id, cancel the id of the user's pending redemption; both answer with the points left to redeem. */
    private static Reply rewardAction(JsonObject user, int id, boolean redeem, String path) {
        JsonObject redemption = null;
        if (redeem) {
            JsonObject reward = null;
            for (JsonObject r : all("rewards")) if (r.get("rewardId").getAsInt() == id && when(string(r, "expiryDate")).isAfter(Instant.now())) reward = r;
            if (reward == null) return new Reply(404, message(1002, "This reward is not available", path));
            if (remaining(reward) <= 0) return new Reply(400, message(1005, "This reward is out of stock", path));
            if (rewardPoints(user) < reward.get("points").getAsInt()) return new Reply(400, message(1006, "You do not have enough points for this reward", path));
            redemption = new JsonObject();
            redemption.addProperty("id", all("redemptions").stream().mapToInt(r -> r.get("id").getAsInt()).max().orElse(0) + 1);
            redemption.add("userId", user.get("userId"));
            redemption.add("rewardId", reward.get("rewardId"));
            redemption.add("rewardPoints", reward.get("points"));
            redemption.addProperty("status", "Pending");
            redemption.addProperty("notes", "");
            redemption.addProperty("date", now());
            data.getAsJsonArray("redemptions").add(redemption);
        } else {
            for (JsonObject r : mine(user, "redemptions")) if (r.get("id").getAsInt() == id && "Pending".equals(string(r, "status"))) redemption = r;
            if (redemption == null) return new Reply(404, message(1002, "No pending redemption with this id", path));
            redemption.addProperty("status", "Cancelled");
        }
        Reply reply = ok(path);
        reply.body.add("redemptions", redemptionJson(redemption));
        reply.body.addProperty("remainingRewardPoint", rewardPoints(user));
        return reply;
    }

    private static boolean live(JsonObject poll) {
        return !when(string(poll, "startDate")).isAfter(Instant.now()) && when(string(poll, "endDate")).isAfter(Instant.now());
    }

    /** Live polls with each option's votes, the total, the user's own vote count (optCount) and the days left. */
    private static JsonArray livePolls(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject poll : all("polls")) {
            if (!live(poll)) continue;
            JsonObject p = poll.deepCopy();
            int total = 0, own = 0;
            for (JsonElement option : p.getAsJsonArray("options")) {
                int votes = 0;
                for (JsonObject v : all("pollVotes"))
                    if (v.get("pollOptionId").equals(option.getAsJsonObject().get("pollOptionId"))) {
                        votes++;
                        if (v.get("userId").equals(user.get("userId"))) own++;
                    }
                option.getAsJsonObject().addProperty("optCount", votes);
                total += votes;
            }
            p.addProperty("totalPoll", total);
            p.addProperty("optCount", own);
            p.addProperty("endsIn", (Duration.between(Instant.now(), when(string(poll, "endDate"))).toHours() + 23) / 24);
            p.addProperty("isArchived", false);
            out.add(p);
        }
        return out;
    }

    private static Reply vote(JsonObject user, int optionId, String pollId, String path) {
        for (JsonObject poll : all("polls")) {
            if (!string(poll, "pollId").equals(pollId) || !live(poll)) continue;
            boolean known = false, voted = false;
            for (JsonElement option : poll.getAsJsonArray("options")) known |= option.getAsJsonObject().get("pollOptionId").getAsInt() == optionId;
            for (JsonObject v : all("pollVotes"))
                voted |= string(v, "pollId").equals(pollId) && v.get("userId").equals(user.get("userId")) && (!poll.get("allowMultipleChoices").getAsBoolean() || v.get("pollOptionId").getAsInt() == optionId);
            if (!known) return new Reply(400, message(1002, "This option is not in the poll", path));
            if (voted) return new Reply(409, message(1009, "You have already voted in this poll", path));
            JsonObject v = new JsonObject();
            v.add("pollId", poll.get("pollId"));
            v.addProperty("pollOptionId", optionId);
            v.add("userId", user.get("userId"));
            data.getAsJsonArray("pollVotes").add(v);
            return ok(path);
        }
        return new Reply(404, message(1002, "No such live poll", path));
    }

    /** Suggests a colleague to the admin; one already a user or already suggested gets 1004. */
    private static Reply suggestUser(JsonObject user, JsonObject request, String path) {
        String email = string(request, "Email").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return new Reply(400, message(1002, "Please enter a valid email id", path));
        boolean known = user(email) != null;
        for (JsonObject s : all("userSuggestions")) known |= string(s, "email").equals(email);
        if (known) return new Reply(409, message(1004, "This user is already invited", path));
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("email", email);
        suggestion.add("comment", request.get("Comment"));
        suggestion.add("suggestedBy", user.get("userId"));
        suggestion.addProperty("date", now());
        data.getAsJsonArray("userSuggestions").add(suggestion);
        return ok(path);
    }

    /** The user's pending posts of visible blurbs, soonest first. */
    private static JsonArray schedules(JsonObject user) {
        List<JsonObject> pending = new ArrayList<>();
        for (JsonElement post : user.getAsJsonArray("socialMediaPosts"))
            if ("false".equals(string(post.getAsJsonObject(), "posted")) && visibleBlurbs().contains(blurb(post.getAsJsonObject().get("blurbId").getAsInt())))
                pending.add(post.getAsJsonObject());
        pending.sort((a, b) -> when(string(a, "time")).compareTo(when(string(b, "time"))));
        JsonArray out = new JsonArray();
        for (JsonObject post : pending) {
            JsonObject s = blurbJson(user, blurb(post.get("blurbId").getAsInt()));
            s.remove("socialMeadiaPost");
            s.add("provider", post.get("provider"));
            s.addProperty("expectedTime", iso(when(string(post, "time"))));
            s.add("comment", post.get("comment"));
            out.add(s);
        }
        return out;
    }

    /**
     * A scheduled (not yet posted) post of this blurb and provider: post shares it now, schedule moves it to
     * ExpectedTime (which must be later than now), unschedule drops it. Null when there is none.
     */
    private static Reply scheduledPost(JsonObject user, String provider, String action, JsonObject request, String path) {
        JsonObject post = null;
        for (JsonElement p : user.getAsJsonArray("socialMediaPosts"))
            if (provider.equals(string(p.getAsJsonObject(), "provider")) && "false".equals(string(p.getAsJsonObject(), "posted"))
                    && string(request, "UserBlurbId").equals(String.valueOf(userBlurbId(user, blurb(p.getAsJsonObject().get("blurbId").getAsInt())))))
                post = p.getAsJsonObject();
        if (post == null) return null;
        JsonObject blurb = blurb(post.get("blurbId").getAsInt());
        Reply reply = ok(path);
        if (action.equals("unschedule")) {
            user.getAsJsonArray("socialMediaPosts").remove(post);
        } else if (action.equals("post")) {
            if (!connected(user, provider)) return new Reply(400, message(1003, "Your " + provider + " account is not connected", path));
            post.addProperty("posted", "true");
            post.addProperty("time", now());
        } else {
            Instant time = when(string(request, "ExpectedTime"));
            if (!time.isAfter(Instant.now())) return new Reply(400, message(1002, "Rescheduled time must be greater than current time", path));
            post.addProperty("time", iso(time));
            post.addProperty("scheduledTime", iso(time));
            JsonObject schedule = new JsonObject();
            schedule.addProperty("expectedTime", iso(time));
            schedule.addProperty("provider", provider);
            schedule.add("userBlurbId", request.get("UserBlurbId"));
            reply.body.add("schedule", schedule);
        }
        reply.body.add("blurb", blurbJson(user, blurb));
        return reply;
    }

    // ---- app releases, password expiry, push devices

    /** Releases a new Android app version now, as an admin would; forced makes the app's update compulsory. */
    public static synchronized void releaseApp(String version, boolean forced) {
        JsonObject android = tenant().getAsJsonObject("appPlatform").getAsJsonObject("android");
        android.addProperty("appVersion", version);
        android.addProperty("isUpdate", forced);
    }

    /** Turns the tenant's password expiry on or off, as an admin would. */
    public static synchronized void passwordExpiry(boolean enabled) {
        tenant().getAsJsonObject("passwordConfiguration").addProperty("isPasswordExpiryEnabled", enabled);
    }

    /** The push handles of the devices this user has registered. */
    public static synchronized List<String> pushHandles(String email) {
        List<String> out = new ArrayList<>();
        if (user(email).has("devices"))
            for (JsonElement device : user(email).getAsJsonArray("devices")) out.add(string(device.getAsJsonObject(), "Handle"));
        return out;
    }

    private static Reply changePassword(JsonObject user, JsonObject request, String path) {
        String password = string(request, "Password");
        if (!string(user, "password").equals(string(request, "OldPassword")))
            return new Reply(400, message(1002, "The current password is incorrect", path));
        if (password.isEmpty() || !password.equals(string(request, "ConfirmPassword")))
            return new Reply(400, message(1002, "The new password and confirmation password do not match", path));
        setPassword(string(user, "email"), password);
        return new Reply(200, message(1000, "Your password has been changed", path));
    }

    // ---- settings, social accounts, and the outside sign-in service (LinkedIn) the app reaches

    private static final Pattern SCHEDULE_INTERVAL = Pattern.compile("/user/settings/(\\d+)/scheduleinterval");
    private static final Pattern ACCOUNT_LINK = Pattern.compile("/socialmedia/(facebook|twitter|linkedin)/(connect|disconnect)");
    private static final Map<String, JsonObject> outsideTokens = new HashMap<>(); // sign-in service's code or token -> the person

    /** Signs a person in on a sign-in service, as its login page would: returns the code ("linkedin") or access token ("facebook-token", "twitter-token") it hands the app. */
    public static synchronized String signIn(String provider, String id, String name) {
        JsonObject person = new JsonObject();
        person.addProperty("provider", provider.toLowerCase());
        person.addProperty("id", id);
        person.addProperty("name", name);
        String token = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
        outsideTokens.put(token, person);
        return token;
    }

    private static JsonObject person(String provider, String token) {
        JsonObject person = token == null ? null : outsideTokens.get(token);
        return person != null && string(person, "provider").equals(provider) ? person : null;
    }

    /** LinkedIn's token and profile calls (at the endpoints the app settings name) and Facebook's Graph /me; other paths 404. */
    private static Reply signInServices(String method, String path, Map<String, String> query, String body) {
        JsonObject out = new JsonObject(), keys = tenant().getAsJsonObject("appKeys");
        if (method.equals("POST") && path.equals("/linkedin/oauth/v2/accessToken")) {
            Map<String, String> form = pairs(body); // LinkedIn reads the token request from a form body
            // LinkedIn's token endpoint also requires grant_type=authorization_code and the
            // redirect_uri the code was issued for. Neither is checked here: only the code,
            // client_id and client_secret decide.
            JsonObject person = person("linkedin", form.get("code"));
            // LinkedIn, following OAuth 2.0, answers a refused grant with error and
            // error_description fields. This reply carries status, message and apiEndpoint
            // instead, in the shape of the app's own API.
            if (person == null || !string(keys, "linkedInAppKey").equals(form.get("client_id")) || !string(keys, "linkedInAppSecret").equals(form.get("client_secret")))
                return new Reply(400, message(400, "invalid_grant", path));
            outsideTokens.remove(form.get("code"));
            String token = signIn("linkedin-token", string(person, "id"), string(person, "name"));
            out.addProperty("access_token", token);
            out.addProperty("expires_in", 5184000);
            return new Reply(200, out);
        }
        if (method.equals("GET") && path.matches("/v\\d+\\.\\d+/me")) {
            // The Graph API also accepts the token in an Authorization: Bearer header or as a form
            // field. Only the access_token query parameter is read here, so a token sent any other
            // way gets the code 190 error.
            JsonObject person = person("facebook-token", query.get("access_token"));
            if (person == null) {
                JsonObject error = new JsonObject();
                error.addProperty("message", "Invalid OAuth access token.");
                error.addProperty("type", "OAuthException");
                error.addProperty("code", 190);
                out.add("error", error);
                return new Reply(400, out);
            }
            out.add("id", person.get("id"));
            out.add("name", person.get("name"));
            return new Reply(200, out);
        }
        if (method.equals("GET") && path.equals("/linkedin/v2/me")) {
            // LinkedIn's v2 API also accepts the token in an Authorization: Bearer header. Only
            // the oauth2_access_token query parameter is read here, so a header-only request gets
            // 401.
            JsonObject person = person("linkedin-token", query.get("oauth2_access_token"));
            if (person == null) return new Reply(401, message(401, "Invalid access token", path));
            String[] names = string(person, "name").split(" ", 2);
            out.add("id", person.get("id"));
            for (int i = 0; i < 2; i++) {
                JsonObject name = new JsonObject(), locale = new JsonObject(), localized = new JsonObject();
                locale.addProperty("country", "US");
                locale.addProperty("language", "en");
                localized.addProperty("en_US", names.length > i ? names[i] : "");
                name.add("localized", localized);
                name.add("preferredLocale", locale);
                out.add(i == 0 ? "firstName" : "lastName", name);
            }
            return new Reply(200, out);
        }
        return new Reply(404, message(1002, "No such endpoint", path));
    }

    private static Reply settingsRoutes(String method, String path, String body, JsonObject user) {
        if (!method.equals("POST")) return null;
        String value = body.trim().replace("\"", "");
        switch (path) {
            case "/user/settings/timezone":
                JsonElement zone = timezone(value);
                if (zone == null) return new Reply(400, message(1002, "No such time zone", path));
                user.addProperty("timezoneId", value);
                return with(path, "timezone", zone);
            case "/user/settings/digestmail":
                if (!value.matches("true|false")) return new Reply(400, message(1002, "Send true or false", path));
                user.addProperty("digestMailEnabled", Boolean.parseBoolean(value));
                return ok(path);
            case "/user/settings/setprovidersharemode":
                JsonObject request = json(body);
                String provider = string(request, "Provider");
                if (!provider.matches("(?i)twitter|linkedin")) return new Reply(400, message(1002, "No such provider", path));
                user.getAsJsonObject("scheduleSettings").addProperty(provider.equalsIgnoreCase("twitter") ? "isTwitterInstantShareOn" : "isLinkedInInstantShareOn",
                        request.get("IsEnabled").getAsBoolean());
                return with(path, "scheduleSettings", scheduleSettings(user));
        }
        Matcher m = SCHEDULE_INTERVAL.matcher(path);
        if (m.matches()) {
            if (Integer.parseInt(m.group(1)) < 15) return new Reply(400, message(1002, "The interval is too short", path));
            user.addProperty("scheduleInterval", Integer.parseInt(m.group(1)));
            return ok(path);
        }
        m = ACCOUNT_LINK.matcher(path);
        return m.matches() ? (m.group(2).equals("connect") ? connect(user, m.group(1), json(body), path) : disconnect(user, m.group(1), path)) : null;
    }

    /** Links the account whose token the sign-in service issued; one app user per outside account. */
    private static Reply connect(JsonObject user, String provider, JsonObject request, String path) {
        JsonObject person = person(provider + "-token", string(request, "AccessToken"));
        if (person == null || !string(person, "id").equals(string(request, "ProviderUserId")))
            return new Reply(400, message(1002, "The " + provider + " access token is not valid", path));
        for (JsonElement other : data.getAsJsonArray("users"))
            for (JsonElement account : other.getAsJsonObject().getAsJsonArray("connectedAccounts"))
                if (other != user && provider.equals(string(account.getAsJsonObject(), "provider")) && string(account.getAsJsonObject(), "providerUserId").equals(string(person, "id")))
                    return new Reply(400, message(1010, "This account is already connected to another user", path));
        removeAccount(user, provider);
        JsonObject account = new JsonObject();
        account.addProperty("provider", provider);
        account.add("providerUserName", person.get("name"));
        account.add("providerUserId", person.get("id"));
        account.addProperty("tokenCreatedOn", now());
        account.addProperty("expiresOn", 5184000);
        user.getAsJsonArray("connectedAccounts").add(account);
        return ok(path);
    }

    /** Unlinks the account and drops that network's scheduled (unposted) posts. */
    private static Reply disconnect(JsonObject user, String provider, String path) {
        if (!removeAccount(user, provider)) return new Reply(400, message(1002, "Your " + provider + " account is not connected", path));
        JsonArray posts = user.getAsJsonArray("socialMediaPosts");
        for (int i = posts.size() - 1; i >= 0; i--)
            if (provider.equals(string(posts.get(i).getAsJsonObject(), "provider")) && "false".equals(string(posts.get(i).getAsJsonObject(), "posted"))) posts.remove(i);
        return ok(path);
    }

    private static boolean removeAccount(JsonObject user, String provider) {
        JsonArray accounts = user.getAsJsonArray("connectedAccounts");
        for (int i = accounts.size() - 1; i >= 0; i--)
            if (provider.equals(string(accounts.get(i).getAsJsonObject(), "provider"))) return accounts.remove(i) != null;
        return false;
    }

    // ---- helpers

    private static JsonObject tenant() {
        return data.getAsJsonObject("tenant");
    }

    private static JsonObject user(String email) {
        if (email == null) return null;
        for (JsonElement user : data.getAsJsonArray("users"))
            if (string(user.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) return user.getAsJsonObject();
        return null;
    }

    private static boolean registered(JsonObject user) {
        return !string(user, "password").isEmpty();
    }

    private static JsonObject message(int status, String message, String path) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        out.addProperty("apiEndpoint", path);
        return out;
    }

    private static Reply ok(String path) {
        return new Reply(200, message(1000, "Success", path));
    }

    private static Reply with(String path, String key, JsonElement value) {
        Reply reply = ok(path);
        reply.body.add(key, value);
        return reply;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(LocalDateTime.now(ZoneOffset.UTC));
    }

    /** Reads "2019-04-05T09:00:00.000Z", "2019-04-05T09:00:00Z" and the app's zone-less "2019-04-05T09:00:00" (UTC). */
    private static Instant instant(String date) {
        return date.endsWith("Z") ? Instant.parse(date) : LocalDateTime.parse(date).toInstant(ZoneOffset.UTC);
    }

    private static JsonObject json(String body) {
        JsonElement parsed = body.isEmpty() ? null : new JsonParser().parse(body);
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> pairs(String encoded) {
        Map<String, String> out = new HashMap<>();
        if (encoded == null) return out;
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
