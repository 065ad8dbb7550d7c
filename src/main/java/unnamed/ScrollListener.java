/*
 * A single-method callback. When first plus visible reaches total, the last row is in view.
 */
package unnamed;

/**
 * Told of a list's scroll position: the first visible row, how many are visible, how many in all.
 */
public interface ScrollListener {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
