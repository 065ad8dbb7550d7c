/*
 * A single-method callback with no arguments, so the implementer must already know what to load.
 */
package unnamed;

/**
 * Asked to load a view's data again.
 */
public interface ReloadCallback {
    void onReload();
}
