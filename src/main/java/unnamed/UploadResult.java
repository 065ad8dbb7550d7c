/*
 * Turns an upload reply into the ids of the stored pictures. StatusInfo is checked first, so a
 * refused upload throws an IOException carrying the server's message, and no pictures are read.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reply to a picture upload: the stored pictures; a failed reply throws its message.
 */
public final class UploadResult {
    public ArrayList<UploadedPic> pics = new ArrayList<UploadedPic>();

    public UploadResult(JSONObject reply) throws Exception {
        ActionResult status = new ActionResult(reply.getJSONObject("StatusInfo"));
        if (!status.success)
            throw new IOException(status.message);
        JSONArray list = reply.getJSONArray("pics");
        for (int i = 0; i < list.length(); i++)
            pics.add(new UploadedPic(list.getJSONObject(i).getLong("picId")));
    }
}
