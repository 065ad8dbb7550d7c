/*
 * A single no-argument callback, so any class can receive the action-entry tap.
 */
package unnamed;

/**
 * Told when the menu's action entry (type 102) is tapped.
 */
public interface MenuActionListener {
    void onAction();
}
