/*
 * One method with no arguments or result; each implementer decides what stopping means.
 */
package unnamed;

/**
 * Told to stop what a view keeps running.
 */
public interface ActionCallback {
    void stop();
}
