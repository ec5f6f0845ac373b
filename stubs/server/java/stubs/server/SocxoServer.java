/*
 * A stand-in for the app's backend, for tests and local runs (the real one can't be had). It
 * answers https://<tenant host>/api/2.3/... over TLS on 127.0.0.1:443 with the key in
 * target/stub-server.p12, from the data in stubs/server/data.json: it checks credentials, issues
 * random access tokens, answers 401 to a missing or unknown token, and keeps what the app changes
 * in memory until reset() or a restart. No mail goes out: the OTPs it would mail are written to
 * its log and kept for lastOtp(email).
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
import java.time.Instant;
import java.time.LocalDateTime;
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
        tokens.clear();
        otps.clear();
        otpVerified.clear();
    }

    /** The last OTP made for this email (null if none), as written to the log. */
    public static synchronized String lastOtp(String email) {
        return otps.get(email.toLowerCase());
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
                        : new Reply(404, message(1002, "No such endpoint", path));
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
            case "POST /oauth/logoff": tokens.remove(token); return ok(path);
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
        }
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
        for (String key : new String[]{"appKeys", "appConfigurations", "redirectionConfig", "supportEmail"})
            out.add(key, tenant.get(key));
        out.add("youTubeAccounts", new JsonArray());
        out.addProperty("isYouTubeAccountConnected", false);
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
        for (String key : new String[]{"password", "phoneNumber", "bookmarks", "socialMediaPosts", "gdprId", "scheduleSettings"})
            out.remove(key);
        int rank = 1;
        for (JsonElement other : data.getAsJsonArray("users"))
            if (other.getAsJsonObject().get("userPoints").getAsDouble() > user.get("userPoints").getAsDouble()) rank++;
        int shares = 0;
        for (JsonElement post : user.getAsJsonArray("socialMediaPosts"))
            if ("true".equals(string(post.getAsJsonObject(), "posted"))) shares++;
        out.addProperty("rank", String.valueOf(rank));
        out.add("company", tenant().get("organization"));
        out.addProperty("totalShares", shares);
        JsonObject total = new JsonObject();
        total.addProperty("total", shares);
        out.add("shares", total);
        total = new JsonObject();
        total.add("total", user.get("totalEngagement"));
        out.add("engagements", total);
        out.add("appConfigurations", tenant().get("appConfigurations"));
        out.add("timezone", timezone(string(user, "timezoneId")));
        out.addProperty("earnedBadgeCount", 0);
        connections(user, out);
        return out;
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
            boolean connected = false;
            for (JsonElement account : user.getAsJsonArray("connectedAccounts"))
                connected |= provider.equalsIgnoreCase(string(account.getAsJsonObject(), "provider"));
            out.addProperty("is" + provider + "Connected", connected);
        }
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

    /** Newest first. With sinceId: isPrevious=True pages back to older blurbs, False gives the newer ones nearest to it. */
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
        for (String key : new String[]{"title", "description", "url", "imageUrl", "youTubeVideoId", "approvedDate", "expiryDate", "tagTitles", "author"})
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
        boolean connected = false;
        for (JsonElement account : user.getAsJsonArray("connectedAccounts"))
            connected |= provider.equals(string(account.getAsJsonObject(), "provider").toLowerCase());
        if (!connected) return new Reply(400, message(1003, "Your " + provider + " account is not connected", path));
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
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("suggestedBlurbId", suggestions.size() + 1);
        suggestion.add("userId", user.get("userId"));
        for (String key : new String[]{"Title", "Description", "Url", "ImageUrl", "Comment", "CategoryId"})
            if (request.has(key)) suggestion.add(Character.toLowerCase(key.charAt(0)) + key.substring(1), request.get(key));
        suggestion.addProperty("hasImageData", request.has("ImageData"));
        suggestion.addProperty("status", "Pending");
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
