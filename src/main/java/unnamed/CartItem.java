/*
 * Reads one cart row from JSON, and whether giftName is null tells the two row kinds apart.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A row of the cart: a goods line (giftName null) with its spec, count, freight text, price,
 * gifts (giftGroupId in the view's giftMap), note and label; or a row with giftName set: a gift
 * in a goods line's gift list, or a shop's own row with its subtotal and the seller note whose
 * count equals this row's count.
 */
public class CartItem {
    public String giftName;
    public double giftPrice;
    public String specName;
    public int count;
    public String freight;
    public Money price;
    public boolean hasGifts;
    public int giftGroupId;
    public int noteType;
    public String noteText;
    public int labelType;
    public String labelText;

    public CartItem(JSONObject json) {
        // giftName is null only when the key is missing; a present key gives its text, so any row
        // that has the key counts as a gift or shop row.
        giftName = json.has("giftName") ? json.optString("giftName") : null;
        // A missing giftPrice reads as 0.
        giftPrice = json.optDouble("giftPrice", 0);
        specName = json.optString("specName");
        count = json.optInt("count");
        freight = json.optString("freight");
        // The price is parsed from its text form, which is empty when the key is missing.
        price = new Money(json.optString("price"));
        hasGifts = json.optBoolean("hasGifts");
        // Missing numeric keys (count, giftGroupId, noteType, labelType) read as 0, and missing
        // text keys read as empty strings.
        giftGroupId = json.optInt("giftGroupId");
        noteType = json.optInt("noteType");
        noteText = json.optString("noteText");
        labelType = json.optInt("labelType");
        labelText = json.optString("labelText");
    }
}
