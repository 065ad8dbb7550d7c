/*
 * Parses a region reply: the status from StatusInfo, and each entry of "cities" as a City.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The regions under one parent region, as the region picker lists them.
 */
public class CityListResponse implements Serializable {
    public ActionResult status;
    public boolean hasCities;
    public ArrayList<City> cities = new ArrayList<City>();

    public CityListResponse(JSONObject json) {
        // The status is built from whatever StatusInfo holds; the region list does not depend on
        // it.
        status = new ActionResult(json.optJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("cities");
        for (int i = 0; array != null && i < array.length(); i++)
            cities.add(new City(array.optJSONObject(i)));
        // Derived once here: true when at least one region was parsed, so a missing or empty array
        // gives false.
        hasCities = !cities.isEmpty();
    }
}
