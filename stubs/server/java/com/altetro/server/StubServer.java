/*
 * Stand-in for the app's backend server: a small development replacement on the JDK's HTTP server,
 * run in-process by the tests and the start class. Not the real service.
 */
package com.altetro.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.altetro.app.util.JsonUtil;
import com.altetro.app.util.MD5Util;
import com.altetro.app.util.RSAUtil;
import com.altetro.app.util.StringUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * POST /api/&lt;apiName&gt; answers every endpoint the app calls, always HTTP 200 with a signed JSON
 * object {respCode, respMsg, respResult, sign}. GET /pay?orderCode= shows an order, /img/&lt;actionId&gt;.png
 * is a banner placeholder, /download the update page.
 * <p>
 * respCodes: 0000 成功, 0001 签名错误, 0002 签名密钥无效, 0003 接口不存在, 0004 参数有误, 0005 无班次,
 * 0006 手机号未注册, 0007 验证码错误, 0008 手机号已注册, 0009 用户或密码错误, 0010 两次密码不一致,
 * 0011 乘客不存在, 0110 班次不可售, 0111 余票不足, 0112 订单不存在, 0113 不可退票, 0115 不可支付, 9999 系统错误.
 */
public class StubServer {

    private static final long PAY_WINDOW = 30 * 60 * 1000L;
    private static final long CODE_WINDOW = 10 * 60 * 1000L;
    private static final int PAGE_SIZE = 5;
    /** Order statuses listed under each order tab "0".."3". */
    private static final String[][] TABS = {{"00"}, {"01", "04"}, {"02", "03", "05", "12"}, {"09", "11"}};
    private static final String[] CERT_TYPES = {"160", "162", "163", "164"};
    private static final Properties KEYS = new Properties();

