/*
 * Builds a splash ad's settings from its JSON object and fills defaults for the keys that may be
 * absent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import android.graphics.Color;

/**
 * A splash ad shown before a web-mode or PhoneGap start page: its image, what a tap opens (type 0
 * only), how long it stays (ms), how many minutes must pass before it shows again, its background
 * colour and whether a touch closes it.
 */
public class AdInfo implements Serializable {
    public int type;
    public String imageUrl = "";
    public ArrayList<ActionItem> actionItems;
    public int displayTime;
    public int intervalMinutes;
    public int backgroundColor;
    public boolean touchToClose;

    public AdInfo(JSONObject json) {
        type = json.optInt("type");
        imageUrl = json.optString("imageUrl");
        actionItems = ActionItem.list(json.optJSONArray("actionItems"));
        // A missing displayTime gives 3000 ms, a three-second showing.
        displayTime = json.optInt("displayTime", 3000);
        intervalMinutes = json.optInt("intervalMinutes");
        // A missing colour gives white; Color.parseColor throws IllegalArgumentException on text
        // it cannot read, so a bad colour fails the whole constructor.
        backgroundColor = Color.parseColor(json.optString("backgroundColor", "#ffffff"));
        touchToClose = json.optBoolean("touchToClose");
    }
}
