/*
 * Lets my orders report its scroll position to a listener.
 */
package unnamed;

/**
 * Told by my orders when its list scrolls: the first visible row, how many show and how many
 * there are.
 */
public interface OrderViewCallback {
    void onPageChanged(int firstVisible, int visibleCount, int totalCount);
}
