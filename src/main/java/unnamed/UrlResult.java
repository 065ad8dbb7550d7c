/*
 * Holds how one link is handled: loaded in the web view, or an action type with its id.
 */
package unnamed;

/**
 * How ApiClient.handleUrl handles a link: loaded in the web view, or an action the app opens.
 */
public final class UrlResult {
    public boolean loadInWebView;
    public UrlActionType actionType;
    public String actionId = "";
}
