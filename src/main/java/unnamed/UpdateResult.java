/*
 * Parses the raw reply text of the update check. StatusInfo is required, while the other fields
 * default to empty strings.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update check's reply: whether a newer version is out, and its number, date and download link.
 */
public final class UpdateResult {
    public final Status status;
    public String serverVersion;
    public String updateTime;
    public String downloadUrl;

    public UpdateResult(String body) throws JSONException {
        // Malformed body text throws JSONException here, before any field is set.
        JSONObject reply = new JSONObject(body);
        // Unlike the opt calls, getJSONObject throws when StatusInfo is absent, so a reply without
        // it never yields a result.
        status = new Status(reply.getJSONObject("StatusInfo"));
        serverVersion = reply.optString("serverVersion");
        updateTime = reply.optString("updateTime");
        downloadUrl = reply.optString("downloadUrl");
    }

    /** The reply's StatusInfo with the update flag. */
    public static final class Status {
        public boolean success;
        public boolean hasUpdate;
        public String message;

        /**
         * Missing flags read as false and a missing message reads as an empty string.
         */
        Status(JSONObject node) {
            success = node.optBoolean("success");
            hasUpdate = node.optBoolean("hasUpdate");
            message = node.optString("message");
        }
    }
}
