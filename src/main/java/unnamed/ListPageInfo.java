/*
 * Reads the paging numbers and defaults each to 1 when it is missing, so an empty object means
 * page 1 of 1.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Which page of a paged list a reply holds, and how many pages there are.
 */
public class ListPageInfo implements Serializable {
    public int currentPage;
    public int pageCount;

    public ListPageInfo(JSONObject json) {
        currentPage = json.optInt("currentPage", 1);
        pageCount = json.optInt("pageCount", 1);
    }
}
