/*
 * Builds a server-defined page from JSON: status, title, menu actions and an ordered module list,
 * each module carrying its own layout config and item groups.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A server-configured page: its status and its modules, each a kind, a config and its items.
 */
public class ModulePage implements Serializable {
    public ActionResult result;
    public String title = "";
    public ArrayList<Module> modules = new ArrayList<Module>();
    public ArrayList<ActionItem> menu;

    public ModulePage(JSONObject json) {
        result = new ActionResult(json.optJSONObject("StatusInfo"));
        title = json.optString("title");
        menu = ActionItem.list(json.optJSONArray("menu"));
        // Modules keep reply order; a missing modules array leaves the list empty.
        JSONArray array = json.optJSONArray("modules");
        for (int i = 0; array != null && i < array.length(); i++) {
            modules.add(new Module(array.optJSONObject(i)));
        }
    }

    public static class Module implements Serializable {
        public int kind;
        public int style;
        public String layout = "";
        public ModuleConfig config;
        public ArrayList<ChoiceGroup> items;

        Module(JSONObject json) {
            kind = json.optInt("kind");
            style = json.optInt("style");
            layout = json.optString("layout");
            // A module without config still gets a ModuleConfig, read from an empty object, so its
            // numbers are 0 and its colours the defaults.
            config = new ModuleConfig(json.has("config") ? json.optJSONObject("config") : new JSONObject());
            items = ChoiceGroup.list(json.optJSONArray("items"));
        }
    }
}
