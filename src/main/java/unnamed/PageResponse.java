/*
 * Reads one home page reply into its status, paging, goods cards, feed and shop detail, each built
 * by its own class.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a shop's or user's home page: its status, which page of how many, the goods cards,
 * the feed and the shop's detail.
 */
public class PageResponse implements Serializable {
    public ActionResult status;
    public PageInfo pageInfo;
    public ArrayList<CardItem> items = new ArrayList<CardItem>();
    public ArrayList<FeedItem> feed = new ArrayList<FeedItem>();
    public ShopDetail shopDetail;

    public PageResponse(JSONObject json) {
        // An absent StatusInfo, pageInfo or shopDetail is read from an empty object.
        status = new ActionResult(json.has("StatusInfo") ? json.optJSONObject("StatusInfo") : new JSONObject());
        pageInfo = new PageInfo(json.has("pageInfo") ? json.optJSONObject("pageInfo") : new JSONObject());
        JSONArray array = json.optJSONArray("items");
        // Cards and feed entries keep reply order; a missing array leaves that list empty.
        for (int i = 0; array != null && i < array.length(); i++)
            items.add(new CardItem(array.optJSONObject(i)));
        array = json.optJSONArray("feed");
        for (int i = 0; array != null && i < array.length(); i++)
            feed.add(new FeedItem(array.optJSONObject(i)));
        shopDetail = new ShopDetail(json.has("shopDetail") ? json.optJSONObject("shopDetail") : new JSONObject());
    }

    public static class PageInfo implements Serializable {
        public int pageIndex;
        public int pageCount;

        PageInfo(JSONObject json) {
            // Both default to 1, so a reply without paging reads as page 1 of 1.
            pageIndex = json.optInt("pageIndex", 1);
            pageCount = json.optInt("pageCount", 1);
        }
    }
}
