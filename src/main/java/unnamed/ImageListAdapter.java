/*
 * List adapter for the image viewer's control rows. The type of each item picks the row: type 100
 * shows the top/home control and type 105 shows the reload control. Rows are recycled through an
 * ImageListItemHolder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.ImageViewerActivity;
import cn.ralrotra.client91940.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter
{
/**
 * This context is read by ImageListHomeListener to start the main activity.
 */
Context context;
private LayoutInflater inflater;
private ArrayList items;
final ImageViewerActivity activity;

public ImageListAdapter(ImageViewerActivity paramImageViewerActivity, Context paramContext, ArrayList paramArrayList)
{
  this.activity = paramImageViewerActivity;
  this.context = paramContext;
  this.items = paramArrayList;
  this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
}

public final int getCount()
{
  return this.items.size();
}

public final Object getItem(int paramInt)
{
  return this.items.get(paramInt);
}

public final long getItemId(int paramInt)
{
  // The position itself is used as the item ID.
  return paramInt;
}

public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
{
  ImageListItemHolder localImageListItemHolder;
  // A recycled view is reused only when its tag is this adapter's holder type; otherwise a new row
  // is inflated.
  if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof ImageListItemHolder)))
  {
    localImageListItemHolder = (ImageListItemHolder)paramView.getTag();
  }
  else
  {
    localImageListItemHolder = new ImageListItemHolder(this);
    // Inflated with no parent, so the row is not attached to the list here.
    paramView = this.inflater.inflate(R.layout.imageviewer_listitem, null);
    localImageListItemHolder.icon = ((ImageView)paramView.findViewById(R.id.imageviewerlisticon));
    localImageListItemHolder.title = ((TextView)paramView.findViewById(R.id.imageviewerlistitemtitle));
    paramView.setTag(localImageListItemHolder);
  }
  // Other action types return the row without setting its icon, title or listener.
  switch (((ActionItem)this.items.get(paramInt)).actionType)
  {
  default:
    return paramView;
  case 100:
    localImageListItemHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.stats1_control_btn1));
    localImageListItemHolder.title.setText(this.activity.getResources().getString(R.string.navbar_gototop));
    paramView.setOnClickListener(new ImageListHomeListener(this));
    return paramView;
  // Case 105 is empty, so it leaves the switch and runs the reload setup below.
  case 105:
  }
  localImageListItemHolder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.stats1_control_btn7));
  localImageListItemHolder.title.setText(this.activity.getResources().getString(R.string.reload));
  paramView.setOnClickListener(new ImageListLoadListener(this));
  return paramView;
}
}
