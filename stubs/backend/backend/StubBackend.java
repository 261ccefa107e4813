// Stand-in for the app's server, which can't be had: answers BASE_URL (/app/…, uploads, stored files) and
// URL_other (/web/…) on 127.0.0.1 from the records of /backend/seed.json and the requests before. Test-only.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubBackend {

    private static final Gson GSON = new Gson();
    private static final String ISO = "ISO-8859-1";
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // token -> account
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Handler> app = new HashMap<>(), web = new HashMap<>();
    private HttpServer main, other;

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** A refusal: answered as {"code":code,"msg":msg}. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query parameters and JSON body keys together, the raw body and the session user. */
    static class Req {
        final HttpExchange ex;
        final Map<String, JsonElement> p = new HashMap<>();
        byte[] raw;
        JsonObject user;

        Req(HttpExchange ex) {
            this.ex = ex;
        }

        String s(String key) {
            return norm(p.get(key));
        }
    }

    public static StubBackend start() {
        try {
            StubBackend b = new StubBackend();
            b.load();
            b.routes();
            b.main = b.listen(false);
            b.other = b.listen(true);
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + main.getAddress().getPort();
    }

    public String otherUrl() {
        return "http://127.0.0.1:" + other.getAddress().getPort();
    }

    /** The first row of a collection whose field equals value (numbers compare by value), or null. */
    public synchronized JsonObject find(String collection, String field, Object value) {
        String want = norm(value instanceof JsonElement ? (JsonElement) value : value == null ? null : new JsonPrimitive(String.valueOf(value)));
        if (want == null) return null;
        for (JsonObject row : rows(collection)) {
            if (want.equals(norm(row.get(field)))) return row;
        }
        return null;
    }

    /** Every row of a collection (users, points, groups, watchPlans, plans, watchTasks, tasks, taskPoints, logs, orders, uploads, …). */
    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(rows(collection));
    }

    /** Back to the seed records, with no sessions and no uploads. */
    public synchronized void reset() throws IOException {
        db.clear();
        sessions.clear();
        files.clear();
        load();
    }

    public synchronized String password(String account) {
        JsonObject u = find("users", "account", account);
        return u == null ? null : norm(u.get("password"));
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        app.put("/app/login/userLogin", r -> {
            JsonObject u = find("users", "account", r.s("account"));
            if (u == null || !norm(u.get("password")).equals(r.s("password"))) throw new Refusal(500, "账号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, norm(u.get("account")));
            r.ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/");
            return pick(u, "name", "complexName", "proName", "account");
        });
        app.put("/app/login/userLoginCheck", r -> pick(r.user, "name", "complexName", "proName", "account"));
        app.put("/app/login/loginOut", r -> {
            sessions.remove(cookie(r.ex));
            r.ex.getResponseHeaders().add("Set-Cookie", "SESSION=; Path=/; Max-Age=0");
            return null;
        });
        app.put("/app/user/detail", r -> pick(r.user, "name", "account", "phone", "proName"));
        app.put("/app/user/updatePwd", r -> {
            if (!norm(r.user.get("password")).equals(r.s("oldPassword"))) throw new Refusal(500, "原密码错误");
            r.user.addProperty("password", r.s("newPassword"));
            return null;
        });
        // patrol points and point groups
        app.put("/app/patrolPoint/patrolPointList", r -> page(r, filter("points", r)));
        app.put("/app/patrolPoint/patrolPointListWatch", r -> page(r, filter("points", r, "displayName~")));
        app.put("/app/patrolPoint/patrolPointListGenByName", r -> page(r, filter("points", r, "displayName~")));
        app.put("/app/patrolPointGroup/patrolPointGroupListWatch", r -> map(page(r, filter("groups", r, "orderly")), this::withPointNum));
        app.put("/app/patrolPointGroup/patrolPointGroupWatchListByName", r -> map(page(r, filter("groups", r, "displayName")), this::withPointNum));
        app.put("/app/patrolPointGroup/patrolPointGroupList", r -> map(page(r, filter("groups", r)), this::withPointNum));
        app.put("/app/patrolPointGroup/getPatrolPointListByGroupId", r -> {
            need("groups", r.s("pointGroupId"), "线路不存在");
            return filter("points", r, "pointGroupId");
        });
        // plans, tasks and logs
        app.put("/app/patrol/patrolPlanListWatch", r -> page(r, filter("watchPlans", r, "status", "displayName~")));
        app.put("/app/patrol/patrolPlanList", r -> page(r, filter("plans", r, "status", "displayName~")));
        app.put("/app/patrol/dealPatrolPlanWatch", r -> deal(r, "watchPlans", "巡更计划不存在"));
        app.put("/app/patrol/dealPatrolPlan", r -> deal(r, "plans", "巡检计划不存在"));
        app.put("/app/patrol/patrolTaskListWatch", r -> map(page(r, filter("watchTasks", r, "status")), this::withCounts));
        app.put("/app/patrol/patrolTaskListApp", r -> map(page(r, filter("tasks", r, "status")), this::withCounts));
        app.put("/app/patrol/patrolTaskList", r -> map(page(r, filter("tasks", r, "pointStatus=status")), this::withCounts));
        app.put("/app/patrol/patrolTaskPointList", r -> {
            if (find("watchTasks", "id", r.s("taskId")) == null) need("tasks", r.s("taskId"), "任务不存在");
            return filter("taskPoints", r, "taskId");
        });
        app.put("/app/patrol/patrolLogList", r -> page(r, filter("logs", r, "pointStatus")));
        app.put("/app/patrolPoint/patrolPointListCheck", this::check);
        // work orders
        app.put("/app/worker/getTemplateEnum", r -> rows("templateTypes"));
        app.put("/app/worker/workOrderTemplateList", r -> page(r, filter("templates", r, "type")));
        app.put("/app/worker/queryWorkerGroups", r -> page(r, filter("workerGroups", r)));
        app.put("/app/worker/workOrderList", r -> page(r, filter("orders", r, "status", "type", "workGroupId")));
        app.put("/app/worker/addWorkOrder", r -> {
            JsonObject t = need("templates", r.s("templateId"), "工单模板不存在");
            JsonObject g = need("workerGroups", r.s("workGroupId"), "工作组不存在");
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId("orders"));
            for (String k : new String[]{"title", "remark", "appointedTime"}) o.add(k, r.p.get(k));
            o.addProperty("status", 1);
            o.add("workTemplateId", t.get("id"));
            o.add("workTemplateName", t.get("displayName"));
            for (String k : new String[]{"type", "rechargeable", "price"}) o.add(k, t.get(k));
            o.add("workGroupId", g.get("id"));
            o.add("workGroupName", g.get("displayName"));
            rows("orders").add(0, o);
            return o;
        });
        app.put("/app/worker/updateWorkOrderForApp", r -> {
            JsonObject o = need("orders", r.s("id"), "工单不存在");
            o.addProperty("status", num(r.s("status")));
            return null;
        });
        // mine and services
        app.put("/app/Announcement/announcementAppList", r -> page(r, filter("announcements", r)));
        app.put("/app/vehicle/vehiclesInout", r -> page(r, filter("vehicles", r, "licensePlateNumber~")));
        app.put("/app/advice/uploadImg", this::upload);
        // URL_other
        web.put("/web/deviceAccessEntranceLog/advancedQuery/vo", r -> webPage(r, filter("accessLogs", r), "pageNo", "pageSize"));
        web.put("/web/deviceAccessEstate/advancedQuery/vo", r -> webPage(r, filter("estateDevices", r, "onlineStatus"), "pageNumber", "pageCapacity"));
        web.put("/web/deviceAccessBuilding/advancedQuery/vo", r -> webPage(r, filter("buildingDevices", r, "onlineStatus"), "pageNumber", "pageCapacity"));
    }

    /** delType is the plan's new status (1 启用, 8 暂停, 2 禁用). */
    private Object deal(Req r, String plans, String unknown) {
        JsonObject plan = need(plans, r.s("patrolPlanId"), unknown);
        plan.addProperty("status", num(r.s("delType")));
        return null;
    }

    /** Body {"patrolLogList":[{pointId, taskId, pointStatus, remark}]}: one log per entry, newest first. */
    private Object check(Req r) {
        JsonElement list = r.p.get("patrolLogList");
        List<JsonObject> points = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) points.add(need("points", norm(e.getAsJsonObject().get("pointId")), "巡更点不存在"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int i = 0; i < points.size(); i++) {
            JsonObject in = list.getAsJsonArray().get(i).getAsJsonObject(), log = new JsonObject();
            String taskId = norm(in.get("taskId"));
            int status = num(norm(in.get("pointStatus")));
            log.addProperty("id", nextId("logs"));
            log.add("pointId", points.get(i).get("id"));
            log.addProperty("taskId", taskId);
            log.add("displayName", points.get(i).get("displayName"));
            log.addProperty("recordTime", now);
            log.add("name", r.user.get("name"));
            log.add("remark", in.get("remark"));
            log.addProperty("pointStatus", status);
            rows("logs").add(0, log);
            for (JsonObject tp : rows("taskPoints")) {
                if (taskId != null && taskId.equals(norm(tp.get("taskId"))) && norm(log.get("pointId")).equals(norm(tp.get("pointId")))) {
                    tp.addProperty("checkStatus", status);
                    tp.add("checkRemark", in.get("remark"));
                }
            }
        }
        return null;
    }

    /** Multipart form: part "file" (stored under a new name, served at /files/<name>) and text part "personId". */
    private Object upload(Req r) throws IOException {
        String ct = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        int b = ct.indexOf("boundary=");
        if (b < 0) throw new Refusal(500, "请选择文件");
        String[] parts = new String(r.raw, ISO).split(Pattern.quote("--" + ct.substring(b + 9).replace("\"", "")));
        JsonObject up = new JsonObject();
        byte[] data = null;
        for (String part : parts) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(ISO), StandardCharsets.UTF_8);
            String body = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                data = body.getBytes(ISO);
                up.addProperty("fileName", file.group(1));
            } else {
                up.addProperty(name.group(1), new String(body.getBytes(ISO), StandardCharsets.UTF_8));
            }
        }
        if (data == null) throw new Refusal(500, "请选择文件");
        String fileName = up.get("fileName").getAsString(), id = nextId("uploads");
        String stored = "upload" + id + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
        files.put(stored, data);
        up.addProperty("id", id);
        up.addProperty("name", stored);
        up.addProperty("size", data.length);
        up.addProperty("url", baseUrl() + "/files/" + stored);
        rows("uploads").add(up);
        return pick(up, "name", "url");
    }

    private JsonObject withPointNum(JsonObject group) {
        JsonObject g = group.deepCopy();
        g.addProperty("pointNum", (int) rows("points").stream().filter(p -> norm(p.get("pointGroupId")).equals(norm(group.get("id")))).count());
        return g;
    }

    /** A task's device counts come from its task points: checkStatus 0 waiting, 1 normal, 2 abnormal. */
    private JsonObject withCounts(JsonObject task) {
        JsonObject t = task.deepCopy();
        int[] n = new int[4];
        for (JsonObject tp : rows("taskPoints")) {
            if (norm(tp.get("taskId")).equals(norm(task.get("id")))) {
                n[3]++;
                n[Math.min(Math.max(num(norm(tp.get("checkStatus"))), 0), 2)]++;
            }
        }
        t.addProperty("deviceNum", n[3]);
        t.addProperty("waitDeviceNum", n[0]);
        t.addProperty("normalNum", n[1]);
        t.addProperty("unNormalNum", n[2]);
        return t;
    }

    // ---------------------------------------------------------------- store helpers

    private List<JsonObject> rows(String collection) {
        return db.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /**
     * Rows matching every filter the request carries. A filter is "param" (equal), "param~" (contains) or
     * "param=field" (the parameter matches another field); a filter the request lacks or leaves empty is skipped.
     */
    private List<JsonObject> filter(String collection, Req r, String... filters) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject row : rows(collection)) {
            for (String f : filters) {
                boolean like = f.endsWith("~");
                String[] kv = f.replace("~", "").split("=");
                String want = r.s(kv[0]), have = norm(row.get(kv[kv.length - 1]));
                if (want == null || want.isEmpty()) continue;
                if (have == null || !(like ? have.contains(want) : have.equals(want))) continue next;
            }
            out.add(row);
        }
        return out;
    }

    /** pageNumber (from 1) and pageCapacity; without them, every row. */
    private List<JsonObject> page(Req r, List<JsonObject> rows) {
        return slice(rows, r.s("pageNumber"), r.s("pageCapacity"));
    }

    private static List<JsonObject> slice(List<JsonObject> rows, String no, String size) {
        if (no == null || size == null) return rows;
        long sz = Math.max(1, num(size)), from = Math.max(0, num(no) - 1) * sz;
        return rows.subList((int) Math.min(from, rows.size()), (int) Math.min(from + sz, rows.size()));
    }

    private JsonObject webPage(Req r, List<JsonObject> rows, String noKey, String sizeKey) {
        JsonObject page = new JsonObject();
        int size = r.s(sizeKey) == null ? Math.max(rows.size(), 1) : Math.max(1, num(r.s(sizeKey)));
        page.add("content", GSON.toJsonTree(slice(rows, r.s(noKey), r.s(sizeKey))));
        page.addProperty("totalElements", rows.size());
        page.addProperty("totalPages", (rows.size() + size - 1) / size);
        page.addProperty("number", r.s(noKey) == null ? 1 : num(r.s(noKey)));
        page.addProperty("size", size);
        return page;
    }

    private static List<JsonObject> map(List<JsonObject> rows, Function<JsonObject, JsonObject> f) {
        return rows.stream().map(f).collect(Collectors.toList());
    }

    private JsonObject need(String collection, String id, String unknown) {
        JsonObject row = find(collection, "id", id);
        if (row == null) throw new Refusal(500, unknown);
        return row;
    }

    private String nextId(String collection) {
        long max = 0;
        for (JsonObject row : rows(collection)) max = Math.max(max, num(norm(row.get("id"))));
        return String.valueOf(max + 1);
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    /** A value as text; numbers by value, so 1, 1.0 and "1" are all "1". */
    static String norm(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) return e.toString();
        String s = e.getAsString();
        return s.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(s).stripTrailingZeros().toPlainString() : s;
    }

    private static int num(String s) {
        try {
            return new BigDecimal(s).intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** seed.json: {collection: {"fields": [names], "rows": [[values in field order], …]}, …}. */
    private void load() throws IOException {
        try (InputStream in = StubBackend.class.getResourceAsStream("/backend/seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> c : seed.entrySet()) {
                JsonArray fields = c.getValue().getAsJsonObject().getAsJsonArray("fields");
                for (JsonElement row : c.getValue().getAsJsonObject().getAsJsonArray("rows")) {
                    JsonObject o = new JsonObject();
                    for (int i = 0; i < fields.size(); i++) o.add(fields.get(i).getAsString(), row.getAsJsonArray().get(i));
                    rows(c.getKey()).add(o);
                }
            }
        }
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, 0x2E86DE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        files.put("logo.png", png.toByteArray());
    }

    // ---------------------------------------------------------------- HTTP

    private HttpServer listen(boolean isWeb) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            try {
                serve(ex, isWeb);
            } catch (RuntimeException | IOException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        s.start();
        return s;
    }

    private synchronized void serve(HttpExchange ex, boolean isWeb) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req(ex);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            r.raw = buf.toByteArray();
        }
        if (!isWeb && path.startsWith("/files/")) {
            byte[] data = files.get(path.substring(7));
            String type = URLConnection.guessContentTypeFromName(path);
            if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, type == null ? "image/png" : type, data);
            return;
        }
        Handler h = (isWeb ? web : app).get(path);
        if (h == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), new JsonPrimitive(URLDecoder.decode(kv.substring(i + 1), "UTF-8")));
            }
        }
        String text = new String(r.raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) r.p.put(e.getKey(), e.getValue());
        }
        JsonObject answer = new JsonObject();
        try {
            if (isWeb) {
                answer = (JsonObject) h.handle(r);
            } else {
                if (!path.equals("/app/login/userLogin")) {
                    String account = sessions.get(cookie(ex));
                    if (account == null) throw new Refusal(401, "登录已失效，请重新登录");
                    r.user = find("users", "account", account);
                }
                Object data = h.handle(r);
                answer.addProperty("code", 200);
                answer.addProperty("msg", "操作成功");
                answer.add("data", GSON.toJsonTree(data));
            }
        } catch (Refusal e) {
            answer = new JsonObject();
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        }
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String c : header.split(";")) {
                if (c.trim().startsWith("SESSION=")) return c.trim().substring(8);
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
