/*
 * Reads the time and content of one tracking entry. dateLabel is not in the reply and stays empty
 * unless assigned later.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One tracking entry of a package: its time ("yyyy-MM-dd HH:mm:ss"), what happened, and the date
 * heading the list gives it.
 */
public class LogisticEntry implements Serializable {
    public String time;
    public String content;
    public String dateLabel = "";

    public LogisticEntry(JSONObject json) {
        time = json.optString("time");
        content = json.optString("content");
    }
}
