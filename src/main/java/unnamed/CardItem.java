/*
 * Builds a shop card from JSON and shares the string-array reader that the feed classes also use.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One goods card of a shop page: its pictures (the first is shown), title, price and the action
 * it opens.
 */
public class CardItem implements Serializable {
    public ArrayList<String> images;
    public String title;
    public Money price;
    public ActionItem action;

    public CardItem(JSONObject json) {
        images = strings(json.optJSONArray("images"));
        title = json.optString("title");
        // The price is parsed from its text form; a missing key gives Money an empty string.
        price = new Money(json.optString("price"));
        // A card without "action" gets an action built from an empty object, so action is never
        // null.
        action = new ActionItem(json.has("action") ? json.optJSONObject("action") : new JSONObject());
    }

    /**
     * A null array gives an empty list, and non-string entries are turned into text by optString.
     */
    static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(array.optString(i));
        return list;
    }
}
