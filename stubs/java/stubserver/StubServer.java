// Replacement for the app's web server (BuildConfig.BASE_URL), which can't be had here. It serves the
// endpoints the app calls: the catalogue (fonts, logos, borders, printer rules) from the data files in
// stubserver/data, and the templates, groups, cloud files and uploaded objects it is sent, kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Answers have the shapes the app's DTOs parse: every JSON answer carries code, msg and success
 * (DefaultResult), code "200" meaning done. Start it with {@link #start(int)} (port 0 picks a free
 * one) and point the app at {@link #url()} through the system property barcode4.server.url.
 */
public class StubServer {

    public static final String CODE_OK = "200";
    /** A template of the same name is already in the group (the editors offer a rename). */
    public static final String CODE_TEMPLATE_EXISTS = "5001";
    /** A group of the same name already exists. */
    public static final String CODE_GROUP_EXISTS = "5002";
    /** A cloud file of the same name already exists (XlabelFolderActivity offers to overwrite). */
    public static final String CODE_FILE_EXISTS = "5003";
    public static final String CODE_NOT_FOUND = "404";
    public static final String CODE_REFUSED = "403";

    private final HttpServer http;
    private final JsonArray fonts = catalogue("fonts.json");
    private final JsonArray logoKinds = catalogue("logos.json");
    private final JsonArray borderKinds = catalogue("borders.json");
    private final JsonArray deviceRules = catalogue("device-rules.json");

    private final List<JsonObject> templates = new ArrayList<>();
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> cloudFiles = new ArrayList<>();
    /** Uploaded objects by path (PUT /key, as the OSS client sends them), served back by GET. */
    private final Map<String, byte[]> objects = new HashMap<>();
    private long nextId = 1;

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 6666);
        System.out.println("Server at " + server.url() + " (start the app with -Dbarcode4.server.url=" + server.url() + ")");
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The templates it was sent, each as the JSON body plus the id it gave it. */
    public synchronized List<JsonObject> templates() {
        return new ArrayList<>(templates);
    }

    public synchronized List<JsonObject> groups() {
        return new ArrayList<>(groups);
    }

    public synchronized List<JsonObject> cloudFiles() {
        return new ArrayList<>(cloudFiles);
    }

    /** The bytes uploaded to path (e.g. "/img/..."), or null. */
    public synchronized byte[] object(String path) {
        return objects.get(path);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        System.out.println("StubServer: " + method + " " + exchange.getRequestURI());

        switch (method + " " + path) {
            case "GET /device/getSettings":
                sendJson(exchange, deviceSettings(params.get("search")));
                return;
            case "POST /font/getFont":
                sendJson(exchange, fontList(base));
                return;
            case "POST /logo/getLogoKindList":
                sendJson(exchange, logoKindList(intParam(params, "language", 2)));
                return;
            case "POST /logo/getLogoPage":
                sendJson(exchange, logoPage(intParam(params, "logoKindId", 0), intParam(params, "pageNumber", 1), intParam(params, "pageSize", 10)));
                return;
            case "GET /templetBorder/getBorderKindList":
                sendJson(exchange, borderKindList(intParam(params, "language", 2)));
                return;
            case "GET /templetBorder/getBorderPage":
                sendJson(exchange, borderPage(base, intParam(params, "language", 2), intParam(params, "borderKindId", 0),
                        intParam(params, "pageNumber", 1), intParam(params, "pageSize", 10)));
                return;
            case "POST /templet/create":
            case "POST /templet/print":
                sendJson(exchange, saveTemplate(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(),
                        "1".equals(params.get("duplicate")), false));
                return;
            case "POST /templet/update":
                sendJson(exchange, saveTemplate(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(),
                        "1".equals(params.get("duplicate")), true));
                return;
            case "POST /templet/addGroup":
                sendJson(exchange, addGroup(params.get("name"), "true".equals(params.get("duplicate"))));
                return;
            case "GET /cloudfile/list":
                sendJson(exchange, fileList());
                return;
            case "POST /cloudfile/upload":
                sendJson(exchange, uploadFile(params.get("name"), params.get("url"), intParam(params, "type", 0), params.get("override")));
                return;
            case "POST /cloudfile/delete":
                sendJson(exchange, deleteFiles(params.get("id")));
                return;
            case "POST /login/doLogin":
            case "POST /login/register":
            case "POST /login/retSetPwd":
            case "POST /login/unregister":
            case "POST /login/logout":
            case "POST /login/fasterLogin":
            case "POST /common/checkCaptcha":
            case "POST /common/sendCaptcha":
                // Sign-in stays out of reach: no accounts are kept here.
                sendJson(exchange, result(CODE_REFUSED, "Sign-in is not offered by this server"));
                return;
            default:
                break;
        }
        if ("PUT".equals(method)) {
            // Stores the body under its path whatever the request headers say, even the
            // Content-Type sent with it; an object store keeps that Content-Type with the object
            // and returns it on GET.
            objects.put(path, body);
            // The answer is an empty 200 with no ETag header, unlike an object store, whose answer
            // to a put carries the stored object's ETag.
            send(exchange, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] file = "GET".equals(method) ? objects.get(path) : null;
        if (file == null && "GET".equals(method) && path.startsWith("/files/") && !path.contains("..")) {
            InputStream in = StubServer.class.getResourceAsStream("data" + path);
            if (in != null) {
                file = readAll(in);
            }
        }
        if (file != null) {
            // The Content-Type is taken only from the path's ending (.png, .ttf, otherwise
            // application/octet-stream), not from the upload as an object store would return it;
            // an object uploaded with another image type is served as octet-stream.
            send(exchange, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".ttf") ? "font/ttf" : "application/octet-stream", file);
        } else {
            send(exchange, 404, "text/plain", ("No " + method + " " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Rules of the first entry whose prefix starts the Bluetooth name; data stays null when none fits. */
    private JsonObject deviceSettings(String name) {
        JsonObject answer = result(CODE_OK, "ok");
        for (JsonElement rule : deviceRules) {
            if (name != null && name.startsWith(rule.getAsJsonObject().get("prefix").getAsString())) {
                // The app reads data as a JSON string and parses it again.
                answer.addProperty("data", rule.getAsJsonObject().get("rules").toString());
                break;
            }
        }
        return answer;
    }

    private JsonObject fontList(String base) {
        JsonArray list = new JsonArray();
        for (JsonElement element : fonts) {
            JsonObject font = element.getAsJsonObject().deepCopy();
            // The app prefixes fontUrl with the server address itself but loads the cover as given.
            font.addProperty("fontCover", base + font.get("fontCover").getAsString());
            list.add(font);
        }
        JsonObject answer = result(CODE_OK, "ok");
        answer.add("list", list);
        return answer;
    }

    private JsonObject logoKindList(int language) {
        JsonArray items = new JsonArray();
        for (JsonElement element : logoKinds) {
            JsonObject kind = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("logoKindId", kind.get("logoKindId"));
            item.addProperty("logoKindName", name(kind, language));
            item.add("logoImg", kind.getAsJsonArray("logos").get(0));
            items.add(item);
        }
        JsonObject answer = result(CODE_OK, "ok");
        answer.add("items", items);
        return answer;
    }

    private JsonObject logoPage(int logoKindId, int pageNumber, int pageSize) {
        List<JsonElement> logos = new ArrayList<>();
        JsonObject kind = find(logoKinds, "logoKindId", logoKindId);
        if (kind == null) {
            return result(CODE_NOT_FOUND, "No logo kind " + logoKindId);
        }
        for (JsonElement logo : kind.getAsJsonArray("logos")) {
            JsonObject item = new JsonObject();
            // A path: the app puts the server address in front of it.
            item.add("logoImg", logo);
            logos.add(item);
        }
        JsonObject answer = result(CODE_OK, "ok");
        answer.add("page", page(logos, pageNumber, pageSize));
        return answer;
    }

    private JsonObject borderKindList(int language) {
        JsonArray items = new JsonArray();
        for (JsonElement element : borderKinds) {
            JsonObject kind = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("borderKindId", kind.get("borderKindId"));
            item.addProperty("borderKindName", name(kind, language));
            items.add(item);
        }
        JsonObject answer = result(CODE_OK, "ok");
        answer.add("items", items);
        return answer;
    }

    private JsonObject borderPage(String base, int language, int borderKindId, int pageNumber, int pageSize) {
        JsonObject kind = find(borderKinds, "borderKindId", borderKindId);
        if (kind == null) {
            return result(CODE_NOT_FOUND, "No border kind " + borderKindId);
        }
        List<JsonElement> borders = new ArrayList<>();
        for (JsonElement element : kind.getAsJsonArray("borders")) {
            JsonObject border = element.getAsJsonObject().deepCopy();
            border.addProperty("borderKindName", name(kind, language));
            // The app loads these images as given, so they carry the server address.
            for (String key : Arrays.asList("thumbUrl", "headerImgUrl", "fillImgUrl", "footerImgUrl")) {
                border.addProperty(key, base + border.get(key).getAsString());
            }
            borders.add(border);
        }
        JsonObject answer = result(CODE_OK, "ok");
        answer.add("page", page(borders, pageNumber, pageSize));
        return answer;
    }

    /**
     * create and print add a template, update replaces the one with the body's id. Without
     * duplicate=1 a name already used in the same group is refused with 5001.
     */
    private JsonObject saveTemplate(JsonObject template, boolean duplicate, boolean update) {
        long id = template.has("id") ? template.get("id").getAsLong() : 0;
        JsonObject old = null;
        if (update) {
            old = findRecord(templates, "id", id);
            if (old == null) {
                return result(CODE_NOT_FOUND, "No template " + id);
            }
        }
        if (!duplicate) {
            for (JsonObject other : templates) {
                if (other != old && Objects.equals(other.get("groupId"), template.get("groupId")) && Objects.equals(other.get("name"), template.get("name"))) {
                    return result(CODE_TEMPLATE_EXISTS, "A template of this name is already in the group");
                }
            }
        }
        if (update) {
            template.add("createTime", old.get("createTime"));
            templates.set(templates.indexOf(old), template);
        } else {
            template.addProperty("id", nextId++);
            template.addProperty("createTime", now());
            templates.add(template);
        }
        return result(CODE_OK, "ok");
    }

    /** Without duplicate=true a name already taken is refused with 5002; the answer lists the new group. */
    private JsonObject addGroup(String name, boolean duplicate) {
        if (name == null || name.isEmpty()) {
            return result(CODE_NOT_FOUND, "No group name");
        }
        if (!duplicate && findRecord(groups, "name", name) != null) {
            return result(CODE_GROUP_EXISTS, "A group of this name already exists");
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", nextId++);
        group.addProperty("name", name);
        groups.add(group);
        JsonObject answer = result(CODE_OK, "ok");
        JsonArray list = new JsonArray();
        list.add(group);
        answer.add("list", list);
        return answer;
    }

    private JsonObject fileList() {
        JsonObject answer = result(CODE_OK, "ok");
        JsonArray list = new JsonArray();
        for (JsonObject file : cloudFiles) {
            list.add(file.deepCopy());
        }
        answer.add("list", list);
        return answer;
    }

    /**
     * A name already used for the type is refused with 5003 unless override says what to do: 1
     * points the old entry at the new url, 0 keeps both.
     */
    private JsonObject uploadFile(String name, String url, int type, String override) {
        JsonObject same = null;
        for (JsonObject file : cloudFiles) {
            if (file.get("name").getAsString().equals(name) && file.get("type").getAsInt() == type) {
                same = file;
            }
        }
        if (same != null && override == null) {
            return result(CODE_FILE_EXISTS, "A file of this name already exists");
        }
        if (same != null && "1".equals(override)) {
            same.addProperty("url", url);
            same.addProperty("createTime", now());
        } else {
            JsonObject file = new JsonObject();
            file.addProperty("id", nextId++);
            file.addProperty("name", name);
            file.addProperty("url", url);
            file.addProperty("type", type);
            file.addProperty("createTime", now());
            cloudFiles.add(file);
        }
        return fileList();
    }

    /** ids: one or more ids joined by commas. */
    private JsonObject deleteFiles(String ids) {
        int removed = 0;
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject file = findRecord(cloudFiles, "id", Long.parseLong(id.trim()));
            if (file != null && cloudFiles.remove(file)) {
                removed++;
            }
        }
        return removed > 0 ? result(CODE_OK, "ok") : result(CODE_NOT_FOUND, "No such file");
    }

    private static JsonObject page(List<JsonElement> all, int pageNumber, int pageSize) {
        pageNumber = Math.max(pageNumber, 1);
        pageSize = Math.max(pageSize, 1);
        int totalPage = Math.max((all.size() + pageSize - 1) / pageSize, 1);
        JsonArray list = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i < Math.min(all.size(), pageNumber * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNumber", pageNumber);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalRow", all.size());
        page.addProperty("totalPage", totalPage);
        page.addProperty("lastPage", pageNumber >= totalPage);
        page.add("list", list);
        return page;
    }

    private static JsonObject result(String code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.addProperty("success", CODE_OK.equals(code));
        return result;
    }

    /** The kind's name in the app's language code (1 and 3 Chinese, 2 English), English otherwise. */
    private static String name(JsonObject kind, int language) {
        JsonObject names = kind.getAsJsonObject("names");
        JsonElement name = names.get(String.valueOf(language));
        return (name != null ? name : names.get("2")).getAsString();
    }

    private static JsonObject find(JsonArray array, String key, long value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsLong() == value) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findRecord(List<JsonObject> records, String key, Object value) {
        for (JsonObject record : records) {
            JsonElement field = record.get(key);
            if (field != null && (value instanceof Long ? field.getAsLong() == (Long) value : field.getAsString().equals(value))) {
                return record;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static JsonArray catalogue(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("data/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException("Can't read data/" + name, e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
