package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The replacement server's part for the web-mode and PhoneGap shells: each shell's start page
 * (one of WebApi's pages) and splash ad (an Image.aspx picture), from shell.json.
 */
final class ShellApi {
    private final JSONObject shells;

    ShellApi() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("shell.json")) {
            shells = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("shells");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The shell named by ShellID. */
    JSONObject shellInfo(Map<String, String> query) throws JSONException {
        JSONObject shell = shells.optJSONObject(query.getOrDefault("ShellID", ""));
        if (shell == null)
            return AppServer.status(false, "没有这个应用");
        JSONObject reply = AppServer.status(true, "");
        for (String key : new String[] { "WebModeInfo", "advInfo" })
            if (shell.has(key))
                reply.put(key, new JSONObject(shell.getJSONObject(key).toString()));
        return reply;
    }
}
