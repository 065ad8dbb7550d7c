/*
 * Lists friends' posts through FriendDynamicAdapter, or shows an empty-state text in the same
 * space when there are none.
 */
package cn.ralrotra.client91940.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;

/**
 * Friends' posts: avatar, name, time, text, pictures or video, who liked it and the counts.
 */
public class WeShopFriendDynamicView extends LinearLayout {
    public final ListView listView;
    private final TextView emptyView;

    public WeShopFriendDynamicView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        listView = new ListView(context);
        // Both children ask for the full size, and after setData only one is visible, so the
        // visible one fills the view.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText(R.string.friend_dynamic_empty);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(BaseActivity activity, FriendDynamicList list) {
        // The adapter is set even for an empty list, and list.items must not be null.
        listView.setAdapter(new FriendDynamicAdapter(this, activity, list.items));
        boolean empty = list.items.isEmpty();
        listView.setVisibility(empty ? GONE : VISIBLE);
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }
}
