/*
 * Stand-in for the maker's backend (http://app.service.example), behind the framework stand-in
 * com.zsxf.framework. Requests are JSON bodies posted to /api/...; replies are JSON
 * {"code":"0" on success, else an error code, "msg", and "data" or "total"+"rows"}.
 * /doc/<name>.html answers the small local documents that the config URLs point to.
 * State (accounts, tokens, devices, feedback) lives in memory; data files are under
 * /standin/backend/ on the classpath. Every account is unpaid (user type "0", no end date, no
 * quota, orders refused) unless a test calls markPaid. Coupon codes are refused unless a test
 * adds one (addCoupon); an accepted code grants nothing.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class Backend {
    private static final Gson GSON = new Gson();
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> DEVICES = new ConcurrentHashMap<>();
    private static final List<JsonObject> FEEDBACK = new CopyOnWriteArrayList<>();
    private static final List<String> COUPONS = new CopyOnWriteArrayList<>();

    private static final Map<String, Function<JsonObject, JsonObject>> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/api/config/list", Backend::config);
        ROUTES.put("/api/user/login", Backend::login);
        ROUTES.put("/api/user/get", Backend::userInfo);
        ROUTES.put("/api/user/function", Backend::userFunction);
        ROUTES.put("/api/user/logoff", Backend::logOff);
        ROUTES.put("/api/device/add", Backend::addDevice);
        ROUTES.put("/api/feedback/add", Backend::addFeedback);
        ROUTES.put("/api/feedback/list", Backend::feedbackList);
        ROUTES.put("/api/coupon/check", Backend::coupon);
        ROUTES.put("/api/product/list", Backend::products);
        ROUTES.put("/api/order/create", Backend::createOrder);
        ROUTES.put("/api/order/succ", Backend::paidOrders);
        ROUTES.put("/api/ad/platform", req -> error("1", "暂无广告"));
        ROUTES.put("/api/ad/get", Backend::adByCode);
        ROUTES.put("/api/video/list", Backend::videos);
    }

    static final class Account {
        final String name;
        String nickName;
        String avatar = "";
        String userType = "0";
        String endDate = "";
        long maxNum;

        Account(String name) {
            this.name = name;
            this.nickName = name;
        }
    }

    /** Answers one backend request: the body of the reply, or null when nothing serves the path. */
    public static String handle(URI uri, String body) {
        String path = uri.getPath();
        if (path.startsWith("/doc/")) {
            return path.matches("/doc/[\\w-]+\\.html") ? text("/standin/backend" + path) : null;
        }
        Function<JsonObject, JsonObject> route = ROUTES.get(path);
        if (route == null) {
            return null;
        }
        JsonObject req;
        try {
            req = GSON.fromJson(body == null ? "" : body, JsonObject.class);
        } catch (RuntimeException e) {
            return GSON.toJson(error("1", "请求格式错误"));
        }
        if (req == null) req = new JsonObject();
        if (str(req, "appId").isEmpty()) {
            return GSON.toJson(error("1", "appId不能为空"));
        }
        return GSON.toJson(route.apply(req));
    }

    /** For tests only: makes the account (created if new) a member for a year, with quota. */
    public static void markPaid(String account) {
        Account a = ACCOUNTS.computeIfAbsent(account, Account::new);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        a.userType = "1";
        a.endDate = new SimpleDateFormat(TIME).format(end.getTime());
        a.maxNum = 9999;
    }

    /** For tests only: a code that coupon/check then accepts; it grants nothing (billing stays unpaid). */
    public static void addCoupon(String code) {
        COUPONS.add(code);
    }

    // ---- endpoints

    private static JsonObject config(JsonObject req) {
        String keyword = str(req, "keyword");
        if (keyword.isEmpty()) return error("1", "keyword不能为空");
        JsonArray found = new JsonArray();
        for (JsonElement e : data("config.json").getAsJsonArray()) {
            if (keyword.equals(str(e.getAsJsonObject(), "configKey"))) found.add(e);
        }
        return ok("data", found);
    }

    private static JsonObject login(JsonObject req) {
        String name = str(req, "loginAccount");
        if (name.isEmpty()) return error("1", "登录账号不能为空");
        Account a = ACCOUNTS.computeIfAbsent(name, Account::new);
        if (!str(req, "nickName").isEmpty()) a.nickName = str(req, "nickName");
        if (!str(req, "avatar").isEmpty()) a.avatar = str(req, "avatar");
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, name);
        JsonObject r = message("登录成功");
        r.addProperty("data", token);
        return r;
    }

    private static JsonObject userInfo(JsonObject req) {
        Account a = account(req);
        if (a == null) return tokenError(req);
        JsonObject u = new JsonObject();
        u.addProperty("loginAccount", a.name);
        u.addProperty("userName", a.nickName);
        u.addProperty("avatar", a.avatar);
        u.addProperty("userType", a.userType);
        u.addProperty("endDate", a.endDate);
        return ok("data", u);
    }

    private static JsonObject userFunction(JsonObject req) {
        Account a = account(req);
        if (a == null) return tokenError(req);
        if (a.maxNum <= 0) return error("1", "暂无可用次数，请开通会员");
        JsonObject f = new JsonObject();
        f.addProperty("productCode", str(req, "productCode"));
        f.addProperty("maxNum", a.maxNum);
        f.addProperty("useNum", 0);
        return ok("data", f);
    }

    private static JsonObject logOff(JsonObject req) {
        Account a = account(req);
        if (a == null) return tokenError(req);
        ACCOUNTS.remove(a.name);
        TOKENS.values().removeIf(a.name::equals);
        return message("注销成功");
    }

    private static JsonObject addDevice(JsonObject req) {
        String deviceNo = str(req, "deviceNo");
        if (deviceNo.isEmpty()) return error("1", "设备号不能为空");
        req.addProperty("createTime", now());
        DEVICES.put(deviceNo, req);
        return message("成功");
    }

    private static JsonObject addFeedback(JsonObject req) {
        if (str(req, "phone_num").isEmpty()) return error("1", "联系方式不能为空");
        if (str(req, "feed_back").isEmpty()) return error("1", "意见描述不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("imei", str(req, "imei"));
        f.addProperty("phone", str(req, "phone_num"));
        f.addProperty("opinion", str(req, "feed_back"));
        f.addProperty("reply", "");
        f.addProperty("createTime", now());
        FEEDBACK.add(0, f);
        return message("反馈成功");
    }

    private static JsonObject feedbackList(JsonObject req) {
        String imei = str(req, "imei");
        if (imei.isEmpty()) return error("1", "设备号不能为空");
        List<JsonElement> mine = new ArrayList<>();
        for (JsonObject f : FEEDBACK) {
            if (imei.equals(str(f, "imei"))) mine.add(f);
        }
        return page(req, mine);
    }

    private static JsonObject coupon(JsonObject req) {
        if (str(req, "coupon").isEmpty()) return error("1", "兑换码不能为空");
        if (account(req) == null) return tokenError(req);
        if (COUPONS.contains(str(req, "coupon"))) return message("兑换成功");
        return error("1", "兑换码无效或已过期");
    }

    private static JsonObject products(JsonObject req) {
        return ok("data", data("products.json"));
    }

    private static JsonObject createOrder(JsonObject req) {
        if (account(req) == null) return tokenError(req);
        String productId = str(req, "productId");
        boolean known = false;
        for (JsonElement p : data("products.json").getAsJsonArray()) {
            known |= productId.equals(str(p.getAsJsonObject(), "productId"));
        }
        if (!known) return error("1", "产品不存在");
        return error("1", "支付通道未开通，订单未创建");
    }

    private static JsonObject paidOrders(JsonObject req) {
        return page(req, new ArrayList<>());
    }

    private static JsonObject adByCode(JsonObject req) {
        String code = str(req, "code");
        if (code.isEmpty()) return error("1", "广告位编码不能为空");
        for (JsonElement e : data("ads.json").getAsJsonArray()) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) return ok("data", e);
        }
        return error("1", "广告位不存在");
    }

    private static JsonObject videos(JsonObject req) {
        String categoryId = str(req, "categoryId");
        if (categoryId.isEmpty()) return error("1", "分类不能为空");
        JsonElement list = data("videos.json").getAsJsonObject().get(categoryId);
        List<JsonElement> rows = new ArrayList<>();
        if (list != null) list.getAsJsonArray().forEach(rows::add);
        return page(req, rows);
    }

    // ---- helpers

    /** The account the request's token belongs to, or null. */
    private static Account account(JsonObject req) {
        String name = TOKENS.get(str(req, "token"));
        return name == null ? null : ACCOUNTS.get(name);
    }

    private static JsonObject tokenError(JsonObject req) {
        return str(req, "token").isEmpty() ? error("1", "token不能为空") : error("2", "登录已失效，请重新登录");
    }

    /** One page (pageIndex from 1, pageSize default 10) of rows, with the total as text. */
    private static JsonObject page(JsonObject req, List<JsonElement> all) {
        int index = Math.max(1, num(req, "pageIndex", 1));
        int size = Math.max(1, num(req, "pageSize", 10));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject r = ok("rows", rows);
        r.addProperty("total", String.valueOf(all.size()));
        return r;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject r = message("成功");
        r.add(key, value);
        return r;
    }

    private static JsonObject message(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "0");
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject error(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject o, String key, int fallback) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    private static JsonElement data(String name) {
        return GSON.fromJson(text("/standin/backend/" + name), JsonElement.class);
    }

    private static String text(String resource) {
        try (InputStream in = Backend.class.getResourceAsStream(resource)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
