/*
 * Part of the test stand-in for the app's web server: the content read from
 * stubs/server/data/content.json and everything users post, kept in memory.
 */
package com.syriria.ielts.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Content plus in-memory state. Handlers run one at a time while holding this object's lock. */
final class Store {

    private static Store instance;

    final JSONObject content;

    final List<JSONObject> users = new ArrayList<>();
    private int nextId = 1001;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Set<String> purchases = new HashSet<>();

    final Map<String, JSONObject> notes = new HashMap<>();          // "userId:sectionId"
    final Map<String, JSONObject> progress = new HashMap<>();       // "userId:fragmentId"
    final Map<Integer, Set<Integer>> wrongWords = new HashMap<>();  // userId -> word ids
    final Map<Integer, Set<Integer>> followWords = new HashMap<>(); // userId -> word ids
    final Map<String, Integer> wrongCounts = new HashMap<>();       // "userId:wordId" -> times

    final List<JSONObject> shares = new ArrayList<>();
    final List<JSONObject> shareComments = new ArrayList<>();
    final Set<String> shareLikes = new HashSet<>();                 // "userId:oralShareId"
    final List<JSONObject> exams = new ArrayList<>();
    final List<JSONObject> examComments = new ArrayList<>();
    final Set<String> examLikes = new HashSet<>();                  // "userId:examId"
    final Map<String, Double> examScores = new HashMap<>();         // "userId:examId" -> score
    final List<JSONObject> learners = new ArrayList<>();
    final List<JSONObject> studyTogether = new ArrayList<>();
    final Set<String> stFollows = new HashSet<>();                  // "userId:stId"
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> agencyReferrals = new ArrayList<>();
    final List<JSONObject> crashReports = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final List<JSONObject> mwRecords = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();           // file name -> bytes

    private final SecureRandom random = new SecureRandom();

    private Store(JSONObject content) {
        this.content = content;
        // Posts by sample users (who have no password and cannot log in), so lists are not empty.
        seed("sampleUsers", users);
        seed("sampleShares", shares);
        seed("sampleStudyTogether", studyTogether);
        seed("sampleExams", exams);
        try {
            for (JSONObject u : users) {
                u.put("password", "");
                u.put("photos", new JSONArray());
                u.put("_thirdIds", new JSONArray());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void seed(String key, List<JSONObject> into) {
        JSONArray a = list(key);
        for (int i = 0; i < a.length(); i++) {
            into.add(copy(a.optJSONObject(i)));
        }
    }

    /** True when the stored password is set and equals the one sent (both the app's MD5). */
    static boolean passwordMatches(JSONObject user, String sent) {
        String stored = user.optString("password");
        return !stored.isEmpty() && stored.equalsIgnoreCase(sent);
    }

    static synchronized Store get() {
        if (instance == null) {
            try {
                // Maven runs the tests and the start in the project root.
                File f = new File(System.getProperty("user.dir"), "stubs/server/data/content.json");
                instance = new Store(new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException("stub server data not readable", e);
            }
        }
        return instance;
    }

    JSONArray list(String key) {
        JSONArray a = content.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** Entries of a content list whose field equals the value. */
    List<JSONObject> where(String key, String field, int value) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = list(key);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null && o.optInt(field) == value) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first entry of a list whose field equals the value, or null. */
    static JSONObject first(List<JSONObject> l, String field, int value) {
        for (JSONObject o : l) {
            if (o.optInt(field) == value) {
                return o;
            }
        }
        return null;
    }

    JSONObject find(String key, String field, int value) {
        List<JSONObject> l = where(key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    int newId() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Shallow copy without the keys that start with "_" (internal fields). */
    static JSONObject copy(JSONObject o) {
        JSONObject c = new JSONObject();
        try {
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!k.startsWith("_")) {
                    c.put(k, o.get(k));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return c;
    }

    // ------------------------------------------------------------------ accounts

    JSONObject userById(int id) {
        JSONObject u = first(users, "userId", id);
        return u != null ? u : find("agencies", "userId", id);
    }

    JSONObject userByEmail(String email) {
        for (JSONObject u : users) {
            if (u.optString("email").equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    JSONObject userByThirdId(String thirdUserId) {
        for (JSONObject u : users) {
            JSONArray ids = u.optJSONArray("_thirdIds");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                if (ids.optString(i).equals(thirdUserId)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** The user whose id and stored password (the MD5 the app sent at register) both match. */
    JSONObject authed(StubServer.Req req) {
        JSONObject u = userById(req.num("userId"));
        if (u == null && req.has("email")) {
            u = userByEmail(req.str("email"));
        }
        if (u != null && passwordMatches(u, req.str("password"))) {
            return u;
        }
        return null;
    }

    /** Issues a 4-digit code (the app's code fields take four) for an email (or phone) and remembers it as sent. */
    String issueCode(String to) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(to.trim().toLowerCase(Locale.US), code);
        lastCodes.put(to.trim().toLowerCase(Locale.US), code);
        return code;
    }

    /** Checks and uses up a code issued for this email. */
    boolean takeCode(String to, String code) {
        String key = to.trim().toLowerCase(Locale.US);
        String expected = codes.get(key);
        if (expected != null && expected.equals(code.trim())) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    /** Remembers a message "sent" to an address that is not a code to check (a reset password). */
    void noteSent(String to, String text) {
        lastCodes.put(to.trim().toLowerCase(Locale.US), text);
    }

    synchronized String lastCode(String to) {
        return to == null ? null : lastCodes.get(to.trim().toLowerCase(Locale.US));
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ purchases

    synchronized void grantPurchase(int userId, int businessId) {
        purchases.add(userId + ":" + businessId);
    }

    boolean bought(int userId, int businessId) {
        return purchases.contains(userId + ":" + businessId);
    }

    static Set<Integer> set(Map<Integer, Set<Integer>> m, int userId) {
        Set<Integer> s = m.get(userId);
        if (s == null) {
            s = new LinkedHashSet<>();
            m.put(userId, s);
        }
        return s;
    }
}
