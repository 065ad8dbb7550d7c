package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The passport part of the stand-in server: accounts (seeded from passport.json) kept in memory,
 * registration, log-in issuing a login string, and password and name changes for the account whose
 * login string the request carries (LoginStr).
 */
final class PassportApi {
    /** Accounts by name. */
    private final Map<String, JSONObject> accounts = new HashMap<>();
    /** Account names by the login strings issued to them. */
    private final Map<String, String> logins = new HashMap<>();

    PassportApi() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("passport.json")) {
            JSONArray seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("accounts");
            for (int i = 0; i < seed.length(); i++)
                accounts.put(seed.getJSONObject(i).getString("name"), seed.getJSONObject(i));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    synchronized JSONObject login(Map<String, String> query) throws JSONException {
        JSONObject account = accounts.get(query.getOrDefault("u", ""));
        if (account == null || !account.getString("password").equals(query.getOrDefault("p", "")))
            return AppServer.status(false, "用户名或密码错误");
        return issue(account, "登录成功");
    }

    synchronized JSONObject register(Map<String, String> query) throws JSONException {
        String name = query.getOrDefault("UserName", "").trim();
        String password = query.getOrDefault("PassWord", "");
        if (name.isEmpty() || password.isEmpty())
            return AppServer.status(false, "请填写用户名和密码");
        if (accounts.containsKey(name))
            return AppServer.status(false, "用户名已被使用");
        JSONObject account = new JSONObject().put("name", name).put("password", password)
                .put("phone", query.getOrDefault("UserPhone", "")).put("email", query.getOrDefault("UserEmail", ""));
        accounts.put(name, account);
        return issue(account, "注册成功");
    }

    synchronized JSONObject changePassword(Map<String, String> query) throws JSONException {
        JSONObject account = loggedIn(query);
        if (account == null)
            return AppServer.status(false, "请先登录");
        if (!account.getString("password").equals(query.getOrDefault("OldPassWord", "")))
            return AppServer.status(false, "原密码错误");
        if (query.getOrDefault("NewPassWord", "").isEmpty())
            return AppServer.status(false, "新密码不能为空");
        account.put("password", query.get("NewPassWord"));
        return AppServer.status(true, "密码已修改");
    }

    /** Renames the account; its login strings end and a new one is issued. */
    synchronized JSONObject changeName(Map<String, String> query) throws JSONException {
        JSONObject account = loggedIn(query);
        if (account == null)
            return AppServer.status(false, "请先登录");
        if (!account.getString("password").equals(query.getOrDefault("PassWord", "")))
            return AppServer.status(false, "密码错误");
        String name = query.getOrDefault("NewUserName", "").trim();
        if (name.isEmpty())
            return AppServer.status(false, "新用户名不能为空");
        if (accounts.containsKey(name))
            return AppServer.status(false, "用户名已被使用");
        String old = account.getString("name");
        accounts.remove(old);
        logins.values().removeIf(old::equals);
        accounts.put(name, account.put("name", name));
        return issue(account, "用户名已修改");
    }

    private JSONObject loggedIn(Map<String, String> query) {
        String name = logins.get(query.getOrDefault("LoginStr", ""));
        return name == null ? null : accounts.get(name);
    }

    private JSONObject issue(JSONObject account, String message) throws JSONException {
        String loginString = UUID.randomUUID().toString().replace("-", "");
        logins.put(loginString, account.getString("name"));
        return AppServer.status(true, message).put("loginString", loginString);
    }
}
