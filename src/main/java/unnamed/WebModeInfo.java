/*
 * Reads a web-mode screen's settings from a JSON object. The class is Serializable so the whole
 * object can be stored or passed as one value.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * How a web-mode screen (HtmlModeActivity) shows its site: the start page, its titles and the
 * window and toolbar options.
 */
public class WebModeInfo implements Serializable {
    public String url = "";
    public String title = "";
    public String subtitle = "";
    public boolean fullScreen;
    public boolean landscape;
    public boolean portrait;
    public boolean autoHideToolbar;

    public WebModeInfo(JSONObject json) {
        // optString and optBoolean do not throw on a missing key: absent text becomes an empty
        // string and absent flags become false, so a partial object still builds.
        url = json.optString("url");
        title = json.optString("title");
        subtitle = json.optString("subtitle");
        fullScreen = json.optBoolean("fullScreen");
        landscape = json.optBoolean("landscape");
        portrait = json.optBoolean("portrait");
        autoHideToolbar = json.optBoolean("autoHideToolbar");
    }
}
