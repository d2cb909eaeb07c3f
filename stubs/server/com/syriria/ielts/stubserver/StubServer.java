/*
 * Test stand-in for the app's own web server (the client/v2/*.go endpoints, the exam upload and the
 * files the app downloads). It runs on loopback only, with the JDK's HttpServer, and keeps what users
 * post in memory; content comes from stubs/server/data/content.json.
 */
package com.syriria.ielts.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Loopback HTTP server answering the app's calls. {@link #start()} starts it once and sets the
 * system property {@code ielts.server}, which the app's AppConfig reads when it is first loaded.
 */
public final class StubServer {

    /** System property holding the server address, without a trailing slash. */
    public static final String PROPERTY = "ielts.server";

    private static HttpServer server;
    private static String address;
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    private StubServer() {
    }

    /** One request: its path, parameters (query, form and multipart fields) and files. */
    public static final class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        int num(String key) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A field the app URL-encodes itself before sending (nicknames, comments, shares). */
        String text(String key) {
            String v = str(key);
            try {
                return URLDecoder.decode(v, "UTF-8");
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                return v;
            }
        }
    }

    /** A file part of a multipart body. */
    public static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A raw (non-JSON) answer, used for served files. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        /** Returns a JSONObject (sent as JSON) or a {@link Raw}. */
        Object handle(Req req) throws Exception;
    }

    /**
     * Starts the server on 127.0.0.1 with a free port, once per class loader, and returns its
     * address ("http://127.0.0.1:PORT"), also stored in the system property {@code ielts.server}.
     */
    public static synchronized String start() {
        if (server != null) {
            return address;
        }
        try {
            Store.get();
            ROUTES.clear();
            AccountApi.register();
            StudyApi.register();
            MockApi.register();
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.createContext("/", StubServer::exchange);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            address = "http://127.0.0.1:" + s.getAddress().getPort();
            System.setProperty(PROPERTY, address);
            return address;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /** The server address, or null before {@link #start()}. */
    public static synchronized String address() {
        return address;
    }

    /** The last verification code (or reset password) the server "sent" to this email or phone. */
    public static String lastCodeSentTo(String emailOrPhone) {
        return Store.get().lastCode(emailOrPhone);
    }

    /** The account as the server holds it (with the stored password hash), or null. Only a test calls this. */
    public static JSONObject user(String email) {
        synchronized (Store.get()) {
            JSONObject u = Store.get().userByEmail(email);
            return u == null ? null : Store.copy(u);
        }
    }

    /**
     * Marks a business (course section, drama, vocabulary level or mock-W topic id) as bought by a
     * user. Only a test calls this; the server itself never marks anything paid.
     */
    public static void grantPurchase(int userId, int businessId) {
        Store.get().grantPurchase(userId, businessId);
    }

    /** Password the server encrypts "_encrypt" files with; the app decrypts with the same text. */
    public static final String DECRYPT_PASSWORD = "YOUR_DECRYPT_PASSWORD";

    /** A server path ("/files/...") as a full address; other values unchanged. */
    static String full(String path) {
        return path != null && path.startsWith("/") ? address + path : path;
    }

    /** Registers a handler for a path, or for a path and a {@code method} value ("path#method"). */
    static void route(String path, String method, Handler h) {
        ROUTES.put(method == null ? path : path + "#" + method, h);
    }

    // ------------------------------------------------------------------ envelopes

    /** {"result": {"success": 1, "message": "", "code": 1, "data": data}}. */
    static JSONObject ok(Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("success", 1);
            result.put("message", "");
            result.put("code", 1);
            if (data != null) {
                result.put("data", data);
            }
            return new JSONObject().put("result", result);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Like {@link #ok}, with extra keys at the result level. */
    static JSONObject ok(Object data, Object... extra) {
        JSONObject o = ok(data);
        try {
            JSONObject result = o.getJSONObject("result");
            for (int i = 0; i + 1 < extra.length; i += 2) {
                result.put((String) extra[i], extra[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** {"result": {"success": 0, "message": message, "code": 0}}. */
    static JSONObject fail(String message) {
        try {
            JSONObject result = new JSONObject().put("success", 0).put("message", message).put("code", 0);
            return new JSONObject().put("result", result);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page of a list: pageIndex starts at 1; a missing or 0 pageSize means the whole list. */
    static JSONArray page(JSONArray all, Req req) {
        int index = Math.max(1, req.num("pageIndex"));
        int size = req.num("pageSize");
        if (size <= 0) {
            return all;
        }
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * size; i < all.length() && i < index * size; i++) {
            out.put(all.opt(i));
        }
        return out;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static void exchange(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Req req = parse(ex);
            answer = dispatch(req);
        } catch (Exception e) {
            answer = fail("server error: " + e);
        }
        byte[] body;
        int status = 200;
        String type;
        if (answer instanceof Raw) {
            Raw raw = (Raw) answer;
            status = raw.status;
            type = raw.type;
            body = raw.body;
        } else {
            type = "application/json; charset=utf-8";
            body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static Object dispatch(Req req) throws Exception {
        String path = req.path;
        while (path.startsWith("//")) {
            path = path.substring(1);
        }
        if (path.startsWith("/files/")) {
            synchronized (Store.get()) {
                return ServedFiles.serve(path.substring("/files/".length()));
            }
        }
        Handler h = ROUTES.get(path + "#" + req.str("method"));
        if (h == null) {
            h = ROUTES.get(path);
        }
        if (h == null) {
            Raw notFound = new Raw(404, "application/json; charset=utf-8",
                    String.valueOf(fail("no such call: " + path + " method=" + req.str("method")))
                            .getBytes(StandardCharsets.UTF_8));
            return notFound;
        }
        synchronized (Store.get()) {
            return h.handle(req);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req(ex.getRequestURI().getPath());
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            String lower = type.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            } else if (lower.startsWith("multipart/")) {
                Multipart.parse(type, body, req);
            }
        }
        return req;
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