    static {
        try (InputStream in = StubServer.class.getResourceAsStream("/keys.properties")) {
            KEYS.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private final HttpServer http;
    private final JSONObject data;
    /** The current app version from timetable.json; tests may change it to get the update prompt. */
    public final JSONObject version;
    private final Random random = new Random();
    private String keyDay;
    private String signKey;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Set<String> resetVerified = new HashSet<>();
    private final Map<String, Integer> seats = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int passengerSeq;
    private int orderSeq;

    /** An account: its password and its travellers (PassengerPo fields). */
    private static class User {
        String password;
        final List<JSONObject> passengers = new ArrayList<>();
    }

    /** A booked order. Test code may set orderStatus (e.g. "01" paid) and orderPayTime directly. */
    public static class Order {
        public String orderStatus;
        public String orderPayTime = "";
        String orderCode, loginName, busCode, orderCreateTime, isReturnTikct;
        String fullTicketPrice, halfTicketPrice, orderAmount, refTicketFee = "0.00", refundAmount = "0.00", refRate = "";
        int fullNum, halfNum;
        long createdAt, departAt;
        JSONObject bus;
        JSONArray passengers;
    }

    private StubServer() throws IOException {
        data = JSON.parseObject(read(StubServer.class.getResourceAsStream("/timetable.json")));
        version = data.getJSONObject("version");
        for (Object o : data.getJSONArray("users")) {
            JSONObject seed = (JSONObject) o;
            User u = new User();
            u.password = seed.getString("password");
            for (Object p : seed.getJSONArray("passengers")) {
                JSONObject passenger = (JSONObject) p;
                passenger.put("pUserId", String.valueOf(++passengerSeq));
                u.passengers.add(passenger);
            }
            users.put(seed.getString("loginName"), u);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/", this::handleApi);
        http.createContext("/", this::handlePage);
        http.start();
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The app's Protocol.app_url for this server. */
    public String url() {
        return base() + "api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Base64 PKCS#8 key of the development pair (the app's Protocol.privateKey). */
    public static String privateKey() {
        return KEYS.getProperty("privateKey");
    }

    /** Base64 X.509 key of the development pair (the app's Protocol.publicKey). */
    public static String publicKey() {
        return KEYS.getProperty("publicKey");
    }

    /** The last verification code sent to a phone, or null. */
    public synchronized String lastCode(String phone) {
        return outbox.get(phone);
    }

    /** The order with this code, or null. */
    public synchronized Order order(String orderCode) {
        Order o = orders.get(orderCode);
        if (o != null) expire(o);
        return o;
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- envelope

    private void handleApi(HttpExchange ex) throws IOException {
        JSONObject reply;
        try {
            String api = ex.getRequestURI().getPath().substring("/api/".length());
            reply = dispatch(api, parse(read(ex.getRequestBody())));
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail("9999", "系统内部错误");
        }
        // Parsed back first so that it is signed as the app will see it.
        reply = JSON.parseObject(JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect));
        reply.put("sign", RSAUtil.sign(canonical(reply), privateKey()));
        send(ex, 200, "application/json;charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject parse(String body) {
        try {
            return JSON.parseObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String canonical(JSONObject json) {
        return MD5Util.encode(StringUtil.sortStringArray(JsonUtil.doJsonTOarray(json)));
    }

    private synchronized JSONObject dispatch(String api, JSONObject req) {
        if (req == null) return fail("0004", "请求格式有误");
        String sign = req.getString("sign");
        if (sign == null || !RSAUtil.doCheck(canonical(req), sign, publicKey(), "UTF-8")) {
            return fail("0001", "签名验证失败");
        }
        String key = todayKey();
        if (!"getSignKey".equals(api) && !key.equals(req.getString("key"))) {
            return fail("0002", "签名密钥无效或已过期，请重新打开应用");
        }
        JSONObject d = req.getJSONObject("data");
        if (d == null) d = new JSONObject();
        switch (api) {
            case "getSignKey": return ok("成功", one("signKey", key));
            case "sendVerificationCode": return sendVerificationCode(d);
            case "vailVerificationCode": return vailVerificationCode(d);
            case "userRegistAction": return userRegistAction(d, key);
            case "loginAction": return loginAction(d, key);
            case "forgetPwdAction": return forgetPwdAction(d, key);
            case "modifyPwdAction": return modifyPwdAction(d, key);
            case "getUserAction": return getUserAction(d);
            case "findPassengersAction": return findPassengersAction(d);
            case "addPassengersAction": return addPassengersAction(d);
            case "modifyPassengersAction": return modifyPassengersAction(d);
            case "deletePassengersAction": return deletePassengersAction(d);
            case "getSaleDate": return ok("成功", one("saleDate", day(data.getIntValue("saleDays"))));
            case "queryBusListAction": return queryBusListAction(d);
            case "queryActionAction": return queryActionAction();
            case "queryActionContentAction": return queryActionContentAction(d);
            case "submitOrderAction": return submitOrderAction(d);
            case "getOrderByTypeAction": return getOrderByTypeAction(d);
            case "getOrderAction": return getOrderAction(d);
            case "getRefTicketAction": return getRefTicketAction(d);
            case "confirmRefTicketAction": return confirmRefTicketAction(d);
            case "payOrderAction": return payOrderAction(d);
            case "queryCurrVersionAction": return queryCurrVersionAction(d);
            default: return fail("0003", "接口不存在");
        }
    }

    /** One sign key a day, valid all that day. */
    private String todayKey() {
        String today = day(0);
        if (!today.equals(keyDay)) {
            keyDay = today;
            signKey = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        }
        return signKey;
    }

    private static JSONObject ok(String msg, Object result) {
        JSONObject reply = fail("0000", msg);
        reply.put("respResult", result);
        return reply;
    }

    private static JSONObject fail(String code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("respCode", code);
        reply.put("respMsg", msg);
        return reply;
    }

    private static JSONObject one(String name, Object value) {
        JSONObject o = new JSONObject();
        o.put(name, value);
        return o;
    }

    // ---------------------------------------------------------------- users

    private JSONObject sendVerificationCode(JSONObject d) {
        String phone = d.getString("loginName");
        String op = d.getString("operateType");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("0004", "请输入正确的手机号");
        if ("1".equals(op)) {
            if (users.containsKey(phone)) return fail("0008", "该手机号已注册，请直接登录");
        } else if ("2".equals(op) || "3".equals(op)) {
            if (!users.containsKey(phone)) return fail("0006", "该手机号尚未注册");
        } else {
            return fail("0004", "操作类型有误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + op, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_WINDOW)});
        outbox.put(phone, code);
        System.out.println("[stub sms] " + phone + " 验证码 " + code + " (operateType " + op + ")");
        return ok("验证码已发送", null);
    }

    /** Checks and uses up a code sent to phone for op. */
    private boolean useCode(String phone, String op, String code) {
        String[] sent = codes.get(phone + "#" + op);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(phone + "#" + op);
        return true;
    }

    private JSONObject vailVerificationCode(JSONObject d) {
        String phone = d.getString("loginName");
        if (!useCode(phone, d.getString("operateType"), d.getString("verCode"))) {
            return fail("0007", "验证码错误或已失效");
        }
        resetVerified.add(phone);
        return ok("验证成功", null);
    }

    /** Passwords arrive as Base64(password + sign key); null when that form is not met. */
    private static String password(String value, String key) {
        if (StringUtil.isBlank(value)) return null;
        try {
            String s = new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
            return s.endsWith(key) && s.length() > key.length() ? s.substring(0, s.length() - key.length()) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private JSONObject userRegistAction(JSONObject d, String key) {
        String phone = d.getString("loginName");
        String pwd = password(d.getString("passWord"), key);
        if (phone == null || !phone.matches("1\\d{10}")) return fail("0004", "请输入正确的手机号");
        if (users.containsKey(phone)) return fail("0008", "该手机号已注册，请直接登录");
        if (pwd == null) return fail("0004", "密码格式有误");
        if (!pwd.equals(password(d.getString("rePassWord"), key))) return fail("0010", "两次输入的密码不一致");
        if (!useCode(phone, "1", d.getString("verCode"))) return fail("0007", "验证码错误或已失效");
        User u = new User();
        u.password = pwd;
        users.put(phone, u);
        return ok("注册成功", one("loginName", phone));
    }

    private JSONObject loginAction(JSONObject d, String key) {
        String phone = d.getString("loginName");
        User u = users.get(phone);
        if (u == null) return fail("0009", "该用户不存在，请先注册");
        if (!u.password.equals(password(d.getString("password"), key))) return fail("0009", "密码错误");
        return ok("登录成功", one("loginName", phone));
    }

    private JSONObject forgetPwdAction(JSONObject d, String key) {
        String phone = d.getString("loginName");
        User u = users.get(phone);
        String pwd = password(d.getString("passWord"), key);
        if (u == null) return fail("0006", "该手机号尚未注册");
        if (!resetVerified.contains(phone)) return fail("0007", "请先验证手机验证码");
        if (pwd == null) return fail("0004", "密码格式有误");
        if (!pwd.equals(password(d.getString("rePassWord"), key))) return fail("0010", "两次输入的密码不一致");
        u.password = pwd;
        resetVerified.remove(phone);
        return ok("密码已重置，请重新登录", null);
    }

    private JSONObject modifyPwdAction(JSONObject d, String key) {
        String phone = d.getString("loginName");
        User u = users.get(phone);
        String pwd = password(d.getString("newPwd"), key);
        if (u == null) return fail("0009", "该用户不存在");
        if (!u.password.equals(password(d.getString("OldPwd"), key))) return fail("0009", "原密码错误，密码未修改");
        if (pwd == null) return fail("0004", "新密码格式有误，密码未修改");
        if (!pwd.equals(password(d.getString("rePassWord"), key))) return fail("0010", "两次输入的新密码不一致，密码未修改");
        if (!useCode(phone, "3", d.getString("verCode"))) return fail("0007", "验证码错误或已失效，密码未修改");
        u.password = pwd;
        return ok("密码修改成功", null);
    }

    private JSONObject getUserAction(JSONObject d) {
        String phone = d.getString("loginName");
        User u = users.get(phone);
        if (u == null) return fail("0009", "该用户不存在");
        JSONObject user = one("loginName", phone);
        user.put("passengerNum", String.valueOf(u.passengers.size()));
        return ok("成功", user);
    }

    // ---------------------------------------------------------------- passengers

    private JSONObject findPassengersAction(JSONObject d) {
        User u = users.get(d.getString("loginName"));
        if (u == null) return fail("0009", "该用户不存在");
        return ok("成功", new JSONArray(new ArrayList<Object>(u.passengers)));
    }

    private JSONObject addPassengersAction(JSONObject d) {
        User u = users.get(d.getString("loginName"));
        if (u == null) return fail("0009", "该用户不存在");
        String bad = checkPassenger(d);
        if (bad != null) return fail("0004", bad);
        JSONObject p = new JSONObject();
        p.put("pUserId", String.valueOf(++passengerSeq));
        copyPassenger(d, p);
        u.passengers.add(p);
        return ok("添加乘客成功", p);
    }

    private JSONObject modifyPassengersAction(JSONObject d) {
        User u = users.get(d.getString("loginName"));
        if (u == null) return fail("0009", "该用户不存在");
        JSONObject p = passenger(u, d.getString("pUserId"));
        if (p == null) return fail("0011", "乘客不存在");
        String bad = checkPassenger(d);
        if (bad != null) return fail("0004", bad);
        copyPassenger(d, p);
        return ok("修改乘客成功", p);
    }

    private JSONObject deletePassengersAction(JSONObject d) {
        User u = users.get(d.getString("loginName"));
        if (u == null) return fail("0009", "该用户不存在");
        JSONObject p = passenger(u, d.getString("pUserId"));
        if (p == null) return fail("0011", "乘客不存在");
        u.passengers.remove(p);
        return ok("删除乘客成功", null);
    }

    private static JSONObject passenger(User u, String pUserId) {
        for (JSONObject p : u.passengers) {
            if (p.getString("pUserId").equals(pUserId)) return p;
        }
        return null;
    }

    private static String checkPassenger(JSONObject d) {
        if (StringUtil.isBlank(d.getString("name"))) return "请填写乘客姓名";
        if (!Arrays.asList(CERT_TYPES).contains(d.getString("cardType"))) return "证件类型有误";
        if (StringUtil.isBlank(d.getString("cardNo"))) return "请填写证件号码";
        return null;
    }

    private static void copyPassenger(JSONObject from, JSONObject to) {
        for (String f : new String[]{"name", "cardType", "cardNo", "phoneNo", "sex", "firstChoice"}) {
            to.put(f, from.getString(f) == null ? "" : from.getString(f));
        }
    }

    // ---------------------------------------------------------------- timetable

    private JSONObject queryBusListAction(JSONObject d) {
        String date = d.getString("takeDate");
        if (parseDay(date) == null) return fail("0004", "日期格式有误");
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("routes")) {
            JSONObject route = (JSONObject) o;
            if (!data.getString("startCity").equals(d.getString("startCity"))
                    || !route.getString("endCity").equals(d.getString("arriveReionName"))) continue;
            for (Object b : route.getJSONArray("buses")) {
                JSONObject bus = bus(route, (JSONObject) b, date);
                if (bus != null && departure(bus) > System.currentTimeMillis()) list.add(bus);
            }
        }
        if (list.isEmpty()) return fail("0005", "所选日期暂无班次");
        JSONObject time = one("flightDate", date);
        time.put("dayOfWeek", weekDay(date));
        time.put("monthDay", date.substring(5, 7) + "月" + date.substring(8) + "日");
        JSONObject result = one("businfo", list);
        result.put("date", time);
        return ok("成功", result);
    }

    /** The TicketInfoPo of a bus on a date, or null when it does not run that day or the day is not on sale. */
    private JSONObject bus(JSONObject route, JSONObject b, String date) {
        JSONArray weekdays = b.getJSONArray("weekdays");
        if (date.compareTo(day(0)) < 0 || date.compareTo(day(data.getIntValue("saleDays"))) > 0
                || weekdays != null && !weekdays.contains(isoWeekday(date))) return null;
        String id = b.getString("id") + "_" + date.replace("-", "");
        JSONObject bus = new JSONObject();
        bus.put("flightOnlineDetailId", id);
        for (String f : new String[]{"carId", "carType", "startStation", "endStation", "beginTime", "fullPrice", "halfPrice"}) {
            bus.put(f, b.getString(f));
        }
        bus.put("startCity", data.getString("startCity"));
        bus.put("endCity", route.getString("endCity"));
        bus.put("arrvieProvince", route.getString("province"));
        bus.put("beginDate", date);
        bus.put("ticketNum", String.valueOf(seats.containsKey(id) ? seats.get(id) : b.getIntValue("seats")));
        bus.put("abordAddress", data.getJSONObject("pickUp").getString(b.getString("startStation")));
        return bus;
    }

    /** The bus with a flightOnlineDetailId, as bus() gives it, or null. */
    private JSONObject findBus(String busCode) {
        if (busCode == null || !busCode.matches("\\w+_\\d{8}")) return null;
        String id = busCode.substring(0, busCode.indexOf('_'));
        String date = busCode.substring(busCode.length() - 8, busCode.length() - 4) + "-"
                + busCode.substring(busCode.length() - 4, busCode.length() - 2) + "-" + busCode.substring(busCode.length() - 2);
        if (parseDay(date) == null) return null;
        for (Object o : data.getJSONArray("routes")) {
            for (Object b : ((JSONObject) o).getJSONArray("buses")) {
                if (((JSONObject) b).getString("id").equals(id)) return bus((JSONObject) o, (JSONObject) b, date);
            }
        }
        return null;
    }

    private static long departure(JSONObject bus) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(bus.getString("beginDate") + " " + bus.getString("beginTime")).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- promotions

    private JSONObject queryActionAction() {
        JSONArray list = new JSONArray();
        for (Object o : data.getJSONArray("actions")) {
            JSONObject a = (JSONObject) o;
            JSONObject po = one("actionId", a.getString("actionId"));
            po.put("actionStatus", ended(a) ? "2" : "1");
            po.put("pictureAddress", base() + "img/" + a.getString("actionId") + ".png");
            list.add(po);
        }
        return ok("成功", one("actionArray", list));
    }

    private JSONObject queryActionContentAction(JSONObject d) {
        JSONObject a = action(d.getString("actionId"));
        if (a == null) return fail("0004", "活动不存在");
        if (ended(a)) return fail("0004", "活动已结束");
        JSONArray routes = new JSONArray();
        for (Object city : a.getJSONArray("cities")) {
            JSONObject r = one("departureCity", data.getString("startCity"));
            r.put("arrivalCity", city);
            r.put("pictureAddress", base() + "img/" + a.getString("actionId") + ".png");
            r.put("actionContentId", a.getString("actionId") + "-" + (routes.size() + 1));
            routes.add(r);
        }
        List<String> dates = actionDates(a);
        JSONObject date = one("actionId", a.getString("actionId"));
        date.put("startDate", dates.get(0));
        date.put("endDate", dates.get(dates.size() - 1));
        date.put("actionDate", a.containsKey("days") ? String.join(",", dates) : "");
        JSONObject result = one("actionContentArray", routes);
        result.put("action", date);
        result.put("actionRule", a.getJSONObject("rule"));
        return ok("成功", result);
    }

    private JSONObject action(String actionId) {
        for (Object o : data.getJSONArray("actions")) {
            if (((JSONObject) o).getString("actionId").equals(actionId)) return (JSONObject) o;
        }
        return null;
    }

    /** The promotion's dates, yyyy-MM-dd, in order: its list of days, or every day from startDay to endDay. */
    private static List<String> actionDates(JSONObject a) {
        List<String> dates = new ArrayList<>();
        if (a.containsKey("days")) {
            for (Object n : a.getJSONArray("days")) dates.add(day((Integer) n));
        } else {
            for (int n = a.getIntValue("startDay"); n <= a.getIntValue("endDay"); n++) dates.add(day(n));
        }
        return dates;
    }

    private static boolean ended(JSONObject a) {
        List<String> dates = actionDates(a);
        return dates.get(dates.size() - 1).compareTo(day(0)) < 0;
    }

    // ---------------------------------------------------------------- orders

    private JSONObject submitOrderAction(JSONObject d) {
        String loginName = d.getString("loginName");
        if (!users.containsKey(loginName)) return fail("0009", "用户不存在，请先登录");
        JSONObject bus = findBus(d.getString("busCode"));
        if (bus == null) return fail("0110", "班次不存在或已停售");
        if (departure(bus) <= System.currentTimeMillis()) return fail("0110", "该班次已发车，请选择其他班次");
        String[] names = split(d.getString("passengerNames"));
        String[] certTypes = split(d.getString("passengerCertTypes"));
        String[] certNos = split(d.getString("passengerCercCodes"));
        String[] phones = split(d.getString("passengerPhones"));
        String[] tickets = split(d.getString("ticketTypes"));
        int n = names.length;
        if (n < 1 || n > 5) return fail("0004", "每单可购1至5张票");
        if (certTypes.length != n || certNos.length != n || phones.length != n || tickets.length != n) {
            return fail("0004", "乘客信息有误");
        }
        int fullNum = 0;
        for (int i = 0; i < n; i++) {
            if (StringUtil.isBlank(names[i]) || StringUtil.isBlank(certNos[i])) return fail("0004", "乘客信息不完整");
            if (!Arrays.asList(CERT_TYPES).contains(certTypes[i])) return fail("0004", "证件类型有误");
            if ("0".equals(tickets[i])) {
                fullNum++;
            } else if (!"1".equals(tickets[i])) {
                return fail("0004", "票种有误");
            } else if (isZero(bus.getString("halfPrice"))) {
                return fail("0004", "该班次不售半票");
            }
        }
        BigDecimal fullPrice = new BigDecimal(bus.getString("fullPrice"));
        BigDecimal halfPrice = isZero(bus.getString("halfPrice")) ? BigDecimal.ZERO : new BigDecimal(bus.getString("halfPrice"));
        String isReturnTikct = "0";
        String actionId = d.getString("actionId");
        if (StringUtil.isNotBlank(actionId)) {
            JSONObject a = action(actionId);
            if (a == null || ended(a)) return fail("0004", "活动不存在或已结束");
            if (!a.getJSONArray("cities").contains(bus.getString("endCity")) || !actionDates(a).contains(bus.getString("beginDate"))) {
                return fail("0004", "该班次不参加此活动");
            }
            JSONObject rule = a.getJSONObject("rule");
            if (n > rule.getIntValue("ticketNum")) return fail("0004", "本活动每单最多" + rule.getString("ticketNum") + "人");
            fullPrice = halfPrice = new BigDecimal(rule.getString("actionPrice"));
            isReturnTikct = rule.getString("isReturnTikct");
        }
        int left = Integer.parseInt(bus.getString("ticketNum"));
        if (left < n) return fail("0111", left == 0 ? "该班次已售罄" : "余票不足，仅剩" + left + "张");
        seats.put(bus.getString("flightOnlineDetailId"), left - n);

        Order o = new Order();
        long now = System.currentTimeMillis();
        o.orderCode = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", ++orderSeq);
        o.loginName = loginName;
        o.busCode = bus.getString("flightOnlineDetailId");
        o.bus = bus;
        o.orderStatus = "00";
        o.createdAt = now;
        o.departAt = departure(bus);
        o.orderCreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
        o.isReturnTikct = isReturnTikct;
        o.fullNum = fullNum;
        o.halfNum = n - fullNum;
        o.fullTicketPrice = o.fullNum > 0 ? money(fullPrice) : "0";
        o.halfTicketPrice = o.halfNum > 0 ? money(halfPrice) : "0";
        o.orderAmount = money(fullPrice.multiply(new BigDecimal(o.fullNum)).add(halfPrice.multiply(new BigDecimal(o.halfNum))));
        o.passengers = new JSONArray();
        for (int i = 0; i < n; i++) {
            JSONObject p = one("passengerName", names[i]);
            p.put("passengerCertNo", certNos[i]);
            p.put("passengerPhone", phones[i]);
            p.put("ticketType", "0".equals(tickets[i]) ? "全票" : "半票");
            o.passengers.add(p);
        }
        orders.put(o.orderCode, o);
        JSONObject result = one("orderCode", o.orderCode);
        result.put("orderCreateTime", o.orderCreateTime);
        return ok("下单成功", result);
    }

    /** An unpaid order past its 30 minutes is cancelled ("03") and its seats go back. */
    private void expire(Order o) {
        if ("00".equals(o.orderStatus) && System.currentTimeMillis() >= o.createdAt + PAY_WINDOW) {
            o.orderStatus = "03";
            seatsBack(o);
        }
    }

    private void seatsBack(Order o) {
        int left = seats.containsKey(o.busCode) ? seats.get(o.busCode) : Integer.parseInt(o.bus.getString("ticketNum"));
        seats.put(o.busCode, left + o.passengers.size());
    }

    /** The order with this code if it belongs to loginName, or null. */
    private Order find(String loginName, String orderCode) {
        Order o = orders.get(orderCode);
        if (o == null || !o.loginName.equals(loginName)) return null;
        expire(o);
        return o;
    }

    /** The OrderTypePo of an order. */
    private static JSONObject row(Order o) {
        JSONObject j = one("orderCode", o.orderCode);
        j.put("orderStatus", o.orderStatus);
        j.put("orderAmount", o.orderAmount);
        j.put("startStation", o.bus.getString("startStation"));
        j.put("endStation", o.bus.getString("endStation"));
        j.put("flightDate", o.bus.getString("beginDate"));
        j.put("flightTime", o.bus.getString("beginTime"));
        j.put("weekDay", weekDay(o.bus.getString("beginDate")));
        return j;
    }

    private JSONObject getOrderByTypeAction(JSONObject d) {
        String tab = d.getString("orderType");
        if (tab == null || !tab.matches("[0-3]")) return fail("0004", "订单类型有误");
        List<String> statuses = Arrays.asList(TABS[Integer.parseInt(tab)]);
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(d.getString("currentPage")));
        } catch (NumberFormatException ignored) {
        }
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.loginName.equals(d.getString("loginName"))) continue;
            expire(o);
            if (statuses.contains(o.orderStatus)) list.add(0, o);
        }
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            rows.add(row(list.get(i)));
        }
        JSONObject result = one("totalCount", String.valueOf(list.size()));
        result.put("orderInfo", rows);
        return ok("成功", result);
    }

    private JSONObject getOrderAction(JSONObject d) {
        Order o = find(d.getString("loginName"), d.getString("orderCode"));
        if (o == null) return fail("0112", "订单不存在");
        JSONObject j = row(o);
        j.put("orderCreateTime", o.orderCreateTime);
        j.put("orderPayTime", o.orderPayTime);
        j.put("arriveCity", o.bus.getString("endCity"));
        j.put("busNo", o.bus.getString("carId"));
        j.put("ticketGate", "");
        j.put("takeCode", "");
        j.put("fullTicketPrice", o.fullTicketPrice);
        j.put("halfTicketPrice", o.halfTicketPrice);
        j.put("fullTicketTotalNum", String.valueOf(o.fullNum));
        j.put("halfTicketTotalNum", String.valueOf(o.halfNum));
        j.put("fullTicketTotalPrice", money(new BigDecimal(o.fullTicketPrice).multiply(new BigDecimal(o.fullNum))));
        j.put("halfTicketTotalPrice", money(new BigDecimal(o.halfTicketPrice).multiply(new BigDecimal(o.halfNum))));
        j.put("insuranceNums", "0");
        j.put("insuranceAmount", "0");
        j.put("isReturnTikct", o.isReturnTikct);
        j.put("refTicketFee", o.refTicketFee);
        j.put("refundAmount", o.refundAmount);
        long left = "00".equals(o.orderStatus) ? Math.max(0, o.createdAt + PAY_WINDOW - System.currentTimeMillis()) : 0;
        j.put("payEffectiveTime", String.valueOf(left));
        j.put("passengers", o.passengers);
        JSONObject first = o.passengers.getJSONObject(0);
        JSONObject taker = one("takeTicketPhone", first.getString("passengerPhone"));
        taker.put("takeTicketUserName", first.getString("passengerName"));
        taker.put("takeTicketCertCode", first.getString("passengerCertNo"));
        j.put("takeTicketUserInfo", taker);
        return ok("成功", one("orderInfo", j));
    }

    /** Why the order can't be refunded, or null when it can. */
    private static String refuseRefund(Order o) {
        if (!"01".equals(o.orderStatus)) return "该订单当前状态不能退票";
        if (!"0".equals(o.isReturnTikct)) return "该订单不支持退票";
        if (System.currentTimeMillis() >= o.departAt) return "此班次已发车，不可退票";
        return null;
    }

    /** The refund figures as of now: fee 5% up to 24 h before departure, 10% up to 2 h, then 20%. */
    private static JSONObject refund(Order o) {
        long left = o.departAt - System.currentTimeMillis();
        int rate = left >= 24 * 3600 * 1000L ? 5 : left >= 2 * 3600 * 1000L ? 10 : 20;
        BigDecimal amount = new BigDecimal(o.orderAmount);
        BigDecimal fee = amount.multiply(new BigDecimal(rate)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        JSONObject j = one("orderAmount", o.orderAmount);
        j.put("chargeFee", money(fee));
        j.put("refundAmount", money(amount.subtract(fee)));
        j.put("refRate", rate + "%");
        j.put("payEffectiveTime", String.valueOf(left));
        return j;
    }

    private JSONObject getRefTicketAction(JSONObject d) {
        Order o = find(d.getString("loginName"), d.getString("orderCode"));
        if (o == null) return fail("0112", "订单不存在");
        String refused = refuseRefund(o);
        if (refused != null) return fail("0113", refused);
        return ok("成功", one("refTicketInfo", refund(o)));
    }

    private JSONObject confirmRefTicketAction(JSONObject d) {
        Order o = find(d.getString("loginName"), d.getString("orderCode"));
        if (o == null) return fail("0112", "订单不存在");
        if (!"09".equals(o.orderStatus)) {
            String refused = refuseRefund(o);
            if (refused != null) return fail("0113", refused);
            JSONObject r = refund(o);
            o.refTicketFee = r.getString("chargeFee");
            o.refundAmount = r.getString("refundAmount");
            o.refRate = r.getString("refRate");
            o.orderStatus = "09";
            seatsBack(o);
        }
        // A repeated confirm of the same refund gets the same answer.
        JSONObject info = one("orderAmount", o.orderAmount);
        info.put("chargeFee", o.refTicketFee);
        info.put("refundAmount", o.refundAmount);
        info.put("refRate", o.refRate);
        return ok("退票成功", one("refTicketInfo", info));
    }

    private JSONObject payOrderAction(JSONObject d) {
        Order o = find(d.getString("loginName"), d.getString("orderCode"));
        if (o == null) return fail("0112", "订单不存在");
        if ("03".equals(o.orderStatus)) return fail("0115", "订单已超时取消，不能支付");
        if (!"00".equals(o.orderStatus)) return fail("0115", "该订单当前状态不能支付");
        return ok("成功", one("payUrl", base() + "pay?orderCode=" + o.orderCode));
    }

    // ---------------------------------------------------------------- version

    private JSONObject queryCurrVersionAction(JSONObject d) {
        JSONObject v = one("isRecentVersion", newer(version.getString("versionNo"), d.getString("versionNo")) ? "1" : "0");
        v.put("remark", version.getString("remark"));
        v.put("updateType", version.getString("updateType"));
        v.put("downLoadAddress", base() + version.getString("downLoadAddress"));
        return ok("成功", v);
    }

    /** Whether dotted version a is above b (a missing or unreadable b counts as old). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- pages

    private void handlePage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            JSONObject a = action(path.substring(5, path.length() - 4));
            String color = a == null ? "#9E9E9E" : a.getString("color");
            send(ex, 200, "image/png", png(Integer.parseInt(color.substring(1), 16), 720, 300));
            return;
        }
        String html;
        if (path.equals("/pay")) {
            String query = ex.getRequestURI().getQuery();
            html = payPage(query != null && query.startsWith("orderCode=") ? query.substring(10) : "");
        } else if (path.equals("/download")) {
            html = "<p>最新版本 " + esc(version.getString("versionNo")) + "：" + esc(version.getString("remark"))
                    + "</p><p>开发用替身服务器，不提供安装包。</p>";
        } else {
            send(ex, 404, "text/plain;charset=utf-8", "404".getBytes(StandardCharsets.UTF_8));
            return;
        }
        html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>订单支付</title></head><body>" + html + "</body></html>";
        send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized String payPage(String orderCode) {
        Order o = order(orderCode);
        if (o == null) return "<p>订单不存在</p>";
        StringBuilder names = new StringBuilder();
        for (Object p : o.passengers) names.append(((JSONObject) p).getString("passengerName")).append(' ');
        String status = "00".equals(o.orderStatus)
                ? "待支付，剩余 " + (o.createdAt + PAY_WINDOW - System.currentTimeMillis()) / 60000 + " 分钟"
                : "不可支付（状态 " + o.orderStatus + "）";
        return "<h3>订单支付</h3><p>订单号：" + o.orderCode + "</p><p>" + data.getString("startCity") + " → "
                + o.bus.getString("endCity") + "，" + o.bus.getString("startStation") + " → " + o.bus.getString("endStation")
                + "</p><p>" + o.bus.getString("beginDate") + " " + weekDay(o.bus.getString("beginDate")) + " "
                + o.bus.getString("beginTime") + " 发车，" + o.bus.getString("carId") + "次</p><p>乘客：" + esc(names.toString())
                + "</p><p>应付金额：¥" + o.orderAmount + "</p><p>" + status
                + "</p><p>这是开发用的替身支付页：不扣款，也不改变订单状态。</p>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A solid-colour PNG, the banner placeholder. */
    private static byte[] png(int rgb, int w, int h) throws IOException {
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (w * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h2 = new DataOutputStream(header);
        h2.writeInt(w);
        h2.writeInt(h);
        h2.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(z)) {
            deflater.write(raw);
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(body.length);
        o.write(t);
        o.write(body);
        o.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- helpers

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Today plus offset days, yyyy-MM-dd. */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static Date parseDay(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return f.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 1 = Monday .. 7 = Sunday. */
    private static int isoWeekday(String date) {
        Calendar c = Calendar.getInstance();
        c.setTime(parseDay(date));
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    private static String weekDay(String date) {
        return "周" + "一二三四五六日".charAt(isoWeekday(date) - 1);
    }

    private static String[] split(String list) {
        return list == null ? new String[0] : list.split(",", -1);
    }

    private static boolean isZero(String price) {
        return StringUtil.isBlank(price) || new BigDecimal(price).signum() == 0;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
