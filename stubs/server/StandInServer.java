// Stand-in for the app's backend (catalogue, version check, feedback, log upload and the file
// host): a small HTTP server on loopback that answers from its own data folder (stubs/server/data).
package server;

import com.google.gson.Gson;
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
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Requests (paths relative to the app's base_url):
 * POST api/template/list, POST api/version, POST api/feedback, POST api/log/upload (multipart),
 * GET files/<path under data/files>.
 *
 * Data folder: catalogue/effectNN.json (classes of items naming their files), version.json,
 * files/ (served as they are), received/ (feedback and uploaded logs, written here).
 */
public final class StandInServer {

    private static final String[] CATALOGUES = {"effect14", "effect15", "effect25", "effect16", "effect17", "effect18"};

    private final File dataDir;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile String versionCode;

    private StandInServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/template/list", ex -> answer(ex, () -> envelope("status", catalogue())));
        http.createContext("/api/version", ex -> answer(ex, () -> envelope("code", version())));
        http.createContext("/api/feedback", ex -> answer(ex, () -> feedback(ex)));
        http.createContext("/api/log/upload", ex -> answer(ex, () -> logUpload(ex)));
        http.createContext("/files/", this::serveFile);
        http.setExecutor(executor);
    }

    /** Starts on the port of the base_url string resource, with the project's data folder. */
    public static StandInServer start() throws IOException {
        File project = findProject();
        return start(new File(project, "stubs/server/data"), basePort(project));
    }

    public static StandInServer start(File dataDir, int port) throws IOException {
        StandInServer server = new StandInServer(dataDir, port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Where feedback (feedback-N.json) and uploaded logs (log-N.zip, log-N.json) are written. */
    public File receivedDir() {
        return new File(dataDir, "received");
    }

    /** Overrides version.json's version_code; null goes back to the file's. */
    public void setVersionCode(String code) {
        versionCode = code;
    }

    /** Usage: StandInServer [data folder [port]]; without them, the project's and base_url's. */
    public static void main(String[] args) throws IOException {
        File project = args.length < 2 ? findProject() : null;
        File data = args.length > 0 ? new File(args[0]) : new File(project, "stubs/server/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : basePort(project);
        StandInServer server = start(data, port);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/ from " + data.getAbsolutePath());
    }

    // ---- answers ----

    private interface Answer {
        JsonObject get() throws IOException;
    }

    private void answer(HttpExchange ex, Answer answer) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", new byte[0]);
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(answer.get()).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(String statusKey, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty(statusKey, "200");
        o.addProperty("message", "");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "400");
        o.addProperty("message", message);
        return o;
    }

    /** Each catalogue file, its items' file names turned into URLs, sizes and template facts. */
    private JsonObject catalogue() throws IOException {
        String base = "http://127.0.0.1:" + port() + "/files/";
        JsonObject data = new JsonObject();
        for (String name : CATALOGUES) {
            JsonArray classes = new JsonArray();
            for (JsonElement c : readJson(new File(dataDir, "catalogue/" + name + ".json")).getAsJsonArray("classes")) {
                JsonObject in = c.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.addProperty("rank", in.get("rank").getAsInt());
                out.add("title", title(in));
                JsonArray detail = new JsonArray();
                for (JsonElement item : in.getAsJsonArray("items")) {
                    detail.add(template(item.getAsJsonObject(), base));
                }
                out.add("detail", detail);
                classes.add(out);
            }
            JsonObject res = new JsonObject();
            res.add("classes", classes);
            data.add(name, res);
        }
        return data;
    }

    private JsonObject template(JsonObject in, String base) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("version", "1");
        out.addProperty("s_id", in.get("s_id").getAsString());
        out.add("title", title(in));
        JsonObject size = new JsonObject();
        String[][] files = {{"file", "file_url", "file_size"}, {"video", "video_url", "video_size"}, {"preview", "preview_url", "preview_size"}};
        for (String[] f : files) {
            if (!in.has(f[0])) continue;
            String path = in.get(f[0]).getAsString();
            File file = new File(dataDir, "files/" + path);
            if (!file.isFile()) throw new IOException("missing " + file);
            out.addProperty(f[1], base + path);
            size.addProperty(f[2], file.length());
        }
        out.add("size", size);
        if (in.has("file") && in.get("file").getAsString().endsWith(".pag")) {
            JsonObject pag = readJson(new File(dataDir, "files/" + in.get("file").getAsString()));
            out.addProperty("width", pag.get("width").getAsInt());
            out.addProperty("height", pag.get("height").getAsInt());
            out.addProperty("duration", pag.get("duration").getAsLong() / 1000);
        }
        for (String key : new String[]{"is_free", "mark"}) {
            if (in.has(key)) out.add(key, in.get(key));
        }
        if (in.has("config")) out.addProperty("config", in.get("config").toString());
        return out;
    }

    private static JsonObject title(JsonObject in) {
        JsonObject translate = new JsonObject();
        translate.add("en", in.get("en"));
        translate.add("cn", in.get("cn"));
        JsonObject title = new JsonObject();
        title.add("key_name", in.get("key_name"));
        title.add("translate", translate);
        return title;
    }

    private JsonObject version() throws IOException {
        JsonObject v = readJson(new File(dataDir, "version.json"));
        if (versionCode != null) v.addProperty("version_code", versionCode);
        return v;
    }

    private JsonObject feedback(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        try {
            JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return failure("not a JSON object");
        }
        Files.write(newReceivedFile("feedback-", ".json").toPath(), body);
        return envelope("status", null);
    }

    /** Stores the part "file" as log-N.zip and the other fields as log-N.json. */
    private JsonObject logUpload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (m == null || !m.find()) return failure("not multipart");
        byte[] body = readAll(ex.getRequestBody());
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        byte[] file = null;
        // the body starts with "--boundary": prefix CRLF so that every delimiter looks alike
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') break;
            int headersEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(all, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) return failure("broken multipart body");
            String headers = new String(all, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            byte[] content = java.util.Arrays.copyOfRange(all, headersEnd + 4, next);
            if (name.find()) {
                if (name.group(1).equals("file")) file = content;
                else fields.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        if (file == null) return failure("no file part");
        File zip = newReceivedFile("log-", ".zip");
        Files.write(zip.toPath(), file);
        Files.write(new File(zip.getPath().replace(".zip", ".json")).toPath(), fields.toString().getBytes(StandardCharsets.UTF_8));
        return envelope("status", null);
    }

    private void serveFile(HttpExchange ex) throws IOException {
        File root = new File(dataDir, "files").getCanonicalFile();
        File file = new File(root, ex.getRequestURI().getPath().substring("/files/".length())).getCanonicalFile();
        if (!"GET".equals(ex.getRequestMethod()) || !file.isFile() || !file.toPath().startsWith(root.toPath())) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        ex.sendResponseHeaders(200, file.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    // ---- helpers ----

    /** Creates received/PREFIX N SUFFIX with the first N from 1 not taken yet. */
    private synchronized File newReceivedFile(String prefix, String suffix) throws IOException {
        File dir = receivedDir();
        dir.mkdirs();
        for (int n = 1; ; n++) {
            File file = new File(dir, prefix + n + suffix);
            if (file.createNewFile()) return file;
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".pag")) return "application/json";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject readJson(File file) throws IOException {
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The project folder: the working folder or the nearest one above it with stubs/server/data. */
    private static File findProject() throws IOException {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            if (new File(dir, "stubs/server/data").isDirectory()) return dir;
        }
        throw new IOException("no stubs/server/data above " + new File("").getAbsolutePath());
    }

    /** The port of the base_url string resource (src/main/res/values/strings.xml). */
    private static int basePort(File project) throws IOException {
        String xml = new String(Files.readAllBytes(new File(project, "src/main/res/values/strings.xml").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"base_url\"[^>]*>([^<]+)<").matcher(xml);
        if (!m.find()) throw new IOException("no base_url in strings.xml");
        return URI.create(m.group(1).trim()).getPort();
    }
}
