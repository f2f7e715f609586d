package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valratec.mobile.net.utilss.MD5;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Replacement for the account SDK's server, which can't be had here: one loopback entry point, work
 * in memory. "do" picks the operation; replies are {"ret":1|0,"msg":…,"data":{…}}; sign is checked.
 */
public class SdkServer implements HttpHandler {
    public static class Account {
        public String uid, username, password, token, type;
        public boolean consent = true;
        public final Map<String, String> binds = new HashMap<>();
        public final List<Map<String, String>> roles = new ArrayList<>();
        public final Set<String> rewards = new HashSet<>();
    }

    public String euCountry = "0";
    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, Map<String, String>> orders = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byOpenId = new HashMap<>();
    private final Map<String, Account> guests = new HashMap<>();
    private final String appKey;
    private final HttpServer http;
    private int lastId = 1000;

    public SdkServer(int port, String appKey) throws IOException {
        this.appKey = appKey;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new SdkServer(Integer.parseInt(args[0]), args[1]);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) p.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        byte[] body;
        try {
            body = answer(p).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject reply(int ret, String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("ret", ret).put("msg", msg).put("data", data == null ? new JSONObject() : data);
    }

    private Account create(String type) {
        Account account = new Account();
        account.uid = String.valueOf(++lastId);
        account.username = (type.equals("2") ? "guest" : "user") + account.uid;
        account.password = UUID.randomUUID().toString().substring(0, 8);
        account.type = type;
        accounts.put(account.username, account);
        return account;
    }

    private JSONObject login(Account account) throws JSONException {
        account.token = UUID.randomUUID().toString();
        byToken.put(account.token, account);
        return reply(1, "", new JSONObject().put("uid", account.uid).put("username", account.username)
                .put("password", account.password).put("token", account.token).put("type", account.type));
    }

    private JSONObject answer(Map<String, String> p) throws JSONException {
        if (!MD5.getMD5String(appKey + p.get("time")).equals(p.get("sign"))) return reply(0, "Bad sign", null);
        String op = String.valueOf(p.get("do"));
        String openId = p.get("type") + ":" + p.get("openid");
        Account account;
        switch (op) {
            case "init":
                return reply(1, "", new JSONObject().put("eu_country", euCountry)
                        .put("imei_user_code", MD5.getMD5String(p.get("uuid")).substring(0, 12)));
            case "register":
                account = guests.get(p.get("uuid"));
                if (account == null) guests.put(p.get("uuid"), account = create("2"));
                return login(account);
            case "login":
                account = accounts.get(p.get("username"));
                if (account == null || !account.password.equals(p.get("password"))) return reply(0, "Wrong account or password", null);
                return login(account);
            case "thirdlogin":
                account = byOpenId.get(openId);
                if (account == null) {
                    account = create("fb".equals(p.get("type")) ? "3" : "4");
                    account.binds.put(p.get("type"), p.get("openid"));
                    byOpenId.put(openId, account);
                }
                return login(account);
        }
        account = byToken.get(p.get("phpsessid"));
        if (account == null) return reply(0, "Please log in again", null);
        switch (op) {
            case "bindinfo":
                return reply(1, "", new JSONObject().put("fb", account.binds.containsKey("fb") ? "1" : "0")
                        .put("google", account.binds.containsKey("google") ? "1" : "0"));
            case "bind":
                if (byOpenId.containsKey(openId)) return reply(0, "This account is bound to another player", null);
                account.binds.put(p.get("type"), p.get("openid"));
                byOpenId.put(openId, account);
                return reply(1, "Bound", null);
            case "unbind":
                String unbound = account.binds.remove(p.get("type"));
                if (unbound == null) return reply(0, "Not bound", null);
                byOpenId.remove(p.get("type") + ":" + unbound);
                return reply(1, "Unbound", null);
            case "role":
                account.roles.add(p);
                return reply(1, "", null);
            case "order":
                String orderId = "o" + (++lastId);
                p.put("username", account.username);
                p.put("status", "created");
                orders.put(orderId, p);
                return reply(1, "", new JSONObject().put("order_id", orderId)
                        .put("pay_url", "http://localhost:" + http.getAddress().getPort() + "/pay?order_id=" + orderId));
            case "verify":
                Map<String, String> order = orders.get(p.get("order_id"));
                if (order == null || !account.username.equals(order.get("username"))
                        || !order.get("productid").equals(p.get("productid")) || p.get("purchase_token").isEmpty()) {
                    return reply(0, "Purchase not valid", null);
                }
                order.put("status", "paid");
                return reply(1, "", null);
            case "reward":
                if (!account.rewards.add(p.get("act_type"))) return reply(0, "Reward already claimed", null);
                return reply(1, "Reward claimed", null);
            case "revoke":
                account.consent = false;
                return reply(1, "", null);
            default:
                return reply(0, "Unknown operation", null);
        }
    }
}
