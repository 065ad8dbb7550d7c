package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of friends' posts: its status and the posts, newest first.
 */
public class FriendDynamicList implements Serializable {
    public ActionResult status;
    public ArrayList<Post> items = new ArrayList<Post>();

    public FriendDynamicList(JSONObject json) {
        status = new ActionResult(json.has("StatusInfo") ? json.optJSONObject("StatusInfo") : new JSONObject());
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++)
            items.add(new Post(array.optJSONObject(i)));
    }

    /** One post: its author, time, text, who liked it, its pictures or video, and its counts. */
    public static class Post implements Serializable {
        public String avatarUrl;
        public String nickname;
        public String time;
        public String content;
        public String praise;
        public ArrayList<String> images = new ArrayList<String>();
        public String videoCover;
        public String videoDuration;
        public int commentCount;
        public int likeCount;
        public int shareCount;

        Post(JSONObject json) {
            avatarUrl = json.optString("avatarUrl");
            nickname = json.optString("nickname");
            time = json.optString("time");
            content = json.optString("content");
            praise = json.optString("praise");
            JSONArray array = json.optJSONArray("images");
            for (int i = 0; array != null && i < array.length(); i++)
                images.add(array.optString(i));
            videoCover = json.optString("videoCover");
            videoDuration = json.optString("videoDuration");
            commentCount = json.optInt("commentCount");
            likeCount = json.optInt("likeCount");
            shareCount = json.optInt("shareCount");
        }
    }
}
