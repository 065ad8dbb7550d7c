/*
 * Lets a view announce that its data has arrived or changed.
 */
package unnamed;

/**
 * Told when a view's data has arrived or changed.
 */
public interface DataCallback {
    void onDataChanged();
}
