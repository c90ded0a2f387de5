package com.gardalin.benifitshare.standin;

import com.gardalin.benifitshare.api.ProtocolHttp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * A small stand-in of the app's server for runs and tests, on 127.0.0.1: it answers every path the
 * presenters call (form posts, header "token", answers {code, msg, ...}) from a fresh copy of
 * data.json (per-day rows keyed by days before today) and the request's own values. Alone (port
 * 8080 by default): mvn -q compile exec:java -Dexec.mainClass=com.gardalin.benifitshare.standin.StandInServer -Dexec.args=8080
 */
public class StandInServer implements HttpHandler {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d"),
            MD = DateTimeFormatter.ofPattern("MM-dd"), CN = DateTimeFormatter.ofPattern("yyyy年M月d日"),
            TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> tickets = new HashSet<>();
    private final KeyPair keys;
    private final SecureRandom rnd = new SecureRandom();
    private int nextId = 100;

    /** An error answer: code and msg. */
    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private StandInServer(int port) throws Exception {
        data = GSON.fromJson(new String(bytes(StandInServer.class.getResourceAsStream("/standin/data.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        keys = g.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public JsonObject data() {
        return data;
    }

    /** A new session token for this phone, as the login path gives. */
    public synchronized String login(String mobile) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, mobile);
        return t;
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath();
        byte[] out = null;
        if (p.startsWith("/img/") && p.endsWith(".png")) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) {
                img.setRGB(i % 48, i / 48, p.hashCode() & 0xFFFFFF);
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            out = b.toByteArray();
        } else if (p.equals("/download/update.apk")) {
            InputStream in = StandInServer.class.getResourceAsStream("/standin/update.apk");
            out = in == null ? null : bytes(in);
        } else {
            JsonObject r;
            try {
                r = answer(p, form(ex), ex.getRequestHeaders().getFirst("token"));
            } catch (Fail e) {
                r = obj("code", e.code, "msg", e.getMessage());
            }
            if (r != null) {
                out = GSON.toJson(r).replace("{host}", url()).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    /** The answer to an API path (form f, token t), or null when unknown. */
    private JsonObject answer(String p, Map<String, String> f, String t) {
        JsonObject r = new JsonObject(), w = data.getAsJsonObject("withdraw");
        JsonArray cards = w.getAsJsonArray("cards"), recs = w.getAsJsonArray("records"),
                addrs = data.getAsJsonArray("addresses");
        String ch = f.get("channel");
        switch (p) {
            case ProtocolHttp.checkPro:
                r.add("checkPro", data.get("checkPro"));
                break;
            case ProtocolHttp.sendCode: {
                String m = String.valueOf(f.get("mobile"));
                if (!m.matches("\\d{11}")) {
                    throw new Fail("40002", "手机号码错误");
                }
                codes.put(m, String.format("%06d", rnd.nextInt(1000000)));
                System.out.println("SMS to " + m + ": " + codes.get(m));
                r.addProperty("msg", "验证码已发送");
                break;
            }
            case "/api/" + ProtocolHttp.METHOD_LOGIN_CODE: {
                String c = codes.get(f.get("mobile"));
                if (c == null || !c.equals(f.get("code"))) {
                    throw new Fail("40004", "短信验证码错误");
                }
                r.addProperty("token", login(f.get("mobile")));
                break;
            }
            case ProtocolHttp.adList:
                r.add("list", data.get("adList"));
                break;
            case ProtocolHttp.upGrade:
                r = copy("upGrade");
                r.addProperty("url", url() + "/download/update.apk");
                break;
            case ProtocolHttp.ying:
            case ProtocolHttp.agreement:
                r = copy(p.equals(ProtocolHttp.ying) ? "ying" : "agreement");
                break;
            case ProtocolHttp.home: {
                auth(t);
                r = copy("home");
                r.add("realAuth", data.get("realAuth"));
                r.add("adList", data.get("adList"));
                // 近7天 and 本月: what the per-day rows hold is summed from them
                LocalDate today = LocalDate.now();
                LocalDate[] from = {today.minusDays(6), today.withDayOfMonth(1)};
                for (int i = 0; i < from.length; i++) {
                    double benefit = 0, back = 0;
                    int active = 0;
                    for (LocalDate d : range(from[i], today)) {
                        benefit += sum(d, null, "direct", "aff");
                        active += (int) sum(d, null, "directActive", "affActive");
                        back += sum(d, null, "directReturn", "affReturn");
                    }
                    r.getAsJsonArray("transData").get(i).getAsJsonObject().addProperty("transBenefit", money(benefit));
                    JsonObject te = r.getAsJsonArray("terminalData").get(i).getAsJsonObject();
                    te.addProperty("activeNum", active);
                    te.addProperty("returnAmount", money(back));
                }
                r.add("transBenefit", r.getAsJsonArray("transData").get(1).getAsJsonObject().get("transBenefit"));
                r.addProperty("d0DirectActiveNum", (int) sum(today, null, "directActive"));
                break;
            }
            case ProtocolHttp.shareImg:
                auth(t);
                r.add("list", data.get("shareImg"));
                break;
            case ProtocolHttp.info:
                auth(t);
                r = copy("info");
                r.addProperty("mobile", tokens.get(t));
                r.add("realAuth", data.get("realAuth"));
                r.addProperty("balance", money(w.get("balance").getAsDouble()));
                r.add("canWithdrawBalance", r.get("balance"));
                break;
            case ProtocolHttp.aliToken: {
                auth(t);
                String id = UUID.randomUUID().toString();
                tickets.add(id);
                r.addProperty("token", UUID.randomUUID().toString());
                r.addProperty("ticketId", id);
                break;
            }
            case ProtocolHttp.aliCode:
                auth(t);
                if (!tickets.contains(f.get("ticketId"))) {
                    throw new Fail("-1", "认证未通过");
                }
                data.addProperty("realAuth", true);
                r.addProperty("realAuth", true);
                break;
            case ProtocolHttp.dict:
                auth(t);
                r.add("list", data.get("dict"));
                break;
            case ProtocolHttp.level:
            case ProtocolHttp.xuzhi:
                auth(t);
                r = copy(p.equals(ProtocolHttp.level) ? "level" : "xuzhi");
                break;
            case ProtocolHttp.income:
                auth(t);
                figures(r, f, null, "incomeLines", "totalAmount:direct+aff+directReturn+affReturn+activity",
                        "benefitAmount:direct+aff", "returnAmount:directReturn+affReturn", "activityAmount:activity");
                break;
            case ProtocolHttp.share:
                auth(t);
                figures(r, f, ch, "transQueryLines", "totalBenefitAmount:direct+aff", "directTransAmount:direct",
                        "affTransAmount:aff");
                break;
            case ProtocolHttp.terminalSub: {
                auth(t);
                List<LocalDate> days = range(f);
                Collections.reverse(days);
                String k = f.get("type");
                JsonArray rows = new JsonArray();
                int n = 0;
                double sum = 0;
                for (LocalDate d : days) {
                    int a = (int) sum(d, ch, k + "Active");
                    double m = sum(d, ch, k + "Return");
                    n += a;
                    sum += m;
                    rows.add(obj("date", CN.format(d), "activeNum", a, "returnAmount", money(m)));
                }
                r.addProperty("directActiveNum", n);
                r.addProperty("directReturnAmount", money(sum));
                r.add("terminalActiveLists", page(rows, f));
                break;
            }
            case ProtocolHttp.dirShareDetail: {
                auth(t);
                LocalDate d = LocalDate.parse(f.get("date"), DAY);
                JsonArray rows = new JsonArray();
                double sum = 0;
                for (JsonElement e : data.getAsJsonArray("details")) {
                    JsonArray a = e.getAsJsonArray();
                    if (hit(a, d, ch) && a.get(2).getAsString().equals(f.get("type"))) {
                        sum += a.get(4).getAsDouble();
                        rows.add(obj("name", a.get(3), "transAmount", money(a.get(4).getAsDouble())));
                    }
                }
                r.addProperty("transAmount", money(sum));
                r.add("transTypeDayQueryLists", page(rows, f));
                break;
            }
            case ProtocolHttp.ins:
                auth(t);
                r = copy("ins");
                for (JsonElement e : r.getAsJsonArray("lineData")) {
                    JsonArray x = new JsonArray();
                    for (int i = e.getAsJsonObject().getAsJsonArray("y").size() - 1; i >= 0; i--) {
                        x.add(MD.format(LocalDate.now().minusDays(i)));
                    }
                    e.getAsJsonObject().add("x", x);
                }
                break;
            case ProtocolHttp.myTixian:
                auth(t);
                r.addProperty("isHaveCard", cards.size() > 0);
                if (cards.size() > 0) {
                    JsonObject c = cards.get(0).getAsJsonObject();
                    r.add("bankName", c.get("bankName"));
                    r.add("bankCardNo", c.get("bankCardNo"));
                    r.add("bankCardId", c.get("id"));
                }
                for (String k : new String[]{"withdrawFee", "singleFee", "withdrawTxt"}) {
                    r.add(k, w.get(k));
                }
                r.addProperty("amount", money(w.get("balance").getAsDouble()));
                break;
            case ProtocolHttp.bankList:
                auth(t);
                r.add("list", page(cards, f));
                break;
            case ProtocolHttp.addBank: {
                auth(t);
                String n = f.get("bankName"), no = f.get("bankCardNo");
                if (n == null || n.isEmpty() || no == null || no.isEmpty()) {
                    throw new Fail("-1", "请填写开户银行和卡号");
                }
                cards.add(obj("id", String.valueOf(nextId++), "bankName", n, "bankCardNo", no));
                r.addProperty("msg", "绑定成功");
                break;
            }
            case ProtocolHttp.getRSA:
                auth(t);
                r.addProperty("publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
                break;
            case ProtocolHttp.goTixian: {
                auth(t);
                String pwd;
                try {
                    Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                    pwd = new String(c.doFinal(Base64.getDecoder().decode(f.get("payPwd"))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    pwd = null;
                }
                if (!w.get("payPwd").getAsString().equals(pwd)) {
                    throw new Fail("20008", "支付密码错误");
                }
                BigDecimal a = new BigDecimal(f.get("amount"));
                double bal = w.get("balance").getAsDouble();
                if (a.signum() <= 0 || a.doubleValue() > bal) {
                    throw new Fail("-1", a.signum() <= 0 ? "提现金额必须大于0" : "提现金额大于余额");
                }
                JsonObject c = cards.get(at(cards, f.get("bankCardId"), "银行卡不存在")).getAsJsonObject();
                BigDecimal fee = a.multiply(new BigDecimal(w.get("withdrawFee").getAsString()))
                        .setScale(2, RoundingMode.HALF_UP);
                w.addProperty("balance", Math.round((bal - a.doubleValue()) * 100) / 100.0);
                int id = nextId++;
                recs.add(obj("id", id, "amount", money(a.doubleValue()), "fee", money(fee.doubleValue()),
                        "realAmount", money(a.subtract(fee).doubleValue()), "bankName", c.get("bankName"),
                        "bankCardNo", c.get("bankCardNo"), "status", "审核中",
                        "createTime", LocalDateTime.now().format(TIME)));
                r.addProperty("id", id);
                r.addProperty("msg", "提现申请成功");
                break;
            }
            case ProtocolHttp.tixianDetail:
                auth(t);
                r = recs.get(at(recs, f.get("id"), "记录不存在")).getAsJsonObject().deepCopy();
                break;
            case ProtocolHttp.area:
                auth(t);
                r.add("list", data.get("areas"));
                break;
            case ProtocolHttp.addressList: {
                auth(t);
                JsonArray l = new JsonArray();
                for (JsonElement e : addrs) {
                    l.add(row(e.getAsJsonObject()));
                }
                r.add("list", l);
                break;
            }
            case ProtocolHttp.addressDetail:
                auth(t);
                r = addrs.get(at(addrs, f.get("id"), "地址不存在")).getAsJsonObject().deepCopy();
                break;
            case ProtocolHttp.addAddress: {
                auth(t);
                boolean add = "0".equals(f.get("addressId")), def = Boolean.parseBoolean(f.get("isDefault"));
                JsonObject a = add ? new JsonObject()
                        : addrs.get(at(addrs, f.get("addressId"), "地址不存在")).getAsJsonObject();
                a.addProperty("areaText", area(f.get("areaId")));
                a.addProperty("areaId", Integer.parseInt(f.get("areaId")));
                if (def) {
                    for (JsonElement e : addrs) {
                        e.getAsJsonObject().addProperty("isDefault", false);
                    }
                }
                for (String k : new String[]{"receiveName", "mobile", "postCode", "detailAddress"}) {
                    a.addProperty(k, f.get(k));
                }
                a.addProperty("isDefault", def);
                if (add) {
                    a.addProperty("id", nextId++);
                    addrs.add(a);
                }
                r = row(a);
                r.addProperty("msg", "保存成功");
                break;
            }
            case ProtocolHttp.deleteAddress:
                auth(t);
                addrs.remove(at(addrs, f.get("id"), "地址不存在"));
                r.addProperty("msg", "删除成功");
                break;
            default:
                return null;
        }
        r.addProperty("code", "0");
        if (!r.has("msg")) {
            r.addProperty("msg", "操作成功");
        }
        return r;
    }

    private void auth(String token) {
        if (token == null || !tokens.containsKey(token)) {
            throw new Fail("20003", "请先登录");
        }
    }

    private JsonObject copy(String key) {
        return data.getAsJsonObject(key).deepCopy();
    }

    /** Index of the object whose "id" is this one, else a "-1" answer with msg. */
    private static int at(JsonArray a, String id, String msg) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                return i;
            }
        }
        throw new Fail("-1", msg);
    }

    /** Name of the area with this code. */
    private String area(String code) {
        for (JsonElement p : data.getAsJsonArray("areas")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("list")) {
                if (c.getAsJsonObject().get("code").getAsString().equals(code)) {
                    return c.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        throw new Fail("-1", "请选择所在地区");
    }

    /** An address as the list shows it. */
    private JsonObject row(JsonObject a) {
        return obj("id", a.get("id"), "receiveName", a.get("receiveName"), "mobile", a.get("mobile"),
                "content", a.get("areaText").getAsString() + " " + a.get("detailAddress").getAsString(),
                "default", a.get("isDefault"));
    }

    /** Days from startDate to endDate, both included. */
    private static List<LocalDate> range(Map<String, String> f) {
        return range(LocalDate.parse(f.get("startDate"), DAY), LocalDate.parse(f.get("endDate"), DAY));
    }

    /** Days from start to end, both included. */
    private static List<LocalDate> range(LocalDate start, LocalDate end) {
        List<LocalDate> l = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            l.add(d);
        }
        return l;
    }

    /** Whether a days/details row lies on day d and in channel ch (null: any). */
    private static boolean hit(JsonArray row, LocalDate d, String ch) {
        return row.get(0).getAsLong() == ChronoUnit.DAYS.between(d, LocalDate.now())
                && (ch == null || ch.equals(row.get(1).getAsString()));
    }

    /** Sum of the named dayFields over the day's rows of that channel, to 2 places. */
    private double sum(LocalDate d, String ch, String... cols) {
        JsonArray names = data.getAsJsonArray("dayFields");
        double s = 0;
        for (JsonElement e : data.getAsJsonArray("days")) {
            for (int i = 0; i < names.size() && hit(e.getAsJsonArray(), d, ch); i++) {
                if (Arrays.asList(cols).contains(names.get(i).getAsString())) {
                    s += e.getAsJsonArray().get(i).getAsDouble();
                }
            }
        }
        return Math.round(s * 100) / 100.0;
    }

    /** Per "key:field+field": r[key] = range total; a linesKey series: x "MM-dd", y day sums, max. */
    private void figures(JsonObject r, Map<String, String> f, String ch, String linesKey, String... specs) {
        JsonArray lines = new JsonArray();
        for (String spec : specs) {
            String[] kv = spec.split(":"), cols = kv[1].split("\\+");
            JsonArray x = new JsonArray(), y = new JsonArray();
            double max = 0, total = 0;
            for (LocalDate d : range(f)) {
                double v = sum(d, ch, cols);
                x.add(MD.format(d));
                y.add(v);
                max = Math.max(max, v);
                total += v;
            }
            r.addProperty(kv[0], money(total));
            lines.add(obj("x", x, "y", y, "max", max));
        }
        r.add(linesKey, lines);
    }

    /** The rows of one page (from 1). */
    private static JsonArray page(JsonArray rows, Map<String, String> f) {
        int size = Integer.parseInt(f.get("pageSize")), from = Math.max(1, Integer.parseInt(f.get("page"))) - 1;
        JsonArray out = new JsonArray();
        for (int i = from * size; i < rows.size() && i < (from + 1) * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String kv : new String(bytes(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return f;
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        in.close();
        return b.toByteArray();
    }
}
