/*
 * Lets the page host report which key closed a page.
 */
package unnamed;

/**
 * Told by the page host when a key closes the page; the argument is the key code.
 */
public interface CloseCallback {
    void onClose(int factor);
}
