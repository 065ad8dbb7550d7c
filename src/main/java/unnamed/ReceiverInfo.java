/*
 * Builds a record in one of two ways. With no arguments every string is empty, or the record is
 * read from a JSON object with opt getters so that missing keys fall back to defaults.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One receiver address of the shop user.
 */
public class ReceiverInfo implements Serializable {
    public long id;
    /**
     * The strings start empty, not null, so a record made with the no-argument constructor holds
     * no null strings.
     */
    public String receiverName = "";
    public String mobileNumber = "";
    public String phoneNumber = "";
    public String areaCode = "";
    public String phoneExt = "";
    public String postCode = "";
    public String address = "";
    public String fullAddress = "";
    public int provinceId;
    public int cityId;
    public int districtId;
    public boolean isDefault;

    public ReceiverInfo() {
    }

    /**
     * Every key is read with an opt getter, so a missing key gives 0, false or an empty string and
     * never throws. The json argument itself must not be null.
     */
    public ReceiverInfo(JSONObject json) {
        id = json.optLong("id");
        receiverName = json.optString("receiverName");
        mobileNumber = json.optString("mobileNumber");
        phoneNumber = json.optString("phoneNumber");
        areaCode = json.optString("areaCode");
        phoneExt = json.optString("phoneExt");
        postCode = json.optString("postCode");
        address = json.optString("address");
        fullAddress = json.optString("fullAddress");
        provinceId = json.optInt("provinceId");
        cityId = json.optInt("cityId");
        districtId = json.optInt("districtId");
        isDefault = json.optBoolean("isDefault");
    }
}
