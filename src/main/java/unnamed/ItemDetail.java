/*
 * Parses the optional parts of a list row's detail object into nested serializable records. A part
 * is built only when its key holds a JSON object, so callers must null-check every field, and a
 * null input leaves all five null. The records read their strings with optString, so a missing key
 * inside a present part gives an empty string.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * What a list row carries besides its title: its place on the map with the place's card, and the
 * shake cards (11 goods, 12 person, 18 toggle card); each is null when the row has none.
 */
public class ItemDetail implements Serializable {
    public Position position;
    public MapCard card;
    public Card11 card11;
    public Card12 card12;
    public Card18 card18;

    public ItemDetail(JSONObject json) {
        // ListItem always calls this and passes null when the row has no detail, so the object
        // exists even when all its parts are absent.
        if (json == null)
            return;
        JSONObject part = json.optJSONObject("position");
        position = part == null ? null : new Position(part);
        part = json.optJSONObject("card");
        card = part == null ? null : new MapCard(part);
        part = json.optJSONObject("card11");
        card11 = part == null ? null : new Card11(part);
        part = json.optJSONObject("card12");
        card12 = part == null ? null : new Card12(part);
        part = json.optJSONObject("card18");
        card18 = part == null ? null : new Card18(part);
    }

    /** Latitude and longitude in decimal degrees, as text. */
    public static class Position implements Serializable {
        /**
         * Kept as text; nothing here parses them into numbers.
         */
        public String latitude;
        public String longitude;

        /**
         * Package-private constructors: only the enclosing parser creates these records.
         */
        Position(JSONObject json) {
            latitude = json.optString("latitude");
            longitude = json.optString("longitude");
        }
    }

    /** Goods: picture, title, price. */
    public static class Card11 implements Serializable {
        public String imageUrl;
        public String title;
        public String price;

        Card11(JSONObject json) {
            imageUrl = json.optString("imageUrl");
            title = json.optString("title");
            price = json.optString("price");
        }
    }

    /** A person: avatar, name, a value and a second picture ("" for none). */
    public static class Card12 implements Serializable {
        public String imageUrl;
        public String name;
        public String value;
        public String subImageUrl;

        Card12(JSONObject json) {
            imageUrl = json.optString("imageUrl");
            name = json.optString("name");
            value = json.optString("value");
            subImageUrl = json.optString("subImageUrl");
        }
    }

    /** A card with a picture, title, a checked mark and two lines. */
    public static class Card18 implements Serializable {
        public String imageUrl;
        public String title;
        public boolean checked;
        public String line1;
        public String line2;

        Card18(JSONObject json) {
            imageUrl = json.optString("imageUrl");
            title = json.optString("title");
            // optBoolean makes a missing value read as false.
            checked = json.optBoolean("checked");
            line1 = json.optString("line1");
            line2 = json.optString("line2");
        }
    }
}
