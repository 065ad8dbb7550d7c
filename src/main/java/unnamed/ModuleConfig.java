/*
 * Reads one module's layout numbers, flags and colours from JSON, turning colour strings into
 * Android colour ints.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

import android.graphics.Color;

/**
 * How one module of a page is laid out and coloured.
 */
public class ModuleConfig implements Serializable {
    public int columns;
    public int mode;
    public int align;
    public int aspectRatio;
    public boolean hideTitle;
    public int imageSizeType;
    public String searchUrl = "";
    public int textColor;
    public int selectedTextColor;
    public int titleColor;
    public int tagColor;

    public ModuleConfig(JSONObject json) {
        columns = json.optInt("columns");
        mode = json.optInt("mode");
        align = json.optInt("align");
        aspectRatio = json.optInt("aspectRatio");
        hideTitle = json.optBoolean("hideTitle");
        imageSizeType = json.optInt("imageSizeType");
        searchUrl = json.optString("searchUrl");
        // Each colour falls back to its default hex only when the key is absent; e.g. no textColor
        // gives parseColor("#333333") = 0xFF333333. A string parseColor cannot read throws
        // IllegalArgumentException out of the constructor.
        textColor = Color.parseColor(json.optString("textColor", "#333333"));
        selectedTextColor = Color.parseColor(json.optString("selectedTextColor", "#C62828"));
        titleColor = Color.parseColor(json.optString("titleColor", "#333333"));
        tagColor = Color.parseColor(json.optString("tagColor", "#888888"));
    }
}
