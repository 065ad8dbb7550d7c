package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Where a paged list stands: the page just loaded and how many pages there are.
 */
public class ListPageInfo implements Serializable {
    public int currentPage = 1;
    public int pageCount = 1;

    public ListPageInfo(JSONObject json) {
        if (json != null) {
            currentPage = json.optInt("currentPage", 1);
            pageCount = json.optInt("pageCount", 1);
        }
    }
}
