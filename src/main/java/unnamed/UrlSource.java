/*
 * Immutable holder for the single URL an action is built from.
 */
package unnamed;

/**
 * An address that an action is built from, such as a search box's URL with the typed word in it.
 */
public final class UrlSource {
    public final String url;

    public UrlSource(String url) {
        this.url = url;
    }
}
