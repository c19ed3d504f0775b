/*
 * Stand-in for the line servers (part of StandInServer): each line's loopback address answers on
 * port 9000. Form fields arrive base64-encoded and replies go out as base64 JSON, as the client
 * speaks. A login is accepted for a live session of the account server; it hands out a SOCKS
 * account (type 4) or a VMESS id (type 1) and a login id that the heartbeat and logout name.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LineServers {
    public static final int PORT = 9000;
    public final StandInServer accountServer;
    /** login id to user name, for the logins that are live */
    public final Map<String, String> logins = new HashMap<>();

    public LineServers(StandInServer accountServer) {
        this.accountServer = accountServer;
    }

    public HttpServer listen(String address) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(address, PORT), 0);
        server.createContext("/api/", this::handle);
        return server;
    }

    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = StandInServer.form(StandInServer.body(exchange));
        for (Map.Entry<String, String> field : form.entrySet()) {
            field.setValue(new String(Base64.getDecoder().decode(field.getValue()), StandardCharsets.UTF_8));
        }
        JsonObject result;
        synchronized (accountServer) {
            switch (name) {
                case "login": result = login(form); break;
                case "heart": result = heart(form); break;
                case "logout": result = logout(form); break;
                default: exchange.sendResponseHeaders(404, -1); exchange.close(); return;
            }
        }
        byte[] body = Base64.getEncoder().encode(result.toString().getBytes(StandardCharsets.UTF_8));
        StandInServer.send(exchange, "text/plain", body);
    }

    public JsonObject login(Map<String, String> form) {
        StandInServer.Account account = accountServer.accounts.get(form.getOrDefault("userName", ""));
        if (account == null || account.session.isEmpty() || !account.session.equals(form.get("sessionID"))) {
            return status(1, "认证失败");
        }
        if (account.vipEndTime <= StandInServer.now()) {
            return status(44, "套餐已过期");
        }
        String loginId = UUID.randomUUID().toString();
        logins.put(loginId, account.userName);
        JsonObject result = status(0, "");
        result.addProperty("loginID", loginId);
        result.addProperty("port", PORT);
        if ("1".equals(form.get("type"))) {
            result.addProperty("userID", UUID.nameUUIDFromBytes(loginId.getBytes(StandardCharsets.UTF_8)).toString());
        } else {
            result.addProperty("user", account.userName);
            result.addProperty("pass", StandInServer.md5(loginId).substring(0, 12));
        }
        return result;
    }

    public JsonObject heart(Map<String, String> form) {
        String user = logins.get(form.getOrDefault("loginID", ""));
        StandInServer.Account account = user == null ? null : accountServer.accounts.get(user);
        if (account == null || account.session.isEmpty()) {
            return status(9, "登录已失效");
        }
        return account.vipEndTime <= StandInServer.now() ? status(44, "套餐已过期") : status(0, "");
    }

    public JsonObject logout(Map<String, String> form) {
        return logins.remove(form.getOrDefault("loginID", "")) != null ? status(0, "") : status(9, "登录已失效");
    }

    public static JsonObject status(int status, String error) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("error", error);
        return result;
    }
}
