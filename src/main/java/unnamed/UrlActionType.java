package unnamed;

/**
 * What the app does itself with a link that is not loaded in the web view.
 */
public enum UrlActionType {
    /** An "actionitems:<id>" link: the server's action group with that id. */
    ACTIONGROUP
}
