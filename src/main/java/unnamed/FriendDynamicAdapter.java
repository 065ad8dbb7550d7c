package unnamed;

import java.util.ArrayList;
import java.util.List;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.LayoutImageView;
import cn.ralrotra.client91940.component.RoundImageView;
import cn.ralrotra.client91940.view.WeShopFriendDynamicView;

/**
 * Rows of friends' posts by kind: text with a video, up to three photos, up to five photos with
 * the counts, or a picture grid with a video.
 */
public final class FriendDynamicAdapter extends BaseAdapter {
    private static final int TEXT = 0;
    private static final int IMAGE = 1;
    private static final int FULL = 2;
    private static final int GRID = 3;
    private final WeShopFriendDynamicView view;
    private final BaseActivity activity;
    private final List<FriendDynamicList.Post> posts;
    private final LayoutInflater inflater;

    public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, List<FriendDynamicList.Post> posts) {
        this.view = view;
        this.activity = activity;
        this.posts = posts;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        FriendDynamicList.Post post = posts.get(position);
        if (post.images.isEmpty())
            return TEXT;
        if (post.videoCover.length() > 0)
            return GRID;
        return post.images.size() <= 3 ? IMAGE : FULL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendDynamicList.Post post = posts.get(position);
        switch (getItemViewType(position)) {
        case TEXT: {
            DynamicHolderText holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.friend_dynamic_text, parent, false);
                holder = new DynamicHolderText(view);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
                holder.nickname = (TextView) convertView.findViewById(R.id.dynamic_nickname);
                holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
                holder.contentText = (TextView) convertView.findViewById(R.id.dynamic_content);
                holder.praiseText = (TextView) convertView.findViewById(R.id.dynamic_praise);
                holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_comments);
                holder.photoLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_photos);
                holder.videoCover = (ImageView) convertView.findViewById(R.id.dynamic_video_cover);
                holder.videoDuration = (TextView) convertView.findViewById(R.id.dynamic_video_duration);
                convertView.setTag(holder);
            } else {
                holder = (DynamicHolderText) convertView.getTag();
            }
            bindHead(post, holder.avatar, holder.nickname, holder.timeText, holder.contentText, holder.praiseText);
            holder.commentLayout.setVisibility(post.praise.length() > 0 ? View.VISIBLE : View.GONE);
            holder.photoLayout.setVisibility(post.videoCover.length() > 0 ? View.VISIBLE : View.GONE);
            loadPhoto(post.videoCover, holder.videoCover, activity.screenWidth / 2);
            holder.videoDuration.setText(post.videoDuration);
            break;
        }
        case IMAGE: {
            DynamicHolderImage holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.friend_dynamic_image, parent, false);
                holder = new DynamicHolderImage(view);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
                holder.nickname = (TextView) convertView.findViewById(R.id.dynamic_nickname);
                holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
                holder.contentText = (TextView) convertView.findViewById(R.id.dynamic_content);
                holder.praiseText = (TextView) convertView.findViewById(R.id.dynamic_praise);
                holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_photos);
                holder.photo1 = (ImageView) convertView.findViewById(R.id.dynamic_photo1);
                holder.photo2 = (ImageView) convertView.findViewById(R.id.dynamic_photo2);
                holder.photo3 = (ImageView) convertView.findViewById(R.id.dynamic_photo3);
                holder.extraLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_comments);
                convertView.setTag(holder);
            } else {
                holder = (DynamicHolderImage) convertView.getTag();
            }
            bindHead(post, holder.avatar, holder.nickname, holder.timeText, holder.contentText, holder.praiseText);
            bindPhotos(post, holder.photo1, holder.photo2, holder.photo3);
            holder.extraLayout.setVisibility(post.praise.length() > 0 ? View.VISIBLE : View.GONE);
            break;
        }
        case FULL: {
            DynamicHolderFull holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.friend_dynamic_full, parent, false);
                holder = new DynamicHolderFull(view);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
                holder.nickname = (TextView) convertView.findViewById(R.id.dynamic_nickname);
                holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
                holder.contentText = (TextView) convertView.findViewById(R.id.dynamic_content);
                holder.praiseText = (TextView) convertView.findViewById(R.id.dynamic_praise);
                holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_photos);
                holder.photo1 = (ImageView) convertView.findViewById(R.id.dynamic_photo1);
                holder.photo2 = (ImageView) convertView.findViewById(R.id.dynamic_photo2);
                holder.photo3 = (ImageView) convertView.findViewById(R.id.dynamic_photo3);
                holder.photo4 = (ImageView) convertView.findViewById(R.id.dynamic_photo4);
                holder.photo5 = (ImageView) convertView.findViewById(R.id.dynamic_photo5);
                holder.commentCount = (TextView) convertView.findViewById(R.id.dynamic_comment_count);
                holder.likeCount = (TextView) convertView.findViewById(R.id.dynamic_like_count);
                holder.shareCount = (TextView) convertView.findViewById(R.id.dynamic_share_count);
                convertView.setTag(holder);
            } else {
                holder = (DynamicHolderFull) convertView.getTag();
            }
            bindHead(post, holder.avatar, holder.nickname, holder.timeText, holder.contentText, holder.praiseText);
            bindPhotos(post, holder.photo1, holder.photo2, holder.photo3, holder.photo4, holder.photo5);
            holder.commentCount.setText(activity.getString(R.string.friend_comment_count, post.commentCount));
            holder.likeCount.setText(activity.getString(R.string.friend_like_count, post.likeCount));
            holder.shareCount.setText(activity.getString(R.string.friend_share_count, post.shareCount));
            break;
        }
        default: {
            DynamicHolderGrid holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.friend_dynamic_grid, parent, false);
                holder = new DynamicHolderGrid(view);
                holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
                holder.nickname = (TextView) convertView.findViewById(R.id.dynamic_nickname);
                holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
                holder.contentText = (TextView) convertView.findViewById(R.id.dynamic_content);
                holder.praiseText = (TextView) convertView.findViewById(R.id.dynamic_praise);
                holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_comments);
                holder.photoLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_video);
                holder.videoCover = (ImageView) convertView.findViewById(R.id.dynamic_video_cover);
                holder.imageGrid = (LayoutImageView) convertView.findViewById(R.id.dynamic_grid);
                convertView.setTag(holder);
            } else {
                holder = (DynamicHolderGrid) convertView.getTag();
            }
            bindHead(post, holder.avatar, holder.nickname, holder.timeText, holder.contentText, holder.praiseText);
            List<ImageItem> pictures = new ArrayList<ImageItem>();
            for (String source : post.images) {
                ImageItem picture = new ImageItem();
                picture.sourceId = source;
                pictures.add(picture);
            }
            holder.imageGrid.setImageResource(activity, pictures);
            loadPhoto(post.videoCover, holder.videoCover, activity.screenWidth / 2);
            holder.commentLayout.setVisibility(post.praise.length() > 0 ? View.VISIBLE : View.GONE);
            break;
        }
        }
        return convertView;
    }

    private void bindHead(FriendDynamicList.Post post, RoundImageView avatar, TextView nickname, TextView time, TextView content, TextView praise) {
        int size = DisplayUtil.dipToPx(activity, 40);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, post.avatarUrl, size, size), avatar, activity.defaultAvatar, size, size,
                null, 0);
        nickname.setText(post.nickname);
        time.setText(post.time);
        content.setText(post.content);
        praise.setText(post.praise);
    }

    /** Shows the post's first pictures in the given views and hides the views left over. */
    private void bindPhotos(FriendDynamicList.Post post, ImageView... photos) {
        int size = activity.screenWidth / 4;
        for (int i = 0; i < photos.length; i++) {
            photos[i].setVisibility(i < post.images.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < post.images.size())
                loadPhoto(post.images.get(i), photos[i], size);
        }
    }

    private void loadPhoto(String source, ImageView photo, int size) {
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, source, size, size), photo, activity.defaultImage, size, size, null, 0);
    }
}
