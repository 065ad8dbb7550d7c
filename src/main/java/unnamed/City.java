/*
 * Carries one region between screens either as a Parcelable or as a Serializable, and builds it
 * from JSON.
 */
package unnamed;

import java.io.Serializable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One region (province, city or district): its id, which names it as the parent of the next
 * level, and its name.
 */
public class City implements Parcelable, Serializable {
    public int id;
    /**
     * The name defaults to an empty string; the id defaults to 0.
     */
    public String name = "";

    public City(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
    }

    /**
     * Reads the fields in the order that writeToParcel writes them: the id first, then the name.
     */
    private City(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor in the same
     * position.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }

    /**
     * Android finds this field by its name when it rebuilds the City from a Parcel, for example
     * from an Intent extra.
     */
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
