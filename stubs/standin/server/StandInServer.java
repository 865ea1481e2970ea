// Stand-in for the app's backend server (not to be had here): a small HTTP server on 127.0.0.1 that answers the
// paths the app posts to with the envelope {status, msg, data}; every answer is computed from what it stores
// (seed data in seed/*.json beside this file, and what users send). Run alone: java standin.server.StandInServer [port]
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {

    /** A handler's answer other than plain success: a status, a message and data. */
    public static class Reply {
        final int status; final String msg; final Object data;
        public Reply(int status, String msg, Object data) { this.status = status; this.msg = msg; this.data = data; }
    }

    /** A handler's answer sent as it is, without the envelope (the WeChat paths answer in WeChat's own shape). */
    public static class Raw {
        final Object body;
        public Raw(Object body) { this.body = body; }
    }

    /** Thrown by a handler to answer a failure status with a message. */
    public static class Fail extends RuntimeException {
        final int status;
        public Fail(int status, String msg) { super(msg); this.status = status; }
    }

    public interface Handler { Object handle(Req r) throws Exception; }

    /** One request: its form, query and multipart text fields, its files and the signed-in user. */
    public static class Req {
        public final Map<String, String> f = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public String path;
        public JsonObject user;

        public String get(String k) { String v = f.get(k); return v == null ? "" : v; }
        public int num(String k, int def) { try { return Integer.parseInt(get(k).trim()); } catch (NumberFormatException e) { return def; } }
        public String uid() { return user == null ? "" : user.get("id").getAsString(); }

        /** The signed-in user, or status 3 (not signed in) when there is none. */
        public JsonObject needUser() {
            if (user == null) throw new Fail(3, "请先登录");
            return user;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public final Db db;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    public String root;

    public StandInServer(File seedDir) throws IOException {
        db = new Db(seedDir);
        StartRoutes.register(this);
        TabRoutes.register(this);
        SkiRoutes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        PostRoutes.register(this);
        LessonRoutes.register(this);
        TrackRoutes.register(this);
    }

    /** Serves a path relative to the API base, e.g. "index/homepage.php". */
    public void on(String path, Handler h) { routes.put(path, h); }

    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.out.println("stand-in server on " + root);
        return this;
    }

    public void stop() { http.stop(0); }

    /** Starts a server on a free loopback port and points the app's settings (pandaski.server, pandaski.weibo.api) at it. */
    public static StandInServer startForApp() throws IOException {
        StandInServer s = new StandInServer(new File(System.getProperty("pandaski.seed", "stubs/standin/server/seed"))).start(0);
        s.pointApp();
        return s;
    }

    /** Points the app's API base and its Weibo API base at this server. */
    public void pointApp() {
        System.setProperty("pandaski.server", root);
        System.setProperty("pandaski.weibo.api", root);
    }

    public static void main(String[] args) throws IOException {
        new StandInServer(new File(args.length > 1 ? args[1] : "stubs/standin/server/seed"))
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("v13/")) path = path.substring(4);
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("files/")) {
                byte[] file = db.file(path.substring(6));
                if (file == null) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
                out = file;
                type = "application/octet-stream";
            } else {
                Req r = parse(ex, path);
                out = answer(r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(500, String.valueOf(e), null).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    String answer(Req r) {
        Handler h = routes.get(r.path);
        if (h == null) return envelope(404, "no such path: " + r.path, null);
        synchronized (db) {
            try {
                // A signed request whose digest does not match the stored session: the session has ended.
                String uid = r.get("user_id");
                if (!uid.isEmpty()) {
                    JsonObject u = db.byId("users", uid);
                    if (u != null && r.f.containsKey("session") && r.f.containsKey("time_stamp")) {
                        String s = str(u, "session") + r.get("time_stamp") + uid + r.get("equipment");
                        if (str(u, "session").isEmpty() || !md5(s).equals(r.get("session"))) {
                            return envelope(9, "登录已失效，请重新登录", null);
                        }
                    }
                    r.user = u;
                }
                Object data = h.handle(r);
                if (data instanceof Raw) return GSON.toJson(((Raw) data).body);
                if (data instanceof Reply) return envelope(((Reply) data).status, ((Reply) data).msg, ((Reply) data).data);
                return envelope(1, "成功", data);
            } catch (Fail e) {
                return envelope(e.status, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                return envelope(0, String.valueOf(e), null);
            }
        }
    }

    static String envelope(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, r.f);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            multipart(body, ("--" + ct.replaceFirst(".*boundary=", "").replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.f);
        }
        return r;
    }

    /** Form fields; where a name stands twice (the caller's and the interceptor's user_id) the last one counts. */
    private static void form(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, byte[] boundary, Req r) {
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                r.files.put(name, value);
                r.fileNames.put(name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                r.f.put(name, new String(value, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    /** Lowercase hex MD5 of the UTF-8 text, as the app signs and hashes. */
    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A new random session token. */
    public static String token() { return UUID.randomUUID().toString().replace("-", ""); }

    /** Address under which a stored file is served back. */
    public String fileUrl(String name) { return root + "files/" + name; }

    /** The stored tables: seed/*.json merged by their top-level keys (a table's rows from every file), each a JSON array of rows with an "id". */
    public static class Db {
        final JsonObject t = new JsonObject();
        final Map<String, byte[]> files = new HashMap<>();
        final File seedDir;

        Db(File seedDir) throws IOException {
            this.seedDir = seedDir;
            File[] fs = seedDir.listFiles((d, n) -> n.endsWith(".json"));
            if (fs == null) throw new IOException("no seed folder " + seedDir.getAbsolutePath());
            java.util.Arrays.sort(fs);
            for (File f : fs) {
                JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    // A table that several seed files fill gets the rows of all of them.
                    if (t.has(e.getKey()) && e.getValue().isJsonArray()) t.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else t.add(e.getKey(), e.getValue());
                }
            }
        }

        public JsonArray list(String table) {
            if (!t.has(table)) t.add(table, new JsonArray());
            return t.getAsJsonArray(table);
        }

        public JsonObject obj(String key) { return t.getAsJsonObject(key); }

        public JsonObject byId(String table, String id) { return find(table, "id", id); }

        public JsonObject find(String table, String key, String value) {
            for (JsonElement e : list(table)) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
            return null;
        }

        /** Adds a row with the next free id and returns it. */
        public JsonObject insert(String table, JsonObject row) {
            int max = 0;
            for (JsonElement e : list(table)) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
            row.addProperty("id", String.valueOf(max + 1));
            list(table).add(row);
            return row;
        }

        public boolean remove(String table, String id) {
            JsonArray a = list(table);
            for (int i = 0; i < a.size(); i++) if (id.equals(str(a.get(i).getAsJsonObject(), "id"))) { a.remove(i); return true; }
            return false;
        }

        public String putFile(String name, byte[] bytes) { files.put(name, bytes); return name; }

        /** A file users sent, or else one that ships in seed/files. */
        public byte[] file(String name) {
            File f = new File(seedDir, "files/" + name);
            try {
                return files.containsKey(name) ? files.get(name) : f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            } catch (IOException e) {
                return null;
            }
        }
    }
}
