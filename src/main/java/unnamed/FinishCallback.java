/*
 * Lets the page host report that it has finished.
 */
package unnamed;

/**
 * Told by the page host when it finishes.
 */
public interface FinishCallback {
    void onFinish();
}
