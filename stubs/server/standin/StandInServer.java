/*
 * Stand-in for the proxy service's servers, which cannot be had here: the account and line API
 * (service.example:3018 and :3017, which the hosts file stubs/hosts maps to 127.0.0.1) and the
 * line servers (port 9000 on each line's loopback address). It answers from its own state - the
 * accounts it stores in stateDir/accounts.json - and from the data files in stubs/server/data.
 * A new account holds no paid time; only grantTime, called by a test, adds some.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class StandInServer {
    public static final String BASE = "http://service.example:3018";
    public final File dataDir;
    public final File stateDir;
    public final Gson gson = new GsonBuilder().create();
    public final Random random = new SecureRandom();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<HttpServer> servers = new ArrayList<>();
    public final LineServers lineServers = new LineServers(this);
    public JsonObject regions;
    /** The newest version on offer, in place of version.json's when set (-Dstandin.newestVersion). */
    public Integer newestVersion = Integer.getInteger("standin.newestVersion");
    /** The lowest version still allowed, in place of version.json's when set. */
    public Integer lowestVersionLimit;
    /** Seconds the server's clock runs ahead of the phone's (the init info tells its time). */
    public long clockOffset;

    public static class Account {
        public String userName;
        public String passwordMd5;
        public String phone;
        public String realName;
        public String idNo;
        public int vipType = 1;
        public long vipEndTime;
        public String session = "";
        public String token = "";
        /** How many terminals (lines) the account's package lets it have online at once. */
        public int lines = 1;
        /** The session a later login took over, which the user heartbeat then refuses with 44. */
        public String replacedSession = "";
    }

    public StandInServer(File dataDir, File stateDir) {
        this.dataDir = dataDir;
        this.stateDir = stateDir;
    }

    public static void main(String[] args) throws Exception {
        new StandInServer(new File("stubs/server/data"), new File("target/run/server")).start();
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        regions = JsonParser.parseString(read(new File(dataDir, "regions.json"))).getAsJsonObject();
        File saved = new File(stateDir, "accounts.json");
        if (saved.exists()) {
            Map<String, Account> loaded = gson.fromJson(read(saved), new TypeToken<LinkedHashMap<String, Account>>() { }.getType());
            accounts.putAll(loaded);
        }
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 3018), 0);
        api.createContext("/api/", this::api);
        api.createContext("/page/", this::page);
        api.createContext("/download/", this::download);
        HttpServer count = HttpServer.create(new InetSocketAddress("127.0.0.1", 3017), 0);
        count.createContext("/vpn/getOnLineCount", exchange -> reply(exchange, onLineCount(body(exchange))));
        servers.add(api);
        servers.add(count);
        for (JsonElement line : regions.getAsJsonArray("lines")) {
            servers.add(lineServers.listen(line.getAsJsonObject().get("lineIP").getAsString()));
        }
        for (HttpServer server : servers) {
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    public synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    /**
     * Paid time, which only a test's own call grants: the membership ends seconds from now.
     */
    public synchronized void grantTime(String userName, long seconds, int vipType) {
        Account account = accounts.get(userName);
        account.vipEndTime = now() + seconds;
        account.vipType = vipType;
        save();
    }

    /**
     * An account as registering makes it, for tests that start behind the register screen.
     */
    public synchronized void addAccount(String userName, String password, String phone) {
        Account account = new Account();
        account.userName = userName;
        account.passwordMd5 = md5(password);
        account.phone = phone;
        accounts.put(userName, account);
        save();
    }

    /**
     * A login on another client: the account gets a new session, and the one it had is taken over.
     */
    public synchronized void loginElsewhere(String userName) {
        Account account = accounts.get(userName);
        account.replacedSession = account.session;
        account.session = md5(account.userName + random.nextLong());
        save();
    }

    /**
     * The account's session ends on the server (it timed out): a call it signs is refused with 9.
     */
    public synchronized void endSession(String userName) {
        accounts.get(userName).session = "";
        save();
    }

    /**
     * The last code sent to the phone, as the SMS gateway would have delivered it.
     */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---------------------------------------------------------------- the account and line API

    public void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        String body = body(exchange);
        Object answer;
        synchronized (this) {
            switch (name) {
                case "getInitInfo": answer = initInfo(); break;
                case "softwareVersion": answer = softwareVersion(); break;
                case "login": answer = login(json(body)); break;
                case "logout": answer = logout(json(body)); break;
                case "heartBeat": answer = heartBeat(json(body)); break;
                case "checkUserNameExist": answer = checkUserName(form(body).get("userName")); break;
                case "register": answer = register(json(body)); break;
                case "sms_send": answer = sendSms(form(body)); break;
                case "sms_check": answer = checkSms(form(body)); break;
                case "forgetPassword": answer = resetPassword(form(body)); break;
                case "changePassword": answer = changePassword(json(body)); break;
                case "ipUserBriefInfo": answer = briefInfo(json(body)); break;
                case "getUserLoginToken": answer = loginToken(form(body)); break;
                case "canConnectIpLineInfo": answer = pagedLines(json(body)); break;
                case "ipLineDetailInfoByID": answer = lineDetail(json(body)); break;
                case "randomLineInfo": answer = randomLine(json(body)); break;
                case "provinceAndCitys": answer = provincesAndCities(json(body)); break;
                case "provinceInRegionLineList": answer = provinceLines(json(body)); break;
                case "cityInProvinceLineList": answer = cityLines(json(body)); break;
                default: exchange.sendResponseHeaders(404, -1); exchange.close(); return;
            }
        }
        reply(exchange, answer);
    }

    /**
     * Every other address, encoded as the client decodes it: the JSON in base64, reversed.
     */
    public JsonObject initInfo() {
        JsonObject urls = new JsonObject();
        urls.addProperty("time", now() + clockOffset);
        String[][] names = {
                {"userLoginURL", "api/login"}, {"userLogoutURL", "api/logout"}, {"activateHeartBeatURL", "api/heartBeat"},
                {"canConnectIpLineInfoURL", "api/canConnectIpLineInfo"}, {"registUserURL", "api/register"},
                {"checkUserNameExist", "api/checkUserNameExist"}, {"changePasswordURL", "api/changePassword"},
                {"ipUserBriefInfoURL", "api/ipUserBriefInfo"}, {"provinceAndCitysURL", "api/provinceAndCitys"},
                {"IpLineDetailInfoByIDURL", "api/ipLineDetailInfoByID"}, {"provinceInRegionLineListURL", "api/provinceInRegionLineList"},
                {"cityInProvinceLineListURL", "api/cityInProvinceLineList"}, {"randomLineInfoURL", "api/randomLineInfo"},
                {"forgetPassword", "api/forgetPassword"}, {"someSoftVersionInfo", "api/softwareVersion"},
                {"getUserLoginToken", "api/getUserLoginToken"}, {"sms_send", "api/sms_send"}, {"sms_check", "api/sms_check"},
                {"userRegisterProtocol", "page/protocol"}, {"get_article_view", "page/article"},
                {"getOrderListView", "page/orders"}, {"get_goods_list_view", "page/goods"}, {"orderView", "page/order"},
                {"useIpLogsView", "page/ipLogs"}, {"userInfoView", "page/userInfo"}, {"help", "page/help"},
                {"about", "page/about"}};
        for (String[] pair : names) {
            urls.addProperty(pair[0], BASE + "/" + pair[1]);
        }
        String base64 = Base64.getEncoder().encodeToString(urls.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject result = new JsonObject();
        result.addProperty("code", 1);
        result.addProperty("msg", "");
        result.addProperty("data", new StringBuilder(base64).reverse().toString());
        return result;
    }

    /**
     * The version on offer from version.json, or as set in newestVersion and lowestVersionLimit.
     */
    public JsonObject softwareVersion() throws IOException {
        JsonObject version = JsonParser.parseString(read(new File(dataDir, "version.json"))).getAsJsonObject();
        if (newestVersion != null) {
            version.addProperty("newestVersion", newestVersion);
        }
        if (lowestVersionLimit != null) {
            version.addProperty("lowestVersionLimit", lowestVersionLimit);
        }
        version.addProperty("downloadURL", BASE + "/download/" + version.remove("file").getAsString());
        JsonObject result = new JsonObject();
        result.add("outCome", outCome(0, ""));
        result.add("softVersionInfo", version);
        return result;
    }

    /**
     * The password proves itself as md5(md5(password) + salt); a good login gets a new session.
     */
    public JsonObject login(JsonObject request) {
        Account account = byNameOrPhone(string(request, "userName"));
        String salt = string(request, "salt");
        JsonObject result = new JsonObject();
        if (account == null || !md5(account.passwordMd5 + salt).equals(string(request, "passwordSaltMd5"))) {
            result.add("outCome", outCome(1, "用户名或密码错误"));
            return result;
        }
        account.replacedSession = account.session;
        account.session = md5(account.userName + random.nextLong());
        save();
        JsonObject info = new JsonObject();
        info.addProperty("userVipType", account.vipType);
        info.addProperty("consumeResType", 2);
        info.addProperty("userVipEndTime", account.vipEndTime);
        info.addProperty("userName", account.userName);
        info.addProperty("sessionID", account.session);
        info.addProperty("processID", String.valueOf(now()));
        result.add("outCome", outCome(0, ""));
        result.add("userLoginReturnInfo", info);
        return result;
    }

    /**
     * An account logs in by its user name or by its phone number.
     */
    public Account byNameOrPhone(String name) {
        for (Account account : accounts.values()) {
            if (account.userName.equals(name) || name.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    public JsonObject logout(JsonObject request) {
        Account account = verify(request);
        if (account == null) {
            return outCome(9, "会话已失效");
        }
        account.session = "";
        save();
        return outCome(0, "");
    }

    /**
     * The user heartbeat: 0 while the session lives, 44 once a login on another client has taken it
     * over, 9 once it has ended.
     */
    public JsonObject heartBeat(JsonObject request) {
        if (verify(request) != null) {
            return outCome(0, "");
        }
        JsonObject verify = request.has("userVerify") && request.get("userVerify").isJsonObject() ? request.getAsJsonObject("userVerify") : new JsonObject();
        Account account = accounts.get(string(verify, "userName"));
        boolean replaced = account != null && !account.replacedSession.isEmpty()
                && md5(account.replacedSession + string(verify, "salt")).equals(string(verify, "sessionIDSaltMD5"));
        return replaced ? outCome(44, "账号已在另外的客户端登录") : outCome(9, "会话已失效");
    }

    /**
     * The account whose session signs the request as md5(sessionID + salt), or null.
     */
    public Account verify(JsonObject request) {
        JsonObject verify = request.has("userVerify") && request.get("userVerify").isJsonObject() ? request.getAsJsonObject("userVerify") : new JsonObject();
        Account account = accounts.get(string(verify, "userName"));
        if (account == null || account.session.isEmpty()
                || !md5(account.session + string(verify, "salt")).equals(string(verify, "sessionIDSaltMD5"))) {
            return null;
        }
        return account;
    }

    public JsonObject checkUserName(String userName) {
        return accounts.containsKey(userName) ? outCome(1, "用户名已存在") : outCome(0, "");
    }

    /**
     * Stores the account once the SMS code and the real-name check (the ID number's form and
     * checksum) pass; 101 tells the client the real-name check failed.
     */
    public JsonObject register(JsonObject request) {
        String name = string(request, "Name");
        String phone = string(request, "Mobile");
        JsonObject result = new JsonObject();
        int code = 1;
        String msg = "注册成功";
        if (accounts.containsKey(name)) {
            code = 2;
            msg = "用户名已存在";
        } else if (byNameOrPhone(phone) != null) {
            code = 2;
            msg = "该手机号已注册";
        } else if (!string(request, "SMSCode").equals(smsCodes.get(phone))) {
            code = 3;
            msg = "短信验证码错误";
        } else if (string(request, "CertName").isEmpty() || !validIdNumber(string(request, "CertNO"))) {
            code = 101;
            msg = "实名认证失败";
        } else {
            Account account = new Account();
            account.userName = name;
            account.passwordMd5 = md5(string(request, "Password"));
            account.phone = phone;
            account.realName = string(request, "CertName");
            account.idNo = string(request, "CertNO");
            accounts.put(name, account);
            smsCodes.remove(phone);
            save();
        }
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        return result;
    }

    /**
     * 18 characters with the GB 11643 check digit, or the old 15-digit form.
     */
    public static boolean validIdNumber(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * Makes a code for the phone and prints it, as the SMS gateway would deliver it.
     */
    public JsonObject sendSms(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return common(0, "手机号码格式错误", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in SMS] to " + phone + " (" + form.get("dSect") + "): " + code);
        return common(1, "验证码已发送", null);
    }

    public JsonObject checkSms(Map<String, String> form) {
        String expected = smsCodes.get(form.getOrDefault("phone", ""));
        return expected != null && expected.equals(form.get("smsCode")) ? common(1, "验证码正确", null) : common(0, "验证码错误", null);
    }

    public JsonObject resetPassword(Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        String expected = smsCodes.get(phone);
        if (expected == null || !expected.equals(form.get("smsCode"))) {
            return common(0, "验证码错误", null);
        }
        for (Account account : accounts.values()) {
            if (phone.equals(account.phone)) {
                account.passwordMd5 = md5(form.getOrDefault("password", ""));
                smsCodes.remove(phone);
                save();
                return common(1, "密码已重置", null);
            }
        }
        return common(0, "该手机号未注册", null);
    }

    public JsonObject changePassword(JsonObject request) {
        Account account = verify(request);
        if (account == null) {
            return outCome(9, "会话已失效");
        }
        account.passwordMd5 = md5(string(request, "newPassword"));
        save();
        return outCome(0, "密码已修改");
    }

    /**
     * vipEndTime here is the paid time left, in seconds.
     */
    public JsonObject briefInfo(JsonObject request) {
        Account account = verify(request);
        JsonObject result = new JsonObject();
        if (account == null) {
            result.add("outCome", outCome(9, "会话已失效"));
            return result;
        }
        JsonObject info = new JsonObject();
        info.addProperty("userName", account.userName);
        info.addProperty("isOnline", true);
        info.addProperty("phoneNo", account.phone);
        info.addProperty("vipType", account.vipType);
        info.addProperty("vipEndTime", Math.max(0, account.vipEndTime - now()));
        result.add("outCome", outCome(0, ""));
        result.add("userBriefInfo", info);
        return result;
    }

    public JsonObject loginToken(Map<String, String> form) {
        Account account = accounts.get(form.getOrDefault("userName", ""));
        if (account == null || account.session.isEmpty() || !account.session.equals(form.get("sessionID"))) {
            return common(0, "会话已失效", null);
        }
        account.token = md5(account.session + random.nextLong());
        return common(1, "", account.token);
    }

    /**
     * The account's own terminals online (it holds one session) against those its package allows.
     */
    public JsonObject onLineCount(String body) {
        Account account;
        synchronized (this) {
            account = verify(json(body));
        }
        JsonObject result = new JsonObject();
        if (account == null) {
            result.add("outCome", outCome(9, "会话已失效"));
            return result;
        }
        JsonObject count = new JsonObject();
        count.addProperty("vipType", account.vipType);
        count.addProperty("onLineCount", 1);
        count.addProperty("linesCount", account.lines);
        count.addProperty("vipEndTime", Math.max(0, account.vipEndTime - now()));
        result.add("outCome", outCome(0, ""));
        result.add("onLineCount", count);
        return result;
    }

    // ---------------------------------------------------------------- lines and regions

    public JsonObject line(JsonObject line) {
        JsonObject detail = line.deepCopy();
        detail.addProperty("regionName", city(line.get("regionCode").getAsInt()).get("name").getAsString());
        detail.addProperty("lineCategory", 1);
        detail.addProperty("socksPort", LineServers.PORT);
        detail.addProperty("httpPort", LineServers.PORT);
        detail.addProperty("upBandwidth", 10);
        return detail;
    }

    public JsonObject city(int code) {
        for (JsonElement city : regions.getAsJsonArray("cities")) {
            if (city.getAsJsonObject().get("code").getAsInt() == code) {
                return city.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Whether the line lies in the region: the whole country (0), its province or its city.
     */
    public boolean inRegion(JsonObject line, int regionCode) {
        int cityCode = line.get("regionCode").getAsInt();
        return regionCode == 0 || cityCode == regionCode || city(cityCode).get("parentCode").getAsInt() == regionCode;
    }

    public JsonObject pagedLines(JsonObject request) {
        JsonObject result = new JsonObject();
        if (verify(request) == null) {
            result.add("outCome", outCome(9, "会话已失效"));
            return result;
        }
        JsonObject filter = request.has("filterConditions") ? request.getAsJsonObject("filterConditions") : new JsonObject();
        int regionCode = filter.has("regionCode") ? filter.get("regionCode").getAsInt() : 0;
        int staticType = filter.has("staticType") ? filter.get("staticType").getAsInt() : 0;
        String like = string(filter, "likeLineName");
        JsonArray matched = new JsonArray();
        for (JsonElement e : regions.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (inRegion(line, regionCode) && (staticType == 0 || line.get("staticType").getAsInt() == staticType)
                    && line.get("lineName").getAsString().contains(like)) {
                matched.add(line(line));
            }
        }
        JsonObject paging = request.getAsJsonObject("pagingInfo");
        int rows = Math.max(1, paging.get("pageRowsNum").getAsInt());
        int index = Math.max(1, paging.get("pageIndex").getAsInt());
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * rows; i < Math.min(matched.size(), index * rows); i++) {
            page.add(matched.get(i));
        }
        JsonObject paged = new JsonObject();
        paged.addProperty("currentPageIndex", index);
        paged.addProperty("hasPrePage", index > 1);
        paged.addProperty("hasNextPage", index * rows < matched.size());
        paged.addProperty("totalRecordCount", matched.size());
        result.add("outCome", outCome(0, ""));
        result.add("pagedInfo", paged);
        result.add("ipLineDetailInfoList", page);
        return result;
    }

    public JsonObject lineDetail(JsonObject request) {
        JsonObject result = new JsonObject();
        if (verify(request) == null) {
            result.add("outCome", outCome(9, "会话已失效"));
            return result;
        }
        long id = request.has("lineID") ? request.get("lineID").getAsLong() : 0;
        for (JsonElement e : regions.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("lineID").getAsLong() == id) {
                result.add("outCome", outCome(0, ""));
                result.add("ipLineDetailInfo", line(e.getAsJsonObject()));
                return result;
            }
        }
        result.add("outCome", outCome(2, "线路不存在"));
        return result;
    }

    /**
     * A random line of the region that is not dialing.
     */
    public JsonObject randomLine(JsonObject request) {
        JsonObject result = new JsonObject();
        if (verify(request) == null) {
            result.add("outCome", outCome(9, "会话已失效"));
            return result;
        }
        int regionCode = request.get("regionCode").getAsInt();
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonElement e : regions.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (inRegion(line, regionCode) && line.get("dialStatusType").getAsInt() != 2) {
                candidates.add(line);
            }
        }
        if (candidates.isEmpty()) {
            result.add("outCome", outCome(2, "该地区暂无可用线路"));
            return result;
        }
        result.add("outCome", outCome(0, ""));
        result.add("ipLinePcDisplayInfo", line(candidates.get(random.nextInt(candidates.size()))));
        return result;
    }

    public int lineCount(int regionCode) {
        int count = 0;
        for (JsonElement e : regions.getAsJsonArray("lines")) {
            count += inRegion(e.getAsJsonObject(), regionCode) ? 1 : 0;
        }
        return count;
    }

    public JsonObject provincesAndCities(JsonObject request) {
        JsonObject result = new JsonObject();
        if (verify(request) == null) {
            result.add("outCome", outCome(9, "会话已失效"));
            return result;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : regions.getAsJsonArray("provinces")) {
            list.add(pcInfo(e.getAsJsonObject(), 0, ""));
        }
        for (JsonElement e : regions.getAsJsonArray("cities")) {
            int parent = e.getAsJsonObject().get("parentCode").getAsInt();
            list.add(pcInfo(e.getAsJsonObject(), parent, province(parent).get("name").getAsString()));
        }
        result.add("outCome", outCome(0, ""));
        result.add("pcInfoList", list);
        return result;
    }

    public JsonObject pcInfo(JsonObject region, int parentCode, String parentName) {
        JsonObject info = new JsonObject();
        info.addProperty("code", region.get("code").getAsInt());
        info.addProperty("name", region.get("name").getAsString());
        info.addProperty("parentCode", parentCode);
        info.addProperty("parentName", parentName);
        info.addProperty("lineCount", lineCount(region.get("code").getAsInt()));
        return info;
    }

    public JsonObject province(int code) {
        for (JsonElement e : regions.getAsJsonArray("provinces")) {
            if (e.getAsJsonObject().get("code").getAsInt() == code) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject provinceLines(JsonObject request) {
        return regionLines(request, regions.getAsJsonArray("provinces"), null);
    }

    public JsonObject cityLines(JsonObject request) {
        String provinceName = string(request, "provinceName");
        JsonArray cities = new JsonArray();
        for (JsonElement e : regions.getAsJsonArray("cities")) {
            if (province(e.getAsJsonObject().get("parentCode").getAsInt()).get("name").getAsString().equals(provinceName)) {
                cities.add(e);
            }
        }
        return regionLines(request, cities, provinceName);
    }

    public JsonObject regionLines(JsonObject request, JsonArray list, String provinceName) {
        JsonObject result = new JsonObject();
        if (verify(request) == null) {
            result.add("outCome", outCome(9, "会话已失效"));
            return result;
        }
        JsonArray infos = new JsonArray();
        for (JsonElement e : list) {
            int code = e.getAsJsonObject().get("code").getAsInt();
            JsonObject info = new JsonObject();
            info.addProperty("regionCode", code);
            info.addProperty("regionName", e.getAsJsonObject().get("name").getAsString());
            info.addProperty("ipResTotalQty", lineCount(code));
            info.addProperty("lineQtyInRegion", lineCount(code));
            infos.add(info);
        }
        result.add("outCome", outCome(0, ""));
        result.add("regionLineInfoList", infos);
        return result;
    }

    // ---------------------------------------------------------------- pages and the download

    /**
     * A plain page per address; a POSTed token shows whose login it carries.
     */
    public void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/page/".length());
        String token = form(body(exchange)).get("token");
        String user = null;
        synchronized (this) {
            for (Account account : accounts.values()) {
                if (token != null && token.equals(account.token)) {
                    user = account.userName;
                }
            }
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                + "</h1><p>" + (user == null ? "未登录" : "已登录：" + user) + "</p></body></html>";
        send(exchange, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public void download(HttpExchange exchange) throws IOException {
        File file = new File(dataDir, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
    }

    // ---------------------------------------------------------------- helpers

    public static JsonObject outCome(int errorNum, String message) {
        JsonObject outCome = new JsonObject();
        outCome.addProperty("errorNum", errorNum);
        outCome.addProperty("errorMessage", errorNum == 0 ? "" : message);
        return outCome;
    }

    public static JsonObject common(int code, String msg, String data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.addProperty("data", data);
        return result;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    public static JsonObject json(String body) {
        JsonElement element = body.isEmpty() ? null : JsonParser.parseString(body);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    public static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public void reply(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public synchronized void save() {
        try {
            stateDir.mkdirs();
            Files.write(new File(stateDir, "accounts.json").toPath(), gson.toJson(accounts).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
