/*
 * Adds the loginString key to what PasswordResult reads; a missing key gives an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A passport reply that logs in: its status and the login string the server issued.
 */
public class LoginResult extends PasswordResult {
    public String loginString;

    public LoginResult(JSONObject node) {
        super(node);
        loginString = node.optString("loginString");
    }
}
