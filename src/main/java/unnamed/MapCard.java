/*
 * Reads a place card's five text fields with optString, so a missing key gives an empty string
 * rather than null; being serializable, the card can travel to MapCardActivity as an intent extra.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A place's card on the map: its picture, title, subtitle, detail text and phone number.
 */
public class MapCard implements Serializable {
    public String imagePath;
    public String title;
    public String subtitle;
    public String detail;
    public String phone;

    public MapCard(JSONObject json) {
        imagePath = json.optString("imagePath");
        title = json.optString("title");
        subtitle = json.optString("subtitle");
        detail = json.optString("detail");
        phone = json.optString("phone");
    }
}
