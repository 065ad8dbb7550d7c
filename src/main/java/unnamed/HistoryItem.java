package unnamed;

/**
 * One page in the in-app browser's own back and forward history.
 */
public final class HistoryItem {
    public final String url;
    /** The visit was a reload of the page. */
    public final boolean reload;
    /** The page was shown in the browser. */
    public final boolean visited;

    public HistoryItem(String url, boolean reload, boolean visited) {
        this.url = url;
        this.reload = reload;
        this.visited = visited;
    }
}
